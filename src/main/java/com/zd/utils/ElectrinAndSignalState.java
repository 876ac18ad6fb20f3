/*
 * Turns each broadcast's level and scale extras into a battery percentage, samples Wi-Fi strength,
 * and forwards both to native callbacks. The static getters resend the last values, where -1 means
 * unknown.
 */
package com.zd.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class ElectrinAndSignalState extends BroadcastReceiver {

	static int level=-1;
	static int wifiLevel=-1;
	private Context mContext;
	int rawlevel=-1;
	int scale=-1;
	
	
    @Override
    public void onReceive(Context context, Intent intent) 
    {
    	mContext = context; 
    	getWifiInfo();
    	
    	rawlevel = intent.getIntExtra("level", -1);
		scale = intent.getIntExtra("scale", -1);
		level = -1;
		if (rawlevel >= 0 && scale > 0) {
			// Integer percentage: level 45 of scale 50 gives 90. Level is reset to -1 first, so a
			// broadcast without valid extras reports unknown.
			level = (rawlevel * 100) / scale;  
			onElectrinState( level );
		}  
    }
    
    private void getWifiInfo()
    {  
    	  			
  	    WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);  
  	    WifiInfo wifiInfo = wifiManager.getConnectionInfo();  
  	    wifiLevel = -1;
  	    if( wifiInfo.getBSSID() != null )
  	    {
  	    	// Maps RSSI into five buckets, 0 to 4; without a BSSID no callback fires and the value
  	    	// stays -1.
  	    	wifiLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(),  
  	                5);  
  	    	onWifiState( wifiLevel );
  	    }
  	          	
    }  
    public static void  GetElectrinStatus()
    {
		onElectrinState( level );
    }
    public static void  GetWIFIStatus()
    {
		onWifiState( wifiLevel );
    }
    public static native void onElectrinState(int level );
    public static native void onWifiState(int wifi );
}
