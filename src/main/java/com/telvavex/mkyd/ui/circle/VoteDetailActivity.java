/*
 * Shows one club vote, lets the user vote on it, lists who picked each option, and shares it.
 * initUI reads the ids from the launching intent, builds the share dialog and option list, and
 * asks the presenter for the vote. The presenter answers through setVoteDetail, which fills the
 * header and the option adapter; updateVoteStatus then shows either the voting controls or the
 * results. Option taps fill the selection maps, which submitVote joins into one string. Sharing
 * into a club captures the scroll view as an image, uploads it, and sends a custom chat message
 * once the upload reports success.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.FileConstants;
import com.dravitro.baselibrary.event.VoteEvent;
import com.dravitro.baselibrary.fileupload.FileUploadPresenter;
import com.dravitro.baselibrary.fileupload.FileUploadView;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.baselibrary.widget.MainScrollView;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.imsdk.model.CustomVoteInfo;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.telvavex.mkyd.ui.circle.adapter.VoteDetailOptionAdapter;
import com.telvavex.mkyd.ui.circle.present.ClubVotePresenter;
import com.telvavex.mkyd.ui.circle.view.ClubVoteView;
import com.telvavex.mkyd.ui.circle.viewholder.VoteDetailOptionViewHolder;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;
import org.geometerplus.android.fanleui.utils.DialogCommonUtils;
import org.geometerplus.android.fanleui.utils.ShareUtils;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.JoinClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseVoteResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailOptionsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailUserListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteMineResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;

/**
 * Opened by route path. The intent carries "voteid" and may carry "clubId" and "isFromAppScheme".
 * The activity is the view for both the vote presenter and the upload presenter, and it listens to
 * the share dialog, share results and option row clicks.
 */
@Route(path = "/app/activity/ClubVoteDetail")
public class VoteDetailActivity extends BaseActivity<ClubVotePresenter> implements FileUploadView, UMShareUtils.UMShareResultCallBack, MyShareDialog.ShareDialogBottomRightClickListener, MyShareDialog.ShareDialogClickClubListener,ClubVoteView, VoteDetailOptionViewHolder.VoteDetailOptionClick{

    @BindView(R.id.t_time)
    TextView tTime;
    @BindView(R.id.t_title)
    TextView tTitle;
    @BindView(R.id.t_content)
    TextView tContent;
    @BindView(R.id.recycler_option)
    RecyclerView recyclerOption;
    @BindView(R.id.t_finish)
    TextView tFinish;
    /**
     * Label of the show/hide-all toggle. Its text flips in toggleAllOptionsExpand,
     * optionExpandClick and optionCollapseClick.
     */
    @BindView(R.id.t_show)
    TextView tShow;
    /**
     * Made visible only after the user has voted and isAnonymous is "1".
     */
    @BindView(R.id.ll_show_root)
    LinearLayout llShowRoot;
    /**
     * Shown together with tFinish while the user has not voted yet, and hidden once they have.
     */
    @BindView(R.id.shadow)
    ShadowLayout shadow;
    /**
     * Captured as a bitmap when sharing to a club. Its bottom margin is changed when the result
     * bar appears.
     */
    @BindView(R.id.scroll)
    MainScrollView scroll;

    /**
     * Sent with every presenter request and used as ext1 and in the file name of shared content.
     */
    private String voteId;
    /**
     * Club from the intent. Used when joining, voting, normal sharing and reopening the club on
     * destroy.
     */
    private String clubId;
    /**
     * Club id reported by the loaded detail. Used instead of clubId when sharing is club-limited.
     */
    private String detailClubId;

