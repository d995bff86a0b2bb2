/*
 * Commons BeanUtils converter that turns null or empty-string input into null and anything else
 * into its toString().
 */
package com.iflytek.bedrock.web.support;

import org.apache.commons.beanutils.Converter;

@SuppressWarnings("unchecked")
public final class StringConverter implements Converter {
	
	@Override
	public Object convert(Class type, Object value) {
		if(value == null || "".equals(value.toString()))
			return null;
		
		return value.toString();
	}
	
}
