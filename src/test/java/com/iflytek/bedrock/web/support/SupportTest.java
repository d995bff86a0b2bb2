/*
 * Checks that JSONParser.toBeans flattens a JSON object into pairs and that StringConverter maps
 * empty input to null.
 */
package com.iflytek.bedrock.web.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.bedrock.web.support.json.JSONParser;
import com.iflytek.bedrock.web.support.json.KeyValue;

import java.util.List;

import org.apache.commons.beanutils.ConvertUtils;
import org.junit.Test;

public class SupportTest {

	@Test
	public void jsonObjectToPairs() {
		// Pairs follow the key order of the text; the number 1 becomes "1", and the nested object
		// becomes its JSON text.
		List<KeyValue> pairs = JSONParser.toBeans("{\"b\":1,\"a\":\"x\",\"c\":{\"d\":2}}");
		assertEquals(3, pairs.size());
		assertEquals("b", pairs.get(0).getName());
		assertEquals("1", pairs.get(0).getValue());
		assertEquals("a", pairs.get(1).getName());
		assertEquals("x", pairs.get(1).getValue());
		assertEquals("{\"d\":2}", pairs.get(2).getValue());
		// Whitespace-only input gives an empty list.
		assertTrue(JSONParser.toBeans("  ").isEmpty());
	}

	@Test
	public void stringConverterTurnsEmptyIntoNull() {
		// The ConvertUtils registry is static, so the converter is deregistered in finally to keep
		// it away from other tests.
		ConvertUtils.register(new StringConverter(), String.class);
		try {
			assertNull(ConvertUtils.convert("", String.class));
			assertNull(ConvertUtils.convert((Object) null, String.class));
			// Non-empty input is converted to its string form.
			assertEquals("12", ConvertUtils.convert(12, String.class));
		} finally {
			ConvertUtils.deregister(String.class);
		}
	}
}
