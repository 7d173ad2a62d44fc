// Stand-in for PictureSelector's ToastManage (com.luck.picture.lib, a customised 2.x), not served by Maven Central.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastManage {
    public static void s(Context context, String s) {
        Toast.makeText(context.getApplicationContext(), s, Toast.LENGTH_SHORT).show();
    }
}
