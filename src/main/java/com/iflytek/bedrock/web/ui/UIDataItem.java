package com.iflytek.bedrock.web.ui;

/**
 * UIDataSource中的数据项.
 */
public class UIDataItem {
}
