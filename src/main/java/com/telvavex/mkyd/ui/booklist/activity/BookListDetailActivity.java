/*
 * Shows a book list's detail screen: a collapsing header with cover, name, counts, description and
 * member avatars, above a paged RecyclerView of book entries. initUI reads the menu id from the
 * launching Intent, wires the header's collapse styling, the click handlers and the list, then
 * asks the presenter for the first page. Header data arrives through setMapData and pages through
 * setSysBookMenuList. Like and unlike results come back through addPraiseSuccess and deletePraise,
 * which rely on clickedPosition being recorded at tap time. Comment counts arrive over EventBus,
 * and visible rows are recounted after loads, scroll stops and resume, then reported from
 * onRealVisible.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.event.DynamicChangePraiseEvent;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MongoliaImageView;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.ReadTogetherMemberListAdapter;
import com.telvavex.mkyd.ui.booklist.adapter.BookListDetailAdapter;
import com.telvavex.mkyd.ui.booklist.fragment.BookListCommentDialogFragment;
import com.telvavex.mkyd.ui.booklist.presenter.BookListDetailPresenter;
import com.telvavex.mkyd.ui.booklist.view.BookListDetailView;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.QuerySysBookMenuInfoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.SysBookMenuMap;

/**
 * 描述： 书单详情
 */
