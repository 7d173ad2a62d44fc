/*
 * Shows one red packet's detail. startActivity packs the club, type, id, optional message and
 * admin flag into extras. initUI sets up the list and title and makes one detail request.
 * showDetail then fills the coin line, the remaining count and the claim list. Nothing reloads the
 * data while the screen is open.
 */
package com.dravitro.imsdk.pocket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.imsdk.R;

import java.util.ArrayList;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubNewUserHongBaoListBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryHongbaoDetailResponse;

/**
 * Detail of one red packet: what the user got, how many are left and who claimed one. Opened with
 * startActivity; the club's admins open it from their packet list (isAdmin), where the packet's
 * own message is shown.
 */
public class PocketDetailActivity extends BaseActivity<BasePresenter> {
    /**
     * The club and type keys match those of ClubSendBagActivity. The others exist only between
     * startActivity and initUI.
     */
    private static final String EXTRA_CLUB_ID = "clubId";
    private static final String EXTRA_TYPE = "hongBaoType";
    private static final String EXTRA_ID = "hongBaoid";
    private static final String EXTRA_MSG = "hongBaoMsg";
    private static final String EXTRA_ADMIN = "isAdmin";

    private TextView tvTitle;
    private TextView tvCoins;
    private TextView tvLeft;
    private BaseQuickAdapter<QueryHongbaoDetailResponse.LingQuListEntity, BaseViewHolder> adapter;

    /**
     * @param bean the admin's list entry, or null; only its message is shown
     */
    public static void startActivity(Activity activity, String clubId, String hongBaoType, String hongBaoid,
                                     ClubNewUserHongBaoListBean bean, boolean isAdmin) {
        Intent intent = new Intent(activity, PocketDetailActivity.class);
        intent.putExtra(EXTRA_CLUB_ID, clubId);
        intent.putExtra(EXTRA_TYPE, hongBaoType);
        intent.putExtra(EXTRA_ID, hongBaoid);
        intent.putExtra(EXTRA_MSG, bean == null ? null : bean.getHongBaoMsg());
        intent.putExtra(EXTRA_ADMIN, isAdmin);
        activity.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pocket_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because requests go through ApiUtils directly.
        return null;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_pocket_title);
        tvCoins = findViewById(R.id.tv_pocket_coins);
        tvLeft = findViewById(R.id.tv_pocket_left);
        findViewById(R.id.iv_pocket_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.rv_pocket_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, so the screen draws before the request returns.
        // showDetail later replaces the list.
        adapter = new BaseQuickAdapter<QueryHongbaoDetailResponse.LingQuListEntity, BaseViewHolder>(R.layout.item_pocket_detail, new ArrayList<QueryHongbaoDetailResponse.LingQuListEntity>()) {
            @Override
            protected void convert(BaseViewHolder helper, QueryHongbaoDetailResponse.LingQuListEntity item) {
                helper.setText(R.id.tv_pocket_item_name, item.getNickName());
                // Each claimer's coins are formatted through pocket_coins.
                helper.setText(R.id.tv_pocket_item_coins, getString(R.string.pocket_coins, item.getCoins()));
                GlideImageLoader.loadImageToHeader(item.getHeadPic(), (android.widget.ImageView) helper.getView(R.id.iv_pocket_item_head));
            }
        };
        list.setAdapter(adapter);

        Intent intent = getIntent();
        // A member who opens the screen from the chat passes no message, so the default
        // pocket_title is shown.
        String message = intent.getStringExtra(EXTRA_MSG);
        tvTitle.setText(message == null ? getString(R.string.pocket_title) : message);
        // A single request per screen opening. Only success is handled here, and failures are left
        // to DefaultObserver.
        ApiUtils.queryhongbaodetail(thisActivity, intent.getStringExtra(EXTRA_CLUB_ID), intent.getStringExtra(EXTRA_TYPE),
                intent.getStringExtra(EXTRA_ID), new DefaultObserver<QueryHongbaoDetailResponse>(this) {
                    @Override
                    public void onSuccess(QueryHongbaoDetailResponse response) {
                        showDetail(response);
                    }
                });
    }

    /**
     * ownStatus "4" means this user got coins from the packet; admins see no own share.
     */
    private void showDetail(QueryHongbaoDetailResponse response) {
        // For example, ownStatus "4" opened by a member shows the coin line. The same status
        // opened with isAdmin hides it, and so does any other status.
        boolean got = "4".equals(response.getOwnStatus()) && !getIntent().getBooleanExtra(EXTRA_ADMIN, false);
        tvCoins.setVisibility(got ? View.VISIBLE : View.GONE);
        // The text is set even when the line is hidden, so only visibility differs between the two
        // cases.
        tvCoins.setText(getString(R.string.pocket_coins, String.valueOf(response.getCoins())));
        tvLeft.setText(getString(R.string.pocket_left, String.valueOf(response.getLeftNums())));
        adapter.setNewData(response.getLingQuList());
    }
}
