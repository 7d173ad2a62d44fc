/*
 * Topic ranking screen that pairs a rotating banner of official topics with a vertical list of
 * recommended topics, both filled from a single presenter request. onCreateView builds the banner
 * and list, then loadData asks DynamicTopicPresenter for data, and the reply arrives in
 * setDynamicTopicMainData. Follow toggles also go through the presenter and return in
 * setFocusState, which uses clickedPosition, saved at tap time, to flip that row. The banner timer
 * runs only between onResume and onPause. An EventBus subscription, held from onCreateView to
 * onDestroy, reloads everything on each DynamicTopicEvent.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.event.DynamicTopicEvent;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicTopicListAdapter;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicTopicMainBannerAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicTopicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicTopicContract;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.shizhefei.lbanners.LMBanners;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicBaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicMainResponse;

/**
 * 话题榜单
 */
public class DynamicTopicMainActivity extends BaseContainerActivity<DynamicTopicPresenter> implements View.OnClickListener, DynamicTopicContract.View {

    /**
     * Assigned in initBanner; startBanner and stopBanner tolerate it still being null.
     */
    private LMBanners banner;
    private RecyclerView recommendRecycler;
    private TextView allText;
    private ImageView allIcon;

    private DynamicTopicMainBannerAdapter bannerAdapter;//轮播图adapter
    private DynamicTopicListAdapter topicAdapter;//推荐列表adapter

    /**
     * Row index of the last tapped follow button; setFocusState applies the server reply to this
     * index, so it must still point at the same item when the reply arrives.
     */
    private int clickedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes banner auto-scrolling each time the screen returns to the foreground, paired
        // with stopBanner in onPause.
        startBanner();
    }

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Registered here and unregistered in onDestroy, so onMainEventBus can reload data for as
        // long as the activity exists.
        EventBus.getDefault().register(this);
        inflater.inflate(R.layout.activity_dynamic_topic_main, container, true);

        setTitleText("话题榜", false);

        allText = (TextView) findViewById(R.id.t_all);
        allIcon = (ImageView) findViewById(R.id.img_all);

        allText.setOnClickListener(this);
        allIcon.setOnClickListener(this);

        mTitleBarLayout.setActionTextSize(16);
        mTitleBarLayout.setActionTextColor(getResources().getColor(R.color.color_text1));

        // Opens the followed-topics list through the DynamicTopicList route with type "focus".
        addTitleAction(new TitleBarLayout.TextAction("我关注的") {
            @Override
            public void performAction(View view) {
                ARouter.getInstance().build("/app/activity/DynamicTopicList").withString("type","focus").navigation();
            }
        });

        // The banner and its adapter must exist before loadData, because the response handler
        // calls setBannerData on them.
        initBanner();

        initView();
        loadData();
    }

    private void initView() {
        recommendRecycler = (RecyclerView) findViewById(R.id.recycler_recommend_topic);

        topicAdapter = new DynamicTopicListAdapter(this);
        recommendRecycler.setAdapter(topicAdapter);
        // With no item animator, notifyItemChanged after a follow toggle redraws the row without a
        // change animation.
        recommendRecycler.setItemAnimator(null);
        // 10dp gaps between rows, with no padding on the outer edges.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
        itemDecoration.setPaddingEdgeSide(false);
        recommendRecycler.addItemDecoration(itemDecoration);
        recommendRecycler.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Only the follow button is handled; the position is stored before the request so the
        // reply can find the row.
        topicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_focus: {
                        clickedPosition = position;
                        getPresenter().focusDynamicTopic(topicAdapter.getData().get(position).topicId);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Any DynamicTopicEvent, delivered on the main thread, triggers a full reload of the banner
     * and the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicTopicEvent event) {
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //页面不可见时暂停轮播
        stopBanner();
    }


    private void initBanner() {
        banner = (LMBanners) findViewById(R.id.lm_banner);
        // Keeps a 335:89 aspect ratio at screen width minus 40dp. Example: a 1080px screen at 3x
        // density gives width 1080-120=960 and height 960*89/335=255 with integer division.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
        int height = width * 89 / 335;
        // The cast requires the banner's parent in the layout to be a LinearLayout; the params are
        // edited in place, with no new params set on the view.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.width = width;
        params.height = height;
        bannerAdapter = new DynamicTopicMainBannerAdapter(this , new DynamicTopicMainBannerAdapter.TopicBannerItemOnClickListener() {
            @Override
            public void onBannerItemClick(final LMBanners banner, final Context context, final int item, final DynamicTopicMainResponse.OfficialListEntity blogContent) {
                // Tapping a banner item searches for its topic name wrapped in # marks, in topic
                // search mode.
                SearchActivity.startActivity(DynamicTopicMainActivity.this,"#"+blogContent.topicName+"#",SearchActivity.SEARCH_TOPIC);
            }
        });
    }

    private void loadData() {
        getPresenter().getDynamicTopicMainData();
    }

    @Override
    public void setDynamicTopicMainData(DynamicTopicMainResponse response) {
        // A null reply leaves the screen as it was. The banner is updated before the list check,
        // so an empty recommend list still refreshes the banner but keeps the old list rows.
        if (response == null) {
            return;
        }
        setBannerData(response.officialList);
        if (response.recommendList == null || response.recommendList.size() == 0) {
            return;
        }
        topicAdapter.setNewData(response.recommendList);
    }

    @Override
    public void setFocusState(boolean isSuccess) {
        // Flips the row's flag locally instead of reloading. The state before the flip picks the
        // toast: a row with focusCheck true was just unfollowed, so it becomes false. A failed
        // request changes nothing.
        if (isSuccess) {
            //关注状态切换成功
            if (topicAdapter.getData().get(clickedPosition).focusCheck) {
                ToastUtils.showShort("取消关注成功");
                topicAdapter.getData().get(clickedPosition).focusCheck = false;
                topicAdapter.notifyItemChanged(clickedPosition);
            } else {
                ToastUtils.showShort("关注成功");
                topicAdapter.getData().get(clickedPosition).focusCheck = true;
                topicAdapter.notifyItemChanged(clickedPosition);
            }
        }
    }

    private void setBannerData(List<DynamicTopicMainResponse.OfficialListEntity> list) {
        // A null or empty list keeps the banner's earlier data; the page indicator appears only
        // when there are at least two items to page between.
        if (list == null || list.size() == 0) {
            return;
        }
        banner.setAdapter(bannerAdapter, list);
        if (list.size() > 1) {
            banner.showIndicatorLayout();
        } else {
            banner.hideIndicatorLayout();
        }
    }

    public void startBanner() {
        if (banner != null) {
            banner.startImageTimerTask();
        }
    }

    public void stopBanner() {
        if (banner != null) {
            banner.stopImageTimerTask();
        }
    }

    @Override
    protected DynamicTopicPresenter providePresenter(Context context) {
        return new DynamicTopicPresenter(context, this);
    }

    @Override
    public void onRefreshComplete(Object data, LoadMore state) {

    }

    @Override
    public void onLoadMoreComplete(Object data, LoadMore state) {

    }

    /**
     * The label and the icon both open the full topic list with type "all".
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.t_all:
            case R.id.img_all:{
                ARouter.getInstance().build("/app/activity/DynamicTopicList").withString("type","all").navigation();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
