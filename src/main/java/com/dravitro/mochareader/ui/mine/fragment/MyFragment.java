/*
 * Builds the signed-in user's profile screen: a collapsing header with avatar, name, note and
 * counters, a pull-to-refresh wrapper, and a two-tab pager of child fragments. initUI wires the
 * views in a fixed order and then calls initMyData, which is also the reload path for showing the
 * fragment again, pull-to-refresh and the edit-profile event. initMyData fills the header at once
 * from locally stored user fields, then asks the server for the profile counters and fills them in
 * bindMineInfo when the reply arrives. The app bar's scroll offset drives the title bar's fade,
 * its icon colours and whether pull-to-refresh is allowed.
 */
package com.dravitro.mochareader.ui.mine.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.EasyBlur;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MainRefreshHeader;
import com.dravitro.baselibrary.widget.MyIndicatorFragmentPagerAdapter;
import com.dravitro.baselibrary.widget.NoScrollViewPager;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.event.EditUserInfoEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.login.activity.LoginActivity;
import com.dravitro.mochareader.ui.mine.activity.MyDynamicActivity;
import com.dravitro.mochareader.ui.mine.activity.MyFansActivity;
import com.dravitro.mochareader.ui.mine.activity.MyFocusActivity;
import com.dravitro.mochareader.ui.mine.activity.MyNotificationActivity;
import com.dravitro.mochareader.ui.mine.activity.SettingActivity;
import com.dravitro.mochareader.ui.mine.activity.UserInfoSettingActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MineInfoResponse;

/**
 * 我的界面
 */

