/*
 * Shows the ranked hot-book list on the search page, capped at six rows. Each row is tagged,
 * registered with the visibility helper and given a one-based rank, and the first three ranks each
 * get their own color.
 */
package com.telvavex.mkyd.ui.search.adapter;

import android.content.Context;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotBookResponse;

/**
 *  描述   :搜索热门书籍
 */
public class SearchHotBookAdapter extends BaseContainerRecyclerAdapter<SearchHotBookResponse.ListEntity, BaseViewHolder> {
    private BaseRealVisibleUtil visibleUtil;

    public SearchHotBookAdapter(Context context,BaseRealVisibleUtil visibleUtil) {
        super(context, R.layout.item_search_hot_book);
        this.visibleUtil=visibleUtil;
    }

    @Override
    public int getItemCount() {
        // The row count is capped at six without trimming the data: a list of 10 shows rows 0 to
        // 5, and a list of 4 shows all 4.
        return getData().size() <= 6 ? getData().size() : 6;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchHotBookResponse.ListEntity data) {
        // The tag joins the book id, adapter position and subscribe type. For example, book 42 at
        // position 0 with type 1 gives "searchHotBook,b_42-0-1". It is set before registerView is
        // called on the same view.
        holder.itemView.setTag("searchHotBook,b_"+data.bookId+ "-" + holder.getAdapterPosition()+"-"+data.subscribeType);
        visibleUtil.registerView(holder.itemView);
        holder.setText(R.id.t_book_name, data.bookName);
        // The rank is one-based, so position 0 displays "1".
        holder.setText(R.id.t_position, String.valueOf(holder.getAdapterPosition() + 1));
        // Positions 0, 1 and 2 each get their own color resource, and every later rank shares
        // color_text3. The else branch resets the color on recycled rows.
        if(holder.getAdapterPosition() == 0) {
            holder.setTextColor(R.id.t_position, getContext().getResources().getColor(R.color.color_red));
        } else if(holder.getAdapterPosition() == 1) {
            holder.setTextColor(R.id.t_position, getContext().getResources().getColor(R.color.color_F76F1F));
        } else if(holder.getAdapterPosition() == 2) {
            holder.setTextColor(R.id.t_position, getContext().getResources().getColor(R.color.color_FFB400));
        } else {
            holder.setTextColor(R.id.t_position, getContext().getResources().getColor(R.color.color_text3));
        }
    }


}
