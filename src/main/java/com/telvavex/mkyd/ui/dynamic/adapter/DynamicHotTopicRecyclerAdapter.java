/*
 * Renders hot topic entries as tappable tags, where the item at index 0 is styled as the entry to
 * the full topic screen and every other item is a topic tag. The adapter registers itself as its
 * own item click listener. So convert decides only the look, and onItemClick routes a tap at index
 * 0 to DynamicTopicMainActivity. A tap on any other index reports the click and then opens
 * SearchActivity with the name wrapped in '#'.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicTopicMainActivity;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotListResponse;

/**
 * 热门二级话题
 */
public class DynamicHotTopicRecyclerAdapter extends BaseContainerRecyclerAdapter<SearchHotListResponse.ListEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The data list is handed to the base class. Without setOnItemClickListener(this), onItemClick
     * would never be called.
     */
    public DynamicHotTopicRecyclerAdapter(Context mContext, List<SearchHotListResponse.ListEntity> mDatas) {
        super(mContext, mDatas);
        setItemType(R.layout.item_dynamic_hot_topic);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchHotListResponse.ListEntity myInfoEntry) {
        LinearLayout llRoot = (LinearLayout) baseViewHolder.getView(R.id.ll_root);
        TextView tTopic = (TextView) baseViewHolder.getView(R.id.t_topic);
        ImageView imgHot = (ImageView) baseViewHolder.getView(R.id.img_hot);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) llRoot.getLayoutParams();
        // All items get 10dp top and bottom margins, the first gets an extra 4dp on the left, and
        // the last gets 4dp on the right. Every branch sets all four sides because holders are
        // recycled. With a single item, the position 0 test wins, so only the left margin is
        // added.
        if (baseViewHolder.getLayoutPosition() == 0) {
            params.setMargins(SizeUtils.dp2px(4), SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
        } else if (baseViewHolder.getLayoutPosition() == getData().size() - 1) {
            params.setMargins(0, SizeUtils.dp2px(10), SizeUtils.dp2px(4), SizeUtils.dp2px(10));
        } else {
            params.setMargins(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
        }
        // The else branch resets the arrow, icon, background and text colour that this branch
        // changes, so a recycled holder does not keep the first item's look.
        if (baseViewHolder.getAdapterPosition() == 0) {
            imgHot.setVisibility(View.GONE);

            tTopic.setText(myInfoEntry.name);
            llRoot.setBackgroundResource(R.drawable.shape_3_full_main_tone);
            tTopic.setTextColor(mContext.getResources().getColor(R.color.white));
            baseViewHolder.setGone(R.id.img_arrow, true);
        } else {
            baseViewHolder.setGone(R.id.img_arrow, false);
            // An isHot value of "2" shows the hot icon and uses the main tone text colour. Any
            // other value hides the icon and uses color_text1.
            imgHot.setVisibility(myInfoEntry.isHot.equals("2") ? View.VISIBLE : View.GONE);

            llRoot.setBackgroundResource(R.drawable.shape_3_black6);
            tTopic.setTextColor(myInfoEntry.isHot.equals("2") ? mContext.getResources().getColor(R.color.color_main_tone) :
                    mContext.getResources().getColor(R.color.color_text1));
            // Names longer than 6 characters are cut, so "abcdefgh" becomes "#abcdef...", while
            // "abc" becomes "#abc#". An empty or null name skips setText.
            if (!TextUtils.isEmpty(myInfoEntry.name)) {
                if (myInfoEntry.name.length() > 6) {
                    tTopic.setText("#" + myInfoEntry.name.substring(0, 6) + "...");
                } else {
                    tTopic.setText("#" + myInfoEntry.name + "#");
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Index 0 opens the topic main screen and reports nothing.
        if (i == 0) {//全部主题
            Intent intent = new Intent(getContext(), DynamicTopicMainActivity.class);
            getContext().startActivity(intent);
        } else {
            // The entry is read from the adapter passed in, then the click is reported with its
            // name. SearchActivity receives "#name#", the entry's subscribeType and SEARCH_TOPIC
            // mode.
            SearchHotListResponse.ListEntity data = ((DynamicHotTopicRecyclerAdapter) adapter).getData().get(i);
            ReportShareEventUtils.reportDynamicHotTopicClick(getContext(), data.name);
            SearchActivity.startActivity(mContext, "#" + data.name + "#", data.subscribeType, SearchActivity.SEARCH_TOPIC);
        }

    }
}
