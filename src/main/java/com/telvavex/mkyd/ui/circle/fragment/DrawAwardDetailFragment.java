/*
 * Shows one club prize draw: its prize, draw time and open state, and either its winner list or
 * its participant list. onAttach keeps the host activity; onCreateContentView binds views, reads
 * the ids, builds both adapters and asks the presenter for the detail. queryclubdrawsdetailResult
 * then puts one adapter on the single RecyclerView and requests a page. List pages come back
 * through setJoinDrawsListData or setLuckDrawsListData, and onLoadMoreRequested asks for the next
 * one. The two list callbacks and load-more share isOpened, hasMore and pageIndex. A main-looper
 * handler animates the win-rate bar, hides the share bubble, and is set to null in onDestroy.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseContainerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.dravitro.imsdk.model.CustomPrizeDrawInfo;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.DrawAwardDetailActivity;
import com.telvavex.mkyd.ui.circle.adapter.DrawPartListAdapter;
import com.telvavex.mkyd.ui.circle.adapter.DrawsDetailMapAdapter;
import com.telvavex.mkyd.ui.circle.adapter.WinnersAdapter;
import com.telvavex.mkyd.ui.circle.contract.DrawAwardDetailContract;
import com.telvavex.mkyd.ui.circle.present.DrawAwardDetailPresent;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.telvavex.mkyd.widget.dialog.circle.DrawsAwardCommonDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.NonNull;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseLotteryResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.DrawsUserListEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.LuckDrawResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryclubdrawsdetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

/**
 * 抽奖详情页面
 */