    private VoteDetailOptionAdapter optionAdapter;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.ll_empty_root)
    LinearLayout llEmptyRoot;

    private int selectedPosition = -1;//单选选中的位置
    /**
     * Values are option titleids joined by submitVote. Multi-choice keys by adapter position;
     * single choice always writes key 0, so a new pick overwrites the old one.
     */
    private Map<Integer, String> selectedOptions = new HashMap<>();//已选的选项
    /**
     * Adapter positions whose voter list is open. The map's size drives when the tShow label
     * changes.
     */
    private Map<Integer, Boolean> expandedOptions = new HashMap<>();//已展开的选项
    private boolean isSingleChoice;//是单选，还是多选
    /**
     * Set only by updateVoteStatus. While true, optionRootClick ignores taps.
     */
    private boolean isVoteFinished;
    private boolean isAllExpanded;
    /**
     * Set to true when shareLimit is "2". No line here sets it back to false.
     */
    private boolean isClubLimited;
    /**
     * Number of entries in the last voter list, one per option returned, not the number of users.
     */
    private int voteUserCount;//投票用户列表的条数

    /**
     * Last loaded detail. It stays null until a "load_success" arrives, and the share actions
     * check for that.
     */
    private VoteDetailResponse.ClubVoteMapEntity voteDetail;

    private FileUploadPresenter uploadPresenter;

    private MyShareDialog shareDialog;
    private boolean fromAppScheme;
    /**
     * Club picked in the share dialog. It is saved before the upload because the upload callback
     * does not carry it.
     */
    private String targetClubId;
    /**
     * Stops reloads, such as the one after voting, from adding a second share action to the title
     * bar.
     */
    private boolean hasInitTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vote_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Reads the ids before any request. The option list is built before loadVoteDetail because
        // the detail callback fills optionAdapter.
        voteId = getIntent().getStringExtra("voteid");
        clubId = getIntent().getStringExtra("clubId");
        fromAppScheme = getIntent().getBooleanExtra("isFromAppScheme", false);
        // Upload results come back through setUpLoadResult.
        uploadPresenter = new FileUploadPresenter(this, thisActivity);
        setupShareDialog();
        initOptionList();
        loadVoteDetail();
    }

    private void setupShareDialog() {
        shareDialog = new MyShareDialog(thisActivity, "type_normal");
        shareDialog.setUmShareResultCallBack(this);
        shareDialog.setShareDialogClickClubListener(this);
        shareDialog.setShareDialogBottomRightClickListener(this);
    }

    private void loadVoteDetail() {
        // mvpPresenter comes from createPresenter through the base class. If it is missing, the
        // request is skipped quietly.
        if (mvpPresenter != null) {
            mvpPresenter.getVoteDetail(voteId);
        }
    }

    private void loadVoteUserList() {
        if (mvpPresenter != null) {
            // Called only from updateVoteStatus after a vote is cast and isAnonymous is "1". The
            // reply arrives in setVoteUserList.
            mvpPresenter.getVoteUserList(voteId, "");
        }
    }

    private void initOptionList() {
        optionAdapter = new VoteDetailOptionAdapter(thisActivity, this);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerOption.setLayoutManager(linearLayoutManager);
        recyclerOption.setAdapter(optionAdapter);
        // The full-height layout manager, with nested scrolling off, lets the rows scroll as part
        // of the surrounding scroll view.
        recyclerOption.setNestedScrollingEnabled(false);
    }

    /**
     * alpha dims the share icon: 1.0f after a successful load and 0.35f for a deleted vote.
     */
    private void initTitleBar(float alpha) {
        titleBar.setTitle("投票");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The icon stays clickable when dimmed. showShareDialog still does nothing while
        // voteDetail is null.
        titleBar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_share_big_black,alpha) {
            @Override
            public void performAction(View view) {
                showShareDialog();
            }
        });
        hasInitTitleBar=true;
    }

    private void showShareDialog() {
        // Storage permission comes first, since sharing may save a captured image. The dialog
        // opens only after the permission is granted and a detail has loaded.
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                if (voteDetail != null && shareDialog != null) {
                    String voteId = VoteDetailActivity.this.voteId;
                    // A limited vote can only be shared to the club in the detail. Otherwise the
                    // club from the intent is passed.
                    if (isClubLimited) {
                        shareDialog.show(ShareConfig.Builder().setType("type_normal").setShareid("27")
                                .setExt1(voteId).setLimitClub(true).setShowBottomRight(true).setClubId(detailClubId).setShowClub(true));
                    } else {
                        shareDialog.show(ShareConfig.Builder().setType("type_normal").setShareid("27")
                                .setExt1(voteId).setClubId(clubId).setShowBottomRight(true).setShowClub(true));
                    }
                }
            }
        });
    }

    @Override
    protected ClubVotePresenter createPresenter() {
        return new ClubVotePresenter(thisActivity, this);
    }

    /**
     * Part of the shared vote view contract. This screen neither creates nor lists votes, so this
     * callback and the next two are left empty.
     */
    @Override
    public void voteCreateStatus(String status, String msgText) {

    }

    @Override
    public void setVoteList(List<VoteMineResponse.JoinClubVoteListEntity> data, int pageNum, boolean hasMore) {

    }

    @Override
    public void operateVoteStatus(int postion, String status) {

    }

    @Override
    public void setVoteDetail(VoteDetailResponse.ClubVoteMapEntity data, String status) {
        // status must be non-null. Any status other than these two leaves the screen unchanged.
        if (status.equals("load_success")) {
            llEmptyRoot.setVisibility(View.GONE);
            if(!hasInitTitleBar){
                initTitleBar(1.0f);
            }
            bindVoteDetail(data);
        } else if (status.equals("vote_detail_delete")) {
            if(!hasInitTitleBar){
                initTitleBar(0.35f);
            }
            llEmptyRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setVoteResult(String status, boolean isSuccess) {
        // On success the status string is not checked. Other failures that are not
        // "type_not_join_club" show nothing here.
        if (isSuccess) {
            ToastUtils.showShort("投票成功");
            // Lets other screens listening for VoteEvent know a vote was cast.
            EventBus.getDefault().post(new VoteEvent(VoteEvent.VOTE_CREATE));
            loadVoteDetail();//投票成功后，重新加载数据
        } else if (status.equals("type_not_join_club")) {
            // Confirming only joins the club. The selection stays, and the user taps finish again
            // to vote.
            new PromptCenterDialog(thisActivity, "加入书会才能参与互动", "", true, "1", true, "加入", new Complete() {
                @Override
                public void confirm() {
                    joinClubAndVote();
                }

                @Override
                public void cancel() {

                }
            }).show();
        }
    }

    private void joinClubAndVote() {
        // Joins the club from the intent, not detailClubId, and does not resubmit the vote.
        ApiUtils.joinclub(thisActivity, clubId, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The observer hands back a BaseResponse. Both casts expect the join request to
                // return a JoinClubResponse.
                handleJoinSuccess((JoinClubResponse) baseResponse);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleJoinFailure((JoinClubResponse) baseResponse);
            }

            public void handleJoinSuccess(JoinClubResponse response) {
                // Tells listeners the user is now in the club.
                EventBus.getDefault().post(new ReadingPartyEvent("join_or_exit_success", clubId, true));
            }

            public void handleJoinFailure(JoinClubResponse response) {
                // An "already a member" code counts as success. A verification code opens the
                // message dialog. Other codes fall back to the observer's default failure
                // handling, and a null response does nothing.
                if (response != null) {
                    if (response.getCode() == DefaultObserver.StatusCode.CLUBMEMBER.getCode()) {//已经是书会成员
                        EventBus.getDefault().post(new ReadingPartyEvent("join_or_exit_success", clubId, true));
                    } else if (response.getCode() == DefaultObserver.StatusCode.JOIN_CLUB_NEED_VERIFY.getCode()) {//书会是加入验证
                        showJoinClubVerifyDialog(clubId);
                    } else {
                        super.onFail(response);
                    }
                }
            }
        });
    }

    /**
     * 加入书会审批的输入框
     */
    private void showJoinClubVerifyDialog(final String clubId) {
        new DialogCommonUtils.Builder(thisActivity).setWidth(10).setCallBackString(new DialogCommonCallBack.callBackString() {
            @Override
            public void callStr(String content) {
                // The typed text is sent as the join request message for this club.
                operateclubverifymsg(content, clubId);
            }
        }).createJoinClubConfirmDialog();
    }

    /**
     * 审批加入书会的验证
     *
     * @param content
     */
    public void operateclubverifymsg(String content, String clubId) {

        // The "add" action sends the join request. Only success is handled here; failures use the
        // observer's default handling.
        ApiUtils.operateclubverifymsg(thisActivity, clubId, "add", content, "", new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ToastUtils.showShort(R.string.apply_join_club);
            }
        });
    }

    @Override
    public void setVoteUserList(List<VoteDetailUserListResponse.VoteUserInfoListEntity> userList, String msgText) {
        if (msgText.equals("load_success")) {//有数据
            if (optionAdapter == null) return;
            // Counts returned entries, compared later with expandedOptions.size().
            voteUserCount = userList.size();
            // Matches rows to entries by titleid. For example, rows A, B, C and entries for B and
            // C update rows 1 and 2 only.
            for (int i = 0; i < optionAdapter.getAllData().size(); i++) {
                for (int j = 0; j < userList.size(); j++) {
                    if (userList.get(j).titleid.equals(optionAdapter.getAllData().get(i).titleid)) {
                        // Only non-empty lists are copied. A row without voters keeps a null list,
                        // and toggleAllOptionsExpand skips it.
                        if (userList.get(j).userInfoList != null && userList.get(j).userInfoList.size() != 0) {
                            optionAdapter.getAllData().get(i).userInfoList = userList.get(j).userInfoList;
                            optionAdapter.notifyItemChanged(i);
                        }
                        // Stops at the first entry with a matching titleid, even when its list was
                        // empty.
                        break;
                    }
                }
            }
        }
    }

    //bindView
    private void bindVoteDetail(VoteDetailResponse.ClubVoteMapEntity data) {
        voteDetail = data;
        tTime.setText("截止日期：" + data.expireTime);
        tTitle.setText(data.voteTitle);
        // If radioStatus is neither "1" nor "2", the text is just the prefix with no topic, and
        // isSingleChoice keeps its old value.
        String str = "[单选] ";
        if (data.radioStatus.equals("1")) {
            isSingleChoice = true;
            str = "[单选] " + data.voteTopic;
        } else if (data.radioStatus.equals("2")) {
            isSingleChoice = false;
            str = "[多选] " + data.voteTopic;
        }
        if (data.shareLimit.equals("2")) {
            isClubLimited = true;
        }
        detailClubId = data.clubid;

        //处理变色
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(str);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_main_tone));
        // Colours characters 0 to 3, the four-character bracketed prefix, and leaves the trailing
        // space and the topic uncoloured.
        spannableString.setSpan(colorSpan1, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
        tContent.setText(spannableString);

        // Fresh row objects copy only five fields, so check, expand and voter-list state start at
        // their defaults on every load.
        List<VoteDetailOptionsResponse.OptionListEntity> mList = new ArrayList<>();
        for (int i = 0; i < data.optionList.size(); i++) {
            VoteDetailOptionsResponse.OptionListEntity bean = new VoteDetailOptionsResponse.OptionListEntity();
            bean.content = data.optionList.get(i).content;
            bean.titleid = data.optionList.get(i).titleid;
            bean.voteNum = data.optionList.get(i).voteNum;
            bean.votePer = data.optionList.get(i).votePer;
            bean.userVote = data.optionList.get(i).userVote;
            mList.add(bean);
        }
        // Clearing first replaces the rows instead of appending after the previous load.
        optionAdapter.clear();
        optionAdapter.addAll(mList);

        // Must run after the adapter is filled, because the voter list it may request is matched
        // against adapter rows.
        updateVoteStatus();
    }

    //更新投票状态
    private void updateVoteStatus() {
        if (voteDetail.isVote.equals("2")) {//已投票
            isVoteFinished = true;
            // The adapter gets the finished flag only in this branch. The else branch does not
            // reset it.
            optionAdapter.setUserFinish(true);
            shadow.setVisibility(View.GONE);
            tFinish.setVisibility(View.GONE);
            if (voteDetail.isAnonymous.equals("1")) {//匿名
                ((RelativeLayout.LayoutParams) scroll.getLayoutParams()).setMargins(0, 0, 0, SizeUtils.dp2px(49.0f));
                loadVoteUserList();
                llShowRoot.setVisibility(View.VISIBLE);
            }
        } else {
            isVoteFinished = false;
            llShowRoot.setVisibility(View.GONE);
            shadow.setVisibility(View.VISIBLE);
            tFinish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void optionRootClick(int postion, VoteDetailOptionsResponse.OptionListEntity item) {
        if (isVoteFinished) {
            return;
        }
        // Example: with row 0 checked, tapping row 2 unchecks row 0, checks row 2, stores {0: id
        // of row 2} and sets selectedPosition to 2. Tapping row 2 again does nothing.
        if (isSingleChoice) {
            if (selectedPosition == postion) return;
            if (selectedPosition != -1) {
                optionAdapter.getAllData().get(selectedPosition).isCheck = false;
                optionAdapter.notifyItemChanged(selectedPosition);
            }
            optionAdapter.getAllData().get(postion).isCheck = true;
            optionAdapter.notifyItemChanged(postion);
            selectedOptions.put(0, optionAdapter.getAllData().get(postion).titleid);
            selectedPosition = postion;
        } else {
            // Multi-choice toggles the tapped row. The map gains or loses that position's titleid
            // to match.
            boolean check = !optionAdapter.getAllData().get(postion).isCheck;
            if (check) {
                selectedOptions.put(postion, optionAdapter.getAllData().get(postion).titleid);
            } else {
                selectedOptions.remove(postion);
            }
            optionAdapter.getAllData().get(postion).isCheck = check;
            optionAdapter.notifyItemChanged(postion);
        }
    }

    @Override
    public void optionExpandClick(int postion, VoteDetailOptionsResponse.OptionListEntity item) {
        // Opens one row's voter list. The label flips once the open count equals voteUserCount,
        // for example 3 rows opened when 3 entries were returned.
        optionAdapter.getAllData().get(postion).isExpand = true;
        optionAdapter.notifyItemChanged(postion);
        expandedOptions.put(postion, true);
        if (expandedOptions.size() == voteUserCount) {
            isAllExpanded = true;
            tShow.setText("隐藏显示");
        }
    }

    @Override
    public void optionCollapseClick(int postion, VoteDetailOptionsResponse.OptionListEntity item) {
        // The label returns to its collapsed text only when no row is left open.
        optionAdapter.getAllData().get(postion).isExpand = false;
        optionAdapter.notifyItemChanged(postion);
        expandedOptions.remove(postion);
        if (expandedOptions.size() == 0) {
            isAllExpanded = false;
            tShow.setText("显示详情");
        }
    }

    @OnClick({R.id.t_finish, R.id.t_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.t_finish://完成，投票
                // Fast repeated taps are dropped, so one tap sends one vote request.
                if (!DoubleUtils.isFastDoubleClick()) {
                    submitVote();
                }
                break;
            case R.id.t_show:
                // Flips the flag before applying, so the loop below uses the new state.
                isAllExpanded = !isAllExpanded;
                toggleAllOptionsExpand();
                break;
        }
    }

    private void toggleAllOptionsExpand() {
        tShow.setText(isAllExpanded ? "隐藏显示" : "显示详情");
        // Only rows that have voters are changed, and expandedOptions is kept in step with them.
        for (int i = 0; i < optionAdapter.getAllData().size(); i++) {
            if (optionAdapter.getAllData().get(i).userInfoList != null && optionAdapter.getAllData().get(i).userInfoList.size() != 0) {
                 optionAdapter.getAllData().get(i).isExpand = isAllExpanded;
                optionAdapter.notifyItemChanged(i);
                if (isAllExpanded) {
                    expandedOptions.put(i, true);
                } else {
                    expandedOptions.remove(i);
                }
            }
        }
    }

    private void submitVote() {
        if (selectedOptions.size() == 0) {
            ToastUtils.showShort("您还没有进行选择");
        } else {
            StringBuilder str = new StringBuilder();
            // Order follows HashMap iteration, not tap order. For example, {0:"a", 2:"c"} builds
            // "a|c|".
            for (Map.Entry<Integer, String> entry : selectedOptions.entrySet()) {
                str.append(entry.getValue()).append("|");
            }
            // Drops the trailing separator. "a|c|" becomes "a|c". The map is non-empty here, so
            // the length is at least 1.
            String options = str.toString().substring(0, str.toString().length() - 1);
            LogUtils.e("zjz", "titleid=" + options);
            if (mvpPresenter != null) {
                mvpPresenter.userVote(voteId,options,clubId);
            }
        }
    }

    @Override
    public void shareDialogClickClub(int postion, QueryminejoinclublistResponse.JoinClubListEntity club) {
        // Captures the whole scroll view, then keeps only the top part in a 232:166
        // width-to-height ratio.
        Bitmap bitmap = ShareUtils.getBitmapByScrollView(scroll);
        if (bitmap != null) {
            // Multiplying before dividing keeps integer precision. Width 1080 gives 1080 * 166 /
            // 232 = 772. If the capture is shorter, for example 600, the whole height is copied
            // instead.
            int targetHeight = bitmap.getWidth() * 166 / 232;
            Bitmap bm = null;
            if (targetHeight > bitmap.getHeight()) {
                bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
            } else {
                bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), targetHeight);
            }
            if (bm != null) {
                targetClubId = club.getClubid();
                // The crop is saved under a name built from voteId and uploaded as a .jpg. The
                // result arrives in setUpLoadResult.
                String path = ShareUtils.savePicByTime(bm, FileConstants.PICTURE_ROOT, "vote" + voteId, null);
                uploadPresenter.uploadHeadImgFile(AppConstants.File_Common, ".jpg", path, "", "");
            }
        }
    }

    private void sendVoteCustomMessage(String shareImage) {
        // Uses the loaded detail's author fields and the uploaded file name. voteDetail is
        // non-null here because the share dialog only opens after a load.
        CustomVoteInfo voteInfo = new CustomVoteInfo();
        voteInfo.setHeadIcon(voteDetail.headPic);
        voteInfo.setNickName(voteDetail.nickName);
        voteInfo.setUserId(voteDetail.userid);
        voteInfo.setVoteId(voteId);
        voteInfo.setVoteImg(shareImage);
        voteInfo.setVersion(AppVersionUtils.getVerName(thisActivity));
        voteInfo.setExt(String.valueOf("15"));
        // Serialised with Gson into the custom message body sent to the chosen club.
        String voteInfoJson = new Gson().toJson(voteInfo);
        SendCustomMessageUtils.sendCustomMessage(targetClubId, voteInfoJson, "15", new SendCustomMessageUtils.SendMessageListener() {
            @Override
            public void sendMessageResult(int code) {
                // Runs for any result code, since code is not checked.
                ReportShareEventUtils.reportSendMessageInBookClub(thisActivity,targetClubId,"8");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from share screens to the share SDK so it can finish its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * No share-result handling is done on this screen. This callback and the three that follow are
     * empty.
     */
    @Override
    public void onUMShareStart(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onUMShareError(SHARE_MEDIA shareMedia, Throwable throwable) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void setUpLoadResult(boolean isSuccess, String fileName) {
        // May be called off the main thread, so both branches post their UI work to the UI thread.
        if (isSuccess) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("zjz", "fileName=" + fileName);
                    // The returned file name is used as the vote image in the chat message.
                    sendVoteCustomMessage(fileName);
                }
            });
        } else {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("图片上传失败，请重试");
                    // The progress indicator is closed only on failure here.
                    ProgressUtils.dismissProgress();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Opens the club before teardown, so the user lands there after leaving a vote opened from
        // a link.
        if (fromAppScheme) {//从 scheme 打开时，关闭后进入书会
            ClubIntentUtils.startIntentToClub(this, clubId, -1, 0);
        }
        // Frees share SDK resources held for this activity before the base class tears down.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    public void shareDialogBottomRightClick() {
        // Builds a vote card from the loaded detail, keeping the option contents in their original
        // order, and opens the publish screen with it. Nothing happens before a detail has loaded.
        if (voteDetail != null) {
            ChooseVoteResponse.ListEntity bean = new ChooseVoteResponse.ListEntity();
            bean.endTime = voteDetail.expireTime;
            bean.voteId = voteId;
            bean.voteTitle = voteDetail.voteTitle;
            List<String> list = new ArrayList<>();
            for (int i = 0; i < voteDetail.optionList.size(); i++) {
                list.add(voteDetail.optionList.get(i).content);
            }
            bean.option = list;
            DynamicPublishActivity.startActivity(thisActivity,"dynamic_from_outside",bean);
        }
    }
}
