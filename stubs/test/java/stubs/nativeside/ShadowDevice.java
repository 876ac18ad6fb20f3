package stubs.nativeside;

import android.util.Log;

import com.zd.utils.Device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the game's native side (C++): receives Device's native calls and logs them under "native". */
@Implements(Device.class)
public class ShadowDevice {
	@Implementation
	public static void setProvidersName(int ProvidersName) {
		Log.i("native", "setProvidersName " + ProvidersName);
	}
}
