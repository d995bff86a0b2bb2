/*
 * Static helpers: a null page number becomes page 1, and a Date becomes a 17-digit
 * yyyyMMddHHmmssSSS timestamp (4+2+2+2+2+2+3 digits).
 */
package com.iflytek.bedrock.utils.convert;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Conversion{
	public static int nullToFirst(Integer pageNo){
		if(pageNo==null){
			return 1;
		}
		return pageNo;		
	}
	public static String dateToString17(Date date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		return sdf.format(date);
	}
}
