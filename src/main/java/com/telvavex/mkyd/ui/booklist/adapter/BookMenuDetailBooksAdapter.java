/*
 * Binds the ranked book rows of a book-menu detail page. Each row shows its cover, author,
 * creation date, word and subscription tags, an optional recommendation reason, a rank badge, and
 * a nested horizontal list of read-together member images. The setters supply the ids that a row
 * click later sends as route extras, so they need to be set before any row can be tapped. The
 * adapter handles its own row clicks and those of every nested member list, but acts only on its
 * own.
 */
package com.telvavex.mkyd.ui.booklist.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.ReadTogetherMemberListAdapter;

import java.util.Arrays;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class BookMenuDetailBooksAdapter extends BaseQuickAdapter<BookSubscribeListResponse.ListEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private BaseRealVisibleUtil visibleUtil;
    private String bookMenuId;
    private String reportRelationId;
    private String fromClubId;
    private String clubId;
    /**
     * Controls whether the last row may show its reason; while false, the last row's reason block
     * is always hidden.
     */
    private boolean expanded;

    /**
     * The menu, relation, club and source-club ids are read only on row click, as route extras;
     * any that were never set are passed as null.
     */
    public void setBookMenuId(String id) {
        this.bookMenuId = id;
    }

    public void setFromClubId(String fromClubId) {
        this.fromClubId = fromClubId;
    }

    public void setReportRelationId(String reportRelationId) {
        this.reportRelationId = reportRelationId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public boolean isExpand() {
        return expanded;
    }

    public void setExpand(boolean expand) {
        this.expanded = expand;
    }

    public BookMenuDetailBooksAdapter(BaseRealVisibleUtil visibleUtil) {
        super(R.layout.item_book_menu_books);
        this.visibleUtil = visibleUtil;
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BookSubscribeListResponse.ListEntity item) {
        // The tag format is userBookMenuDetail,b_<bookid>-<position>-<subscribeType>. For example,
        // book 55 at position 0 with type 2 gives userBookMenuDetail,b_55-0-2, which carries the
        // same page name, position and book id that the click report sends.
        helper.itemView.setTag("userBookMenuDetail,b_" + item.getBookid() + "-" + helper.getAdapterPosition() + "-" + item.getSubscribeType());
        if (visibleUtil != null) {
            visibleUtil.registerView(helper.itemView);
        }
        helper.setText(R.id.tv_book_name, item.getBookname());
        helper.setText(R.id.tv_author, item.getAuthor());
        GlideImageLoader.loadBookIcon(item.getCoverImg(), (ImageView) helper.getView(R.id.iv_covering));
        // The free-tag flag is true only when feeFlag is "1".
        helper.setGone(R.id.t_free_tag, "1".equals(item.getFeeFlag()));
        RecyclerView rvReadTogether = helper.getView(R.id.rvReadTogether);
        helper.setText(R.id.tvCreateTime, TimeUtils.format2yyyyMMdd(item.getCreateTime()));

        // With zero readers the block's flag is false and the nested list is left untouched.
        // Otherwise the count text is set and the member list is rebuilt.
        if (item.getReadTogetherNum() == 0) {
            helper.setGone(R.id.llReadToget, false);
        } else {
            helper.setText(R.id.tvReadNums, String.format("%s人正在共读", item.getReadTogetherNum()));
            helper.setGone(R.id.llReadToget, true);
            loadReadTogetherMembers(rvReadTogether, item.getCoverImgs());
        }

        if (TextUtil.isEmpty(item.getTypeName())) {
            // Long.parseLong throws on a null or non-numeric word count. The type name is put in
            // front only when it is present, as in "<type> | <words>字 | <subs>订阅".
            helper.setText(R.id.tv_tags, String.format("%s字 | %s订阅", Utils.formatLongNum2TenThousand(Long.parseLong(item.getTotalwords())), Utils.formatLongNum2TenThousand(item.getTotalSubscribes())));
        } else {
            helper.setText(R.id.tv_tags,
                    String.format("%s | %s字 | %s订阅", item.getTypeName(), Utils.formatLongNum2TenThousand(Long.parseLong(item.getTotalwords())), Utils.formatLongNum2TenThousand(item.getTotalSubscribes())));
        }
        // When expanded, every row shows its reason if the reason is non-empty. When collapsed,
        // the last row's reason is always hidden and the other rows follow the same non-empty
        // rule.
        if (isExpand()) {
            if (TextUtil.isEmpty(item.getRecommentReason())) {
                helper.setGone(R.id.llReason, false);
                // The empty reason is still written so that a recycled row drops its previous
                // text.
                helper.setText(R.id.tv_season, item.getRecommentReason());
            } else {
                helper.setGone(R.id.llReason, true);
                // Indices 0 to 5 cover the five characters of the 推荐理由： label, which is coloured
                // black.
                helper.setText(R.id.tv_season, StringUtils.getColorSpanString(String.format("推荐理由：%s", item.getRecommentReason()), 0, 5, Color.parseColor("#000000")));
            }
        } else {
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                helper.setGone(R.id.llReason, false);
            } else {
                if (TextUtil.isEmpty(item.getRecommentReason())) {
                    helper.setGone(R.id.llReason, false);
                    helper.setText(R.id.tv_season, item.getRecommentReason());
                } else {
                    helper.setGone(R.id.llReason, true);
                    helper.setText(R.id.tv_season, StringUtils.getColorSpanString(String.format("推荐理由：%s", item.getRecommentReason()), 0, 5, Color.parseColor("#000000")));
                }
            }
        }

        // Positions 0 to 2 show the top1 to top3 icons. Later rows show the text rank position+1,
        // so position 3 shows 4.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.ivRank, true);
            helper.setVisible(R.id.tvRank, false);
            helper.setImageResource(R.id.ivRank, R.drawable.icon_top1);
        } else if (helper.getAdapterPosition() == 1) {
            helper.setVisible(R.id.ivRank, true);
            helper.setVisible(R.id.tvRank, false);
            helper.setImageResource(R.id.ivRank, R.drawable.icon_top2);
        } else if (helper.getAdapterPosition() == 2) {
            helper.setVisible(R.id.ivRank, true);
            helper.setVisible(R.id.tvRank, false);
            helper.setImageResource(R.id.ivRank, R.drawable.icon_top3);
        } else {
            helper.setVisible(R.id.ivRank, false);
            helper.setVisible(R.id.tvRank, true);
            helper.setText(R.id.tvRank, String.valueOf(helper.getAdapterPosition() + 1));
        }
    }

    private void loadReadTogetherMembers(RecyclerView rvReadTogether, String coverImgs) {
        // A new member adapter and layout manager are built on every bind, and this adapter
        // listens to the new adapter's clicks; onItemClick ignores those clicks through its
        // adapter == this check.
        ReadTogetherMemberListAdapter adapter = new ReadTogetherMemberListAdapter(R.layout.item_reading_toget_member_small, 1);
        rvReadTogether.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvReadTogether.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        if (TextUtils.isEmpty(coverImgs)) {
            rvReadTogether.setVisibility(View.GONE);
            adapter.setNewData(null);
        } else {
            // The pipe sits in a character class because a bare | means alternation in a regex.
            // For example, "a.jpg|b.jpg" yields two member images.
            String str[] = coverImgs.split("[|]");
            adapter.setNewData(Arrays.asList(str));
            rvReadTogether.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(com.dravitro.baselibrary.adapter.BaseQuickAdapter adapter, View view, int position) {
        // Acts only on clicks that come from this adapter at a position inside the data. It opens
        // the book-details route with the stored ids, then reports the click with the row's
        // position, book id and subscribe type.
        if (adapter == this && getData().size() > position) {
            ARouter.getInstance().build("/app/activity/desk_book_details").withString("bookid", getData().get(position).getBookid()).withString("clubId", clubId).withString("folderId", bookMenuId)
                    .withString("fromClubId", fromClubId).withString("recommendUserId", reportRelationId).navigation();
            ReportShareEventUtils.reportcclick(mContext, "userBookMenuDetail", String.valueOf(position), "b_" + getData().get(position).getBookid(), getData().get(position).getSubscribeType(), null);
        }
    }
}
