package com.tencent.mm.sdk.openapi;

/** Stand-in for WeChat's SDK: the web page that a message links to. */
public class WXWebpageObject {
	public String webpageUrl;
}
