/*
 * Helpers for Spring MVC controllers that put values and localized bundle messages into a Model,
 * test strings for blankness, and turn comma-separated text into Long ids.
 */
package com.iflytek.bedrock.web.ui;

import com.iflytek.bedrock.utils.resource.BundleUtil;

import org.apache.commons.lang.StringUtils;
import org.springframework.ui.Model;

public abstract class BaseUIController {

	protected void add(Model model,String attributeName,Object o){
		model.addAttribute(attributeName, o);
	}
	
	protected void addMessage(Model model, String identify,String resource) {
		// A null identify falls back to the fixed "msg" attribute, so both overloads end in add.
		if(null == identify){
			addMessage(model,resource);
		}else{
			add(model,identify, BundleUtil.getLocalizedMessage(resource));
		}
	}

	protected void addMessage(Model model,String resource) {
		add(model,"msg", BundleUtil.getLocalizedMessage(resource));
	}
	
	protected boolean isEmpty(String str){
		return StringUtils.isBlank(str);
	}
	
	protected String[] toArray(String str){
		// String.split drops trailing empty strings, so "1,2," gives two elements.
		return str.split(",");
	}
	
	protected String[] toArray(String str,String regex){
		return str.split(regex);
	}
	
	/**
	 * Long.valueOf does not trim, so "1, 2" split on commas throws NumberFormatException on " 2".
	 */
	protected Long[] getIds(final String[] numricStr){
		final Long[] num = new Long[numricStr.length];
    	for (int i=0;i<num.length;i++){
    		num[i]=Long.valueOf(numricStr[i]);
    	}
    	return num;
	}
	
}
