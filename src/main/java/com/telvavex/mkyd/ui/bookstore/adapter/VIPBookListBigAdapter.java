/*
 * Binds books in the vertical list used for untitled VIP categories. Each row shows the cover,
 * name, author, a description with space tags stripped by HtmlUtils, the type and word count, and
 * the subscriber count. Each bound row is tagged with the list name, book id, position and
 * subscribe type, and is registered with the visibility helper if one was given. The adapter
 * handles its own item clicks by reporting the click with the same identifiers and opening the
 * book details screen.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.HtmlUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

public class VIPBookListBigAdapter extends BaseContainerRecyclerAdapter<BookLibraryBookEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private BaseRealVisibleUtil realVisibleUtil;

    public VIPBookListBigAdapter(Context mContext, BaseRealVisibleUtil realVisibleUtil) {
        super(mContext,R.layout.item_book_library_tag_big_book);
        this.realVisibleUtil=realVisibleUtil;
        // The adapter is its own listener, so onItemClick handles taps on every row.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryBookEntity item) {
        // For example, book 501 at position 2 with subscribe type 1 gives
        // "blVipBookList,b_501-2-1".
        helper.itemView.setTag("blVipBookList,b_"+item.bookid+"-"+helper.getAdapterPosition()+"-"+item.subscribeType);
        // The helper may be null; rows are then tagged but not registered.
        if (realVisibleUtil!=null){
            realVisibleUtil.registerView(helper.itemView);
        }
        // An empty or null field is set to an empty string so that a recycled row does not keep
        // text from an earlier book.
        if (!TextUtils.isEmpty(item.bookName)) {
            helper.setText(R.id.t_book_name, item.bookName);
        } else {
            helper.setText(R.id.t_book_name, "");
        }
        RelativeLayout relativeLayout = helper.getView(R.id.rl_root);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
        // A 30dp bottom margin is set on every bind, through the row root's RecyclerView layout
        // params.
        layoutParams.setMargins(0,0,0,SizeUtils.dp2px(30));
        BookImageView img = helper.getView(R.id.img_book);
        GlideImageLoader.loadBookIcon(item.coverImg, img);
        if (!TextUtils.isEmpty(item.author)) {
            helper.setText(R.id.t_book_author, item.author);
        } else {
            helper.setText(R.id.t_book_author, "");
        }
        if (!TextUtils.isEmpty(item.desc)) {
            helper.setText(R.id.t_book_desc, HtmlUtils.delSpaceTag(item.desc));
        } else {
            helper.setText(R.id.t_book_desc, "");
        }
        if (!TextUtils.isEmpty(item.typeName)) {
            // With a type name the line reads "type | words". Without one, only the word count is
            // shown, so there is no leading separator.
            helper.setText(R.id.t_bottom, String.format("%s | %s", item.typeName, TextUtil.formatWordsTwoDecimal(item.totalwords)));
        } else {
            helper.setText(R.id.t_bottom, String.format("%s", TextUtil.formatWordsTwoDecimal(item.totalwords)));
        }
        // The match label is hidden and the subscriber count is shown for every book in this list.
        helper.setGone(R.id.t_match, false);
        helper.setVisible(R.id.t_subscribe, true);
        helper.setText(R.id.t_subscribe, Utils.formatLongNum2TenThousand(item.totalSubscribes) + "人订阅");
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getData() is indexed with the clicked position directly. The same book id and subscribe
        // type go both into the report and to the details screen.
        ReportShareEventUtils.reportcclick(getContext(), "blVipBookList",String.valueOf(position),"b_"+getData().get(position).bookid, getData().get(position).subscribeType,null);
        DeskBookDetailsActivity.startActivity(getContext(), getData().get(position).bookid, false,getData().get(position).subscribeType, null);
    }
}
