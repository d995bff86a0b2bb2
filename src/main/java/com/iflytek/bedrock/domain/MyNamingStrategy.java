/*
 * Declares an empty class with no fields or methods.
 */
package com.iflytek.bedrock.domain;

public class MyNamingStrategy
{
}
