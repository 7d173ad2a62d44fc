/*
 * Shows liked books with cover and name, and in edit mode shows a delete mark on each one. It also
 * reorders the backing list when items are dragged. The edit flag is only read during binding, and
 * a tap on the mark passes the item and its current position to the delete listener. itemMove
 * changes the list data and the displayed order together.
 */
package com.telvavex.mkyd.ui.readingparty.adapter;

import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.callback.drag.OnItemDragListener;
import com.telvavex.mkyd.ui.readingparty.viewholder.EditBookStoreHolder;

import java.util.Collections;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 * 编辑书城列表的适配器
 */

public class EditBookStoreNewAdapter extends BaseQuickAdapter<QueryLikeBooksResponse.ListEntity, BaseViewHolder> {

    /**
     * Read only in convert, so changing it takes effect only for rows that are bound again.
     */
    private boolean showEdit = false;
    private EditBookStoreHolder.ItemClickListener itemClickListener;
    private OnItemDragListener dragListener;


    public EditBookStoreNewAdapter(List<QueryLikeBooksResponse.ListEntity> list, EditBookStoreHolder.ItemClickListener itemClickListener) {
        super(R.layout.item_edit_book_store, list);
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemDragListener(OnItemDragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final QueryLikeBooksResponse.ListEntity item) {
        holder.setText(R.id.tv_book_name, item.getBookName());
        ImageView bookImage = (ImageView) holder.getView(R.id.iv_book_image);
        GlideImageLoader.display(item.getCoverImg(), bookImage);
        final ImageView checkImage = (ImageView) holder.getView(R.id.iv_check);
        if (showEdit) {
            checkImage.setVisibility(View.VISIBLE);
        } else {
            checkImage.setVisibility(View.INVISIBLE);
        }
        // getAdapterPosition is read when the tap happens, so the position is still right after
        // items have been moved by drag.
        checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClickDelete(holder.getAdapterPosition(), item);
                }
            }
        });

    }

    /**
     * Stores the flag only, so visible rows keep their old mark until a notify call makes them
     * bind again.
     */
    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    /**
     * Moves an item by swapping neighbours one step at a time, which shifts the items in between
     * by one. For example, moving from 1 to 3 in [A, B, C, D] gives [A, C, D, B]. If either
     * position is out of range, nothing changes.
     */
    public void itemMove(int fromPosition, int toPosition) {
        if (isValidPosition(fromPosition) && isValidPosition(toPosition)) {
            if (fromPosition < toPosition) {
                // 向下移动
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(getData(), i, i + 1);
                }
            } else {
                // 向上移动
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(getData(), i, i - 1);
                }
            }
            // One move notice matches the net change in the list, since the items in between shift
            // by one.
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Passes the start of a drag to the registered listener, if there is one.
     */
    public void onItemDragStart() {
        if (dragListener != null) {
            dragListener.onItemDragStart();
        }
    }

    /**
     * Valid positions run from 0 to the current data size minus one.
     */
    private boolean isValidPosition(int position) {
        return position >= 0 && position < mData.size();
    }
}
