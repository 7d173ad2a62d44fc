/*
 * Shows a club's points ranking: a podium header for the top three, a paged list below it and a
 * pinned bar with the viewer's own rank, plus a season picker. initUI reads the club and role
 * extras, builds the list and triggers the first query. The presenter answers through setPageData,
 * setSeasonData and setSeasonList, and each page received advances pageNo for the next load-more
 * request. Pull-to-refresh, a season pick and a FreshClubRankEvent all restart from page 0 with
 * the current seasonId. postType, pageNo, seasonId and seasonOpen are shared between the loading
 * path and the click handlers.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.event.ChallengeFinishEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.SpinnerPopWindow;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.ClubRankAdapter;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.telvavex.mkyd.event.circle.FreshClubRankEvent;
import com.telvavex.mkyd.ui.circle.present.ClubRankPresent;
import com.telvavex.mkyd.ui.circle.view.ClubRankView;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;
import org.geometerplus.android.fanleui.utils.DialogCommonUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.JoinClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankListResponse;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

/**
 * 排行榜
 */
@Route(path = "/app/activity/clubRank")
public class ClubRankListActivity extends BaseActivity<ClubRankPresent> implements View.OnClickListener,AdapterView.OnItemClickListener,BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener,ClubRankView, OnRefreshListener {
    @BindView(R.id.common_head)
    CommonHeaderView common_head;
    /**
     * Page number sent with the next query; reset to 0 by reloadRankList and incremented once per
     * page received in setPageData, so after the first page arrives a load-more asks for page 1.
     */
    private int pageNo = 0;
    private String clubId;
    /**
     * Season sent with every query; stays empty until the user picks an entry in the season popup.
     */
    private String seasonId = "";
    /**
     * Backs the season popup, so a popup position indexes straight into this list in onItemClick.
     */
    private List<ClubRankListResponse.Season> seasonList;
    private ClubRankAdapter rankAdapter;
    private View headerEmptyView;
    /**
     * Role value from the "posttype" extra: "1" or "2" shows the settings button, "1" picks the
     * first help page, empty makes the shop button offer to join first, and a successful join sets
     * it to "20".
     */
    private String postType;
    /**
     * Passed back unchanged in the ChallengeFinishEvent posted when the task prompt is tapped.
     */
    private String fromType;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_club_rank_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registered before any load starts so a FreshClubRankEvent can reach this screen;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        clubId = getIntent().getStringExtra("clubId");
        postType = getIntent().getStringExtra("posttype");
        fromType = getIntent().getStringExtra("fromType");
        // The own-rank bar starts hidden and is shown only when renderMyRank receives the viewer's
        // entry.
        rlRoot.setVisibility(View.GONE);
        // The presenter must be attached before setupListeners fires the first query, otherwise
        // its callbacks would have no view to reach.
        mvpPresenter.attachView(this);
        setupTitleBar();
        initRecyclerView();
        // Runs after initRecyclerView because it hooks load-more onto rankAdapter and starts the
        // first load through reloadRankList.
        setupListeners();
        if(getIntent().getBooleanExtra("isPresident",false)){
            mvpPresenter.showGuideView(thisActivity);
        }
    }

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    /**
     * 自己的排名信息
     */
    @BindView(R.id.tv_nick_Name)
    TextView tvNickName;
    @BindView(R.id.tvRank)
    BoldTypeFaceNumberTextView tvRank;
    @BindView(R.id.tvReadTime)
    TextView tvReadTime;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.llGender)
    LinearLayout llGender;
    @BindView(R.id.ivGender)
    ImageView ivGender;
    @BindView(R.id.ivGenderOut)
    ImageView ivGenderOut;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @Override
    protected ClubRankPresent createPresenter() {
        return new ClubRankPresent();
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Builds the adapter and the podium header; the header is inflated hidden and is only added to
     * the adapter by attachHeaderView once a non-empty first page arrives.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        rankAdapter = new ClubRankAdapter();
        rankHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_conribute_rank,null);
        rankHeaderView.setVisibility(View.INVISIBLE);
        recyclerView.setAdapter(rankAdapter);
        initEmptyView();
        bindRankHeaderViews();
        rankAdapter.setOnItemClickListener(this);
    }

    /**
     * Looks up the podium views inside the inflated header, so it must run after rankHeaderView is
     * inflated; the tvSchema view gets this activity as its click listener, which leads to
     * onClick.
     */
    private void bindRankHeaderViews() {
        countDownText = rankHeaderView.findViewById(R.id.tvCountDown);
        rank1Layout = rankHeaderView.findViewById(R.id.flRank1);
        head1 = rankHeaderView.findViewById(R.id.common_head1);
        gender1 = rankHeaderView.findViewById(R.id.ivGender1);
        name1 = rankHeaderView.findViewById(R.id.tvName1);
        readTime1 = rankHeaderView.findViewById(R.id.tvReadTime1);
        score1 = rankHeaderView.findViewById(R.id.tvScrole1);
        rank2Layout = rankHeaderView.findViewById(R.id.flRank2);
        head2 = rankHeaderView.findViewById(R.id.common_head2);
        gender2 = rankHeaderView.findViewById(R.id.ivGender2);
        name2 = rankHeaderView.findViewById(R.id.tvName2);
        readTime2 = rankHeaderView.findViewById(R.id.tvReadTime2);
        score2 = rankHeaderView.findViewById(R.id.tvScrole2);
        rank3Layout = rankHeaderView.findViewById(R.id.flRank3);
        head3 = rankHeaderView.findViewById(R.id.common_head3);
        gender3 = rankHeaderView.findViewById(R.id.ivGender3);
        name3 = rankHeaderView.findViewById(R.id.tvName3);
        readTime3 = rankHeaderView.findViewById(R.id.tvReadTime3);
        score3 = rankHeaderView.findViewById(R.id.tvScrole3);
        headerBgImage = rankHeaderView.findViewById(R.id.img_bg);
        GlideImageLoader.loadLocalImage(R.drawable.icon_contribute_bg,headerBgImage);
        schemaText = rankHeaderView.findViewById(R.id.tvSchema);
        schemaText.setOnClickListener(this);
    }

    private void setupListeners() {
        refreshLayout.setOnRefreshListener(this);
        // Load-more calls onLoadMoreRequested, which queries with the pageNo already advanced by
        // the previous setPageData.
        rankAdapter.setOnLoadMoreListener(this,recyclerView);
        //加载数据
        reloadRankList();
    }



    private void setupTitleBar() {
        // The title bar height is 44dp plus the status bar height, so the bar reaches under the
        // status bar.
        int titleHeight = SizeUtils.dp2px(44) + getStatusBarHeight();
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        rvTitle.setLayoutParams(titleParams);
        // The settings entry is shown only for postType "1" or "2"; any other value, including
        // null, hides it.
        if("1".equals(postType) || "2".equals(postType)){
            rlSet.setVisibility(View.VISIBLE);
        }else {
            rlSet.setVisibility(View.GONE);
        }
        rvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the current pageNo without changing it; the increment happens when the page comes
        // back in setPageData.
        mvpPresenter.queryIntegralRankList(thisActivity,clubId,pageNo,seasonId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load-more is switched off while a refresh runs; finishRefresh switches it back on.
        rankAdapter.setEnableLoadMore(false);
        reloadRankList();
    }

    /**
     * 重置页码，重新加载排行榜
     */
    private void reloadRankList() {
        pageNo = 0;
        mvpPresenter.queryIntegralRankList(thisActivity,clubId,pageNo,seasonId);
    }

    /**
     * Whether a season is running or scheduled; passed to the rank settings screen as "isAdd".
     * Only changed when setSeasonData is called with isShow true.
     */
    private boolean seasonOpen;
    @Override
    public void setSeasonData(ClubRankListResponse.SeasonBean data, boolean isShow,long startTime) {
            // When isShow is false nothing changes: the countdown text and seasonOpen keep their
            // previous values.
            if(isShow){
                // startTime is a remaining duration in milliseconds, not a timestamp: the absolute
                // start is computed as now plus startTime.
                if(startTime>0){
                    seasonOpen = true;
                    // More than 24 hours away (86,400,000 ms) shows the start date; for example
                    // startTime 3,600,000 (one hour) falls to the countdown branch instead.
                    if(startTime>24*3600*1000){
                        countDownText.setText(String.format("新赛季开启时间: %s", TimeUtils.millis2String(startTime+System.currentTimeMillis())));
                    }else {
                        countDownText.setText(String.format("新赛季开启倒计时: %s", TimeUtil.formatTime2(startTime)));
                    }
                }else if(data!=null && !TextUtils.isEmpty(data.getSeasonId()) && data.getSeasonEnd()==1){
                    seasonOpen = true;
                    countDownText.setText("");
                }else {
                    seasonOpen = false;
                    countDownText.setText("等待新赛季开启");
                }
            }
    }

    @Override
    public void setSeasonList(List<ClubRankListResponse.Season> data) {
        // A null list hides the season selector; seasonPopWindow then stays as it was, so the
        // rlSelect click handler does nothing on the first load.
        if(data==null){
            rlSelect.setVisibility(View.GONE);
        }else {
            rlSelect.setVisibility(View.VISIBLE);
            // The selector label shows the checked season; if several are checked the last one
            // wins, and if none is, the label keeps its previous text.
            for(ClubRankListResponse.Season season:data){
                if(season.isCheck())
                    tvSelectName.setText(season.getSeasonName());
            }
            // The popup is rebuilt on every call with this activity as its item listener, which
            // routes picks to onItemClick(AdapterView, ...).
            seasonPopWindow = new SpinnerPopWindow<>(thisActivity, data, ClubRankListActivity.this,SpinnerPopWindow.TYPE_SEASON );
            seasonList = data;
        }
    }

    private TextView countDownText;
    private SpinnerPopWindow<ClubRankListResponse.Season> seasonPopWindow;
    @BindView(R.id.rlSelect)
    RelativeLayout rlSelect;
    @BindView(R.id.tvSelectName)
    TextView tvSelectName;
    private View rankHeaderView;
    private FrameLayout rank1Layout,rank2Layout,rank3Layout;
    private CommonHeaderView head1,head2,head3;
    private ImageView gender1,gender2,gender3;
    private TextView name1;
    private TextView name2;
    private TextView name3;
    private TextView readTime1;
    private TextView readTime2;
    private TextView readTime3;

    private TextView score1;
    private TextView score2;
    private TextView score3;

    private ImageView headerBgImage;
    private TextView schemaText;
    @Override
    public void setNextGoData(SignListResponse.NextGo nextGo) {
        schemaText.setVisibility(View.VISIBLE);
        schemaText.setText("前往书会任务可获得更多积分");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        seasonPopWindow.dismiss();
        tvSelectName.setText(seasonList.get(position).getSeasonName());
        seasonId = seasonList.get(position).getSeasonId();
        // A new season restarts the ranking from page 0 with the chosen seasonId.
        reloadRankList();
    }

    @Override
    public void setPageData(boolean isRefresh, List<ClubRankListResponse.RankList> beans, boolean isLastPage) {
        // Advanced before rendering, so the next onLoadMoreRequested asks for the following page
        // whatever this page contained.
        addPageNo();
        int size = beans.size();
        if (isRefresh) {
           renderRankList(beans,isLastPage);
        }else {
            // On a load-more page that is not the last, a trailing entry flagged as the viewer is
            // taken out of the list and shown in the pinned bar; with 21 entries the first 20 are
            // appended and the 21st fills the bar.
            if(!isLastPage && size>0 && beans.get(size-1).isIsMe()){
                rankAdapter.addData(beans.subList(0,size-1));
                renderMyRank(beans.get(size-1));
            }else {
                // Otherwise the bar is hidden and the whole page is appended, including any entry
                // flagged as the viewer.
                rlRoot.setVisibility(View.GONE);
                rankAdapter.addData(beans);
            }

        }
        if (size == 0 || size<20) {//等于时可能当前是最后一页，但后台返回时已经足专一页的数据量了，只是下一页为空而已
            setLoadNoMore(isRefresh);
        } else {
            loadMoreComplete();
        }
    }

    /**
     * Splits the first page between the podium header and the list: 0 entries shows the empty
     * view, 1 or 2 fill the podium and blank the rest, and 3 or more fill all three podium slots
     * before the list starts.
     */
    private void renderRankList(List<ClubRankListResponse.RankList> beans,boolean isLastPage) {
        if(beans.size()==0){
            // The header is removed so the empty view stands alone; attachHeaderView adds it back
            // on the next non-empty page.
            rankAdapter.removeAllHeaderView();
            rankAdapter.setNewData(null);
            setNoData();
        }else if(beans.size() ==1){
            attachHeaderView();
            rankHeaderView.setVisibility(View.VISIBLE);
            bindFirstRank(beans.get(0));
            bindSecondRank(null);
            bindThirdRank(null);
            // With only one or two ranked users the list below the podium stays empty; the
            // own-rank bar is left as it was.
            rankAdapter.setNewData(null);
        }else if(beans.size() ==2){
            attachHeaderView();
            rankHeaderView.setVisibility(View.VISIBLE);
            bindFirstRank(beans.get(0));
            bindSecondRank(beans.get(1));
            bindThirdRank(null);
            rankAdapter.setNewData(null);
        }else if(beans.size()>=3){
            attachHeaderView();
            rankHeaderView.setVisibility(View.VISIBLE);
            bindFirstRank(beans.get(0));
            bindSecondRank(beans.get(1));
            bindThirdRank(beans.get(2));
            // On the last page every entry after the podium goes into the list and the own-rank
            // bar is hidden.
            if(isLastPage){
                rlRoot.setVisibility(View.GONE);
                if(beans.size()>3){
                    rankAdapter.setNewData(beans.subList(3,beans.size()));
                }else {
                    rankAdapter.setNewData(null);
                }
            }else {
                // Otherwise the list takes indices 3 to 19 at most; with 21 entries that is 17
                // rows, and the entry at index 20 goes to the own-rank bar.
                rankAdapter.setNewData(beans.subList(3,Math.min(20,beans.size())));
                if(beans.size()>20){
                    renderMyRank(beans.get(20));
                }else {
                    rlRoot.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 保险混起见用这个方法
     */
    private void attachHeaderView() {
        // Adds the header only when none is present, so repeated refreshes do not stack copies of
        // the podium above the list.
        if(rankAdapter.getHeaderLayoutCount()==0){
            rankAdapter.addHeaderView(rankHeaderView);
        }
    }

    @BindView(R.id.rvTitle)
    RelativeLayout rvTitle;
    @BindView(R.id.rlSet)
    RelativeLayout rlSet;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Fills the pinned bar at the bottom from one entry and makes it visible; an identifyFlag
     * other than "1" or "2" leaves the badge state from the previous call.
     */
    private void renderMyRank(ClubRankListResponse.RankList rankList) {
        GlideImageLoader.loadImageToHeader(rankList.getHeadPic(), common_head.getImgHead());
        if ("1".equals(rankList.getIdentifyFlag())) {
            common_head.setIsIdentify(0);
        } else if ("2".equals(rankList.getIdentifyFlag())) {
            common_head.setIsIdentify(1);
        }
        if(rankList.getVipFlag()==1){
            common_head.setIsVip(1,rankList.getHeadFrame());
        }else {
            common_head.setIsVip(0,rankList.getHeadFrame());
        }
        tvNickName.setText(rankList.getNickName());
        tvRank.setText(String.valueOf(rankList.getRank()));
        tvRightText.setText(String.format("%s分",rankList.getTotal_integral()));
        tvReadTime.setText(String.format("阅读 %s",rankList.getReadTime()));
        // Without an age only a standalone gender icon is shown; with an age a pill shows the age
        // on a gender-coloured background.
        if(TextUtil.isEmpty(rankList.getAge())){
            llGender.setVisibility(View.GONE);
            ivGenderOut.setVisibility(View.VISIBLE);
            // Here a sex of "1" picks the boy icon and anything else the girl icon, while the
            // podium slots pick girl for "2" and boy for anything else.
            if("1".equals(rankList.getSex())){
                ivGenderOut.setImageResource(R.drawable.boy);
            }else {
                ivGenderOut.setImageResource(R.drawable.girl);
            }
        }else {
            llGender.setVisibility(View.VISIBLE);
            ivGenderOut.setVisibility(View.GONE);
            if("1".equals(rankList.getSex())){
                ivGender.setImageResource(R.drawable.icon_boy_16);
                llGender.setBackgroundResource(R.drawable.shape_boy_bg);
            }else {
                ivGender.setImageResource(R.drawable.icon_gril_16);
                llGender.setBackgroundResource(R.drawable.shape_girl_bg);
            }
            tvAge.setText(rankList.getAge());
        }

        rlRoot.setVisibility(View.VISIBLE);
        rlRoot.setBackgroundColor(ContextCompat.getColor(thisActivity,R.color.color_fff9f1));
    }

    /**
     * Fills the first podium slot; it never receives null because renderRankList only calls it
     * when at least one entry exists.
     */
    private void bindFirstRank(final ClubRankListResponse.RankList rank) {
        GlideImageLoader.loadImageToHeader(rank.getHeadPic(), head1.getImgHead());
        // Podium avatars always get identify state 0, unlike the own-rank bar, which follows
        // identifyFlag.
        head1.setIsIdentify(0);
        if(rank.getVipFlag()==1){
            head1.setIsVip(1,rank.getHeadFrame());
        }else {
            head1.setIsVip(0,rank.getHeadFrame());
        }
        if ("2".equals(rank.getSex())) {
            gender1.setImageResource(R.drawable.girl);
        } else {
            gender1.setImageResource(R.drawable.boy);
        }
        name1.setText(rank.getNickName());
        score1.setText(String.format("%s分",rank.getTotal_integral()));
        readTime1.setText(String.format("阅读 %s",rank.getReadTime()));
        // Tapping the slot opens that user's profile and reports the click together with the club
        // id.
        rank1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoActivity.startActivity(getActivity(), rank.getUserid());
                ReportShareEventUtils.reportIntegralRankListUserHeadClick(thisActivity, clubId,rank.getUserid());
            }
        });
    }

    /**
     * Fills the second podium slot, or resets it to a placeholder avatar with empty texts when the
     * page has fewer than two entries.
     */
    private void bindSecondRank(final ClubRankListResponse.RankList rank) {
        if(rank!=null){
            GlideImageLoader.loadImageToHeader(rank.getHeadPic(), head2.getImgHead());
            head2.setIsIdentify(0);
            if(rank.getVipFlag()==1){
                head2.setIsVip(1,rank.getHeadFrame());
            }else {
                head2.setIsVip(0,rank.getHeadFrame());
            }
            if ("2".equals(rank.getSex())) {
                gender2.setImageResource(R.drawable.girl);
            } else {
                gender2.setImageResource(R.drawable.boy);
            }
            name2.setText(rank.getNickName());
            score2.setText(String.format("%s分",rank.getTotal_integral()));
            readTime2.setText(String.format("阅读 %s",rank.getReadTime()));
            rank2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUserInfoActivity.startActivity(getActivity(), rank.getUserid());
                    ReportShareEventUtils.reportIntegralRankListUserHeadClick(thisActivity, clubId,rank.getUserid());
                }
            });
            gender2.setVisibility(View.VISIBLE);
        }else {
            head2.getImgHead().setImageResource(R.drawable.icon_rank_empty_header);
            head2.setIsVip(0);
            head2.setIsIdentify(0);
            gender2.setVisibility(View.GONE);
            name2.setText("");
            score2.setText("");
            readTime2.setText("");
            // Removing the listener keeps an empty slot from opening a profile captured on an
            // earlier refresh.
            rank2Layout.setOnClickListener(null);
        }
    }

    /**
     * Same as the second slot, for the third place; null resets it to the placeholder.
     */
    private void bindThirdRank(final ClubRankListResponse.RankList rank) {
        if(rank!=null){
            GlideImageLoader.loadImageToHeader(rank.getHeadPic(), head3.getImgHead());
            head3.setIsIdentify(0);
            if(rank.getVipFlag()==1){
                head3.setIsVip(1,rank.getHeadFrame());
            }else {
                head3.setIsVip(0,rank.getHeadFrame());
            }
            if ("2".equals(rank.getSex())) {
                gender3.setImageResource(R.drawable.girl);
            } else {
                gender3.setImageResource(R.drawable.boy);
            }
            name3.setText(rank.getNickName());
            score3.setText(String.format("%s分",rank.getTotal_integral()));
            readTime3.setText(String.format("阅读 %s",rank.getReadTime()));
            rank3Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUserInfoActivity.startActivity(getActivity(), rank.getUserid());
                    ReportShareEventUtils.reportIntegralRankListUserHeadClick(thisActivity, clubId,rank.getUserid());
                }
            });
            gender3.setVisibility(View.VISIBLE);
        }else {
            head3.getImgHead().setImageResource(R.drawable.icon_rank_empty_header);
            head3.setIsVip(0);
            head3.setIsIdentify(0);
            gender3.setVisibility(View.GONE);
            name3.setText("");
            score3.setText("");
            readTime3.setText("");
            rank3Layout.setOnClickListener(null);
        }

    }

    /**
     * Inflated once and reused by setNoData whenever a first page comes back empty.
     */
    private void initEmptyView(){
        headerEmptyView = LayoutInflater.from(thisActivity).inflate(R.layout.view_empty_no_rank, null);
    }


    @Override
    public void setNoData() {
        // Shown by the adapter in place of rows; renderRankList calls this after clearing the data
        // and the header.
        rankAdapter.setEmptyView(headerEmptyView);
    }

    @Override
    public void setLoadNoMore(boolean isRefresh) {
        rankAdapter.loadMoreEnd(isRefresh);
    }

    @Override
    public void setLoadMoreFail() {
        rankAdapter.loadMoreFail();

    }

    @Override
    public void loadMoreComplete() {
        rankAdapter.loadMoreComplete();
    }

    @Override
    public void finishRefresh() {
        // Ends the pull-to-refresh animation and turns back on the load-more that onRefresh
        // switched off.
        refreshLayout.finishRefresh();
        rankAdapter.setEnableLoadMore(true);
    }

    @Override
    public void addPageNo() {
        pageNo++;
    }


    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with a slide-out towards the bottom.
        overridePendingTransition(0, R.anim.window_exit_bottom);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initUI so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (mvpPresenter != null) {
            // The presenter may still deliver callbacks after an asynchronous query; detaching
            // stops them from reaching this view.
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(FreshClubRankEvent event) {
        reloadRankList();
    }

    @OnClick({R.id.rlHelp, R.id.rlSelect, R.id.rlBack, R.id.rlShop,R.id.rlSet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlHelp:
                // postType "1" opens the first help page, any other value the second one.
                WebViewActivity.startActivity(thisActivity,"","1".equals(postType)?"http://h5.bookclub.example/app/helpCenter/clubHelpChairman/":"http://h5.bookclub.example/app/helpCenter/clubHelpMember/");
                break;
            case R.id.rlSelect:
                // Does nothing until setSeasonList has built the popup; the popup takes the
                // selector's width.
                if(seasonPopWindow!=null){
                    seasonPopWindow.setWidth(rlSelect.getWidth());
                    // With five or more seasons the list height is capped at five rows of d_88
                    // each; shorter lists keep their own height.
                    if(seasonList!=null && seasonList.size()>=5){
                        seasonPopWindow.setListViewHeight(getResources().getDimensionPixelSize(R.dimen.d_88) * 5);
                    }
                    seasonPopWindow.showAsDropDown(rlSelect);
                }
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlShop:
                // An empty postType is handled as not yet joined: the join dialog comes first, and
                // the shop opens only after postType has been set.
                if(TextUtil.isEmpty(postType)){
                    showJoinClubDialog();
                }else {
                    ARouter.getInstance().build("/app/activity/beansShop").withString("clubId",clubId).navigation();
                    ReportShareEventUtils.reportIntegralRankListShopClick(thisActivity, clubId);
                }
                break;
            case R.id.rlSet:
                // seasonOpen from the last setSeasonData call tells the settings screen whether a
                // season is running or scheduled.
                ARouter.getInstance().build("/app/activity/clubRankSet").withString("clubId",clubId).withBoolean("isAdd",seasonOpen).navigation();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position is read from rankAdapter, which holds only rank 4 and below, since the top
        // three sit in the header.
        OtherUserInfoActivity.startActivity(getActivity(), rankAdapter.getItem(position).getUserid());
        ReportShareEventUtils.reportIntegralRankListUserHeadClick(thisActivity, clubId,rankAdapter.getItem(position).getUserid());
    }
    private void showJoinClubDialog() {
        // Confirming starts joinClub; cancelling only closes the dialog.
        new PromptCenterDialog(thisActivity, "加入书会才能参与互动", "", true, "1", true, "加入", new Complete() {
            @Override
            public void confirm() {
                joinClub();
            }

            @Override
            public void cancel() {
            }
        }).show();
    }
    private void joinClub() {
        // Both callbacks cast the response to JoinClubResponse, so the observer is expected to
        // deliver that type here.
        ApiUtils.joinclub(thisActivity, clubId, new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                onJoinFail((JoinClubResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                onJoinSuccess((JoinClubResponse) baseResponse);
            }

            public void onJoinSuccess(JoinClubResponse result) {
                ToastUtils.showShort("加入成功");
                EventBus.getDefault().post(new ReadingPartyEvent("join_or_exit_success", clubId, true));
                postType = "20";//随便填写一个可以参与互动的状态值
            }

            public void onJoinFail(JoinClubResponse result) {
                // A failure without a response body closes the screen.
                if (result == null) {
                    finish();
                    return;
                }
                // This status code means the user is already a member, so it is treated like a
                // successful join, including the postType update and the bus event.
                if (result.getCode() == DefaultObserver.StatusCode.CLUBMEMBER.getCode()) {//加入成功
                    ToastUtils.showShort("加入成功");
                    postType = "20";
                    EventBus.getDefault().post(new ReadingPartyEvent("join_or_exit_success", clubId, true));

                } else if (result.getCode() == DefaultObserver.StatusCode.JOIN_CLUB_NEED_VERIFY.getCode()) {
                    // The club requires approval, so the user is asked for an application message
                    // instead of being joined directly.
                    showJoinVerifyDialog();
                } else {
                    // Any other failure code closes the screen.
                    finish();
                }
            }
        });
    }
    private void showJoinVerifyDialog() {
        // The text the user enters in the join confirmation dialog is forwarded to
        // operateclubverifymsg as the application message.
        new DialogCommonUtils.Builder(this)
                .setWidth(10)
                .setCallBackString(new DialogCommonCallBack.callBackString() {
                    @Override
                    public void callStr(String str) {
                        operateclubverifymsg(str);
                    }
                }).createJoinClubConfirmDialog();
    }
    public void operateclubverifymsg(String applyMessage) {
        // Sends an "add" request with the application message for this club; only success shows a
        // toast here, and failures are left to DefaultObserver.
        ApiUtils.operateclubverifymsg(thisActivity, clubId, "add", applyMessage, "", new DefaultObserver<BaseResponse>(thisActivity) {
            public void onSuccess(BaseResponse baseResponse) {
                ToastUtils.showShort(R.string.apply_join_club);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Reached only from the task prompt in the podium header; posts the task event with
        // fromType and then closes this screen.
        EventBus.getDefault().post(new ChallengeFinishEvent(ChallengeFinishEvent.showTask,fromType));
        finish();
    }
}
