/*
 * Shows the bean shop: a two-column staggered grid of goods grouped into headed sections, below a
 * header with the bean balance and a clickable cover image. Each resume, pull-to-refresh,
 * store-refresh event and successful exchange asks BeanShopPresent to query the list for clubId.
 * The presenter answers through setPageData, finishRefresh and integralToRewardResult. Tapping an
 * item opens its detail page. Tapping a view inside an item either follows the item's app scheme
 * or, after the login and balance checks, opens an exchange dialog whose result goes back to the
 * presenter. The intent can also ask for one item's detail to open automatically once that item
 * appears in loaded data.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.EditUserInfoEvent;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.mine.FreshStoreEvent;
import com.telvavex.mkyd.ui.circle.module.MyBeanShopSection;
import com.telvavex.mkyd.ui.mine.adapter.BeasShopAdapter;
import com.telvavex.mkyd.ui.mine.presenter.BeanShopPresent;
import com.telvavex.mkyd.ui.mine.view.BeanShopView;
import com.telvavex.mkyd.util.DialogCommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BeansShopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ExchangeResultResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 书豆商城
 */
@Route(path = "/app/activity/beansShop")
public class BeansShopActivity extends BaseActivity<BeanShopPresent> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BeanShopView, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BeasShopAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    /**
     * Club id from the intent. It is passed to every list query and exchange request, and to the
     * detail and record routes.
     */
    private String clubId;

    /**
     * The header views are looked up once in initRecyclerView and updated by setPageData on each
     * load.
     */
    private View headerView;
    private BoldTypeFaceNumberTextView beansNum;
    private ImageView coverImage;
    private LinearLayout emptyLayout;
    private LinearLayout notEmptyLayout;
    /**
     * Balance from the latest setPageData call with a non-null list. The affordability check and
     * the detail routes use it, so it stays zero until such a load arrives.
     */
    private long totalCoin;

    //从别处跳转来的参数
    private boolean toDetail;
    /**
     * Together with toDetail, this names the goods item whose detail openTargetGoods opens;
     * toDetail is cleared after the first match.
     */
    private String goodsId;

    @Override
    protected void onResume() {
        super.onResume();
        requestCoinStoreList();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_beans_shop;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Reads the intent extras that the queries and the automatic detail jump depend on.
        toDetail = getIntent().getBooleanExtra("isToDetail", false);
        goodsId = getIntent().getStringExtra("goodsid");
        clubId = getIntent().getStringExtra("clubId");
        initRecyclerView();
        setupRefresh();
        setupTitleBar();
        // Registered here and unregistered in onDestroy. The two subscriber methods below receive
        // events only in between.
        EventBus.getDefault().register(this);
        // Attaching the view lets the presenter deliver its results to setPageData and the other
        // view callbacks.
        mvpPresenter.attachView(this);
    }

    @Override
    protected BeanShopPresent createPresenter() {
        return new BeanShopPresent();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new BeasShopAdapter();
        // The header is inflated with no parent, so the layout params on its root are not applied
        // from the RecyclerView.
        headerView = LayoutInflater.from(thisActivity).inflate(R.layout.header_beans_shop, null);
        beansNum = headerView.findViewById(R.id.tvBeansNum);
        coverImage = headerView.findViewById(R.id.ivThirdShopCover);
        emptyLayout = headerView.findViewById(R.id.llEmpty);
        notEmptyLayout = headerView.findViewById(R.id.llNotEmpty);
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    //初始化刷新
    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
    }

    private void setupTitleBar() {
        title_bar.setTitle("书豆商城");
        title_bar.setTitleSize(18);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clearing the actions first keeps the record and help icons from being added twice.
        title_bar.removeAllActions();
        title_bar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_exchange_record_black) {
            @Override
            public void performAction(View view) {
                // Opens the exchange record page for the same club.
                ARouter.getInstance().build("/app/activity/exchange_record").withString("clubId", clubId).navigation();
            }
        });
        title_bar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_help_32) {
            @Override
            public void performAction(View view) {
                // Opens the shop help page in the web view with an empty title.
                WebViewActivity.startActivity(thisActivity, "", "http://h5.reader.example/app/helpCenter/storeHelp/");
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        requestCoinStoreList();
    }

    /**
     * 刷新完成
     */
    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * 设置数据
     *
     * @param groupBeans
     */
    @Override
    public void setPageData(List<BeansShopResponse.GroupBean> groupBeans, long totalCoin, String coverImg, String appScheme) {
        // A null list leaves the balance, cover and list as they were and only calls
        // setNotEmptyVisible(false).
        if (groupBeans != null) {
            this.totalCoin = totalCoin;
            // An empty list calls setNotEmptyVisible(true), which shows both the empty and
            // non-empty layouts. A non-empty list shows only the non-empty layout, refills the
            // sections and may open the requested detail.
            if (groupBeans.size() == 0) {
                setNotEmptyVisible(true);
            } else {
                notEmptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                fillSections(groupBeans);
                // Runs after totalCoin has been stored, so an automatic jump carries the new
                // balance.
                openTargetGoods(groupBeans);
            }
            beansNum.setText(StringUtils.formatNumEachThreeWithPoint(totalCoin));

            // Height comes from the screen width minus 40dp at a 120:335 ratio, while the view
            // matches its parent with 10dp side margins. For example, a 1080px screen at 3x
            // density gives 1080 - 120 = 960, and 960 * 120 / 335 = 343 after integer division.
            int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
            int height = width * 120 / 335;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

            layoutParams.setMargins(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);


            coverImage.setLayoutParams(layoutParams);

            GlideImageLoader.display(coverImg, coverImage);

            // The listener is replaced on each load and uses that load's appScheme;
            // isFastDoubleClick drops repeated taps.
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        dispatchAppScheme(appScheme);
                    }
                }
            });
        } else {
            setNotEmptyVisible(false);
        }
    }

    //跳转到指定商品的详情
    private void openTargetGoods(List<BeansShopResponse.GroupBean> groupBeans) {
        // Does nothing unless the intent asked for a detail jump with a non-empty goods id.
        if (toDetail && !TextUtils.isEmpty(goodsId)) {
            boolean hasFound = false;
            for (int i = 0; i < groupBeans.size(); i++) {
                if (!hasFound) {
                    for (int j = 0; j < groupBeans.get(i).getList().size(); j++) {
                        if (groupBeans.get(i).getList().get(j).getGoodsId().equals(goodsId)) {
                            ARouter.getInstance().build("/app/activity/beansShopDetail")
                                    .withLong("totalCoin", totalCoin)
                                    .withString("clubId", clubId)
                                    .withSerializable("data", groupBeans.get(i).getList().get(j))
                                    .navigation();
                            // Clearing toDetail stops later reloads, such as the one on resume
                            // after returning from the detail, from opening it again.
                            toDetail = false;
                            hasFound = true;
                            // break leaves only the inner loop. hasFound makes the outer loop skip
                            // the remaining groups, so at most one detail page opens.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 填充小节
     *
     * @param groupBeans
     */

    private void fillSections(List<BeansShopResponse.GroupBean> groupBeans) {
        // Flattens the groups into one list: a header section with the group name, then one
        // section per goods item. A group with no items gets no header. For example, groups A (2
        // items), B (0) and C (1) give A-header, a1, a2, C-header, c1.
        List<MyBeanShopSection> list = new ArrayList<>();
        for (int i = 0; i < groupBeans.size(); i++) {
            if (groupBeans.get(i).getList().size() > 0) {
                list.add(new MyBeanShopSection(true, groupBeans.get(i).getGroupName()));
                for (int g = 0; g < groupBeans.get(i).getList().size(); g++) {
                    list.add(new MyBeanShopSection(groupBeans.get(i).getList().get(g)));
                }
            }
        }
        adapter.setNewData(list);
    }

    private void setNotEmptyVisible(boolean isNotEmpty) {
        // The empty layout is shown in both cases; the flag controls only the non-empty layout.
        notEmptyLayout.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void requestCoinStoreList() {
        // Skips the query when there is no presenter.
        if (mvpPresenter != null) {
            mvpPresenter.queryCoinStoreList(thisActivity, clubId);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering and detaching before super.onDestroy stops events and presenter results
        // from reaching this activity during teardown.
        EventBus.getDefault().unregister(this);
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from this.adapter, not from the parameter, to get the section type.
        // Headers and null items open nothing.
        MyBeanShopSection data = this.adapter.getItem(position);
        if (data != null && !data.isHeader) {
            ARouter.getInstance()
                    .build("/app/activity/beansShopDetail")
                    .withLong("totalCoin", totalCoin)
                    .withString("clubId", clubId)
                    .withSerializable("data", data.t)
                    .navigation();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Continues only when Utils.showLoginDialog returns true.
        if (Utils.showLoginDialog(thisActivity)) {
            MyBeanShopSection data = this.adapter.getItem(position);
            if (data == null || data.isHeader) {
                return;
            }
            BeansShopResponse.GroupBean.ChildBean obj = data.t;
            // Type 8 items don't exchange; they follow their app scheme instead.
            if (obj.getType() == 8) {
                dispatchAppScheme(obj.getAppScheme());
            } else {
                // If an item's exchange flag is false, the tap is ignored. Otherwise the cached
                // totalCoin must cover the price: for example, a balance of 300 against a price of
                // 500 only shows the shortage toast.
                if (obj.isExchangeFlag()) {
                    if (totalCoin < obj.getCoin()) {
                        ToastUtils.showShort("书豆不足");
                    } else {
                        // Type 5 opens the dialog in vertical mode. Other types use non-vertical
                        // mode and pass is1Vip as true only for type 1.
                        if (5 == obj.getType()) {
                            showExchangeDialog(obj.getCoin(), obj.getGoodsId(), obj.getCoverImg(), obj.getGoodsName(), true, false);
                        } else {
                            showExchangeDialog(obj.getCoin(), obj.getGoodsId(), obj.getCoverImg(), obj.getGoodsName(), false, obj.getType() == 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * 兑换商品
     *
     * @param beans
     * @param goodsId
     */
    private void showExchangeDialog(long beans, String goodsId, String coverImg, String goodsName, boolean isVertical, boolean is1Vip) {
        // The dialog shows the price and hands the string it returns through callStr to
        // integralToReward as the last argument, along with the captured goodsId.
        new DialogCommonUtils.Builder(thisActivity)
                .setWidth(10)
                .setContent(String.valueOf(beans))
                .setCallBackString(new DialogCommonCallBack.callBackString() {
                    @Override
                    public void callStr(String msg) {
                        mvpPresenter.integralToReward(thisActivity, clubId, goodsId, msg);
                    }
                })
                .createExchangeAddressDialog(coverImg, goodsName, isVertical, "书豆", is1Vip);
    }

    @Override
    public void integralToRewardResult(boolean success, final ExchangeResultResponse response) {
        // Any success first re-queries the list so the balance updates. With a null response
        // nothing else happens.
        if (success) {
            requestCoinStoreList();
            if (response != null) {
                if (response.getType() == 6) {   //兑换码
                    ToastUtils.showShort("兑换成功");
                    String content = String.format("兑换码%s已复制到粘贴板\n请前往领取", response.getRedeemCode());
                    SpannableString s = new SpannableString(content);
                    // The code starts at index 3 of the message, after the three-character prefix,
                    // so the span colors exactly the code. For example, the code AB12 spans 3 to
                    // 7.
                    s.setSpan(new ForegroundColorSpan(Color.parseColor("#FC980C")), 3, 3 + response.getRedeemCode().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    new DialogCommonUtils.Builder(thisActivity)
                            .setWidth(10)
                            .setContentMid(s)
                            .setLeftClickistener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String appScheme = response.getAppScheme();
                                    dispatchAppScheme(appScheme);
                                }
                            })
                            .createExchangeAddressSuccessDialog();
                    // The code is also copied to the clipboard, as the message says.
                    Utils.copyToClipboard(thisActivity, response.getRedeemCode(), false);
                } else if (response.getType() == 7) {
                    ToastUtils.showShort("兑换成功");
                    String appScheme = response.getAppScheme();
                    // Type 7 navigates only when the response carries a scheme.
                    if (!TextUtil.isEmpty(appScheme)) {
                        dispatchAppScheme(appScheme);
                    }
                } else if (response.getType() == 5) {   //实物
                    ToastUtils.showShort("兑换成功，将会在15日之内发货");
                } else if (response.getType() == 9) {
                    // Type 9 hands off to the presenter's VIP dialog instead of showing a toast.
                    mvpPresenter.showExchangeVipDialog(thisActivity);
                } else {
                    ToastUtils.showShort("兑换成功");
                }
            }
        } else {
            ToastUtils.showShort("兑换失败，请稍后再试");
        }
    }

    /**
     * 跳转到开通会员
     */
    @Override
    public void jumpToVip() {
        ARouter.getInstance().build("/app/activity/OpenVipActivity").navigation();
    }


    private void dispatchAppScheme(String appScheme) {
        // Parses the scheme string as JSON into a GetUiBean with Gson; malformed JSON makes
        // fromJson throw. IntentUtil then decides where the bean leads.
        GetUiBean getUiBean = new Gson().fromJson(appScheme, GetUiBean.class);
        IntentUtil.dispatchGTIntent(thisActivity, getUiBean);
    }

    /**
     * 确定编辑
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EditUserInfoEvent event) {
        // User-info edits trigger a reload only while SPConfig.isVip() is true.
        if (SPConfig.isVip()) {
            requestCoinStoreList();
        }
    }


    /**
     * 刷新商城列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(FreshStoreEvent event) {
        requestCoinStoreList();
    }
}
