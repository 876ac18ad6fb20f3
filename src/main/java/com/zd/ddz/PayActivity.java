/*
 * Sends one WeChat pay request for partnerId and prepay_id on the first resume, and finishes on
 * any later resume, which is when the player comes back.
 */
package com.zd.ddz;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.PayReq;

/** Hands WeChat one pay request for the order that AppActivity.sendMsgToPay set; closes when the player comes back. */
public class PayActivity extends Activity {
	public static boolean isPrevent = false;
	public static String partnerId;
	public static String prepay_id;

	@Override
	protected void onResume() {
		super.onResume();
		if (isPrevent) {
			finish();
			return;
		}
		// This class never sets isPrevent back to false, so it must be false before each new
		// payment, or the activity closes without sending anything.
		isPrevent = true;
		PayReq req = new PayReq();
		req.appId = WXShareActivity.APP_ID;
		req.partnerId = partnerId;
		req.prepayId = prepay_id;
		WXShareActivity.api.sendReq(req);
	}
}
