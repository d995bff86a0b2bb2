/*
 * Mutable name/value bean. JSONParser.toBeans returns lists of these, one per top-level key, with
 * the value held as text.
 */
package com.iflytek.bedrock.web.support.json;

/**
 * 名称/值对.
 */
public class KeyValue {

	private String name;

	private String value;

	/**
	 * Leaves both fields null until the setters fill them.
	 */
	public KeyValue() {
	}

	public KeyValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
