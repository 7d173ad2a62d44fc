package com.ixnorel.tts;

public class JDLogProxy {

    private static LogProxy logProxy;

    private static final String logPrefix;

    static {
        // Prepended to every tag, so "TTSFilePlayer" is logged as "jd_tts_TTSFilePlayer".
        logPrefix = "jd_tts_";
    }

    public JDLogProxy() {
    }

    /**
     * Lazily installs a default that discards everything, so nothing is logged until setLogProxy
     * is called.
     */
    public static LogProxy getLogProxy() {
        if (null == logProxy) {
            logProxy = new DefalutLogProxy();
        }
        return logProxy;
    }

    /**
     * Passing null falls back to the silent default on the next log call.
     */
    public static void setLogProxy(LogProxy lp) {
        logProxy = lp;
    }

    public static void info(String tag, String msg) {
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
