/*
 * Shows a club's daily task list in a dialog and runs each task's action: signing in, claiming a
 * reward, or closing the dialog after posting an EventBus ChallengeFinishEvent for another screen
 * to handle. The task data comes in through newInstance arguments and onViewCreated renders it
 * with updateTaskView. Signing in and claiming rewards call ApiUtils and then refresh the list
 * through reloadTasks, which re-renders with updateTaskView. Both actions set needRefresh, so
 * onDestroyView posts a pluginChange event when the dialog closes. The host activity must be a
 * ClubSignInActivity, because it is cast to that type and told through finshDialog when the dialog
 * goes away.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.ChallengeFinishEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.HorizontalProgressBar;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.ClubSignInActivity;
import com.telvavex.mkyd.ui.circle.adapter.ReadingSignMemberAdapter;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.ClubTaskResponse;
import singapore.alpha.wzb.tlibrary.net.module.GuideBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 书会打卡dialog
 */
public class SignDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private ReadingSignMemberAdapter memberAdapter;
    private ClubSignInActivity signInActivity;
    private ClubTaskResponse taskResponse;
    private String clubId;
    /**
     * Position of the "signIn" task in the list, or -1. It is only searched for while the
     * first-time guide is showing, so otherwise the operation button does nothing.
     */
    private int signInTaskIndex = -1;
    /**
     * A value of "1" selects the chairman help page in onViewClicked; any other value selects the
     * member page.
     */
    private String postType;//1:组长
    /**
     * Passed unchanged into every ChallengeFinishEvent this dialog posts.
     */
    private String fromType;
    /**
     * Set after a successful sign-in or reward claim; onDestroyView reads it to decide whether to
     * post the refresh event.
     */
    private boolean needRefresh;//关闭时是否需要通知刷新

    @BindView(R.id.ivCatBg)
    ImageView ivCatBg;
    @BindView(R.id.tvTotalReadTime)
    CenterOverStrikingTextView tvTotalReadTime;//今日共读时长
    @BindView(R.id.tvCompleteTasks)
    TextView tvCompleteTasks;//完成任务总数
    @BindView(R.id.tvTotalTasks)
    TextView tvTotalTasks;//任务总数
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.progress)
    HorizontalProgressBar progress;
    @BindView(R.id.rvTask)
    RecyclerView rvTask;
    @BindView(R.id.tvSignTips)
    TextView tvSignTips;//签到提示
    @BindView(R.id.rlGuide)
    RelativeLayout rlGuide;
    @BindView(R.id.tvBtnOpera)
    TextView tvBtnOpera;
    Unbinder unbinder;

    /**
     * Packs all four values into the arguments Bundle, where onViewCreated reads them back; the
     * task response goes in as a Serializable.
     */
    public static SignDialog newInstance(String clubId, String posttype, String fromType, ClubTaskResponse taskResponse) {
        SignDialog dialog = new SignDialog();
        Bundle bundle = new Bundle();
        bundle.putString("clubId", clubId);
        bundle.putString("posttype", posttype);
        bundle.putString("fromType", fromType);
        bundle.putSerializable("data", taskResponse);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_circle_sign, null);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Throws ClassCastException if the dialog is hosted by any other activity.
        signInActivity = (ClubSignInActivity) getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clubId = getArguments().getString("clubId");
        postType = getArguments().getString("posttype");
        fromType = getArguments().getString("fromType");
        taskResponse = (ClubTaskResponse) getArguments().getSerializable("data");
        rvTask.setLayoutManager(new LinearLayoutManager(signInActivity));
        rvTask.setItemAnimator(new DefaultItemAnimator());
        memberAdapter = new ReadingSignMemberAdapter();
        rvTask.setAdapter(memberAdapter);
        memberAdapter.setOnItemChildClickListener(this);
        // The guide is shown only while the stored "showTaskGuide" flag is still false;
        // updateTaskView then sets it, so the guide appears once.
        updateTaskView(!SPConfig.getIsFirstGuide("showTaskGuide"));
    }

    /**
     * Fills the header, progress bar and list from taskResponse; when isShowGuide is true it also
     * shows the guide overlay, finds the sign-in task and saves the guide flag.
     */
    private void updateTaskView(boolean isShowGuide) {
        // A null rvTask means the views were already unbound, for example when a reload returns
        // after the dialog closed, so the dialog is dismissed instead of updated.
        if (taskResponse == null || rvTask == null) {
            dismissDialog();
            return;
        }
        memberAdapter.setNewData(taskResponse.getList());
        tvCompleteTasks.setText(String.valueOf(taskResponse.getCompleteNum()));
        tvTotalTasks.setText(String.format("/%s个", taskResponse.getTaskNum()));
        // Integer division by 60, so a value of 150 shows as 2.
        String completeTime = String.format("今日共读时长 %s 分钟", taskResponse.getReadTime() / 60L);
        // Index 7 is where the number starts, just after the six-character label and its space,
        // and length-3 cuts off the trailing space and unit. For "今日共读时长 2 分钟" (length 11) the
        // span runs from 7 to 8 and colours only "2".
        tvTotalReadTime.setText(StringUtils.getColorSpanString(completeTime, 7, completeTime.length() - 3, Color.parseColor("#FC980C")));
        // Max is set before progress, so the completed count is measured against the current
        // total.
        progress.setMax(taskResponse.getTaskNum());
        progress.setProgress(taskResponse.getCompleteNum());
        if (isShowGuide) {
            rlGuide.setVisibility(View.VISIBLE);
            // Stops at the first task whose id is "signIn"; if there is none, the index stays -1.
            for (int i = 0; i < taskResponse.getList().size(); i++) {
                if (TextUtils.equals("signIn", taskResponse.getList().get(i).getTaskId())) {
                    signInTaskIndex = i;
                    break;
                }
            }


            // Saving the flag here means a later call to updateTaskView(true) would not be reached
            // on the next open.
            GuideBean guideBean = new GuideBean();
            guideBean.showTaskGuide = true;
            SPConfig.setIsFirstGuide(guideBean);
            String sign = tvSignTips.getText().toString().trim();
            // Recolours characters 4 to 8 of the tip text from the layout with the app's main
            // tone.
            tvSignTips.setText(StringUtils.getColorSpanString(sign, 4, 8, ContextCompat.getColor(signInActivity, R.color.color_main_tone)));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }

    /**
     * Runs in onStart because the dialog window exists only by then. It gives the dialog full
     * width, wrapped height, centre gravity and a transparent background with no decor padding.
     */
    private void setupWindow() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyDialogStyleBottom);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        // The event is posted before super and unbind, while fromType is still set.
        if (needRefresh) {
            EventBus.getDefault().post(new ChallengeFinishEvent(ChallengeFinishEvent.pluginChange, fromType));
        }
        super.onDestroyView();
        unbinder.unbind();
        // The activity is notified here as well as in dismissDialog, so it hears about the close
        // however the dialog ends.
        signInActivity.finshDialog();
    }


    @OnClick({R.id.ivHelp, R.id.ivClose, R.id.rlGuide, R.id.tvBtnOpera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivHelp:
                // The chairman or member help page is chosen from postType.
                String url = TextUtils.equals("1", postType) ? "http://h5.app.example/app/helpCenter/clubHelpChairman/" : "http://h5.app.example/app/helpCenter/clubHelpMember/";
                WebViewActivity.startActivity(signInActivity, "", url);
                break;
            case R.id.rlGuide:
                rlGuide.setVisibility(View.GONE);
                break;
            case R.id.ivClose:
                dismissDialog();
                break;
            case R.id.tvBtnOpera:
                // The button only acts when the guide pass located the sign-in task.
                if (signInTaskIndex != -1) {
                    signIn(memberAdapter.getItem(signInTaskIndex), signInTaskIndex);
                }
                break;
        }
    }

    private void dismissDialog() {
        dismiss();
        signInActivity.finshDialog();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ClubTaskResponse.ClubTask task = memberAdapter.getItem(position);
        // Status 2 counts as finished, so taps on it are ignored.
        if (task == null || task.getTaskStatus() == 2) {
            return;
        }
        // Status 1 means a reward is ready to claim, so the claim runs instead of the task's own
        // action.
        if (task.getTaskStatus() == 1) {
            receiveTaskReward(task.getTaskId());
            return;
        }
        // Any other task id falls through and does nothing. Every navigation case closes the
        // dialog after posting its event.
        switch (task.getTaskId()) {
            case "signIn":
                signIn(task, position);
                break;
            case "inviteClub":
                EventBus.getDefault().post(new ChallengeFinishEvent(ChallengeFinishEvent.inviteClub, fromType));
                dismissDialog();
                break;
            case "recommendRead":
            case "recommendBook":
                EventBus.getDefault().post(new ChallengeFinishEvent(ChallengeFinishEvent.recommendRead, fromType));
                dismissDialog();
                break;
            case "readBook":
                EventBus.getDefault().post(new ChallengeFinishEvent(ChallengeFinishEvent.readBook, fromType));
                dismissDialog();
                break;
            case "dynamic":
                EventBus.getDefault().post(new ChallengeFinishEvent(ChallengeFinishEvent.dynamic, fromType));
                dismissDialog();
                break;
            case "challenge":
                EventBus.getDefault().post(new ChallengeFinishEvent(ChallengeFinishEvent.challenge, fromType));
                dismissDialog();
                break;
            case "praise":
            case "shareDynamic":
                EventBus.getDefault().post(new ChallengeFinishEvent(ChallengeFinishEvent.youLiao, fromType));
                dismissDialog();
                break;
        }
    }

    /**
     * Calls the club sign-in API; nothing happens if the host activity is gone.
     */
    private void signIn(final ClubTaskResponse.ClubTask task, final int position) {
        if (signInActivity == null) {
            return;
        }
        ApiUtils.createclubsign(signInActivity, clubId, new DefaultObserver<BaseResponse>(signInActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (rlGuide != null) {
                    rlGuide.setVisibility(View.GONE);
                }
                // Removes the task at its old position and appends it marked as signed in (status
                // 2), so it moves to the end of the list.
                memberAdapter.remove(position);
                //上报成功
                ReportAddIntegeral.addIntegeralNew(signInActivity, clubId, ReportAddIntegeral.SIGNIN, SPConfig.getUserInfo(signInActivity, "userid"));
                task.setButtonName("已签到");
                task.setTaskStatus(2);
                memberAdapter.addData(task);
                // Makes onDestroyView post the refresh event.
                needRefresh = true;
                ReportShareEventUtils.reportSignInBookClub(signInActivity, clubId);
                // A null view means the dialog was unbound while the request ran, so the reload is
                // skipped.
                if (tvCompleteTasks == null) {
                    return;
                }
                // Waits 500 ms after the local update, then replaces it with the server's list.
                tvCompleteTasks.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadTasks();
                    }
                }, 500);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
            }
        });
    }

    private void receiveTaskReward(String taskId) {
        if (signInActivity == null) {
            return;
        }
        ApiUtils.clubTaskReceive(signInActivity, taskId, new DefaultObserver(signInActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The cast assumes this endpoint returns a LuckHongBaoResponse.
                LuckHongBaoResponse response = (LuckHongBaoResponse) baseResponse;
                reloadTasks();
                needRefresh = true;
                // The toast appears only when coins were actually granted.
                if (response.coins > 0) {
                    ToastUtils.showCustomShort("领取成功", "书豆+" + response.coins);
                }
            }
        });
    }

    /**
     * Fetches the task list again and re-renders it without the guide.
     */
    private void reloadTasks() {
        ApiUtils.queryIntegralTaskList(signInActivity, clubId, new DefaultObserver<ClubTaskResponse>(signInActivity) {
            @Override
            public void onSuccess(ClubTaskResponse response) {
                // Replaces the data first, because updateTaskView reads only from taskResponse.
                taskResponse = response;
                updateTaskView(false);
            }

            @Override
            public void onFail(ClubTaskResponse response) {
                // 刷新失败时保持当前列表
            }
        });
    }
}
