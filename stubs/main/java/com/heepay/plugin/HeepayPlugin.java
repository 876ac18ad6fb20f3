package com.heepay.plugin;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the Heepay payment SDK (not served): it takes the order and answers unpaid. */
public class HeepayPlugin {
	public static final int PAY_SUCCESS = 1;
	public static final int NOT_PAID = -1;

	public static int pay(Activity activity, String tokenID, String billNo, String agentID) {
		Log.i("Heepay", "pay tokenID=" + tokenID + " billNo=" + billNo + " agentID=" + agentID);
		return NOT_PAID;
	}
}
