/*
 * Robolectric tests that start the app through Start.launch before each test. They check what the
 * app passes on by reading the log lines written by the stubs: "native" for the game's C++ side,
 * "WXAPI", "Heepay" and "EgamePay" for the SDKs, plus toasts and shadow state. Logs pile up across
 * a test, so later checks often compare only the tail.
 */
package com.zd.ddz;

import static com.zd.ddz.Start.bridge;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zd.utils.Device;
import com.zd.utils.ElectrinAndSignalState;
import com.zd.utils.MyPhoneStateListener;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Kept so that a test can destroy the activity and check what it unregistered.
	 */
	private ActivityController<? extends Activity> controller;
	private Activity app;
	private TelephonyManager tel;

	@Before
	public void launch() throws Exception {
		controller = Start.launch();
		app = controller.get();
		tel = (TelephonyManager) app.getSystemService(Activity.TELEPHONY_SERVICE);
	}

	/**
	 * Idles the main looper first, so that posted callbacks and broadcasts have logged, then joins
	 * every message for the tag with newlines.
	 */
	private static String log(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
	}

	@Test
	public void launchRegistersAndDestroyUnregisters() {
		assertTrue(app instanceof AppActivity);
		assertTrue(Start.launcher.isFinishing());
		assertTrue(new File(Device.GetSharedCacheDir()).isDirectory());
		// At launch the carrier is reported once, and with no subscriber id set it is 0.
		assertEquals("setProvidersName 0", log("native"));
		assertTrue(shadowOf(tel).getListener() instanceof MyPhoneStateListener);
		assertTrue(shadowOf(app.getApplication()).getRegisteredReceivers().stream().anyMatch(r -> r.broadcastReceiver instanceof ElectrinAndSignalState));
		controller.destroy();
		assertTrue(shadowOf(app.getApplication()).getRegisteredReceivers().isEmpty());
	}

	/**
	 * Clearing the cached mDeviceGuid makes GetDeviceGuid work its value out again instead of
	 * returning the field, while the value saved in preferences stays.
	 */
	private static Object newGuid() throws Exception {
		ReflectionHelpers.setStaticField(Device.class, "mDeviceGuid", "");
		return bridge(Device.class, "GetDeviceGuid");
	}

	@Test
	public void deviceIdentityIsHashedSavedAndReadBack() throws Exception {
		shadowOf(tel).setDeviceId("123");
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
		assertEquals("a96449d5769fa7361d7ecc6aa3f6d28", newGuid());
		shadowOf(tel).setDeviceId("456");
		// The device id changed but the guid did not: with the cache cleared, the first guid must
		// have come back from where it was saved.
		assertEquals("a96449d5769fa7361d7ecc6aa3f6d28", newGuid());
		assertEquals(android.os.Build.MODEL, bridge(Device.class, "GetDeviceModel"));
		assertEquals("self", bridge(Device.class, "GetChannel"));
	}

	@Test
	public void deviceGuidIsRandomWhenBothIdsAreMissing() throws Exception {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
		String first = (String) newGuid();
		// Clearing "Cocos2dxPrefsFile" removes the saved guid, so with no ids to go on the next
		// call draws a different value.
		app.getSharedPreferences("Cocos2dxPrefsFile", 0).edit().clear().commit();
		assertNotEquals(first, newGuid());
		// The random guid is 26 to 32 lowercase hex digits.
		assertTrue(first.matches("[0-9a-f]{26,32}"));
	}

	@Test
	public void carrierFromImsiPrefix() {
		// Each row gives a subscriber id and the expected carrier: 46002 maps to "46000", 46001
		// and 46003 map to themselves, an unknown 46099 gives null and a missing id gives "0".
		String[][] cases = {{"460021234", "46000"}, {"460011234", "46001"}, {"460031234", "46003"}, {"460991234", null}, {null, "0"}};
		for (String[] c : cases) {
			shadowOf(tel).setSubscriberId(c[0]);
			assertEquals(c[1], Device.getProvidersName());
			// The native side gets the carrier as a number, and 0 when the result is null; for
			// example, "46000" is logged as setProvidersName 46000.
			assertTrue(log("native").endsWith("setProvidersName " + (c[1] == null ? 0 : c[1])));
		}
	}

	@Test
	public void batteryAndWifiLevelsReachTheGame() {
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setBSSID("00:11:22:33:44:55");
		shadowOf(wifi).setRssi(-50);
		shadowOf((WifiManager) app.getSystemService(Activity.WIFI_SERVICE)).setConnectionInfo(wifi);
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
		// A battery broadcast with level 45 and scale 50 reports 45 * 100 / 50 = 90, and Wi-Fi at
		// -50 dBm is reported as 4, with Wi-Fi going first.
		assertTrue(log("native").endsWith("onWifiState 4\nonElectrinState 90"));
		ElectrinAndSignalState.GetElectrinStatus();
		ElectrinAndSignalState.GetWIFIStatus();
		// The direct getters repeat the last battery level and the Wi-Fi level, each once.
		assertTrue(log("native").endsWith("onElectrinState 90\nonElectrinState 90\nonWifiState 4"));
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 0));
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
		// With a zero scale or no extras, each broadcast still reports Wi-Fi but no battery level,
		// so the tail is three Wi-Fi lines.
		assertTrue(log("native").endsWith("onWifiState 4\nonWifiState 4\nonWifiState 4"));
	}

	@Test
	public void phoneSignalReachesTheGame() {
		shadowOf(tel).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Arrays.asList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-81).build())).build());
		MyPhoneStateListener.GetPhoneSignalStatus();
		// One report comes from the listener when the strength is set and the other from the
		// direct GetPhoneSignalStatus call.
		assertTrue(log("native").endsWith("onPhoneSignalState 16\nonPhoneSignalState 16"));
	}

	@Test
	public void screenKeptOnWithOneWakeLock() throws Exception {
		bridge(Device.class, "JavaSetScreenBright", true);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		bridge(Device.class, "JavaSetScreenBright", true);
		// A second request to keep the screen on reuses the same wake lock instead of creating
		// another, and false releases it.
		assertSame(lock, ShadowPowerManager.getLatestWakeLock());
		assertTrue(lock.isHeld());
		bridge(Device.class, "JavaSetScreenBright", false);
		assertFalse(lock.isHeld());
	}

	@Test
	public void shakeVibrates() throws Exception {
		bridge(Device.class, "Shake", 300);
		assertEquals(300, shadowOf((Vibrator) app.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void wechatPayStartsPayActivityWhichSendsOnce() throws Exception {
		AppActivity.sendMsgToPay("1230000109", "wx2026121600001");
		// Gives sendMsgToPay 1.5 seconds to start PayActivity before the test looks for the
		// started intent.
		Thread.sleep(1500);
		ActivityController<? extends Activity> pay = Start.create(shadowOf(app).getNextStartedActivity());
		// setup already resumed once and sent the request; this second resume, as on returning
		// from WeChat, must finish the activity, and the log must show exactly one sendReq.
		pay.pause().resume();
		assertTrue(pay.get().isFinishing());
		assertEquals("registerApp wx0000000000000000\nsendReq pay appId=wx0000000000000000 partnerId=1230000109 prepayId=wx2026121600001", log("WXAPI"));
	}

	@Test
	public void sharesReachWeChatInTheirScenes() throws Exception {
		// "/no/such.png" cannot be decoded, so both messages go without a thumbnail; the timeline
		// uses scene 1 and the friend share scene 0.
		AppActivity.sendMsgToTimeLine("Won", "I won", "/no/such.png", "http://localhost/ddz", 7, 2);
		AppActivity.sendMsgToFriend("Play", "Join me", "/no/such.png", "http://localhost/ddz", 8, 1);
		assertTrue(log("WXAPI").matches("registerApp .*\nsendReq share scene=1 transaction=7_2 title=Won description=I won url=http://localhost/ddz"
				+ "\nsendReq share scene=0 transaction=8_1 title=Play description=Join me url=http://localhost/ddz"));
	}

	@Test
	public void paymentsAnswerUnpaid() throws Exception {
		AppActivity.sendAliOfPay("60 gold", "gold pack", "6.00", "T20261216001", "http://localhost/notify");
		// The Alipay stub toasts the order and finishes during its own onCreate.
		assertTrue(Start.create(shadowOf(app).getNextStartedActivity()).get().isFinishing());
		assertEquals("未支付：T20261216001 60 gold (gold pack) 6.00 notify http://localhost/notify", ShadowToast.getTextOfLatestToast());
		bridge(AppActivity.class, "initHeepay", "tok1", "B7", "agent9");
		assertEquals("pay tokenID=tok1 billNo=B7 agentID=agent9", log("Heepay"));
		assertEquals("支付失败：-1", ShadowToast.getTextOfLatestToast());
		// Reset so that the next check sees only the toast from the Egame payment.
		ShadowToast.reset();
		bridge(AppActivity.class, "egamePay", "600", "B42");
		// HashMap order is unspecified, so lookaheads check that toolsPrice, cpParams and
		// priority=sms each appear, in any order.
		assertTrue(log("EgamePay").matches("(?s).*pay \\{(?=.*toolsPrice=600)(?=.*cpParams=B42)(?=.*priority=sms).*"));
		assertEquals("支付失败：-1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickedImageIsCopiedToTheSharedCacheDir() throws Exception {
		ImagePicker.openImagePicker();
		Intent pick = shadowOf(app).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File image = new File(app.getCacheDir(), "picked.png");
		Files.write(image.toPath(), new byte[] {1, 2, 3});
		Intent picked = new Intent().setData(Uri.fromFile(image));
		File copy = new File(Device.GetSharedCacheDir(), ImagePicker.IMAGE_FILE);
		// A canceled result, and then a direct call with the foreign request code 1, must both be
		// ignored, so no copy exists yet; only RESULT_OK with the picker's own code copies the
		// three bytes.
		shadowOf(app).receiveResult(pick, Activity.RESULT_CANCELED, picked);
		((AppActivity) app).onActivityResult(1, Activity.RESULT_OK, picked);
		assertFalse(copy.exists());
		shadowOf(app).receiveResult(pick, Activity.RESULT_OK, picked);
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(copy.toPath()));
	}
}
