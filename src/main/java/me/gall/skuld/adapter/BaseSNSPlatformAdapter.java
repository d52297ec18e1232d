package me.gall.skuld.adapter;

import java.util.Map;

import org.opensocial.models.skuld.Achievement;
import org.opensocial.models.skuld.Billing;
import org.opensocial.models.skuld.Challenge;
import org.opensocial.models.skuld.Score;

/**
 * Keeps the configuration and the platform credentials. The one-argument updates forward to the
 * two-argument forms with no callback; those, updateChallenge and updateBilling answer "not
 * supported" unless an adapter overrides them.
 */
public abstract class BaseSNSPlatformAdapter implements SNSPlatformAdapter {
	/** Config keys read by {@link #init(Map)}. */
	public static final String CONFIG_KEY = "key";
	public static final String CONFIG_SECRET = "secret";
	public static final String CONFIG_ID = "id";

	private Map<String, String> config;
	private String key = "";
	private String secret = "";
	private String id = "";

	/**
	 * Stores the config and takes "key", "secret" and "id" from it; a missing value becomes "".
	 */
	@Override
	public void init(Map<String, String> config) {
		this.config = config;
		key = value(CONFIG_KEY);
		secret = value(CONFIG_SECRET);
		id = value(CONFIG_ID);
	}

	private String value(String name) {
		String v = config != null ? config.get(name) : null;
		return v != null ? v : "";
	}

	public Map<String, String> getConfig() {
		return config;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getSecret() {
		return secret;
	}

	public String getId() {
		return id;
	}

	@Override
	public void updateAchievement(Achievement achievement) {
		updateAchievement(achievement, null);
	}

	@Override
	public void updateAchievement(Achievement achievement, AsyncResultCallback<Achievement> callback) {
		if (callback != null) {
			callback.onFailure(getName() + " does not support achievements.");
		}
	}

	@Override
	public void updateScore(Score score) {
		updateScore(score, null);
	}

	@Override
	public void updateScore(Score score, AsyncResultCallback<Score> callback) {
		if (callback != null) {
			callback.onFailure(getName() + " does not support scores.");
		}
	}

	@Override
	public void updateChallenge(Challenge challenge) {
	}

	@Override
	public void updateBilling(Billing billing, AsyncResultCallback<Billing> callback) {
		if (callback != null) {
			callback.onFailure(getName() + " does not support billing.");
		}
	}
}
