package stubs.nativeside;

import android.util.Log;

import com.zd.utils.MyPhoneStateListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the game's native side (C++): receives the phone signal strength and logs it under "native". */
@Implements(MyPhoneStateListener.class)
public class ShadowMyPhoneStateListener {
	@Implementation
	public static void onPhoneSignalState(int level) {
		Log.i("native", "onPhoneSignalState " + level);
	}
}
