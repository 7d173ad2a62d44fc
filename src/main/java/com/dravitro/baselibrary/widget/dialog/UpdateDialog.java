/*
 * Centred two-button dialog whose confirm and cancel buttons each notify the Complete callback
 * passed to the constructor and then close the dialog. The layout is set before the buttons are
 * looked up, because findViewById needs the content view in place.
 */
package com.dravitro.baselibrary.widget.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.container.BaseDialog;

public class UpdateDialog extends BaseDialog {

    /**
     * Must be non-null, since both button handlers call it without a check. Only these two buttons
     * reach it, so closing the dialog any other way reports neither choice.
     */
    private Complete callback;

    public UpdateDialog(Context context, Complete callback) {
        super(context);
        this.callback = callback;
        setContentView(R.layout.layout_update_dialog);
        setGravity(Gravity.CENTER);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Rect parent = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(parent);

        // The transparent background leaves only the layout's own drawing visible.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);

        TextView textView01 = (TextView) findViewById(R.id.t_ok);
        TextView textView02 = (TextView) findViewById(R.id.t_cancel);
        textView01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it still sees the dialog open.
                UpdateDialog.this.callback.confirm();
                dismiss();
            }
        });
        textView02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateDialog.this.callback.cancel();
                dismiss();
            }
        });
    }
}
