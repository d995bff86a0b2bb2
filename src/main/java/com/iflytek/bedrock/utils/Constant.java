/*
 * Shared defaults for paging sizes, the update-time sort field and direction, role type codes and
 * a default password.
 */
package com.iflytek.bedrock.utils;

public class Constant {
	public static  int DEFAULT_PAGE_SIZE = 10;
	public static  int SMALL_PAGE_SIZE = 8;
	public static  String DEFAULT_UPDATE_ORDERBY_FIELD = "updateTimeStr";
	public static  boolean DEFAULT_UPDATE_ORDERBY_DESC = false;
	public static  int ROLR_TYPE_SYSTEM = 1;
	public static  int ROLR_TYPE_USER = 0;
	public static  String DEFAULT_PASSWORD = "1111";
}
