/*
 * Shows ranked book lists as large book rows. The list type passed in chooses the report page
 * name, the word-count field and the wording of the statistic line. convert maps the type to
 * reportPage, tags each row with a string built from the page, book id, position and subscribe
 * type, and registers the row for visibility tracking. It then fills in the text fields.
 * reportPage is written during binding and read in onItemClick, so a click is reported only after
 * a row has been bound with a known type.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.qmui.layout.QMUIRelativeLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

public class BookBestSellAdapter extends BaseContainerRecyclerAdapter<BookLibraryBookEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Fixed at construction and used to pick both switch branches. A value that matches no case
     * leaves reportPage empty and the word count at 0. A null value would throw in the String
     * switch.
     */
    private String type;
    private BaseRealVisibleUtil realVisibleUtil;
    /**
     * Because type never changes, every binding writes the same value here.
     */
    private String reportPage = "";

    public BookBestSellAdapter(Context context, String type, BaseRealVisibleUtil realVisibleUtil) {
        super(context, R.layout.item_book_library_tag_big_book);
        this.realVisibleUtil = realVisibleUtil;
        this.type = type;
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryBookEntity item) {
        switch (type) {
            case "type_weekly":
                reportPage = "weekBestSell";
                break;
            case "type_history":
                reportPage = "historyBestSell";
                break;
            case "type_latest_free":
                reportPage = "weekFreshFree";
                break;
            case "type_recommend_best_sell_top100":
                reportPage = "recBestSell";
                break;
            case "type_new_book_best":
                reportPage = "newBookBest";
                break;
            case "type_careful_chosen_best_hot":
                reportPage = "bestHot";
                break;
            case "type_vip_book":
                reportPage = "vipBookBest";
                break;
            case "type_free_book_best":
                reportPage = "freeBookBest";
                break;
            default:
                break;
        }
        // For example, type_weekly with book id "123" at position 4 and subscribeType 1 gives the
        // tag "weekBestSell,b_123-4-1".
        helper.itemView.setTag(reportPage + ",b_" + item.bookid + "-" + helper.getAdapterPosition()+"-"+item.subscribeType);
        // The visibility tracker is optional, so rows are only registered when one was supplied.
        if (realVisibleUtil != null) {
            realVisibleUtil.registerView(helper.itemView);
        }

        // The cast requires the parent of img_shadow to be a RelativeLayout. The margins are 20 dp
        // on the left and 15 dp above and below.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((QMUIRelativeLayout) helper.getView(R.id.img_shadow)).getLayoutParams();
        layoutParams.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15));

        BookImageView imageView = helper.getView(R.id.img_book);
        helper.setGone(R.id.t_free_tag, false);
        // Empty fields are cleared, so a recycled row does not keep the previous book's value for
        // that field.
        GlideImageLoader.loadBookIcon(item.coverImg, imageView);

        if (!TextUtils.isEmpty(item.bookName))
            helper.setText(R.id.t_book_name, item.bookName);
        else
            helper.setText(R.id.t_book_name, "");

        if (!TextUtils.isEmpty(item.author))
            helper.setText(R.id.t_book_author, item.author);
        else
            helper.setText(R.id.t_book_author, "");

        if (!TextUtils.isEmpty(item.desc))
            helper.setText(R.id.t_book_desc, item.desc);
        else
            helper.setText(R.id.t_book_desc, "");

        // Each type reads a different count field: wordCount for weekly and history, totalwords
        // for latest free, and totalWords for the rest. Without a match the value stays 0.
        long wordCount = 0;
        switch (type) {
            case "type_history":
            case "type_weekly":
                wordCount = item.wordCount;
                String sub = Utils.formatLongNum2TenThousand(item.payNum) + "人付费";
                // The label and the keyword it contains are passed to SpanUtils.findSearch along
                // with color_text2.
                helper.setText(R.id.t_match, SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), sub, "付费"));
                break;
            case "type_latest_free":
                wordCount = item.totalwords;
                String str = Utils.formatLongNum2TenThousand(item.totalSubscribes) + "人气";
                helper.setText(R.id.t_match, SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), str, "人气"));
                break;
            case "type_recommend_best_sell_top100":
                wordCount = item.totalWords;
                String sub2 = Utils.formatLongNum2TenThousand(item.feeReadUv) + "人付费";
                helper.setText(R.id.t_match, SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), sub2, "付费"));
                break;
            case "type_new_book_best":
                wordCount = item.totalWords;
                String str2 = Utils.formatLongNum2TenThousand(item.totalSubscribes) + "人气";
                helper.setText(R.id.t_match, SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), str2, "人气"));
                break;
            case "type_free_book_best":
            case "type_careful_chosen_best_hot":
                wordCount = item.totalWords;
                String subscriptions = Utils.formatLongNum2TenThousand(item.totalSubscribes) + "人订阅";
                helper.setText(R.id.t_match, SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), subscriptions, "订阅"));
                break;
            case "type_vip_book":
                // Only VIP rows show the VIP tag and a struck-through price in book beans. Every
                // row of one adapter shares the same type, so no row ever needs the strike-through
                // removed.
                helper.setGone(R.id.t_vip_tag, true);
                wordCount = item.totalWords;

                TextView textView = helper.getView(R.id.t_match);
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                textView.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), TextUtil.formatThousand(item.totalFee) + "书豆", "书豆"));
                break;
            default:
                break;
        }

        // The result is "typeName | words", for example "Fantasy | " followed by the formatted
        // count. With no type name, only the formatted word count is shown.
        if (!TextUtils.isEmpty(item.typeName)) {
            helper.setText(R.id.t_bottom, String.format("%s | %s", item.typeName, TextUtil.formatWordsTwoDecimal(wordCount)));
        } else {
            helper.setText(R.id.t_bottom, String.format("%s", TextUtil.formatWordsTwoDecimal(wordCount)));
        }

        // These two calls run for every type, so the subscribe view is always hidden and the
        // statistic view is always shown.
        helper.setGone(R.id.t_subscribe, false);
        helper.setGone(R.id.t_match, true);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A row without a book id ignores the click completely, with no report and no navigation.
        if (!TextUtils.isEmpty(getData().get(position).bookid)) {
            // An empty reportPage only skips the report. Navigation to the details screen still
            // happens.
            if (!TextUtils.isEmpty(reportPage))
                ReportShareEventUtils.reportcclick(mContext, reportPage, String.valueOf(position),
                        "b_" + getData().get(position).bookid, getData().get(position).subscribeType, null);
            DeskBookDetailsActivity.startActivity(mContext, getData().get(position).bookid);
        }
    }
}
