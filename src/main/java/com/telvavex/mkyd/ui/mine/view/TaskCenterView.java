/*
 * TaskCenterPresenter passes the model's error text as the tag on failure, so any tag other than
 * "load_success" comes with null data. The sign-in status has no tag: it is delivered only on
 * success.
 */
package com.telvavex.mkyd.ui.mine.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardResultResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.GetRewardListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;

/**
 * The task center's lottery and sign-in. tag is "load_success", or "load_null"/"load_fail" with
 * null data.
 */
public interface TaskCenterView {
    void setRewardList(List<GetRewardListResponse.ListEntry> list, String tag, GetRewardListResponse entity);

    void setRewardResult(RewardResultResponse entity, String tag);

    void setSignInStatusResult(SignInStatusResponse response);
}
