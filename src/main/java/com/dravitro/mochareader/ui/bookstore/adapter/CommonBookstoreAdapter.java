/*
 * Shows at most ten books from a held list as fixed-width cover tiles. setData replaces the list's
 * contents and refreshes the view, and getItemCount caps the row count at ten. onBindViewHolder
 * sizes each tile and its cover from the screen width, loads the cover image and hides the rank
 * badge.
 */
package com.dravitro.mochareader.ui.bookstore.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.adapter.base.SuperAdapter;
import com.dravitro.mochareader.adapter.base.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

public class CommonBookstoreAdapter extends SuperAdapter {
    private Context context;
    private List<BookListEntity> books;
    private final LayoutInflater inflater;

    public CommonBookstoreAdapter(Context context) {
        this.context = context;
        // The list is created once and never replaced, so setData copies the caller's elements
        // into it rather than keeping the caller's list.
        books = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * books must not be null, because addAll runs right after the old contents are cleared.
     */
    public void setData(List<BookListEntity> books) {
        this.books.clear();
        this.books.addAll(books);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_ranking_item, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        int count;
        if (books == null) {
            count = 0;
        } else {
            // The count is the smaller of ten and the list size: with 3 books it is 3, and with 25
            // books it is 10.
            count = 10;
            if (books.size() < count) {
                count = books.size();
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        BookListEntity book = books.get(position);
        viewHolder.bookName.setText(book.getBookName());
        String coverImg = book.getCoverImg();
        // Four tiles share the screen width minus 75dp of gaps, which is five 15dp margins. For
        // example, on a 1080px screen at density 3, 75dp is 225px, and (1080-225)/4 gives 213px
        // after integer division.
        int widthPx = (ScreenUtils.getScreenWidth()- SizeUtils.dp2px(75))/4;
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(widthPx,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the first tile gets a left margin, so the row starts 15dp in and every tile is
        // followed by a 15dp gap.
        if (position == 0) {
            param.setMargins(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
        } else {
            param.setMargins(0, 0, SizeUtils.dp2px(15), 0);
        }
        // The cover keeps a 75:106 width-to-height ratio. A 213px width gives 213*106/75 = 301px,
        // and multiplying before dividing avoids losing precision early.
        int heightPx = widthPx*106/75;
        RelativeLayout.LayoutParams imageParam =
                new RelativeLayout.LayoutParams(widthPx, heightPx);
        viewHolder.itemLayout.setLayoutParams(param);
        viewHolder.coverImage.setLayoutParams(imageParam);
        GlideImageLoader.display(coverImg, viewHolder.coverImage);
        // The shared item layout carries a rank badge, which this list hides on every bind.
        viewHolder.rankNo.setVisibility(View.GONE);
    }


    /**
     * Caches the four child views of one row by id, once per created holder.
     */
    public static class ViewHolder extends SuperViewHolder{
        private ImageView rankNo;
        private ImageView coverImage;
        private TextView bookName;
        private RelativeLayout itemLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            rankNo = itemView.findViewById(R.id.rank_no);
            coverImage = itemView.findViewById(R.id.iv_covering);
            bookName = itemView.findViewById(R.id.tv_book_name);
            itemLayout = itemView.findViewById(R.id.rl_item);
        }
    }
}
