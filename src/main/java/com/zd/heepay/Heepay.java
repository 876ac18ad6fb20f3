/*
 * Keeps the activity from init and the order from initPay in static fields, and pay hands all four
 * to HeepayPlugin.pay. Both setters must run before pay, or it passes nulls.
 */
package com.zd.heepay;

import android.app.Activity;
import android.widget.Toast;

import com.heepay.plugin.HeepayPlugin;

/** Keeps the activity and the order that the game hands on, and pays it through the Heepay SDK. */
public class Heepay {
	private static Activity mActivity;
	private static String mTokenID;
	private static String mBillNo;
	private static String mAgentID;

	public static void init(Activity activity) {
		mActivity = activity;
	}

	public static void initPay(String tokenID, String billNo, String agentID) {
		mTokenID = tokenID;
		mBillNo = billNo;
		mAgentID = agentID;
	}

	/** Must run on the UI thread, for the toast that tells the player the answer. */
	public static void pay() {
		// The call returns the outcome directly as an int code.
		int result = HeepayPlugin.pay(mActivity, mTokenID, mBillNo, mAgentID);
		// Any code other than PAY_SUCCESS shows as a failure with the code appended; for example,
		// -1 gives "支付失败：-1".
		Toast.makeText(mActivity, result == HeepayPlugin.PAY_SUCCESS ? "支付成功" : "支付失败：" + result, Toast.LENGTH_SHORT).show();
	}
}
