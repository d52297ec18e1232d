package me.gall.skuld.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads Skuld's settings from the manifest.
 */
public final class Configuration {
	private Configuration() {
	}

	/**
	 * Returns the value of the application's meta-data entry name as text, or null when it is
	 * missing.
	 */
	public static String getManifestMetaValue(Activity activity, String name) {
		try {
			ApplicationInfo info = activity.getPackageManager().getApplicationInfo(
					activity.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			if (meta == null || !meta.containsKey(name)) {
				return null;
			}
			return String.valueOf(meta.get(name));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
