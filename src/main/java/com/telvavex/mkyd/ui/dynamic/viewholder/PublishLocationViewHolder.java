/*
 * Shows one location result with its name and address. Unlike holders that skip empty values,
 * setData overwrites both texts on every bind.
 */
package com.telvavex.mkyd.ui.dynamic.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.PublishLocationResponse;

public class PublishLocationViewHolder extends BaseViewHolder<PublishLocationResponse> {
    // 动态-发布 ，位置名称和地址
    public PublishLocationViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_publish_location);

        addressText = $(R.id.t_address);
        nameText = $(R.id.t_name);
    }

    /**
     * These fields are assigned in the constructor, above their declarations; field order does not
     * affect this in Java.
     */
    TextView nameText;
    TextView addressText;

    public void setData(PublishLocationResponse data) {
        nameText.setText(data.getName());
        addressText.setText(data.getAddress());
    }
}
