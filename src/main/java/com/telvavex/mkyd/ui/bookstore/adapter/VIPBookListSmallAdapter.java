/*
 * Binds books in the three-column grid used for titled VIP categories, showing the cover, the
 * name, and either a paid-reader count or a score with a rater count. The category id given to the
 * constructor is appended to the list name in both the row tag and the click report, so events
 * from different categories stay apart. Taps are handled by the adapter itself and open the book
 * details screen.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

public class VIPBookListSmallAdapter extends BaseContainerRecyclerAdapter<BookLibraryBookEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private String categoryId;
    private BaseRealVisibleUtil realVisibleUtil;

    public VIPBookListSmallAdapter(Context mContext,BaseRealVisibleUtil realVisibleUtil,String categoryId) {
        super(mContext,R.layout.item_book_library_tag_samll_book);
        this.categoryId=categoryId;
        this.realVisibleUtil=realVisibleUtil;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryBookEntity item) {
        // For example, category "7" with book 501 at position 0 and subscribe type 1 gives
        // "blVipBookList_7,b_501-0-1".
        helper.itemView.setTag("blVipBookList_"+categoryId+",b_"+item.bookid+"-"+helper.getAdapterPosition()+"-"+item.subscribeType);
        if (realVisibleUtil!=null){
            realVisibleUtil.registerView(helper.itemView);
        }
        if (!TextUtils.isEmpty(item.bookName)) {
            helper.setText(R.id.t_book_name, item.bookName);
        } else {
            helper.setText(R.id.t_book_name, "");
        }
        // The score and author views are reset to visible before the branch below decides, because
        // holders are reused between books.
        helper.setVisible(R.id.t_score, true);
        BookImageView img = helper.getView(R.id.img_book);
        GlideImageLoader.loadBookIcon(item.coverImg, img);
        helper.setVisible(R.id.t_book_author, true);
        helper.setGone(R.id.t_match, false);
        // A non-zero paid-reader count replaces the score: t_score is hidden and the author line
        // shows the paid readers. With zero, the score is shown and the author line shows the
        // subscriber count labelled as raters.
        if (item.feeReadUv != 0) {
            helper.setGone(R.id.t_score, false);
            helper.setText(R.id.t_book_author, Utils.formatLongNum2TenThousand(item.feeReadUv) + "人付费");
        } else {
            helper.setGone(R.id.t_score, true);
            helper.setText(R.id.t_score, item.pingFenPer + "分");
            helper.setText(R.id.t_book_author, Utils.formatLongNum2TenThousand(item.totalSubscribes) + "人评分");
        }

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This is the same report as in the big list, except that the list name carries the
        // category id.
        ReportShareEventUtils.reportcclick(getContext(), "blVipBookList_"+categoryId,String.valueOf(position),"b_"+getData().get(position).bookid, getData().get(position).subscribeType,null);
        DeskBookDetailsActivity.startActivity(getContext(), getData().get(position).bookid, false,getData().get(position).subscribeType, null);
    }
}
