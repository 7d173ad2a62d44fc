/*
 * Renders subscribed books as checkable rows with name, author and cover, drawing the check icon
 * from each entry's check flag.
 */
package com.telvavex.mkyd.adapter.bookmenu;

import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class SelectDeskBookAdapter extends BaseQuickAdapter<BookSubscribeListResponse.ListEntity, BaseViewHolder> {

    public SelectDeskBookAdapter() {
        super(R.layout.item_select_desk_book);
    }


    @Override
    protected void convert(BaseViewHolder helper, BookSubscribeListResponse.ListEntity item) {
        helper.setText(R.id.tvBookName, item.getBookname());
        helper.setText(R.id.tvBookAuthor, item.getAuthor());
        GlideImageLoader.loadBookIcon(item.getCoverimg(), (ImageView) helper.getView(R.id.ivBookCover));
        // The icon is set in both states so recycled rows do not carry another book's mark; the
        // flag lives on the entry, so callers change it there and then refresh.
        if (item.isCheck()) {
            helper.setImageResource(R.id.ivCheck, R.drawable.iv_check_pre);
        } else {
            helper.setImageResource(R.id.ivCheck, R.drawable.iv_check_nor);
        }

    }


}
