/*
 * Hosts a three-tab social feed (focus, recommend, nearby) of SocialFragment pages in a ViewPager
 * driven by an indicator bar, and offers entry points to search and to publishing a post.
 * setupIndicator builds the pages and starts on the recommend tab; selectTab keeps selectedIndex
 * and curFragment pointed at whichever page is showing, and refreshCurrentFragment,
 * onHiddenChanged and the EventBus handler act on that page through curFragment. Publishing goes
 * through a lazily built dialog that, for every option but plain text, routes through openPublish,
 * which asks for a runtime permission before starting the next screen. The EventBus registration
 * made in initUI is undone in onDestroy.
 */
package com.dravitro.mochareader.ui.dynamic.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.MyIndicatorFragmentPagerAdapter;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.event.MainEvent;
import com.dravitro.mochareader.event.ScrollEvent;
import com.dravitro.mochareader.ui.dynamic.activity.DynamicPublishActivity;
import com.dravitro.mochareader.ui.read.activity.InitiateFindReaderActivity;
import com.dravitro.mochareader.ui.search.activity.SearchActivity;
import com.dravitro.mochareader.widget.dialog.DynamicPublishDialog;
import com.dravitro.mochareader.widget.popup.lib.EasyPopup;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:动态  topic 社区
 */

public class DynamicFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout shareLayout;
    private RelativeLayout findLayout;
    private RelativeLayout topLayout;
    private ImageView addImage;

    private Indicator indicator;
    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    //适配器
    private MyIndicatorFragmentPagerAdapter pagerAdapter;

    //fragment container
    private SocialFragment focusFragment;//关注
    private SocialFragment recommendFragment;//推荐
    private SocialFragment nearbyFragment;//附近
    /**
     * Page index of the visible tab (0 focus, 1 recommend, 2 nearby); compared against the tapped
     * tab to tell a re-tap from a switch.
     */
    private int selectedIndex;

    /**
     * Set only when a show/hide animation ends normally, so it does not change while an animation
     * is still running.
     */
    private boolean titleShown;
    /**
     * Measured pixel height of the top bar, filled in by the post() in initUI after layout; stays
     * 0 until then, so an early showHideTitle animates over no distance.
     */
    private int titleHeight;

    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, only the nearby page gets work restarted (its location lookup); the
        // other pages are left as they are.
        if (!hidden) {
            if (curFragment != null) {
                if (nearbyFragment != null && curFragment == nearbyFragment) {
                    nearbyFragment.startLocation();
                }
            }
        }else {
            // On hiding, whichever page is current has its playback paused; the null checks cover
            // a hide that happens before setupIndicator has run.
            if (curFragment != null) {
                if (nearbyFragment != null && curFragment == nearbyFragment) {
                    nearbyFragment.onPausePlay();
                }else if (recommendFragment != null && curFragment == recommendFragment) {
                    recommendFragment.onPausePlay();
                }else if (focusFragment != null && curFragment == focusFragment) {
                    focusFragment.onPausePlay();
                }
            }
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEventBus(ScrollEvent event) {
    }

    /**
     * 显示/隐藏title
     *
     * @param isShow
     */
    public void showHideTitle(boolean isShow) {

        // Animates the absolute "y" property rather than a translation, so the bar moves between
        // -titleHeight (fully above its parent's top) and 0 over 500 ms; e.g. with titleHeight 204
        // showing runs y from -204 to 0.
        if (isShow) {
            ObjectAnimator translationY = ObjectAnimator.ofFloat(topLayout, "y", -titleHeight, 0);
            translationY.setDuration(500);
            translationY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Reached only on normal completion; a cancelled animation leaves titleShown
                    // at its old value.
                    titleShown = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            translationY.start();
        } else {
            // Hiding mirrors showing: y goes from 0 to -titleHeight, starting from 0 whatever the
            // bar's current position.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(topLayout, "y", 0, -titleHeight);
            translationY.setDuration(500);
            translationY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    titleShown = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            translationY.start();
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration happens here and is paired with the unregister in onDestroy; both EventBus
        // handlers in this class depend on it.
        EventBus.getDefault().register(this);
        topLayout = view.findViewById(R.id.rl_top);

        shareLayout = view.findViewById(R.id.rl_share);
        shareLayout.setOnClickListener(this);
        findLayout = view.findViewById(R.id.rl_find);
        findLayout.setOnClickListener(this);
        addImage = view.findViewById(R.id.img_add);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // With three pages, a limit of 3 keeps every page alive while swiping, so their state is
        // not rebuilt on each switch.
        viewPager.setOffscreenPageLimit(3);

        indicator = (Indicator) view.findViewById(R.id.indicator);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.color_main_tone), getResources().getColor(R.color.color_333)));
        indicator.setScrollBar(new ColorBar(getActivity(),
                getResources().getColor(R.color.color_main_tone), SizeUtils.dp2px(32), SizeUtils.dp2px(2)));

        // The bar height is 44dp plus the status bar height in pixels, so content sits below the
        // status bar; e.g. at density 3 with a 72px status bar, 132 + 72 = 204px.
        int stateHeight = getStatusBarHeight();
        int topHeight = SizeUtils.dp2px(44) + stateHeight;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight);
        topLayout.setLayoutParams(params);
        setupIndicator();

        // The height is read in a posted runnable because getHeight() is 0 until the view has been
        // laid out.
        topLayout.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("dyn", "rl_top_height=" + topLayout.getHeight());
                titleHeight = topLayout.getHeight();
            }
        });

    }

    /**
     * Wires the indicator to the pager, creates the three SocialFragment pages in tab order and
     * starts on the recommend tab.
     */
    private void setupIndicator() {
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // Child fragment manager is used so the page fragments belong to this fragment and follow
        // its lifecycle.
        pagerAdapter = new MyIndicatorFragmentPagerAdapter(getContext(), getChildFragmentManager(), "1");

        focusFragment = SocialFragment.newInstance("type_focus");
        recommendFragment = SocialFragment.newInstance("type_recommend");
        nearbyFragment = SocialFragment.newInstance("type_recent");
        // The initial curFragment, selectedIndex 1 and setCurrentItem(1) all name the recommend
        // tab and must be changed together.
        curFragment = recommendFragment;
        pagerAdapter.getFragments().add(focusFragment);
        pagerAdapter.getFragments().add(recommendFragment);
        pagerAdapter.getFragments().add(nearbyFragment);
        selectedIndex = 1;

        // Titles are inserted at the same indices as the fragments above; the tap listener looks
        // up getTitle().get(select), so both lists must stay aligned.
        pagerAdapter.getTitle().add(0, "关注");
        pagerAdapter.getTitle().add(1, "推荐");
        pagerAdapter.getTitle().add(2, "附近");
        indicatorViewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);

        // Every page change, whether swiped or triggered from the indicator, goes through
        // selectTab, which is where selectedIndex and curFragment are updated.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                selectTab(currentItem);
            }
        });
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // tapping the already selected tab refreshes it
                if(selectedIndex == select){
                    refreshCurrentFragment();
                }else {
                    // selectedIndex is not changed here; it changes in selectTab when the
                    // page-change listener fires. The tapped tab's title is sent along with this
                    // class's simple name to the screen-view tracker.
                    indicatorViewPager.setCurrentItem(select, true);
                    MKYDEventUtilsBySensor.trackViewScreen(pagerAdapter.getTitle().get(select), getFragment().getClass().getSimpleName());
                }
            }
        });
    }

    /**
     * Maps a page index to its fragment and fires that tab's analytics event; an index outside 0
     * to 2 leaves curFragment and the events untouched but still stores the index.
     */
    private void selectTab(int currentItem) {
        selectedIndex = currentItem;
        switch (currentItem) {
            case 0:
                curFragment = focusFragment;
                UMEventUtils.newsTopFollow();

                break;
            case 1:
                curFragment = recommendFragment;
                UMEventUtils.newsTopRecommend();
                break;
            case 2:
                curFragment = nearbyFragment;
                UMEventUtils.newsTopNearby();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MainEvent event) {
        // Only the "update_dynamic" message refreshes the feed; every other MainEvent is ignored
        // here.
        if (event.getMsg().equals("update_dynamic")) {
            LogUtils.i("dyn", "刷新动态");
            refreshCurrentFragment();
        }
    }

    /**
     * Refreshes the visible page only; the identity checks choose which of the three fragments
     * gets refreshData().
     */
    private void refreshCurrentFragment() {
        if (curFragment != null) {
            if (curFragment == recommendFragment) {
                recommendFragment.refreshData();
            }else if (curFragment == focusFragment){
                focusFragment.refreshData();
            }else if (curFragment == nearbyFragment){
                nearbyFragment.refreshData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_share:
                UMEventUtils.newsRelease();
                // Publishing needs the user permission check to pass, then a bound phone; without
                // a bound phone the bind-phone dialog is shown instead of the publish dialog.
                if (Utils.validateUserPermission(thisActivity)) {
                    if (Utils.validateBindPhone(thisActivity)) {
                        showPublishDialog();
                    } else {
                        Utils.showBindPhoneDialog(thisActivity);
                    }
                }
                break;
            case R.id.rl_find:
                SearchActivity.startActivity(getActivity());
                break;
        }
    }

    private DynamicPublishDialog publishDialog;

    /**
     * Builds the publish dialog on first use and reuses it afterwards, so the click listener is
     * attached only once.
     */
    private void showPublishDialog(){
        if (publishDialog == null){
            publishDialog = new DynamicPublishDialog(thisActivity);
            publishDialog.setDynamicPublishClickListener(new DynamicPublishDialog.DynamicPublishClickListener() {
                @Override
                public void dynamicPublishClick(int type) {
                    // Type 0 opens the text publisher straight away and dismisses the dialog.
                    // Types 1 to 3 go through openPublish, where the dialog is dismissed only
                    // inside the permission-granted callback. Types 1 and 2 map to codes "2" and
                    // "1".
                    switch (type){
                        case 0://文字
                            DynamicPublishActivity.startActivity(getActivity(), "2",
                                    SPConfig.getUserInfo(thisActivity, "userid"), "dynamic_from_main");
                            publishDialog.dismiss();
                            break;
                        case 1:
                            openPublish("2");
                            break;
                        case 2:
                            openPublish("1");
                            break;
                        case 3://读友
                            openPublish("3");
                            break;
                    }
                }
            });
        }
        publishDialog.showDialog();
    }

    private EasyPopup publishPopup;

    /**
     * Builds a fresh popup on each call, then binds its item clicks before anchoring it to the
     * share button.
     */
    private void showPublishPopup() {
        publishPopup = EasyPopup.create()
                .setContentView(getActivity(), R.layout.layout_popup_dynamic_publish)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // On dismiss, the add icon is rotated from 45 degrees back to 0 with a
                        // bounce over 300 ms.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(addImage, "rotation", 45, 0).setDuration(300);
                        animator.setInterpolator(new BounceInterpolator());
                        animator.start();
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.1f)
                .setFocusAndOutsideEnable(true)
                .apply();

        bindPopupClicks();
        // Anchors the popup to the share layout and pulls it 3dp upward using the negative y
        // offset.
        publishPopup.showAtAnchorView(shareLayout, 2, 0, 0, -SizeUtils.dp2px(3));
    }

    /**
     * The popup's four items map to the same actions as the dialog: text opens the publisher
     * directly, album uses code "1", camera uses code "2" and reading uses code "3".
     */
    private void bindPopupClicks() {
        LinearLayout textLayout = (LinearLayout) publishPopup.findViewById(R.id.ll_publish_text);
        LinearLayout albumLayout = (LinearLayout) publishPopup.findViewById(R.id.ll_publish_album);
        LinearLayout cameraLayout = (LinearLayout) publishPopup.findViewById(R.id.ll_publish_camera);
        LinearLayout readingLayout = (LinearLayout) publishPopup.findViewById(R.id.ll_publish_reading);

        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicPublishActivity.startActivity(getActivity(), "2",
                        SPConfig.getUserInfo(thisActivity, "userid"), "dynamic_from_main");
                publishPopup.dismiss();
            }
        });
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPublish("1");
            }
        });

        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPublish("2");
            }
        });
        readingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPublish("3");
            }
        });
    }

    /**
     * Codes: "3" asks for the microphone and opens the find-reader screen. Any other code asks for
     * the camera and opens the publisher, with "1" passing false, true and every other value
     * passing true, false. Whichever of the popup or dialog has been created is dismissed only
     * after the permission is granted.
     */
    private void openPublish(final String type) {
        if (type.equals("3")) {
            PermissionHelper.requestMicrophone(new PermissionHelper.OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    UMEventUtils.readingFriendLaunchSearchReadingFriend();
                    jumpToActivity(InitiateFindReaderActivity.class);
                    if (publishPopup != null) {
                        publishPopup.dismiss();
                    }
                    if (publishDialog != null){
                        publishDialog.dismiss();
                    }
                }
            });
        } else {
            // type is final so the anonymous callback can read it once the permission result
            // arrives.
            PermissionHelper.requestCamera(new PermissionHelper.OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    if (type.equals("1")) {
                        DynamicPublishActivity.startActivity(getActivity(), "2",
                                SPConfig.getUserInfo(thisActivity, "userid"), false, true, "dynamic_from_main");
                    } else {
                        DynamicPublishActivity.startActivity(getActivity(), "2",
                                SPConfig.getUserInfo(thisActivity, "userid"), true, false, "dynamic_from_main");
                    }
                    if (publishPopup != null) {
                        publishPopup.dismiss();
                    }
                    if (publishDialog != null){
                        publishDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no EventBus handler runs on a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
