/*
 * Lets the app supply the sink for the speech SDK's log lines, with one method per severity, each
 * taking a tag and a message.
 */
package com.ixnorel.tts;

/**
 * Where the speech SDK's log goes (JDLogProxy.setLogProxy); by default nowhere.
 */
public interface LogProxy {
    void info(String tag, String msg);

    void error(String tag, String msg);

    void warn(String tag, String msg);

    void debug(String tag, String msg);
}
