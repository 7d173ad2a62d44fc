/*
 * Shows a "guess you like" list with a header row followed by large book cards. Each card shows
 * the title, cover, author, cleaned description, a category and word-count line, and a colored
 * match percentage. Card rows are tagged and registered for visibility tracking. A click reports
 * the event and opens the book's details.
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
import com.dravitro.baselibrary.util.HtmlUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

/**
 * <p>
 * 猜你喜欢
 */
public class BookLibraryRecGuessLikeAdapter extends BaseContainerRecyclerAdapter<BookLibraryBookEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private BaseRealVisibleUtil visibleUtil;

    public BookLibraryRecGuessLikeAdapter(Context context, BaseRealVisibleUtil visibleUtil) {
        super(context);
        this.visibleUtil = visibleUtil;
        // The header layout is shared with BookLibraryRecommendAdapter, which binds it
        // differently.
        setHeadType(R.layout.layout_book_library_like_recommend_header);
        setItemType(R.layout.item_book_library_tag_big_book);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryBookEntity entity) {
        switch (helper.getItemViewType()) {
            // header item view type
            case 273:
                helper.setGone(R.id.rl_root, false);
                TextView textView = (TextView) helper.getView(R.id.t_head_text);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // Header text margins are 20dp on the sides, 10dp on top and 3dp on the bottom.
                layoutParams.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(10), SizeUtils.dp2px(20), SizeUtils.dp2px(3));
                break;
            default:
                // One is subtracted from the adapter position so the tagged index counts from the
                // first book after the header.
                helper.itemView.setTag("guessLikeBook,b_" + entity.bookid + "-" + (helper.getAdapterPosition() - 1) + "-" + entity.subscribeType);
                if (visibleUtil != null) {
                    visibleUtil.registerView(helper.itemView);
                }
                // Name, author and description are each updated only when non-empty, so empty
                // values leave the view's current text.
                if (!TextUtils.isEmpty(entity.bookName)) {
                    helper.setText(R.id.t_book_name, entity.bookName);
                }
                BookImageView imgBook = (BookImageView) helper.getView(R.id.img_book);
                GlideImageLoader.loadBookIcon(entity.coverImg, imgBook);
                if (!TextUtils.isEmpty(entity.author)) {
                    helper.setText(R.id.t_book_author, entity.author);
                }
                if (!TextUtils.isEmpty(entity.desc)) {
                    helper.setText(R.id.t_book_desc, HtmlUtils.delSpaceTag(entity.desc));
                }
                if (!TextUtils.isEmpty(entity.typeName)) {
                    // With a type name the line reads "type | words", e.g. "Fantasy | " plus the
                    // formatted total; without one it shows only the formatted total.
                    helper.setText(R.id.t_bottom, String.format("%s | %s", entity.typeName, Utils.formatNum(entity.totalWords)));
                } else {
                    helper.setText(R.id.t_bottom, String.format("%s", Utils.formatNum(entity.totalWords)));
                }
                helper.setVisible(R.id.t_match, true);
                // The match label reads the percentage followed by the match word, e.g. matchPer
                // 87 gives "87%匹配度", with only the word colored.
                helper.setText(R.id.t_match, SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), entity.matchPer + "%匹配度", "匹配度"));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The report and the details screen both use getData() at the click position; the details
        // call passes false where the other adapters here pass true.
        ReportShareEventUtils.reportcclick(getContext(), "guessLikeBook", String.valueOf(position), "b_" + getData().get(position).bookid, getData().get(position).subscribeType, null);
        DeskBookDetailsActivity.startActivity(getContext(), getData().get(position).bookid, false, getData().get(position).subscribeType, "");
    }
}
