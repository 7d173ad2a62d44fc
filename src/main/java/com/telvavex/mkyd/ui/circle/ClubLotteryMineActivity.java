/*
 * Opens a container screen that lists the lottery entries the user took part in. startActivity
 * puts the club id and master flag into the intent. onCreateView reads them back, copies them into
 * a bundle for ClubLotteryMineFragment, puts that fragment into the container and sets the title.
 */
package com.telvavex.mkyd.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.fragment.ClubLotteryMineFragment;

public class ClubLotteryMineActivity extends BaseContainerActivity{

    /**
     * Any Context works, but a non-activity context would need FLAG_ACTIVITY_NEW_TASK, which is
     * not added here.
     */
    public static void startActivity(Context context, String clubId, boolean isMaster) {
        Intent intent = new Intent(context, ClubLotteryMineActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("isMaster", isMaster);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup rootView) {
        // The container layout must be inflated first, because replaceFragment targets
        // fragment_container inside it.
        inflater.inflate(R.layout.layout_common_container, rootView, true);
        String clubId = getIntent().getStringExtra("clubId");
        // An intent without the extra yields false, so the fragment treats the user as not the
        // master.
        boolean isMaster = getIntent().getBooleanExtra("isMaster", false);
        Bundle mBundle = new Bundle();
        mBundle.putString("clubId", clubId);
        mBundle.putBoolean("isMaster", isMaster);
        ClubLotteryMineFragment fragment = (ClubLotteryMineFragment)
                FragmentUtil.createFragment(ClubLotteryMineFragment.class, mBundle);
        replaceFragment(R.id.fragment_container, fragment);
        setTitleText("我参与的",false);
    }
}
