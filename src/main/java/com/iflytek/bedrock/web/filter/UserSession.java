/*
 * Per-thread key/value store. Each thread lazily gets its own HashMap on first access. Nothing
 * here clears the map, so a key keeps its value on that thread until it is set again.
 */
package com.iflytek.bedrock.web.filter;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前线程的变量存储，OpenSessionInViewFilter用它把请求的HttpSession交给处理线程.
 */
public class UserSession {

	private static final ThreadLocal<Map<String, Object>> VARS = new ThreadLocal<Map<String, Object>>() {
		protected Map<String, Object> initialValue() {
			return new HashMap<String, Object>();
		}
	};

	public static void set(String key, Object value) {
		VARS.get().put(key, value);
	}

	public static Object get(String key) {
		return VARS.get().get(key);
	}
}
