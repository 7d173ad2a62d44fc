package com.dravitro.baselibrary.container;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog base that keeps the context it was created with for its subclasses.
 */
public class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }
}
