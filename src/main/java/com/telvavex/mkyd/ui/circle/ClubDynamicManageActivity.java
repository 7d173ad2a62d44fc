/*
 * Lets a club manager switch between all of a club's dynamics and only the recommended ones.
 * initUI reads the club id and listens to the radio group, then shows the full list. Each change
 * of the checked button builds a new CircleDynamicFragment and replaces the one shown, so both
 * lists share one container and never exist at once.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.fragment.CircleDynamicFragment;

import butterknife.BindView;

/**
 * 动态管理: a club manager's view of the club's dynamics, all of them or the recommended ones.
 */
@Route(path = "/app/activity/clubDynamicManageActivity")
public class ClubDynamicManageActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.rg_dynamic_type)
    RadioGroup rgDynamicType;
    /**
     * This is read once in initUI, and every fragment built later takes its club id from it.
     */
    private String clubId;

    public static void startActivity(Activity activity, String clubId) {
        Intent intent = new Intent(activity, ClubDynamicManageActivity.class);
        intent.putExtra("clubId", clubId);
        activity.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_club_dynamic_manage;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        titleBar.setTitle("动态管理");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        // The listener is set before the first list is shown. The first list does not wait for a
        // check event; showList(false) is called directly.
        rgDynamicType.setOnCheckedChangeListener(this);
        showList(false);
    }

    /**
     * Builds a new fragment on each call. For example, recommendOnly=true passes the flags false,
     * false, true, and false passes false, true, false. Logo and name are null, and joined is
     * always true, because a manager is viewing.
     */
    private void showList(boolean recommendOnly) {
        CircleDynamicFragment fragment = CircleDynamicFragment.newInstance(clubId, null, null, true,
                false, !recommendOnly, recommendOnly, 0);
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fragment_container, fragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only rb_recommend selects the recommended list. Any other checked id, including -1 when
        // the selection is cleared, shows the full list.
        showList(checkedId == R.id.rb_recommend);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
