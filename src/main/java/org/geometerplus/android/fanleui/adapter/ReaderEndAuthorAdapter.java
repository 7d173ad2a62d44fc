/*
 * Binds each book row to its layout through convert and handles taps itself, because the
 * constructor registers the adapter as its own item listener.
 */
package org.geometerplus.android.fanleui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;

import java.util.List;

import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.ReaderEndRecommResponse;

/**
 * The author's other books at the end of a book: cover and name, a tap opens the book's page.
 */
public class ReaderEndAuthorAdapter extends BaseContainerRecyclerAdapter<ReaderEndRecommResponse.Book, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public ReaderEndAuthorAdapter(Context context, List<ReaderEndRecommResponse.Book> books) {
        super(context, R.layout.item_reader_end_recomm_author, books);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReaderEndRecommResponse.Book item) {
        // The cover address loads into iv_book_image through the shared image loader, and the name
        // fills tv_book_name.
        GlideImageLoader.loadRoundDefaultCornorImage(item.coverImg, (ImageView) holder.getView(R.id.iv_book_image));
        holder.setText(R.id.tv_book_name, item.bookName);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tap's position indexes mData directly. Only the book id travels to the detail route,
        // under the key "bookid".
        ARouter.getInstance().build("/app/activity/desk_book_details").withString("bookid", mData.get(position).bookid).navigation();
    }
}
