/*
 * Logging takes two separate routes. The one-letter methods write straight to Android's Log, but
 * only when the enabled flag is on, the minimum level allows it and Log.isLoggable passes for the
 * fixed TAG. The named methods add a prefix to the tag and forward to a replaceable LogProxy,
 * which is a do-nothing implementation until setLogProxy installs another.
 */
package com.ixnorel.tts;

import android.util.Log;

public class JDLogProxy
{
	public static final int VERBOSE = 2;
	public static final int DEBUG = 3;
	public static final int INFO = 4;
	public static final int WARN = 5;
	public static final int ERROR = 6;
	public static final int ASSERT = 7;

	public static final String TAG = "jdtts:";
	/**
	 * The default of WARN (5) means d, i and v print nothing until setEnable lowers it; level 3,
	 * for example, lets d and i through but not v.
	 */
	public static int logLevel = Log.WARN;
	public static boolean enabled = true;

	public static void d(String tag, String msg) {
		// isLoggable is checked against the constant TAG, while the message goes out under the
		// caller's tag.
		if (enabled == true && logLevel <= DEBUG && Log.isLoggable(TAG, DEBUG)) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		// Error output is disabled; only the enabled flag is read.
		boolean enabledFlag = enabled;
	}

	public static void i(String tag, String msg) {
		if (enabled == true && logLevel <= INFO && Log.isLoggable(TAG, INFO)) {
			Log.i(tag, msg);
		}
	}

	public static void setEnable(boolean enable, int level) {
		enabled = enable;
		logLevel = level;
	}

	public static void v(String tag, String msg) {
		if (enabled == true && logLevel <= VERBOSE && Log.isLoggable(TAG, VERBOSE)) {
			Log.v(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (enabled == true && logLevel <= WARN && Log.isLoggable(TAG, WARN)) {
			Log.w(tag, msg);
		}
	}


    private static LogProxy logProxy;

    private static final String logPrefix;

    static {
        logPrefix = "jd_tts_";
    }

    public JDLogProxy() {
    }

    /**
     * Created on the first call, so passing null to setLogProxy brings back a fresh do-nothing
     * proxy here.
     */
    public static LogProxy getLogProxy() {
        if (null == logProxy) {
            logProxy = new DefalutLogProxy();
        }
        return logProxy;
    }

    public static void setLogProxy(LogProxy lp) {
        logProxy = lp;
    }

    public static void info(String tag, String msg) {
        // For example, tag "Engine" reaches the proxy as "jd_tts_Engine".
        JDLogProxy.getLogProxy().info(logPrefix + tag, msg);
    }

    public static void error(String tag, String msg) {
        JDLogProxy.getLogProxy().error(logPrefix + tag, msg);
    }

    public static void warn(String tag, String msg) {
        JDLogProxy.getLogProxy().warn(logPrefix + tag, msg);
    }

    public static void debug(String tag, String msg) {
        JDLogProxy.getLogProxy().debug(logPrefix + tag, msg);
    }

    /**
     * 默认日志代理，不输出任何日志
     */
    private static class DefalutLogProxy implements LogProxy {
        @Override
        public void info(String tag, String msg) {
        }

        @Override
        public void error(String tag, String msg) {
        }

        @Override
        public void warn(String tag, String msg) {
        }

        @Override
        public void debug(String tag, String msg) {
        }
    }
}
