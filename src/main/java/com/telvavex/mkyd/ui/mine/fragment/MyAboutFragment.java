/*
 * Serves as one page of a parallax scroll view pager. It inflates fragment_my_about, lists a grid
 * menu built from the my_menu_name and my_menu_drawable resource arrays, and shows counters for
 * new comments, likes and fans. onCreateView wires the views and listeners, then initMenu fills
 * everything from an all-zero MineInfoEntity; other code can later call setMenu with real data,
 * which rebuilds the grid items and counter texts. Grid taps go through openMenuPage and the
 * notification row through onClick, and each starts an activity only after
 * Utils.validateUserPermission passes. The host must be a BaseActivity and the fragment must come
 * from newInstance.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.LineGridView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.activity.MyBalanceActivity;
import com.telvavex.mkyd.ui.mine.activity.MyCollectionActivity;
import com.telvavex.mkyd.ui.mine.activity.MyIncomeRecordActivity;
import com.telvavex.mkyd.ui.mine.activity.MyNotificationActivity;
import com.telvavex.mkyd.ui.mine.activity.NotificationActivity;
import com.telvavex.mkyd.ui.mine.adapter.MyAboutMenuAdapter;
import com.telvavex.mkyd.ui.mine.beans.MyAboutMenuBean;
import com.shizhefei.parallaxviewpager.NotifyingScrollView;
import com.shizhefei.parallaxviewpager.ScrollTabHolder;
import com.shizhefei.parallaxviewpager.ScrollViewFragment;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.MineInfoResponse;

public class MyAboutFragment extends ScrollViewFragment implements View.OnClickListener {

    private LineGridView gridView;

    /**
     * Host captured in onAttach and used as the context for permission checks and activity starts.
     */
    private BaseActivity activity;

    private MyAboutMenuAdapter menuAdapter;
    private LinearLayout notificationLayout;
    private LinearLayout bottomLayout;

    private TextView newCommentText;
    private TextView newLikeText;
    private TextView newFansText;
    private TextView newMessageText;
    /**
     * Rebuilt on each setMenu call and then copied into the adapter's own list.
     */
    List<MyAboutMenuBean> menuList = new ArrayList<>();

    /**
     * Stores position in the arguments so it survives fragment re-creation; onCreateView reads it
     * into the inherited mPosition.
     */
    public static MyAboutFragment newInstance(int position) {
        MyAboutFragment f = new MyAboutFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a BaseActivity.
        this.activity = (BaseActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was given arguments as in newInstance, so
        // direct construction fails here.
        mPosition = getArguments().getInt("position");
        View rootView = inflater.inflate(R.layout.fragment_my_about, container, false);
        mScrollView = (NotifyingScrollView) rootView.findViewById(R.id.scrollview);
        gridView = (LineGridView) rootView.findViewById(R.id.grid_view);
        notificationLayout = (LinearLayout) rootView.findViewById(R.id.ll_notification);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
        newCommentText = (TextView) rootView.findViewById(R.id.t_new_comment);
        newLikeText = (TextView) rootView.findViewById(R.id.t_new_like);
        newFansText = (TextView) rootView.findViewById(R.id.t_new_fans);
        newMessageText = (TextView) rootView.findViewById(R.id.t_new_message);
        notificationLayout.setOnClickListener(this);
        // Sizes the bottom area to the screen height minus 123dp and the status bar. On a 1920px
        // screen at density 3 with a 75px status bar, that is 1920 - 369 - 75 = 1476px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getRealScreenHeight() - SizeUtils.dp2px(123.0F) - TitleBarLayout.getStatusBarHeight());
        bottomLayout.setLayoutParams(params);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMenuPage(position);
            }
        });
        setScrollViewOnScrollListener();

        // Runs last, after gridView and the counter views are assigned, because setMenu writes to
        // them.
        initMenu();
        return rootView;
    }

    /**
     * Positions 0 to 3 follow the same order getMenuContent uses for income, balance, collections
     * and messages; other positions are ignored.
     */
    private void openMenuPage(int position) {
        switch (position) {
            case 0:
                if (Utils.validateUserPermission(activity)){
                    MyIncomeRecordActivity.startActivity(activity);
                }
                break;
            case 1:
                if (Utils.validateUserPermission(activity)){
                    MyBalanceActivity.startActivity(activity);
                }
                break;
            case 2:
                if (Utils.validateUserPermission(activity)){
                    MyCollectionActivity.startActivity(activity);
                }
                break;
            case 3:
                if (Utils.validateUserPermission(activity)){
                    NotificationActivity.startActivity(activity);
                }
                break;
        }
    }

    public void setScrollTo()
    {
        // Posting defers the scroll to a later pass of the current thread's message queue, so it
        // runs after pending layout work; this Handler needs a thread with a Looper.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 775);
            }
        });
    }
    private void loadResources() {
        menuNames = singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext().getResources()
                .getStringArray(R.array.my_menu_name);
        menuDrawables = singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext().getResources()
                .obtainTypedArray(R.array.my_menu_drawable);
    }

    /**
     * Loaded lazily on the first setMenu call and reused afterwards; the drawable array is indexed
     * by the same position as the names.
     */
    String[] menuNames ;
    TypedArray menuDrawables ;

    /**
     * 初始化菜单
     */
    private void initMenu() {
        // The adapter survives view re-creation, so only the first call builds it, and it is
        // reattached to each new grid.
        if (menuAdapter == null) {
            menuAdapter = new MyAboutMenuAdapter(getActivity());
        }
        gridView.setAdapter(menuAdapter);
        // The zero seed makes the grid show zero values and hides the new-message indicator until
        // real data arrives.
        MineInfoResponse.MineInfoEntity mineInfoResponse = new MineInfoResponse.MineInfoEntity();
        mineInfoResponse.withdrawCoins = 0;
        mineInfoResponse.balanceCoins = 0;
        mineInfoResponse.totalCollections = 0;
        mineInfoResponse.sysMsgNum = 0;
        mineInfoResponse.newComments = 0;
        mineInfoResponse.newPraises = 0;
        mineInfoResponse.newFansNum = 0;
        setMenu(mineInfoResponse);
    }

    /**
     * A null entity leaves the views unchanged. Otherwise one grid item is built per entry of
     * menuNames, so that array's length decides the grid size.
     */
    public void setMenu(MineInfoResponse.MineInfoEntity entity) {
        if (entity != null) {
            menuList.clear();
            if (menuNames==null) {
                menuNames = singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext().getResources()
                        .getStringArray(R.array.my_menu_name);
            }
            if (menuDrawables==null) {
                menuDrawables = singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext().getResources()
                        .obtainTypedArray(R.array.my_menu_drawable);
            }
            for (int i = 0; i < menuNames.length; i++) {
                MyAboutMenuBean myMenuEntity = new MyAboutMenuBean();
                myMenuEntity.setMenu_name(menuNames[i]);
                myMenuEntity.setEnable(true);
                myMenuEntity.setMenu_content(getMenuContent(i, entity));
                // Falls back to icon_my_invite when the drawable array has no resource at index i.
                myMenuEntity.setResources(menuDrawables.getResourceId(i, R.drawable.icon_my_invite));
                menuList.add(myMenuEntity);
            }
            if (menuAdapter != null) {
                // The adapter's own list is refilled in place rather than replaced, and then
                // notifyDataSetChanged redraws the grid.
                menuAdapter.getMyMenuEntityList().clear();
                menuAdapter.getMyMenuEntityList().addAll(menuList);
                menuAdapter.notifyDataSetChanged();
            }
            newCommentText.setText(String.valueOf(entity.newComments));
            newLikeText.setText(String.valueOf(entity.newPraises));
            newFansText.setText(String.valueOf(entity.newFansNum));
            // The new-message indicator shows when any of the three counters is non-zero; for
            // example, 0 comments, 2 likes and 0 fans shows it.
            if (entity.newComments == 0 && entity.newPraises == 0 && entity.newFansNum == 0) {
                newMessageText.setVisibility(View.GONE);
            } else {
                newMessageText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Positions above 3 yield an empty string. withdrawCoins is divided by 100.0 before
     * Utils.formatPrice, so 1500 becomes 15.0.
     */
    private String getMenuContent(int position, MineInfoResponse.MineInfoEntity entity) {
        String content = "";
        switch (position) {
            case 0:
                content = Utils.formatPrice(entity.withdrawCoins / 100.0);
                break;
            case 1:
                content = String.valueOf(entity.balanceCoins);
                break;
            case 2:
                content = String.valueOf(entity.totalCollections);
                break;
            case 3:
                content = String.valueOf(entity.sysMsgNum);
                break;
        }
        return content;
    }

    public void setScrollTabHolder(ScrollTabHolder mScrollTabHolder) {
        this.mScrollTabHolder = mScrollTabHolder;
    }

    @Override
    public void onClick(View v) {
        // Only ll_notification is registered with this listener, so no other id reaches this
        // switch.
        switch (v.getId()) {
            case R.id.ll_notification:
                if (Utils.validateUserPermission(activity)){
                    MyNotificationActivity.startActivity(getActivity());
                }
                break;
        }
    }

}
