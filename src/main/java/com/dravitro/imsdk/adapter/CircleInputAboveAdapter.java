/*
 * Binds each PlugListEntry to one item_input_above cell: it picks the night or day icon, loads it
 * either as a drawable resource or through Glide, sets the name in the theme's text colour and
 * shows or hides the dot.
 */
package com.dravitro.imsdk.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.imsdk.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.PlugListEntry;

/**
 * Plugin row above a club chat's input. An icon is a drawable id (local entries) or an image url
 * (the server's), in a day and a night variant; newDrawsNum above 0 shows the red dot.
 */
public class CircleInputAboveAdapter extends BaseQuickAdapter<PlugListEntry, BaseViewHolder> {

    public CircleInputAboveAdapter() {
        super(R.layout.item_input_above);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlugListEntry item) {
        Object icon = item.isNightTheme ? item.lockPlugBlackIcon : item.lockPlugIcon;
        ImageView iconView = helper.getView(R.id.iv_plug_icon);
        // An Integer icon is used as a drawable resource id. Any other non-null value is loaded by
        // its string form. A null or empty icon leaves the image view untouched.
        if (icon instanceof Integer) {
            iconView.setImageResource((Integer) icon);
        } else if (icon != null && !TextUtils.isEmpty(icon.toString())) {
            GlideImageLoader.display(icon.toString(), iconView);
        }
        helper.setText(R.id.tv_plug_name, item.plugName);
        helper.setTextColor(R.id.tv_plug_name, mContext.getResources().getColor(item.isNightTheme ? R.color.white_60 : R.color.color_text1));
        // A count of 0 or below sets the dot to GONE, so it takes no space in the cell.
        helper.setGone(R.id.v_plug_dot, item.newDrawsNum > 0);
    }
}
