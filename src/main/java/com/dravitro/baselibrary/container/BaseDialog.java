/*
 * A thin Dialog base that stores the Context it was built with. Subclasses reach it through
 * mContext, or cast it back to an activity with getActivity.
 */
package com.dravitro.baselibrary.container;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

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

    /**
     * Places the window (Gravity.BOTTOM, Gravity.CENTER, ...) across the screen's width.
     */
    public void setGravity(int gravity) {
        Window window = getWindow();
        // Setting the width to MATCH_PARENT stretches the dialog across the screen; the attributes
        // must be written back with setAttributes to take effect.
        window.setGravity(gravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * The activity the dialog was created with.
     */
    public RxAppCompatActivity getActivity() {
        // The cast throws ClassCastException if the dialog was created with any other kind of
        // Context.
        return (RxAppCompatActivity) mContext;
    }
}
