/*
 * Reflection helpers that inspect or stamp entity fields by name. isNew reports true only when the
 * entity has an id field holding null, and one without an id field counts as not new. updateTime
 * fills updateTime and updateTimeStr where they exist, using one timestamp for both.
 */
package com.iflytek.bedrock.dao.support;

import com.iflytek.bedrock.utils.bean.BeanUtils;
import com.iflytek.bedrock.utils.convert.Conversion;

import java.util.Date;

import org.springframework.util.Assert;

/**
 * Service层公用的Entity函数集合.
 */
public class Entity {

    /**
     * 判断对象为新增对象(标准是Id为空)
     */
    public static boolean isNew(final Object entity) {
        Assert.notNull(entity);
        Object tmpObj = null;
        if (BeanUtils.hasField(entity.getClass(), "id")) {
            try {
                tmpObj = BeanUtils.forceGetProperty(entity, "id");
            } catch (NoSuchFieldException e) {
                // A read failure leaves tmpObj null, so the entity is then reported as new.
                e.printStackTrace();
            }
            return tmpObj == null;
        }
        return false;
    }

    public static void updateTime(final Object entity) {
        Date now = new Date();
        try {
            if (BeanUtils.hasField(entity.getClass(), "updateTime"))
                BeanUtils.forceSetProperty(entity, "updateTime", now);
            if (BeanUtils.hasField(entity.getClass(), "updateTimeStr"))
                BeanUtils.forceSetProperty(entity, "updateTimeStr", Conversion.dateToString17(now));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

}
