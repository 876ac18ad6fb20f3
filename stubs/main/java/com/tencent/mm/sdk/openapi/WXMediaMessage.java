package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Stand-in for WeChat's SDK: a message with a title, a description, a web page and a thumbnail. */
public class WXMediaMessage {
	public String title;
	public String description;
	/**
	 * WeChat's SDK rejects a thumbnail over 32 KB when it checks a request, but this stub never
	 * checks the size.
	 */
	public byte[] thumbData;
	public WXWebpageObject mediaObject;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public void setThumbImage(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		thumbData = out.toByteArray();
	}
}
