/*
 * Bottom sheet that lists timer choices in a two-column grid and reports the picked value to an
 * OnItemTimerClickListener before closing. onCreate builds the grid and its adapter first.
 * loadData then turns two parallel string arrays (tags for the titles, data for the integer
 * values) into ListenTimer items and passes the value saved under KEY_LISTEN_NOW_TIME to the
 * adapter as the selection. The theme is applied on each show, after which the adapter redraws.
 */
package org.geometerplus.android.fanleui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.style.Style;
import com.dravitro.baselibrary.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fanleui.adapter.ListenTimerAdapter;
import org.geometerplus.android.fanleui.bean.ListenTimer;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;

/**
 * 功能描述:听书定时Dialog
 *
 */

public class ListenTimerDialog extends BaseDialog implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private ListenTimerAdapter adapter;
    private OnItemTimerClickListener timerClickListener;
    /**
     * Entry i of each array forms one ListenTimer. timerValues needs at least as many entries as
     * timerTags, and each entry must parse as an int, or getDatas throws.
     */
    private String[] timerTags;
    private String[] timerValues;

    public ListenTimerDialog(Context context) {
        super(context, R.style.style_default_slide_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_listen_timer);
        setGravity(Gravity.BOTTOM);
        initViews();
        loadData();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_recycler);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created and stored in the same expression. loadData and applyTheme both
        // use it, so initViews has to run before them.
        recyclerView.setAdapter(adapter = new ListenTimerAdapter(mContext));
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        adapter.setOnItemClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    private void loadData() {
        timerTags = mContext.getResources().getStringArray(R.array.listen_timer_tags);
        timerValues = mContext.getResources().getStringArray(R.array.listen_timer_data);

        // The adapter's own list is refilled in place instead of being replaced with a new
        // adapter.
        adapter.getData().clear();
        adapter.getData().addAll(getDatas());
        // When nothing is saved, 0 is passed as the selected value.
        adapter.setSelectValue(PreferencesUtil.getLong(PreferencesUtil.PrefKey.KEY_LISTEN_NOW_TIME, 0));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The picked value is widened to long unchanged, so an item with value 30 reports 30. The
        // selection is marked on the adapter, but no preference is written here.
        ListenTimer listenTimer = this.adapter.getData().get(position);
        int value = listenTimer.value;
        this.adapter.setSelectValue(value);
        if (timerClickListener != null) {
            timerClickListener.onTimerClick((long) value);
        }

        this.dismiss();
    }

    /**
     * Builds a fresh list on each call and needs loadData to have set both arrays first; otherwise
     * timerTags is null.
     */
    public List<ListenTimer> getDatas(){
        List<ListenTimer> timers = new ArrayList<>();
        for (int i = 0; i < timerTags.length; i++) {
            timers.add(new ListenTimer(timerTags[i], Integer.parseInt(timerValues[i])));
        }
        return timers;
    }

    public void setOnItemTimerClickListener(OnItemTimerClickListener clickListener) {
        this.timerClickListener = clickListener;
    }

    @Override
    public void show() {
        super.show();
        applyTheme();
    }

    private void applyTheme() {
        boolean isNight = ThemeStyle.getStyle() == Style.DARK;
        ((ImageView)findViewById(R.id.iv_back)).setImageResource(isNight ? R.drawable.icon_white_back : R.drawable.icon_black_back);
        ((TextView)findViewById(R.id.tv_title)).setTextColor(mContext.getResources().getColor(isNight ? R.color.color_59ffffff : R.color.black));
        findViewById(R.id.layout_container).setBackgroundColor(ThemeStyle.getThemeColor());
        adapter.notifyDataSetChanged();
    }

    public interface OnItemTimerClickListener {

        /**
         * Receives the ListenTimer value of the picked item.
         */
        void onTimerClick(long seconds);
    }
}
