package com.iflytek.bedrock.dao;

import java.io.Serializable;
import java.util.List;

/**
 * 业务类型DAO类接口.
 */
public interface EntityDao<T> {

    /**
     * 按id获得元素T.
     */
    T get(Serializable id);

    /**
     * 获得所有元素.
     */
    List<T> getAll();

    /**
     * 插入/更新一个实体.
     */
    void save(Object entity);

    /**
     * 删除一个实体.
     */
    void remove(Object entity);

    /**
     * 通过id删除实体.
     */
    void removeById(Serializable id);

    /**
     * 获得实体的id字段的名字.
     */
    String getIdName(Class clazz);
}
