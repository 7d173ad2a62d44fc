/*
 * Binds book-list detail rows, each a recommended book plus the person who recommended it. A row
 * shows an avatar header with an identify badge, a cover with a sex icon, a reason line with a
 * coloured label, type and word-count tags, and like, comment and subscription counts. Each row is
 * tagged with the menu id, book id and position, and is registered with visibleUtil when one is
 * given.
 */
package com.telvavex.mkyd.ui.booklist.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.SysBookMenuMap;

public class BookListDetailAdapter extends BaseQuickAdapter<SysBookMenuMap.SysBookMenuBeam, BaseViewHolder> {
    /**
     * May be null, in which case convert skips view registration.
     */
    private BaseRealVisibleUtil visibleUtil;
    private String menuId;

    public BookListDetailAdapter(BaseRealVisibleUtil visibleUtil, String menuId) {
        super(R.layout.adapter_book_list_detail_item);
        this.visibleUtil = visibleUtil;
        this.menuId = menuId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SysBookMenuMap.SysBookMenuBeam data) {
        RelativeLayout rvBookLayout = helper.getView(R.id.rvBookLayout);
        // The tag format is bookMenuDetail_<menuId>,b_<bookid>-<position>-null. For example, menu
        // 7 and book 123 at position 2 give bookMenuDetail_7,b_123-2-null.
        rvBookLayout.setTag("bookMenuDetail_" + menuId + ",b_" + data.bookid + "-" + helper.getAdapterPosition() + "-null");
        if (visibleUtil != null) {
            visibleUtil.registerView(rvBookLayout);
        }
        CommonHeaderView commonHeadView = helper.getView(R.id.common_head);
        GlideImageLoader.loadImageToHeader(data.headPic, commonHeadView.getImgHead());
        // Only identifyFlag "2" gives setIsIdentify(1); any other value, null included, gives 0.
        // Both branches are set so that a recycled header never keeps a stale badge.
        if ("2".equals(data.identifyFlag)) {
            commonHeadView.setIsIdentify(1);
        } else {
            commonHeadView.setIsIdentify(0);
        }

        BookImageView iv_covering = helper.getView(R.id.iv_covering);
        ImageView iv_sex_type = helper.getView(R.id.iv_sex_type);
        GlideImageLoader.loadBookIcon(data.coverImg, iv_covering);
        // Sex "1" picks the men icon; any other value, including null, falls to the women icon.
        if ("1".equals(data.sex)) {
            iv_sex_type.setImageResource(R.drawable.image_men_sex);
        } else {
            iv_sex_type.setImageResource(R.drawable.image_women_sex);
        }
        TextView season = helper.getView(R.id.tv_season);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("推荐理由：").append(data.reason);
        // The label 推荐理由： is five characters long, so the span from 0 to 5 colours exactly the
        // label and leaves the reason text uncoloured.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_text1)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        season.setText(spannableString);

        StringBuilder builder = new StringBuilder();
        // With a type name the tag reads "<type> | <words>字"; without one it reads just
        // "<words>字".
        if (!TextUtil.isEmpty(data.typeName)) {
            builder.append(data.typeName)
                    .append(" | ")
                    .append(Utils.formatNum2TenThousand(data.totalWords))
                    .append("字");
        } else {
            builder.append(Utils.formatNum2TenThousand(data.totalWords))
                    .append("字");
        }
        helper.setText(R.id.tv_book_name, data.bookName)
                .setText(R.id.tv_author, data.author)
                .setText(R.id.tv_tags, builder.toString())
                .setText(R.id.tv_name, data.nickName)
                .setText(R.id.t_like, data.praiseNum + "")
                .setText(R.id.t_comment, data.commentNum + "")
                .setText(R.id.t_focus_num, data.totalSubscribes + "");

        // Child clicks are registered on the like icon, comment icon, book row and header, so
        // whoever handles child clicks on this adapter can tell them apart by view id.
        helper.addOnClickListener(R.id.img_like);
        helper.addOnClickListener(R.id.img_comment);
        helper.addOnClickListener(R.id.rvBookLayout);
        helper.addOnClickListener(R.id.common_head);

        // Only praiseStatus "1" counts as liked. The icon and the count colour are set in both
        // cases so that a recycled row resets.
        boolean status = "1".equals(data.praiseStatus);
        ImageView iv_like = helper.getView(R.id.img_like);
        TextView t_like = helper.getView(R.id.t_like);
        iv_like.setImageResource(status ? R.drawable.icon_good_main_true : R.drawable.icon_good_black);
        t_like.setTextColor(status ? mContext.getResources().getColor(R.color.color_main_tone) : mContext.getResources().getColor(R.color.color_text2));
    }
}
