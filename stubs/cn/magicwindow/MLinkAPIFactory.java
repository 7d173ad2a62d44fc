package cn.magicwindow;

import android.content.Context;

/** Stand-in for the MagicWindow deep-link SDK: hands out the MLink router. */
public class MLinkAPIFactory {
    public static MLink createAPI(Context context) {
        return MLink.getInstance(context);
    }
}
