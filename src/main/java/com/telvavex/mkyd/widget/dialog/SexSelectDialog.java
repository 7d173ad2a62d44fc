/*
 * Shows a bottom-sheet choice between two rows, coded 1 for the boy row and 2 for the girl row,
 * and reports the tapped code through SelectSexCallBackListener. Marks over each row show the
 * current choice, set by the caller through setSelectSex; tapping a row does not move them. Cancel
 * dismisses, while a choice leaves the dialog open.
 */
package com.telvavex.mkyd.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvavex.mkyd.R;

/**
 * 选择性别
 */
public class SexSelectDialog extends Dialog implements View.OnClickListener {

    View contentView;
    private Activity activity;
    private ImageView boyImage,girlImage;
    private RelativeLayout boyLayout,girlLayout,cancelLayout;
    SelectSexCallBackListener sexListener;
    /**
     * 构造函数
     *
     * @param context
     */
    public SexSelectDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
        initDialog(activity);
    }

    public void initDialog(Activity activity) {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_setting_sex, null);
        setContentView(contentView);

        boyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_boy);
        girlLayout = (RelativeLayout) contentView.findViewById(R.id.rl_girl);
        cancelLayout = (RelativeLayout) contentView.findViewById(R.id.rl_cancel);
        boyImage = (ImageView) contentView.findViewById(R.id.img_boy);
        girlImage = (ImageView) contentView.findViewById(R.id.img_girl);
        // Both marks start hidden, so nothing looks chosen until setSelectSex runs.
        boyImage.setVisibility(View.GONE);
        girlImage.setVisibility(View.GONE);
        boyLayout.setOnClickListener(this);
        girlLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Full display width at the bottom with animation and a transparent background, all
        // applied by setAttributes at the end.
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        //设置动画
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
    }

    /**
     * Uses the same codes as the callback: 1 shows the boy mark, 2 shows the girl mark, and any
     * other value, such as 0, hides both.
     */
    public void setSelectSex(int selected){
        boyImage.setVisibility(selected == 1 ? View.VISIBLE:View.GONE);
        girlImage.setVisibility(selected == 2 ? View.VISIBLE:View.GONE);
    }
    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Sends the code only; no mark changes and the dialog stays open.
            case R.id.rl_girl:
                if (sexListener != null){
                    sexListener.selectSex(2);
                }
                break;
            case R.id.rl_boy:
                if (sexListener != null){
                    sexListener.selectSex(1);
                }
                break;
            case R.id.rl_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Sets the sex listener despite its name; the last call wins.
     */
    public void setSelectTimeCallBackListener(SelectSexCallBackListener listener) {
        this.sexListener = listener;
    }

    /*
    自定义接口，在点击事件的时候触发回调
     */
    public interface SelectSexCallBackListener {
        void selectSex(int sex);
    }
}
