/*
 * Binds ranking-list book entries into one row layout showing cover, name, author, type, up to
 * three statistic texts, and a rank number for the first twenty positions. Which statistics appear
 * is chosen by ranklistId, set through setRanklistid; each known id writes its own texts and
 * toggles the tv_1, tv_2 and tv_3 slots and the v_1 and v_2 separators. freeRank switches the tag
 * and report prefix between blFreeRank_ and blRank_. Rows are tagged and registered with
 * realVisibleUtil when it is present, and a click reports the event and starts
 * DeskBookDetailsActivity with the book id and subscribe type.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;

/**
 * 排行榜适配器
 */
public class BookRankingAdapter extends BaseContainerRecyclerAdapter<QueryBookListResponse.ListEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Optional; rows are registered with it only when it is non-null.
     */
    private BaseRealVisibleUtil realVisibleUtil;
    private String tabId;
    private String channelId;
    /**
     * Selects the blFreeRank_ prefix instead of blRank_ for row tags and click reports.
     */
    private boolean freeRank;
    /**
     * Null until setRanklistid is called; while it is empty, tags omit the list segment and
     * convert writes its default statistics.
     */
    private String ranklistId;

    /**
     * Uses a single fixed row layout and starts with no data.
     */
    public BookRankingAdapter(Context context, BaseRealVisibleUtil realVisibleUtil, String channelId, String tabId, boolean freeRank) {
        super(context, R.layout.adapter_book_ranking_item);
        setOnItemClickListener(this);
        this.realVisibleUtil = realVisibleUtil;
        this.tabId = tabId;
        this.freeRank = freeRank;
        this.channelId = channelId;
    }

    /**
     * convert reads this value at bind time, so rows already on screen keep their old tag and
     * statistics until they are rebound.
     */
    public void setRanklistid(String ranklistid) {
        this.ranklistId = ranklistid;
    }

    @Override
    protected void convert(final BaseViewHolder helper, QueryBookListResponse.ListEntity item) {
        // Four tag shapes come from freeRank and whether ranklistId is set. Example: freeRank
        // false, channel "c1", tab "t2", ranklistId "1012" and book "7" at position 0 with
        // subscribeType 1 give "blRank_c1_t2_1012,b_7-0-1"; with no ranklistId the tag is
        // "blRank_c1_t2,b_7-0-1".
        if (freeRank) {
            if (!TextUtils.isEmpty(ranklistId)) {
                helper.itemView.setTag("blFreeRank_" + channelId + "_" + tabId + "_" + ranklistId + ",b_" + item.getBookid() + "-" + helper.getAdapterPosition() + "-" + item.getSubscribeType());
            } else {
                helper.itemView.setTag("blFreeRank_" + channelId + "_" + tabId + ",b_" + item.getBookid() + "-" + helper.getAdapterPosition() + "-" + item.getSubscribeType());
            }
        } else {
            if (!TextUtils.isEmpty(ranklistId)) {
                helper.itemView.setTag("blRank_" + channelId + "_" + tabId + "_" + ranklistId + ",b_" + item.getBookid() + "-" + helper.getAdapterPosition() + "-" + item.getSubscribeType());
            } else {
                helper.itemView.setTag("blRank_" + channelId + "_" + tabId + ",b_" + item.getBookid() + "-" + helper.getAdapterPosition() + "-" + item.getSubscribeType());
            }
        }
        if (null != realVisibleUtil) {
            realVisibleUtil.registerView(helper.itemView);
        }
        ImageView imageView = helper.getView(R.id.iv_covering);
        GlideImageLoader.loadBookIcon(item.getCoverImg(), imageView);
        helper.setText(R.id.tv_book_name, item.getBookName());
        helper.setText(R.id.tv_author, item.getAuthor());
        helper.setText(R.id.tv_type, item.getTypeName());
        // Each known list id writes its own texts and sets the visibility of every stat slot and
        // separator, so a recycled row carries no visibility over from another id. For example,
        // "1013" shows only the search count in tv_1 and hides the rest.
        if (!TextUtils.isEmpty(ranklistId)){
            switch (ranklistId){
                case "1011":
                    helper.setText(R.id.tv_1, Utils.formatLongNum2TenThousand(item.getTotalVotes()) + "票");
                    helper.setText(R.id.tv_2, Utils.formatLongNum2TenThousand(item.getTotalSubscribes())+"订阅");
                    helper.setText(R.id.tv_3, TextUtil.totalWords(Long.valueOf(item.getTotalWords())));
                    helper.setVisible(R.id.tv_1,true);
                    helper.setVisible(R.id.v_1,true);
                    helper.setVisible(R.id.tv_2,true);
                    helper.setVisible(R.id.v_2,false);
                    helper.setVisible(R.id.tv_3,false);
                    break;
                case "1012":
                    helper.setText(R.id.tv_1, Utils.formatLongNum2TenThousand(item.getTotalSubscribes())+"订阅");
                    helper.setText(R.id.tv_2, Utils.formatLongNum2TenThousand(item.getTotalReadCount())+"阅读");
                    helper.setVisible(R.id.tv_1,true);
                    helper.setVisible(R.id.v_1,true);
                    helper.setVisible(R.id.tv_2,true);
                    helper.setVisible(R.id.v_2,false);
                    helper.setVisible(R.id.tv_3,false);
                    break;
                case "1013":
                    helper.setText(R.id.tv_1, Utils.formatLongNum2TenThousand(item.getSearchCount())+"搜索");
                    helper.setVisible(R.id.tv_1,true);
                    helper.setVisible(R.id.v_1,false);
                    helper.setVisible(R.id.tv_2,false);
                    helper.setVisible(R.id.v_2,false);
                    helper.setVisible(R.id.tv_3,false);
                    break;
                case "1014":
                    helper.setText(R.id.tv_1, Utils.formatLongNum2TenThousand(item.getTotalSubscribes())+"订阅");
                    helper.setText(R.id.tv_2, Utils.formatLongNum2TenThousand(item.getTotalChapter())+"章节");
                    helper.setVisible(R.id.tv_1,true);
                    helper.setVisible(R.id.v_1,true);
                    helper.setVisible(R.id.tv_2,true);
                    helper.setVisible(R.id.v_2,false);
                    helper.setVisible(R.id.tv_3,false);
                    break;
                case "1015":
                    helper.setText(R.id.tv_1, Utils.formatLongNum2TenThousand(item.getTotalVotes()) + "票");
                    helper.setText(R.id.tv_2, TextUtil.totalWords(Long.valueOf(item.getTotalWords())));
                    helper.setVisible(R.id.tv_1,true);
                    helper.setVisible(R.id.v_1,true);
                    helper.setVisible(R.id.tv_2,true);
                    helper.setVisible(R.id.v_2,false);
                    helper.setVisible(R.id.tv_3,false);
                    break;
                case "1016":
                    helper.setText(R.id.tv_1, Utils.formatLongNum2TenThousand(item.getTotalSubscribes())+"订阅");
                    helper.setText(R.id.tv_2,  TextUtil.totalWords(Long.valueOf(item.getTotalWords())));
                    helper.setVisible(R.id.tv_1,true);
                    helper.setVisible(R.id.v_1,true);
                    helper.setVisible(R.id.tv_2,true);
                    helper.setVisible(R.id.v_2,false);
                    helper.setVisible(R.id.tv_3,false);
                    break;
                // An unknown id writes no statistics and changes no visibility, so the row keeps
                // whatever the layout or a previous bind left.
                default:
                    break;
            }
        }else {
            // With no list id, votes, subscriptions and word count are all written, but tv_3 and
            // v_2 are hidden. tv_1, v_1 and tv_2 keep their current visibility.
            helper.setText(R.id.tv_1, Utils.formatLongNum2TenThousand(item.getTotalVotes()) + "票");
            helper.setText(R.id.tv_2, Utils.formatLongNum2TenThousand(item.getTotalSubscribes())+"订阅");
            helper.setText(R.id.tv_3, TextUtil.totalWords(Long.valueOf(item.getTotalWords())));
            helper.setVisible(R.id.tv_3,false);
            helper.setVisible(R.id.v_2,false);
        }
        // Only the first twenty rows get a number, one more than the position. Positions 0, 1 and
        // 2 get color_red, color_F76F1F and color_FFB400; e.g. position 2 shows "3" in
        // color_FFB400, and positions 3 to 19 use black_12.
        if (helper.getAdapterPosition() < 20) {
            helper.setGone(R.id.tv_ranking, true);
            helper.setText(R.id.tv_ranking, String.valueOf(helper.getAdapterPosition() + 1));
            if(helper.getAdapterPosition() == 0){
                helper.setTextColor(R.id.tv_ranking, getContext().getResources().getColor(R.color.color_red));
            }else if(helper.getAdapterPosition() == 1){
                helper.setTextColor(R.id.tv_ranking, getContext().getResources().getColor(R.color.color_F76F1F));
            }else if(helper.getAdapterPosition() == 2){
                helper.setTextColor(R.id.tv_ranking, getContext().getResources().getColor(R.color.color_FFB400));
            }else{
                helper.setTextColor(R.id.tv_ranking, getContext().getResources().getColor(R.color.black_12));
            }
        } else {
            // From position 20 on, the rank view is hidden.
            helper.setGone(R.id.tv_ranking, false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The report key uses only the prefix and tabId, not channelId or ranklistId as the row
        // tag does.
        if (freeRank){
            ReportShareEventUtils.reportcclick(getContext(), "blFreeRank_" + tabId, String.valueOf(position), "b_" + mData.get(position).getBookid(), mData.get(position).getSubscribeType(), null);
        }else {
            ReportShareEventUtils.reportcclick(getContext(), "blRank_" + tabId, String.valueOf(position), "b_" + mData.get(position).getBookid(), mData.get(position).getSubscribeType(), null);
        }
        // The details screen gets the entry route, book id and subscribe type as intent extras.
        // The position indexes mData, so it must still match the list when the click arrives.
        Intent intent = new Intent(getContext(), DeskBookDetailsActivity.class);
        intent.putExtra("enterway", "libraryRankListEnterBookDetail");
        intent.putExtra("bookid", mData.get(position).getBookid());
        intent.putExtra("subscribeType",mData.get(position).getSubscribeType());
        getContext().startActivity(intent);
    }

    /**
     * Looks up a drawable by name in the app package; Resources.getIdentifier returns 0 when no
     * drawable has that name.
     */
    public int getResId(String name) {
        return mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
    }
}