public class MyFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.img_head_bg)
    ImageView imgHeadBg;
    @BindView(R.id.t_title_name)
    TextView tTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_focus)
    LinearLayout llFocus;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.rl_head_root)
    RelativeLayout rlHeadRoot;
    @BindView(R.id.img_invite)
    ImageView imgInvite;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.t_nickname)
    TextView tNickname;
    @BindView(R.id.t_person_note)
    TextView tPersonNote;
    @BindView(R.id.t_fans)
    TextView tFans;
    @BindView(R.id.t_focus)
    TextView tFocus;
    @BindView(R.id.t_state)
    TextView tState;
    @BindView(R.id.t_like)
    TextView tLike;
    @BindView(R.id.t_record)
    TextView tRecord;
    @BindView(R.id.indicator)
    FixedIndicatorView indicator;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.img_new_fans)
    ImageView imgNewFans;
    @BindView(R.id.t_new_fans)
    TextView tNewFans;
    @BindView(R.id.img_new_like)
    ImageView imgNewLike;
    @BindView(R.id.t_new_like)
    TextView tNewLike;
    @BindView(R.id.img_new_comment)
    ImageView imgNewComment;
    @BindView(R.id.t_new_comment)
    TextView tNewComment;
    @BindView(R.id.img_new_pay_coffee)
    ImageView imgNewPayCoffee;
    @BindView(R.id.t_new_pay_coffee)
    TextView tNewPayCoffee;
    @BindView(R.id.ll_my_notification)
    LinearLayout llMyNotification;
    @BindView(R.id.img_no_message_arrow)
    ImageView imgNoMessageArrow;
    @BindView(R.id.t_no_message)
    TextView tNoMessage;
    @BindView(R.id.img_identify)
    ImageView imgIdentify;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.img_new_vote)
    ImageView imgNewVote;
    @BindView(R.id.t_new_vote)
    TextView tNewVote;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    /**
     * Assigned in initRefreshLayout; the network callbacks in initMyData and updateTitleStyle both
     * call into it, so it must be set before either can run.
     */
    private RefreshLayout refreshLayout;
    private MyIndicatorFragmentPagerAdapter pagerAdapter;
    private IndicatorViewPager indicatorPager;
    private MyAboutFragment2 aboutFragment;
    private MyConversationFragment2 conversationFragment;
    /**
     * Entity from the latest successful profile query; formatReadTime reads it directly rather
     * than only its argument, so it must be assigned before bindMineInfo runs.
     */
    private MineInfoResponse.MineInfoEntity mineInfo;
    private boolean isGuest = false; //是否是游客登录
    private int currentTab = 1;  //1为完全展开 2为完全收起 0为滑动中

    public static MyFragment newInstance(){
        return new MyFragment();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible and its views already exist
        // (isViewCreated comes from the base class), so no bound view is touched before initUI.
        if(!hidden&&isViewCreated){
            LogUtils.i("MyFragment","MyFragment=" + hidden);
            initMyData();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration is paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber is registered twice, so the two must stay balanced across view recreation.
        EventBus.getDefault().register(this);
        // The toolbar and the title row both get the 44dp bar height plus the status bar height,
        // so the title sits below the status bar when drawn edge to edge.
        int height = SizeUtils.dp2px(44) + getStatusBarHeight();
        CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        toolbar.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        rlTitle.setLayoutParams(layoutParams1);
        // Posted so the code runs after layout, when rlHeadRoot has a measured height; read
        // earlier, getHeight() would return 0 and the blurred background and its overlay would
        // collapse.
        rlHeadRoot.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,rlHeadRoot.getHeight());
                viewBg.setLayoutParams(layoutParams);
                imgHeadBg.setLayoutParams(layoutParams);
            }
        });
        // Order matters: initRefreshLayout must assign refreshLayout before initMyData starts the
        // request whose callbacks finish the refresh, and bindClickListeners must run before
        // initMyData so the guest check can decide the nickname listener last.
        initIndicator();
        bindClickListeners();
        initRefreshLayout(view);
        initMyData();
    }

    /**
     * Public so that other screens can force a reload; runs on first creation, on re-show, after
     * pull-to-refresh and on EditUserInfoEvent, so every step must be repeatable on already-filled
     * views.
     */
    public void initMyData(){
        // The guest flag is derived from the stored value "ykFlag" being "5"; any other value is
        // treated as a signed-in account.
        isGuest = SPConfig.getUserInfo(thisActivity,"ykFlag").equals("5");
        String userId = SPConfig.getUserInfo(getActivity(),"userid");
        String session_id = SPConfig.getUserInfo(getActivity(),"sessionid");
        String sex = SPConfig.getUserInfo(thisActivity,"sex");
        String head_url = SPConfig.getUserInfo(getActivity(),"headPic");
        // Sex "1" and "2" pick the header's background colour; any other value leaves whatever
        // colour was set before.
        if("1".equals(sex)){
            imgHeadBg.setBackgroundColor(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext().getResources().getColor(R.color.color_sex_man));
        }else if("2".equals(sex)){
            imgHeadBg.setBackgroundColor(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext().getResources().getColor(R.color.color_sex_women));
        }
        if(!TextUtils.isEmpty(SPConfig.getUserInfo(getActivity(),"nickName"))) {
            tTitleName.setText(SPConfig.getUserInfo(getActivity(), "nickName"));
        }
        // Guests get a login prompt in place of the nickname, a hidden reading record, and no
        // blurred avatar background; the nickname becomes clickable and opens login through
        // onClick.
        if (isGuest){  //如果是游客登录
            LogUtils.i("MyFragment","是游客");
            tNickname.setText("点击登录账号");
            tNickname.setOnClickListener(this);
            tRecord.setVisibility(View.INVISIBLE);
            tPersonNote.setText("登录后换手机也不怕丢数据");
            imgHeadBg.setImageBitmap(null);
        }else {  //非游客登录
            // Removes the listener added in bindClickListeners so a signed-in user tapping the
            // nickname does not open the login screen.
            tNickname.setOnClickListener(null);
            if(!TextUtils.isEmpty(SPConfig.getUserInfo(getActivity(),"nickName"))) {
                tNickname.setText(SPConfig.getUserInfo(getActivity(), "nickName"));
            }
            tRecord.setVisibility(View.VISIBLE);
            String signatuire = SPConfig.getUserInfo(getActivity(), "signature");
            String identify_string = SPConfig.getUserInfo(thisActivity, "identifyName");
            // With both a signature and an identity name, each is shortened by
            // Utils.replaceStringEnd (limits 8 and 13) and joined with two spaces; a signature
            // alone gets limit 20; an identity alone is shown unshortened; neither clears the
            // text.
            if (!TextUtils.isEmpty(signatuire)){
                if (!TextUtils.isEmpty(identify_string)){
                    tPersonNote.setText(Utils.replaceStringEnd(8,identify_string) + "  "
                    + Utils.replaceStringEnd(13,signatuire));
                }else {
                    tPersonNote.setText(Utils.replaceStringEnd(20,signatuire));
                }
            }else {
                if (!TextUtils.isEmpty(identify_string)){
                    tPersonNote.setText(identify_string);
                }else {
                    tPersonNote.setText("");
                }
            }
        }
        // The badge view is hidden when the stored flag is "1" and shown for every other value.
        if ("1".equals(SPConfig.getUserInfo(thisActivity,"identifyFlag"))){  //认证用户
            imgIdentify.setVisibility(View.GONE);
        }else {  //非认证用户
            imgIdentify.setVisibility(View.VISIBLE);
        }
        // The stored values above are shown immediately; this request then fills the counters.
        // Every outcome path (success, failure, completion) ends the refresh animation, so a
        // pull-to-refresh never spins forever.
        ApiUtils.querymineinfo(thisActivity,userId,session_id,new DefaultObserver(thisActivity){
            @Override
            public void onFail(BaseResponse baseResponse) {
                // The observer delivers the general BaseResponse, and the cast relies on
                // querymineinfo always producing a MineInfoResponse.
                MineInfoResponse response = (MineInfoResponse)baseResponse;
                handleFail(response);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                MineInfoResponse response = (MineInfoResponse)baseResponse;
                handleMineInfo(response);
            }

            public void handleMineInfo(MineInfoResponse response){
                refreshLayout.finishRefresh();
                mineInfo = response.mineInfo;
                bindMineInfo(mineInfo);
                if (aboutFragment != null){
                    // The about tab receives the same entity so its menu matches the header; the
                    // null check covers a reply arriving before initIndicator has created the tab.
                    aboutFragment.setMenu(mineInfo);
                }
            }

            public void handleFail(MineInfoResponse response){
                // Calls the inherited failure handling from DefaultObserver before stopping the
                // refresh.
                super.onFail(response);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishRefresh();
            }
        });

       if (!TextUtils.isEmpty(head_url)){
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.iv_visitor_men);
           // The avatar is always loaded when a URL is stored, including for guests.
           Glide.with(thisActivity).load(head_url).into(imgHead);
           // A blurred copy of the avatar becomes the header background only for signed-in users
           // whose URL does not end in one of the two default avatar file names.
           if (!isGuest && !head_url.endsWith("default-male.png") && !head_url.endsWith("default-female.png")){
                   Glide.with(thisActivity).asBitmap().load(head_url).into(new SimpleTarget() {
                       @Override
                       public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                           blurAndShow((Bitmap) resource, transition);
                       }

                       public void blurAndShow(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition){
                           // Blurs with radius 8 after scaling by 20 using the FAST_BLUR policy,
                           // trading detail for speed; the result replaces the header background
                           // image.
                           Bitmap result = EasyBlur.with(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext())
                                   .bitmap(resource)
                                   .radius(8)
                                   .scale(20)
                                   .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                                   .blur();
                           imgHeadBg.setImageBitmap(result);
                       }
                   });
           }
        }
        LogUtils.i("MyFragment","head_url=" + SPConfig.getUserInfo(getActivity(),"headPic"));
        LogUtils.i("MyFragment","nick_name=" + SPConfig.getUserInfo(getActivity(),"nickName"));
        LogUtils.i("MyFragment","signa_ture=" + SPConfig.getUserInfo(getActivity(),"signature"));
    }
    private void initRefreshLayout(View view){
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        MainRefreshHeader mainRefreshHeader = new MainRefreshHeader(thisActivity);
        mainRefreshHeader.setBackgroundColorId(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext().getResources().getColor(R.color.translate));
        mainRefreshHeader.setSpinnerStyle(SpinnerStyle.Translate);//平移
        refreshLayout.setRefreshHeader(mainRefreshHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reload waits 1000 ms after the pull gesture, then refreshes both the header
                // data and the message tab.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initMyData();
                        if (conversationFragment != null){
                            conversationFragment.refreshData();
                        }
                    }
                },1000);
            }
        });
        // Header height passed to the refresh layout; the header itself is set to translate rather
        // than scale.
        refreshLayout.setHeaderHeight(100);
    }

    private void bindClickListeners(){
        llState.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llLike.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        rlInvite.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        tNickname.setOnClickListener(this);
        llMyNotification.setOnClickListener(this);
        // Maps the collapse progress to a 0..1 value: for a scroll range of 300 and verticalOffset
        // -150, offset is 0.5, the title bar becomes white at alpha (int)(255*0.5) = 127, and the
        // title text is half transparent.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float offset = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                // The listener can fire when the bound views are already cleared, so it returns
                // early instead of touching them.
                if (tTitleName == null || imgInvite == null || imgSetting == null || rlTitle == null){
                    return;
                }
                rlTitle.setBackgroundColor(Color.argb((int) (255*offset), 255, 255, 255));
                tTitleName.setAlpha(offset);  //标题渐变
                // Exactly 0 means fully expanded and exactly 1.0 means fully collapsed; every
                // value in between goes to the mid-scroll state.
                if (offset == 0){
                    updateTitleStyle(1.0f,1);
                }else if (offset == 1.0f ){
                    updateTitleStyle(1.0f,2);
                }else {
                    updateTitleStyle(offset,0);
                }
            }
        });
    }

    //更新标题栏样式
    private void updateTitleStyle(float offset,int tab){
        // Stores the latest state: 1 fully expanded, 2 fully collapsed, 0 scrolling.
        currentTab = tab;
        switch (tab) {
            case 1:
                // Expanded: white icons over the image, transparent bar, and pull-to-refresh is
                // allowed because the list is at its top.
                imgInvite.setImageResource(R.drawable.icon_add_friend_white);
                imgSetting.setImageResource(R.drawable.icon_setting_white);
                viewpager.setNoScroll(false);
                rlTitle.setBackgroundColor(getResources().getColor(R.color.translate)); //设置标题栏背景
                refreshLayout.setEnableRefresh(true);
                break;
            case 2:
                // Collapsed: dark icons on a solid white bar; refresh is turned off so a downward
                // drag scrolls the header back out instead of refreshing.
                imgInvite.setImageResource(R.drawable.icon_add_friend_black);
                imgSetting.setImageResource(R.drawable.icon_setting_black);
                viewpager.setNoScroll(false);
                rlTitle.setBackgroundColor(getResources().getColor(R.color.white)); //设置标题栏背景
                refreshLayout.setEnableRefresh(false);
                break;
            case 0:
                if (currentTab != 0){
                    imgInvite.setImageResource(R.drawable.icon_add_friend_black);
                    imgSetting.setImageResource(R.drawable.icon_setting_black);
                }
                // Refresh is also off mid-scroll, so it is only possible in the fully expanded
                // state.
                refreshLayout.setEnableRefresh(false);
                viewpager.setNoScroll(false);
                break;
            default:
                break;
        }
    }

    private void initIndicator() {
        // The tab strip is fixed at 200dp by 42dp; the selected title uses the main tone colour
        // and the others the dark grey, and the underline bar is 48dp wide and 2dp tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(200),SizeUtils.dp2px(42));
        indicator.setLayoutParams(params);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.color_main_tone), getResources().getColor(R.color.color_333)));
        indicator.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.color_main_tone), SizeUtils.dp2px(48),SizeUtils.dp2px(2)));
        aboutFragment = MyAboutFragment2.newInstance();
        conversationFragment = MyConversationFragment2.newInstance(SPConfig.getUserInfo(thisActivity,"userid"));
        // curFragment is inherited from the base class; bindMineInfo compares it to
        // conversationFragment to know which tab is current.
        curFragment = aboutFragment;
        indicatorPager = new IndicatorViewPager(indicator, viewpager);
        pagerAdapter = new MyIndicatorFragmentPagerAdapter(thisActivity, getChildFragmentManager(),  "1");
        pagerAdapter.getFragments().add(aboutFragment);
        pagerAdapter.getFragments().add(conversationFragment);
        // Titles are added at indexes 0 and 1 in the same order as the fragments, so tab index i
        // shows fragment i.
        pagerAdapter.getTitle().add(0, "关于我");
        pagerAdapter.getTitle().add(1, "留言");
        indicatorPager.setAdapter(pagerAdapter);
        indicatorPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override public void onIndicatorPageChange(int preItem, int currentItem) {
                switch (currentItem){
                    case 0:
                        llMyNotification.setVisibility(View.GONE);
                        curFragment = aboutFragment;
                        break;
                    case 1:
                        llMyNotification.setVisibility(View.GONE);
                        // Opening the message tab requires Utils.validateUserPermission; when it
                        // fails the pager is sent back to tab 0 and curFragment stays on the about
                        // tab.
                        if (Utils.validateUserPermission(thisActivity)){
                            curFragment = conversationFragment;
                        }else {
                            viewpager.setCurrentItem(0);
                        }
                        break;
                    default:
                        break;

                }
            }
        });
    }

    /**
     * Delivered on the main thread, so initMyData can update views directly after profile edits
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EditUserInfoEvent event) { //编辑资料后刷新界面数据
        initMyData();
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    private void bindMineInfo(MineInfoResponse.MineInfoEntity mineInfo){
        // Each counter is formatted by Utils.DecimalNumber2Sort before display.
        tFans.setText(Utils.DecimalNumber2Sort(mineInfo.fansNum));
        tFocus.setText(Utils.DecimalNumber2Sort(mineInfo.focusNum));
        tState.setText(Utils.DecimalNumber2Sort(mineInfo.dynamicNum));
        tLike.setText(Utils.DecimalNumber2Sort(mineInfo.totalPraiseNum) );
        // Combines the read time text with the book count, for example 7200 and 3 giving
        // "累计阅读2个小时,共3本书".
        tRecord.setText(formatReadTime(mineInfo.totalReadTime) + ",共" + String.valueOf(mineInfo.totalReadBooks) + "本书");
        if (curFragment == conversationFragment){ //如果此时是留言Fragment
            llMyNotification.setVisibility(View.GONE);
        }else {
            llMyNotification.setVisibility(View.GONE);
        }
    }

    /**
     * Converts a seconds total with integer division: 0 gives the zero-minutes text, 7200 gives 2
     * hours, 3599 has 0 whole hours so it falls through to 3599/60 = 59 minutes.
     */
    private String formatReadTime(int totalReadTime){
        String readTime = "";
        if(totalReadTime==0){
            readTime = "累计阅读0分钟";
        }else if(mineInfo.totalReadTime / 60 / 60 > 0){
            readTime = "累计阅读" + mineInfo.totalReadTime / 60 / 60 + "个小时";
        }else{
            readTime = "累计阅读" + mineInfo.totalReadTime / 60 + "分钟";
        }
        return readTime;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_head:
                // Most entries first pass Utils.validateUserPermission and open their screen only
                // when it succeeds.
                if (Utils.validateUserPermission(thisActivity)){
                    UserInfoSettingActivity.startActivity(getActivity());
                }
                break;
            case R.id.t_nickname:
                // Reached only while the nickname has a listener, which initMyData leaves in place
                // for guests alone.
                LoginActivity.startActivity(getActivity(),true,"my");
                break;
            case R.id.ll_fans:
                if (Utils.validateUserPermission(thisActivity)){
                    MyFansActivity.startActivity(getActivity());
                }
                break;
            case R.id.ll_focus:
                if (Utils.validateUserPermission(thisActivity)){
                    MyFocusActivity.startActivity(getActivity());
                }
                break;
            case R.id.ll_state:
                if (Utils.validateUserPermission(thisActivity)){
                    MyDynamicActivity.startActivity(getActivity(),SPConfig.getUserInfo(thisActivity,"userid"));
                }
                break;
            case R.id.ll_my_notification:
                if (Utils.validateUserPermission(thisActivity)){
                    MyNotificationActivity.startActivity(getActivity());
                }
                break;
            case R.id.rl_invite:  //邀请
                // The share-invite event is recorded on every tap, before the permission check.
                UMEventUtils.shareInvitationInvitingFriends();//友盟统计
                if (Utils.validateUserPermission(thisActivity)){
                }
                break;
            case R.id.rl_setting:  //设置
                // Settings opens without the permission check, so guests can reach it.
                SettingActivity.startActivity(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after the base cleanup, so the subscriber no longer receives events once its
        // views are destroyed.
        EventBus.getDefault().unregister(this);
    }
}
