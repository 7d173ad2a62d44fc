package com.ixnorel.tts;

import android.util.Log;

public class JDLogProxy
{
	/**
	 * Values match the android.util.Log priority constants, so a level from Log can be passed to
	 * setEnable.
	 */
	public static final int VERBOSE = 2;
	public static final int DEBUG = 3;
	public static final int INFO = 4;
	public static final int WARN = 5;
	public static final int ERROR = 6;
	public static final int ASSERT = 7;

	public static final String TAG = "jdtts:";
	/**
	 * Starting at WARN suppresses v, d and i output until setEnable lowers the level.
	 */
	public static int logLevel = Log.WARN;
	public static boolean Jd = true;

	public static void d(String tag, String msg) {
		// Output needs both logLevel and the system log setting for TAG; the caller's tag is only
		// used when printing.
		if (Jd == true && logLevel <= DEBUG && Log.isLoggable(TAG, DEBUG)) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		// Error output is disabled; only the enabled flag is read.
		boolean enabledFlag = Jd;
	}

	public static void i(String tag, String msg) {
		if (Jd == true && logLevel <= INFO && Log.isLoggable(TAG, INFO)) {
			Log.i(tag, msg);
		}
	}

	public static void setEnable(boolean enable, int level) {
		Jd = enable;
		logLevel = level;
	}

	public static void v(String tag, String msg) {
		if (Jd == true && logLevel <= VERBOSE && Log.isLoggable(TAG, VERBOSE)) {
			Log.v(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (Jd == true && logLevel <= WARN && Log.isLoggable(TAG, WARN)) {
			Log.w(tag, msg);
		}
	}
}
