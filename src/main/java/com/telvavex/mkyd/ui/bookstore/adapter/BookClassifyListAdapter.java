/*
 * Shows the books of one category's second-level list. Each row is registered with the visibility
 * tracker, and a tap opens book details. The row tag and the click report both use
 * "blClasSecPage_" plus classifyType, so exposure and click events share one page key. The click
 * passes the book id, the subscribe type and a fixed entry-way value to DeskBookDetailsActivity as
 * extras.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

public class BookClassifyListAdapter extends BaseQuickAdapter<BookListEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private BaseRealVisibleUtil realVisibleUtil;
    private String classifyType;
    public BookClassifyListAdapter(BaseRealVisibleUtil realVisibleUtil,String classifyType) {
        super(R.layout.item_common_book_list);
        this.setOnItemClickListener(this);
        this.classifyType=classifyType;
        this.realVisibleUtil=realVisibleUtil;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListEntity item) {
        helper.itemView.setTag("blClasSecPage_" + classifyType + ",b_" + item.getBookid() + "-" + helper.getAdapterPosition()+"-"+item.getSubscribeType());
        // Unlike the best-sell adapter, this call has no null check, so a realVisibleUtil must be
        // supplied.
        realVisibleUtil.registerView(helper.itemView);
        helper.setText(R.id.tv_book_name, item.getBookName());
        helper.setText(R.id.tv_book_desc, item.getDesc());
        helper.setText(R.id.tv_author, item.getAuthor());
        // totalSubscribes arrives as a string and must be numeric for Long.valueOf. When it is
        // empty, tv_suc is not written at all.
        if (!TextUtils.isEmpty(item.getTotalSubscribes()))
            helper.setText(R.id.tv_suc, TextUtil.formatSubscriptionTwoDecimal(Long.valueOf(item.getTotalSubscribes())));
        BookImageView bookImageView = helper.getView(R.id.iv_covering);
        GlideImageLoader.loadBookIcon(item.getCoverImg(), bookImageView);
        // setVisible(false) hides the type name but keeps its space in the layout.
        helper.setVisible(R.id.tv_type_name, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReportShareEventUtils.reportcclick(mContext, "blClasSecPage_" + classifyType, String.valueOf(position),
                "b_" + getData().get(position).getBookid(), getData().get(position).getSubscribeType(), null);
        // The details screen receives its extras under the keys enterway, bookid and
        // subscribeType.
        Intent intent = new Intent(mContext, DeskBookDetailsActivity.class);
        intent.putExtra("enterway", "librarySortListEnterBookDetail");
        intent.putExtra("bookid", getData().get(position).getBookid());
        intent.putExtra("subscribeType", getData().get(position).getSubscribeType());
        mContext.startActivity(intent);
    }
}
