package com.tencent.mm.sdk.openapi;

/** Stand-in for WeChat's SDK (the WeChat app isn't here): the API handle that WXAPIFactory creates. */
public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);
}
