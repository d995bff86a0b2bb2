/*
 * Unchecked exception with no added state, for requests lacking a login.
 */
package com.iflytek.bedrock.exception;

/**
 * 没有登录认证.
 */
public class MissUserSessionException extends RuntimeException {
    private static final long serialVersionUID = 8444128437746100750L;
}
