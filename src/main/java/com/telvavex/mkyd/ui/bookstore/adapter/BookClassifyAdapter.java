/*
 * Shows each book category as a row with its name, its book count followed by a unit string
 * resource, and a cover image loaded through Glide.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClassifyResponse;

public class BookClassifyAdapter extends BaseQuickAdapter<QueryBookClassifyResponse.ListEntity, BaseViewHolder> {

    public BookClassifyAdapter() {
        super(R.layout.item_book_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryBookClassifyResponse.ListEntity item) {
        helper.setText(R.id.item_book_classify_tv_name, item.getTypeName());
        // The count is joined directly to the localized unit with no separator, so a count of 25
        // becomes "25" plus the unit text.
        helper.setText(R.id.item_book_classify_tv_num, item.getBookNum() + mContext.getResources().getString(R.string.bookstore_classify_book_unit));
        BookImageView imageView = helper.getView(R.id.item_book_classify_iv_book_cover);
        GlideImageLoader.loadBookIcon(item.getCoverimg(), imageView);
    }
}
