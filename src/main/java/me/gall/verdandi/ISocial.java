/*
 * Declares the social and billing services: paying with result callbacks, scheduling local
 * notifications and alarms, binding and sharing to named targets, launch settings, purchase
 * logging, string encryption and user identity.
 */
package me.gall.verdandi;

public interface ISocial {
	/**
	 * Intervals in seconds, from the products shown: an hour is 3600, a day 86400 and a week
	 * 604800; NEVER is -1. Their long type matches the time parameters of the notification
	 * methods.
	 */
	public static final long NEVER = -1;
	public static final long EVERYWEEK = 7*24*60*60;
	public static final long EVERYHOUR = 3600;
	public static final long EVERYDAY = 24*60*60;
	/**
	 * Share targets are distinct single bits, so several can be OR-ed into one int, e.g. 0x02 |
	 * 0x08 = 0x0A; the share methods here take a String target instead.
	 */
	public static final int SHARE_TARGET_ALL = 0x01;
	public static final int SHARE_TARGET_SINA = 0x02;
	public static final int SHARE_TARGET_UC = 0x04;
	public static final int SHARE_TARGET_WEIXIN = 0x08;
	public static final int SHARE_TARGET_TENCENT = 0x10;
	public static final int SHARE_TARGET_RENREN = 0x20;
	public static final int SHARE_TARGET_KAIXIN = 0x40;
	public static final int SHARE_TARGET_FACEBOOK = 0x80;
	public static final int SHARE_TARGET_TWITTER = 0x100;
	public static final int SHARE_TARGET_GOOGLEPLUS = 0x200;
	public static final int CMCC_LAUNCH_GAMECOMMUNITY = 0;
	public static final int CMCC_LAUNCH_GAMERECOMMEND = 1;

	
    /**
     * Callback handed to pay, with separate calls for a result string, a success and a failure.
     */
    interface BillingResultListener {
    	public void onPurchaseResult(String result);
    	public void onPurchaseSuccess();
    	public void onPurchaseFailed();
    }
    
    void pay(String billingId, String details, int amount, BillingResultListener billingResultListener);
    void scheduleNotification(String id, String title, String tickerText, String message, long secondsFromNow);
    void scheduleRepeatingNotification(String id, String title, String tickerText, String message, long timeInterval, int interval);
	void bindTarget(String target);
	void unbindTarget(String target);
	void shareToTarget(String target) throws NotSuchTargetException;
	void cancelShareToTarget(String target) throws NotSuchTargetException;
	void setLaunchType(int type);
	void setAutoLaunch(int auto);
	void setShowDialog(int auto);
	void setLaunchMode(int mode);
	void logPurchase(String productId, String currency, int amount);
	
	String encryptString(String content, String key);
	
	String getUserId();
	String getToken();
	void clearCache();
	void sendInvite(String title, String token, String package_);
	void showDashboard();
	void scheduleAlarm(String id, int type);
	void launch();
	void bindSocialTarget(String target, String type) throws NotSuchTargetException;
	
}
