package me.gall.skuld.adapter;

import android.graphics.Bitmap;

import java.util.Map;

import org.opensocial.models.skuld.Achievement;
import org.opensocial.models.skuld.Billing;
import org.opensocial.models.skuld.Challenge;
import org.opensocial.models.skuld.Score;

/**
 * One SNS platform behind Skuld. SNSPlatformManager creates the adapter named in the manifest
 * (no-argument constructor), calls init once and forwards the host's lifecycle.
 */
public interface SNSPlatformAdapter {
	void init(Map<String, String> config);

	void onDestroy();

	void onPause();

	void onResume();

	void updateAchievement(Achievement achievement);

	void updateAchievement(Achievement achievement, AsyncResultCallback<Achievement> callback);

	void updateScore(Score score);

	void updateScore(Score score, AsyncResultCallback<Score> callback);

	void updateChallenge(Challenge challenge);

	void updateBilling(Billing billing, AsyncResultCallback<Billing> callback);

	void showPanel(int panelType);

	void onPanelClosed(int panelType);

	Bitmap getLogo();

	Bitmap getBanner();

	String getChallengeId();

	String getChallengeCrossId();

	void onRefresh();

	String getName();
}
