package com.tencent.mm.sdk.openapi;

/** Stand-in for WeChat's SDK: the request that shares a message to a chat or the timeline. */
public class SendMessageToWX {
	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public String toString() {
			return "share scene=" + scene + " transaction=" + transaction + " title=" + message.title
					+ " description=" + message.description + " url=" + message.mediaObject.webpageUrl;
		}
	}
}
