/*
 * Binds draggable plugin rows; each row shows either an on/off switch or a sort handle, depending
 * on the item's isSort flag.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseItemDraggableAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.PlugListEntry;

public class PlugManageAdapter extends BaseItemDraggableAdapter<PlugListEntry,BaseViewHolder> {

    public PlugManageAdapter(List<PlugListEntry> list) {
        super(R.layout.adapter_circle_plug_manage, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlugListEntry item) {
        helper.setText(R.id.tv_plug_name,item.plugName);
        CheckedTextView checkedTextView = helper.getView(R.id.ct_switch);
        ImageView ivSort = helper.getView(R.id.iv_plug_sort);

        // When isSort is set, the switch is shown and is checked only when isUse is "2"; otherwise
        // the switch is hidden and the sort handle appears.
        if (item.isSort) {
            checkedTextView.setVisibility(View.VISIBLE);
            ivSort.setVisibility(View.GONE);
            checkedTextView.setChecked("2".equals(item.isUse));
        } else {
            checkedTextView.setVisibility(View.GONE);
            ivSort.setVisibility(View.VISIBLE);
        }
        // Switch taps reach the owner through the child-click callback rather than the row click.
        helper.addOnClickListener(R.id.ct_switch);
    }
}
