/*
 * Shows the user's weekly reading time and a list of reading-time reward tiers, and lets the user
 * claim a tier or go read. initUI sizes the title bar, ties the title style to how far the app bar
 * has collapsed, sets up pull-to-refresh and the adapter, then runs the first queryreadtimecoins
 * load. Pull-to-refresh runs the same load again. coinList is shared state: each successful load
 * clears and refills it, and onGetAward reads a tier from it by adapter position. updateTitleStyle
 * enables pull-to-refresh only while the app bar is fully expanded.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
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
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.mine.adapter.BookBeanAdapter;
import com.telvavex.mkyd.widget.dialog.CommonHitDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryReadTimeCoinsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.RecReadTimeCoinsResponse;

/**
 * 书豆页面
 */
public class BookBeanActivity extends BaseActivity implements BookBeanAdapter.OnGetAwardListener {
    @BindView(R.id.tv_total_read_time)
    TextView mTvTotalReadTime;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    /**
     * Built once in initUI and reused for every tap on the rule text.
     */
    private CommonHitDialog ruleDialog;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.container)
    CoordinatorLayout mContainer;
    private BookBeanAdapter adapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Built once in initUI with placeholder content; onGetAward replaces the text before each
     * show.
     */
    private CommonHitDialog awardDialog;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.t_title_name)
    TextView tTitleName;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    private String ruleTitle;
    private String ruleMessage;
    private String ruleButtonText;
    /**
     * Last state passed to updateTitleStyle: 1 expanded, 2 collapsed, 0 in between.
     */
    private int titleState = 1;
    /**
     * The adapter is given this list in initUI, so loads clear and refill this same list object
     * rather than assigning a new one.
     */
    private List<QueryReadTimeCoinsResponse.ReadTimeCoinsListEntry> coinList = new ArrayList<>();

    @Override
    protected Activity getActivity() {
        return BookBeanActivity.this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_bean;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        StatusBarDarkMode = true;
        // The bar is 44dp plus the status bar, so it reaches under the status bar; if dp2px gives
        // 132 and the status bar is 72px, height is 204.
        int toolbarHeight = SizeUtils.dp2px(44);
        int statusBarHeight = getStatusBarHeight();
        int height = toolbarHeight + statusBarHeight;
        // The toolbar and the title row get the same height so they stay aligned.
        CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams
                (CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, height);
        toolbar.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams rlLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, height);
        mRlTitle.setLayoutParams(rlLp);
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed; with a range of 400, an offset of -100 gives rate 0.25 and a
                // background alpha of (int) 63.75 = 63.
                float rate = (float) (Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange();
                mRlTitle.setBackgroundColor(Color.argb((int) (255 * rate), 255, 255, 255));
                // Only exact 0 and 1 pick the fixed expanded and collapsed styles; any fraction in
                // between takes the intermediate style, which also turns refresh off.
                if (rate == 0) {
                    //展开
                    updateTitleStyle(1, 1);
                } else if (rate == 1) {
                    //收起
                    updateTitleStyle(1, 2);
                } else {
                    updateTitleStyle(rate, 0);
                }
            }
        });
        // Must run before loadReadTimeCoins, because both of its callbacks call finishRefresh on
        // refreshLayout.
        initRefreshLayout();
        adapter = new BookBeanAdapter(thisActivity, coinList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager
                .VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setAwardListener(this);
        loadReadTimeCoins();
        ruleTitle = "规则说明";
        ruleMessage = getResources().getString(R.string.text_book_bean_rule);
        ruleButtonText = "我知道了";
        ruleDialog = CommonHitDialog.getInstance(ruleTitle, ruleMessage, ruleButtonText);
        // The content text here is a placeholder; onGetAward sets the real coin text before
        // showing.
        this.awardDialog = CommonHitDialog.getInstance("恭喜获得", "书豆奖励", "知道啦");
        mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ruleDialog != null) {
                    ruleDialog.show(getSupportFragmentManager(), "rou");
                }
            }
        });
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * On success, replaces the read time and the tier list; on failure, only stops the refresh
     * indicator and leaves the current list on screen.
     */
    private void loadReadTimeCoins() {
        ApiUtils.queryreadtimecoins(thisActivity, new DefaultObserver
                (thisActivity) {
            @Override
            public void onSuccess(BaseResponse t) {
                // The success response is cast to QueryReadTimeCoinsResponse.
                handleReadTimeCoins((QueryReadTimeCoinsResponse) t);

            }

            @Override
            public void onFail(BaseResponse t) {
                super.onFail(t);
                // A failed load ends the pull indicator too.
                refreshLayout.finishRefresh();
            }

            public void handleReadTimeCoins(QueryReadTimeCoinsResponse response) {
                refreshLayout.finishRefresh();
                //记录阅读时长
                int totalMinutes = (int) (response.getWeekReadTime() / 60f);
                mTvTotalReadTime.setText(Utils.formatTosepara(totalMinutes));
                // Clearing and refilling in place, then notifying, keeps the adapter's list and
                // coinList the same object.
                coinList.clear();
                coinList.addAll(response.getReadTimeCoinsList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * State 1 (expanded) shows the white back icon, a transparent bar and white text, and enables
     * refresh. State 2 (collapsed) shows the dark icon, a white bar and dark text, and disables
     * refresh. State 0 leaves the bar background at the alpha set by the offset listener.
     * titleState is updated before the switch runs.
     */
    private void updateTitleStyle(float rate, int state) {
        this.titleState = state;
        switch (state) {
            case 1:
                mImgBack.setImageResource(R.drawable.icon_white_back);
                // Replaces the alpha background the offset listener has just set with a fixed
                // color.
                mRlTitle.setBackgroundColor(getResources().getColor(R.color.translate));
                refreshLayout.setEnableRefresh(true);
                tTitleName.setTextColor(getResources().getColor(R.color.white));
                mTvRule.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                mImgBack.setImageResource(R.drawable.icon_black_back);
                mRlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                // Pull-to-refresh works only in the expanded state; states 2 and 0 both switch it
                // off.
                refreshLayout.setEnableRefresh(false);
                tTitleName.setTextColor(getResources().getColor(R.color.back));
                mTvRule.setTextColor(getResources().getColor(R.color.black_80));
                break;
            case 0:
                if (this.titleState != 0) {
                    mImgBack.setImageResource(R.drawable.icon_black_back);
                }
                tTitleName.setTextColor(getResources().getColor(R.color.white));
                refreshLayout.setEnableRefresh(false);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen calls ApiUtils directly.
        return null;
    }

    /**
     * Assigned in initRefreshLayout and used by the load callbacks and updateTitleStyle.
     */
    private RefreshLayout refreshLayout;

    private void initRefreshLayout() {
        // Looked up by id here, not through the view binding.
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout3) {
                //在此处执行UI刷新
                final Handler handler = new Handler();
                // The reload starts 200 ms after the pull. finishRefresh in the success or failure
                // handler ends the indicator.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadReadTimeCoins();
                    }
                }, 200);
            }
        });
        refreshLayout.setHeaderHeight(70);
    }

    /**
     * The position is not used; after the permission check it opens MainActivity with argument 3.
     */
    @Override
    public void onLookBook(int position) {
        if (Utils.validateUserPermission(thisActivity)) {
            //去看书
            MainActivity.go(thisActivity, 3);
        }

    }

    @Override
    public void onGetAward(int position) {
        // Sends the tapped tier's level as a string. On success, it marks that row and shows the
        // award dialog with the coin count from the response.
        if (Utils.validateUserPermission(thisActivity)) {
            //领取奖励
            int readTime = coinList.get(position).getLevel();
            ApiUtils.recreadtimecoins(thisActivity, String.valueOf(readTime), new DefaultObserver
                    (thisActivity) {
                @Override
                public void onSuccess(BaseResponse t) {
                    handleAwardResponse((RecReadTimeCoinsResponse) t);
                }

                public void handleAwardResponse(RecReadTimeCoinsResponse t) {
                    // Sets the row's status to "3" locally and redraws only that row, with no
                    // reload from the server.
                    coinList.get(position).setStatus("3");
                    adapter.notifyItemChanged(position);
                    // %1$d formats the response's coins, so 50 coins gives "书豆奖励 50书豆".
                    String str = String.format("书豆奖励 %1$d书豆", t.coins);
                    if (awardDialog != null) {
                        awardDialog.setContentTextView(str);
                        awardDialog.show(getSupportFragmentManager(), "getAward");
                    }
                }
            });
        }

    }
}
