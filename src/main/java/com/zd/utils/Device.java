/*
 * Static bridge from the native game layer to Android device facts and services. init must run
 * first, because it stores the activity that every other method uses and creates the shared cache
 * folder. The device id and model are each computed once, then kept in a static field and
 * persisted through Cocos2dxHelper key-value storage, so later launches read the stored value
 * instead of recomputing it. The screen wake-lock state lives in one static field shared by the on
 * and off calls. The carrier lookup pushes its result back through a native method as well as
 * returning it.
 */
package com.zd.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxHelper;

public final class Device {
	private static Activity mActivity=null;
	private static String   mDeviceGuid="";
	private static String	DEVICE_GUID_PREF_KEY = "DeviceGuid";
	private static String 	DEVICE_NAME_PREF_KEY = "DeviceName";
	private static String   mDeviceName="";
	/**
	 * Relative fallback, kept when external storage is not mounted; otherwise init replaces it
	 * with an absolute path under external storage.
	 */
	private static String	mSharedCacheDir = "ZDAppCache";
	private static PowerManager.WakeLock  	mWakeLock=null;
	private static String mChannel="";
	
	static public void init(Activity activity,String Channel)
	{
		mActivity=activity;
		mChannel=Channel;
		File SharedCacheDir=null;
		if( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			SharedCacheDir=Environment.getExternalStorageDirectory();
		}
		if( SharedCacheDir != null ) {
			mSharedCacheDir = SharedCacheDir.getPath() +"/ZDAppCache";
		}
		File SharedCacheDirFile = new File( mSharedCacheDir );
		if( !SharedCacheDirFile.exists() )
		{
			SharedCacheDirFile.mkdirs();
		}
		
	}
	
	/**
	 * Lookup order is the in-memory value, then the stored preference, then a fresh hash; an empty
	 * stored value counts as missing.
	 */
	static private String GetDeviceGuid(){
		if( mDeviceGuid.isEmpty() )
		{
			mDeviceGuid = Cocos2dxHelper.getStringForKey( DEVICE_GUID_PREF_KEY, "");
			if(mDeviceGuid.isEmpty())
			{
				 String AndroidId =Settings.Secure.getString(mActivity.getContentResolver(),Settings.Secure.ANDROID_ID);
		         String DeviceId=((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		         if( DeviceId == null )
		         {
		        	 DeviceId="";
		         }
		         if( AndroidId == null )
		         {
		        	 AndroidId ="";
		         }
		         // Concatenates the telephony id and ANDROID_ID; a random UUID is used only when
		         // both are null or empty, so in that case the id differs on each fresh install.
		         DeviceId += AndroidId;
		         if( DeviceId.isEmpty() )
		         {
		        	 DeviceId =  UUID.randomUUID().toString();
		         }
		         mDeviceGuid = EncodeDeviceGuid(DeviceId);
		         // Only a non-empty hash is persisted, so an empty result is computed again on the
		         // next call.
		         if( mDeviceGuid != null && !mDeviceGuid.isEmpty() )
		         {
		        	 Cocos2dxHelper.setStringForKey( DEVICE_GUID_PREF_KEY,mDeviceGuid);
		         }
			}
		}
		Log.d("zd device","device guid ="+mDeviceGuid);		
		return 	mDeviceGuid;
	}
	static private String EncodeDeviceGuid(String DeviceGuid)
    {
		if( DeviceGuid == null || DeviceGuid.isEmpty() )
		{
			return "";
		}
        String strDes = "";
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(DeviceGuid.getBytes());
            byte[] digest = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : digest)
            {
                // There is no zero padding: a byte 0x0A appends "a", not "0a", so the result can
                // be shorter than 32 characters.
                hexString.append(Integer.toHexString(b & 0x00FF));
            }
            strDes = hexString.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
        }
        return strDes;
    }
    static private String GetDeviceModel()
    {
    	if( mDeviceName.isEmpty() )
    	{
    		// A persisted model wins over Build.MODEL, so the stored name is reported even if the
    		// build value later differs.
    		mDeviceName = Cocos2dxHelper.getStringForKey(  DEVICE_NAME_PREF_KEY, "");
    		if( mDeviceName.isEmpty() )
    		{
    			mDeviceName=Build.MODEL;
    			if( !mDeviceName.isEmpty() )
    			{
    				Cocos2dxHelper.setStringForKey(DEVICE_NAME_PREF_KEY,mDeviceName);
    			}
    		}
    	}
    	Log.d("zd device","model="+mDeviceName);
    	return mDeviceName;
    }
    static private String GetChannel()
    {
    	return mChannel;
    }
    static public String GetSharedCacheDir()
    {
    	return mSharedCacheDir;
    }
    static private Boolean OpenCamera()
    {
    	return true;
    }
    
    static private void JavaSetScreenBright( Boolean bBright )
    {
    	if ( bBright )
    	{
    		// The null check means repeated on calls hold only one lock; the off branch clears the
    		// field so the next on call acquires a new one.
    		if( mWakeLock==null )
    		{
    			mWakeLock =( (PowerManager) mActivity.getSystemService( Context.POWER_SERVICE) ).newWakeLock(  PowerManager.SCREEN_BRIGHT_WAKE_LOCK,"DDZ_SCREEN_WAKE_LOCK" );
    			mWakeLock.acquire();
    		}
        }
    	else
    	{
    		if( mWakeLock!=null )
    		{
    			mWakeLock.release();
    			mWakeLock=null;
    		}
        }
    }
    static private void Shake(int time_MS) {

    	Log.d("Shake","Shake="+time_MS);
    	Vibrator vib = (Vibrator) mActivity.getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
    	// The duration is in milliseconds.
    	vib.vibrate(time_MS);
    }
    
    public static native void setProvidersName(int ProvidersName);
    
    public static String getProvidersName() {  
        String ProvidersName = null;  
        // 返回唯一的用户ID;就是这张卡的编号神马的  
        TelephonyManager telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSubscriberId();
        // A non-null IMSI with no listed prefix leaves ProvidersName null, which is sent to native
        // code as 0 and returned as null; a null IMSI gives "0".
        if(IMSI != null) {  
            // IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。  
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")||IMSI.startsWith("46007")) {  
                ProvidersName = "46000";//中国移动  
            } else if (IMSI.startsWith("46001")) {  
                ProvidersName = "46001";//中国联通  
            } else if (IMSI.startsWith("46003")) {  
                ProvidersName = "46003";//中国电信  
            }  
        }else  
        {  
            ProvidersName="0";  
        }  
        setProvidersName(ProvidersName == null ? 0 : Integer.parseInt(ProvidersName));
        return ProvidersName;  
    }  

}
