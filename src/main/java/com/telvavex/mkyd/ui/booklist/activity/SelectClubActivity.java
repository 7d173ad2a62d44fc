/*
 * Lists the clubs the user has joined, pre-selects those whose ids came in the launching intent,
 * and lets the user toggle rows. The "完成" action either posts the selected ids in a
 * CreateBookMenuEvent and closes, or, when a folderId was supplied, first sends the ids to the
 * server as an edit and posts the event only after that succeeds. initUI reads both extras before
 * building the list and starting the load, so clubIds is already set when the load callback
 * compares against it. The action stays inert until the first row tap.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.bookmenu.SelectClubAdapter;
import com.telvavex.mkyd.event.bookmenu.CreateBookMenuEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

/**
 * @Description:选择书会
 */
@Route(path = "/app/activity/selectClub")
public class SelectClubActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private SelectClubAdapter adapter;
    /**
     * Ids from the "clubids" extra, used only to pre-mark rows. handleJoinedClubs loops over it
     * whenever the response has clubs, so callers are expected to pass this extra.
     */
    private List<String> clubIds;
    /**
     * When TextUtil.isEmpty reports this empty, "完成" only posts the event. Otherwise it first
     * sends an edit request for this folder.
     */
    private String folderId;
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_create_book_menu_activiyy;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubIds = getIntent().getStringArrayListExtra("clubids");
        folderId = getIntent().getStringExtra("folderId");
        initTitleBar();
        initRecyclerView();
        loadJoinedClubs();
    }

    private void initTitleBar() {
        title_bar.setTitle("投放书会");
        title_bar.setTitleSize(18);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starting inactive means nothing can be submitted before the user changes a selection.
        updateCompleteAction(false);
    }

    /**
     * removeAllActions runs first in both branches, so the bar always holds exactly one "完成"
     * action. The active one uses color_text1 and submits, while the inactive one uses color_text3
     * and does nothing. Every row tap passes true, so once any row is toggled the action stays
     * active, even if the user toggles it back.
     */
    private void updateCompleteAction(boolean isSelected) {
        if (isSelected) {
            title_bar.removeAllActions();
            title_bar.setActionTextColor(getResources().getColor(R.color.color_text1));
            title_bar.addAction(new TitleBarLayout.TextAction("完成") {
                @Override
                public void performAction(View view) {
                    // Taps in quick succession are ignored, so the edit request or the event is
                    // not sent twice.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        if (TextUtil.isEmpty(folderId)){
                            postSelectedClubs();
                        }else {
                            submitClubEdit();
                        }
                    }
                }
            });
        } else {
            title_bar.removeAllActions();
            title_bar.setActionTextColor(getResources().getColor(R.color.color_text3));
            title_bar.addAction(new TitleBarLayout.TextAction("完成") {
                @Override
                public void performAction(View view) {
                }
            });
        }
    }

    /**
     * Reads the selection at the moment of the call, so ids toggled after the edit request was
     * sent are still included. An empty selection is posted as an empty list.
     */
    private void postSelectedClubs() {
        CreateBookMenuEvent event = new CreateBookMenuEvent(CreateBookMenuEvent.SELECT_CLUB);
        event.setSelectClubIds(getSelectedClubIds());
        EventBus.getDefault().post(event);
        finish();
    }

    private void submitClubEdit() {
        // Only onSuccess is overridden, so the event is posted and the screen closed only after
        // the server accepts the edit.
        ApiUtils.operatebookmenuinfo(thisActivity, "edit",folderId,"",buildClubIdsJson(),null, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                postSelectedClubs();
            }
        });
    }

    /**
     * Selected ids "12" and "34" become {"clubids":"12|34"}. If put throws, the exception is
     * printed and the empty object's text is returned.
     */
    private String buildClubIdsJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("clubids",getClubIds(getSelectedClubIds()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    // Joins the ids with "|" as separator
    public String getClubIds(List<String> clubIds) {
        StringBuilder stringBuilder = new StringBuilder("");
        // For ["a","b","c"], indices 0 and 1 append the id plus "|" and the last index appends
        // only the id, giving "a|b|c". An empty list skips the loop and returns "".
        for (int i = 0; i< clubIds.size(); i++) {
            if (i < clubIds.size() - 1) {
                stringBuilder.append(clubIds.get(i)).append("|");
            } else {
                stringBuilder.append(clubIds.get(i));
            }
        }
        return stringBuilder.toString();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(thisActivity));
        adapter = new SelectClubAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * The observer is raw, so both callbacks cast the response to QueryminejoinclublistResponse
     * before handling it.
     */
    private void loadJoinedClubs() {
        ApiUtils.queryminejoinclublist(thisActivity, "", null, new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleJoinFailure((QueryminejoinclublistResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleJoinedClubs((QueryminejoinclublistResponse) baseResponse);
            }

            public void handleJoinedClubs(QueryminejoinclublistResponse response) {
                // For each incoming id, the inner loop marks the first club with an equal clubid
                // and then breaks. For example, clubIds ["7"] against clubs 5, 7, 9 selects only
                // club 7. Ids with no match are ignored. A null or empty list shows the empty view
                // instead.
                if (response != null && response.getJoinClubList().size()>0) {
                    for (int i=0;i<clubIds.size();i++){
                        for (int j=0;j<response.getJoinClubList().size();j++){
                            if (clubIds.get(i).equals(response.getJoinClubList().get(j).getClubid())){
                                response.getJoinClubList().get(j).setSelected(true);
                                break;
                            }
                        }
                    }
                    adapter.setNewData(response.getJoinClubList());
                } else {
                    showEmptyView();
                }
            }

            // A failed load shows the same empty view as an empty list, so the two cases look
            // alike to the user.
            public void handleJoinFailure(QueryminejoinclublistResponse baseResponse) {
                showEmptyView();
            }
        });
    }

    private void showEmptyView() {
        // The empty layout is inflated with recyclerView as its parent.
        adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions outside the adapter's range are dropped before getItem is called.
        if (position < 0 || position >= this.adapter.getItemCount()) {
            return;
        }
        // Toggles the row's flag. notifyItemChanged then redraws only that row.
        if (this.adapter.getItem(position).isSelected()) {
            this.adapter.getItem(position).setSelected(false);
        } else {
            this.adapter.getItem(position).setSelected(true);
        }
        this.adapter.notifyItemChanged(position);
        updateCompleteAction(true);
    }

    /**
     * Scans rows in list order, so the result follows the server's order rather than the order of
     * the incoming clubIds.
     */
    private ArrayList<String> getSelectedClubIds() {
        ArrayList<String> clubIds = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).isSelected()) {
                clubIds.add(adapter.getItem(i).getClubid());
            }
        }
        return clubIds;
    }
}
