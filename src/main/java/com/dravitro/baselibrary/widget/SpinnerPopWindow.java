/*
 * PopupWindow holding a ListView whose rows are built by an inner adapter over the caller's list.
 * The caller's item-click listener is attached straight to the list view, so it receives the raw
 * position, and this class never dismisses the popup on selection. The type fixed at construction
 * decides how each row is labeled and colored: plain String.valueOf text, or the season name with
 * the checked season highlighted. The list is held by reference and read again on each row bind.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankListResponse;

/**
 * 下拉选择框：在锚点下方弹出一列选项，点选回调给调用方
 */
public class SpinnerPopWindow<T> extends PopupWindow {

    /**
     * 普通文字选项（调用 toString 显示）
     */
    public static final int TYPE_TEXT = 0;
    /**
     * 赛季选项（显示赛季名，选中的赛季高亮）
     */
    public static final int TYPE_SEASON = 1;

    private final Context context;
    /**
     * Not copied; changes the caller makes show up the next time rows are bound.
     */
    private final List<T> list;
    private final int type;
    private final ListView listView;

    public SpinnerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener) {
        this(context, list, clickListener, TYPE_TEXT);
    }

    public SpinnerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener, int type) {
        super(context);
        this.context = context;
        this.list = list;
        this.type = type;
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
        listView.setDividerHeight(1);
        listView.setAdapter(new SpinnerAdapter());
        listView.setOnItemClickListener(clickListener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, together with the non-null background below, lets an
        // outside touch or the back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 固定列表高度（选项较多时只显示若干行，其余滚动查看）
     */
    public void setListViewHeight(int height) {
        // Replaces the wrap-content height from the constructor with a fixed pixel height, so a
        // long list scrolls inside the popup.
        setHeight(height);
    }

    private String getItemText(T item) {
        // Season items get their name only when type is TYPE_SEASON. In every other case
        // String.valueOf is used, which gives "null" for a null item.
        if (type == TYPE_SEASON && item instanceof ClubRankListResponse.Season) {
            return ((ClubRankListResponse.Season) item).getSeasonName();
        }
        return String.valueOf(item);
    }

    private boolean isItemChecked(T item) {
        // Highlighting needs TYPE_SEASON, a Season item and isCheck true. Every other row gets the
        // default color.
        return type == TYPE_SEASON && item instanceof ClubRankListResponse.Season && ((ClubRankListResponse.Season) item).isCheck();
    }

    private class SpinnerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows an empty popup instead of failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are always TextViews created below, so the cast holds. Styling is
            // applied only when a new row is made.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(context);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(Gravity.CENTER_VERTICAL);
            }
            T item = list.get(position);
            textView.setText(getItemText(item));
            // The color is set on every bind because a recycled row may still carry the highlight
            // from an earlier item.
            textView.setTextColor(isItemChecked(item) ? Color.parseColor("#FC980C") : Color.parseColor("#333333"));
            return textView;
        }
    }
}
