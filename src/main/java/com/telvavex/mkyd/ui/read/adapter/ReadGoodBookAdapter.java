/*
 * Shows up to the first three books of the given list as selectable cover cells. Each cell's width
 * comes from the screen width, and the cover height keeps a 75:106 ratio. Every bind tags the row
 * with the book id, position and subscribe type and registers it with the exposure tracker when
 * one is given. Tapping a cell flips the book's check flag and icon, then tells the listener the
 * position.
 */
package com.telvavex.mkyd.ui.read.adapter;

import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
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
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;
import com.telvavex.mkyd.callback.OnItemClickListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

public class ReadGoodBookAdapter extends SuperAdapter {

    private Context context;

    private List<BookListEntity> books;

    private final LayoutInflater inflater;
    private OnItemClickListener itemClickListener;


    /**
     * May be null, in which case rows are still tagged but never registered.
     */
    private final BaseRealVisibleUtil realVisibleUtil;

    /**
     * Each row is tagged with its book and registered with realVisibleUtil for the exposure
     * report.
     */
    public ReadGoodBookAdapter(Context context, List<BookListEntity> books, BaseRealVisibleUtil realVisibleUtil) {
        this.context = context;
        this.books = books;
        this.realVisibleUtil = realVisibleUtil;
        inflater = LayoutInflater.from(context);
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {


        View view = inflater.inflate(R.layout.adapter_good_book_item, null);

        return new ReadGoodBookAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Caps the row at three cells: 5 books give 3, 1 gives 1, and a null list gives 0.
        return books==null?0:
                books.size()<3?books.size():3;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        final BookListEntity book = books.get(position);


        viewHolder.nameView.setText(book.getBookName());
        viewHolder.checkView.setImageResource(book.isCheck() ? R.drawable.icon_check_main : R.drawable.icon_check_main_nor);
        // The tag is rebuilt on every bind, so a recycled view carries the current book. Example:
        // book id 12 at position 0 with subscribe type 1 gives "interestBook,b_12-0-1".
        viewHolder.itemView.setTag("interestBook,b_" + book.getBookid() + "-" + position + "-" + book.getSubscribeType());
        if (realVisibleUtil != null) {
            // Runs on every bind, so a recycled view is registered again with its new tag.
            realVisibleUtil.registerView(viewHolder.itemView);
        }

        String newsrcobj = book.getCoverImg();
        // Example: on a 1080 px screen at density 3, 150 dp is 450 px, so each cell is (1080 -
        // 450) / 3 = 210 px wide.
        int sumMargin = SizeUtils.dp2px(150);
        int width = ScreenUtils.getScreenWidth();
        int itemWidth = (width-sumMargin)/3;



        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only left margins are set: 15 dp for the first cell and 60 dp between later cells.
        if (position == 0) {
            params.setMargins(SizeUtils.dp2px(15), 0, 0, 0);
        } else {
            params.setMargins(SizeUtils.dp2px(60), 0, 0, 0);
        }
        int moreheight = 106;
        int defaultWidth =75;
        // Multiplying before dividing keeps integer precision: 210 * 106 / 75 = 22260 / 75 = 296
        // px, truncated from 296.8.
        int hid = itemWidth* moreheight/ defaultWidth;


        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(itemWidth, hid);
        viewHolder.itemLayout.setLayoutParams(params);
        viewHolder.headLayout.setLayoutParams(layout);


        GlideImageLoader.display(newsrcobj, viewHolder.coverView);


        // The icon and flag are flipped in place without a notify call. The listener then gets the
        // position captured at this bind.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (book.isCheck()){
                    viewHolder.checkView.setImageResource(R.drawable.icon_check_main_nor);
                    book.setCheck(false);
                }else {
                    viewHolder.checkView.setImageResource(R.drawable.icon_check_main);
                    book.setCheck(true);
                }
                if (itemClickListener != null) itemClickListener.onItemClick(v, position);

            }
        });
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public static class ViewHolder extends SuperViewHolder {

        private ImageView checkView;
        private ImageView coverView;
        private TextView nameView;
        private RelativeLayout itemLayout;
        private RelativeLayout headLayout;

        public ViewHolder(View view) {
            super(view);
            checkView = view.findViewById(R.id.iv_check);
            coverView = view.findViewById(R.id.iv_covering);
            nameView = view.findViewById(R.id.tv_book_name);
            itemLayout = view.findViewById(R.id.rl_item);
            headLayout = view.findViewById(R.id.rl_head);

        }
    }
}
