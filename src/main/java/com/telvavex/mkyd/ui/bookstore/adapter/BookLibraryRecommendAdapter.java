/*
 * Shows a recommended-book list with a header row followed by small book cards. Each card shows
 * the title, cover and a colored match percentage, and hides the author field. Card rows are
 * tagged with the list name and registered for visibility tracking. A click reports the event and
 * opens the book's details.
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
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;

/**
 * <p>
 * 喜欢推荐书籍适配器
 */
public class BookLibraryRecommendAdapter extends BaseContainerRecyclerAdapter<BookLibraryLikeRecommendResponse.BookListEntity.ListEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private BaseRealVisibleUtil visibleUtil;
    /**
     * Identifies this list in row tags and click reports as "blRecommendList_" plus this value.
     */
    private String listName;

    public BookLibraryRecommendAdapter(Context context, BaseRealVisibleUtil visibleUtil, String listName) {
        super(context);
        this.visibleUtil = visibleUtil;
        this.listName = listName;
        setHeadType(R.layout.layout_book_library_like_recommend_header);
        setItemType(R.layout.item_book_library_tag_samll_book);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryLikeRecommendResponse.BookListEntity.ListEntity entity) {
        switch (helper.getItemViewType()) {
            // header item view type
            case 273:
                // The shared header layout is bound with setGone(rl_root, true), whereas
                // BookLibraryRecGuessLikeAdapter passes false for the same view.
                helper.setGone(R.id.rl_root, true);
                break;
            default:
                // The tag uses the raw adapter position, e.g. list "hot", book 12, position 2,
                // subscribe type 1 give "blRecommendList_hot,b_12-2-1".
                helper.itemView.setTag("blRecommendList_" + listName + "," + "b_" + entity.bookid + "-" + helper.getAdapterPosition() + "-" + entity.subscribeType);
                if (visibleUtil != null) {
                    visibleUtil.registerView(helper.itemView);
                }
                if (!TextUtils.isEmpty(entity.bookName)) {
                    helper.setText(R.id.t_book_name, entity.bookName);
                }
                BookImageView imgBook = (BookImageView) helper.getView(R.id.img_book);
                GlideImageLoader.loadBookIcon(entity.coverImg, imgBook);
                helper.setGone(R.id.t_book_author,false);
                helper.setVisible(R.id.t_match, true);
                // e.g. matchPer 90 gives "90%匹配度", and getKeyWordSpan colors the match word.
                String matchDegree = entity.matchPer + "%匹配度";
                // If the span fails, the error is printed and the match label keeps its previous
                // text.
                try {
                    helper.setText(R.id.t_match, SpanUtils.getKeyWordSpan(getContext().getResources().getColor(R.color.color_text2), matchDegree, "匹配度"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The report uses the same list name prefix as the row tag; the details screen opens with
        // true as its third argument.
        ReportShareEventUtils.reportcclick(getContext(), "blRecommendList_" + listName, String.valueOf(position), "b_" + getData().get(position).bookid, getData().get(position).subscribeType, null);
        DeskBookDetailsActivity.startActivity(getContext(), getData().get(position).bookid, true, getData().get(position).subscribeType, "");
    }
}
