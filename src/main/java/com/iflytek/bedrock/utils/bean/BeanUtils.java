/*
 * Reads and writes fields by name through Spring ReflectionUtils, bypassing getters and setters.
 * Each call looks up the field on the object's runtime class and its superclasses and makes it
 * accessible. A missing name is reported as a checked NoSuchFieldException.
 */
package com.iflytek.bedrock.utils.bean;

import java.lang.reflect.Field;

import org.springframework.util.ReflectionUtils;

/**
 * 直接读写对象属性(字段)的工具类，私有字段及父类中声明的字段同样可用.
 */
public class BeanUtils {

	/**
	 * 判断类或其父类是否声明了该字段.
	 */
	public static boolean hasField(Class clazz, String fieldName) {
		return ReflectionUtils.findField(clazz, fieldName) != null;
	}

	/**
	 * 不经过getter，直接读取字段的值.
	 */
	public static Object forceGetProperty(Object object, String propertyName) throws NoSuchFieldException {
		return ReflectionUtils.getField(getAccessibleField(object, propertyName), object);
	}

	/**
	 * 不经过setter，直接设置字段的值.
	 */
	public static void forceSetProperty(Object object, String propertyName, Object newValue) throws NoSuchFieldException {
		ReflectionUtils.setField(getAccessibleField(object, propertyName), object, newValue);
	}

	/**
	 * Uses object.getClass() rather than a static type, so fields declared in subclasses are found
	 * too; the lookup and the accessibility change are repeated on every call.
	 */
	private static Field getAccessibleField(Object object, String propertyName) throws NoSuchFieldException {
		Field field = ReflectionUtils.findField(object.getClass(), propertyName);
		if (field == null) {
			throw new NoSuchFieldException(propertyName);
		}
		ReflectionUtils.makeAccessible(field);
		return field;
	}
}
