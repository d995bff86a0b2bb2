/*
 * Generic cache contract that stores single values or lists under string keys.
 */
package com.iflytek.bedrock;

import java.util.List;

/**
 * 缓存对象接口.
 */
public interface Cache<T> {
	
	boolean isInCache(String key);
	
	void put(String key, T value);

	void put(String key, List<T> value);

	void remove(String key);
	
	Object get(String key);

}
