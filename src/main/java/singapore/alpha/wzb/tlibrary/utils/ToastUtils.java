/*
 * Shows msg as a short Toast; call it from the main thread.
 */
package singapore.alpha.wzb.tlibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
