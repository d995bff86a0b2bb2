/*
 * String keys naming where the current user session is stored.
 */
package com.iflytek.bedrock.web;

public class ConstantUserSession {
	public static final String THREADLOCAL_CURRENT_SESSION="gaUserSession"; 
	public static final String USER_CURRENT_SESSION="USER_CURRENT_SESSION";
}
