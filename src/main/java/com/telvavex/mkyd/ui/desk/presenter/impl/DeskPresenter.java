/*
 * Manages the desk (bookshelf) screen. It loads and changes the user's reminder settings and
 * decides whether to request a desk popup. Reminder results go to DeskView and are also mirrored
 * into local storage through DeskMsgRemindHelp. The popup logic counts the book clubs on the shelf
 * and reads a per-user timestamp from SPConfig. It then calls loadDeskPop with type "2" or "3"
 * only when that popup's throttle allows, storing the new timestamp before the request is sent.
 */
package com.telvavex.mkyd.ui.desk.presenter.impl;

import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.ui.desk.view.DeskView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DeskPopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMsgRemindResponse;
import singapore.alpha.wzb.tlibrary.net.utils.DeskMsgRemindHelp;

public class DeskPresenter extends BasePresenter<DeskView> {
    /**
     * Serves as the context for API calls, observers and reminder storage.
     */
    private RxAppCompatActivity activity;

    public DeskPresenter(RxAppCompatActivity activity, DeskView mView) {
        attachView(mView);
        this.activity = activity;
    }

    public void querymsgremind() {
        ApiUtils.querymsgremind(activity, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleRemind((QueryMsgRemindResponse) response);
            }

            // The remind map is saved only while a view is attached, right after the view receives
            // the response.
            public void handleRemind(QueryMsgRemindResponse response) {
                if (mvpView != null) {
                    mvpView.queryMsgRemindResult(response);
                    DeskMsgRemindHelp.saveDeskMsgRemind(activity, response.getShelvesRemindMap());
                }

            }
        });
    }

    /**
     * Callers pass one or more settings; empty ones are left out of the request and out of local
     * storage.
     */
    public void modifymsgremind(final String serialRemind, final String msgRemind, final String fastInRead) {
        String params = buildRemindJson(serialRemind, msgRemind, fastInRead);
        // The JSON text is run through Utils.encodeString before being sent as the msgjson
        // parameter.
        String msgjson = Utils.encodeString(params);
        ApiUtils.modifymsgremind(activity, msgjson, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // type and msg end up describing the last non-empty setting in the order serial
                // (0), msg (1), fastInRead (2). For example, msgRemind "a" with fastInRead "b"
                // gives type 2 and msg "b". If all three are empty, the view gets type 0 and null.
                int type = 0;
                String msg = null;
                if (!TextUtils.isEmpty(serialRemind)) {
                    msg = serialRemind;
                    DeskMsgRemindHelp.editDeskMsgRemind(activity, "serialRemind", serialRemind);
                }
                if (!TextUtils.isEmpty(msgRemind)) {
                    type = 1;
                    msg = msgRemind;
                    DeskMsgRemindHelp.editDeskMsgRemind(activity, "msgRemind", msgRemind);
                }
                if (!TextUtils.isEmpty(fastInRead)) {
                    type = 2;
                    msg = fastInRead;
                    DeskMsgRemindHelp.editDeskMsgRemind(activity, "fastInRead", fastInRead);
                }
                if (mvpView != null) {
                    mvpView.msgRemindResult(type, msg);
                }

            }
        });
    }

    /**
     * Only non-empty values become keys, so three empty arguments produce "{}".
     */
    private String buildRemindJson(String serialRemind, String msgRemind, String fastInRead) {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(serialRemind)) {
                json.put("serialRemind", serialRemind);
            }
            if (!TextUtils.isEmpty(msgRemind)) {
                json.put("msgRemind", msgRemind);
            }
            if (!TextUtils.isEmpty(fastInRead)) {
                json.put("fastInRead", fastInRead);
            }
        } catch (JSONException e) {
            // On a JSONException the keys added so far are kept, and that partial object is still
            // returned.
            e.printStackTrace();
        }


        return json.toString();
    }

    /**
     * 处理pop弹框显示的逻辑
     */
    public void validateShowClubPopup(QueryBookShelvesResponse response) {

        // An empty or missing shelf list returns early, so neither popup type is requested.
        List<QueryBookShelvesResponse.BookShelveslist> bookShelveslists = response.getBookShelveslist();
        if (bookShelveslists == null || bookShelveslists.size() == 0) {
            return;
        }
        // Only shelf entries of type "2" are counted. Two or more clubs match neither branch
        // below, so no popup is requested.
        int clubNum = 0;
        for (int i = 0; i < bookShelveslists.size(); i++) {
            switch (bookShelveslists.get(i).getType()) {
                case "2"://书会
                    clubNum++;
                    break;
            }
        }
        LogUtils.i("DeskPop", "clubCount=" + clubNum);
        if (clubNum == 1) {
            //只加入了一个书会
            long deskPopup3_dayFirstTime = SPConfig.getDeskPopup3ConfigByUserId(SPConfig.getUserInfo("userid"));
            LogUtils.i("DeskPop", "已加入：popup_dayFirstTime=" + deskPopup3_dayFirstTime);
            // A stored value of 0 means this popup has never been requested for this user, so it
            // is requested at once.
            if (deskPopup3_dayFirstTime == 0) {
                LogUtils.i("DeskPop", "加入书会：没有请求过书桌pop");
                // The timestamp is saved before the request is sent, so a failed request still
                // counts toward the throttle.
                SPConfig.setDeskPopup3ConfigByUserId(SPConfig.getUserInfo("userid"), System.currentTimeMillis());
                loadDeskPop("3");
            } else {
                String dayFirstTimeFormatString = TimeUtils.millis2String(deskPopup3_dayFirstTime, TimeUtils.format5);
                String nowDate = TimeUtils.getNowString(TimeUtils.format5);
                // 以天为单位计算间隔
                long span = TimeUtils.getTimeSpan(dayFirstTimeFormatString, nowDate, TimeUtils.format5, 86400000);

                LogUtils.i("DeskPop", "加入书会：请求书桌pop_span=" + span);
                // The span is measured in units of 86400000 ms, one day. A stored time 3 days ago
                // gives span 3 and triggers the popup, while 2 days ago gives span 2 and does
                // nothing.
                if (span > 2) {
                    //已经过了三天
                    SPConfig.setDeskPopup3ConfigByUserId(SPConfig.getUserInfo("userid"), System.currentTimeMillis());
                    loadDeskPop("3");
                }
            }

        } else if (clubNum == 0) {
            //一次也没加入过
            long deskPopup1_dayFirstTime = SPConfig.getDeskPopup1ConfigByUserId(SPConfig.getUserInfo("userid"));
            LogUtils.i("DeskPop", "未加入：popup_dayFirstTime=" + deskPopup1_dayFirstTime);
            if (deskPopup1_dayFirstTime == 0) {
                LogUtils.i("DeskPop", "未加入书会：没有请求过书桌pop");
                SPConfig.setDeskPopup1ConfigByUserId(SPConfig.getUserInfo("userid"), System.currentTimeMillis());
                loadDeskPop("2");

            } else {
                String dayFirstTimeFormat = TimeUtils.millis2String(deskPopup1_dayFirstTime, TimeUtils.format5);
                String currentDateFormat = TimeUtils.getNowString(TimeUtils.format5);
                LogUtils.i("DeskPop", "未加入书会：缓存时间=" + dayFirstTimeFormat + "，当前时间=" + currentDateFormat);
                // The two format5 strings are compared directly, so the popup fires again as soon
                // as the current formatted time differs from the stored one.
                if (!dayFirstTimeFormat.equals(currentDateFormat)) {
                    //当天还没有请求过
                    SPConfig.setDeskPopup1ConfigByUserId(SPConfig.getUserInfo("userid"), System.currentTimeMillis());
                    loadDeskPop("2");
                }
            }
        }
    }

    /**
     * 2 加入书会前访问书桌pop， 3 加入书会后访问书桌pop
     */
    private void loadDeskPop(String type) {
        // Only success is handled, so a failed popup request shows nothing. The stored timestamp
        // has already been updated by then.
        ApiUtils.queryDeskPop(activity, type, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleDeskPop((DeskPopResponse) response);
            }

            public void handleDeskPop(DeskPopResponse response) {
                if (mvpView != null) {
                    mvpView.showDeskPop(response);

                }

            }
        });
    }

}
