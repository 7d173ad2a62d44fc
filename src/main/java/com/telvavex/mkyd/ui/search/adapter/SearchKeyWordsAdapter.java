/*
 * Binds search suggestion rows. Each row gets an icon chosen by its type id, a t_hot marker shown
 * only on the first row, and its name with the current keyword highlighted. The keyword is stored
 * by setKeyWords and read at bind time, so changing it affects only rows bound afterwards.
 */
package com.telvavex.mkyd.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.SpanUtils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchKeyWordsResponse;

/**
 *  描述   : 搜索提示词
 */
public class SearchKeyWordsAdapter extends BaseContainerRecyclerAdapter<SearchKeyWordsResponse.ListEntity, BaseViewHolder> {
    private String keyWords;
    public SearchKeyWordsAdapter(Context context) {
        super(context, R.layout.item_search_keywords);
    }

    /**
     * Must be set before rows bind for the name text to be written at all.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchKeyWordsResponse.ListEntity data) {
        TextView hotView = holder.getView(R.id.t_hot);
        TextView keyWordNameView = holder.getView(R.id.t_keyword_name);
        ImageView iconView=holder.getView(R.id.img_icon);
        // Type ids "1" to "4" map to the book, topic, user and reading-group icons named in the
        // inline labels. Any other id sets no icon here.
        switch (data.typeId) {
            case "1": //书籍
                iconView.setImageResource(R.drawable.icon_search_book);
                break;
            case "2": //话题
                iconView.setImageResource(R.drawable.icon_search_topic);
                break;
            case "3": //用户
                iconView.setImageResource(R.drawable.icon_search_user);
                break;
            case "4"://阅读群
                iconView.setImageResource(R.drawable.icon_dynamic_club_black);
                break;
        }
        // Only adapter position 0 shows t_hot. The else branch hides it again when a recycled view
        // lands at another position.
        if (holder.getAdapterPosition() == 0) {
            hotView.setVisibility(View.VISIBLE);
        } else {
            hotView.setVisibility(View.GONE);
        }
        try {
            // With a null or empty keyword, this method sets no name text.
            if (!TextUtils.isEmpty(keyWords)) {
                keyWordNameView.setText(SpanUtils.getKeyWordSpan(mContext.getResources().getColor(R.color.color_main_tone),
                        data.name, keyWords));
            }
        }catch (Exception e){
            // A failure while building the span is printed, and the rest of the row stays bound.
            e.printStackTrace();
        }
    }


}
