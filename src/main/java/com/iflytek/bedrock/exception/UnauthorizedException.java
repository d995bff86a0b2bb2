/*
 * Unchecked exception for permission failures, adding no fields or constructors.
 */
package com.iflytek.bedrock.exception;

/**
 * 权限异常.
 */
public class UnauthorizedException extends RuntimeException {

    private static final long serialVersionUID = 3927967811075849748L;

}
