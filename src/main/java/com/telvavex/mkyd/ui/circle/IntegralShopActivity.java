/*
 * Runs the points shop screen for the club whose id arrives as the "clubId" intent extra. Each
 * load goes through the presenter. It calls back setDetailData, which stores the balance, exchange
 * rate and chairman flag, and setPageData, which fills a two-column grid of rewards. Tapping a
 * reward either opens its app scheme or checks the stored balance and opens an exchange dialog;
 * confirming sends the request to the presenter, and a successful result reloads the whole store.
 * The toolbar fades in as the app bar collapses, and the screen stays registered with EventBus
 * between initUI and onDestroy so profile edits can trigger a reload.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.EditUserInfoEvent;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.adapter.IntegralShopAdapter;
import com.telvavex.mkyd.ui.circle.present.IntegralShopPresent;
import com.telvavex.mkyd.ui.circle.view.IntegralShopView;
import com.telvavex.mkyd.ui.mine.view.IExchangeCoffee;
import com.telvavex.mkyd.util.DialogCommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ExchangeResultResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.IntegralShopResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 积分商城
 */
@Deprecated
@Route(path = "/app/activity/integralShopActivity")
public class IntegralShopActivity extends BaseActivity<IntegralShopPresent> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, IntegralShopView, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private IntegralShopAdapter adapter;

    @BindView(R.id.tvTotalNum)
    BoldTypeFaceNumberTextView tvTotalNum;
    /**
     * Points balance from the last setDetailData. It stays 0 until the first response arrives, so
     * before then any reward costing more than 0 points fails the balance check in
     * onItemChildClick.
     */
    private long userIntegral;
    /**
     * Handed unchanged to the cash-exchange dialog; it is null until setDetailData runs.
     */
    private String exchangeRate;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Set to true only when the response marks the user as chairman and exchange as open; it
     * decides which help page ivHelp opens.
     */
    private boolean chairman;
    @BindView(R.id.ivHelp)
    ImageView ivHelp;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * Read once in initPresenterView and sent with every store, cash and reward request and with
     * the exchange-record route.
     */
    private String clubId;
    @BindView(R.id.tvExchange)
    TextView tvExchange;
    @BindView(R.id.tvExchangeRecord)
    ImageView tvExchangeRecord;
    @BindView(R.id.tvUsageIntegral)
    TextView tvUsageIntegral;
    @BindView(R.id.tvUsageIntegra2)
    TextView tvUsageIntegra2;


    @Override
    protected int getLayout() {
        return R.layout.activity_integral_shop;
    }

    @Override
    protected void initUI(Bundle bundle) {
        // The presenter must be attached and clubId read before initRecyclerView, because
        // initRecyclerView ends by firing the first store request.
        initPresenterView();
        initAppBarListener();
        initRecyclerView();
        EventBus.getDefault().register(this);
    }


    private void initPresenterView() {
        clubId = getIntent().getStringExtra("clubId");
        mvpPresenter.attachView(this);
    }

    /**
     * 初始化数据列表
     */
    private void initRecyclerView() {
        // Two vertical staggered columns let reward cards of different heights pack without gaps.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(11));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new IntegralShopAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // First load; later loads come from pull-to-refresh, successful exchanges and the EventBus
        // handler.
        loadIntegralStore();
    }

    private void initAppBarListener() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The collapse fraction runs from 0 (expanded) to 1 (collapsed). For example,
                // offset -150 with a scroll range of 300 gives 0.5 and alpha 127, so the toolbar
                // is half opaque white.
                float rate = Math.abs(offset) / (float) appBarLayout.getTotalScrollRange();
                int alpha = (int) (rate * 255);
                toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                //app_bar滑动到一半以上，顶部toolbar区域的返回按钮等变成黑色，否则都为白色
                if (rate > 0.5) {
                    tvTitle.setTextColor(getResources().getColor(R.color.color_text1));
                    ivBack.setImageResource(R.drawable.icon_black_back);
                    ivHelp.setImageResource(R.drawable.icon_help_32);
                    tvExchangeRecord.setImageResource(R.drawable.icon_exchange_record_black);
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
                    ivBack.setImageResource(R.drawable.icon_white_back);
                    ivHelp.setImageResource(R.drawable.icon_help_32_white);
                    tvExchangeRecord.setImageResource(R.drawable.icon_exchange_record_white);
                }
            }
        });
    }

    @Override
    protected IntegralShopPresent createPresenter() {
        return new IntegralShopPresent();
    }


    @OnClick({R.id.ivBack, R.id.tvExchange, R.id.ivHelp, R.id.tvExchangeRecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvExchange:
                //兑换
                if (!DoubleUtils.isFastDoubleClick())
                    showExchangeMoneyDialog();
                break;
            case R.id.ivHelp:
                // chairman stays false until setDetailData says otherwise, so the member help page
                // opens before details load.
                if (chairman) {
                    WebViewActivity.startActivity(IntegralShopActivity.this, getString(R.string.integral_help_title), "http://h5.reader.example/app/helpCenter2/scoreHelpChairman/");
                } else {
                    WebViewActivity.startActivity(IntegralShopActivity.this, getString(R.string.integral_help_title), "http://h5.reader.example/app/helpCenter2/scoreHelpMember/");
                }
                //积分帮助
                break;
            case R.id.tvExchangeRecord:
                // Opens the exchange-record screen for this club, passing fromType 100 unchanged.
                ARouter.getInstance()
                        .build("/app/activity/exchange_record")
                        .withString("clubId", clubId)
                        .withInt("fromType", 100)
                        .navigation();
                break;
        }
    }

    /**
     * 兑换钱的积分
     */

    private void showExchangeMoneyDialog() {
        // The dialog is built with the balance and rate stored at the time of the click, not
        // values fetched fresh.
        new DialogCommonUtils.Builder(thisActivity).setWidth(10).setExchangeCoffee(new IExchangeCoffee() {
            @Override
            public void exchangeNum(long integralNum) {
                // Only this numeric callback sends a request; the dialog's amount goes straight to
                // the presenter as points to convert to cash.
                mvpPresenter.integralToCash(thisActivity, clubId, integralNum);
            }

            @Override
            public void exchangeNum(String string) {

            }
        }).createExchangeMoneyDialog(userIntegral, exchangeRate);
    }

    /**
     * 加载积分商城
     */
    private void loadIntegralStore() {
        mvpPresenter.queryIntegralStore(thisActivity, clubId);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Items of type 8 act as links: they open their scheme at once and skip both the
        // exchangeFlag check and the balance check.
        IntegralShopResponse.ListBean listBean = this.adapter.getItem(position);
        if (listBean.getType() == 8) {
            openAppScheme(listBean.getAppScheme());
            return;
        }
        // Items not marked exchangeable ignore the tap without a message.
        if (!listBean.isExchangeFlag()) {
            return;
        }
        // For example, a balance of 80 against a cost of 100 shows the insufficient-points toast
        // and opens no dialog.
        if (userIntegral < listBean.getIntegral()) {//积分少于所需积分
            ToastUtils.showShort("积分不足");
            return;
        }
        if (7 == listBean.getType()) {
            showExchangeAddressDialog(listBean.getIntegral(), listBean.getRewardId(), listBean.getCoverImg(), listBean.getRewardDesc(), false);
        } else if (6 == listBean.getType()) {//兑换码
            showExchangeAddressDialog(listBean.getIntegral(), listBean.getRewardId(), listBean.getCoverImg(), listBean.getRewardDesc(), false);
        } else if (5 == listBean.getType()) {//实物
            // Only type 5 (physical goods) passes true, so it is the only type whose dialog shows
            // the address input.
            showExchangeAddressDialog(listBean.getIntegral(), listBean.getRewardId(), listBean.getCoverImg(), listBean.getRewardDesc(), true);
        } else {
            showExchangeAddressDialog(listBean.getIntegral(), listBean.getRewardId(), listBean.getCoverImg(), listBean.getRewardDesc(), false);

        }
    }

    /**
     * 地址填写页面
     *
     * @param integral     积分
     * @param rewardId     奖品id
     * @param coverImg     图片
     * @param rewardDesc   图片文字描述
     * @param needShowAddr 是否显示地址输入框
     */
    private void showExchangeAddressDialog(int integral, String rewardId, String coverImg, String rewardDesc, boolean needShowAddr) {
        // The dialog shows the cost as text. The string it returns is sent as the last argument of
        // integralToReward, together with the reward id and clubId.
        new DialogCommonUtils.Builder(thisActivity).setWidth(10)
                .setContent(String.valueOf(integral))
                .setCallBackString(new DialogCommonCallBack.callBackString() {
                    @Override
                    public void callStr(String string) {
                        mvpPresenter.integralToReward(thisActivity, clubId, rewardId, string);
                    }
                })
                .createExchangeAddressDialog(coverImg, rewardDesc, needShowAddr, "积分", false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }

    @Override
    public void setPageData(boolean isRefresh, List<IntegralShopResponse.ListBean> allBeans) {
        // The list is replaced only when isRefresh is true; an empty refresh also shows the empty
        // view.
        int dataNumber = allBeans.size();
        if (isRefresh) {
            adapter.setNewData(allBeans);
            if (dataNumber == 0)
                setNoData();
        }
    }

    @Override
    public void setDetailData(IntegralShopResponse integraShopResponse) {
        // A null response leaves the balance, rate, chairman flag and labels as they were.
        if (integraShopResponse != null) {
            tvUsageIntegral.setText("可用积分");
            tvTotalNum.setText(StringUtils.formatNumEachThreeWithPoint(integraShopResponse.getIntegral()));
            userIntegral = integraShopResponse.getIntegral();
            exchangeRate = integraShopResponse.getExchangeRate();
            // The cash-exchange button and the usable-points label appear only when both flags are
            // true; otherwise the second label is shown and the first is hidden without giving up
            // its space.
            if (integraShopResponse.isIsChairman() && integraShopResponse.isOpen()) {
                tvExchange.setVisibility(View.VISIBLE);
                tvUsageIntegral.setVisibility(View.VISIBLE);
                tvUsageIntegra2.setVisibility(View.GONE);
                chairman = true;
            } else {
                tvExchange.setVisibility(View.GONE);
                tvUsageIntegral.setVisibility(View.INVISIBLE);
                tvUsageIntegra2.setVisibility(View.VISIBLE);
                chairman = false;
            }
        }
    }

    @Override
    public void integralToCashResult(boolean isSuccess) {
        // A successful cash exchange reloads the store so the shown balance and userIntegral pick
        // up the deduction.
        if (isSuccess) {
            loadIntegralStore();
            ToastUtils.showShort("转出成功");
        } else {
            ToastUtils.showShort(" 转出失败，请稍后再试");
        }
    }

    @Override
    public void integralToRewardResult(boolean isSuccess, ExchangeResultResponse exchangeResultResponse) {
        if (isSuccess) {
            // The reload runs before the null check, so the list and balance refresh even when no
            // result body comes back.
            loadIntegralStore();
            if (exchangeResultResponse == null) {
                return;
            }
            if (exchangeResultResponse.getType() == 6) {//兑换码
                ToastUtils.showShort("兑换成功");
                String copyString = String.format("兑换码%s已复制到粘贴板\n请前往领取", exchangeResultResponse.getRedeemCode());
                SpannableString cspString = new SpannableString(copyString);
                // The colour span starts after the three-character prefix and covers the code. For
                // a code "AB12" it spans characters 3 to 7.
                cspString.setSpan(new ForegroundColorSpan(Color.parseColor("#FC980C")), 3, exchangeResultResponse.getRedeemCode().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                new DialogCommonUtils.Builder(thisActivity).setWidth(10).setContentMid(cspString)
                        .setLeftClickistener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String appScheme = exchangeResultResponse.getAppScheme();
                                openAppScheme(appScheme);
                            }
                        })
                        .createExchangeAddressSuccessDialog();
                // The code goes to the clipboard whether or not the user taps the dialog's left
                // button, which opens the result's app scheme.
                Utils.copyToClipboard(thisActivity, exchangeResultResponse.getRedeemCode(), false);
            } else if (exchangeResultResponse.getType() == 7) {
                ToastUtils.showShort("兑换成功");
                // Type 7 opens the returned scheme only when it is not empty; with no scheme only
                // the toast shows.
                if (!TextUtil.isEmpty(exchangeResultResponse.getAppScheme()))
                    openAppScheme(exchangeResultResponse.getAppScheme());
            } else if (exchangeResultResponse.getType() == 5) {//实物
                ToastUtils.showShort("兑换成功，将会在15日之内发货");
            } else {
                ToastUtils.showShort("兑换成功");
            }
        } else {
            ToastUtils.showShort("兑换失败，请稍后再试");
        }
    }

    /**
     * 功能进行跳转
     *
     * @param appScheme
     */
    private void openAppScheme(String appScheme) {
        // The scheme is a JSON string parsed with Gson into a GetUiBean, which IntentUtil then
        // turns into navigation.
        GetUiBean getUiBean = new Gson().fromJson(appScheme, GetUiBean.class);
        IntentUtil.dispatchGTIntent(thisActivity, getUiBean);
    }

    @Override
    public void setNoData() {
        // The empty view is attached to the adapter, so it appears in place of the grid items.
        adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
    }

    @Override
    public void setLoadNoMore(boolean isLoadNoMore) {

    }

    @Override
    public void setLoadMoreFail() {

    }

    @Override
    public void loadMoreComplete() {

    }

    @Override
    public void finishRefresh() {
        // Called by the presenter to stop the pull-to-refresh spinner that onRefresh started.
        refreshLayout.finishRefresh();
    }

    // 添加页码
    @Override
    public void addPageNo() {

    }

    @Override
    protected void onDestroy() {
        if (mvpPresenter != null) {
            // The presenter is detached first so late responses don't call into a destroyed
            // screen; the EventBus unregister pairs with the register in initUI.
            mvpPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A pull-to-refresh fires the same full store request as the first load.
        loadIntegralStore();
    }

    /**
     * 用户信息变更后，会员重新加载积分商城
     *
     * @param editUserInfoEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EditUserInfoEvent editUserInfoEvent) {
        // The reload after a profile edit happens only for users SPConfig reports as VIP; other
        // users keep the current data.
        if (SPConfig.isVip()) {
            loadIntegralStore();
        }
    }
}