@Route(path = "/app/activity/BookListDetail")
public class BookListDetailActivity extends BaseActivity<BookListDetailPresenter> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RealVisibleInterface.OnRealVisibleListener, UMShareUtils.UMShareResultCallBack
        , BookListDetailView {

    @BindView(R.id.t_name)
    TextView mTName;//合集名称
    @BindView(R.id.t_member)
    TextView mTMember;//参与人数
    @BindView(R.id.t_book_number)
    TextView mTBookNumber;//书籍总板书
    @BindView(R.id.rv_member)
    RecyclerView mRvMember;//参与用户
    @BindView(R.id.toolbar)
    Toolbar mToolbar;//toolbar
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;//标题布局
    @BindView(R.id.rv_book_list)
    RecyclerView mRvBook;
    @BindView(R.id.container)
    CoordinatorLayout mContainer;
    private RefreshLayout refreshLayout;
    //-----------------------标题栏部分--------------------------
    @BindView(R.id.img_back)
    ImageView mImgBack;//返回按钮
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.t_title)
    TextView mTTitle;//标题
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;//标题布局
    @BindView(R.id.iv_background)
    MongoliaImageView iv_background;//背景
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;//分享
    @BindView(R.id.img_share)
    ImageView img_share;//分享
    @BindView(R.id.t_desc)
    TextView t_desc;//书单详情
    @BindView(R.id.btn_recommend)
    Button btn_recommend;//推荐按钮
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;//缺省页
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;//推荐按钮布局

    private BookListDetailAdapter adapter;
    /**
     * Menu id from the "sysbookmenuid" Intent extra; it is sent with every page request, used as
     * ext1 of the share config and built into the click-report page key.
     */
    private String sysBookMenuId;
    /**
     * Read from the "Convene" Intent extra, false when the extra is absent.
     */
    private boolean convene;
    /**
     * Header data kept from setMapData; it stays null until that arrives, and the recommend button
     * does nothing while it is null.
     */
    private QuerySysBookMenuInfoListResponse.SysBookMenuInfoList menuInfo;
    /**
     * Built on the first share tap and reused afterwards; onPause dismisses it if it is showing.
     */
    private MyShareDialog shareDialog;
    /**
     * Adapter position of the last like tap; addPraiseSuccess and deletePraise update the row at
     * this position, so it is set before the presenter call is made.
     */
    private int clickedPosition;
    /**
     * Tracks which rows are really on screen and is shared with the list adapter; onDestroy
     * releases and nulls it, so every use checks for null first.
     */
    private BaseRealVisibleUtil realVisibleUtil;

    /**
     * Recounts visible rows on return, because onPause cleared the visibility tags.
     */
    @Override
    protected void onResume() {
        super.onResume();
        calculateVisibleItems();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_list_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Toolbar and title bar height is 44dp plus the status bar, so the title clears the status
        // bar; for example, 44dp at density 3 is 132px, and with a 72px status bar this gives
        // 204px.
        int height = SizeUtils.dp2px(44.0f) + getStatusBarHeight();
        CollapsingToolbarLayout.LayoutParams ll = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mToolbar.setLayoutParams(ll);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mRlTitle.setLayoutParams(lps);
        //CollapsingToolbarLayout折叠监听
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //（当前的偏移量 / 最大的偏移量）= 折叠的比例
                float percent = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                // Bound views become null once the binding is cleared, so late offset callbacks
                // stop here.
                if (mImgBack == null || mRlTitle == null || mTTitle == null)
                    return;
                // Exactly 0 gives a transparent bar with white icons and exactly 1 gives an opaque
                // white bar with dark icons; every value in between also uses the opaque bar with
                // dark icons.
                if (percent == 0) {
                    //完全展开
                    mRlTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    updateTitleStyle(1.0f, 1);
                } else if (percent == 1) {
                    //完全折叠
                    mRlTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    updateTitleStyle(1.0f, 2);
                } else {
                    mRlTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    updateTitleStyle(percent, 0);
                }
            }
        });
        sysBookMenuId = getIntent().getStringExtra("sysbookmenuid");
        convene = getIntent().getBooleanExtra("Convene", false);
        // Must exist before initRecyclerView, because the adapter is handed this instance.
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        initHeaderView();
        //初始化点击事件
        initClickListeners();
        initFooterView();
        //初始化RecyclerView
        initRecyclerView();
        // Runs after the adapter is created, since the page callback writes into it.
        mvpPresenter.requestSysBookMenuList(sysBookMenuId);
    }

    private void initRecyclerView() {
        adapter = new BookListDetailAdapter(realVisibleUtil, sysBookMenuId);
        mRvBook.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvBook.setAdapter(adapter);
        // Visible rows are recounted only when scrolling settles to idle, not on every scroll
        // frame.
        mRvBook.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.i("zjz", "开始计算");
                    calculateVisibleItems();
                }
            }
        });
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Binds load-more paging to this list; onLoadMoreRequested then fetches the next page.
        adapter.setOnLoadMoreListener(this, mRvBook);

    }

    private void initHeaderView() {

    }

    private void initFooterView() {

    }

    private void initClickListeners() {
        mRlBack.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        btn_recommend.setOnClickListener(this);
    }

    /**
     * Status 1 (fully expanded) uses white back and share icons and a white title; status 0 and 2
     * use the black icons and the text1 title colour.
     */
    private void updateTitleStyle(float percent, int status) {
        switch (status) {
            case 0:
                //百分比变化
                mImgBack.setImageResource(R.drawable.icon_black_back);
                img_share.setImageResource(R.drawable.icon_share_big_black);
                mTTitle.setTextColor(getResources().getColor(R.color.color_text1));
                break;
            case 1:
                //完全展开
                mImgBack.setImageResource(R.drawable.icon_white_back);
                img_share.setImageResource(R.drawable.icon_share_big_white);
                mTTitle.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                //完全折叠
                mImgBack.setImageResource(R.drawable.icon_black_back);
                img_share.setImageResource(R.drawable.icon_share_big_black);
                mTTitle.setTextColor(getResources().getColor(R.color.color_text1));
                break;
        }

    }

    @Override
    protected BookListDetailPresenter createPresenter() {
        BookListDetailPresenter presenter = new BookListDetailPresenter(this);
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recommend:
                //推荐（跳转到推荐页面）
                if (menuInfo != null) {
                    ARouter.getInstance().build("/app/activity/BookListRecommendActivity").withParcelable("sysBookMenuInfo", menuInfo).navigation();
                }
                break;
            case R.id.rl_back:
                //返回键
                finish();
                break;
            case R.id.rl_share:
                //点击分享
                if (shareDialog == null) {
                    shareDialog = new MyShareDialog(thisActivity);
                    shareDialog.setUmShareResultCallBack(this);
                }
                // The share config carries share id "36" and this menu's id as ext1.
                shareDialog.show(ShareConfig.Builder().setShareid("36").setExt1(sysBookMenuId));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the row in this activity's adapter field, not in the adapter parameter.
        SysBookMenuMap.SysBookMenuBeam bean = this.adapter.getData().get(position);
        if (bean != null) {
            switch (view.getId()) {
                case R.id.rvBookLayout:
                    // Reports the click with page key "bookMenuDetail_<menu id>", the row position
                    // and "b_<book id>".
                    ReportShareEventUtils.reportcclick(this, "bookMenuDetail_" + sysBookMenuId, String.valueOf(position), "b_" + bean.bookid, null, null);
                    DeskBookDetailsActivity.startActivity(BookListDetailActivity.this, bean.bookid);
                    break;
                case R.id.common_head:
                    //跳转到别人主页
                    OtherUserInfoActivity.startActivity(BookListDetailActivity.this, bean.userid);
                    break;
                case R.id.img_like:
                    // Recorded before the double-click check, so even an ignored tap moves the
                    // position the praise callbacks will update.
                    clickedPosition = position;
                    // addPraiseSuccess sets status "1", so a tap toggles: liked rows ask to remove
                    // the like, all others ask to add one.
                    boolean praised = "1".equals(bean.praiseStatus);
                    // Fast repeat taps are dropped, so a second request is not sent while the
                    // first is probably still pending.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        if (praised) {
                            mvpPresenter.deletePraise(bean.dynamicmapid);
                        } else {
                            mvpPresenter.addPraise(bean.dynamicmapid);
                        }
                    }
                    break;
                case R.id.img_comment:
                    // Commenting requires user permission and a bound phone; if either check fails
                    // nothing opens, and a failed phone check shows the bind-phone dialog.
                    if (!Utils.validateUserPermission(this))
                        return;
                    if (!Utils.validateBindPhone(this)) {
                        Utils.showBindPhoneDialog(this);
                        return;
                    }
                    //点击评论
                    BookListCommentDialogFragment.newInstance(this, position, bean, "30", bean.userid, bean.nickName, bean.commentNum).
                            show(getSupportFragmentManager(), "booklistdetail");
                    break;
            }
        }
    }

    /**
     * Registered in initUI and unregistered in onDestroy; it runs on the main thread, so the
     * adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        if ("30".equals(event.getType())) {
            int pos = event.getPosition();
            SysBookMenuMap.SysBookMenuBeam bean = adapter.getData().get(pos);
            if (bean != null) {
                bean.commentNum = event.getTotalComment();
                adapter.notifyItemChanged(pos);
            }
        }
    }


    /**
     * isShowType picks how a result is applied. 1 replaces the list with this page when isHasNext
     * is true, otherwise shows the empty view. 2 and 4 end loading. 3 appends a non-empty page, or
     * ends loading and clears isMore when the page is empty.
     */
    @Override
    public void setSysBookMenuList(List<SysBookMenuMap.SysBookMenuBeam> sysBookMenuList, int isShowType, boolean isHasNext) {
        // onLoadMoreRequested only fetches further pages while this flag is true.
        isMore = isHasNext;
        switch (isShowType) {
            case 1:
                if (isHasNext) {
                    adapter.getData().clear();
                    adapter.addData(sysBookMenuList);
                    mRvBook.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                } else {
                    mRvBook.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                adapter.loadMoreEnd(true);
                break;
            case 3:
                if (sysBookMenuList.size() != 0) {
                    adapter.addData(sysBookMenuList);
                    adapter.loadMoreComplete();
                } else {
                    isMore = false;
                    adapter.loadMoreEnd(true);
                }
                break;
            case 4:
                adapter.loadMoreEnd(true);
                break;
        }
        // Recounts visible rows 200 ms later, giving the list time to lay out the new rows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                calculateVisibleItems();
            }
        }, 200);
    }


    @Override
    public void setMapData(QuerySysBookMenuInfoListResponse.SysBookMenuInfoList sysBookMenuInfo) {
        if (sysBookMenuInfo != null) {
            this.menuInfo = sysBookMenuInfo;
            Glide.with(thisActivity)
                    .load(sysBookMenuInfo.img)
                    .into(iv_background);
            iv_background.setIsShowCover(true);
            // The menu name gets a text3-coloured background across its whole length.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(sysBookMenuInfo.menuName);
            BackgroundColorSpan span = new BackgroundColorSpan(getResources().getColor(R.color.color_text3));
            builder.setSpan(span, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTName.setText(builder);
            mTBookNumber.setText(Utils.formatTosepara(sysBookMenuInfo.bookNum));
            mTMember.setText(Utils.formatTosepara(sysBookMenuInfo.userNum));
            t_desc.setText(sysBookMenuInfo.menuTitle);
            setupMemberList(mRvMember, sysBookMenuInfo.headPics);
            // The bottom bar and the recommend button appear only once header data has arrived.
            rl_bottom.setVisibility(View.VISIBLE);
            btn_recommend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after an unlike succeeds: for the row at clickedPosition it lowers the count by one,
     * sets status "2" and redraws the row.
     */
    @Override
    public void deletePraise() {
        SysBookMenuMap.SysBookMenuBeam bean = adapter.getData().get(clickedPosition);
        if (bean != null) {
            bean.praiseNum--;
            bean.praiseStatus = "2";
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    /**
     * Runs after a like succeeds: for the row at clickedPosition it raises the count by one, sets
     * status "1" and redraws the row.
     */
    @Override
    public void addPraiseSuccess() {
        SysBookMenuMap.SysBookMenuBeam bean = adapter.getData().get(clickedPosition);
        if (bean != null) {
            bean.praiseNum++;
            bean.praiseStatus = "1";
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    /**
     * Each call builds a fresh horizontal adapter. headPics holds avatars separated by '|'. The
     * regex "[|]" makes the pipe literal, so "a|b|c" gives three items. A null or empty value
     * hides the list.
     */
    private void setupMemberList(RecyclerView recyclerView, String headPics) {
        ReadTogetherMemberListAdapter adapter = new ReadTogetherMemberListAdapter(R.layout.item_booklist_user, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        if (TextUtils.isEmpty(headPics)) {
            recyclerView.setVisibility(View.GONE);
            adapter.setNewData(null);
        } else {
            String[] users = headPics.split("[|]");
            adapter.setNewData(Arrays.asList(users));
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Asks for the next page only while isMore is true and a presenter exists; otherwise it ends
     * loading, so the footer stops asking.
     */
    @Override
    public void onLoadMoreRequested() {
        if (mvpPresenter != null && isMore) {
            mvpPresenter.loadMoreSysBookMenuList(sysBookMenuId);
        } else
            adapter.loadMoreEnd(true);
    }

    private void addEndFooter() {
        View endView = LayoutInflater.from(thisActivity).inflate(R.layout.view_book_list_detail_end, null);
        TextView lookOther = (TextView) endView.findViewById(R.id.tv_look_other);
        lookOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the Convene extra set this closes the screen; otherwise it opens
                // BookListConveneActivity.
                if (convene)
                    finish();
                else   //跳转到首页书单
                    jumpToActivity(BookListConveneActivity.class);
            }
        });
        adapter.addFooterView(endView);
    }

    /**
     * Clears visibility tags while the screen is hidden; onResume counts the visible rows again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (shareDialog != null && shareDialog.isShowing())
            shareDialog.dismiss();
        clearVisibleTags();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, which completes share flows that return through an
        // activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {
        // Only a successful share gives feedback; start, error and cancel do nothing.
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the comment-count events that were registered in initUI.
        EventBus.getDefault().unregister(this);
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
    }

    private void clearVisibleTags() {
        if (realVisibleUtil != null) {
            realVisibleUtil.clearRealVisibleTag();
        }
    }

    private void calculateVisibleItems() {
        if (realVisibleUtil != null) {
            // The top offset matches the title bar height from initUI (44dp plus the status bar).
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44.0f) + getStatusBarHeight());
        }
    }

    /**
     * log holds '|'-separated groups, each split on commas and merged into paramsMap by
     * Utils.bookAddReportParam. Each entry's key is sent as ext0, and its value is split on commas
     * into parts 0 to 2, which go out as ext1 to ext3 after Utils.bookParamSubstring. An empty log
     * reports nothing.
     */
    @Override
    public void onRealVisible(int position, String log) {
        LogUtils.e("cpv", "booklistdetail_Tag=" + log);
        if (!TextUtils.isEmpty(log)) {
            Map<String, String> paramsMap = new HashMap<String, String>();
            String[] logAarry = log.split("[|]");
            LogUtils.e("cpv", "上报的组数" + logAarry.length);
            for (int i = 0; i < logAarry.length; i++) {
                String[] arry = logAarry[i].split(",");
                Utils.bookAddReportParam(paramsMap, arry);
            }
            LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
            if (paramsMap.size() != 0) {
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
                    String[] valueArry = entry.getValue().split(",");
                    LogUtils.e("cpv", "开始上报BookListDetail==ext0=" +
                            entry.getKey() + ",ext1=" + Utils.bookParamSubstring(valueArry[0]) + ",ext2=" + Utils.bookParamSubstring(valueArry[1]) + ",ext3=" +
                            Utils.bookParamSubstring(valueArry[2]));
                    ReportShareEventUtils.reportcpv(getActivity(), entry.getKey(), Utils.bookParamSubstring(valueArry[0]), Utils.bookParamSubstring(valueArry[1]),
                            Utils.bookParamSubstring(valueArry[2]), null);
                }
            }
        }
    }
}
