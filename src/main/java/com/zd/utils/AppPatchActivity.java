/*
 * Keeps the open launcher in a static field so that a later _finish() call from AppActivity can
 * close it once the game is up.
 */
package com.zd.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zd.ddz.AppActivity;

/** The launcher: shown before the game, it starts AppActivity, which closes it through _finish(). */
public class AppPatchActivity extends Activity {
	private static AppPatchActivity mInstance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before startActivity, so the launcher can already be found when AppActivity calls
		// _finish().
		mInstance = this;
		startActivity(new Intent(this, AppActivity.class));
	}

	/** Closes the launcher if one is open; does nothing otherwise. */
	public static void _finish() {
		if (mInstance != null) {
			mInstance.finish();
			// Clearing the field drops the reference to the finished activity, so a second call
			// does nothing.
			mInstance = null;
		}
	}
}
