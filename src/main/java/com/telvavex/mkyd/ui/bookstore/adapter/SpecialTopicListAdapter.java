/*
 * Binds special-topic rows for the bookstore. Each row shows a topic's name, book count and reader
 * count, up to three book titles and covers, and a background tint chosen by row position. Every
 * bound row view is tagged and registered with the visibility helper given to the constructor. The
 * adapter is its own item-click listener, so a tap reports a click event for the list and then
 * opens the school screen with the tapped topic's id.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.activity.SchoolActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.SpecialTopicListResponse;

/**
 * 专题
 *
 */
public class SpecialTopicListAdapter extends BaseQuickAdapter<SpecialTopicListResponse.BookSpecialListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Passed in by whoever creates the adapter. convert calls registerView on it for every bound
     * row with no null check, so it must be non-null here.
     */
    private BaseRealVisibleUtil realVisibleUtil;

    public SpecialTopicListAdapter(BaseRealVisibleUtil realVisibleUtil) {
        super(R.layout.item_special_topic_list);
        // Registers the adapter itself, so onItemClick below handles every row tap.
        setOnItemClickListener(this);
        this.realVisibleUtil=realVisibleUtil;
    }


    protected void convert(BaseViewHolder helper, SpecialTopicListResponse.BookSpecialListBean item) {
        // The tag joins the list name, the topic id, the current adapter position and a literal
        // null. For example, topic 12 at position 4 gives "blSpecialList,t_12-4-null".
        helper.itemView.setTag("blSpecialList,t_"+item.getTopicid()+"-"+helper.getAdapterPosition()+"-null");
        realVisibleUtil.registerView(helper.itemView);
        helper.setText(R.id.tv_spicial_topic_name, item.getTopicName());
        helper.setText(R.id.tv_book_num, "共" + item.getTotalbookNum() + "本>");
        helper.setText(R.id.tv_read_num, TextUtil.formatTenThousandTwoDecimal(item.getTotalSubcribes()) + "人在读");
        BookImageView ivCovering1 = helper.getView(R.id.iv_covering_one);
        BookImageView ivCovering2 = helper.getView(R.id.iv_covering_two);
        BookImageView ivCovering3 = helper.getView(R.id.iv_covering_three);
        // The tint cycles through five colours by layout position. For example, row 7 gives 7 % 5
        // = 2 and so the third colour; row 10 gives 0 and starts the cycle again.
        switch (  helper.getLayoutPosition() % 5) {
            case 0:
                helper.setBackgroundColor(R.id.rl_covering, ContextCompat.getColor(mContext, R.color.color_ffeab9));
                break;
            case 1:
                helper.setBackgroundColor(R.id.rl_covering, ContextCompat.getColor(mContext, R.color.color_c3e9f2));
                break;
            case 2:
                helper.setBackgroundColor(R.id.rl_covering, ContextCompat.getColor(mContext, R.color.color_d1eaff));
                break;
            case 3:
                helper.setBackgroundColor(R.id.rl_covering, ContextCompat.getColor(mContext, R.color.color_ffd6cb));
                break;
            case 4:
                helper.setBackgroundColor(R.id.rl_covering, ContextCompat.getColor(mContext, R.color.color_c5f1de));
                break;
        }

        // The pipe is wrapped in a character class because a bare | in a regex is an empty
        // alternation. With it, "A|B|C" splits into three names. Only indexes 0 to 2 have a view,
        // so any further segments are ignored, here and for the covers.
        String[] bookNameStr=item.getBookName().split("[|]");
        String[] coverImgStr=item.getCoverImg().split("[|]");
        for (int i = 0; i < bookNameStr.length; i++) {
            switch (i){
                case 0:
                    helper.setText(R.id.tv_book_name_one,bookNameStr[i]);
                    break;
                case 1:
                    helper.setText(R.id.tv_book_name_two,bookNameStr[i]);
                    break;
                case 2:
                    helper.setText(R.id.tv_book_name_three,bookNameStr[i]);
                    break;
            }
        }
        for (int i = 0; i < coverImgStr.length; i++) {
            switch (i){
                case 0:
                    GlideImageLoader.loadBookIcon(coverImgStr[i],ivCovering1);
                    break;
                case 1:
                    GlideImageLoader.loadBookIcon(coverImgStr[i],ivCovering2);
                    break;
                case 2:
                    GlideImageLoader.loadBookIcon(coverImgStr[i],ivCovering3);
                    break;
            }
        }

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReportShareEventUtils.reportcclick(mContext, "blSpecialList",String.valueOf(position),null,null,null);
        // mData is indexed with the clicked position directly, so the position must lie within the
        // current data list.
        SchoolActivity.startActivity(mContext, mData.get(position).getTopicid(), IntentConstant.KEY_FROM_TYPE_SPECIAL_TOPIC);
    }


}
