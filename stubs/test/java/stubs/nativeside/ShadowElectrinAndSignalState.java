package stubs.nativeside;

import android.util.Log;

import com.zd.utils.ElectrinAndSignalState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBroadcastReceiver;

/** Stand-in for the game's native side (C++): receives the battery and Wi-Fi levels and logs them under "native". */
@Implements(ElectrinAndSignalState.class)
public class ShadowElectrinAndSignalState extends ShadowBroadcastReceiver {
	@Implementation
	public static void onElectrinState(int level) {
		Log.i("native", "onElectrinState " + level);
	}

	@Implementation
	public static void onWifiState(int wifi) {
		Log.i("native", "onWifiState " + wifi);
	}
}
