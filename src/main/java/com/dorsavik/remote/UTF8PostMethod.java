/*
 * Makes PostMethod encode form parameters as UTF-8 by returning a fixed UTF-8 request charset.
 */
package com.dorsavik.remote;

import org.apache.commons.httpclient.methods.PostMethod;

/**
 * 请求字符集为UTF-8的PostMethod, 表单参数按UTF-8编码发送
 */
public class UTF8PostMethod extends PostMethod {

	public UTF8PostMethod(String uri) {
		super(uri);
	}

	public String getRequestCharSet() {
		return "UTF-8";
	}
}
