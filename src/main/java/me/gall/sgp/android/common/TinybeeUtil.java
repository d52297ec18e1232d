package me.gall.sgp.android.common;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import me.gall.tinybee.Logger;
import me.gall.tinybee.LoggerManager;

/**
 * Wraps a Tinybee Logger. All instances share one static logger, so every send goes through
 * whichever logger the most recent getInstance call set.
 */
public class TinybeeUtil {
	private  String appId;
	private  String channelId;
	private  String channelName;
	private  Context context;
	private  boolean sandboxMode;
	private static Logger logger;
	private static TinybeeUtil tbUtil;
	
	/**
	 * Only the five-argument overload creates the instance. This overload and the three after it
	 * run it first (with the defaults for what they are not given), then replace the static logger.
	 */
	public static TinybeeUtil getInstance(Context context) {
		getInstance(context, null, null, null, false);
		logger = LoggerManager.getLogger(context);
		return tbUtil;
	}
    public static TinybeeUtil getInstance(Context context, String appId) { 
    	getInstance(context, appId, null, null, false);
    	logger = LoggerManager.getLogger(context, appId);
    	return tbUtil;
    }
    public static TinybeeUtil getInstance(Context context, String appId, String channelId) {
    	getInstance(context, appId, channelId, null, false);
    	logger = LoggerManager.getLogger(context, appId, channelId);
    	return tbUtil;
    }
    public static TinybeeUtil getInstance(Context context, String appId, String channelId, String channelName) {
    	getInstance(context, appId, channelId, channelName, false);
    	logger = LoggerManager.getLogger(context, appId, channelId, channelName);
    	return tbUtil;
    }
    /**
     * Fields are set only on the first call, but the logger is rebuilt on every call. Later calls
     * with other arguments leave the getters reporting the first call's values.
     */
    public static TinybeeUtil getInstance(Context context, String appId, String channelId, String channelName, boolean sandboxMode) {
    	if(tbUtil==null){
    		tbUtil = new TinybeeUtil();
    		tbUtil.setContext(context);
    		tbUtil.setAppId(appId);
    		tbUtil.setChannelId(channelId);
    		tbUtil.setChannelName(channelName);
    		tbUtil.setSandboxMode(sandboxMode);
    	}
    	logger = LoggerManager.getLogger(context, appId, channelId, channelName, sandboxMode);
    	return tbUtil;
    }
    
    //===========finish=============
    public static void tbFinish(Logger logger){
    	logger.finish();
    }
    
    //======================onPause===onResume======
    public static void tbOnPause(Logger logger,Context context){
    	logger.onPause(context);
    }
    public static void tbOnResume(Logger logger,Context context){
    	logger.onResume(context);
    }

    public  String getAppId() {
		return appId;
	}
	public  String getChannelId() {
		return channelId;
	}
	public  String getChannelName() {
		return channelName;
	}
	public  Context getContext() {
		return context;
	}

	public  boolean isSandboxMode() {
		return sandboxMode;
	}
	public  void setAppId(String appId) {
		this.appId = appId;
	}
	public  void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public  void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public  void setContext(Context context) {
		this.context = context;
	}
	
