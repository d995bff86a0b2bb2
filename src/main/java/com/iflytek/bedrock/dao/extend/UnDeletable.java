package com.iflytek.bedrock.dao.extend;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 不执行物理删除的Entity扩展配置标志.
 * 例如：
 * <pre>
 * <code>@UnDeletable(status="dStatus")</code> //status指定属性名称。不指定时，默认使用status
 * public class UserModel
 * </pre>
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface UnDeletable {

	// Names the entity property that holds the deleted or normal state.
	String status() default "status";
	//不实现通配符扩展
	
}
