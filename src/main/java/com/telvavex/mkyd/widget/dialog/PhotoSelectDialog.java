/*
 * Inflates a full-width bottom sheet with photo, album and cancel entries and a slide animation.
 * The cancel entry dismisses it, as do back and outside touches.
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
import android.widget.TextView;

import com.telvavex.mkyd.R;

public class PhotoSelectDialog extends Dialog implements View.OnClickListener{
    private Activity activity;
    View contentView;
    private TextView photoText;
    private TextView cancelText;
    private TextView albumText;

    public PhotoSelectDialog(@NonNull Activity context) {
        super(context);
        activity=context;
        initDialog(context);
    }

    public void initDialog(Activity context){
        Window window=this.getWindow();
        // requestFeature must run before setContentView, or the framework throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        contentView= LayoutInflater.from(context).inflate(R.layout.layout_setting_photo,null);
        this.setContentView(contentView);


        photoText=(TextView)contentView.findViewById(R.id.t_photo);
        cancelText=(TextView)contentView.findViewById(R.id.t_cancel);
        albumText=(TextView)contentView.findViewById(R.id.t_alum);
        //绑定点击事件
        albumText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        photoText.setOnClickListener(this);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        WindowManager.LayoutParams params=window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect contentViewRect=new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(contentViewRect);
        // The display width makes the sheet span the screen; with bottom gravity and a transparent
        // background it sits on the lower edge.
        params.width=window.getWindowManager().getDefaultDisplay().getWidth();
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    /**
     * desc  显示弹框
     */
    public void showDialog(){
        this.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.t_cancel:
                //取消掉用户选择
                this.dismiss();
                break;
        }
    }

}
