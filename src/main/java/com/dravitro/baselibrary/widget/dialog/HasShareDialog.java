/*
 * Shows a centered confirm dialog and, on confirm, reports to a RequestCallBack<String>. It calls
 * beforeRequest first, then either success("") directly or, when sharing is required, waits for
 * the share dialog's result. The dialog registers itself as that share dialog's
 * ShareResultCallBack, so only the record-id success, error and cancel events reach the callback;
 * the other share events are ignored. Pressing cancel just closes the dialog and tells the
 * callback nothing.
 */
package com.dravitro.baselibrary.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.share.ShareResultCallBack;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 补签确认弹窗。需要分享时，确认后打开分享面板，分享成功把分享记录id交给回调（补签请求要带上它）；
 * 不需要分享时，确认即回调空记录id。
 */
public class HasShareDialog extends Dialog implements View.OnClickListener, ShareResultCallBack {

    /**
     * 补签分享的分享类型
     */
    private static final String SHARE_ID_RESIGN = "17";

    private final Activity activity;
    private final boolean needShare;
    private final RequestCallBack<String> callBack;

    /**
     * The window feature is requested before setContentView, which Android requires. Width is
     * forced to MATCH_PARENT and the window background made transparent, so the inflated layout
     * supplies the visible frame.
     */
    public HasShareDialog(Activity activity, CharSequence content, boolean needShare, RequestCallBack<String> callBack) {
        super(activity, R.style.style_default_dialog);
        this.activity = activity;
        this.needShare = needShare;
        this.callBack = callBack;
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_has_share_dialog, null);
        setContentView(view);
        TextView contentText = view.findViewById(R.id.t_content);
        TextView okText = view.findViewById(R.id.t_ok);
        TextView cancelText = view.findViewById(R.id.t_cancel);
        contentText.setText(content);
        okText.setText(needShare ? "立即分享" : "确定");
        okText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before branching, so the share panel opens with this dialog already gone.
        dismiss();
        if (v.getId() != R.id.t_ok) {
            return;
        }
        if (callBack != null) {
            // beforeRequest runs on both paths, before the share panel opens or before the
            // immediate success.
            callBack.beforeRequest();
        }
        if (needShare) {
            MyShareDialog shareDialog = new MyShareDialog(activity);
            shareDialog.setUmShareResultCallBack(this);
            shareDialog.show(ShareConfig.Builder().setShareid(SHARE_ID_RESIGN).setExt1(""));
        } else if (callBack != null) {
            callBack.success("");
        }
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA platform, String shareRecordId) {
        // Only this overload, which carries the share record id, completes the flow; the
        // platform-only onUMShareSuccess below is left empty.
        if (callBack != null) {
            callBack.success(shareRecordId);
        }
    }

    @Override
    public void onUMShareReport(String report) {
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA platform) {
    }

    @Override
    public void onUMShareError(SHARE_MEDIA platform, Throwable t) {
        if (callBack != null) {
            // A null throwable gets a fixed failure message instead of its getMessage().
            callBack.onError(t == null ? "分享失败" : t.getMessage());
        }
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA platform) {
        if (callBack != null) {
            // Cancelling the share is reported through onError, the same path as a share failure.
            callBack.onError("分享已取消");
        }
    }
}
