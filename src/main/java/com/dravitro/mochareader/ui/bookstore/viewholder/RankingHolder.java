/*
 * Binds one ranking-list entry into a row. It shows the author, type, title and cover, a stats
 * line that depends on rankType, and a word count shortened to units of ten thousand. It also
 * picks a rank badge purely from the row's layout position. Rows at positions 0–8 show one badge
 * image, rows 9–19 show a pair of images inside rankLayout, and later rows show no badge. Row taps
 * report their position to an optional OnRankingClickListener.
 */
package com.dravitro.mochareader.ui.bookstore.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;

public class RankingHolder extends BaseViewHolder<QueryBookListResponse.ListEntity> {
    private OnRankingClickListener clickListener;
    private ImageView coverView;
    private ImageView rankView;
    private TextView authorView;
    private TextView voteView;
    private TextView nameView;
    private RelativeLayout itemLayout;

    private LinearLayout rankLayout;
    private ImageView firstRankView;
    private ImageView secondRankView;
    private TextView totalWordsView;
    /**
     * Fixed by the constructor, so every row built by one holder uses the same stats format.
     */
    private int rankType;
    private TextView typeView;
    /**
     * Thirteen badge images. Positions 0–8 index this table directly; the two-image rows use
     * entries 3–12.
     */
    private int[] rankDrawables = new int[]{
            R.drawable.rank_no1, R.drawable.rank_no2, R.drawable.rank_no3, R.drawable.rank_no4,
            R.drawable.rank_no5, R.drawable.rank_no6, R.drawable.rank_no7, R.drawable.rank_no8,
            R.drawable.rank_no9, R.drawable.rank_no0, R.drawable.rank_no11,
            R.drawable.rank_no12, R.drawable.rank_no13,};

    /**
     *  排行榜数据适配器构造方法
     */
    public RankingHolder(ViewGroup parent, OnRankingClickListener clickListener, int rankType) {
        super(parent, R.layout.adapter_ranking_tab_item);
        this.clickListener = clickListener;
        this.rankType = rankType;
        coverView = $(R.id.iv_covering);
        rankView = $(R.id.iv_ranking);
        authorView = $(R.id.tv_author);
        voteView = $(R.id.tv_vote);
        nameView = $(R.id.tv_book_name);
        itemLayout = $(R.id.rl_item);
        rankLayout = $(R.id.ll_rank);
        firstRankView = $(R.id.iv_first_rank);
        secondRankView = $(R.id.iv_second_rank);
        typeView = $(R.id.tv_type_name);
        totalWordsView = $(R.id.tv_total);

    }

    @Override
    public void setData(final QueryBookListResponse.ListEntity data) {
        authorView.setText(data.getAuthor());
        typeView.setText(data.getTypeName());
        nameView.setText(data.getBookName());
        GlideImageLoader.display(data.getCoverimg(), coverView);

        // Types 0 and 1 show subscribers and votes, and type 2 shows subscribers only. Types 3, 4
        // and any other value leave voteView with the text it already had.
        if (rankType == 0 || rankType == 1) {
            voteView.setText(String.format("%1$s 订阅 | %2$s 票 | ",
                    data.getTotalSubscribes(), data.getTotalVotes()));
        } else if(rankType == 2){
            voteView.setText(String.format("%1$s 订阅 | ", data.getTotalSubscribes()));
        } else if(rankType == 3){

        } else if (rankType == 4) {

        }

        // Turns the word total into a long before it is shortened. Values that are not numbers
        // would throw here.
        long voteNum = Long.valueOf(data.getTotalWords());
        if (voteNum < 10000) {
            totalWordsView.setText(voteNum + "字");
        } else {
            // Integer division drops the remainder: 25300 gives 2 and shows "2w字", while 9999
            // stays "9999字".
            int vote = (int) voteNum / 10000;
            totalWordsView.setText(vote + "w字");
        }
        if (clickListener != null) {
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses getDataPosition, whereas BookSecondClassifyHolder reports
                    // getAdapterPosition.
                    clickListener.onItemClick(getDataPosition());
                }
            });
        }
        // One params object is changed in place. Each single-image case sets width, height and
        // margins itself, so a recycled row never keeps the other size.
        RelativeLayout.LayoutParams rankViewParams = (RelativeLayout.LayoutParams) rankView.getLayoutParams();
        // The badge follows the row's place in the list and ignores the data, so the list order is
        // what decides the shown rank.
        switch (getLayoutPosition()) {
            case 0:
            case 1:
            case 2:
                rankLayout.setVisibility(View.GONE);
                rankView.setVisibility(View.VISIBLE);
                // The first three rows get the large 22×33dp badge with no margins.
                rankViewParams.width = SizeUtils.dp2px(22);
                rankViewParams.height = SizeUtils.dp2px(33);
                rankViewParams.setMargins(0, 0, 0, 0);
                rankView.setLayoutParams(rankViewParams);
                rankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[getLayoutPosition()]));
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                rankLayout.setVisibility(View.GONE);
                rankView.setVisibility(View.VISIBLE);
                // Rows 3–8 get a small 8×15dp badge pushed down by a 15dp top margin. Position 5,
                // for example, shows rankDrawables[5].
                rankViewParams.width = SizeUtils.dp2px(8);
                rankViewParams.height = SizeUtils.dp2px(15);
                rankViewParams.setMargins(0, SizeUtils.dp2px(15), 0, 0);
                rankView.setLayoutParams(rankViewParams);
                rankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[getLayoutPosition()]));
                break;
            // From here on the single badge is hidden and two images are shown side by side. Every
            // case sets both visibilities, so a recycled row switches layouts correctly.
            case 9:
                rankLayout.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                firstRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[10]));
                secondRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[9]));
                break;
            case 10:
                rankLayout.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                firstRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[10]));
                secondRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[10]));
                break;
            case 11:
                rankLayout.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                firstRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[10]));
                secondRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[11]));
                break;
            case 12:
                rankLayout.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                firstRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[10]));
                secondRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[12]));
                break;
            case 13:
                rankLayout.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                firstRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[10]));
                secondRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[3]));
                break;
            case 14:
                rankLayout.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                firstRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[10]));
                secondRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[4]));
                break;

            case 15:
            rankLayout.setVisibility(View.VISIBLE);
            rankView.setVisibility(View.GONE);
            firstRankView.setImageDrawable(getContext().getResources()
                    .getDrawable(rankDrawables[10]));
            secondRankView.setImageDrawable(getContext().getResources()
                    .getDrawable(rankDrawables[5]));
            break;

            case 16:
                rankLayout.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                firstRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[10]));
                secondRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[6]));
                break;
            case 17:

                rankLayout.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                firstRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[10]));
                secondRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[7]));
                break;
            case 18:
                rankLayout.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                firstRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[10]));
                secondRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[8]));
                break;
            case 19:
                rankLayout.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                // Position 19 is the only pair that starts with entry 11 and not entry 10.
                firstRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[11]));
                secondRankView.setImageDrawable(getContext().getResources()
                        .getDrawable(rankDrawables[9]));
                break;
            default:
                // From position 20 onward no badge is shown, and both views are hidden so a
                // recycled row drops its old badge.
                rankView.setVisibility(View.GONE);
                rankLayout.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * des:点击事件监听的接口
     */
    public interface OnRankingClickListener {
        void onItemClick(int position);
    }
}
