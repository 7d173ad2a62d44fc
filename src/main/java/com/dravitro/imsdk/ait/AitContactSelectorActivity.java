/*
 * Lists a club's members and returns the chosen one as the activity result. Callers build the
 * Intent with intent(), which carries the club id and the user's role. initUI wires the back
 * button and the list, then queries the club's members. On success it fills the adapter, with a
 * null row first when the role allows mentioning everyone. A tap finishes with RESULT_OK and the
 * id and nick extras. Back finishes without setting a result, which AitManager ignores.
 */
package com.dravitro.imsdk.ait;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.imsdk.R;
import com.dravitro.imsdk.ait.adapter.ClubMemberAdapter;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;

/**
 * Member picker that AitManager opens for "@". Returns the picked member's user id and nickname;
 * owners and admins also get an "all members" row, returned as user id "00".
 */
public class AitContactSelectorActivity extends BaseActivity<BasePresenter> {
    /**
     * These keys are package-private because AitManager reads the result extras under the same
     * names.
     */
    static final String RESULT_USER_ID = "userid";
    static final String RESULT_NICK = "nickName";
    static final String ALL_MEMBERS_ID = "00";
    private static final String EXTRA_CLUB_ID = "clubId";
    private static final String EXTRA_POST_TYPE = "postType";

    private ClubMemberAdapter adapter;

    static Intent intent(Context context, String clubId, String postType) {
        return new Intent(context, AitContactSelectorActivity.class)
                .putExtra(EXTRA_CLUB_ID, clubId)
                .putExtra(EXTRA_POST_TYPE, postType);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ait_contact_selector;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, since the screen's one network call goes straight through
        // ApiUtils.
        return null;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        findViewById(R.id.iv_ait_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.rv_ait_members);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClubMemberAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The all-members row is stored as null, so a null member here picks
                // ALL_MEMBERS_ID and the localized all-members label.
                ReadingClubMemberResponse.ClubMember member = adapter.getItem(position);
                Intent data = new Intent();
                data.putExtra(RESULT_USER_ID, member == null ? ALL_MEMBERS_ID : member.userid);
                data.putExtra(RESULT_NICK, member == null ? getString(R.string.ait_all_members) : member.nickName);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        list.setAdapter(adapter);

        String postType = getIntent().getStringExtra(EXTRA_POST_TYPE);
        // Only role "1" or "2" adds the all-members row. A missing extra is null and gives false.
        final boolean canAitAll = "1".equals(postType) || "2".equals(postType);
        ApiUtils.queryClubMember(thisActivity, getIntent().getStringExtra(EXTRA_CLUB_ID), "0",
                new DefaultObserver<ReadingClubMemberResponse>(this) {
                    @Override
                    public void onSuccess(ReadingClubMemberResponse response) {
                        List<ReadingClubMemberResponse.ClubMember> members = new ArrayList<>();
                        if (canAitAll) {
                            // A null placeholder stands in for "all members"; the click handler
                            // above maps it back to ALL_MEMBERS_ID.
                            members.add(null);
                        }
                        // A null member list still leaves the all-members row when it is allowed,
                        // and otherwise an empty list.
                        if (response.clubMemberList != null) {
                            members.addAll(response.clubMemberList);
                        }
                        adapter.setNewData(members);
                    }
                });
    }
}
