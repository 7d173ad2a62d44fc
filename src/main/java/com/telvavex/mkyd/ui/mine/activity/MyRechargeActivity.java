/*
 * Shows a two-column grid of fixed top-up options, keeps exactly one of them checked, and on
 * commit asks the server for a payment order. The returned charge info goes either to the WeChat
 * SDK or to an external view intent. initUI has to run in a set order: the adapter is built in
 * initRecyclerView before initRechargeOptions fills it. selectRechargeOption keeps
 * lastSelectedPosition, amount and selectedCount in step, and requestPay reads amount and
 * selectedCount. Payment success comes back later as a WXPayEvent through EventBus, which is
 * registered in initUI and unregistered in onDestroy.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyGridLayoutManager;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.dravitro.baselibrary.event.WXPayEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.mine.adapter.RechargeAdapter;
import com.telvavex.mkyd.ui.mine.beans.MyRechargeBean;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.WXPayResponse;

@Route(path = "/app/activity/my_recharge")
public class MyRechargeActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Carries no extras, so needAmount reads as 0 and the first option (price 5) stays selected,
     * while the exchange box keeps its layout state.
     */
    public static void startActivity(Activity startingActivity) {
        startingActivity.startActivity(new Intent(startingActivity, MyRechargeActivity.class));
    }

    /**
     * Opened because something costs needAmount more than the balance: the smallest option that
     * covers it is selected.
     */
    public static void startActivity(Activity startingActivity, double needAmount) {
        // Passes exchange as true, so the box is checked whenever this overload is used.
        startActivity(startingActivity, true, needAmount);
    }

    /**
     * exchange sets the "exchange after paying" box.
     */
    public static void startActivity(Activity startingActivity, boolean exchange, double needAmount) {
        Intent intent = new Intent(startingActivity, MyRechargeActivity.class);
        // These keys must match the ones read back in initRechargeOptions.
        intent.putExtra("exchange", exchange);
        intent.putExtra("needAmount", needAmount);
        startingActivity.startActivity(intent);
    }


    @BindView(R.id.t_commit)
    TextView tCommit;

    @BindView(R.id.easyRecyclerview)
    EasyRecyclerView easyRecyclerView;

    @BindView(R.id.check_exchange)
    CheckBox checkExchange;

    private IWXAPI wxApi;
    /**
     * Index of the checked option; it starts at 0 to match the first option, which is built with
     * its check flag set.
     */
    private int lastSelectedPosition = 0;
    /**
     * Price of the selected option, changed only together with selectedCount in
     * selectRechargeOption.
     */
    private int amount = 5;
    private String selectedCount="5";

    /**
     * Created in initRecyclerView, so it is null until that runs.
     */
    RechargeAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i("zjz","MyRechargeActivity——onResume");
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_recharge;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registered before any payment can start so a WXPayEvent is not missed.
        EventBus.getDefault().register(this);
        tCommit.setOnClickListener(this);
        // wxApi is later used by launchWeChatPay to send the PayReq.
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.WeiXinAppId);
        wxApi.registerApp(AppConstants.WeiXinAppId);
        initTitleBar();
        // Must come before initRechargeOptions, which adds items to the adapter created here.
        initRecyclerView();
        initRechargeOptions();

    }

    /**
     * Builds eight options whose price equals their count, with the first checked, then applies
     * the intent extras. needAmount selects the first option whose price is at least that value:
     * 42 walks past 5, 10 and 30 and stops at 50 (index 3). A value above 1314 matches nothing, so
     * 5 stays selected.
     */
    private void initRechargeOptions() {
        List<MyRechargeBean> options=new ArrayList<>();
        options.add(new MyRechargeBean(5,5,true));
        options.add(new MyRechargeBean(10,10,false));
        options.add(new MyRechargeBean(30,30,false));
        options.add(new MyRechargeBean(50,50,false));
        options.add(new MyRechargeBean(100,100,false));
        options.add(new MyRechargeBean(200,200,false));
        options.add(new MyRechargeBean(520,520,false));
        options.add(new MyRechargeBean(1314,1314,false));
        adapter.addAll(options);
        adapter.notifyDataSetChanged();
        // The box is touched only when the extra exists, so the default true here is never the
        // value used.
        if (getIntent().hasExtra("exchange")) {
            checkExchange.setChecked(getIntent().getBooleanExtra("exchange", true));
        }
        // Without the extra this is 0, so index 0 matches and selectRechargeOption does nothing,
        // because it is already selected.
        double needAmount = getIntent().getDoubleExtra("needAmount", 0);
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getPrice() >= needAmount) {
                selectRechargeOption(i);
                break;
            }
        }
    }

    private void initTitleBar() {
        TitleBarLayout layout = findViewById(R.id.title_bar);
        layout.setTitle("充值");
        layout.setTitleSize(17f);
        layout.setImmersive(true);
        layout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        layout.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        layout.setLeftImageResource(R.drawable.icon_black_back);
        layout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        adapter = new RechargeAdapter(getActivity());
        easyRecyclerView = findViewById(R.id.easyRecyclerview);
        easyRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        easyRecyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectRechargeOption(position);
            }
        });
        // 14dp spacing between the cells of the two-column grid set up below.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(14));
        easyRecyclerView.setLayoutManager(new FullyGridLayoutManager(thisActivity, 2));
        easyRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Tapping the option that is already checked is a no-op. Otherwise the check flag moves and
     * both rows are redrawn. Moving from 0 to 3 sets amount to 50 and selectedCount to "50".
     */
    private void selectRechargeOption(int position) {
        LogUtils.i("zjz","position="+position+",lastSelectPosition="+lastSelectedPosition);
        if (lastSelectedPosition != position){
            amount= adapter.getAllData().get(position).getPrice();
            selectedCount=String.valueOf(adapter.getAllData().get(position).getNum());
            // Uncheck the old row before lastSelectedPosition is overwritten below, otherwise two
            // rows would stay checked.
            adapter.getAllData().get(lastSelectedPosition).setCheck(false);
            adapter.getAllData().get(position).setCheck(true);
            adapter.notifyItemChanged(lastSelectedPosition);
            adapter.notifyItemChanged(position);
            lastSelectedPosition = position;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.t_commit:
                // The pay type is always "wxapp" here, so only the WeChat SDK branch of
                // handlePayResponse runs from this button.
                requestPay("wxapp", checkExchange.isChecked());
                break;
        }
    }
    /**
     * Sends the stored userid and sessionid and amount times 100 as a string (30 becomes "3000"),
     * along with the selected count, the pay type and the exchange flag.
     */
    private void requestPay(final String payType, boolean isInternalExchange) {
        ApiUtils.pay(thisActivity, SPConfig.getUserInfo(thisActivity,"userid" ), SPConfig.getUserInfo(thisActivity,"sessionid"),String.valueOf(amount*100),
                selectedCount, payType,isInternalExchange,  new DefaultObserver(thisActivity) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The cast assumes the pay call answers with a PayResponse.
                        PayResponse payResponse = (PayResponse) response;
                        handlePayResponse(payResponse);
                    }

                    // chargeinfo arrives URL-encoded and is decoded as UTF-8 before use. A pay
                    // type other than the two named ones is ignored, and a decode failure is only
                    // printed.
                    private void handlePayResponse(PayResponse response) {
                        try {
                            if (payType.equals("wxapp")) {
                                launchWeChatPay(URLDecoder.decode(response.chargeinfo, "UTF-8"));
                            } else if (payType.equals("swiftpassWxapp")) {
                                openPayUrl(URLDecoder.decode(response.chargeinfo, "UTF-8"));
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    private void launchWeChatPay(String packageInfo) {
        // The decoded charge info is JSON whose fields are copied one-to-one into the WeChat
        // PayReq.
        WXPayResponse wxPayResponse = new Gson().fromJson(packageInfo, WXPayResponse.class);

        PayReq req = new PayReq();
        req.appId = wxPayResponse.appid;
        req.partnerId = wxPayResponse.partnerid;
        req.prepayId = wxPayResponse.prepayid;
        req.nonceStr = wxPayResponse.noncestr;
        req.timeStamp = wxPayResponse.timestamp;
        req.packageValue = wxPayResponse.packageX;
        req.sign = wxPayResponse.sign;
        req.extData = "app data";
        // sendReq returning false only means WeChat could not be opened; the actual payment result
        // arrives later as a WXPayEvent.
        boolean isSuccess = wxApi.sendReq(req);
        if (!isSuccess) {
            ToastUtils.showShort("打开微信支付失败!");
        }
    }

    /**
     * eventbus接受微信支付成功消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(WXPayEvent wxPayEvent) {

        // Runs on the main thread so the toast can be shown; nothing is read from the event.
        ToastUtils.showShort("支付成功");
    }

    private void openPayUrl(String packageInfo) {
        // The decoded charge info is treated as a URI and handed to whatever app handles
        // ACTION_VIEW for it.
        Uri uri = Uri.parse(packageInfo);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUI.
        EventBus.getDefault().unregister(this);
    }


}
