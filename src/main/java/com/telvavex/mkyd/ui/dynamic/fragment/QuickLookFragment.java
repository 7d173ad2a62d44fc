/*
 * Shows a two-column staggered feed of quick-look cards. QuickLookPresenter loads the cards,
 * QuickLookAdapter shows them, and the fragment reports which cards become fully visible. After a
 * refresh that returns items, a hint slides in with the item count, and a main-thread handler
 * hides it 2 seconds after the show animation ends. A tap reports a browse and a click, remembers
 * the tapped position, and opens the card 200 ms later through the same handler. When the fragment
 * resumes after a pause that DateUtil.isExpireMinute(lastPauseTime, 2) counts as expired,
 * recommendations are requested and inserted at the remembered position. The exposure tool
 * realVisibleUtil is created in onActivityCreated and released in onDestroyView.
 */
package com.telvavex.mkyd.ui.dynamic.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.DateUtil;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.tab.AnimationUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ScrollEvent;
import com.telvavex.mkyd.ui.dynamic.adapter.QuickLookAdapter;
import com.telvavex.mkyd.ui.dynamic.contract.QuickLookContract;
import com.telvavex.mkyd.ui.dynamic.presenter.QuickLookPresenter;
import com.telvavex.mkyd.ui.dynamic.viewholder.deccoration.QuickLookDeccoration;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QuickLookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

