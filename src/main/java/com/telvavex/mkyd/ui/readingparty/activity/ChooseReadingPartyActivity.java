/*
 * Shows the reading parties the user has joined and returns the one tapped to the caller.
 * startActivity opens this screen for a result, passing the current club id and whether clearing
 * is allowed. initUI reads those extras, wires the list and the "none" row, then fetches the
 * joined parties and marks the one matching the current id. Both ways out go through returnClub,
 * which packs the same three extras and finishes.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.bookmenu.SelectClubAdapter;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

/**
 * 选择书会: picks one of the reading parties the user has joined. The choice goes back with
 * result code 2 ("clubId", "clubName", "clubLogo"); when clearable, "不选择" sends an empty club.
 */
public class ChooseReadingPartyActivity extends BaseActivity<BasePresenter> {
    /**
     * Used both as the request code in startActivity and as the result code in returnClub, so
     * callers match on 2 in both places.
     */
    public static final int REQUEST_CODE = 2;
    private SelectClubAdapter adapter;
    /**
     * The id passed in by the caller, used only to mark the matching party as selected.
     */
    private String selectedClubId;

    public static void startActivity(Activity activity, String clubId, boolean clearable) {
        Intent intent = new Intent(activity, ChooseReadingPartyActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("clearable", clearable);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_choose_reading_party;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Read before the request starts, so the marking in onSuccess always sees it.
        selectedClubId = getIntent().getStringExtra("clubId");
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.choose_reading_party_title));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        View noneView = findViewById(R.id.t_choose_none);
        // The "none" row shows only when the caller passed clearable as true; a missing extra
        // hides it.
        noneView.setVisibility(getIntent().getBooleanExtra("clearable", false) ? View.VISIBLE : View.GONE);
        noneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty strings, not null, come back in all three extras when no party is chosen.
                returnClub("", "", "");
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectClubAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Reads from adapter.getData() at the tapped position, which is the list set by
                // setNewData in the request callback.
                QueryminejoinclublistResponse.JoinClubListEntity club = adapter.getData().get(position);
                returnClub(club.getClubid(), club.getClubName(), club.getClubLogo());
            }
        });
        // The request answers later through the observer, so the list stays empty until onSuccess
        // runs.
        ApiUtils.queryminejoinclublist(thisActivity, null, null, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<QueryminejoinclublistResponse.JoinClubListEntity> clubs = ((QueryminejoinclublistResponse) response).getJoinClubList();
                // A null list leaves the adapter empty. Only onSuccess is overridden here, so a
                // failed request also leaves the list empty.
                if (clubs == null) return;
                for (QueryminejoinclublistResponse.JoinClubListEntity club : clubs) {
                    // The flag is set on every entry, not only on the match. With an empty or
                    // missing id no entry is marked, and entries sharing the id would all be
                    // marked.
                    club.setSelected(!TextUtils.isEmpty(selectedClubId) && selectedClubId.equals(club.getClubid()));
                }
                adapter.setNewData(clubs);
            }
        });
    }

    private void returnClub(String clubId, String clubName, String clubLogo) {
        Intent data = new Intent();
        data.putExtra("clubId", clubId);
        data.putExtra("clubName", clubName);
        data.putExtra("clubLogo", clubLogo);
        // The result code is REQUEST_CODE (2), and finish hands the data back to the caller's
        // onActivityResult.
        setResult(REQUEST_CODE, data);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
