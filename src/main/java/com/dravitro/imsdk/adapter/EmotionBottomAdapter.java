/*
 * Builds and draws the tab strip below the emoticon pager. The list always holds one emoji tab,
 * groupCount group tabs and one manager tab, so groupCount + 2 items in all. The selection is kept
 * in each EmotionTab, while nightTheme only changes the highlight colour. Both select and
 * setNightTheme rebind every row.
 */
package com.dravitro.imsdk.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.imsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs under the emoticon pager: the built-in emoji, one tab per emoticon group, and last the
 * emoticon manager. Tab i belongs to page i; the selected tab is highlighted.
 */
public class EmotionBottomAdapter extends BaseQuickAdapter<EmotionBottomAdapter.EmotionTab, BaseViewHolder> {
    private boolean nightTheme;

    public EmotionBottomAdapter(boolean nightTheme) {
        super(R.layout.item_emotion_bottom);
        this.nightTheme = nightTheme;
        // Until the group count is known, the strip holds just the emoji and manager tabs, with
        // emoji selected.
        getGroupData(0, true);
    }

    /**
     * Rebuilds the tabs for groupCount groups. The first tab is selected when selectFirst is set;
     * otherwise no tab is.
     */
    public void getGroupData(int groupCount, boolean selectFirst) {
        List<EmotionTab> tabs = new ArrayList<>();
        tabs.add(new EmotionTab(R.drawable.ic_emotion_tab_emoji));
        for (int i = 0; i < groupCount; i++) {
            tabs.add(new EmotionTab(R.drawable.ic_emotion_tab_group));
        }
        tabs.add(new EmotionTab(R.drawable.ic_emotion_tab_setting));
        // Example: groupCount 3 gives five tabs, indices 0 to 4, with the manager at index
        // groupCount + 1 = 4. Only index 0 can start selected, and setNewData replaces the old
        // list, so any earlier selection is dropped.
        tabs.get(0).setSelected(selectFirst);
        setNewData(tabs);
    }

    /**
     * Highlights tab position alone.
     */
    public void select(int position) {
        List<EmotionTab> tabs = getData();
        for (int i = 0; i < tabs.size(); i++) {
            // A position outside 0..size-1, such as -1, clears every highlight.
            tabs.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    public void setNightTheme(boolean nightTheme) {
        this.nightTheme = nightTheme;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, EmotionTab item) {
        helper.setImageResource(R.id.iv_emotion_tab, item.icon);
        int selected = nightTheme ? R.color.chat_tab_selected_night : R.color.chat_tab_selected;
        // An unselected tab gets a transparent background rather than keeping its old one, so a
        // recycled view loses an earlier highlight.
        helper.setBackgroundRes(R.id.iv_emotion_tab, item.selected ? selected : android.R.color.transparent);
    }

    public static class EmotionTab {
        private final int icon;
        private boolean selected;

        EmotionTab(int icon) {
            this.icon = icon;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
