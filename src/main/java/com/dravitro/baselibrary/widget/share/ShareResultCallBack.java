/*
 * Callback set for a share flow, keyed by SHARE_MEDIA platform: start, cancel, error with its
 * Throwable, a report string, and two success variants, one of which also carries the share record
 * id.
 */
package com.dravitro.baselibrary.widget.share;

import com.dravitro.baselibrary.util.UMShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果回调，可直接交给分享弹窗（MyShareDialog.setUmShareResultCallBack）
 */
public interface ShareResultCallBack extends UMShareUtils.UMShareResultCallBack {

    /**
     * 分享成功
     *
     * @param shareid 分享记录id
     */
    void onUMShareSuccess(SHARE_MEDIA platform, String shareid);

    void onUMShareReport(String report);

    void onUMShareStart(SHARE_MEDIA platform);

    void onUMShareSuccess(SHARE_MEDIA platform);

    void onUMShareError(SHARE_MEDIA platform, Throwable t);

    void onUMShareCancel(SHARE_MEDIA platform);
}
