package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

/** Stand-in for the Egame SMS billing SDK (not served, no SMS here): every payment answers unpaid. */
public class EgamePay {
	public static final int NOT_PAID = -1;

	public static void init(Activity activity) {
		Log.i("EgamePay", "init");
	}

	public static void pay(Activity activity, HashMap<String, String> payParams, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + payParams);
		listener.payFailed(payParams, NOT_PAID);
	}
}
