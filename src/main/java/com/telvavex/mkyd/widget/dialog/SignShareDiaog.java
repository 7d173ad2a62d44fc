/*
 * Bottom sheet that shows itself from the constructor, so building one is enough to display it.
 * Each platform button maps to a platform code and a SHARE_MEDIA value and hands them to
 * UMShareUtils.getShareType along with the sign-in share id. Every button, cancel included, then
 * dismisses the sheet.
 */
package com.telvavex.mkyd.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.telvavex.mkyd.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 签到分享: a bottom sheet of share platforms, shown as soon as it is built. A platform shares the
 * sign-in page whose link the server gives for share id "35". The context must be an
 * RxAppCompatActivity.
 */
public class SignShareDiaog extends BaseDialog implements View.OnClickListener {

    /**
     * The same id is sent for every platform; only the platform code and media change.
     */
    private static final String SHARE_ID_SIGN_IN = "35";

    public SignShareDiaog(Context context) {
        super(context, R.style.style_default_slide_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_share);
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_circle).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // Shown last, after the window is sized, so it first appears at full width along the
        // bottom.
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Platform codes of queryShareContent: "1" WeChat, "2" moments, "4" QQ.
        if (id == R.id.tv_share_wechat) {
            share("1", SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.tv_share_circle) {
            share("2", SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.tv_share_qq) {
            share("4", SHARE_MEDIA.QQ);
        }
        // Dismiss runs straight after the share starts; the share call is given the activity, not
        // this dialog, so it can outlive the sheet.
        dismiss();
    }

    private void share(String platformCode, SHARE_MEDIA media) {
        // mContext is cast only here, so a context that is not an RxAppCompatActivity fails at the
        // first platform tap, not at construction.
        UMShareUtils.getShareType((RxAppCompatActivity) mContext, SHARE_ID_SIGN_IN, "", platformCode, media, null);
    }
}
