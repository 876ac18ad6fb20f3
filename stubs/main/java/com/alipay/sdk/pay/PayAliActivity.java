package com.alipay.sdk.pay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

/** Stand-in for Alipay's payment activity (no Alipay here): it shows the order it got, answers unpaid and closes. */
public class PayAliActivity extends Activity {
	public static String SUBJECT;
	public static String BODY;
	public static String PRICE;
	public static String TRADE_NUMBER;
	public static String NOTIFY_URL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String order = TRADE_NUMBER + " " + SUBJECT + " (" + BODY + ") " + PRICE + " notify " + NOTIFY_URL;
		Log.i("Alipay", "unpaid: " + order);
		Toast.makeText(this, "未支付：" + order, Toast.LENGTH_SHORT).show();
		finish();
	}
}
