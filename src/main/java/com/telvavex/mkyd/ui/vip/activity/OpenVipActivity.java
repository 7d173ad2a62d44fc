/*
 * Lets a user buy a VIP plan: it loads the plans and privileges from the server, lets the user
 * pick a plan, shows the price less any red-packet deduction, and submits the order. The server's
 * charge info then launches WeChat Pay, and a WXPayEvent marks the purchase as done in storage and
 * on screen. selectedIndex, discount, payRequested and agreeProtocol are shared between the list
 * response handler, the item click handler, pay() and the payment-success handler. onCreateView
 * registers for EventBus and builds the adapters before the first list request, and onDestroy
 * unregisters. The open button sets payRequested, and onResume calls pay() again while that flag
 * stays set.
 */
package com.telvavex.mkyd.ui.vip.activity;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.event.EditUserInfoEvent;
import com.dravitro.baselibrary.event.LoginSuccessEvent;
import com.dravitro.baselibrary.event.WXPayEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.FullyGridLayoutManager;
import com.dravitro.baselibrary.widget.qmui.layout.QMUIFrameLayout;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.vip.adapter.VipPayAdapter;
import com.telvavex.mkyd.ui.vip.adapter.VipPrivilegeAdapter;
import com.telvavex.mkyd.widget.dialog.vip.OpenVipSuccessDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.WXPayResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.vip.QueryVipListResponse;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

/**
 * Opened through ARouter by this path; the activity is also the click listener for its own views
 * and the item listener for the plan list.
 */
