/*
 * Loads a club's president gifts on start, and again after each gift is received. The per-level
 * gifts go in a horizontal list and the past gift records in a vertical one. The first query and
 * every receive request share one observer factory. Its success handler replaces both lists with
 * the reply's gift and notice lists, so the screen shows whatever the last successful call
 * returned. The club id read in initUI is sent with every request.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.adapter.PresidentGiftLevelAdapter;
import com.telvavex.mkyd.ui.circle.adapter.PresidentGiftRecordAdapter;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryClubHeadGiftResponse;

/**
 * 会长礼包: the coins a club's president gets at each club level, and the gifts already
 * received. Tapping a level receives its gift.
 */
@Route(path = "/app/activity/circlePresidentGiftBag")
public class CirclePresidentGiftBagActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.rv_gift_level)
    RecyclerView rvGiftLevel;
    @BindView(R.id.rv_gift_record)
    RecyclerView rvGiftRecord;
    private PresidentGiftLevelAdapter levelAdapter;
    private PresidentGiftRecordAdapter recordAdapter;
    /**
     * Read once from the "clubId" extra. It is null if the extra is missing, and it is sent as is
     * with every request.
     */
    private String clubId;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_president_gift_bag;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        titleBar.setTitle("会长礼包");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        rvGiftLevel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        levelAdapter = new PresidentGiftLevelAdapter();
        rvGiftLevel.setAdapter(levelAdapter);
        levelAdapter.setOnItemClickListener(this);
        rvGiftRecord.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new PresidentGiftRecordAdapter();
        rvGiftRecord.setAdapter(recordAdapter);
        ApiUtils.queryClubHeadGift(thisActivity, clubId, giftObserver(false));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * received only chooses whether a success toast is shown: false for the first query, true
     * after a gift is received. Both cases then rebuild the two lists from the reply.
     */
    private DefaultObserver giftObserver(final boolean received) {
        return new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The replies of both queryClubHeadGift and receiveClubHeadGift are read as this
                // type, and a reply of any other type would throw here.
                QueryClubHeadGiftResponse gift = (QueryClubHeadGiftResponse) response;
                if (received) {
                    ToastUtils.showShort("领取成功");
                }
                levelAdapter.setNewData(gift.getGiftList());
                recordAdapter.setNewData(gift.getNoticeList());
            }
        };
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QueryClubHeadGiftResponse.GiftListEntity gift = levelAdapter.getItem(position);
        // A position with no item is skipped. Otherwise the tapped level is sent, and the reply
        // redraws both lists.
        if (gift != null) {
            ApiUtils.receiveClubHeadGift(thisActivity, clubId, gift.getLevel(), giftObserver(true));
        }
    }
}
