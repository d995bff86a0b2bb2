/*
 * Turns a flat JSON object string into a list of KeyValue pairs, one per top-level key, with each
 * value kept in its string form.
 */
package com.iflytek.bedrock.web.support.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.PropertyFilter;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.Assert;

public class JSONParser {
	
	private static Log logger = LogFactory.getLog(JSONParser.class);
	
	public static List<KeyValue> toBeans(String jsonStr) {
		// Blank or null input gives an empty list instead of a parse error.
		if(StringUtils.isBlank(jsonStr)) {
			return new ArrayList<KeyValue>();
		}
		Assert.notNull(jsonStr);
		
		JSONObject json = JSONObject.fromObject(jsonStr);
		JsonConfig config = new JsonConfig();
		config.setRootClass(KeyValue.class);
		// The filter is used here as a setter, not to exclude anything: it fills the bean and
		// always returns true, so every name is kept.
		config.setJavaPropertyFilter(new PropertyFilter() {
			@Override
			public boolean apply(Object source, String name, Object value) {
				((KeyValue)source).setName(name);
				((KeyValue)source).setValue(value+"");
				return true;
			}
		});
		
		
		ArrayList<KeyValue> ks = new ArrayList<KeyValue>();
		
		KeyValue bean = null;
		PropertyFilter javaPropertyFilter = config.getJavaPropertyFilter();
		for (Iterator entries = json.names(config).iterator(); entries.hasNext();) {
            String name = (String) entries.next();
            Object value = json.get(name);
            // A fresh bean is made for each key, because the filter writes into whatever bean it
            // is given.
            bean = new KeyValue();
            if (null != javaPropertyFilter && javaPropertyFilter.apply(bean, name, value)) {
            	ks.add(bean);
            }
        }
		
		return ks;
	}

}
