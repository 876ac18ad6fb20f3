package com.tencent.mm.sdk.openapi;

/** Stand-in for WeChat's SDK: the request that asks WeChat to pay a prepaid order. */
public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	/**
	 * WeChat's own PayReq also has nonceStr, timeStamp, packageValue and sign fields; this stub
	 * leaves them out.
	 */
	public String prepayId;

	@Override
	public String toString() {
		return "pay appId=" + appId + " partnerId=" + partnerId + " prepayId=" + prepayId;
	}
}
