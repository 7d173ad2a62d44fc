/*
 * Shows a ranked book list in which each row displays the cover, title, rank number and a
 * subscriber count. The rank number for the first three rows gets its own color. Binding tags and
 * registers each row for visibility tracking. A click reports the event, records this list's
 * position in static fields of BookLibraryListFragment, and then opens the book details screen.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.fragment.BookLibraryListFragment;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

/**
 * <p>
 * 书库排行榜书籍适配器
 */
public class BookLibraryRankItemAdapter extends BaseContainerRecyclerAdapter<BookLibraryBookEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Copied into BookLibraryListFragment.requestRecommendPosition on click.
     */
    private int recommendPosition;
    private BaseRealVisibleUtil visibleUtil;
    private String sourceName;
    private String moduleName;
    private String pageName;
    private String subModuleName;

    public BookLibraryRankItemAdapter(Context context, BaseRealVisibleUtil visibleUtil, String sourceName, String moduleName, String pageName, String subModuleName, List<BookLibraryBookEntity> list, int position) {
        super(context, R.layout.item_book_library_rank_book, list);
        this.visibleUtil = visibleUtil;
        this.recommendPosition = position;
        this.sourceName = sourceName;
        this.moduleName = moduleName;
        this.pageName = pageName;
        this.subModuleName = subModuleName;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryBookEntity entity) {
        // Unlike the personal tailor tag, this one also carries the sub-module name, e.g.
        // "blMain_s_m_p_sub,b_12-0-1".
        helper.itemView.setTag("blMain_" + sourceName + "_" + moduleName + "_" + pageName + "_" + subModuleName + "," + "b_" + entity.bookid + "-" + helper.getAdapterPosition() + "-" + entity.subscribeType);
        if (visibleUtil != null) {
            visibleUtil.registerView(helper.itemView);
        }
        ImageView imgCover = (ImageView) helper.getView(R.id.img_book);
        GlideImageLoader.loadBookIcon(entity.coverImg, imgCover);
        helper.setText(R.id.t_book_name, entity.bookName);
        // The count is formatted in ten-thousands by Utils and suffixed with the subscription word
        // that findSearch later colors.
        String subscribe = Utils.formatLongNum2TenThousand(entity.totalSubscribes) + "订阅";
        // Ranks are one-based, so adapter position 0 shows "1".
        helper.setText(R.id.t_rank, String.valueOf(helper.getAdapterPosition() + 1));
        // Positions 0, 1 and 2 each get a distinct color; every later row falls back to black_12.
        if (helper.getAdapterPosition() == 0) {
            helper.setTextColor(R.id.t_rank, getContext().getResources().getColor(R.color.color_red));
        } else if (helper.getAdapterPosition() == 1) {
            helper.setTextColor(R.id.t_rank, getContext().getResources().getColor(R.color.color_F76F1F));
        } else if (helper.getAdapterPosition() == 2) {
            helper.setTextColor(R.id.t_rank, getContext().getResources().getColor(R.color.color_FFB400));
        } else {
            helper.setTextColor(R.id.t_rank, getContext().getResources().getColor(R.color.black_12));
        }
        // If building the span throws, the error is printed and the match label keeps its previous
        // text.
        try {
            helper.setText(R.id.t_match, SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), subscribe, "订阅"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click is reported under the same prefix as the row tag, with the clicked position
        // and the book at that index.
        ReportShareEventUtils.reportcclick(getContext(), "blMain_" + sourceName + "_" + moduleName + "_" + pageName + "_" + subModuleName, String.valueOf(position), "b_" + getData().get(position).bookid, getData().get(position).subscribeType, null);
        // The static flags are set before the details screen starts, so the fragment can read them
        // later.
        BookLibraryListFragment.isRequestRecommend = true;
        BookLibraryListFragment.requestRecommendPosition = recommendPosition;
        DeskBookDetailsActivity.startActivity(getContext(), getData().get(position).bookid, true, getData().get(position).subscribeType, "");
    }
}
