/*
 * Binds subscribed books into book-menu editor rows with name, author, cover and a recommendation
 * reason or prompt. Delete, reason and sort-handle views report clicks through the base adapter's
 * child-click listeners. itemMove reorders the backing list by adjacent swaps so that a drag moves
 * one book.
 */
package com.telvavex.mkyd.adapter.bookmenu;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.telvavex.mkyd.R;

import java.util.Collections;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class BookMenuAddBookAdapter extends BaseQuickAdapter<BookSubscribeListResponse.ListEntity, BaseViewHolder> {

    public BookMenuAddBookAdapter() {
        super(R.layout.item_create_book_menu_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookSubscribeListResponse.ListEntity item) {
        helper.setText(R.id.tvBookName, item.getBookname());
        helper.setText(R.id.tvBookAuthor, item.getAuthor());
        // An empty reason shows the prompt in the main tone color; both branches set the color
        // because rows are recycled.
        if (TextUtil.isEmpty(item.getRecommentReason())) {
            helper.setText(R.id.tvReason, "推荐理由（选填，10-500字）");
            helper.setTextColor(R.id.tvReason,ContextCompat.getColor(mContext,R.color.color_main_tone));
        } else {
            helper.setText(R.id.tvReason, item.getRecommentReason());
            helper.setTextColor(R.id.tvReason,ContextCompat.getColor(mContext,R.color.color_text1));
        }
        GlideImageLoader.loadBookIcon(item.getCoverimg(), (ImageView) helper.getView(R.id.ivBookCover));
        helper.addOnClickListener(R.id.ivDeleteBook);
        helper.addOnClickListener(R.id.tvReason);
        helper.addOnLongClickListener(R.id.ivSort);
    }


    /**
     * Moves the item at startPosition to endPosition through neighbor swaps, e.g. 1 to 3 swaps
     * (1,2) then (2,3), keeping the others' order; out-of-range positions are ignored.
     */
    public void itemMove(int startPosition, int endPosition) {
        if (!isValidPosition(startPosition) || !isValidPosition(endPosition)) {
            return;
        }
        if (startPosition < endPosition) {
            for (int i = startPosition; i < endPosition; i++) {
                Collections.swap(getData(), i, i + 1);
            }
        } else {
            for (int i = startPosition; i > endPosition; i--) {
                Collections.swap(getData(), i, i - 1);
            }
        }
        // Notifies with data indices plus one, so rows are taken to sit one position after their
        // data index.
        notifyItemMoved(startPosition + 1, endPosition + 1);
    }

    private boolean isValidPosition(int position) {
        return position >= 0 && position < mData.size();
    }
}
