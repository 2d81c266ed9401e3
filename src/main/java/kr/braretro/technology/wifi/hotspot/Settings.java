/*
 * Keeps the hotspot app's preferences, a launch counter and the ad popup settings in a SharedIO
 * store under the "hotspot" name, mirroring each key in a field. load and save move the whole set
 * of mirrored fields at once, while the premium flag, the don't-show-again flag, the counter and
 * the popup config are read or written key by key. setupWifi and setWifiState reload before
 * changing their field, so the full save writes current values back. The counter grows through
 * increase, resets through clear, and is checked against the stored threshold and enable flag by
 * isMaxExecuteCountReached.
 */
package kr.braretro.technology.wifi.hotspot;

import android.content.Context;
import android.util.Log;

//=================================================================================================
public class Settings {
	private static final String TAG = "Settings";

	// value
	private int     mExecute;
	private boolean mSetupWifi;
	private boolean mWifiState;
	private boolean mPremium;
	private boolean mDontShowAgain;

	/**
	 * The threshold for isMaxExecuteCountReached; it defaults to 6 both here and when the stored
	 * key is missing.
	 */
	private int     mMaxExecuteCount;
	private boolean mPopupEnable;

	// storage
	private SharedIO mSharedIO;

	// preference keys
	public static final String AD_POPUP_EXECUTE_COUNT = "ad_popup_execute_count";
	public static final String AD_POPUP_ENABLE        = "ad_popup_enable";

	// constructor
	public Settings(Context context) {
		mMaxExecuteCount = 6;

		mPopupEnable  = true;

		mSetupWifi      = false;
		mWifiState      = false;
		mPremium        = false;
		mDontShowAgain  = false;

		mSharedIO = new SharedIO(context);
	}

	// function
	public void save() {
		Log.d(TAG, "save");

		// Writes every mirrored field, mExecute included, so without a load first a stale count is
		// written back; premium is not part of this set.
		mSharedIO.write("hotspot", "execute", mExecute);
		mSharedIO.write("hotspot", "setupWifi", mSetupWifi);
		mSharedIO.write("hotspot", "wifi_ap_state", mWifiState);
		mSharedIO.write("hotspot", "dont_show_again", mDontShowAgain);
		mSharedIO.write("hotspot", AD_POPUP_EXECUTE_COUNT, mMaxExecuteCount);
		mSharedIO.write("hotspot", AD_POPUP_ENABLE, mPopupEnable);
	}

	public void load() {
		mExecute = mSharedIO.read("hotspot", "execute", 0);
		mSetupWifi = mSharedIO.read("hotspot", "setupWifi", false);
		mWifiState = mSharedIO.read("hotspot", "wifi_ap_state", false);
		mDontShowAgain = mSharedIO.read("hotspot", "dont_show_again", false);
		mMaxExecuteCount = mSharedIO.read("hotspot", AD_POPUP_EXECUTE_COUNT, 6);
		mPopupEnable = mSharedIO.read("hotspot", AD_POPUP_ENABLE, true);

		Log.d(TAG, "load");
	}

	/**
	 * Premium goes straight to the store and is cached in mPremium only when getPremium reads it
	 * back.
	 */
	public void setPremium(boolean premium) {
		mSharedIO.write("hotspot", "premium", premium);
	}

	public boolean getPremium() {
		mPremium = mSharedIO.read("hotspot", "premium", false);

		return mPremium;
	}


	public boolean isSetupWifi() {
		return mSetupWifi;
	}
	public void    setupWifi(boolean setupWifi) {
		// Loads before changing one field so that save does not overwrite the other stored values,
		// such as a count raised by increase, with stale ones.
		load();
		mSetupWifi = setupWifi;
		save();
	}

	public boolean isWifiState() {
		return mWifiState;
	}
	public void    setWifiState(boolean wifiState) {
		load();
		mWifiState = wifiState;
		save();
	}

	public boolean isDontShowAgain() {
		mDontShowAgain = mSharedIO.read("hotspot", "dont_show_again", false);

		return mDontShowAgain;
	}
	public void    setDontShowAgain(boolean dontShowAgain) {
		mDontShowAgain = dontShowAgain;
		mSharedIO.write("hotspot", "dont_show_again", dontShowAgain);
	}

	//---------------------------------------------------------------------------------------------
	// increase
	public void increase() {
		// Rereads the stored count before adding one, so increments made through another Settings
		// instance are kept; for example, a stored 5 becomes 6.
		mExecute = mSharedIO.read("hotspot", "execute", 0);
		mExecute = mExecute + 1;

		mSharedIO.write("hotspot", "execute", mExecute);

		Log.d(TAG, "increase mExecute: " + mExecute);
	}

	public void clear() {
		Log.d(TAG, "clear");

		mExecute = 0;
		mSharedIO.write("hotspot", "execute", 0);
	}

	public boolean isMaxExecuteCountReached() {
		// The log shows the cached values from before the reread below.
		Log.d(TAG, "isMaxExecuteCountReached mExecute: " + mExecute + ", mMaxExecuteCount: " + mMaxExecuteCount);

		// All three values are reread so changes made elsewhere through saveConfig or increase
		// count; for example, execute 6 with max 6 gives true when the popup is enabled, while a
		// disabled popup gives false at any count.
		mExecute         = mSharedIO.read("hotspot", "execute", 0);
		mMaxExecuteCount = mSharedIO.read("hotspot", AD_POPUP_EXECUTE_COUNT, 6);
		mPopupEnable     = mSharedIO.read("hotspot", AD_POPUP_ENABLE, true);

		// judge
		return mPopupEnable ? mExecute >= mMaxExecuteCount : false;
	}

	/**
	 * Stores only the popup settings and leaves the launch counter untouched.
	 */
	public void saveConfig(boolean popupEnable, int maxExecuteCount) {
		Log.d(TAG, "saveConfig popupEnable: " + popupEnable + " maxExecuteCount: " + maxExecuteCount);

		mMaxExecuteCount = maxExecuteCount;
		mPopupEnable     = popupEnable;

		mSharedIO.write("hotspot", AD_POPUP_EXECUTE_COUNT, mMaxExecuteCount);
		mSharedIO.write("hotspot", AD_POPUP_ENABLE, mPopupEnable);
	}
}
