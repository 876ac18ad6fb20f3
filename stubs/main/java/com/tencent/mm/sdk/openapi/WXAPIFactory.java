package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

/** Stand-in for WeChat's SDK: its API logs each request under "WXAPI" and goes no further, as no WeChat app is here. */
public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, final String appId) {
		return new IWXAPI() {
			public boolean registerApp(String registered) {
				Log.i("WXAPI", "registerApp " + registered);
				return true;
			}

			public boolean sendReq(BaseReq req) {
				Log.i("WXAPI", "sendReq " + req);
				return true;
			}
		};
	}
}
