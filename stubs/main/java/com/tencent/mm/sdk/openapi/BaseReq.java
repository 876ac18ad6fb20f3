package com.tencent.mm.sdk.openapi;

/** Stand-in for WeChat's SDK: a request handed to IWXAPI.sendReq. */
public abstract class BaseReq {
	public String transaction;
}
