/*
 * A full-width bottom sheet with three choices. Writing a dynamic opens the publish screen with
 * the signed-in user's id, creating a book list navigates by ARouter path, and cancel does
 * nothing; every tap then dismisses the sheet. The style is set in onCreate, the views and
 * listeners in onCreateView, and the window size in onStart.
 */
package com.telvavex.mkyd.widget.dialog.desk;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;

/**
 * 书桌“写”: a bottom sheet to write a dynamic or to create a book list.
 */
public class DeskWriteDialog extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.style_default_slide_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_desk_write, container, false);
        view.findViewById(R.id.tv_write_dynamic).setOnClickListener(this);
        view.findViewById(R.id.tv_write_book_menu).setOnClickListener(this);
        view.findViewById(R.id.tv_write_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width and gravity are set in onStart because the dialog window only exists by then. The
        // result is a sheet that spans the screen width and sits on the bottom edge.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_write_dynamic) {
            // The literal "2", the origin tag and the four empty strings go straight to
            // DynamicPublishActivity.startActivity. The user id is read from SPConfig under
            // "userid".
            DynamicPublishActivity.startActivity(getActivity(), "2", SPConfig.getUserInfo(getActivity(), "userid"),
                    "dynamic_from_main", "", "", "", "");
        } else if (id == R.id.tv_write_book_menu) {
            ARouter.getInstance().build("/app/activity/createBookMenu").navigation();
        }
        // Reached for all three buttons, so cancel needs no branch of its own.
        dismiss();
    }
}
