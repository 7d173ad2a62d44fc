// Stand-in for the e-book engine's Android application class (FBReaderApplication): gives the reader code the
// application context.
package org.geometerplus.android.fbreader;

import android.content.Context;

import com.dravitro.baselibrary.basemvp.CommonApplication;

import singapore.alpha.wzb.tlibrary.net.utils.Utils;

public class FBReaderApplication extends CommonApplication {

    public static Context getContext() {
        return Utils.getContext();
    }
}
