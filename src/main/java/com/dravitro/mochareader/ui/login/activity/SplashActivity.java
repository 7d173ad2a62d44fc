/*
 * Shows a three-page image guide in a GlideViewPager with a ZoomIndicator. The start button is
 * handed to the pager as its open view. Tapping it sets the SP_ISFIRST preference to false, opens
 * LoginActivity and finishes this screen. No presenter is created.
 */
package com.dravitro.mochareader.ui.login.activity;

import com.telvavex.mkyd.ui.login.activity.LoginActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.bean.PageBean;
import com.dravitro.mochareader.callback.PageHelperListener;
import com.telvavex.mkyd.ui.login.view.LaunchView;
import com.dravitro.mochareader.util.SPUtils;
import com.dravitro.mochareader.widget.pager.GlideViewPager;
import com.dravitro.mochareader.widget.pager.ZoomIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        GlideViewPager viewPager = (GlideViewPager) findViewById(R.id.splase_viewpager);
        ZoomIndicator zoomIndicator = (ZoomIndicator) findViewById(R.id.splase_bottom_layout);
        Button buttonLast = (Button) findViewById(R.id.splase_start_btn);
        // The list holds drawable resource ids in page order; its size sets the number of guide
        // pages.
        List list = new ArrayList();
        Integer[] arr = {R.drawable.guide1, R.drawable.guid2, R.drawable.guid3};
        for (int i = 0; i < arr.length; i++) {
            list.add(arr[i]);
        }
        // For each page the pager inflates R.layout.image_layout and passes the view plus one list
        // element to getItemView.
        viewPager.setPageListener(new PageBean.Builder().setDataObjects(list).setIndicator(zoomIndicator)
                .setOpenView(buttonLast).builder(), R.layout.image_layout, new PageHelperListener() {
            @Override
            public void getItemView(View view, Object integer) {
                ImageView imageView = (ImageView) view.findViewById(R.id.icon);
                // The cast holds because the list only ever contains the Integer ids added above.
                imageView.setImageResource((Integer) integer);
            }
        });
        buttonLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first-launch flag is written before leaving, so it is stored even though
                // this activity finishes right after.
                SPUtils.getInstance(context).putBoolean(AppConstants.SP_ISFIRST, false);
                LoginActivity.startActivity(thisActivity,false,"splash");
                // Finishing here means pressing back from the login screen doesn't return to the
                // guide.
                finish();
            }
        });

    }

    @Override
    protected BasePresenter<LaunchView> createPresenter() {
        return null;
    }
}
