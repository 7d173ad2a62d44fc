package com.dravitro.mochareader.ui.readingparty.activity;

import com.telvavex.mkyd.ui.readingparty.activity.EditBookStoreActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyAddPostActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MyExpandTextView;
import com.dravitro.baselibrary.widget.NoScrollViewPager;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.tab.XTabLayout;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.event.ChangeMemberNumEvent;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicImageAdapter;
import com.telvavex.mkyd.ui.read.activity.DeskMateInviteActivity;
import com.dravitro.mochareader.ui.readingparty.adapter.ClubMemberListAdapter;
import com.dravitro.mochareader.ui.readingparty.adapter.TabPageAdapter;
import com.dravitro.mochareader.ui.readingparty.fragment.ReadingPartyDetailBookStoreFragment;
import com.dravitro.mochareader.ui.readingparty.fragment.ReadingPartyDetailRecommendFragment;
import com.dravitro.mochareader.ui.readingparty.fragment.ReadingPartyDiscussFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.shizhefei.lbanners.LMBanners;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyDetailResponse;

//读书会详情
public class ReadingPartyDetailActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, ScreenAutoTracker {
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    private CommonDialog moreDialog;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.img_icon_bg)
    LMBanners lmBanners;
    @BindView(R.id.t_name)
    TextView tName;
    @BindView(R.id.t_people_num)
    TextView tPeopleNum;
    @BindView(R.id.t_state)
    TextView tState;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.t_title_name)
    TextView tTitleName;
    @BindView(R.id.ll_state_header)
    LinearLayout llStateHeader;
    @BindView(R.id.t_state_header)
    TextView tStateHeader;
    @BindView(R.id.indicator)
    XTabLayout indicator;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.rv_head_img)
    RecyclerView rv_head_img;
    @BindView(R.id.ll_club_member)
    LinearLayout ll_club_member;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.img_invite)
    ImageView imgInvite;
    @BindView(R.id.t_desc)
    MyExpandTextView t_desc;
    @BindView(R.id.fab)
    ImageView fab;
    private ClubMemberListAdapter memberAdapter;
    private DynamicImageAdapter bannerAdapter;
    private RefreshLayout refreshLayout;
    private ArrayList<String> bannerUrls = new ArrayList<>();
    private Fragment currentFragment;
    private ReadingPartyDetailRecommendFragment recommendFragment;
    private ReadingPartyDetailBookStoreFragment bookStoreFragment;
    private ReadingPartyDiscussFragment discussFragment;
    private TabPageAdapter pageAdapter;
    public boolean isClubHeader;
    public boolean isJoin;
    private ReadingPartyDetailResponse.ClubInfoEntity clubInfo;
    private String clubId;
    private String clubName="";
    public int clickPosition;
    private String entryType;

    /**
     * These extra keys are the ones initUI reads back.
     */
    public static void startActivity(Activity activity, String entryType, String clubId, int position,String clubName) {
        Intent intent = new Intent(activity, ReadingPartyDetailActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("type", entryType);
        intent.putExtra("position", position);
        intent.putExtra("clubName",clubName);
        activity.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reading_party_detail;
    }

    @Override
    protected void initUI(Bundle bundle) {
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        clubId = getIntent().getStringExtra("clubId");
        // This replaces the empty default, with null when the extra is absent.
        clubName = getIntent().getStringExtra("clubName");
        clickPosition = getIntent().getIntExtra("position", 0);
        entryType = getIntent().getStringExtra("type");
        // The toolbar and the title bar get the same height so the title bar covers it exactly.
        // For example, 44 dp at density 3 plus a 72 px status bar gives 204 px. -1 is
        // MATCH_PARENT.
        int height = SizeUtils.dp2px(44) + getStatusBarHeight();
        CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(-1, height);
        toolbar.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-1, height);
        rlTitle.setLayoutParams(layoutParams1);

        initMemberList();
        // The banner adapter must exist before the details response calls showBanners.
        bannerAdapter=new DynamicImageAdapter(thisActivity,"1",null);
        loadClubDetails();
        loadClubMembers();
        bindClickListeners();
        initRefreshLayout();

    }

    private void initMemberList() {
        memberAdapter = new ClubMemberListAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(thisActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_head_img.setLayoutManager(manager);
        rv_head_img.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(this);
    }

    private void loadClubDetails() {
        ApiUtils.queryclubdetails(thisActivity, clubId, new DefaultObserver(thisActivity) {

            @Override
            public void onFail(BaseResponse msg) {
                super.onFail(msg);
                // The page cannot be shown without details, so a failed load closes it.
                finish();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // A response without club info binds nothing and creates no menu dialog, so the
                // more button does nothing in that case.
                if (((ReadingPartyDetailResponse) baseResponse).clubInfo != null) {
                    clubInfo = ((ReadingPartyDetailResponse) baseResponse).clubInfo;
                    setupFragments();
                    // The owner check compares the club's creator with the stored login id, and
                    // clubInfo.userid must be non-null. The menu, the icons and the join buttons
                    // all depend on this flag.
                    isClubHeader = clubInfo.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"));
                    if (!isClubHeader) {
                        isJoin = clubInfo.isJoin;
                        llState.setVisibility(View.VISIBLE);
                        llStateHeader.setVisibility(View.VISIBLE);
                    } else {
                        llState.setVisibility(View.INVISIBLE);
                        llStateHeader.setVisibility(View.INVISIBLE);
                    }
                    if (!isClubHeader) {
                        imgMore.setImageResource(R.drawable.icon_more_big_black);
                    } else {
                        imgMore.setImageResource(R.drawable.icon_setting_black);
                    }

                    bindClubInfo(clubInfo);
                    // This only builds the dialog, and it must run after isClubHeader is set
                    // because the menu items depend on it. The dialog is shown from the more
                    // button.
                    showMoreDialog();
                }
            }
        });
    }

    private void showMoreDialog() {
        List<String> list;
        if (isClubHeader) {
            list = Arrays.asList(getResources().getStringArray(R.array.reading_party_master_more));
        } else {
            list = Arrays.asList(getResources().getStringArray(R.array.reading_party_noJoin_more));
        }
        moreDialog = new CommonDialog(thisActivity, list, true);
        moreDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {
            @Override
            public void selectPosition(int position, String content) {
                // Positions are indexes into the string arrays, so reordering an array requires
                // the same change to the switch it feeds.
                if (isClubHeader) {
                    handleOwnerMenu(position, content);
                } else {
                    handleGuestMenu(position, content);
                }
            }

            @Override
            public void selectReportPosition(int position, String reportReason) {
                ApiUtils.report(thisActivity, clubInfo.clubid, clubInfo.userid, "8", "3", Utils.encodeString(reportReason), new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils.showShort("举报成功");

                    }
                });
                dismissMoreDialog();
            }
        });
    }

    private void handleGuestMenu(int position, String content) {
        // Report stays inside the same dialog so a reason can be chosen, so the dialog is not
        // dismissed here.
        switch (position) {
            case 0:
                moreDialog.showReport();
                break;
            case 1:
                WebViewActivity.startActivity(thisActivity, "读书会帮助", "http://h5.reader-help.example/app/helpCenter/clubHelp/");
                dismissMoreDialog();
                break;
        }
    }

    private void exitClub() {
        if (clubInfo != null) {
            ApiUtils.exitClub(thisActivity, clubInfo.clubid, new DefaultObserver<BaseResponse>(thisActivity) {

                @Override
                public void onFail(BaseResponse msg) {
                    super.onFail(msg);
                    llState.setClickable(true);
                    llStateHeader.setClickable(true);
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // Two events go out. One carries the entry type and the list position of the
                    // launching screen. The other carries the club id for screens that look clubs
                    // up by id.
                    EventBus.getDefault().post(new ReadingPartyEvent(entryType, "join_or_exit_success", clickPosition, false));
                    EventBus.getDefault().post(new ReadingPartyEvent("join_or_exit_success", clubInfo.clubid, false));
                    // The local count gives an immediate figure. Passing true then refetches the
                    // members, and that result overwrites the count.
                    clubInfo.memberNum = clubInfo.memberNum - 1;
                    updateMemberCount(clubInfo.memberNum, true);
                    setJoinState(false);
                    llState.setClickable(true);
                    llStateHeader.setClickable(true);
                }
            });
        }
    }

    /**
     * The dialog only exists once clubInfo is set, and it is never cleared afterwards. Case 3
     * relies on that. Case 4 uses the id from the launching intent instead.
     */
    private void handleOwnerMenu(int position, String content) {
        switch (position) {
            case 0:
                Intent intent = new Intent(ReadingPartyDetailActivity.this.getActivity(), CreateReadingPartyActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("data", clubInfo);
                intent.putExtra("position", clickPosition);
                startActivity(intent);
                dismissMoreDialog();
                break;
            case 1:
                if (clubInfo != null) {
                    EditRecommendBookActivity.startActivity(thisActivity, clubInfo.clubid);
                }
                dismissMoreDialog();
                break;
            case 2:
                if (clubInfo != null) {
                    EditReadingPartyBannerActivity.startActivity(thisActivity, clubInfo, clickPosition);
                }
                dismissMoreDialog();
                break;
            case 3:
                //编辑书店
                Intent editBookStoreIntent = new Intent(this, EditBookStoreActivity.class);
                editBookStoreIntent.putExtra("clubId", clubInfo.clubid);
                startActivity(editBookStoreIntent);
                dismissMoreDialog();
                break;
            case 4:
                //管理帖子
                ARouter.getInstance().build("/app/activity/manage_post")
                        .withString("clubId", clubId)
                        .navigation();
                dismissMoreDialog();
                break;
            case 5:
                WebViewActivity.startActivity(thisActivity, "读书会帮助", "http://h5.reader-help.example/app/helpCenter/clubHelp/");
                dismissMoreDialog();
                break;
            case 6:
                //解散读书会
                dismissMoreDialog();
                PromptCenterDialog dialog = new PromptCenterDialog(thisActivity, "是否解散读书会？", "解散读书会将移除所有读书会成员，并清除所有书会相关内容", "2", new Complete() {
                    @Override
                    public void confirm() {
                        dissolveClub();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();

                break;
        }
    }

    private void dissolveClub() {
        if (clubInfo != null) {
            ApiUtils.dissolveClub(thisActivity, clubInfo.clubid, new DefaultObserver<BaseResponse>(thisActivity) {


                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ToastUtils.showShort("成功解散");
                    EventBus.getDefault().post(new ReadingPartyEvent("dissolveclub_success"));
                    finish();
                }
            });
        }
    }

    private void dismissMoreDialog() {
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
    }

    /**
     * Events are told apart by their message string. Messages not listed here, including the
     * member-count one this activity posts itself, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ReadingPartyEvent evt) {
        if (evt.getMsg().equals("recommend_book_success")) {
            LogUtils.i("zjz", "推荐书籍成功");
            if (recommendFragment != null) {
                recommendFragment.refreshData();
            }
        } else if (evt.getMsg().equals("edit_club_success")) {
            LogUtils.i("zjz", "修改读书会成功");
            //修改成功后(读书会的头像|名称|简介)
            String clubName = evt.getClubName();
            String logo = evt.getClubLogo();
            if (!TextUtils.isEmpty(evt.getClubTypeId())) {
                clubInfo.clubtypeid = evt.getClubTypeId();
            }
            if (!TextUtils.isEmpty(evt.getClubTypeName())) {
                clubInfo.clubTypeName = evt.getClubTypeName();
            }
            if (!TextUtils.isEmpty(clubName)) {
                clubInfo.clubName = clubName;
            }
            if (!TextUtils.isEmpty(logo)) {
                clubInfo.clubLogo = logo;
            }
            if (!TextUtils.isEmpty(evt.getClubDesc())) {
                clubInfo.clubDesc = evt.getClubDesc();
            }
            bindClubHeader(clubName, logo, evt.getClubDesc());
        } else if (evt.getMsg().equals("edit_banner_success")) {
            LogUtils.i("zjz", "编辑banner成功");
            if (lmBanners != null) {
                // If the new image string is empty, showBanners keeps the old slides even though
                // clubInfo now holds the empty value.
                clubInfo.imgs = evt.getImgs();
                showBanners(evt.getImgs());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberEventBus(ChangeMemberNumEvent evt) {
        clubInfo.memberNum = evt.getMemberNum();
        updateMemberCount(evt.getMemberNum(), true);
        EventBus.getDefault().post(new ReadingPartyEvent("edit_membernum_success", clickPosition, evt.getMemberNum()));
    }

    private void initRefreshLayout() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The handler is created on the main thread, so the delayed refresh runs there
                // after one second. When a fragment is current, ending the spinner is left to the
                // refresh path, and stopRefresh is public for that purpose. This branch only ends
                // it when no fragments exist yet.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentFragment != null) {
                            if (currentFragment == recommendFragment) {
                                recommendFragment.refreshData();
                            } else if (currentFragment == bookStoreFragment) {
                                bookStoreFragment.refreshData();
                            } else if (currentFragment == discussFragment) {
                                discussFragment.refreshData();
                            }
                        } else {
                            refreshLayout.finishRefresh();
                        }

                    }
                }, 1000);
            }
        });
        // SmartRefreshLayout takes this header height in dp.
        refreshLayout.setHeaderHeight(60);

    }

    public void stopRefresh() {
        refreshLayout.finishRefresh();
    }


    private void bindClubInfo(ReadingPartyDetailResponse.ClubInfoEntity clubInfo) {
        this.bindClubHeader(clubInfo.clubName, clubInfo.clubLogo, clubInfo.clubDesc);
        this.updateMemberCount(clubInfo.memberNum, false);
        this.setJoinState(clubInfo.isJoin);
        llState.setOnClickListener(this);
        llStateHeader.setOnClickListener(this);
        showBanners(clubInfo.imgs);
    }

    /**
     * An empty string or the literal text "null" leaves the banner as it was, so the banner is
     * never hidden here. Splitting on "[|]" matches a literal pipe, so "a.jpg|b.jpg" gives two
     * URLs. A bare "|" regex would match the empty string and split between every character.
     */
    private void showBanners(String imgs) {
        if (!TextUtils.isEmpty(imgs) && !imgs.equals("null")) {
            lmBanners.setVisibility(View.VISIBLE);
            String[] arr = imgs.split("[|]");
            bannerUrls.clear();
            bannerUrls.addAll(Arrays.asList(arr));
            lmBanners.setAdapter(bannerAdapter,bannerUrls);
        }
    }

    private void bindClubHeader(String clubName, String clubLogo, String clubdesc) {
        if (!TextUtils.isEmpty(clubLogo)) {
            GlideImageLoader.loadRoundImage(clubLogo, imgIcon);
        }
        if (!TextUtils.isEmpty(clubName)) {
            tName.setText(clubName);
            tTitleName.setText(clubName);

        }

        // The description is always set with a prefix, even when empty. The expand state follows
        // the user's clicks.
        t_desc.setText("简介：" + clubdesc, false, new MyExpandTextView.Callback() {
            @Override
            public void onExpand() {

            }

            @Override
            public void onCollapse() {

            }

            @Override
            public void onLoss() {

            }

            @Override
            public void onExpandClick(boolean isTextSelected) {
                t_desc.setChanged(true);
            }

            @Override
            public void onCollapseClick() {
                t_desc.setChanged(false);
            }

            @Override
            public void onTextClick() {

            }
        });
    }

    /**
     * The banner button and the collapsed title button are updated together so they always agree.
     */
    public void setJoinState(boolean isJoin) {
        this.isJoin = isJoin;
        if (isJoin) {
            tState.setText("已加入");
            imgAdd.setVisibility(View.GONE);
            llState.setBackgroundResource(R.drawable.border_fans_false_white_50);

            tStateHeader.setText("已加入");
            tStateHeader.setTextColor(getResources().getColor(R.color.text_99));
            llStateHeader.setBackgroundResource(R.drawable.shape_14_storke_999999);

        } else {
            tState.setText("加入");

            imgAdd.setVisibility(View.VISIBLE);
            llState.setBackgroundResource(R.drawable.border_fans_true_5dcaad_50);


            tStateHeader.setText("加入");
            tStateHeader.setTextColor(getResources().getColor(R.color.text_33));
            llStateHeader.setBackgroundResource(R.drawable.shape_14_storke_333333);

        }
    }

    private void bindClickListeners() {
        rlBack.setOnClickListener(this);
        rlInvite.setOnClickListener(this);
        rlMore.setOnClickListener(this);
        ll_club_member.setOnClickListener(this);
        fab.setOnClickListener(this);

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int data) {
                // The AppBarLayout offset runs from 0 (fully expanded) down to minus the total
                // scroll range (fully collapsed), so percentage goes from 0 to 1. With a threshold
                // of 400 px and an offset of -200, alpha is 0.5, so the title background is about
                // half opaque and the header block is drawn at half opacity and half size.
                float percentage = (float) Math.abs(data) / appBarLayout.getTotalScrollRange();
                float alpha = Math.min((float) Math.abs(data) / getBannerFadeThreshold(), 1);
                rlTitle.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
                llContainer.setAlpha(1 - alpha);
                llContainer.setScaleX(1 - alpha);
                llContainer.setScaleY(1 - alpha);
                // Past 0.9 the collapsed title bar takes over. The owner never gets the join
                // button there.
                if (alpha > 0.9) {
                    tTitleName.setVisibility(View.VISIBLE);
                    if (!isClubHeader) {
                        llStateHeader.setVisibility(View.VISIBLE);
                    }
                } else {
                    tTitleName.setVisibility(View.INVISIBLE);
                    llStateHeader.setVisibility(View.INVISIBLE);
                }
                // The exact float comparisons hold because the offset reaches exactly 0 and
                // exactly the full range at the ends. Pull-to-refresh is enabled only when the bar
                // is fully expanded. A zero scroll range makes the division NaN, which matches
                // neither test and so disables refresh.
                if (percentage == 0) {
                    /*
                    * 列表到顶
                    * 开始加载数据
                    * */
                    updateRefreshForState(1f, 1);
                } else if (percentage == 1) {
                    /*
                    * 列表到底
                    * 停止加载数据
                    * */
                    updateRefreshForState(1f, 2);
                } else {
                    /*
                    * 列表中间
                    * 停止加载数据
                    * */
                    updateRefreshForState(percentage, 0);
                }

                // The icons switch to dark artwork on the white bar, and to light artwork over the
                // banner.
                if (alpha > 0.9f) {
                    imgBack.setImageResource(R.drawable.icon_black_back);
                    imgInvite.setImageResource(R.drawable.icon_invite_big_black);
                    if (!isClubHeader) {
                        imgMore.setImageResource(R.drawable.icon_more_big_black);
                    } else {
                        imgMore.setImageResource(R.drawable.icon_setting_black);
                    }
                    rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    imgBack.setImageResource(R.drawable.icon_white_back);
                    rlTitle.setBackgroundColor(getResources().getColor(R.color.translate));
                    imgInvite.setImageResource(R.drawable.icon_invite_big_white);
                    if (!isClubHeader) {
                        imgMore.setImageResource(R.drawable.icon_more_big_white);
                    } else {
                        imgMore.setImageResource(R.drawable.icon_setting_white);
                    }

                }
            }
        });
    }

    /**
     * The banner fade threshold is the larger of the bar's overlap minimum and the banner height
     * less 68 dp. For a 600 px banner at density 3, that is 600 - 204 = 396 px. The max keeps a
     * usable threshold before the banner has a height.
     */
    private int getBannerFadeThreshold() {
        return Math.max(appbarLayout.getMinimumHeightForVisibleOverlappingContent(), lmBanners.getHeight() - DensityUtil.dp2px(68));
    }

    /**
     * Type 0 is the middle, 1 the top and 2 the bottom. Only the top enables refresh.
     */
    private void updateRefreshForState(float progress, int type) {
        switch (type) {
            case 0:
                refreshLayout.setEnableRefresh(false);
                break;
            case 1:
                refreshLayout.setEnableRefresh(true);
                break;
            case 2:
                refreshLayout.setEnableRefresh(false);
                break;
        }

    }
    /**
     * The fragment list order, the title array and the indexes in onPageSelected must stay
     * aligned: 0 is recommend, 1 is discuss, 2 is the book store. This runs on every details
     * response, and it needs clubInfo to be non-null.
     */
    private void setupFragments() {
        List<Fragment> list = new ArrayList<>();
        recommendFragment = ReadingPartyDetailRecommendFragment.newInstance(clubInfo);
        bookStoreFragment = ReadingPartyDetailBookStoreFragment.newInstance(clubInfo);
        discussFragment = ReadingPartyDiscussFragment.newInstance(clubInfo.clubid);
        list.add(recommendFragment);
        list.add(discussFragment);
        list.add(bookStoreFragment);
        String[] arr = {"推荐", "论坛", "书店"};
        pageAdapter = new TabPageAdapter(getSupportFragmentManager(), arr, list);
        viewpager.setAdapter(pageAdapter);
        indicator.setupWithViewPager(viewpager);

        // Custom tab views are set only after setupWithViewPager has created one tab per page.
        // getTabAt(i) relies on the tab count matching the adapter count.
        for (int i = 0; i < pageAdapter.getCount(); i++) {
            View tabView = pageAdapter.getTabView(ReadingPartyDetailActivity.this.thisActivity, i);
            indicator.getTabAt(i).setCustomView(tabView);
        }
        // A limit of 2 keeps all three pages alive, so the refresh handler always calls a fragment
        // that still has its view.
        viewpager.setOffscreenPageLimit(2);
        // onPageSelected does not fire for the first page, so the starting fragment is set here by
        // hand.
        currentFragment = recommendFragment;
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //切换tab时 设置神策事件
                Map<String, String> properties = new HashMap<>();
                properties.put("mid", clubId);
                properties.put("mName", clubName);
                MKYDEventUtilsBySensor.trackViewScreen(pageAdapter.getPageTitle(i).toString(),getActivity().getClass().getSimpleName(),properties);
                switch (i) {
                    case 0:
                        currentFragment = recommendFragment;
                        fab.setVisibility(View.GONE);
                        break;
                    case 1:
                        currentFragment = discussFragment;
                        fab.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        currentFragment = bookStoreFragment;
                        fab.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results come back through activity results, so they are forwarded to the share
        // SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.fab:
                if (Utils.validateUserPermission(thisActivity)) {
                    if (Utils.validateBindPhone(thisActivity)) {
                        ReadingPartyAddPostActivity.startActivity(thisActivity, clubId);
                    } else {
                        Utils.showBindPhoneDialog(thisActivity);
                    }
                }
                break;
            // Both join buttons are disabled until the request answers, which blocks repeated join
            // or exit calls. Every path below turns them back on. The owner has no exit action, so
            // the owner's path re-enables them at once.
            case R.id.ll_state:
            case R.id.ll_state_header:
                llState.setClickable(false);
                llStateHeader.setClickable(false);
                if (!isJoin) {
                    joinClub(false);
                } else {
                    if (!isClubHeader) {
                        exitClub();
                    } else {
                        llState.setClickable(true);
                        llStateHeader.setClickable(true);
                    }
                }
                break;
            case R.id.rl_invite:
                if (clubInfo != null) {
                    // The club id is sent as both the book id and the partner id for the party
                    // invite flow.
                    Intent intent = new Intent(context, DeskMateInviteActivity.class);
                    intent.putExtra("fromType", "party");
                    intent.putExtra("sponsorid", SPConfig.getUserInfo(context, "userid"));
                    intent.putExtra("bookid", clubInfo.clubid);
                    intent.putExtra("bookName", clubInfo.clubName);
                    intent.putExtra("description", clubInfo.clubDesc);
                    intent.putExtra("deskmateid", clubInfo.clubid);
                    startActivity(intent);
                }
                break;
            case R.id.ll_club_member:
                ARouter.getInstance().build("/app/activity/manage_member")
                        .withBoolean("isMaster", isClubHeader)
                        .withInt("memberNum", clubInfo.memberNum)
                        .withString("clubId", clubInfo.clubid)
                        .navigation();

                break;
            case R.id.rl_more:
                if (clubInfo != null && moreDialog != null) {
                    moreDialog.showDialog();
                }
                break;
        }

    }

    public void joinClub(final boolean needToRecommend) {
        if (clubInfo != null) {
            ApiUtils.joinclub(thisActivity, clubInfo.clubid, new DefaultObserver<BaseResponse>(thisActivity) {

                @Override
                public void onFail(BaseResponse msg) {
                    super.onFail(msg);
                    llState.setClickable(true);
                    llStateHeader.setClickable(true);
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    EventBus.getDefault().post(new ReadingPartyEvent(entryType, "join_or_exit_success", clickPosition, true));
                    EventBus.getDefault().post(new ReadingPartyEvent("join_or_exit_success", clubInfo.clubid, true));
                    clubInfo.memberNum = clubInfo.memberNum + 1;
                    updateMemberCount(clubInfo.memberNum, true);
                    setJoinState(true);
                    llState.setClickable(true);
                    llStateHeader.setClickable(true);
                    // After joining, users sent here to recommend go straight to the recommend
                    // screen.
                    if (needToRecommend && clubInfo != null) {
                        RecommendBookActivity.startActivity(thisActivity, clubInfo.clubid);
                    }
                }
            });
        }
    }

    /**
     * Navigation is tied to completion rather than to onSuccess. Without an onFail override, the
     * join buttons are left as they are.
     */
    public void joinClubAndToBookDetail(final String bookId, final String bookName) {
        if (clubInfo != null) {
            ApiUtils.joinclub(thisActivity, clubInfo.clubid, new DefaultObserver<BaseResponse>(thisActivity) {


                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    EventBus.getDefault().post(new ReadingPartyEvent(entryType, "join_or_exit_success", clickPosition, true));
                    EventBus.getDefault().post(new ReadingPartyEvent("join_or_exit_success", clubInfo.clubid, true));
                    clubInfo.memberNum = clubInfo.memberNum + 1;
                    updateMemberCount(clubInfo.memberNum, true);
                    setJoinState(true);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    DeskBookDetailsActivity.startActivity(thisActivity, bookId, bookName,true);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // This releases the share SDK after unregistering from the event bus.
        UMShareAPI.get(context).release();
    }


    @Override
    public String getScreenUrl() {
        return getActivity().getClass().getSimpleName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("mid",clubId);
        properties.put("mName",clubName);
        return properties;
    }

    private void loadClubMembers() {
        // Page "0" is the first page of members.
        ApiUtils.queryClubMember(thisActivity, clubId, String.valueOf(0), new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse msg) {
                super.onFail(msg);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The details and members requests race. If the details have not arrived yet, only
                // the label is updated. The details response then sets its own count.
                if (clubInfo != null) {
                    clubInfo.memberNum = ((ReadingClubMemberResponse) baseResponse).memberNum;
                }
                setQueryClubMemberResult(((ReadingClubMemberResponse) baseResponse).clubMemberList, ((ReadingClubMemberResponse) baseResponse).memberNum);
            }
        });
    }

    //加载会员列表的回调
    public void setQueryClubMemberResult(List<ReadingClubMemberResponse.ClubMember> clubMemberList, int memberNum) {
        updateMemberCount(memberNum, false);
        if (clubMemberList.size() <= 4) {
            memberAdapter.setNewData(clubMemberList);
        } else {
            memberAdapter.setNewData(null);
            for (int i = 0; i < 4; i++) {
                memberAdapter.addData(clubMemberList.get(i));
            }

        }
    }

    /**
     * Callers that pass true get a fresh member list, and that fetch's success comes back here
     * with false. Passing true from the member-load path would start an endless chain of requests.
     */
    private void updateMemberCount(int memberNum, boolean reload) {
        tPeopleNum.setText("(" + memberNum + "读友)");
        if (reload) {
            loadClubMembers();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ARouter.getInstance().build("/app/activity/manage_member")
                .withBoolean("isMaster", isClubHeader)
                .withInt("memberNum", clubInfo.memberNum)
                .withString("clubId", clubInfo.clubid)
                .navigation();
    }

    /**
     * Banner autoplay stops while the page is not visible and starts again in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (lmBanners!=null){
            lmBanners.stopImageTimerTask();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lmBanners!=null){
            lmBanners.startImageTimerTask();

        }
    }
}
