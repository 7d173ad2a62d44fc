/*
 * Stores and reads simple values in one private SharedPreferences file named by PREF_NAME, with
 * PrefKey holding the key strings used with it. Every getter and setter fetches the file again
 * through getPrefs() from the context returned by Utils.getContext(), so that context must be
 * available before any call. Setters write with apply(), so a new value is visible to later reads
 * at once while the disk write happens in the background.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 提高生产力的神器--sharepreference
 */
public class PreferencesUtil {
	private static final String PREF_NAME = "com.telvavex.mkyd.pref";

	/**
	 * Key strings meant to be passed as the key argument of the getters and setters below.
	 */
	public static final class PrefKey {
		public static String KEY_APP_THEME = "pref_app_theme";
		/** 恢复广告间隔时间 **/
		public static String KEY_RECOVERY_AD_INTERVAL_TIME = "pref_recovery_ad_interval_time";
		//第一次进入后台时间
		public static String KEY_APP_INTO_BACKGROUND_TIME = "pref_app_into_background_time";
		//第一次获取书币
		public static String KEY_FIRST_GET_BALANCE = "pref_first_get_balance";

		/** alarm激励视频开启广告间隔时间 **/
		public static String KEY_AD_SYSTEM_REALTIME = "pref_ad_system_realtime";
		public static String KEY_AD_ELAPSED_REALTIME = "pref_ad_elapsed_realtime";
		/**激励视频相关--实时时间--开启视频过程中**/
		public static String KEY_AD_VEDIO_OPEN_REALTIME = "pref_ad_vedio_open_realtime";
		/**激励视频相关--first标记变成0--开启视频过程中**/
		public static String KEY_AD_VEDIO_OPEN_COUNT  = "pref_ad_vedio_open_count";
		/**激励视频相关--first标记变成1--视频弹窗继续播放**/
		public static String KEY_AD_VEDIO_PROMPT_OPEN_CONTINUE = "pref_ad_vedio_prompt_open_continue";
		/**激励视频相关--实时时间--弹窗提示观看过期后**/ 
		public static String KEY_AD_VEDIO_DIALOG_PROMPT_REALTIME = "pref_ad_vedio_dialog_prompt_realtime";
		/**激励视频相关--保存first标记是否变成0**/
		public static String KEY_AD_VEDIO_DIALOG_PROMPT_COUNT = "pref_ad_vedio_dialog_prompt_count";
		/**激励视频相关--保存first标记是否变成1**/
		public static String KEY_AD_VEDIO_DIALOG_PROMPT_UNIQUE = "pref_ad_vedio_dialog_prompt_unique";
		/**是否鼓励新用户--点击购买书币**/
		public static String KEY_NEW_USER_DISCOUNT_BUY = "pref_new_user_discount_buy";
		/**是否听书模式** */
		public static String KEY_IS_LISTEN_MODE = "pref_is_listen_mode";
		/**听书试听时间点** */
		public static String KEY_LISTEN_TRY_REALTIME = "pref_listen_try_realtime";
		/**听书剩余时间** */
		public static String KEY_LISTEN_REMAIN_TIME = "pref_listen_remain_time";
		/**听书现在时间** */
		public static String KEY_LISTEN_NOW_TIME = "pref_listen_now_time";
		/**转盘PK剩余时间** */
		public static String KEY_TURN_REMAIN_TIME = "pref_turn_remain_time";
		/**转盘PK试听时间点** */
		public static String KEY_TURN_TRY_REALTIME = "pref_turn_try_realtime";
	}

	/**
	 * Fetched on every call rather than kept in a field; the platform hands back the same
	 * SharedPreferences object for the same name, so a value written by any setter is seen by
	 * every getter.
	 */
	private static SharedPreferences getPrefs() {
		return singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String key) {
		// A missing key reads as false.
		return getBoolean(key, false);
	}

	/**
	 * Reading a key stored under another type, such as getBoolean on a key written by setInteger,
	 * throws ClassCastException from SharedPreferences instead of returning defValue.
	 */
	public static boolean getBoolean(String key, boolean defValue) {
		return getPrefs().getBoolean(key, defValue);
	}

	public static void setBoolean(String key, boolean value) {
		SharedPreferences.Editor edit = getPrefs().edit();
		edit.putBoolean(key, value);
		// apply() updates the in-memory value before returning and only queues the write to disk.
		edit.apply();
	}

	public static String getString(String key, String default_value) {
		return getPrefs().getString(key, default_value);
	}

	public static void setString(String key, String value) {
		SharedPreferences.Editor edit = getPrefs().edit();
		edit.putString(key, value);
		edit.apply();
	}

	public static int getInteger(String key, int default_value) {
		return getPrefs().getInt(key, default_value);
	}

	public static void setInteger(String key, int value) {
		SharedPreferences.Editor edit = getPrefs().edit();
		edit.putInt(key, value);
		edit.apply();
	}

	public static long getLong(String key, long default_value) {
		return getPrefs().getLong(key, default_value);
	}

	public static void setLong(String key, long value) {
		SharedPreferences.Editor edit = getPrefs().edit();
		edit.putLong(key, value);
		edit.apply();
	}

	/**
	 * After removal, every getter returns its default value for this key.
	 */
	public static void removeKey(String key) {
		getPrefs().edit().remove(key).apply();
	}
}
