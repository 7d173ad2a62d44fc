/*
 * Shows one category of task-center tasks in a list and runs what happens when a task's action or
 * claim button is tapped. The host TaskCenterActivity passes the list in the fragment arguments,
 * and the adapter calls goFinishTask or getTaskReward. Those methods start navigation, a share
 * dialog, a reward video or a presenter request. The presenter answers through the set...Result
 * methods, which show a TaskSuccessDialog or RedPacketShareDialog and ask the activity to reload
 * through initTaskData. Fields such as pendingTaskId, luckResponse, tipContent and adWatched carry
 * state from a request to its later callback, so each flow relies on its own steps running in the
 * order it starts them.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.adlibrary.domain.ADResult;
import com.dravitro.adlibrary.listener.IPlugVideoADCallBack;
import com.dravitro.adlibrary.manager.ADPlugManager;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.dialog.RedPacketShareDialog;
import com.dravitro.baselibrary.widget.share.ShareResultCallBack;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.LoginThirdEvent;
import com.telvavex.mkyd.ui.mine.activity.BindPhoneActivity;
import com.telvavex.mkyd.ui.mine.activity.TaskCenterActivity;
import com.telvavex.mkyd.ui.mine.activity.UserInfoSettingActivity;
import com.telvavex.mkyd.ui.mine.adapter.TaskSystemAdapter;
import com.telvavex.mkyd.ui.mine.contract.TaskCenterContract;
import com.telvavex.mkyd.ui.mine.presenter.TaskSystemPresenter;
import com.telvavex.mkyd.widget.dialog.TaskSuccessDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskBaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.utils.Utils;

/**
 * Plays three roles: list view for the task presenter, click listener for its adapter, and
 * receiver of share results from both the share dialog and the red-packet dialogs.
 */
