/*
 * Walks the user through a chain of confirmation prompts for sharing one published post to each
 * platform that static flags have enabled. The flags and the share payload are static, so they are
 * set before check() runs. check() starts the chain. Each prompt either shares through
 * UMShareUtils or is cancelled. Both paths, and every share result, call promptNextShare() again
 * until no flag is left. The shared state is then cleared.
 */
package com.dravitro.baselibrary.share.dynamic;

import android.text.TextUtils;

import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

public class DynamicPublishManage {

    /**
     * Held weakly so a pending chain does not keep the activity alive; it is set to null when the
     * chain ends, which makes later prompts on this instance return at once.
     */
    WeakReference<RxAppCompatActivity> activityRef;
    /**
     * Static, so it is shared by all instances: once it is 1, check() does nothing until
     * resetIsShowing() sets it back to 0.
     */
    public static int isShowing = 0;
    //1：弹框分享  0：不弹框分享
    public static int SHARE_WECHAT_CIRCLE = 0;
    public static int SHARE_QQ_CIRCLE = 0;
    public static int SHARE_SINA = 0;
    /**
     * Payload passed to every share; when empty, promptNextShare() shows nothing.
     */
    public static String shareExt1;

    /**
     * Non-null while a prompt is open, so showSharePrompt() never stacks a second dialog.
     */
    PromptCenterDialog dialog;

    public static void setShareWechatCircle(int share) {
        SHARE_WECHAT_CIRCLE = share;
    }

    public static void setShareQQCircle(int share) {
        SHARE_QQ_CIRCLE = share;
    }

    public static void setShareSina(int share) {
        SHARE_SINA = share;
    }

    public static void setShareExt1(String ext1) {
        shareExt1 = ext1;
    }

    public static void resetIsShowing() {
        isShowing = 0;
    }

    public DynamicPublishManage(RxAppCompatActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static DynamicPublishManage with(RxAppCompatActivity activity) {
        return new DynamicPublishManage(activity);
    }

    public void check() {
        LogUtils.i("DynamicPublish", "isShowing=" + isShowing);
        if (isShowing != 1) {
            promptNextShare();
            // This is set after the chain starts; the chain's end branch has already set it too.
            isShowing = 1;
        }
    }

    private void promptNextShare() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        if (TextUtils.isEmpty(shareExt1)) {
            return;
        }
        LogUtils.i("DynamicPublish", "SHARE_WECHAT_CIRCLE=" + SHARE_WECHAT_CIRCLE + ",SHARE_SINA=" + SHARE_SINA + ",SHARE_QQ_CIRCLE=" + SHARE_QQ_CIRCLE);
        // Each flag is cleared before its prompt, so re-entry moves on. With WeChat and Sina both
        // 1, the first call asks about WeChat, the next asks about Sina, and a third reaches the
        // end branch.
        if (SHARE_WECHAT_CIRCLE == 1) {
            SHARE_WECHAT_CIRCLE = 0;
            showSharePrompt("确定将该动态分享到微信朋友圈吗？", "2", SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (SHARE_SINA == 1) {
            SHARE_SINA = 0;
            showSharePrompt("确定将该动态分享到新浪微博吗？", "0", SHARE_MEDIA.SINA);
        } else if (SHARE_QQ_CIRCLE == 1) {
            SHARE_QQ_CIRCLE = 0;
            showSharePrompt("确定将该动态分享到QQ空间吗？", "5", SHARE_MEDIA.QZONE);
        } else {
            shareExt1 = "";
            SHARE_WECHAT_CIRCLE = SHARE_SINA = SHARE_QQ_CIRCLE = 0;
            isShowing = 1;
            activityRef = null;
        }
    }

    private void showSharePrompt(String message, final String shareType, final SHARE_MEDIA platform) {
        if (dialog == null) {
            dialog = new PromptCenterDialog(activityRef
                    .get(), message, "", "1", new Complete() {
                @Override
                public void confirm() {
                    UMShareUtils.getShareType(activityRef.get(), "28",
                            shareExt1, shareType, platform, null,
                            shareCallback);
                    // Cleared so the next prompt, opened from the share callback, can create its
                    // dialog.
                    dialog = null;
                }

                @Override
                public void cancel() {
                    dialog = null;
                    // Declining one platform goes straight to the next enabled one.
                    promptNextShare();
                }
            });
            dialog.show();
        }
    }

    /**
     * Success, error and cancel all continue the chain, so any share result leads to the next
     * prompt.
     */
    private UMShareUtils.UMShareResultCallBack shareCallback = new UMShareUtils.UMShareResultCallBack() {
        @Override
        public void onUMShareStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onUMShareSuccess(SHARE_MEDIA platform) {
            LogUtils.i("DynamicPublish", "publish分享成功");
            promptNextShare();
        }

        @Override
        public void onUMShareError(SHARE_MEDIA platform, Throwable error) {
            LogUtils.i("DynamicPublish", "publish分享失败");
            promptNextShare();
        }

        @Override
        public void onUMShareCancel(SHARE_MEDIA platform) {
            LogUtils.i("DynamicPublish", "publish分享取消");
            promptNextShare();
        }
    };
}
