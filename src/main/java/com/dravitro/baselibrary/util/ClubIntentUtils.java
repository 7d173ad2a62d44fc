/*
 * Looks up a club through ApiUtils.queryclubinfo and, when the reply arrives, opens one of two
 * screens through ARouter. The optional string arguments are unpacked before the request and
 * captured by the anonymous DefaultObserver. That observer routes on success and hands failures
 * back to DefaultObserver's own handling.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubInfoResponse;

public class ClubIntentUtils {
    /**
     * 跳转大厅
     *
     * @param context
     * @param clubId
     * @param position
     * @param selectorTabPosition
     * @param type1 type, userid, nickName, content
     */
    public static void startIntentToClub(Context context, String clubId, int position, int selectorTabPosition, String... type1) {
        // Each optional argument is read by position: type, userid, nickName, content. A missing
        // slot, a null array or an empty string each become "", so callers may pass fewer than
        // four values. For example, passing only "1" gives type "1" and three empty strings.
        String type = type1 != null && type1.length > 0 && !TextUtils.isEmpty(type1[0]) ? type1[0] : "";
        String userid = type1 != null && type1.length > 1 && !TextUtils.isEmpty(type1[1]) ? type1[1] : "";
        String nickName = type1 != null && type1.length > 2 && !TextUtils.isEmpty(type1[2]) ? type1[2] : "";
        String content = type1 != null && type1.length > 3 && !TextUtils.isEmpty(type1[3]) ? type1[3] : "";
        // The context is cast to RxAppCompatActivity, so callers must pass such an activity or a
        // ClassCastException is thrown before any request is sent.
        ApiUtils.queryclubinfo((RxAppCompatActivity) context, clubId, "mine", new DefaultObserver(context) {
            @Override
            public void onFail(BaseResponse response) {
                // The failure response is cast to ClubInfoResponse and passed through
                // failWithResponse, which only forwards it to DefaultObserver.onFail.
                failWithResponse((ClubInfoResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                routeToClub((ClubInfoResponse) response);
            }

            /**
             * 跳转到公会
             * @param response
             */
            public void routeToClub(ClubInfoResponse response) {
                //有帖子类型，就去帖子列表
                //没有帖子类型，去大厅
                if (null != response.getClubInfoMap()) {
                    // A non-empty post type sends the user to CircleDetail with every extra. An
                    // empty post type, like a null map below, opens ClubInfoActivity with only
                    // clubId and position, so selectorTabPosition and the string extras are
                    // dropped.
                    if (TextUtils.isEmpty(response.getClubInfoMap().getPostType())) {
                        ARouter.getInstance().build("/app/activity/ClubInfoActivity")
                                .withString("clubId", clubId)
                                .withInt("position", position)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/app/activity/CircleDetail")
                                .withString("clubId", clubId)
                                .withInt("position", position)
                                .withInt("selectorTabPosition", selectorTabPosition)
                                .withString("type", type)
                                .withString("userid", userid)
                                .withString("nickName", nickName)
                                .withString("content", content)
                                .navigation();
                    }
                } else {
                    ARouter.getInstance().build("/app/activity/ClubInfoActivity")
                            .withString("clubId", clubId)
                            .withInt("position", position)
                            .navigation();
                }

            }

            public void failWithResponse(ClubInfoResponse response) {
                super.onFail(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
