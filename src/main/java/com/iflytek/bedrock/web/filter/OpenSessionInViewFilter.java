/*
 * Extends Spring's Hibernate open-session-in-view filter so that, on each request, the request's
 * HttpSession is passed to UserSession under the thread-local key before the parent filter runs.
 */
package com.iflytek.bedrock.web.filter;

import com.iflytek.bedrock.web.ConstantUserSession;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OpenSessionInViewFilter extends org.springframework.orm.hibernate3.support.OpenSessionInViewFilter {
	
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
		// This runs first so that code further down the chain can reach the HTTP session.
		// request.getSession() creates a session if none exists.
		setLocalVar(request, response);
		super.doFilterInternal(request, response, filterChain);
	}
	
	private void setLocalVar(HttpServletRequest request, HttpServletResponse response) {
		UserSession.set(ConstantUserSession.THREADLOCAL_CURRENT_SESSION, request.getSession()); 
	}

}
