/*
 * Displays a static help page: it only inflates its layout and sets up a white title bar whose
 * back arrow closes the screen.
 */
package com.dravitro.mochareader.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.mochareader.R;

public class HelpingActivity extends BaseActivity {

    /**
     * Opens the screen with an explicit intent that carries no extras, since the page reads
     * nothing from it.
     */
    public static void startActivity(Activity  activity) {
        Intent intent=new Intent(activity,HelpingActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_helping;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initTitleBar();

    }

    private void initTitleBar() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("帮助中心");
        titleBar.setTitleSize(17);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Returns null because this screen has no presenter, so none of its code may call
     * mvpPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
