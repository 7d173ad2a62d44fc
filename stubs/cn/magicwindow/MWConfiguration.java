package cn.magicwindow;

import android.content.Context;

/** Stand-in for the MagicWindow deep-link SDK (not served): SDK settings. */
public class MWConfiguration {
    private boolean logEnable;

    public MWConfiguration(Context context) {
    }

    public MWConfiguration setLogEnable(boolean enable) {
        this.logEnable = enable;
        return this;
    }
}
