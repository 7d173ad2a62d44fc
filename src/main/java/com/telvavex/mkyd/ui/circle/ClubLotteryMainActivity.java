/*
 * Hosts the lottery list of one club. It reads the club id, the caller's master flag and the join
 * flag from the launching intent, then places a ClubLotteryFragment built from the id and the join
 * flag into the frame container. A plus action in the title bar opens a popup that is built on
 * first use and reused afterwards. Its rows are create, my entries and help, and the create row is
 * shown only when the caller is the master. A tap on any row opens the matching screen and then
 * closes the popup.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.ActivityManagerUtil;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.popup.TriangleDrawable;
import com.dravitro.baselibrary.widget.popup.lib.EasyPopup;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.fragment.ClubLotteryFragment;

/**
 * 抽奖主页：抽奖活动列表，右上角弹窗含创建抽奖、我参与的、抽奖说明
 */

@Route(path = "/app/activity/ClubLotteryMain")
public class ClubLotteryMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Returns this activity as the context that the base class and the title bar setup use.
     */
    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * Set in initUI and used there only, to attach the lottery fragment.
     */
    private FragmentManager fragmentManager;
    private ClubLotteryFragment lotteryFragment;

    @BindView(R.id.main_lottery_fragment)
    FrameLayout mainLotteryFragment;

    private int currentIndex = -1;

    /**
     * The base class inflates this layout; it has to contain main_lottery_fragment and title_bar,
     * which this class looks up.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_club_lottery_main;
    }

    // 传递的圈子id
    private String clubId;
    private boolean isMaster;
    private boolean isJoin; //是否加入圈子
    @Override
    protected void initUI(Bundle bundle) {
        // Missing extras give a null clubId and false for both flags, so the create row stays
        // hidden and the fragment is told the user has not joined.
        clubId = getIntent().getStringExtra("clubId");
        isMaster = getIntent().getBooleanExtra("isMaster", false);
        isJoin= getIntent().getBooleanExtra("isJoin", false);
        initTitleBar();
        fragmentManager = getSupportFragmentManager();
        // The fragment receives clubId and isJoin but not isMaster; only this activity uses the
        // master flag.
        lotteryFragment = ClubLotteryFragment.newInstance(clubId, isJoin);
        // Adds the fragment under the tag "lottery_fragment" into the FrameLayout bound to
        // mainLotteryFragment.
        ActivityManagerUtil.addFragmentToActivityWithTag(fragmentManager, lotteryFragment, R.id.main_lottery_fragment, "lottery_fragment");
    }

    private TitleBarLayout titleBar;

    private TitleBarLayout.ImageAction addAction;

    /**
     * Fills titleBar and addAction, which showPopup later needs to find the anchor view; it must
     * run before any popup can be requested.
     */
    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("抽奖活动");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The image action is kept in a field because getViewByAction needs the same instance to
        // return its view.
        addAction = new TitleBarLayout.ImageAction(R.drawable.icon_add_black_big) {
            @Override
            public void performAction(View view) {
                showPopup();
            }
        };
        titleBar.addAction(addAction);
    }

    /**
     * No presenter: this screen makes no requests of its own, and its data work is left to the
     * fragment.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private EasyPopup popup;

    /**
     * The popup is built once and reused, so initPopupClicks, and with it the create row's
     * visibility, runs only on the first show.
     */
    private void showPopup() {
        if (null == popup) {
            popup = EasyPopup.create()
                    .setContentView(getActivity(), R.layout.layout_popup_club_lottery_item)
                    .setAnimationStyle(R.style.RightTop2PopAnim)
                    .setOnViewListener(new EasyPopup.OnViewListener() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void initViews(View view) {
                            View vArrow = view.findViewById(R.id.v_arrow);
                            // Paints the popup's arrow as a white triangle pointing up, toward the
                            // anchor.
                            vArrow.setBackground(new TriangleDrawable(TriangleDrawable.TOP,
                                    getResources().getColor(R.color.white)));
                        }
                    })
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.2f)
                    .setFocusAndOutsideEnable(true)
                    .apply();
            initPopupClicks();
        }
        // Showing is posted to the anchor view's queue, so it runs after pending layout work and
        // the anchor is placed before the popup is aligned to it.
        titleBar.getViewByAction(addAction).post(new Runnable() {
            @Override
            public void run() {
                popup.showAtAnchorView(titleBar.getViewByAction(addAction),
                        2,
                        0,
                        0, 0);
            }
        });
    }

    private void initPopupClicks() {
        // These rows are looked up inside the popup's own content, not in the activity layout.
        LinearLayout llCreate = (LinearLayout) popup.findViewById(R.id.ll_create);
        LinearLayout llJoin = (LinearLayout) popup.findViewById(R.id.ll_join);
        LinearLayout llHelp = (LinearLayout) popup.findViewById(R.id.ll_help);

        llCreate.setOnClickListener(this);
        llJoin.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        // Only a master sees the create entry; the other two rows are always visible.
        llCreate.setVisibility(isMaster ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View v) {
        // All three popup rows share this listener and are told apart by view id.
        switch (v.getId()) {
            case R.id.ll_create:
                //创建抽奖
                ReportShareEventUtils.reportCreateDrawClick(thisActivity, clubId);
                // Navigates by route path, so the creation screen gets only clubId and not the
                // master or join flags.
                ARouter.getInstance().build("/app/activity/ClubLotteryCreate")
                        .withString("clubId",clubId)
                        .navigation();
                break;
            case R.id.ll_join:
                //我参与的
                ClubLotteryMineActivity.startActivity(thisActivity, clubId, isMaster);
                break;
            case R.id.ll_help:
                //抽奖说明页面
                ReportShareEventUtils.reportHelpDrawClick(thisActivity, clubId);
                WebViewActivity.startActivity(thisActivity, "抽奖说明", "http://h5.reader.example/app/helpCenter2/drawHelp");
                break;
        }
        // The popup closes after a tap on any row, including ids that no case matches.
        if (null != popup) {
            popup.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the popup reference when the activity is destroyed; a new activity instance would
        // build its own popup.
        if (null != popup) {
            popup = null;
        }
    }

}
