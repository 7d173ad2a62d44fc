/*
 * Shows the book choices of the voice release screen as a row of covers with names: two fixed
 * choices ahead of the books, and a mark on the chosen entry. Positions are counted relative to
 * the data, after any headers.
 */
package com.telvavex.mkyd.ui.read.adapter;

import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

/**
 * The book row of the voice release screen: position 0 adds a book by search, position 1 is
 * "no book", books follow. The chosen book is kept at position 2, so it is marked unless "no
 * book" is chosen (selectOneItem).
 */
public class VoiceReleaseSelectBookAdapter extends BaseQuickAdapter<BookSubscribeListResponse.ListEntity, BaseViewHolder> {
    /**
     * Starts false, so the book at position 2 is marked until this is set.
     */
    private boolean selectOneItem;

    public VoiceReleaseSelectBookAdapter() {
        super(R.layout.item_voice_release_select_book);
    }

    /**
     * True marks the "no book" choice, false the book at position 2.
     */
    public void setSelectOneItem(boolean selectOneItem) {
        // Only stores the flag; rows show it when they are next bound, so the caller has to
        // refresh them.
        this.selectOneItem = selectOneItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookSubscribeListResponse.ListEntity item) {
        // Header views are subtracted, e.g. with one header the adapter's position 3 is data
        // position 2.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        // Every row, the two fixed ones included, registers its root for clicks.
        helper.addOnClickListener(R.id.rl_root);
        ImageView cover = helper.getView(R.id.img_book_cover);
        switch (position) {
            // The list's entries at 0 and 1 are ignored here, but they must exist for these rows
            // to be bound at all.
            case 0:
                cover.setImageResource(R.drawable.icon_publish_add);
                helper.setText(R.id.t_book_name, "添加书籍");
                break;
            case 1:
                cover.setImageResource(R.drawable.icon_voice_no_book);
                helper.setText(R.id.t_book_name, "无书籍");
                break;
            default:
                GlideImageLoader.loadBookIcon(item.getCoverimg(), cover);
                helper.setText(R.id.t_book_name, item.getBookname());
                break;
        }
        // At most one row is marked: position 1 when selectOneItem is true, position 2 otherwise;
        // position 0 and the later books never are.
        boolean selected = selectOneItem ? position == 1 : position == 2;
        helper.getView(R.id.img_select).setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
