/*
 * Binds a list of recommended books that starts with a header row. Each book row is registered for
 * visibility tracking, and tapping a row opens that book's detail screen. The constructor sets the
 * header and item layouts and makes the adapter its own click listener. convert fills each row
 * from a ListEntity, and onItemClick reports the click under the same tagId-based module name that
 * the row tags use.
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
import com.dravitro.baselibrary.util.HtmlUtils;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;

public class BookLibraryGuessLikeAdapter extends BaseContainerRecyclerAdapter<BookLibraryLikeRecommendResponse.BookListEntity.ListEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Optional; when null, rows are still bound but never registered for visibility tracking.
     */
    private BaseRealVisibleUtil visibleUtil;
    /**
     * Forms part of the module name in both the row tags and the click reports, which keeps the
     * two matched.
     */
    private String tagId;

    public BookLibraryGuessLikeAdapter(Context context, BaseRealVisibleUtil visibleUtil, String tagId) {
        super(context);
        this.tagId = tagId;
        this.visibleUtil = visibleUtil;
        setHeadType(R.layout.layout_book_library_like_recommend_header);
        setItemType(R.layout.item_book_library_tag_big_book);
        setOnItemClickListener(this);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, BookLibraryLikeRecommendResponse.BookListEntity.ListEntity item) {
        // Header and book rows both pass through here and are told apart only by view type.
        switch (helper.getItemViewType()) {
            // header view type
            case 273:
                // The header row gets no item data; only the visibility of rl_root is set.
                helper.setGone(R.id.rl_root,false);
                break;
            default:
                // The tag format is blGuessLikeList_<tagId>,b_<bookid>-<index>-<subscribeType>.
                // One is subtracted because the header takes adapter position 0. Example: tagId 5,
                // book 88 at adapter position 1, subscribeType 2 gives blGuessLikeList_5,b_88-0-2.
                helper.itemView.setTag("blGuessLikeList_" + tagId + "," + "b_" + item.bookid + "-" + (helper.getAdapterPosition() - 1) + "-" + item.subscribeType);
                if (visibleUtil != null) {
                    visibleUtil.registerView(helper.itemView);
                }
                // An empty name leaves the text view as it is; no placeholder text is set. The
                // author and desc checks below work the same way.
                if (!TextUtils.isEmpty(item.bookName)) {
                    helper.setText(R.id.t_book_name, item.bookName);
                }
                BookImageView img = helper.getView(R.id.img_book);
                GlideImageLoader.loadBookIcon(item.coverImg, img);
                if (!TextUtils.isEmpty(item.author))
                    helper.setText(R.id.t_book_author, item.author);
                if (!TextUtils.isEmpty(item.desc))
                    helper.setText(R.id.t_book_desc, HtmlUtils.delSpaceTag(item.desc));
                // Example: typeName Fantasy gives "Fantasy | " followed by the formatted
                // totalWords. Without a type, only the formatted count is shown.
                if (!TextUtils.isEmpty(item.typeName))
                    helper.setText(R.id.t_bottom, String.format("%s | %s", item.typeName, Utils.formatNum(item.totalWords)));
                else
                    helper.setText(R.id.t_bottom, String.format("%s", Utils.formatNum(item.totalWords)));
                helper.setVisible(R.id.t_match, true);
                // Builds matchPer followed by a percent sign and a suffix, and passes that suffix
                // to SpanUtils.findSearch together with color_text2.
                helper.setText(R.id.t_match, SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), item.matchPer + "%匹配度", "匹配度"));
                break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Reports the click under the blGuessLikeList_<tagId> module with position i and the
        // book's bookid and subscribeType, then opens the detail screen for the same entry.
        ReportShareEventUtils.reportcclick(getContext(), "blGuessLikeList_" + tagId, String.valueOf(i), "b_" + getData().get(i).bookid, getData().get(i).subscribeType, null);
        DeskBookDetailsActivity.startActivity(getContext(), getData().get(i).bookid, false, getData().get(i).subscribeType, "");
    }
}