	public  void setSandboxMode(boolean sandboxMode) {
		this.sandboxMode = sandboxMode;
	}
	/*********************************************************************
	 * 以下分别为Tinybee各类型的封装
	 * **************************************************************/
    //用户注册
	/*************************sgpRegisterUser*****************************			
			 *  @param String SGPplayerID 
			 *   @param String type 游戏域类型
			 *   @param String appid 应用id
			 * */
	public  void tbSgpRegisterUser( String SGPplayerID,String type,String appid) {
		// Prints whichever logger the latest getInstance call left in place.
		Log.d("haha", "" + logger);

		// Key strings go out exactly as written, trailing spaces included, so editing one changes
		// the field name the receiver sees. HashMap accepts null values, so a null argument is
		// passed on as a null entry.
		HashMap<String,String > m_hashMap = new HashMap<String, String>();
			m_hashMap.put("SGPplayerID", SGPplayerID);
			m_hashMap.put("type ", type);
			m_hashMap.put("appid", appid);	
		// The appid argument is sent as given and is not checked against getAppId().
		logger.send("sgpRegisterUser", m_hashMap);
	}
	
	
	/*************************sgpLoginUser*****************************
	* @param String SGPplayerID 
			 *   @param String type 游戏域类型
			 *   @param String appid应用id
	*/
	public  void tbSgpLoginUser(String SGPplayerID,String type,String appid) {
		
		// The payload is the same as registration; only the event name differs.
		HashMap<String,String > m_hashMap = new HashMap<String, String>();
		m_hashMap.put("SGPplayerID", SGPplayerID);
		m_hashMap.put("type ", type);
		m_hashMap.put("appid", appid);			
		logger.send("sgpLoginUser", m_hashMap);
	}
	
	
	/*************************SGP_CreatePlayer*****************************
	 * @param String SGPplayerID 
			 *   @param String appid 应用id
			 * @param String serverId 区名字
	*/			
	public void tbSgpCreatPlayer(String SGPplayerID,String appid,String serverId) {	
		// Create, update and delete player send identical keys and differ only in event name.
		HashMap<String,String > m_hashMap = new HashMap<String, String>();
			m_hashMap.put("SGPplayerID", SGPplayerID);
			m_hashMap.put("appid", appid);
			m_hashMap.put("serverId", serverId);		
		logger.send("SGP_CreatePlayer", m_hashMap);
	}
	
	
	/*************************SGP_UpdatePlayer*****************************
	 * @param String SGPplayerID 
			 *   @param String appid 应用id
			 * @param String serverId 区名字
	*/			
	public void tbSgpUpdatePlayer(String SGPplayerID,String appid,String serverId) {	
		HashMap<String,String > m_hashMap = new HashMap<String, String>();
			m_hashMap.put("SGPplayerID", SGPplayerID);
			m_hashMap.put("appid", appid);
			m_hashMap.put("serverId", serverId);		
		logger.send("SGP_UpdatePlayer", m_hashMap);
	}
	
	
	/*************************SGP_DeletePlayer*****************************
	 * @param String SGPplayerID 
			 *   @param String appid 应用id
			 * @param String serverId 区名字
	*/			
	public void tbSgpDeletePlayer(String SGPplayerID,String appid,String serverId) {	
		HashMap<String,String > m_hashMap = new HashMap<String, String>();
			m_hashMap.put("SGPplayerID", SGPplayerID);
			m_hashMap.put("appid", appid);
			m_hashMap.put("serverId", serverId);		
		logger.send("SGP_DeletePlayer", m_hashMap);
	}
	
	
	/*************************SGP_Checkin*****************************
	 * @param String SGPplayerID 
	 * @param String appid 应用id
	 * @param String serverId 区名字
	 * @param String checkinboardId --签到板编号
	 * @param String count  本次签到的次数加总
	 * @param String result  签到结果
	 * */			
	public void tbSgpCheckin(String SGPplayerID,String appid,String serverId,String checkinboardId,String count, String result) {	
		// Count and result are passed as strings and sent unparsed.
		HashMap<String,String > m_hashMap = new HashMap<String, String>();
			m_hashMap.put("SGPplayerID", SGPplayerID);
			m_hashMap.put("appid", appid);
			m_hashMap.put("serverId", serverId);
			m_hashMap.put("checkinboardId", checkinboardId);	
			m_hashMap.put("count ", count);	
			m_hashMap.put("result ", result);	
		logger.send("SGP_Checkin", m_hashMap);
	}
	
	
	/*************************SGP_CheckinReset*****************************
	 * @param String SGPplayerID 
	 * @param String appid 应用id
	 * @param String serverId 区名字
	 * @param String checkinboardId --签到板编号
	 * @param String count  本次签到的次数加总
	 * @param String result  签到结果
	 * */			
	public void tbSgpCheckinReset(String SGPplayerID,String appid,String serverId,String checkinboardId,String count, String result) {	
		// Same payload as the check-in above; only the event name differs.
		HashMap<String,String > m_hashMap = new HashMap<String, String>();
			m_hashMap.put("SGPplayerID", SGPplayerID);
			m_hashMap.put("appid", appid);
			m_hashMap.put("serverId", serverId);
			m_hashMap.put("checkinboardId", checkinboardId);	
			m_hashMap.put("count ", count);	
			m_hashMap.put("result ", result);	
		logger.send("SGP_CheckinReset", m_hashMap);
	}
	
	
	/*************************SGP_SubmitScore*****************************
	 * @param String SGPplayerID 
	 * @param String appid 应用id
	 * @param String serverId 区名字
	 * @param String leaderboardId --排行榜编号
	 * @param String score  本次提交的积分
	 * */			
	public void tbSgpSubmitScore(String SGPplayerID,String appid,String serverId,String leaderboardId,String score){
		// The score key carries two trailing spaces, and receivers match the key text exactly.
		HashMap<String,String > m_hashMap = new HashMap<String, String>();
			m_hashMap.put("SGPplayerID", SGPplayerID);
			m_hashMap.put("appid", appid);
			m_hashMap.put("serverId", serverId);
			m_hashMap.put("leaderboardId", leaderboardId);	
			m_hashMap.put("score  ", score);	
		logger.send("SGP_SubmitScore", m_hashMap);
	}
	
	
	/*************************SGP_AddupScore*****************************
	 * @param String SGPplayerID 
	 * @param String appid 应用id
	 * @param String serverId 区名字
	 * @param String leaderboardId --排行榜编号
	 * @param String score  本次增加后的积分
	 * */		
	public void tbSgpAddupScore(String SGPplayerID,String appid,String serverId,String leaderboardId,String score){
		// Same payload and keys as the score submit; only the event name differs.
		HashMap<String,String > m_hashMap = new HashMap<String, String>();
			m_hashMap.put("SGPplayerID", SGPplayerID);
			m_hashMap.put("appid", appid);
			m_hashMap.put("serverId", serverId);
			m_hashMap.put("leaderboardId", leaderboardId);	
			m_hashMap.put("score  ", score);	
		logger.send("SGP_AddupScore", m_hashMap);
	}
	
	
	/*************************SGP_UpdataCampaignProgress*****************************
	 * @param String SGPplayerID 
	 * @param String appid 应用id
	 * @param String serverId 区名字
	 * @param String campaignId --活动编号
	 * @param String progress  本次提交的进度
	 * */		
	public void tbSgpUpdataCampaignProgress(String SGPplayerID,String appid,String serverId,String campaignId,String progress){
		// The progress key also ends in two spaces.
		HashMap<String,String > m_hashMap = new HashMap<String, String>();
			m_hashMap.put("SGPplayerID", SGPplayerID);
			m_hashMap.put("appid", appid);
			m_hashMap.put("serverId", serverId);
			m_hashMap.put("campaignId", campaignId);	
			m_hashMap.put("progress  ", progress);	
		logger.send("SGP_UpdataCampaignProgress", m_hashMap);
	}
	
	
/*************************SGP_GachaDraw*****************************
	 * @param String SGPplayerID 
	 * @param String appid 应用id
	 * @param String serverId 区名字
	 * @param String gachaboxId --gachabox编号
	 * */	
	public void tbSgpGachaDraw(String SGPplayerID,String appid,String serverId,String gachaboxId){
		HashMap<String,String > m_hashMap = new HashMap<String, String>();
			m_hashMap.put("SGPplayerID", SGPplayerID);
			m_hashMap.put("appid", appid);
			m_hashMap.put("serverId", serverId);
			m_hashMap.put("gachaboxId", gachaboxId);	
		logger.send("SGP_GachaDraw", m_hashMap);
	}
	
	
	/*************************SGP_GachaMultiDraw*****************************
	 * @param String SGPplayerID 
	 * @param String appid 应用id
	 * @param String serverId 区名字
	 * @param String gachaboxId --gachabox编号
	 * @param String time --连抽次数
	 * */		
	public void tbSgpGachaMultiDraw(String SGPplayerID,String appid,String serverId,String gachaboxId,String time){
		// The draw count goes out as a string under the key "time " with its trailing space.
		HashMap<String,String > m_hashMap = new HashMap<String, String>();
			m_hashMap.put("SGPplayerID", SGPplayerID);
			m_hashMap.put("appid", appid);
			m_hashMap.put("serverId", serverId);
			m_hashMap.put("gachaboxId", gachaboxId);	
			m_hashMap.put("time ", time);	
		logger.send("SGP_GachaMultiDraw", m_hashMap);
	}
	
	
	/*************************SGP_AddBlacklist*****************************
	 * @param String SGPplayerID 
	 * @param String appid 应用id
	 * @param String serverId 区名字
	 * @param String blacklistId --黑名单编号
	 * */		
	public void tbSgpAddBlacklist(String SGPplayerID,String appid,String serverId,String blacklistId){
		// The key is "BlacklistId" with a capital B, while the parameter is blacklistId.
		HashMap<String,String > m_hashMap = new HashMap<String, String>();
			m_hashMap.put("SGPplayerID", SGPplayerID);
			m_hashMap.put("appid", appid);
			m_hashMap.put("serverId", serverId);
			m_hashMap.put("BlacklistId", blacklistId);	
		logger.send("SGP_AddBlacklist", m_hashMap);
	}
	
	/*************************SGP_AttackBoss*****************************
	 * @param String SGPplayerID 
	 * @param String appid 应用id
	 * @param String serverId 区名字
	 * @param String bossId --BOSS编号
	 * @param String damage --攻击伤害
	 * */		
	public void tbSgpAttackBoss(String SGPplayerID,String appid,String serverId,String bossId,String damage){
		HashMap<String,String > m_hashMap = new HashMap<String, String>();
			m_hashMap.put("SGPplayerID", SGPplayerID);
			m_hashMap.put("appid", appid);
			m_hashMap.put("serverId", serverId);
			m_hashMap.put("bossId", bossId);	
			m_hashMap.put("damage ", damage);	
		logger.send("SGP_AttackBoss", m_hashMap);
	}
	
}
