/*
 * Binds book entities into one of two recommendation row layouts: a compact small-cover row, or a
 * larger row with author, description and a category line. The layout is chosen for the whole list
 * from its size. Each bound row gets a tag built from the tab, section and page names plus the
 * book id, position and subscribe type, and is registered with realVisibleUtil when one was given.
 * Clicking a row reports the click under the same blMain_ prefix and opens DeskBookDetailsActivity
 * for that book.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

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

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

/**
 * 书库-智能推荐适配器
 */
public class BookLibraryTimelyRecommendAdapter extends BaseContainerRecyclerAdapter<BookLibraryBookEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Optional; convert registers rows with it only when it is non-null.
     */
    private BaseRealVisibleUtil realVisibleUtil;
    /**
     * View-type keys mapped to the small and big layouts in the constructor; getDefItemViewType
     * picks between them.
     */
    public static final int TYPE_NORMAL1 = 10001;
    public static final int TYPE_NORMAL2 = 10002;
    /**
     * tabName, sectionName and pageName are joined into the blMain_ key used both for row tags and
     * for click reports; pageName is also passed on to the details screen.
     */
    private String tabName;
    private String sectionName;
    private String pageName;
    /**
     * Only the value "2" changes anything: it selects the tighter margins of the small layout.
     */
    private String styleType;

    public BookLibraryTimelyRecommendAdapter(Context context, BaseRealVisibleUtil realVisibleUtil,
                                             List<BookLibraryBookEntity> data, String tabName, String sectionName,
                                             String pageName, String styleType) {
        super(context, data);
        this.realVisibleUtil = realVisibleUtil;
        this.tabName = tabName;
        this.sectionName = sectionName;
        this.pageName = pageName;
        this.styleType = styleType;

        // Both types are registered before any bind, so the base adapter can inflate the right
        // layout for whatever getDefItemViewType returns.
        addItemType(TYPE_NORMAL1, R.layout.item_book_library_tag_samll_book);
        addItemType(TYPE_NORMAL2, R.layout.item_book_library_tag_big_book);
        setOnItemClickListener(this);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The type depends on the list size, not the position, so all rows share one layout: with
        // 3 or more books every row is TYPE_NORMAL1, and with 2 books both rows are TYPE_NORMAL2.
        return getData().size() >= 3 ? TYPE_NORMAL1 : TYPE_NORMAL2;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BookLibraryBookEntity item) {
        // Example: tab "a", section "s", page "p" and book "42" at position 3 with subscribeType 1
        // give "blMain_a_s_p,b_42-3-1". The tag is set before registerView, so the view already
        // carries this item's key when it is registered.
        helper.itemView.setTag("blMain_" + tabName + "_" + sectionName + "_" + pageName + ",b_" + item.bookid + "-" + helper.getAdapterPosition() + "-" + item.subscribeType);
        if (null != realVisibleUtil) {
            realVisibleUtil.registerView(helper.itemView);
        }
        if (helper.getItemViewType() == TYPE_NORMAL1) {
            LinearLayout llAll = helper.getView(R.id.ll_small_root);
            // The cast assumes ll_small_root is the item's root, whose layout params come from the
            // RecyclerView. Margins are changed on the existing params object: style "2" gives no
            // top margin and a 22dp bottom margin, and any other style gives 8dp top and 30dp
            // bottom.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) llAll.getLayoutParams();
            if ("2".equals(styleType)) {
                params.setMargins(0, 0, 0, SizeUtils.dp2px(22));
            } else {
                params.setMargins(0, SizeUtils.dp2px(8), 0, SizeUtils.dp2px(30));
            }
            //是否显示右上角标记
            helper.setGone(R.id.t_book_type_tag, true);
            // Both layouts show the same green 智能推荐 badge.
            helper.setText(R.id.t_book_type_tag, "智能推荐");
            helper.setBackgroundColor(R.id.t_book_type_tag, mContext.getResources().getColor(R.color.color_green));
            if (!TextUtils.isEmpty(item.bookName)) {
                helper.setText(R.id.t_book_name, item.bookName);
            }
            BookImageView imageView = helper.getView(R.id.img_book);
            GlideImageLoader.loadBookIcon(item.coverImg, imageView);
            //隐藏字段
            helper.setGone(R.id.t_book_author, false);
            // The small layout drops the author and keeps only the popularity line.
            helper.setVisible(R.id.t_match, true);
            // The popularity text is the formatted subscriber count followed by 人气. It is handed
            // to SpanUtils.findSearch together with the color_text2 color and that suffix to
            // search for.
            helper.setText(R.id.t_match,
                    SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2),
                            Utils.formatLongNum2TenThousand(item.totalSubscribes) + "人气", "人气"));
        } else if (helper.getItemViewType() == TYPE_NORMAL2) {
            //是否显示右上角标记
            helper.setGone(R.id.t_book_type_tag, true);
            helper.setText(R.id.t_book_type_tag, "智能推荐");
            helper.setBackgroundColor(R.id.t_book_type_tag, mContext.getResources().getColor(R.color.color_green));
            if (!TextUtils.isEmpty(item.bookName)) {
                helper.setText(R.id.t_book_name, item.bookName);
            }
            BookImageView imageView = helper.getView(R.id.img_book);
            GlideImageLoader.loadBookIcon(item.coverImg, imageView);
            if (!TextUtils.isEmpty(item.author)) {
                helper.setText(R.id.t_book_author, item.author);
            }
            if (!TextUtils.isEmpty(item.desc)) {
                helper.setText(R.id.t_book_desc, HtmlUtils.delSpaceTag(item.desc));
            }
            if (!TextUtils.isEmpty(item.typeName)) {
                // With a category the line reads the type name, a bar, then formatNum of the word
                // count, e.g. "X | " followed by that text; without a category only the word count
                // appears.
                helper.setText(R.id.t_bottom, String.format("%s | %s", item.typeName, Utils.formatNum(item.totalWords)));
            } else {
                helper.setText(R.id.t_bottom, String.format("%s", Utils.formatNum(item.totalWords)));
            }
            helper.setVisible(R.id.t_match, true);
            helper.setText(R.id.t_match,
                    SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2),
                            Utils.formatLongNum2TenThousand(item.totalSubscribes) + "人气", "人气"));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The report key repeats the blMain_ prefix from the row tag, with the position as a
        // string and the book id prefixed by b_, so clicks line up with the tagged rows.
        ReportShareEventUtils.reportcclick(mContext, "blMain_" + tabName + "_" + sectionName + "_" + pageName,
                String.valueOf(position), "b_" + getData().get(position).bookid, getData().get(position).subscribeType, null);
        // The position indexes getData() directly, so it must still match the list when the click
        // arrives.
        DeskBookDetailsActivity.startActivity(mContext, getData().get(position).bookid, true,
                getData().get(position).subscribeType, "", pageName, null);
    }

}
