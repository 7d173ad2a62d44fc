package com.telvavex.mkyd.ui.clubbb.present;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.PreferencesUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.imsdk.even.MessageEvent;
import com.dravitro.imsdk.even.RefreshEvent;
import com.dravitro.imsdk.model.Message;
import com.dravitro.imsdk.model.MessageFactory;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.clubbb.view.ClubBBView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DeskPopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.QueryBBShelvesResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBaseBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;

/**
 * Presenter of the BB tab: the clubs the user joined, their last IM message and unread count,
 * the header messages and the desk popup. New IM messages reload the list while started.
 */
public class ClubBBPresent extends BasePresenter<ClubBBView> implements Observer {
    private RxAppCompatActivity activity;

    public ClubBBPresent(RxAppCompatActivity activity, ClubBBView view) {
        this.activity = activity;
        attachView(view);
    }

    public void start() {
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    /**
     * A new group message or an IM refresh reloads the list, which reads the last messages again.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof RefreshEvent) {
            if (mvpView != null) {
                mvpView.reLoginImSuccess();
            }
        } else if (data instanceof TIMMessage) {
            TIMConversation from = ((TIMMessage) data).getConversation();
            if (from != null && from.getType() == TIMConversationType.Group) {
                querybibilist();
            }
        }
    }

    /**
     * The stored theme "0" is the day theme, so the button offers the night one.
     */
    public boolean isNightTheme() {
        return TextUtils.equals(PreferencesUtil.getString(PreferencesUtil.PrefKey.KEY_APP_THEME, "0"), "0");
    }

    /**
     * The BB list: header messages and joined clubs. A failure gives the view null.
     */
    public void querybibilist() {
        ApiUtils.querybibilist(activity, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.querybibilistResult((QueryBBShelvesResponse) response);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.querybibilistResult(null);
                }
            }
        });
    }

    /**
     * Reads the last message and unread count of the club's group "H" + clubId.
     */
    public void getClubUnReadMessageNum(String clubId) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            if (mvpView != null) {
                mvpView.getLastMessageFail();
            }
            return;
        }
        final TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, "H" + clubId);
        final TIMConversationExt ext = new TIMConversationExt(conversation);
        ext.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                if (mvpView != null) {
                    mvpView.getLastMessageFail();
                }
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                if (mvpView == null) {
                    return;
                }
                CharSequence summary = "";
                long time = 0;
                if (!messages.isEmpty()) {
                    Message last = MessageFactory.getMessage(messages.get(0));
                    summary = last == null ? "" : last.getSummary();
                    time = messages.get(0).timestamp();
                }
                mvpView.refreshLastMessage(summary, conversation.getPeer(), ext.getUnreadMessageNum(), time, false, false);
            }
        });
    }

    /**
     * Marks the whole group conversation targetId read.
     */
    public void clearClubUnReadMsgNum(String targetId) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, targetId);
        if (conversation != null && !TIMManager.getInstance().getLoginUser().isEmpty()) {
            new TIMConversationExt(conversation).setReadMessage(null, null);
        }
    }

    /**
     * opType "2" pins the club, "1" unpins it.
     */
    public void updatebookshelvestop(final String opType, final QueryBookShelvesResponse.BookShelveslist shelf) {
        ApiUtils.updatebookshelvestop(activity, opType, shelf.getObjectid(), shelf.getType(), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.upDateBookShelvesTop(((QueryBaseBookResponse) response).getBookBaeInfo(), "2".equals(opType), shelf);
                }
            }
        });
    }

    public void exitClub(final QueryBookShelvesResponse.BookShelveslist shelf) {
        ApiUtils.exitClub(activity, shelf.getObjectid(), new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.exitClubSuccess(shelf);
                }
            }
        });
    }

    /**
     * Confirming clears every unread count on the server, then in the view.
     */
    public void showReadAllMessageDialog(Context context) {
        new PromptCenterDialog(context, "全部已读", "本操作将清除当前未读的更新提示，确定进行操作吗？", true, "1", true,
                "确定", "取消", new Complete() {
            @Override
            public void confirm() {
                ApiUtils.modifyusernnreadmsgnum(activity, "1", new DefaultObserver<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mvpView != null) {
                            mvpView.clearAllMessageRead();
                        }
                    }
                });
            }

            @Override
            public void cancel() {
            }
        }).show();
    }

    /**
     * A header message opens its link (a JSON GetUiBean); its count leaves the badge.
     */
    public void onHeaderItemClick(Activity context, QueryBBShelvesResponse.Msg msg) {
        if (msg == null) {
            return;
        }
        if (!TextUtils.isEmpty(msg.getMsgUrl())) {
            GetUiBean bean = new Gson().fromJson(msg.getMsgUrl(), GetUiBean.class);
            if (bean != null) {
                IntentUtil.dispatchGTIntent(context, bean);
            }
        }
        if (msg.getMsgNum() > 0 && mvpView != null) {
            mvpView.setMsgNum("sub", msg.getMsgNum());
        }
        msg.setMsgNum(0);
    }

    /**
     * The footer invites the user to find more clubs in the club square.
     */
    public void onFooterInviteClick() {
        ARouter.getInstance().build("/app/activity/CircleSquare").navigation();
    }

    /**
     * The BB tab's guide shows once.
     */
    public void showGuide() {
        NewbieGuide.with(activity)
                .setLabel("club_bb_guide")
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.guide_club_bb).setEverywhereCancelable(true))
                .show();
    }

    /**
     * The desk popup: with exactly one joined club it is asked for (type "3") at most every three
     * days, with none (type "2") once a day; with more clubs it is not shown.
     */
    public void validateShowClubPopup(QueryBBShelvesResponse response) {
        List<QueryBookShelvesResponse.BookShelveslist> list = response.getJoinClubList();
        if (list == null) {
            return;
        }
        int clubNum = 0;
        for (QueryBookShelvesResponse.BookShelveslist shelf : list) {
            if ("1".equals(shelf.getType())) {
                clubNum++;
            }
        }
        String userId = SPConfig.getUserInfo("userid");
        if (clubNum == 1) {
            long first = SPConfig.getDeskPopup3ConfigByUserId(userId);
            if (first == 0 || TimeUtils.getTimeSpan(TimeUtils.millis2String(first, TimeUtils.format5),
                    TimeUtils.getNowString(TimeUtils.format5), TimeUtils.format5, 86400000) > 2) {
                SPConfig.setDeskPopup3ConfigByUserId(userId, System.currentTimeMillis());
                loadDeskPop("3");
            }
        } else if (clubNum == 0) {
            long first = SPConfig.getDeskPopup1ConfigByUserId(userId);
            if (first == 0 || !TimeUtils.millis2String(first, TimeUtils.format5).equals(TimeUtils.getNowString(TimeUtils.format5))) {
                SPConfig.setDeskPopup1ConfigByUserId(userId, System.currentTimeMillis());
                loadDeskPop("2");
            }
        }
    }

    private void loadDeskPop(String type) {
        ApiUtils.queryDeskPop(activity, type, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.showDeskPop((DeskPopResponse) response);
                }
            }
        });
    }
}
