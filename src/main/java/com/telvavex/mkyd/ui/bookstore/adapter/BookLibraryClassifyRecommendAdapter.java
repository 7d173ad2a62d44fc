/*
 * Lists recommended books under one header, using the base library's container adapter with a
 * header layout, a small book card layout and itself as click handler. Each card is bound with
 * name, description, cover and tag, tagged with a report key and registered with the visibility
 * helper, and a tap reports a click and opens the book detail screen.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

public class BookLibraryClassifyRecommendAdapter extends BaseContainerRecyclerAdapter<BookLibraryBookEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private BaseRealVisibleUtil visibleUtil;
    
    public BookLibraryClassifyRecommendAdapter(Context context, BaseRealVisibleUtil visibleUtil) {
        super(context);
        this.visibleUtil = visibleUtil;
        setHeadType(R.layout.layout_book_library_like_recommend_header);
        setItemType(R.layout.item_book_library_tag_small3_book);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryBookEntity item) {
        switch (helper.getItemViewType()) {
            case 273: // 头部视图类型
                // For the header row, the root is kept visible and the heading text gets 20dp side
                // margins, 10dp above and 2dp below.
                helper.setGone(R.id.rl_root, false);
                TextView textView = helper.getView(R.id.t_head_text);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(10), SizeUtils.dp2px(20), SizeUtils.dp2px(2));
                break;
            default:
                // The tag reads classifyRecBook,b_<bookid>-<index>-<subscribeType>, where index is
                // the adapter position minus 1 for the header, so position 3 gives index 2.
                helper.itemView.setTag("classifyRecBook,b_"+ item.bookid + "-" + (helper.getAdapterPosition() - 1)+"-"+item.subscribeType);
                // Registration is skipped when no visibility helper was passed to the constructor.
                if (visibleUtil != null) visibleUtil.registerView(helper.itemView);
                // An empty or null name leaves the text view as it was instead of clearing it.
                if (!TextUtils.isEmpty(item.bookName)) {
                    helper.setText(R.id.t_book_name, item.bookName);
                }
                helper.setText(R.id.t_book_desc, item.desc);
                BookImageView imageView = helper.getView(R.id.img_book);
                GlideImageLoader.loadBookIcon(item.coverImg, imageView);
                helper.setText(R.id.t_book_tag, item.tag);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click is reported before the detail screen opens, and both read the same entry at
        // position in getData().
        ReportShareEventUtils.reportcclick(getContext(),"classifyRecBook",String.valueOf(position),"b_"+getData().get(position).bookid,getData().get(position).subscribeType,null);
        DeskBookDetailsActivity.startActivity(getContext(),getData().get(position).bookid ,false,getData().get(position).subscribeType,"");
    }
}
