/*
 * Section adapter for choosing a topic. Header rows show the section's header text in t_title.
 * Content rows show the topic word wrapped in '#', beside a colour shape that cycles through six
 * drawables by adapter position. Rows are DynamicTopicSelectSection objects, which mark each entry
 * as a header or a topic.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseSectionQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicResponse;

/**
 * 话题选择适配器
 */
public class DynamicTopicSelectAdapter extends BaseSectionQuickAdapter<DynamicTopicSelectSection, BaseViewHolder> {
    private Context context;
    public DynamicTopicSelectAdapter(Context context,List<DynamicTopicSelectSection> data) {
        // item_dynamic_topic_select is used for topic rows and item_ait_people_section for header
        // rows.
        super(R.layout.item_dynamic_topic_select, R.layout.item_ait_people_section, data);
        this.context=context;
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, DynamicTopicSelectSection dynamicTopicSelectSection) {
        // Header rows show only the header string given when the section was made.
        baseViewHolder.setText(R.id.t_title,dynamicTopicSelectSection.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicTopicSelectSection item) {
        helper.setText(R.id.t_topic, String.format("#%s#", item.t.wordentry));
        // The adapter position counts header rows too, so the colours follow the row index across
        // the whole list. For example, position 8 gives 8 % 6 = 2, which is shape_select_topic3.
        int type = helper.getAdapterPosition() % 6;
        View view= helper.getView(R.id.v_shape);
        switch (type) {
            case 0:
                view.setBackground(context.getResources().getDrawable(R.drawable.shape_select_topic1));
                break;
            case 1:
                view.setBackground(context.getResources().getDrawable(R.drawable.shape_select_topic2));
                break;
            case 2:
                view.setBackground(context.getResources().getDrawable(R.drawable.shape_select_topic3));
                break;
            case 3:
                view.setBackground(context.getResources().getDrawable(R.drawable.shape_select_topic4));
                break;
            case 4:
                view.setBackground(context.getResources().getDrawable(R.drawable.shape_select_topic5));
                break;
            case 5:
                view.setBackground(context.getResources().getDrawable(R.drawable.shape_select_topic6));
                break;
        }
    }
}
