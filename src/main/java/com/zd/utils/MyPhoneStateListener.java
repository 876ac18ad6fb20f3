/*
 * Forwards each GSM signal strength change to a native callback and keeps the last value,
 * initially -1, so GetPhoneSignalStatus can resend it.
 */
package com.zd.utils;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public class MyPhoneStateListener extends PhoneStateListener {
	static int  phoneLevel=-1;
	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		super.onSignalStrengthsChanged(signalStrength);
		phoneLevel = signalStrength.getGsmSignalStrength();
		onPhoneSignalState(phoneLevel);
	}
	public static void GetPhoneSignalStatus() {
		
		onPhoneSignalState(phoneLevel);
	}
	public static native void onPhoneSignalState(int level );
}