public class QuickLookFragment
        extends BaseRecyclerFragment<QuickLookPresenter, QuickLookAdapter, QuickLookResponse.QuickLook>
        implements BaseQuickAdapter.OnItemClickListener,
        RealVisibleInterface.OnRealVisibleListener,
        QuickLookAdapter.OnQuickClickListener,
        QuickLookContract.View<List<QuickLookResponse.QuickLook>> {
    /**
     * Message codes for handler: hideHintMsg hides the hint, and showHintMsg opens the card
     * carried in msg.obj.
     */
    private final int hideHintMsg = 0;
    private final int showHintMsg = 1;
    private TextView newsHint;
    /**
     * Position of the last tapped card, or -1 when none is pending. onResume requests
     * recommendations only when it is 0 or more, and onRcommendComplete inserts them there and
     * resets it to -1.
     */
    private int pendingPosition = -1;
    /**
     * Wall-clock millis of the last onPause, -1 before any pause; onResume checks it with
     * DateUtil.isExpireMinute and 2.
     */
    private long lastPauseTime = -1;

    //是否对用户可见
    private boolean isVisibleToUser;
    /**
     * Null before onActivityCreated and after onDestroyView; every use is null-checked except
     * generateAdapter, which hands it to the adapter.
     */
    private BaseRealVisibleUtil realVisibleUtil;//曝光上报工具类
    /**
     * Column count of the staggered grid, and the size of the array that reportScrollState fills
     * with each column's first visible position.
     */
    private final int spanCount = 2;
    /**
     * Bound to the main looper, so the delayed hint hiding and card opening run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case hideHintMsg:
                    hideNewHint();
                    break;
                case showHintMsg:
                    openLook((QuickLookResponse.QuickLook) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Built before calling super, so the tool already exists if the base class creates the
        // adapter during that call.
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        super.onActivityCreated(savedInstanceState);
        // Inflated without a parent and added to the root container, so the hint overlays the
        // list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loaded_hint, null);
        newsHint = view.findViewById(R.id.tv_new_hint);
        mRootContainer.addView(view);
        // With no item animator, insertData and refreshes change cards without the default move
        // and fade animations.
        getRecyclerView().setItemAnimator(null);
        getRecyclerView().setPadding(DensityUtil.dp2px(15), 0, DensityUtil.dp2px(15), 0);
        getPresenter().onRefreshData(256);
        getAdapter().setOnQuickClickListener(this);
        getAdapter().setOnItemClickListener(this);
    }

    @Override
    public void onRefreshComplete(List<QuickLookResponse.QuickLook> data, LoadMore loadMore) {
        super.onRefreshComplete(data, loadMore);
        // A null or empty refresh result shows no hint.
        if (data != null && data.size() > 0) {
            showNewHint(data.size());
        }
        // Exposure is recalculated 200 ms after the data change, on the looper of the calling
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateRealVisible();
            }
        }, 200);
    }

    @Override
    protected void onScrolledEvent(int dy) {
        super.onScrolledEvent(dy);
        reportScrollState();
    }

    /**
     * 刷新//跳转到最上面
     */
    public void refreshData() {
        // Does nothing while the recycler view is absent; autoRefresh(100) starts the
        // pull-to-refresh after 100 ms.
        if (getRecyclerView() != null) {
            getRecyclerView().scrollToPosition(0);
            mRefreshLayout.autoRefresh(100);
        }
    }

    /**
     * Posts "scroll_show" when the first column's top visible item is at position 8 or beyond,
     * otherwise "scroll_hide", and only while visible to the user. Example: positions [9, 8] post
     * scroll_show, and [3, 4] post scroll_hide. It posts on every scroll callback, not only when
     * the state changes.
     */
    private void reportScrollState() {
        StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) getRecyclerView().getLayoutManager();
        if (gridLayoutManager != null) {
            int[] positions = new int[spanCount];
            gridLayoutManager.findFirstVisibleItemPositions(positions);
            if (positions[0] >= 8) {
                if (isVisibleToUser) {
                    EventBus.getDefault().post(new ScrollEvent("scroll_show"));
                }
            } else {
                if (isVisibleToUser) {
                    EventBus.getDefault().post(new ScrollEvent("scroll_hide"));
                }
            }
        }
    }

    /**
     * 滚动状态变化
     *
     * @param newState 当前状态
     */
    @Override
    protected void onScrollStateChangedEvent(int newState) {
        super.onScrollStateChangedEvent(newState);
        // Exposure is computed only once scrolling settles, not on each scrolled frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateRealVisible();
        }
    }

    @Override
    protected QuickLookAdapter generateAdapter(Context context) {
        return new QuickLookAdapter(context, realVisibleUtil);
    }

    @Override
    protected QuickLookPresenter providePresenter(Context context) {
        return new QuickLookPresenter(context, this);
    }

    @Override
    protected RecyclerView.LayoutManager generateLayoutManager(Context context) {
        return new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected RecyclerView.ItemDecoration generateSpaceDecoration(Context context) {
        return new QuickLookDeccoration(context, DensityUtil.dp2px(15), DensityUtil.dp2px(8));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Fast repeat taps are dropped. The click report carries the position as text and "ql_"
        // plus the card's reccardid, and opening is delayed 200 ms through handler.
        if (!DoubleUtils.isFastDoubleClick()) {
            getPresenter().reportBrowse(getAdapter().getItem(position).getReccardid());
            ReportShareEventUtils.reportcclick(getContext(), "quickLook", String.valueOf(position), "ql_" + getAdapter().getItem(position).getReccardid(), null, null);
            Message msg = new Message();
            msg.what = showHintMsg;
            msg.obj = getAdapter().getItem(position);
            handler.sendMessageDelayed(msg, 200);
            pendingPosition = position;
        }
    }

    @Override
    public void onItemPraise(int clickType, int position) {
        // clickType 0 requests a praise; any other value cancels it.
        if (clickType == 0)
            getPresenter().requestPraise(getAdapter().getItem(position).getReccardid());
        else
            getPresenter().cancelPraise(getAdapter().getItem(position).getReccardid());
    }

    @Override
    public void onPraiseComplete(java.lang.String reccardid, boolean isChecked) {
        getAdapter().addedPraise(reccardid, isChecked);
    }

    @Override
    public void onRcommendComplete(java.util.List<QuickLookResponse.QuickLook> data) {
        // Resetting to -1 stops later resumes from requesting again until another card is tapped.
        getAdapter().insertData(pendingPosition, data);
        pendingPosition = -1;
    }

    /**
     * Card type "2" opens the detail route with the whole card under "data". Other types
     * URL-decode the app scheme, parse it as GetUiBean JSON and dispatch it with mContext cast to
     * Activity. Any exception is caught and ignored, so the tap then opens nothing.
     */
    private void openLook(QuickLookResponse.QuickLook data) {
        try {
            if ("2".equals(data.getCardType())) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                ARouter.getInstance().build("/app/activity/QuickLookDetail").with(bundle).navigation();
            } else {
                String scheme = Uri.decode(data.getAppScheme());
                GetUiBean bean = new Gson().fromJson(scheme, GetUiBean.class);
                IntentUtil.dispatchGTIntent((Activity) mContext, bean);
            }
        } catch (Exception e) {
        }
    }

    //展示新内容提示
    private void showNewHint(int newSize) {
        // setAnimation only attaches the slide-in. Its end schedules hideHintMsg 2000 ms later, so
        // the hint stays for the animation plus 2 seconds; for example, 5 items read "为你推荐5条新内容".
        newsHint.setVisibility(View.VISIBLE);
        newsHint
                .setText(String.format("为你推荐%d条新内容", newSize));
        newsHint.setAnimation(AnimationUtils.showFromTop(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.sendEmptyMessageDelayed(hideHintMsg, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }));
    }

    //隐藏新内容提示
    private void hideNewHint() {
        // The view becomes GONE only when the slide-out ends, so it stays drawn while leaving.
        newsHint.startAnimation(AnimationUtils.hideToTop(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                newsHint.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exposure is recalculated before pausing, and the pause time is stored for the expiry
        // check in onResume.
        updateRealVisible();
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateRealVisible();
        // Recommendations are requested only when a card was tapped and isExpireMinute reports the
        // stored pause time expired for 2.
        boolean isExpire = DateUtil.isExpireMinute(lastPauseTime, 2);
        if (pendingPosition >= 0 && isExpire) {
            getPresenter().requestRcommend();
        }
    }

    /**
     * 可见性变化时调用
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("zjz", "QuiLook_isVisibleToUser=" + isVisibleToUser);
        // Becoming visible recalculates exposure 200 ms later; becoming hidden clears the exposure
        // tags held by realVisibleUtil.
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateRealVisible();
                }
            }, 200);
        } else {
            this.isVisibleToUser = false;
            clearRealVisible();
        }
    }

    private void updateRealVisible() {
        if (realVisibleUtil != null) {
            // Passes 114 dp converted to px. The null check makes delayed runnables that fire
            // after onDestroyView do nothing.
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(114));
        }
    }

    private void clearRealVisible() {
        if (realVisibleUtil != null) {
            realVisibleUtil.clearRealVisibleTag();
        }
    }

    /**
     * 全屏幕可见view监听
     *
     * @param type   类型
     * @param arrays 曝光标记，各组以|分隔
     */
    @Override
    public void onRealVisible(int type, String arrays) {
        // Groups are split on "|" inside a character class, because a bare | is regex alternation.
        // Each group is split on commas and merged into paramsMap by bookAddReportParam. Each map
        // entry is then reported once, with its key as ext0 and the first three comma-separated
        // parts of its value, each passed through bookParamSubstring, so every value must hold at
        // least three parts.
        LogUtils.e("cpv", "quickLook_Tag=" + arrays);
        if (!TextUtils.isEmpty(arrays)) {
            Map<String, String> paramsMap = new HashMap<>();
            String[] groups = arrays.split("[|]");
            LogUtils.e("cpv", "上报的组数" + groups.length);
            for (int i = 0; i < groups.length; i++) {
                Utils.bookAddReportParam(paramsMap, groups[i].split(","));
            }
            LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
            // When no group produced a parameter, nothing is reported.
            if (paramsMap.size() == 0)
                return;
            Set<Map.Entry<String, String>> entrys = paramsMap.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
                String[] value = entry.getValue().split(",");
                LogUtils.e("cpv", "开始上报quickLook==ext0=" + entry.getKey() + ",ext1=" + Utils.bookParamSubstring(value[0]) + ",ext2=" + Utils.bookParamSubstring(value[1]) + ",ext3=" + Utils.bookParamSubstring(value[2]));
                ReportShareEventUtils.reportcpv(getActivity(), entry.getKey(), Utils.bookParamSubstring(value[0]),
                        Utils.bookParamSubstring(value[1]), Utils.bookParamSubstring(value[2]), null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the tool after release makes any later update or clear call skip it.
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
    }
}
