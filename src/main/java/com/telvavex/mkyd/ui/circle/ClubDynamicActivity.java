/*
 * Shows every dynamic of one club by placing CircleDynamicFragment inside a titled screen.
 * startActivity packs the club's details into intent extras, and initUI reads them back to set the
 * title and build the fragment. The activity has no presenter, so loading and paging are left to
 * the fragment.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.util.ActivityManagerUtil;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.fragment.CircleDynamicFragment;

import butterknife.BindView;

/**
 * 书会动态: every dynamic posted in a club, in the club's dynamic list.
 */
@Route(path = "/app/activity/clubDynamic")
public class ClubDynamicActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;

    /**
     * The extra keys written here must match the ones initUI reads. A caller that starts this
     * screen some other way, such as through the route path, must use the same keys.
     */
    public static void startActivity(Activity activity, String clubId, String clubName, String clubLogo, boolean isJoin,
                                     int position, String type) {
        Intent intent = new Intent(activity, ClubDynamicActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("clubName", clubName);
        intent.putExtra("clubLogo", clubLogo);
        intent.putExtra("isJoin", isJoin);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_club_dynamic;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String clubName = intent.getStringExtra("clubName");
        // With no club name passed, the title falls back to "书会动态". With a name such as "A", it
        // becomes "A的动态".
        titleBar.setTitle(clubName == null ? "书会动态" : clubName + "的动态");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        // A missing isJoin extra counts as joined, and a missing position becomes 0. The three
        // flags are false, true, false, the same pattern the manage screen passes for its full,
        // non-recommended list.
        CircleDynamicFragment fragment = CircleDynamicFragment.newInstance(intent.getStringExtra("clubId"),
                intent.getStringExtra("clubLogo"), clubName, intent.getBooleanExtra("isJoin", true),
                false, true, false, intent.getIntExtra("position", 0));
        // The fragment is added under the tag "club_dynamic" into fragment_container, so the
        // layout must contain that container.
        ActivityManagerUtil.addFragmentToActivityWithTag(getSupportFragmentManager(), fragment, R.id.fragment_container, "club_dynamic");
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen has no presenter of its own.
        return null;
    }
}
