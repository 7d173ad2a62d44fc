/*
 * Sends club membership and settings requests for one activity and reports each outcome to the
 * attached CircleSettingView. Each public method starts one ApiUtils call with a DefaultObserver
 * bound to the stored activity. Callbacks check mvpView for null before touching it, so results
 * that arrive with no view attached are dropped. Joining, or leaving successfully, also posts a
 * NotifyDeskEven on the default EventBus. Four of the calls override only onSuccess and leave
 * failures to the base observer.
 */
package com.telvavex.mkyd.ui.circle.present;

import android.text.TextUtils;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.view.CircleSettingView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.geometerplus.android.fanleui.even.NotifyDeskEven;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.JoinClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;

public class CircleSettingPresent extends BasePresenter<CircleSettingView>{
    /**
     * Serves as the lifecycle owner passed to ApiUtils, as the context of every observer, and as
     * the host of the guide.
     */
    private RxAppCompatActivity activity;

    public CircleSettingPresent(RxAppCompatActivity rxAppCompatActivity) {
        this.activity=rxAppCompatActivity;
    }

    /**
     * 查询俱乐部成员
     * @param strClubId
     * @param page
     */
    public void queryClubMember(String strClubId, final int page) {
        // The page is sent as a decimal string; on failure the view receives a null list and a
        // count of 0, which it has to handle.
        ApiUtils.queryClubMember(activity, strClubId, String.valueOf(page), new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse t) {
                ReadingClubMemberResponse clubMemberResponse= (ReadingClubMemberResponse) t;
                mhandleFail(clubMemberResponse);
            }

            @Override
            public void onSuccess(BaseResponse t) {
                ReadingClubMemberResponse clubMemberResponse= (ReadingClubMemberResponse) t;
                mhandleSuccess(clubMemberResponse);
            }

            public void mhandleSuccess(ReadingClubMemberResponse clubMemberResponse) {
                if (mvpView != null) {
                    mvpView.setQueryClubMemberResult(clubMemberResponse.clubMemberList,clubMemberResponse.memberNum);
                }
            }

            public void mhandleFail(ReadingClubMemberResponse clubMemberResponse) {
                if (mvpView != null) {
                    mvpView.setQueryClubMemberResult(null,0);
                }
            }
        });
    }


    /**
     * 退出俱乐部
     * @param strClubId
     */
    public void exitClub(String strClubId) {
        // On success the desk event is posted even when no view is attached.
        ApiUtils.exitClub(activity, strClubId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse t) {
                if (mvpView != null) {
                    mvpView.exitClubREsult(true);
                }
                EventBus.getDefault().post(new NotifyDeskEven());
            }

            @Override
            public void onFail(BaseResponse t) {
                // Base failure handling runs before the view is told that leaving failed.
                super.onFail(t);
                if (mvpView != null) {
                    mvpView.exitClubREsult(false);
                }
            }
        });
    }

    /**
     * 加入俱乐部接口
     * @param strClubId
     */
    public void joinClub(String strClubId) {
        // Besides plain success, the failure path treats two server codes specially, so a rejected
        // response can still count as joined.
        ApiUtils.joinclub(activity, strClubId, new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse t) {
                JoinClubResponse clubMemberResponse= (JoinClubResponse) t;
                mhandleFail(clubMemberResponse);
            }

            @Override
            public void onSuccess(BaseResponse t) {
                JoinClubResponse clubMemberResponse= (JoinClubResponse) t;
                mhandleSuccess(clubMemberResponse);
            }

            public void mhandleSuccess(JoinClubResponse clubMemberResponse) {
                if (mvpView != null) {
                    mvpView.joinClubresult(true,false);
                }
                //通知首页刷新我的桌子
                EventBus.getDefault().post(new NotifyDeskEven());
            }

            // A null response leaves this handler doing nothing, so the view gets no result at
            // all.
            public void mhandleFail(JoinClubResponse clubMemberResponse) {
                if(clubMemberResponse!=null){
                    // Already being a member counts as success; here the desk event is posted
                    // before the view is told, the reverse of the order in mhandleSuccess.
                    if(clubMemberResponse.getCode()==DefaultObserver.StatusCode.CLUBMEMBER.getCode()){
                        //通知首页刷新我的桌子
                        EventBus.getDefault().post(new NotifyDeskEven());
                        if (mvpView != null) {
                            mvpView.joinClubresult(true,false);
                        }
                    }else if(clubMemberResponse.getCode()==DefaultObserver.StatusCode.JOIN_CLUB_NEED_VERIFY.getCode()){
                        if (mvpView != null) {
                            mvpView.showJoinConfirmDialog();
                        }
                    }else {
                        // Every other code goes through the base failure handling and reports
                        // false.
                        super.onFail(clubMemberResponse);
                        if (mvpView != null) {
                            mvpView.joinClubresult(false,false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 修改俱乐部的发言权限
     * @param strClubId
     * @param msg
     */
    public void modifyclubforbidmsg(String strClubId, final String msg) {
        // Only success reaches the view, which gets msg echoed back so it can reflect the new
        // setting.
        ApiUtils.modifyclubforbidmsg(activity, strClubId, msg, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse t) {
                if (mvpView != null) {
                    mvpView.reportForbidResult(true,msg);
                }
            }
        });
    }

    /**
     * 解散俱乐部
     * @param strClubId
     */
    public void dissolveClub(String strClubId) {
        ApiUtils.dissolveClub(activity, strClubId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse t) {
                if (mvpView != null) {
                    mvpView.dissolveClub(true);
                }
            }
        });
    }

    /**
     * 修改俱乐部信息
     * @param strClubId
     * @param verify
     */
    public void modifyClubInfo(String strClubId, final String verify) {
        // The request body is built before the call; verify is echoed back to the view on success.
        ApiUtils.modifyClub(activity, strClubId, buildVerifyJson(verify), new DefaultObserver<BaseResponse>(activity) {

            @Override
            public void onSuccess(BaseResponse t) {
                if (mvpView != null) {
                    mvpView.modifyVerifyResult(verify);
                }
            }
        });
    }

    /**
     * Returns "{}" when verify is null or empty, and otherwise a one-key object such as
     * {"verify":"1"}.
     */
    private String buildVerifyJson(String verify) {
        JSONObject keyValueMap=new JSONObject();
        try {
            if(!TextUtils.isEmpty(verify)){
                keyValueMap.put("verify",verify);
            }
        } catch (JSONException e) {
            // JSONException is a checked exception; the object built so far is returned either
            // way.
            e.printStackTrace();
        }
        return keyValueMap.toString();
    }

    public void operateclubverifymsg(String strMsgId, String strClubId) {
        // Sends the "add" operation with an empty last argument. The toast on success is the only
        // feedback, since no view callback is made.
        ApiUtils.operateclubverifymsg(activity, strClubId, "add", strMsgId, "", new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse t) {
                ToastUtils.showShort(R.string.apply_join_club);
            }
        });
    }

    public void showGuideView(){
        // The "club_set_guide" label identifies this guide to NewbieGuide. The background
        // 0xB3000000 is black at alpha 0xB3, about 70% opacity.
        NewbieGuide.with(activity)
                .setLabel("club_set_guide")
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.view_circle_setting_guide)
                        .setBackgroundColor(0xB3000000))
                .show();
    }
}
