/*
 * Builds the hour options for a select list, labelled "00:00" to "23:00" with values "0" to "23".
 */
package com.iflytek.bedrock.web.ui;

import com.iflytek.bedrock.web.support.json.KeyValue;

import java.util.ArrayList;
import java.util.List;

public class DateTimeUISupport extends BaseUISupport{

	public static final String ALL_HOURS="24";
	
	public static List<KeyValue> get24Hours(){
		List<KeyValue> hours=new ArrayList<KeyValue>(25);
		for(int i=0;i<24;i++){
			String hour="";
			// Only the label is zero-padded: for i = 5 the label is "05:00" and the value is "5".
			if(i<=9){
				hour="0"+i;
			}else{
				hour=""+i;
			}
			KeyValue keyValue=new KeyValue(hour+":00", ""+i);
			hours.add(keyValue);
		}
		return hours;
	}
}
