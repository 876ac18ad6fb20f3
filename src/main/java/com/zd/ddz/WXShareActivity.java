/*
 * Holds the one WeChat API handle: init creates it and registers APP_ID, the share methods send
 * web-page messages to the timeline or to a chat, and PayActivity sends pay requests through the
 * same handle. init must run first, because api stays null until it does.
 */
package com.zd.ddz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class WXShareActivity {
	/** The app id registered with WeChat; PayActivity pays under the same one. */
	public static final String APP_ID = "wx0000000000000000";
	/**
	 * Package-private so that PayActivity can reach the registered handle.
	 */
	static IWXAPI api;

	public static void init(Activity activity) {
		api = WXAPIFactory.createWXAPI(activity, APP_ID);
		api.registerApp(APP_ID);
	}

	public static void sendMsgToTimeLine(String title, String desc, String url, String linkurl, int taskID, int sendType) {
		send(title, desc, url, linkurl, taskID, sendType, SendMessageToWX.Req.WXSceneTimeline);
	}

	public static void sendMsgToFriend(String title, String desc, String url, String linkurl, int taskID, int sendType) {
		send(title, desc, url, linkurl, taskID, sendType, SendMessageToWX.Req.WXSceneSession);
	}

	/** The picture at url becomes the thumbnail when it can be read as a local image; the message goes either way. */
	private static void send(String title, String desc, String url, String linkurl, int taskID, int sendType, int scene) {
		WXWebpageObject webpage = new WXWebpageObject();
		// The message opens linkurl; url is read only as a local file path for the thumbnail.
		webpage.webpageUrl = linkurl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		Bitmap thumb = BitmapFactory.decodeFile(url);
		if (thumb != null) {
			msg.setThumbImage(thumb);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// taskID and sendType are joined with an underscore, so taskID 7 and sendType 2 give the
		// transaction "7_2".
		req.transaction = taskID + "_" + sendType;
		req.message = msg;
		// WXSceneTimeline posts to the timeline, and WXSceneSession sends to a chat.
		req.scene = scene;
		api.sendReq(req);
	}
}
