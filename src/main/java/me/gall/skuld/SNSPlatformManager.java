/*
 * Holds one process-wide social-platform adapter, chosen at run time from the manifest. initialize
 * stores the activity and app id, then loadAdapter builds a class name from a manifest value,
 * creates that class by reflection and passes it the config map. The initialized flag turns true
 * only when this whole chain succeeds, and getAdapter and the lifecycle forwarders check it before
 * they touch the adapter.
 */
package me.gall.skuld;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

import me.gall.skuld.adapter.SNSPlatformAdapter;
import me.gall.skuld.util.Configuration;

public final class SNSPlatformManager {
	public final static String META_TAG_SKULD_ADAPTER_NAME = "SKULD_ADAPTER_NAME";
	private static final String TAG = "SNSPlatformManager";
	private static Activity activity;
	private static SNSPlatformAdapter adapter;
	private static String appId;
	private static boolean initialized;
	public static void initialize(Activity activity, String appId, Map<String, String> config){
		// The activity is stored before loadAdapter runs because the manifest lookup reads it.
		SNSPlatformManager.activity = activity;
		SNSPlatformManager.appId = appId;
		
		try {
			loadAdapter(config);
			// Any exception from loading or from the adapter's init leaves initialized false, so
			// getAdapter throws and the lifecycle calls only log a warning.
			initialized = true;
			Log.i(TAG, "Skuld is initilized. Everything has been prepared.");
		} catch (Exception e) {
			Log.e(TAG, "The SDK is not initilized because of " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public static void loadAdapter(Map<String, String> config) 
			throws ClassNotFoundException, IllegalAccessException, InstantiationException{
		String adapterName = Configuration.getManifestMetaValue(activity, META_TAG_SKULD_ADAPTER_NAME);
		// A manifest value of CMCCGameCommunity resolves to
		// me.gall.skuld.adapter.CMCCGameCommunityAdapter. The class needs an accessible
		// no-argument constructor for newInstance.
		Class<?> c = Class.forName("me.gall.skuld.adapter." + adapterName +  "Adapter");
		Log.i(META_TAG_SKULD_ADAPTER_NAME, c.getName());
		adapter = (SNSPlatformAdapter)(c.newInstance());
		adapter.init(config);
		Log.i(TAG, "Skuld is created.");
	}
	public static SNSPlatformAdapter getAdapter(){
		if(!initialized){
			throw new NullPointerException("SNSPlatformAdapter has not initilized. May be " 
					+ META_TAG_SKULD_ADAPTER_NAME +" in the manifest is wrong spelled or check the log for detail.");
		}
		return adapter;
		
	}
	public static Activity getActivity() {
		return activity;
	}

	public static String getAppId() {
		return appId;
	}
	
	public static final void onDestroy(){
		if(initialized){
			adapter.onDestroy();
			Log.i(TAG, "Skuld is destroyed.");
		}else{
			Log.w(TAG, "Skuld is not initilized yet.");
		}
	}
	public static final void onPause(){
		if(initialized){
			adapter.onPause();
			Log.i(TAG, "Skuld is paused.");
		}else{
			Log.w(TAG, "Skuld is not initilized yet.");
		}
	}
	public static final void onResume(){
		if(initialized){
			adapter.onResume();
			Log.i(TAG, "Skuld is resumed.");
		}else{
			Log.w(TAG, "Skuld is not initilized yet.");
		}
	}
}
