/*
 * Connects the skuld adapter calls to the GameCommunity SDK. init pads the configured key and
 * starts the SDK with the manager's activity, app id and package name. The other overrides pass
 * achievements, scores, panel requests, challenge ids and exit straight to SDK calls. init depends
 * on SNSPlatformManager having stored its activity first.
 */
package me.gall.skuld.adapter;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;

import cn.emagsoftware.gamecommunity.api.GameCommunity;

import java.util.Map;

import me.gall.skuld.SNSPlatformManager;

import org.opensocial.models.skuld.Achievement;
import org.opensocial.models.skuld.Challenge;
import org.opensocial.models.skuld.Score;

public class CMCCGameCommunityAdapter extends BaseSNSPlatformAdapter implements DialogInterface.OnClickListener{
	@Override
	public void updateAchievement(Achievement achievement) {
	    Log.d(getName(), "Update Achievement:" + achievement.getId());
	    GameCommunity.openAchievement(achievement.getId());
	}

	@Override
	public void updateChallenge(Challenge challenge) {
	}

	@Override
	public void updateScore(Score score) {
	    // The score's hTw field is sent as the string id, and score.score is sent as the value.
	    Log.d(getName(), "Update Score:" + score.hTw + "|" + score.score);
	    GameCommunity.commitScore(String.valueOf(score.hTw), score.score);
	}

	@Override
	public void showPanel(int panelType) {
		// Panel 0 opens the community screen and panel 1 the recommend screen. Any other value is
		// only logged as an error.
		if(panelType==0)
		    GameCommunity.launchGameCommunity(SNSPlatformManager.getActivity());
		else if(panelType==1)
			GameCommunity.launchGameRecommend(SNSPlatformManager.getActivity());
		else
		    Log.e(getName(), "启动游戏平台失败, 没有这个参数:" + panelType);

	}

	@Override
	public void onPanelClosed(int panelType) {
		
	}
	
	@Override
	public void init(Map<String, String> config) {
		super.init(config);
		
		Log.d(getName(), "Key:" + getKey() + " Id:"+ getId());
		// The SDK expects a 12-character key, left-padded with zeros.
		if(getKey().length()<12){
			StringBuffer sb = new StringBuffer();
			// Example: the key 12345 has length 5, so 7 zeros are added, giving 000000012345. The
			// key is replaced only after the loop, so the loop bound stays fixed.
			for(int i = 0; i < 12 - getKey().length(); i++){
				sb.append('0');
			}
			setKey(sb.append(getKey()).toString());
			Log.d(getName(), "Fix key:" + getKey());
		}
		GameCommunity.initializeSDK(SNSPlatformManager.getActivity(), SNSPlatformManager.getAppId(),
				getKey(), getSecret(), getId(), SNSPlatformManager.getActivity().getPackageName());
	}


	@Override
	public Bitmap getLogo() {
		return null;
	}

	@Override
	public Bitmap getBanner() {
		return null;
	}

	@Override
	public String getChallengeId() {
		return GameCommunity.getCurrentChallengeId();
	}

	@Override
	public String getChallengeCrossId() {
		return GameCommunity.getCurrentChallengeCrossId();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public String getName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    // The positive dialog button opens panel 0. Any other button only closes the dialog.
	    if (which == DialogInterface.BUTTON_POSITIVE) {
	        showPanel(0);
	    }else{
	        dialog.dismiss();
	    }
	}

	@Override
	public void onDestroy() {
		GameCommunity.exit();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
	
}
