/*
 * Reads and writes int and boolean values by group and key. The group names a private preferences
 * file, which is looked up again on every call rather than held. The Context given to the
 * constructor is kept for that lookup.
 */
package kr.braretro.technology.wifi.hotspot;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores values in private SharedPreferences files, one file a group. Each write is committed at
 * once, so every other reader sees it.
 */
public class SharedIO {
	private Context mContext;

	public SharedIO(Context context) {
		mContext = context;
	}

	private SharedPreferences group(String group) {
		return mContext.getSharedPreferences(group, Context.MODE_PRIVATE);
	}

	public void write(String group, String key, int value) {
		group(group).edit().putInt(key, value).commit();
	}

	public void write(String group, String key, boolean value) {
		group(group).edit().putBoolean(key, value).commit();
	}

	/**
	 * A missing key, or a group file not created yet, gives defaultValue.
	 */
	public int read(String group, String key, int defaultValue) {
		return group(group).getInt(key, defaultValue);
	}

	public boolean read(String group, String key, boolean defaultValue) {
		return group(group).getBoolean(key, defaultValue);
	}
}
