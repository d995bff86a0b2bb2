/*
 * Prints the categories of system "sex" read from CategoryConfig.xml, then splits a flat JSON
 * object into name/value pairs and prints each pair.
 */
package com.iflytek.bedrock.example;

import com.iflytek.bedrock.utils.xml.XmlReader;
import com.iflytek.bedrock.web.support.json.JSONParser;
import com.iflytek.bedrock.web.support.json.KeyValue;
import com.iflytek.bedrock.web.ui.SelectItem;

/**
 * 示例：读取CategoryConfig.xml中某系统的分类，并把JSON对象转换为名称/值对.
 */
public class Example {

	public static void main(String[] args) {
		for (SelectItem item : XmlReader.getCategoryOfSystem("sex")) {
			System.out.println("category " + item.getKey() + " = " + item.getValue());
		}
		// Each top-level key becomes one pair, so two lines are printed; the number 3 comes back
		// as the text "3".
		for (KeyValue pair : JSONParser.toBeans("{\"name\":\"bedrock\",\"size\":3}")) {
			System.out.println("json " + pair.getName() + " = " + pair.getValue());
		}
	}
}
