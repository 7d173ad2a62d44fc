/*
 * Renders filter rows. Each row is a list of tags: the first tag is shown as the row title, and
 * the rest appear as chips in a flow layout through a nested BookClassifyTagAdapter. A tap on a
 * chip or on the title changes the selected flags on the shared BookClassifyTag objects, redraws
 * the rows, and passes the tag's stored position and value to the listener set through
 * setOnTagClickListner.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.adapter.FlowLayoutManager;
import com.telvavex.mkyd.R;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookClassifyTag;

public class BookClassifyListTitleAdapter extends BaseQuickAdapter<List<BookClassifyTag>, BaseViewHolder> {
    private OnTagItemClick tagClickListener;
    public BookClassifyListTitleAdapter(@Nullable List<List<BookClassifyTag>> data) {
        super(R.layout.item_book_classify_list_title, data);
    }

    public BookClassifyListTitleAdapter() {
        super(R.layout.item_book_classify_list_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<BookClassifyTag> item) {
        // An empty row binds nothing, so its views keep whatever they last showed.
        if (item.size() > 0) {
            helper.setText(R.id.tv_title, item.get(0).getTagName());
            helper.setBackgroundRes(R.id.tv_title, item.get(0).isSelected() ? R.drawable.shape_classify_flag : R.color.white);
            RecyclerView recyclerView = helper.getView(R.id.item_book_classify_list_title_rv);
            recyclerView.setLayoutManager(new FlowLayoutManager());
            // The list is copied so that removing the title does not shorten the row itself. The
            // tag objects are still shared, so selecting a chip also changes the matching entry in
            // item.
            List<BookClassifyTag> tagItems = new ArrayList<>();
            tagItems.addAll(item);
            tagItems.remove(0);
            BookClassifyTagAdapter tagAdapter = new BookClassifyTagAdapter(tagItems);
            tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<BookClassifyTag> newTags = tagAdapter.getData();
                    for (int i = 0; i < newTags.size(); i++) {
                        newTags.get(i).setSelected(i == position);
                        // Chip index i maps to row index i + 1, so tapping chip 2 selects
                        // item.get(3). Both calls set the same shared object.
                        item.get(i + 1).setSelected(i == position);
                    }

                    // Only this row's flags change. Selecting a chip clears the title, while other
                    // rows keep their own selection.
                    item.get(0).setSelected(false);
                    // Refreshing the outer adapter rebinds every row and builds a new tag adapter
                    // for each one.
                    BookClassifyListTitleAdapter.this.notifyDataSetChanged();
                    tagAdapter.notifyDataSetChanged();
                    if (tagClickListener != null) {
                        // The tag's own stored position is reported, not the chip's index in the
                        // adapter.
                        tagClickListener.onTagItemClick(newTags.get(position).getPosition(), newTags.get(position).getTagValue());
                    }
                }
            });
            recyclerView.setAdapter(tagAdapter);

            helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A title tap clears every chip in its row and selects the title, which is the
                    // reverse of a chip tap.
                    List<BookClassifyTag> newTags = tagAdapter.getData();
                    for (int i = 0; i < newTags.size(); i++) {
                        newTags.get(i).setSelected(false);
                    }
                    tagAdapter.notifyDataSetChanged();
                    item.get(0).setSelected(true);
                    BookClassifyListTitleAdapter.this.notifyDataSetChanged();
                    if (tagClickListener != null) {
                        tagClickListener.onTagItemClick(item.get(0).getPosition(), item.get(0).getTagValue());
                    }
                }
            });


        }
    }

    public void setOnTagClickListner(OnTagItemClick tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * Receives the stored position and value of whichever tag, title or chip, was just selected.
     */
    public interface OnTagItemClick {
        void onTagItemClick(int position, String tagValue);
    }

}
