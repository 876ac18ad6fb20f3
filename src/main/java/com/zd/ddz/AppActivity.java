/*
 * Hosts the Cocos2d-x game activity and exposes static entry points that pass payment and sharing
 * requests to other screens or SDKs. onCreate sets up the device, Heepay, image-picker, sharing
 * and Egame helpers. It also registers a battery broadcast receiver and a signal-strength
 * listener, and stores itself in the static instance field that every static method depends on.
 * Payment entry points copy order data into static fields of the target activity before starting
 * it. onDestroy undoes the two registrations made in onCreate.
 */
package com.zd.ddz;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.alipay.sdk.pay.PayAliActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zd.heepay.Heepay;
import com.zd.utils.AppPatchActivity;
import com.zd.utils.Device;
import com.zd.utils.ElectrinAndSignalState;
import com.zd.utils.MyPhoneStateListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity { 
	static AppActivity instance = null;
	private static IWXAPI api;

	private ElectrinAndSignalState batteryLevelRcvr;
	private IntentFilter batteryLevelFilter;
	private static final int clientId = 95541411;
	
	MyPhoneStateListener MyListener;
	TelephonyManager Tel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		AppPatchActivity._finish();
		
		Device.init(this, "self");
		Heepay.init(this);
		ImagePicker.getInstance().init(this);
		
		monitorBatteryState();
		MyPhoneSignal();
		
		// The static methods below dereference instance, so calling any of them before this
		// assignment throws a NullPointerException.
		instance = this;
		
		WXShareActivity.init(this);
		EgamePay.init(this);//初始化电信基地
		Device.getProvidersName();
	}

	public static void sendMsgToPay(String partnerId, String prepay_id) {		
		
	    // These fields are static, so each call overwrites the previous order, and PayActivity
	    // reads whatever values are set when it starts.
	    PayActivity.isPrevent = false;
	    PayActivity.partnerId = partnerId;
	    PayActivity.prepay_id = prepay_id;

	    // The Intent is built now but started 1000 ms later.
	    final Intent intent = new Intent(AppActivity.instance, PayActivity.class);

	    // start the pay activity after a one second delay
	    Timer timer = new Timer();
	    TimerTask task = new TimerTask(){
	        public void run(){
	            AppActivity.instance.startActivity(intent);
	        }
	    };
	    // One-shot schedule: run executes once on the Timer's own background thread, not on the UI
	    // thread.
	    timer.schedule(task, 1000);
	}
	
	public static void sendAliOfPay(String SUBJECT,
			                        String BODY,
			                        String PRICE,
			                        String TRADE_NUMBER,
			                        String NOTIFY_URL) {		
		
        // The order fields are set before the Intent is started, so PayAliActivity sees this order
        // rather than an earlier one.
        PayAliActivity.SUBJECT=SUBJECT;
        PayAliActivity.BODY=BODY;
        PayAliActivity.PRICE=PRICE;
        PayAliActivity.TRADE_NUMBER=TRADE_NUMBER;
        PayAliActivity.NOTIFY_URL=NOTIFY_URL;
        
		Intent intent = new Intent(instance,PayAliActivity.class);
	    instance.startActivity(intent);
	}
	
	public static  void sendMsgToTimeLine(String title, String desc, String url, String linkurl, int taskID, int sendType)
	{
		WXShareActivity.sendMsgToTimeLine(title, desc, url, linkurl, taskID, sendType);
	}
	
	public static  void sendMsgToFriend(String title, String desc, String url, String linkurl, int taskID, int sendType)
	{
		WXShareActivity.sendMsgToFriend(title,desc,url,linkurl,taskID,sendType);
	}
	
	/**
	 * initPay stores the order first because heepay() later calls Heepay.pay() with no arguments.
	 */
	private static void initHeepay(String tokenID,String billNo,String agentID)	{
		
		Heepay.initPay(tokenID,billNo,agentID);
		instance.heepay();
	}

	/** Pays the order kept by Heepay.initPay on the UI thread. */
	private void heepay() {
		runOnUiThread(new Runnable(){
			public void run() {
				Heepay.pay();
			}
		});
	}

	/**
	 * Price and bill number are passed as strings unchanged; the payment call and its result
	 * toasts run on the UI thread.
	 */
	private static void egamePay(final String price, final String billNo){	
		instance.runOnUiThread(new Runnable(){
			public void run() {		
			    HashMap<String, String> payParams = new HashMap<String, String>();
			    payParams.put("toolsPrice", price);		
			    payParams.put("cpParams", billNo);	
			    payParams.put("priority", "sms");
			    
			    // Each outcome only shows a short toast; a failure includes the SDK error code.
			    EgamePay.pay(instance, payParams,new EgamePayListener() {
					@Override
					public void paySuccess(Map<String, String> params) {					
						Toast.makeText(instance, "支付成功", Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void payFailed(Map<String, String> params, int errorInt) {					
						Toast.makeText(instance, "支付失败："+errorInt, Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void payCancel(Map<String, String> params) {					
						Toast.makeText(instance, "支付已取消", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});		
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so ImagePicker can handle the activity results it started.
        ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	protected void onDestroy() {
		// Undoes both registrations from onCreate; without this the receiver and phone listener
		// would outlive the activity.
		unregisterReceiver(batteryLevelRcvr);
		Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}
	
	private void monitorBatteryState() {
		batteryLevelRcvr = new ElectrinAndSignalState();
		batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryLevelRcvr, batteryLevelFilter);
	}	
		
	public void MyPhoneSignal() {
		MyListener = new MyPhoneStateListener(); 
		// Tel and MyListener are kept in fields so onDestroy can stop the same listener with
		// LISTEN_NONE.
		Tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		Tel.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}
	
}