public class TaskCenterFragment extends BaseRecyclerFragment<TaskSystemPresenter, TaskSystemAdapter, TaskBaseResponse> implements
        ShareResultCallBack, TaskSystemAdapter.TaskSystemClickListener, TaskCenterContract.View<List<TaskBaseResponse>> {
    /**
     * Set in onAttach by casting the context, so the fragment can only be attached to a
     * TaskCenterActivity; any other host throws ClassCastException there.
     */
    private TaskCenterActivity activity;
    /**
     * Tasks of this category, read from the "data" argument and handed to the adapter once in
     * onActivityCreated; this fragment never reloads the field.
     */
    private ArrayList<TaskBaseResponse> taskList;
    private MyShareDialog shareDialog;
    /**
     * Index of the list item whose flow was last started, written by the bind-phone, day-video and
     * reward paths.
     */
    private int position;
    /**
     * Footer text for success dialogs. It is set from a red-packet response's nextShowContent or
     * rebuilt for draw rewards, so a dialog that does not set it shows whatever the last flow left
     * here.
     */
    private String tipContent;
    /**
     * Last lucky red-packet response. setAdVideoRewardResult reopens its dialog after the video,
     * with showAd cleared.
     */
    private LuckHongBaoResponse luckResponse;
    private RedPacketShareDialog redPacketDialog;
    /**
     * Set to true only by onADComplete and reset before each ad load, so closing a video before it
     * completes sends no reward request.
     */
    private boolean adWatched;
    /**
     * Kept in a field so the confirm callback can dismiss the dialog it belongs to.
     */
    PromptCenterDialog promptDialog;
    /**
     * Category of the tasks shown here. The value "3" sends both task actions and reward claims to
     * the club flows instead of the taskId switch.
     */
    private String categoryId;
    /**
     * 分享成功后执行领取分享后奖励操作
     */
    private String pendingTaskId;
    /**
     * Only one success dialog is tracked. dismissSuccessDialog closes and clears it before most
     * result handlers create a new one.
     */
    private TaskSuccessDialog successDialog;
    /**
     * 每日看视频任务ID
     */
    private String dayVideoTaskId;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (TaskCenterActivity) context;
    }

    /**
     * Fills the adapter from the arguments and turns off both pull-to-refresh and load-more, since
     * the whole list arrives at once.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Matched by unregister in onDestroyView. EventBus throws if the same subscriber registers
        // twice, so the two calls must stay paired across view recreation.
        EventBus.getDefault().register(this);
        // getArguments() must be non-null and hold a "data" parcelable list and an "id" string; a
        // missing bundle throws NullPointerException here.
        taskList = getArguments().getParcelableArrayList("data");
        categoryId = getArguments().getString("id");
        initShareDialog();
        mAdapter.setNewData(taskList);
        setEnableRefresh(false);
        canLoadMore(LoadMore.DISABLE);
    }

    /**
     * The dialog reports results back to this fragment, which lets onUMShareSuccess claim the
     * pending share reward.
     */
    private void initShareDialog() {
        shareDialog = new MyShareDialog(activity);
        shareDialog.setUmShareResultCallBack(this);
    }

    @Override
    protected TaskSystemAdapter generateAdapter(Context context) {
        return new TaskSystemAdapter(context, this);
    }

    @Override
    protected TaskSystemPresenter providePresenter(Context context) {
        return new TaskSystemPresenter(context, this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Dismissed on pause so the dialog is not left showing while the fragment is paused.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * In category "3" the club flow runs; otherwise the action is chosen by taskId. The
     * luckhongbao2 task has no action here and is handled only through getTaskReward.
     */
    @Override
    public void goFinishTask(int position, TaskBaseResponse response) {
        if ("3".equals(categoryId)) {
            //已加入会馆
            if (!activity.mTaskSystemResponse.hasClub) {
                activity.showAddClubDialog();
            } else {
                getPresenter().queryJoinClubList();
            }
        } else if (!response.taskId.equals("luckhongbao2")) {
            switch (response.taskId) {
                case "daydraw":
                    activity.setExpanded(true);
                    break;
                case "readtime":
                    // DESK_ISEMPTY chooses which main tab the MainEvent selects: the book store
                    // when the desk is empty, the desk otherwise. The task center then closes.
                    if (AppConstants.DESK_ISEMPTY) {
                        EventBus.getDefault().post(new MainEvent(IntentConstant.BOOK_STORE_POSITION, "select_fragment"));
                    } else {
                        EventBus.getDefault().post(new MainEvent(IntentConstant.DESK_POSITION, "select_fragment"));
                    }
                    activity.finish();
                    break;
                case "new-share-phone":
                    // No reward is claimed here. It is requested when a "phone" LoginThirdEvent
                    // with message "success" reaches onMainEventBus after binding.
                    this.position = position;
                    Intent intent = new Intent(getContext(), BindPhoneActivity.class);
                    intent.putExtra("fromType", "bindPhone");
                    startActivity(intent);
                    break;
                case "login-read-one":
                case "login-read-two":
                case "login-read-three":
                    EventBus.getDefault().post(new MainEvent(IntentConstant.DESK_POSITION, "select_fragment"));
                    activity.finish();
                    break;
                case "day-video":
                    // The video ad is loaded first. The reward is requested only after the video
                    // completes and is then closed.
                    loadDayVideoAd(response.taskId);
                    this.position = position;
                    break;
                case "person_info":
                    UserInfoSettingActivity.startActivity(getActivity());
                    break;
                case "new_book_menu":
                    ARouter.getInstance().build("/app/activity/createBookMenu").navigation();
                    break;
                default:
                    // Fallback for all other ids. An appScheme JSON is parsed into a GetUiBean and
                    // dispatched; else a shareId opens the share dialog with this task pending;
                    // else a toast asks for server configuration.
                    if (!TextUtils.isEmpty(response.appScheme)) {
                        // Gson throws JsonSyntaxException on malformed appScheme JSON, and nothing
                        // here catches it.
                        GetUiBean getUiBean = new Gson().fromJson(response.appScheme, GetUiBean.class);
                        IntentUtil.dispatchGTIntent(activity, getUiBean);
                    } else if (!TextUtils.isEmpty(response.shareId)) {
                        // onUMShareSuccess checks this id. Only shareincome2 and luckhongbao2 lead
                        // to a reward request, so other share tasks get no request from that
                        // callback.
                        pendingTaskId = response.taskId;
                        // Static state of UMShareUtils set before the dialog opens, so any later
                        // share flow overwrites it.
                        UMShareUtils.shareCompareId = response.shareId;
                        if (shareDialog != null) {
                            shareDialog.show(ShareConfig.Builder()
                                    .setShareid(response.shareId)
                                    .setExt1(response.ext1));
                        }
                    } else {
                        ToastUtils.showShort("请服务器配置appScheme");
                    }
                    break;
            }
        }

    }


    @Override
    public void setJoinClubListResult(List<QueryminejoinclublistResponse.JoinClubListEntity> joinClubLists) {
        // Null or empty lists do nothing. One club opens its detail page with position -1; two or
        // more switch the main screen to the BB_POSITION tab and close the task center.
        if (joinClubLists != null && joinClubLists.size() > 0) {
            if (joinClubLists.size() == 1) {
                ARouter.getInstance().build("/app/activity/CircleDetail").withString("clubId",
                        joinClubLists.get(0).getClubid()).withInt("position", -1).withBoolean("isShowAction",true).navigation();
            } else {
                //多个会馆，进圈子列表
                EventBus.getDefault().post(new MainEvent(IntentConstant.BB_POSITION, "select_fragment"));
                activity.finish();
            }

        }
    }

    /**
     * Only a "phone" event whose message is "success" has an effect: it claims the new-share-phone
     * reward started in goFinishTask. The weixin, qq and weibo types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(LoginThirdEvent loginThirdEvent) {
        String type = loginThirdEvent.getType();
        // A switch on a String throws NullPointerException if getType() returns null.
        switch (type) {
            case "phone":
                LogUtils.e("zjz", "绑定手机成功");
                if ("success".equals(loginThirdEvent.getMsg())) {
                    requestTaskRewardById("new-share-phone");
                }
                break;
            case "weixin":
                break;
            case "qq":
                break;
            case "weibo":
                break;
        }
    }


    /**
     * Category "3" goes to the club reward. luckhongbao2 first asks the presenter to open the red
     * packet, whose answer reaches openLuckRedPacketRewardResult. Every other task goes straight
     * to handleTaskReward with no red-packet response.
     */
    @Override
    public void getTaskReward(int position, TaskBaseResponse response) {
        if ("3".equals(categoryId)) {
            requestClubTaskReward(response);
        } else {
            if (response.taskId.equals("luckhongbao2")) {
                getPresenter().openLuckRedPacketReward(position, response);
            } else {
                handleTaskReward(position, response, null);
            }
        }

    }


    private void requestClubTaskReward(TaskBaseResponse response) {
        // Only the readBook, recommendRead and challenge club tasks send a request. Other club
        // task ids are ignored without feedback.
        if (response.taskId.equals("readBook") || response.taskId.equals("recommendRead") || response.taskId.equals("challenge")) {
            getPresenter().getClubTaskReward(response.taskId);
        }
    }


    @Override
    public void setClubTaskRewardResult(LuckHongBaoResponse luckResponse) {
        // The toast uses the parameter's coins, not the luckResponse field, and the activity then
        // reloads the task list.
        ToastUtils.showCustomShort("领取成功", "书豆+" + luckResponse.coins);
        activity.initTaskData();
    }


    /**
     * 弹出每日抽奖红包
     */
    @Override
    public void openLuckRedPacketRewardResult(int position, TaskBaseResponse response, LuckHongBaoResponse luckResponse) {
        // Stored in fields so the later ad, share and dialog steps can reuse the footer text and
        // the response.
        tipContent = luckResponse.nextShowContent;
        this.luckResponse = luckResponse;
        // When no ad is needed, the item is set to status "0" with the server's waitHongBaoSeconds
        // right away, and only that item is redrawn.
        if (luckResponse.showAd != 1) { //不需要广告的情况
            // The size check keeps a stale position from throwing IndexOutOfBoundsException if the
            // list changed after the click.
            if (mAdapter.getData().size() > position) {
                mAdapter.getData().get(position).taskStatus = "0";
                mAdapter.getData().get(position).specialInfoMap.waitHongBaoSeconds = luckResponse.waitHongBaoSeconds;
                mAdapter.notifyItemChanged(position);
            }
        }
        // With showAd 1 the item stays unchanged here. The dialog's button starts the video, and
        // setAdVideoRewardResult reopens the dialog afterwards.
        handleTaskReward(position, response, luckResponse);
    }


    /**
     * 处理任务领取结果
     */
    private void handleTaskReward(int position, TaskBaseResponse response, LuckHongBaoResponse taskRewardResponse) {
        // Stores the index, then branches by taskId: luckhongbao2 shows its dialog, readtime asks
        // for draw chances, shareincome2 opens sharing, and anything else claims by id.
        this.position = position;
        if (response.taskId.equals("luckhongbao2")) {
            // Marked pending because the red-packet dialogs also report shares here, and
            // onUMShareSuccess uses this id to request the after-share reward.
            pendingTaskId = response.taskId;
            showRedPacketDialog(taskRewardResponse);

        } else if ("readtime".equals(response.taskId)) {
            requestReadTimeReward();
        } else if ("shareincome2".equals(response.taskId)) {
            // With no shareId, shareincome2 does nothing at all.
            if (!TextUtils.isEmpty(response.shareId)) {
                pendingTaskId = response.taskId;
                UMShareUtils.shareCompareId = response.shareId;
                if (shareDialog != null) {
                    shareDialog.show(ShareConfig.Builder()
                            .setShareid(response.shareId)
                            .setExt1(response.ext1));
                }
            }
        } else {
            requestTaskRewardById(response.taskId);
        }
    }


    /**
     * 请求阅读时长抽奖奖励
     */
    private void requestReadTimeReward() {
        // Skips the request if onAttach has not set the activity.
        if (activity != null) {
            getPresenter().getReadTimeReward();
        }
    }

    @Override
    public void setReadTimeRewardResult(LuckHongBaoResponse response) {
        // Only a non-null response with non-zero draws gets a dialog; zero draws leave the screen
        // and task data untouched.
        if (response != null && response.draw != 0) {
            dismissSuccessDialog();
            successDialog = new TaskSuccessDialog(activity);
            // For example, draw 3 gives the title "+3", a tip ending in "+3" and a footer that
            // names +3 chances.
            String title = "+" + response.draw;
            String tip = "抽奖次数" + title;
            tipContent = "* 恭喜你获得" + title + "次抽奖机会，可以前往福利中心进行抽奖";
            successDialog.showDialog("恭喜获得", tip, title,
                    tipContent, "立即前往", "type_rmb", true);
            successDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                @Override
                public void taskSuccessButtonClick() {
                    successDialog.dismiss();
                }

                @Override
                public void taskSuccessCloseClick() {
                    successDialog.dismiss();
                }
            });
            // Stops the adapter's countdown, reloads the task data, then adds the draws to the
            // activity's lottery count.
            stopCountDown();
            activity.initTaskData();
            activity.addLotteryNum(response.draw);
        }
    }

    private void dismissSuccessDialog() {
        // The field is cleared only when the dialog was showing; a dialog already closed stays
        // referenced until the next one replaces it.
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
            successDialog = null;
        }
    }


    /**
     * 根据任务ID请求任务奖励
     */
    private void requestTaskRewardById(String taskId) {
        getPresenter().getTaskRewardById(taskId);
    }


    @Override
    public void setTaskRewardByIdResult(LuckHongBaoResponse response) {
        // Coins take priority over draws. Non-zero coins show a coins dialog; otherwise non-zero
        // draws show a draw dialog. The task data reloads after both branches, even when both
        // values are zero.
        dismissSuccessDialog();
        if (response.coins != 0) {
            successDialog = new TaskSuccessDialog(activity);
            String title = String.valueOf(response.coins);
            String tip = "获得奖励" + title + "个书豆";
            // This branch does not set tipContent, so the footer is whatever an earlier flow
            // stored, possibly null.
            successDialog.showDialog("领取成功", tip, title,
                    tipContent, "去看书", "type_coins", true);
            successDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                @Override
                public void taskSuccessButtonClick() {
                    // Switches the main screen to the book store or desk tab, as the readtime
                    // action does, then closes the task center.
                    if (AppConstants.DESK_ISEMPTY) {
                        EventBus.getDefault().post(new MainEvent(IntentConstant.BOOK_STORE_POSITION, "select_fragment"));
                    } else {
                        EventBus.getDefault().post(new MainEvent(IntentConstant.DESK_POSITION, "select_fragment"));
                    }
                    successDialog.dismiss();
                    activity.finish();
                }

                @Override
                public void taskSuccessCloseClick() {
                    successDialog.dismiss();
                }
            });

        } else if (response.draw != 0) {
            // Returning here also skips the initTaskData call at the end of the method.
            if (activity.isFinishing()) return;
            successDialog = new TaskSuccessDialog(activity);
            String title = "+" + response.draw;
            String tip = "抽奖次数" + title;
            tipContent = "* 恭喜你获得" + title + "次抽奖机会，可以前往福利中心进行抽奖";
            successDialog.showDialog("恭喜获得", tip, title,
                    tipContent, "立即前往", "type_rmb", true);
            successDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                @Override
                public void taskSuccessButtonClick() {
                    successDialog.dismiss();
                }

                @Override
                public void taskSuccessCloseClick() {
                    successDialog.dismiss();
                }
            });
            // Unlike setReadTimeRewardResult, this branch leaves the reload to the shared call
            // after the if-else.
            stopCountDown();
            activity.addLotteryNum(response.draw);
        }
        activity.initTaskData();
    }

    /**
     * 显示红包拆开对话框
     */
    private void showRedPacketDialog(LuckHongBaoResponse response) {
        // Picks one dialog by the first case that matches: showAd 1, then non-zero rmb, then
        // non-zero coins, then non-zero draw. A null response, or zero in every amount, shows
        // nothing.
        if (response != null) {
            tipContent = response.nextShowContent;
            // Runs after tipContent is stored, so the footer changes even when no dialog can be
            // shown.
            if (activity == null || activity.isFinishing()) return;
            if (response.showAd == 1) {
                //需要看广告
                luckResponse = response;
                // In this dialog the button starts the reward video instead of closing it. The
                // response kept in luckResponse lets setAdVideoRewardResult show the dialog again
                // once the ad reward is granted.
                redPacketDialog = new RedPacketShareDialog(activity, "3", true);
                redPacketDialog.showDialog(response, false);
                redPacketDialog.setUmShareResultCallBack(this);
                redPacketDialog.setRedPacketShareDialogClickListener(new RedPacketShareDialog.RedPacketShareDialogClickListener() {
                    @Override
                    public void buttonClick(String type) {
                        playRewardVideoAd();
                    }

                    @Override
                    public void shareConfirm() {

                    }
                });
            } else if (response.rmb != 0) {
                // The cash dialog and the coins-with-appScheme dialog both report shares to this
                // fragment. Their share confirmation opens a prompt that offers sharing again.
                redPacketDialog = new RedPacketShareDialog(activity, "1", true);
                redPacketDialog.showDialog(response, false);
                redPacketDialog.setUmShareResultCallBack(this);
                redPacketDialog.setRedPacketShareDialogClickListener(new RedPacketShareDialog.RedPacketShareDialogClickListener() {
                    @Override
                    public void buttonClick(String type) {
                        redPacketDialog.dismiss();
                    }

                    @Override
                    public void shareConfirm() {
                        showCancelRedPacketDialog(response);
                    }
                });
            } else if (response.coins != 0) {
                if (!TextUtils.isEmpty(response.appScheme)) {
                    redPacketDialog = new RedPacketShareDialog(activity, "1", true);
                    redPacketDialog.showDialog(response, false);
                    redPacketDialog.setUmShareResultCallBack(this);
                    redPacketDialog.setRedPacketShareDialogClickListener(new RedPacketShareDialog.RedPacketShareDialogClickListener() {
                        @Override
                        public void buttonClick(String type) {
                            redPacketDialog.dismiss();
                        }

                        @Override
                        public void shareConfirm() {
                            showCancelRedPacketDialog(response);
                        }
                    });
                } else {
                    // Coins without an appScheme use a dialog with no share callback and an empty
                    // share confirmation.
                    redPacketDialog = new RedPacketShareDialog(activity, "2", true);
                    redPacketDialog.showDialog(response, false);
                    redPacketDialog.setRedPacketShareDialogClickListener(new RedPacketShareDialog.RedPacketShareDialogClickListener() {
                        @Override
                        public void buttonClick(String type) {
                            redPacketDialog.dismiss();
                        }

                        @Override
                        public void shareConfirm() {

                        }
                    });
                }
            } else if (response.draw != 0) {
                //添加抽奖次数
                activity.addLotteryNum(response.draw);
                // The draws were already added to the lottery count before this dialog shows, and
                // no task-data reload follows.
                redPacketDialog = new RedPacketShareDialog(activity, "2", true);
                redPacketDialog.showDialog(response, false);
                redPacketDialog.setRedPacketShareDialogClickListener(new RedPacketShareDialog.RedPacketShareDialogClickListener() {
                    @Override
                    public void buttonClick(String type) {
                        redPacketDialog.dismiss();
                    }

                    @Override
                    public void shareConfirm() {

                    }
                });
            }
        }
    }

    /**
     * 播放激励视频广告，看完后领取红包奖励
     */
    private void playRewardVideoAd() {
        // The progress indicator is dismissed by onADShow, onADError or onADNoData.
        ProgressUtils.showProgress(activity, "加载中...");
        // Reset on every load so a completion from an earlier video cannot count for this one.
        adWatched = false;
        ADPlugManager.plug().loadVideoAD(activity, ADPPlat.TASKCENTER, new IPlugVideoADCallBack() {
            @Override
            public void onVideoLoad() {
                // The video is shown as soon as it loads, on the activity field.
                ADPlugManager.plug().showVideoAD(activity);
            }

            @Override
            public void onVideoClose() {
                // The close leads to a reward request only if onADComplete ran before it.
                if (adWatched) {
                    requestAdVideoReward();
                }
            }

            @Override
            public void onVideoReward(boolean b, int i, String s) {

            }

            @Override
            public void onADComplete() {
                adWatched = true;
            }

            @Override
            public void onADError(int code, String msg) {
                ProgressUtils.dismissProgress();
            }

            @Override
            public void onADNoData() {
                ProgressUtils.dismissProgress();
            }

            @Override
            public void onADShow(ADResult adResult) {
                // Reports the show with source "2" (the day-video flow uses "1"), then closes the
                // red-packet dialog, which setAdVideoRewardResult later reopens.
                ReportShareEventUtils.reportTaskRewardVideoShow(activity, adResult.adPid, adResult.adEvent, "2");

                if (null != redPacketDialog && redPacketDialog.isShowing()) {
                    redPacketDialog.dismiss();
                }
                ProgressUtils.dismissProgress();

            }

            @Override
            public void onADClick(ADResult adResult) {
                ReportShareEventUtils.reportTaskRewardVideoClick(activity, adResult.adPid, adResult.adEvent, "2");

            }

            @Override
            public void onADEvent(ADAction adAction, Object... objects) {

            }
        });
    }

    /**
     * 看完广告后领取奖励
     */
    private void requestAdVideoReward() {
        if (activity != null) {
            getPresenter().getAdVideoReward();
        }
    }

    @Override
    public void setAdVideoRewardResult(BaseResponse bookBalance) {
        // Setting showAd to 0 makes showRedPacketDialog fall through to the rmb, coins or draw
        // branch instead of asking for another video.
        if (luckResponse != null) {
            luckResponse.showAd = 0;
            showRedPacketDialog(luckResponse);
            activity.initTaskData();
        }
    }

    private void showCancelRedPacketDialog(LuckHongBaoResponse response) {
        if (activity != null) {
            // Built only while an activity is set. The cancel button has no action of its own
            // here.
            promptDialog = new PromptCenterDialog(activity, "提示", getResources().getString(R.string.text_task_cancel_redpacket),
                    false, "type_task_redpacket_notice", true, "赏脸，分享", "有钱，放弃", new Complete() {
                @Override
                public void confirm() {
                    promptDialog.dismiss();
                    if (shareDialog != null) {
                        // Shares with id "18" and an empty ext1. pendingTaskId is left as the
                        // red-packet flow set it, so a successful share goes to the luckhongbao2
                        // branch of onUMShareSuccess.
                        shareDialog.show(ShareConfig.Builder()
                                .setShareid("18")
                                .setExt1(""));
                    }
                }

                @Override
                public void cancel() {

                }
            });
            promptDialog.show();
        }

    }

    /**
     * 停止倒计时
     */
    private void stopCountDown() {
        if (mAdapter != null) {
            mAdapter.stopCountDowner();
        }
    }

    /**
     * Follows the same load, show, complete and close sequence as playRewardVideoAd. It differs in
     * three ways: it keeps the task id for the claim, reports with source "1", and leaves the
     * red-packet dialog alone.
     */
    private void loadDayVideoAd(String taskId) {
        ProgressUtils.showProgress(activity, "加载中...");
        adWatched = false;
        dayVideoTaskId = taskId;
        ADPlugManager.plug().loadVideoAD(activity, ADPPlat.TASKCENTER, new IPlugVideoADCallBack() {
            @Override
            public void onVideoLoad() {
                // Uses getActivity() rather than the activity field; while the fragment is
                // attached, both return the same host.
                ADPlugManager.plug().showVideoAD(getActivity());
            }

            @Override
            public void onVideoClose() {
                // As in the red-packet video, the claim goes out only after onADComplete has set
                // the flag.
                if (adWatched) {
                    requestDayVideoReward();
                }
            }

            @Override
            public void onVideoReward(boolean b, int i, String s) {

            }

            @Override
            public void onADComplete() {
                adWatched = true;
            }

            @Override
            public void onADError(int code, String msg) {
                ProgressUtils.dismissProgress();
            }

            @Override
            public void onADNoData() {
                ProgressUtils.dismissProgress();
            }

            @Override
            public void onADShow(ADResult adResult) {
                ProgressUtils.dismissProgress();
                ReportShareEventUtils.reportTaskRewardVideoShow(activity, adResult.adPid, adResult.adEvent, "1");
            }

            @Override
            public void onADClick(ADResult adResult) {
                ReportShareEventUtils.reportTaskRewardVideoClick(activity, adResult.adPid, adResult.adEvent, "1");
            }

            @Override
            public void onADEvent(ADAction adAction, Object... objects) {

            }
        });
    }

    /**
     * 每日看视频任务领取奖励
     */
    private void requestDayVideoReward() {
        if (activity != null) {
            // Sends the task id that loadDayVideoAd stored, not a fixed id.
            getPresenter().getDayVideoReward(dayVideoTaskId);
        }
    }

    /**
     * 每日看视频任务领取奖励结果
     */
    @Override
    public void setDayVideoRewardResult(LuckHongBaoResponse response) {
        // Uses the same coins-then-draws choice as setTaskRewardByIdResult. Here the coins footer
        // is fixed text and the button only closes the dialog.
        if (activity == null) return;
        if (response.coins != 0) {
            successDialog = new TaskSuccessDialog(activity);
            String title = String.valueOf(response.coins);
            String tip = "获得奖励" + title + "个书豆";
            tipContent = "*恭喜获得书豆奖励，可用于阅读精选书籍";
            successDialog.showDialog("领取成功", tip, title,
                    tipContent, "确定", "type_coins", true);
            successDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                @Override
                public void taskSuccessButtonClick() {
                    successDialog.dismiss();
                }

                @Override
                public void taskSuccessCloseClick() {
                    successDialog.dismiss();
                }
            });

        } else if (response.draw != 0) {
            // Returning here also skips the reload at the end.
            if (activity.isFinishing()) return;
            successDialog = new TaskSuccessDialog(activity);
            String title = "+" + response.draw;
            String tip = "抽奖次数" + title;
            tipContent = "* 恭喜你获得" + title + "次抽奖机会，可以前往福利中心进行抽奖";
            successDialog.showDialog("恭喜获得", tip, title,
                    tipContent, "立即前往", "type_rmb", true);
            successDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                @Override
                public void taskSuccessButtonClick() {
                    successDialog.dismiss();
                }

                @Override
                public void taskSuccessCloseClick() {
                    successDialog.dismiss();
                }
            });
            stopCountDown();
            activity.addLotteryNum(response.draw);
        }

        // Reached for every result except a finishing activity in the draw branch, or no activity
        // at all.
        activity.initTaskData();
    }

    /**
     * The adapter calls this when an item's countdown ends, and the task data then reloads.
     */
    @Override
    public void taskCountDownFinish(int position, TaskBaseResponse taskBean) {
        // The default true means a missing key counts as visible, so nothing is posted. Only a
        // stored false is flipped back to true, and that change triggers the show_main_red_packet
        // event.
        boolean mainLuckRedpacketVisible = SPUtils.getInstance(Utils.getContext()).getBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true);
        if (!mainLuckRedpacketVisible) {
            SPUtils.getInstance(Utils.getContext()).putBoolean(AppConstants.SP_MAIN_LUCK_RED_PACKET_VISIBLE, true);
            EventBus.getDefault().post(new MainEvent(0, "show_main_red_packet"));
        }
        activity.initTaskData();
    }


    /**
     * Of the share callbacks, only the two-argument onUMShareSuccess acts. Start, error, cancel,
     * report and the one-argument success all do nothing.
     */
    @Override
    public void onUMShareStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA platform) {

    }

    @Override
    public void onUMShareError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA platform) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA via, String umUTTime) {
        // An empty umUTTime skips both claims. pendingTaskId must already be set by a share flow,
        // since equals is called on it.
        if (!TextUtils.isEmpty(umUTTime) && pendingTaskId.equals("shareincome2")) {
            requestAfterShareReward(umUTTime);
        }
        if (!TextUtils.isEmpty(umUTTime) && pendingTaskId.equals("luckhongbao2")) {
            requestLuckPacketAfterShareReward(umUTTime);
        }
    }

    private void requestAfterShareReward(String umUTTime) {
        if (activity != null) {
            getPresenter().getAfterShareReward(umUTTime);
        }
    }

    /**
     * 分享后领取抽奖次数奖励
     */
    @Override
    public void setAfterShareRewardResult(LuckHongBaoResponse response) {
        // Shows the same draw dialog as the read-time reward, but it also checks that the activity
        // is not finishing.
        if (response != null && response.draw != 0 && !activity.isFinishing()) {
            dismissSuccessDialog();
            successDialog = new TaskSuccessDialog(activity);
            String title = "+" + response.draw;
            String tip = "抽奖次数" + title;
            tipContent = "* 恭喜你获得" + title + "次抽奖机会，可以前往福利中心进行抽奖";
            successDialog.showDialog("恭喜获得", tip, title,
                    tipContent, "立即前往", "type_rmb", true);
            successDialog.setTaskSuccessClickListener(new TaskSuccessDialog.TaskSuccessClickListener() {
                @Override
                public void taskSuccessButtonClick() {
                    successDialog.dismiss();
                }

                @Override
                public void taskSuccessCloseClick() {
                    successDialog.dismiss();
                }
            });
            stopCountDown();
            activity.initTaskData();
            activity.addLotteryNum(response.draw);
        }
    }


    private void requestLuckPacketAfterShareReward(String umUTTime) {
        if (activity != null) {
            getPresenter().getLuckPacketAfterShareReward(umUTTime);
        }
    }

    @Override
    public void setLuckPacketAfterShareRewardResult(BaseResponse response) {
        // The luck-packet share reward only closes any open success dialog; nothing from the
        // response is shown.
        dismissSuccessDialog();
    }


    @Override
    public void onUMShareReport(String umUTTime) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here rather than in onDestroy matches the registration in
        // onActivityCreated, which runs again when the view is recreated.
        EventBus.getDefault().unregister(this);
    }
}
