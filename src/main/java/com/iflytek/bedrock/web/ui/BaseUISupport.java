/*
 * Shared select-list helper; addEmpty inserts the name/value pair at index 0 so it shows first.
 */
package com.iflytek.bedrock.web.ui;

import com.iflytek.bedrock.web.support.json.KeyValue;

import java.util.List;

public abstract class BaseUISupport {

	public static void addEmpty(List<KeyValue> items,String name,String value){
		items.add(0, new KeyValue(name, value));
	}
}
