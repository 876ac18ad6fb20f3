/*
 * Test helper that launches the app as Android would: it marks external storage as mounted, builds
 * the manifest's launch activity, then builds the activity that the launcher started, so
 * AppPatchActivity and AppActivity both go through full setup. create turns any started intent
 * into a running activity, and bridge calls static methods by reflection for the tests.
 */
package com.zd.ddz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: Robolectric stands in for Android's host. It takes the launcher from the manifest,
 * creates it, follows the intent it starts into AppActivity and prints the app's log. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Kept so that tests can check that the launcher was finished once AppActivity came up.
	 */
	static Activity launcher;

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		launch();
	}

	/** Launches the app as Android would and returns the activity that the launcher started. */
	static ActivityController<? extends Activity> launch() throws Exception {
		// Set before any activity is built, so it already applies during their onCreate.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null if the manifest declares no launcher activity, and
		// create then throws NullPointerException.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		launcher = create(intent).get();
		return create(shadowOf(launcher).getNextStartedActivity());
	}

	static ActivityController<? extends Activity> create(Intent intent) throws Exception {
		// The intent must name an explicit component whose class extends Activity; otherwise this
		// throws NullPointerException or ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs the activity through create, start, resume and becoming visible, so the
		// launcher's startActivity has already happened when this returns.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Calls a static bridge method by name, private or not, as the game's native side does through JNI. */
	static Object bridge(Class<?> type, String name, Object... args) throws Exception {
		// Takes the first declared method that matches the name and argument count, so overloads
		// with the same count are not told apart, and inherited methods are not searched; a boxed
		// argument such as 300 is unboxed to int by invoke.
		for (Method method : type.getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				method.setAccessible(true);
				// A null receiver works only for static methods, and an instance method would
				// throw NullPointerException.
				return method.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(name);
	}
}
