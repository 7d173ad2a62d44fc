/*
 * Shows recommended topics as labels. Each label's background is picked from six shape drawables
 * by its position, so the colors repeat every six rows. The topic name falls back to an empty
 * string, so a recycled row never keeps an earlier name.
 */
package com.telvavex.mkyd.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchRecommendResponse;

/**
 * 搜索推荐的圈子话题
 */
public class SearchRecommendTopicAdapter extends BaseContainerRecyclerAdapter<SearchRecommendResponse.RecommendTopicListEntity, BaseViewHolder> {

    public SearchRecommendTopicAdapter(Context context) {
        super(context, R.layout.item_search_recommend_topic);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchRecommendResponse.RecommendTopicListEntity data) {
        // A null or empty topic name is shown as "".
        holder.setText(R.id.t_topic,TextUtils.isEmpty(data.topicName)?"":data.topicName);
        // The position modulo 6 picks the shape. Position 0 uses topic1, 5 uses topic6, 6 wraps
        // back to topic1, and 13 % 6 = 1 uses topic2. If getAdapterPosition returns -1
        // (RecyclerView.NO_POSITION), -1 % 6 is -1 in Java, so no case matches and the background
        // is left unchanged.
        int type=holder.getAdapterPosition()%6;
        View shapeView=holder.getView(R.id.v_shape);
        // Each case sets the background from a different drawable, shape_select_topic1 through
        // shape_select_topic6.
        switch (type){
            case 0:
                shapeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_topic1));
                break;
            case 1:
                shapeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_topic2));
                break;
            case 2:
                shapeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_topic3));
                break;
            case 3:
                shapeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_topic4));
                break;
            case 4:
                shapeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_topic5));
                break;
            case 5:
                shapeView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_topic6));
                break;
        }

    }
}
