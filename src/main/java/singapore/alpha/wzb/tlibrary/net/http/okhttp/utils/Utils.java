/*
 * Forwards getContext to the net package's Utils, giving the okhttp code a local entry point.
 */
package singapore.alpha.wzb.tlibrary.net.http.okhttp.utils;

import android.content.Context;

public class Utils {

    public static Context getContext() {
        return singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext();
    }
}