@Route(path = "/app/activity/OpenVipActivity")
public class OpenVipActivity extends BaseContainerActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.common_head)
    CommonHeaderView common_head;
    @BindView(R.id.t_nickname)
    TextView mTNickname;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.rv_Privilege)
    RecyclerView mRvPrivilege;
    @BindView(R.id.rv_pay)
    RecyclerView mRvPay;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.t_production)
    TextView mTProduction;
    @BindView(R.id.ll_production)
    LinearLayout mLlProduction;
    @BindView(R.id.t_price)
    CenterOverStrikingTextView mTPrice;
    @BindView(R.id.t_open)
    TextView mTOpen;
    @BindView(R.id.t_vip)
    TextView t_vip;
    @BindView(R.id.img_aqy_banner)
    ImageView img_aqy_banner;
    @BindView(R.id.qmui_layout_banner)
    QMUIFrameLayout qmui_layout_banner;
    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;
    @BindView(R.id.t_origin_price)
    TextView t_origin_price;
    @BindView(R.id.t_discount)
    TextView t_discount;
    /**
     * Created and registered with the app id in onCreateView; launchWxPay sends payment requests
     * through it.
     */
    private IWXAPI wxApi;
    private VipPrivilegeAdapter privilegeAdapter;
    private VipPayAdapter payAdapter;
    /**
     * Set by the open button and cleared only when the pay request's observer completes; while it
     * is true, every onResume calls pay() again, except for users whose stored userType is "5".
     */
    private boolean payRequested;
    /**
     * Kept in the same units as plan prices, which are divided by 100 for display; zero hides the
     * discount row and leaves the amount sent unchanged.
     */
    private int discount; //VIP抵扣红包金额
    private String clubId; //俱乐部id
    /**
     * Index into payAdapter's data. It starts at 0, is set from defaultChoose when the list loads,
     * and is moved by onItemClick; pay() and onMainEventBus check it against the list size before
     * using it.
     */
    private int selectedIndex;//选中项

    @Override
    protected void onResume() {
        super.onResume();
        if (payRequested) {
            if (!"5".equals(SPConfig.getUserInfo(this, "userType"))) {
                pay();
            }
        }
    }

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Registered before any request starts so that LoginSuccessEvent and WXPayEvent can reach
        // this instance; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        inflater.inflate(R.layout.activity_open_vip, container, true);
        ButterKnife.bind(this);
        setTitleText("示例小说VIP免广告", false);
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.WeiXinAppId);
        wxApi.registerApp(AppConstants.WeiXinAppId);
        // This must run before loadVipList, because the response handler writes into both adapters
        // that it creates.
        initRecyclerViews();
        loadVipList();
        // initView also reads clubId, which pay() later sends; LoginSuccessEvent runs it again to
        // refresh the header.
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEventEvent(LoginSuccessEvent event) {
        initView();
    }

    private void initView() {
        // Read again from the intent on each call; it stays null when the extra is absent, and is
        // passed to payforvip as it is.
        clubId = getIntent().getStringExtra("clubId");
        if (SPConfig.getIsLogin(this)) {
            GlideImageLoader.loadImageToCircleHeader(SPConfig.getUserInfo(this, "headPic"), common_head.getImgHead());
            mTNickname.setText(SPConfig.getUserInfo(this, "nickName"));
        } else {
            GlideImageLoader.loadLocalImage(R.drawable.icon_head_no_login, common_head.getImgHead());
            mTNickname.setText("未登录");
        }
        // A stored identifyFlag of "1" maps to setIsIdentify(0), and any other value, including a
        // missing one, maps to 1.
        if ("1".equals(SPConfig.getUserInfo(this, "identifyFlag"))) {
            common_head.setIsIdentify(0);
        } else {
            common_head.setIsIdentify(1);
        }
        String vipFlag = SPConfig.getUserInfo(this, "vipFlag");
        String vipTime = SPConfig.getUserInfo(this, "vipExpireTime");
        // Active VIP status is shown only when vipFlag is "1", an expiry string exists, and the
        // current time in milliseconds is not past TimeUtil.dateToMin(vipTime); an expired or
        // missing expiry falls through to the not-opened state.
        if ("1".equals(vipFlag) && vipTime != null && System.currentTimeMillis() <= TimeUtil.dateToMin(vipTime)) {
            mTvStatus.setText("已开通，有效期至 " + TimeUtil.getyMd(TimeUtil.dateToMin(vipTime)));
            mTOpen.setText("立即续费");
            common_head.setIsVip(1, SPConfig.getUserInfo("headFrame"));
            t_vip.setVisibility(View.VISIBLE);
        } else {
            mTvStatus.setText("暂未开通VIP免广告");
            mTOpen.setText("立即开通");
            t_vip.setVisibility(View.GONE);
            common_head.setIsVip(0, SPConfig.getUserInfo("headFrame"));
        }
        // A repeat call after login sets the same listener again in place of the old one.
        mTOpen.setOnClickListener(this);
        mTProduction.setOnClickListener(this);
        mLlProduction.setOnClickListener(this);
        mIvCheck.setOnClickListener(this);

        //设置中划线
        t_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


    }

    private void initRecyclerViews() {
        payAdapter = new VipPayAdapter();
        // Adds a 12dp gap between the horizontally scrolled plan cards.
        SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(12f));
        mRvPay.addItemDecoration(spaceDecoration);
        mRvPay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvPay.setAdapter(payAdapter);
        payAdapter.setOnItemClickListener(this);
        privilegeAdapter = new VipPrivilegeAdapter();
        mRvPrivilege.setLayoutManager(new FullyGridLayoutManager(this, 4));
        // For the four-column privilege grid, the screen width minus 336dp is split into three
        // gaps between the columns. Example: a 1080px screen at density 3 gives (1080 - 1008) / 3
        // = 24px.
        if (ScreenUtils.getScreenWidth() > SizeUtils.dp2px(192f)) {
            int padding = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(336f)) / 3;
            SpaceDecoration spaceDecoration1 = new SpaceDecoration(padding);
            // Leaves out the outer edges, so the computed gap appears only between columns.
            spaceDecoration1.setPaddingEdgeSide(false);
            mRvPrivilege.addItemDecoration(spaceDecoration1);
        }
        mRvPrivilege.setAdapter(privilegeAdapter);
    }


    /**
     * 加载vip列表
     */
    private void loadVipList() {
        // The request is asynchronous; DefaultObserver hands back a BaseResponse, which is cast to
        // the list response type.
        ApiUtils.queryVipList(this, new DefaultObserver(this) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleVipList((QueryVipListResponse) baseResponse);
            }

            public void handleVipList(QueryVipListResponse response) {
                // Clearing the lists before adding keeps a reload from duplicating rows; a reload
                // happens after a successful payment.
                privilegeAdapter.getData().clear();
                privilegeAdapter.addData(response.getVipPrivilege());
                payAdapter.getData().clear();
                discount = response.getVipDiscount();
                //默认选中第几个
                for (int i = 0; i < response.getList().size(); i++) {
                    if (response.getList().get(i).getDefaultChoose() == 1) { //默认选中
                        selectedIndex = i;
                        break;
                    }
                }
                //选中项的价格
                int price = response.getList().get(selectedIndex).getDiscountPrice();
                if (discount != 0) {
                    ll_discount.setVisibility(View.VISIBLE);
                    String pricestr = String.valueOf(((float) (price - discount)) / 100);
                    mTPrice.setText(pricestr);
                    t_origin_price.setText(((float) (price)) / 100 + "元");
                    t_discount.setText("VIP抵扣红包 -" + ((float) (discount)) / 100 + "元");
                } else {
                    ll_discount.setVisibility(View.GONE);
                    mTPrice.setText(String.valueOf(((float) price) / 100));
                }
                //滚动到当前选中的位置
                mRvPay.scrollToPosition(selectedIndex);
                // payAdapter was emptied above, so after this it holds exactly the plans from this
                // response.
                payAdapter.addData(response.getList());
                //如果有活动广告服务器配置 判空
                showBanner(response.getVipActImgUrl(), response.getVipActAppScheme());
            }
        });
    }

    /**
     * 活动广告位展示
     */
    private void showBanner(String imgUrl, String appScheme) {
        // An empty or null image URL leaves the banner container in its layout state, with no
        // click handler.
        if (!TextUtils.isEmpty(imgUrl)) {
            qmui_layout_banner.setVisibility(View.VISIBLE);
            GlideImageLoader.display(imgUrl, img_aqy_banner);
            // The banner spans the screen minus 40dp and keeps a 335:56 shape with integer
            // division. Example: a width of 1000px gives 1000 * 56 / 335 = 167px.
            int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
            int height = width * 56 / 335;
            // The cast assumes the image's parent is a FrameLayout, which QMUIFrameLayout is; the
            // params object is changed in place.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img_aqy_banner.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            img_aqy_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The scheme is a JSON string that is parsed into a GetUiBean and handed to
                    // IntentUtil for navigation; an empty scheme makes the tap do nothing.
                    if (!TextUtils.isEmpty(appScheme)) {
                        GetUiBean getUiBean = new Gson().fromJson(appScheme, GetUiBean.class);
                        IntentUtil.dispatchGTIntent(OpenVipActivity.this, getUiBean);
                    }

                }
            });
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the plan that is already selected changes nothing.
        if (position != selectedIndex) {
            List<QueryVipListResponse.ListBean> list = payAdapter.getData();
            // The new plan is flagged before the old one is cleared, and both rows are then
            // notified so the adapter redraws both selection states; the price is worked out the
            // same way as when the list loads.
            list.get(position).setDefaultChoose(1);
            int price = list.get(position).getDiscountPrice();
            if (discount != 0) {
                ll_discount.setVisibility(View.VISIBLE);
                String pricestr = String.valueOf(((float) (price - discount)) / 100);
                mTPrice.setText(pricestr);
                t_origin_price.setText(((float) (price)) / 100 + "元");
                t_discount.setText("VIP抵扣红包 -" + ((float) (discount)) / 100 + "元");
            } else {
                ll_discount.setVisibility(View.GONE);
                mTPrice.setText(String.valueOf(((float) price) / 100));
            }
            // The size check keeps a stale index from reaching past a list that has since become
            // shorter.
            if (list.size() > selectedIndex)
                list.get(selectedIndex).setDefaultChoose(0);
            payAdapter.notifyItemChanged(selectedIndex);
            payAdapter.notifyItemChanged(position);
            selectedIndex = position;
        }
    }

    /**
     * Starts as agreed; the check icon toggles it, and pay() refuses to submit while it is false.
     */
    private boolean agreeProtocol = true;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                if (agreeProtocol) {
                    // The icon shows the state after the toggle below, so leaving the agreed state
                    // shows the unchecked image.
                    mIvCheck.setImageResource(R.drawable.icon_check_main_nor);
                } else {
                    mIvCheck.setImageResource(R.drawable.icon_check_main);
                }
                agreeProtocol = !agreeProtocol;
                break;
            case R.id.t_open:
                // Taps that come too fast after the previous one are ignored, so one press does
                // not submit two orders.
                if (!DoubleUtils.isFastDoubleClick()) {
                    //开通vip
                    payRequested = true;
                    boolean isLogin = Utils.showLoginDialog(this);
                    //如果已经是登录状态
                    if (isLogin) {
                        pay();
                    }
                }
                break;
            case R.id.t_production:
                // Only the protocol text opens this page; ll_production has the listener set but
                // no case here.
                WebViewActivity.startActivity(this, "会员服务协议", "http://h5.reader.example/app/helpCenter2/vipProtocol/");
                break;
        }
    }


    /**
     * 跳转VIP书单
     */
    public void btnVipBook(View view) {
        ARouter.getInstance()
                .build("/app/activity/VIPBookList")
                .navigation();
    }

    private void pay() {
        // A refusal leaves payRequested set, so each later onResume shows this toast again until
        // the user agrees or pays.
        if (!agreeProtocol) {
            ToastUtils.showShort("请同意会员服务协议");
            return;
        }
        List<QueryVipListResponse.ListBean> list = payAdapter.getData();
        // If the plans have not loaded yet, nothing is sent and payRequested stays true.
        if (list.size() > selectedIndex) {
            QueryVipListResponse.ListBean listBean = list.get(selectedIndex);
            int price = list.get(selectedIndex).getDiscountPrice();
            // The amount sent is in price units as a string. Example: 1800 with discount 300 sends
            // "1500", while a zero discount sends the plan's discounted price unchanged.
            if (discount != 0) {
                price = list.get(selectedIndex).getDiscountPrice() - discount;
            }
            // The pay channel is fixed to "wxapp", and the three nulls fill parameters that this
            // screen does not use.
            ApiUtils.payforvip(
                    this,
                    listBean.getVipId(),
                    String.valueOf(price),
                    "wxapp",
                    null, null, null, clubId,
                    new DefaultObserver(this) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            handlePayResponse((PayResponse) baseResponse);
                        }

                        public void handlePayResponse(PayResponse payment) {
                            try {
                                // chargeinfo arrives URL-encoded and decodes to the JSON that
                                // launchWxPay parses; UTF-8 is always available, so the catch
                                // exists only because the checked exception must be handled.
                                launchWxPay(URLDecoder.decode(payment.chargeinfo, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Clearing the flag here stops later resumes from placing the order
                            // again once this request has finished.
                            super.onComplete();
                            payRequested = false;
                        }
                    }
            );
        }
    }

    private void launchWxPay(String jsonStr) {
        // Each WeChat field is copied from the decoded server JSON into the PayReq without change;
        // only extData is set locally.
        WXPayResponse response = new Gson().fromJson(jsonStr, WXPayResponse.class);
        PayReq payReq = new PayReq();
        payReq.appId = response.appid;
        payReq.partnerId = response.partnerid;
        payReq.prepayId = response.prepayid;
        payReq.nonceStr = response.noncestr;
        payReq.timeStamp = response.timestamp;
        payReq.packageValue = response.packageX;
        payReq.sign = response.sign;
        payReq.extData = "app data";
        // sendReq returns false when the request cannot be handed to WeChat, and only then is the
        // failure toast shown.
        if (!wxApi.sendReq(payReq))
            ToastUtils.showShort("打开微信支付失败!");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(WXPayEvent event) {
        List<QueryVipListResponse.ListBean> list = payAdapter.getData();
        if (list.size() > selectedIndex) {
            QueryVipListResponse.ListBean listBean = list.get(selectedIndex);
            // The new expiry comes from the selected plan's getBuyVip. It is shown formatted by
            // getyMd and stored formatted by getYYMdHms, the stored string that initView later
            // reads back through dateToMin.
            String time = TimeUtil.getyMd(listBean.getBuyVip());
            OpenVipSuccessDialog dialog = OpenVipSuccessDialog.getInstance(listBean.getSendInfo(), "有效期至" + time);
            dialog.show(getSupportFragmentManager(), "vip");
            mTvStatus.setText("已开通，有效期至 " + time);
            mTOpen.setText("立即续费");
            t_vip.setVisibility(View.VISIBLE);
            common_head.setIsVip(1, SPConfig.getUserInfo("headFrame"));
            SPConfig.editUserInfo(this, "vipFlag", "1");
            SPConfig.editUserInfo(this, "vipExpireTime", TimeUtil.getYYMdHms(listBean.getBuyVip()));
            //重置过期时间
            SPConfig.setVIPExpireByUserId(SPConfig.getUserInfo("userid"), false);
            // Reloading the list after payment replaces the plans and prices, since the server may
            // return different ones now.
            loadVipList();//刷新一下列表
        }
        ToastUtils.showShort("支付成功");
        //修改资料刷新
        EventBus.getDefault().post(new EditUserInfoEvent());


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so this destroyed instance receives no more events after the register in
        // onCreateView.
        EventBus.getDefault().unregister(this);
    }


}
