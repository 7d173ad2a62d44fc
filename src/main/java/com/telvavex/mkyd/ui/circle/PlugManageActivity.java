/*
 * Loads a club's plugins into a list where each row's switch turns a plugin on or off on the
 * server, and a title-bar action toggles a drag-to-reorder mode. initUI wires the list, the drag
 * helper and the title action, then requests the plugins; the response refills the shared plugs
 * list and calls setSorting(false) to draw the rows. That one plugs list backs the adapter and is
 * reordered in place by drags. It is also what sortAttrs serialises when sort mode ends, so the
 * order on screen is the order sent. A switch change is written to the row only after the server
 * call succeeds.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.adapter.PlugManageAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.PlugListEntry;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryClubPlugListResponse;

/**
 * 插件管理: the club's plugins. Each has a switch (isUse "2" is on); in sort mode the switches
 * give way to handles and the rows can be dragged, and finishing sends the new order.
 */
public class PlugManageActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter holds this same list by reference, so it is cleared and refilled in place, never
     * replaced; a new list object would leave the adapter showing the old one.
     */
    private final List<PlugListEntry> plugs = new ArrayList<>();
    private PlugManageAdapter adapter;
    private String clubId;
    /**
     * True while drag mode is on. isLongPressDragEnabled reads it on every long press, so flipping
     * it enables or disables dragging with no further setup.
     */
    private boolean sorting;
    private TitleBarLayout.TextAction sortAction;

    public static void startActivity(Activity activity, String clubId) {
        Intent intent = new Intent(activity, PlugManageActivity.class);
        intent.putExtra("clubId", clubId);
        activity.startActivity(intent);
    }

    /**
     * The modifyAttrs of a switch: the plugin and its new state.
     */
    public static String switchAttrs(String plugId, String isUse) {
        // For plugId "7" and isUse "2" the result is an object with plugid "7" and isUse "2". With
        // org.json, a null plugId removes the key instead of writing a JSON null.
        JSONObject json = new JSONObject();
        try {
            json.put("plugid", plugId);
            json.put("isUse", isUse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * The modifyAttrs of a new order: the plugin ids, first to last.
     */
    public static String sortAttrs(List<PlugListEntry> plugs) {
        // Ids are written in current list order. If the rows a, b, c were dragged so that c is
        // first, the result is ["c","a","b"]; an empty list gives [].
        JSONArray array = new JSONArray();
        for (PlugListEntry plug : plugs) {
            array.put(plug.plugid);
        }
        return array.toString();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plug_manage;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // clubId stays null if the extra is missing, and is passed on to both server calls as it
        // is.
        clubId = getIntent().getStringExtra("clubId");
        titleBar.setTitle("插件管理");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        // The action only flips the mode. Leaving sort mode is what sends the new order, inside
        // setSorting.
        sortAction = new TitleBarLayout.TextAction("排序") {
            @Override
            public void performAction(View view) {
                setSorting(!sorting);
            }
        };
        titleBar.addAction(sortAction);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlugManageAdapter(plugs);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Drag flags allow only up and down, and the swipe flags are 0, so rows can never be
        // swiped away and onSwiped is never reached.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                return sorting;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // onMove fires once per step between neighbours, so a longer drag is a chain of
                // swaps. Dragging row 0 to row 2 in [a,b,c] swaps 0↔1 and then 1↔2, giving
                // [b,c,a]. The data swap comes before notifyItemMoved so the adapter binds from
                // the new order.
                int fromPosition = from.getAdapterPosition();
                int toPosition = to.getAdapterPosition();
                Collections.swap(plugs, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
        // The response replaces the list and setSorting(false) redraws it. If sort mode was
        // switched on before the response arrived, this call ends the mode and sends the order of
        // the freshly loaded list.
        ApiUtils.queryclubpluglist(thisActivity, clubId, "2", new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<PlugListEntry> list = ((QueryClubPlugListResponse) response).plugList;
                plugs.clear();
                if (list != null) {
                    plugs.addAll(list);
                }
                setSorting(false);
            }
        });
    }

    private void setSorting(boolean sorting) {
        // finished is true only on the change from on to off. For example, on→off gives true and
        // sends the order; off→off, as after loading, gives false and sends nothing.
        boolean finished = this.sorting && !sorting;
        this.sorting = sorting;
        for (PlugListEntry plug : plugs) {
            // Every entry gets isSort true outside sort mode and false inside it.
            // notifyDataSetChanged then rebinds all rows so each row shows either its switch or
            // its handle.
            plug.isSort = !sorting;
        }
        adapter.notifyDataSetChanged();
        // The label changes only if the action's view is a TextView; otherwise the mode still
        // changes but the text stays.
        View actionView = titleBar.getViewByAction(sortAction);
        if (actionView instanceof TextView) {
            ((TextView) actionView).setText(sorting ? "完成" : "排序");
        }
        if (finished) {
            // The order is sent only when sort mode is finished, and the result is ignored. The
            // local order stays as dragged whatever the server replies.
            ApiUtils.operateclubplug(thisActivity, clubId, "sort", Utils.encodeString(sortAttrs(plugs)), new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse response) {
                }
            });
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
        if (view.getId() != R.id.ct_switch) {
            return;
        }
        final PlugListEntry plug = plugs.get(position);
        // Any value other than "2", including "1" and null, becomes "2", and "2" becomes "1". The
        // new value is computed from the state at the time of the tap.
        final String isUse = "2".equals(plug.isUse) ? "1" : "2";
        ApiUtils.operateclubplug(thisActivity, clubId, "modify", Utils.encodeString(switchAttrs(plug.plugid, isUse)), new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The row changes only after success, so a failed call leaves the switch as it
                // was. The position captured at tap time is the row that gets refreshed.
                plug.isUse = isUse;
                adapter.notifyItemChanged(position);
            }
        });
    }
}
