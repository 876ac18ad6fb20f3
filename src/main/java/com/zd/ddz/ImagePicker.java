/*
 * Starts the system's image picker on the activity given to init and, once that activity forwards
 * the result, streams the picked image into IMAGE_FILE under Device.GetSharedCacheDir(), replacing
 * any earlier copy. The single instance holds that activity, so init must run before the static
 * openImagePicker, which otherwise throws NullPointerException. A result reaches this class only
 * if the host activity passes its onActivityResult calls on to it.
 */
package com.zd.ddz;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import com.zd.utils.Device;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Opens the system's image picker and copies the picked image to the shared cache dir, where the game reads it. */
public class ImagePicker {
	/**
	 * Any result with another request code is ignored, so this value must differ from the host
	 * activity's other request codes.
	 */
	public static final int REQUEST_PICK_IMAGE = 0x1d01;
	public static final String IMAGE_FILE = "picked_image";
	private static final ImagePicker sInstance = new ImagePicker();
	private Activity mActivity;

	public static ImagePicker getInstance() {
		return sInstance;
	}

	public void init(Activity activity) {
		mActivity = activity;
	}

	/** Called by the game's native side. */
	public static void openImagePicker() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		sInstance.mActivity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

	/** Takes only its own request, picked with RESULT_OK; anything else is left alone. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		// FileOutputStream truncates an existing copy, and try-with-resources closes both streams
		// even when the copy fails.
		try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(new File(Device.GetSharedCacheDir(), IMAGE_FILE))) {
			byte[] buffer = new byte[8192];
			// The loop ends when read returns -1 at end of stream; for example, 20000 bytes arrive
			// as 8192, 8192 and 3616.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			// A failure is only logged, and nothing tells the game; bytes written before the
			// failure stay in the file.
			Log.e("ImagePicker", "cannot copy " + data.getData(), e);
		}
	}
}
