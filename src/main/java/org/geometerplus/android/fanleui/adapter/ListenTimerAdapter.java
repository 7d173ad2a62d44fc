/*
 * Binds ListenTimer entries to dialog_item_listen_timer rows and marks as selected the row whose
 * value equals selectedValue. It also picks night or light selector drawables and text color lists
 * from the current theme style.
 */
package org.geometerplus.android.fanleui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.style.Style;

import org.geometerplus.android.fanleui.bean.ListenTimer;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;

public class ListenTimerAdapter extends BaseContainerRecyclerAdapter<ListenTimer, BaseViewHolder> {

    /**
     * Starts at 0, so an entry whose value is 0 shows as selected until setSelectValue is called.
     */
    private long selectedValue = 0;

    public ListenTimerAdapter(Context context) {
        super(context, R.layout.dialog_item_listen_timer);
    }

    @Override
    protected void convert(BaseViewHolder holder, ListenTimer timer) {
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(timer.title);
        tvContent.setSelected(selectedValue == timer.value);
        boolean isNight = ThemeStyle.getStyle() == Style.DARK;
        tvContent.setBackgroundResource(isNight ? R.drawable.shape_listen_timer_item_selector_night : R.drawable.shape_listen_timer_item_selector_light);
        tvContent.setTextColor(getContext().getResources().getColorStateList(isNight ? R.color.color_listen_timer_item_selector_night : R.color.color_listen_timer_item_selector_light));
    }

    /**
     * Rebinds every row through notifyDataSetChanged, so the old selection is cleared and the new
     * one is drawn.
     */
    public void setSelectValue(long seccond) {
        this.selectedValue = seccond;
        notifyDataSetChanged();
    }
}