public class DrawAwardDetailFragment extends BaseContainerFragment<DrawAwardDetailPresent>
        implements BaseQuickAdapter.RequestLoadMoreListener, UMShareUtils.UMShareResultCallBack,
        MyShareDialog.ShareDialogBottomRightClickListener,
        MyShareDialog.ShareDialogClickClubListener, DrawAwardDetailContract.View {
    @BindView(R.id.tv_award_name)
    TextView mTvAwardName;
    @BindView(R.id.tv_join_num)
    TextView mTvJoinNum;
    @BindView(R.id.t_time)
    TextView mTTime;
    @BindView(R.id.t_state)
    TextView mTState;
    @BindView(R.id.tv_award_num)
    TextView mTvAwardNum;
    @BindView(R.id.image_award)
    ImageView mImageAward;
    @BindView(R.id.t_desc)
    ExpandableTextView mTDesc;
    @BindView(R.id.cir_head)
    CircleImageView mCirHead;
    @BindView(R.id.text_msg)
    TextView mTextMsg;
    @BindView(R.id.rl_win)
    RelativeLayout rlWin;
    @BindView(R.id.icon_sign_color_bg)
    ImageView mIconSignColorBg;
    @BindView(R.id.rl_winner)
    RelativeLayout mRlWinner;
    @BindView(R.id.ll_sad)
    LinearLayout mLlSad;
    @BindView(R.id.rv_winners)
    RecyclerView mRvWinners;
    @BindView(R.id.join_text)
    CenterOverStrikingTextView mJoinText;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_share_bubble)
    LinearLayout ll_share_bubble;
    @BindView(R.id.tv_share_text)
    TextView tv_share_text;
    @BindView(R.id.shadow_join)
    ShadowLayout shadow_join;


    private MyShareDialog shareDialog;
    private QueryclubdrawsdetailResponse.DrawsDetailMapEntity drawsDetail;
    private String clubId;
    private String luckDrawId;
    private boolean isFinish;
    private WinnersAdapter winnersAdapter;
    private DrawPartListAdapter drawPartListAdapter;
    private int pageIndex, totalJoinNum;
    private boolean hasMore, isOpened, isHelp;
    private boolean hasWinners;
    private boolean isWinner;
    private boolean hasJoined;
    private int maxProgress,progressCount;
    private boolean canPost;
    private DrawsAwardCommonDialog awardDialog;

    private String winMessage;

    private String prizeName;
    private String joinNum;
    private String prizeNum;
    private String prizeImg;
    private String originatorName;
    private String lotteryTime;
    private DrawsDetailMapAdapter drawsDetailMapAdapter;
    private int totalWinnerCount;
    private DrawAwardDetailActivity activity;
    private Animation bubbleAnimation;

    @Override
    public void onAttach(Context context) {
        super. onAttach(context);
        // The cast requires the host to be a DrawAwardDetailActivity, otherwise it throws
        // ClassCastException; the reference is later used to start DynamicPublishActivity.
        activity = ((DrawAwardDetailActivity) context);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // With attachToRoot true and a non-null container, inflate returns the container itself,
        // so ButterKnife searches for the bound views from the container down.
        View contentView = inflater.inflate(R.layout.fragment_draw_award_detail, container, true);
        ButterKnife.bind(this, contentView);
        // Order matters: the ids must be read before loadDetail sends them, and the adapters must
        // exist before the detail result attaches one of them.
        readArguments();
        initAdapters();
        loadDetail();
        return contentView;
    }

    private void loadDetail() {
        getPresenter().queryclubdrawsdetail(clubId, luckDrawId);
    }

    private void initAdapters() {
        winnersAdapter = new WinnersAdapter();
        // Nested scrolling is turned off, so the list does not take part in nested scrolling with
        // an enclosing scrolling parent.
        mRvWinners. setNestedScrollingEnabled( false);
        drawPartListAdapter = new DrawPartListAdapter();
        // One RecyclerView serves both lists; queryclubdrawsdetailResult decides whether
        // winnersAdapter or drawPartListAdapter is attached.
        mRvWinners.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            clubId = bundle.getString("clubId");
            luckDrawId = bundle.getString("luckDrawerid");
            // Without arguments, clubId and luckDrawId stay null and are passed to the presenter
            // that way.
            isFinish = bundle.getBoolean("isFinish", false);
        }
    }

    @Override
    protected DrawAwardDetailPresent providePresenter(Context mContext) {
        return new DrawAwardDetailPresent(mContext, this);
    }

    @Override
    public void onRefreshComplete(Object object, LoadMore loadMore) {

    }

    @Override
    public void onLoadMoreComplete(Object object, LoadMore loadMore) {

    }

    /**
     * 抽奖详情
     *
     * @param drawsDetailMapEntity
     */
    @Override
    public void queryclubdrawsdetailResult(@NonNull QueryclubdrawsdetailResponse.DrawsDetailMapEntity drawsDetailMapEntity) {
        // Kept so shareDialogBottomRightClick can tell whether the detail has arrived; it does
        // nothing until then.
        drawsDetail = drawsDetailMapEntity;
        String data = drawsDetailMapEntity.getDrawerDesc();
        if (TextUtils.isEmpty(data)) {
            data = "暂无活动规则说明！";
        }

        mTDesc.setText(data);
        lotteryTime = drawsDetailMapEntity.getLotteryTime();
        totalWinnerCount = drawsDetailMapEntity.getTotalLuckUser();
        // The server's club id replaces the one from the arguments, and list paging and every
        // share path use it from here on.
        clubId = drawsDetailMapEntity.getClubid();
        mTTime.setText(TimeUtil.getMdHm(TimeUtil.dateToMin2(lotteryTime)));
        List<QueryclubdrawsdetailResponse.DrawsDetailMapEntity.DrawsOptionListEntity> drawsOptionList = drawsDetailMapEntity.getDrawsOptionList();
        // Only the first option is shown. If the list is empty, prizeName, joinNum, prizeNum and
        // prizeImg keep their earlier values (null on first load), and the share payloads carry
        // those.
        if (drawsOptionList.size() > 0) {
            prizeName = drawsOptionList.get(0).getDrawerGoodName();
            joinNum = drawsDetailMapEntity.getTotalJoinNum() + "";
            prizeNum = drawsOptionList.get(0).getDrawsGoodNum() + "";
            prizeImg = drawsOptionList.get(0).getDrawsOptionImg();

            mTvAwardName.setText(prizeName);
            GlideImageLoader.display(prizeImg, mImageAward);
            mTvAwardNum.setText(prizeNum);
        }
        originatorName = drawsDetailMapEntity.getNickName();
        isHelp = TextUtils.equals("1", drawsDetailMapEntity.getIsHelp());
        totalJoinNum = drawsDetailMapEntity.getTotalJoinNum();
        hasJoined = TextUtils.equals("2", drawsDetailMapEntity.getIsJoinDraws());
        canPost = TextUtils.equals("1", drawsDetailMapEntity.getPostType()) ||
                TextUtils.equals("2", drawsDetailMapEntity.getPostType());
        // Status "2" is the only value treated as opened; any other value takes the not-opened
        // branch.
        isOpened = TextUtils.equals("2", drawsDetailMapEntity.getOpenDrawsStatus());
        if (isOpened) {
            // hasWinners is true for any non-zero winner count and decides whether the count text
            // is clickable.
            hasWinners = drawsDetailMapEntity.getTotalLuckUser() == 0 ? false : true;
            mJoinText.setText("中奖名单");
            mRvWinners.setAdapter(winnersAdapter);
            // The first winners request uses pageIndex, which is 0 before any load-more.
            loadWinners();
            mTvJoinNum.setClickable(hasWinners);
            // For example, 5 winners gives "共\t 5人".
            mTvJoinNum.setText(String.format("共\t %1$d人", drawsDetailMapEntity.getTotalLuckUser()));
            mTState.setText("已开奖");

            mTState.setBackgroundResource(R.drawable.shape_lottery_finish);
            if (hasJoined) {
                QueryclubdrawsdetailResponse.DrawsDetailMapEntity.DrawsLuckUserMap drawsLuckUserMap = drawsDetailMapEntity.getDrawsLuckUserMap();
                // If the luck-user map or its flag is null, none of the win or lose views change,
                // and the layout keeps its default visibility.
                if (drawsLuckUserMap != null && drawsLuckUserMap.getIsGetDraws() != null) {
                    if (TextUtils.equals("2", drawsLuckUserMap.getIsGetDraws())) {
                        isWinner = true;
                        winMessage = drawsLuckUserMap.getMsg();
                        mLlSad.setVisibility(View.GONE);
                        shadow_join.setVisibility(View.GONE);
                        GlideImageLoader.loadImageToCircleHeader(SPConfig.getUserInfo(mContext, "headPic"), mCirHead);
                        // Posting runs the reveal and scale animation after the view has been laid
                        // out, not during this callback.
                        mIconSignColorBg.post(new Runnable() {
                            @Override
                            public void run() {
                                rlWin.setVisibility(View.VISIBLE);
                                Animation scaleAnim = AnimationUtils.loadAnimation(mContext, R.anim.scale_anim);
                                mIconSignColorBg.startAnimation(scaleAnim);
                            }
                        });

                        // The bubble animation is loaded once into bubbleAnimation and reused by
                        // every place that shows the bubble.
                        ll_share_bubble.post(new Runnable() {
                            @Override
                            public void run() {
                                ll_share_bubble.setVisibility(View.VISIBLE);
                                tv_share_text.setText("分享给朋友炫耀一下");
                                if(bubbleAnimation==null){
                                    bubbleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale_anim);
                                }

                                ll_share_bubble.startAnimation(bubbleAnimation);


                            }
                        });
                        // handler is null after onDestroy, so a result that arrives late schedules
                        // nothing; otherwise the bubble is hidden after 10000 ms.
                        if(handler!=null){
                            handler.sendEmptyMessageDelayed(MSG_HIDE_BUBBLE,10000);
                        }
                    } else {
                        isWinner = false;
                        rlWin.setVisibility(View.GONE);
                        mLlSad.setVisibility(View.VISIBLE);
                        shadow_join.setVisibility(View.GONE);
                    }
                }
            } else {
                // A draw that is opened but that the user never joined shows a non-clickable
                // "抽奖结束" button with a transparent shadow.
                shadow_join.setVisibility(View.VISIBLE);
                rlWin.setVisibility(View.GONE);
                mLlSad.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mTextMsg.setClickable(false);
                mTextMsg.setText("抽奖结束");
                mTextMsg.setBackground(mContext.getResources().getDrawable(R.drawable.border_d8_btn_bg));
                shadow_join.reDraw(mContext.getResources().getColor(R.color.transparent));
            }
        } else {
            mTState.setText("未开奖");

            mTState.setBackgroundResource(R.drawable.shape_lottery_ing);
            mJoinText.setText("参与名单");
            mRvWinners.setAdapter(drawPartListAdapter);
            loadJoinList();
            mTvJoinNum.setText(String.format("共\t %1$d人", totalJoinNum));
            shadow_join.setVisibility(View.VISIBLE);
            rlWin.setVisibility(View.GONE);
            mLlSad.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mTextMsg.setBackground(null);
            shadow_join.reDraw(mContext.getResources().getColor(R.color.color_33F76F1F));
            if (hasJoined) {
                // The bar gets the rounded rate while the text shows the raw value; for example,
                // drawsPer 37.5 sets progress 38 and shows "中奖率 37.5%".
                mProgressBar.setProgress(getInt(drawsDetailMapEntity.drawsPer));
                mTextMsg.setText("中奖率 " + drawsDetailMapEntity.drawsPer + "%");
                mTextMsg.setClickable(false);
                ll_share_bubble.post(new Runnable() {
                    @Override
                    public void run() {
                        ll_share_bubble.setVisibility(View.VISIBLE);
                        tv_share_text.setText("多分享可以提高中奖率");
                        if(bubbleAnimation==null){
                            bubbleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale_anim);
                        }
                        ll_share_bubble.startAnimation(bubbleAnimation);
                    }
                });
                if(handler!=null){
                    handler.sendEmptyMessageDelayed(MSG_HIDE_BUBBLE,10000);
                }
            } else {
                mProgressBar.setProgress(0);
                mTextMsg.setText("立即参与");
                mTextMsg.setClickable(true);
                // A successful join comes back through luckDrawResult, which updates the count,
                // list and bar in place.
                mTextMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().luckDraw(luckDrawId, "1", null, clubId);
                    }
                });
            }
        }
    }

    private void loadWinners() {
        winnersAdapter.setOnLoadMoreListener(this, mRvWinners);
        // pageIndex is shared with the participant list; only one of the two lists is loaded for a
        // given detail result.
        getPresenter().queryluckdrawsuserlist(clubId, luckDrawId, pageIndex);
    }

    private void loadJoinList() {
        drawPartListAdapter.setOnLoadMoreListener(this, mRvWinners);
        getPresenter().queryjoindrawsuserlist(clubId, luckDrawId, pageIndex);

    }

    /**
     * 抽奖
     *
     * @param luckDrawResponse
     * @param msg
     */
    @Override
    public void luckDrawResult(LuckDrawResponse luckDrawResponse, String msg) {
        // The count goes up locally instead of reloading the detail, so it assumes the join
        // succeeded once this callback runs.
        totalJoinNum += 1;
        mTvJoinNum.setText(String.format("共\t %1$d人", totalJoinNum));

        // The new participant entry is built from the locally stored nickname and head picture and
        // added to the end of the participant list.
        DrawsUserListEntity drawsUserListEntity = new DrawsUserListEntity();
        drawsUserListEntity.setNickName(SPConfig.getUserInfo(mContext, "nickName"));
        drawsUserListEntity.setHeadPic(SPConfig.getUserInfo(mContext, "headPic"));
        drawsUserListEntity.setLotteryCodeNum(1);
        drawsUserListEntity.setDrawsPer(luckDrawResponse.getDrawsPer());
        drawPartListAdapter.addData(drawsUserListEntity);


        // maxProgress is the rounded rate, for example 4.5 becomes 5. The MSG_PROGRESS loop then
        // steps the bar from progressCount up to it.
        maxProgress = getInt(luckDrawResponse.getDrawsPer());
        mTextMsg.setText("中奖率 " + maxProgress+ "%");
        if(handler!=null){
            handler.sendEmptyMessageDelayed(MSG_PROGRESS,progressDelay);
        }

        // Turning off clicks after the join stops a second luckDraw request from this button.
        mTextMsg.setClickable(false);

        ll_share_bubble.post(new Runnable() {
            @Override
            public void run() {
                ll_share_bubble.setVisibility(View.VISIBLE);
                tv_share_text.setText("多分享可以提高中奖率");
                if(bubbleAnimation==null){
                    bubbleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale_anim);
                }

                ll_share_bubble.startAnimation(bubbleAnimation);
            }
        });
        if(handler!=null){
            handler.sendEmptyMessageDelayed(MSG_HIDE_BUBBLE,10000);
        }
    }

    @Override
    public void setJoinDrawsListData(int type, boolean isOpenClub, List list) {
        // hasMore takes the isOpenClub flag on every call, and onLoadMoreRequested checks it
        // before requesting another page.
        this.hasMore = isOpenClub;
        switch (type) {
            case 1:
                if (isOpenClub) {
                    // Type 1 replaces the list contents. When the flag is false, it shows the
                    // empty layout instead and leaves the data as it was.
                    drawPartListAdapter.getData().clear();
                    drawPartListAdapter.addData(list);
                } else {
                    drawPartListAdapter.setEmptyView(R.layout.layout_join_draw_empty_view, mRvWinners);
                }
                break;

            // Types 2 and 4 end load-more only; hasMore has already been set from the flag above.
            case 2:
                drawPartListAdapter.loadMoreEnd();
                break;
            case 3:
                // In type 3 an empty page clears hasMore and ends load-more; a non-empty page is
                // appended and load-more stays enabled.
                if (list.size() == 0) {
                    hasMore = false;
                    drawPartListAdapter.loadMoreEnd();
                } else {
                    drawPartListAdapter.addData(list);
                    drawPartListAdapter.loadMoreComplete();
                }
                break;

            case 4:
                drawPartListAdapter.loadMoreEnd();
                break;
        }
    }


    @Override
    public void setLuckDrawsListData(List list, int type, boolean isOpenClub) {
        // Follows the same type rules as setJoinDrawsListData, but for winnersAdapter; note that
        // the parameter order differs, with the list first.
        this.hasMore = isOpenClub;
        switch (type) {
            case 1:
                if (isOpenClub) {
                    winnersAdapter.getData().clear();
                    winnersAdapter.addData(list);
                } else {
                    winnersAdapter.setEmptyView(R.layout.layout_join_draw_empty_view, mRvWinners);
                }
                break;
            case 2:
                winnersAdapter.loadMoreEnd();
                break;

            case 3:
                if (list.size() == 0) {
                    hasMore = false;
                    winnersAdapter.loadMoreEnd();
                } else {
                    winnersAdapter.addData(list);
                    winnersAdapter.loadMoreComplete();
                }
                break;

            case 4:
                winnersAdapter.loadMoreEnd();
                break;
        }

    }

    /**
     * 分享
     */

    public void showShareDialog(String shareId) {
        // The dialog is created once, with this fragment as its share result, club and
        // bottom-right listener, and it is reused on later calls.
        if (shareDialog == null) {
            shareDialog = new MyShareDialog(((Activity) mContext));
            shareDialog.setUmShareResultCallBack(this);
            shareDialog.setShareDialogClickClubListener(this);
            shareDialog.setShareDialogBottomRightClickListener(this);
        }
        // The draw id goes in ext1, and sharing is limited to the club. The club and bottom-right
        // entries lead to shareDialogClickClub and shareDialogBottomRightClick.
        shareDialog.show(ShareConfig.Builder()
                .setType("type_normal")
                .setShareid(shareId)
                .setExt1(luckDrawId)
                .setClubId(clubId)
                .setLimitClub(true)
                .setExtraInfo(buildShareExtra())
                .setShowBottomRight(true)
                .setShowClub(true));
    }

    /**
     * Produces {"clubDrawShareType":"1"}. JSONObject.put throws only for a null name or a
     * non-finite number, so the catch exists only because the exception is checked.
     */
    private String buildShareExtra() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("clubDrawShareType", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the fragment.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        // Pending progress steps are dropped, and the null handler makes every guarded send in
        // this fragment a no-op from now on.
        if (handler != null) {
            handler.removeMessages(MSG_PROGRESS);
            handler=null;
        }
    }


    @Override
    public void onUMShareStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {
        // Share outcomes are only reported to the user with a toast; no state changes.
        ToastUtils.showShort("分享成功");
    }


    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtils.showShort(throwable.getMessage());
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {
        ToastUtils.showShort("取消分享");
    }


    @Override
    public void shareDialogClickClub(int type, final QueryminejoinclublistResponse.JoinClubListEntity clubEntity) {

        // Every field comes from values saved in queryclubdrawsdetailResult, so sending before the
        // detail loads, or with an empty option list, sends nulls for them.
        CustomPrizeDrawInfo model = new CustomPrizeDrawInfo();
        model.setPrizeDrawId(luckDrawId);
        model.setAwardName("");
        model.setLotterTime(lotteryTime);
        model.setOriginatorName(originatorName);
        model.setPrizeName(prizeName);
        model.setImg(prizeImg);
        model.setPrizesNumber(prizeNum);
        model.setParticipantsNumber(joinNum);
        model.setVersion(AppVersionUtils.getVerName(mContext));
        // The same "17" is also passed to sendCustomMessage as the message type.
        model.setExt(String.valueOf("17"));
        LogUtils.i("DrawAward","data="+new Gson().toJson(model)+",clubid="+clubEntity.getClubid());
        // The share event is reported with code "11" whatever result value the send listener
        // receives.
        SendCustomMessageUtils.sendCustomMessage(clubEntity.getClubid(), new Gson().toJson(model), "17", new SendCustomMessageUtils.SendMessageListener() {
            @Override
            public void sendMessageResult(int result) {
                ReportShareEventUtils.reportSendMessageInBookClub(mContext, clubEntity.getClubid(), "11");
            }
        });
    }

    /**
     * Message codes for the handler below: one progress step and one bubble hide.
     */
    private final int MSG_PROGRESS = 0x100;
    private final int MSG_HIDE_BUBBLE = 0x101;
    /**
     * Delay in milliseconds between progress steps, and also before the first one.
     */
    private long progressDelay = 10L;
    // 逐步推进进度条直到中奖率，并负责隐藏分享气泡
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // The handler runs on the main looper, so it can change views directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROGRESS:
                    // Trace: with progressCount 0 and maxProgress 3, the steps set 1, 2, 3 and 4
                    // and stop at 4. That takes about four 10 ms delays after the first one.
                    // progressCount is never reset.
                    progressCount++;
                    mProgressBar.setProgress(progressCount);
                    if (progressCount <=maxProgress) {
                        handler.sendEmptyMessageDelayed(MSG_PROGRESS, progressDelay);
                    }
                    break;

                case MSG_HIDE_BUBBLE:
                    // This fires 10 seconds after each time the bubble is shown; if the bubble was
                    // shown more than once, earlier messages fire too.
                    ll_share_bubble.setVisibility(View.GONE);
                    break;
            }

        }
    };


    /**
     * 将double四舍五入转化成int
     */
    public int getInt(double value) {
        // new BigDecimal(double) keeps the exact binary value before rounding half up to scale 0;
        // for example, 12.5 becomes 13 and 12.49 becomes 12.
        BigDecimal bd = new BigDecimal(value);
        BigDecimal bd1 = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
        return Integer.parseInt(bd1.toString());
    }

    @Override
    public void onLoadMoreRequested() {
        // With no network, only a toast is shown and pageIndex does not move.
        if(!NetworkUtils.isConnected()){
            ToastUtils.showShort("没有网络！");
        }else{
        // pageIndex is incremented before hasMore is checked, so it also advances on the call that
        // ends load-more.
        pageIndex++;
        if (hasMore) {
            // isOpened picks the same list that queryclubdrawsdetailResult attached to mRvWinners.
            if (isOpened) {
                getPresenter().queryluckdrawsuserlist(clubId, luckDrawId, pageIndex);
            } else {
                getPresenter().queryjoindrawsuserlist(clubId, luckDrawId, pageIndex);
            }
        } else {
            if (isOpened) {
                winnersAdapter.loadMoreEnd();
            } else {
                drawPartListAdapter.loadMoreEnd();
            }
        }}
    }

    @Override
    public void shareDialogBottomRightClick() {
        // Until the detail arrives this does nothing. Afterwards it sends the prize fields and the
        // raw open-status string to DynamicPublishActivity, started from the stored activity with
        // the "dynamic_from_outside" source.
        if (drawsDetail != null) {
            ChooseLotteryResponse.ListEntity prize = new ChooseLotteryResponse.ListEntity();
            prize.drawId = luckDrawId;
            prize.drawImg = prizeImg;
            prize.drawGoodName = prizeName;
            prize.drawTime = lotteryTime;
            prize.isOpened = drawsDetail.getOpenDrawsStatus();
            DynamicPublishActivity.startActivity(activity, "dynamic_from_outside", prize);
        }
    }


}
