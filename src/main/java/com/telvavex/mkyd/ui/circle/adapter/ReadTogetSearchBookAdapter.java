/*
 * Binds book search results showing title, author, cover, a free tag, and word and subscriber
 * counts. Two optional sections follow: read-together and book menu. When people are reading a
 * book together, a nested horizontal list of their avatars is built from a single delimited
 * string. Taps on the menu section go out through the child-click callback.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.ReadTogetherMemberListAdapter;

import java.util.Arrays;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class ReadTogetSearchBookAdapter extends BaseQuickAdapter<BookSubscribeListResponse.ListEntity,BaseViewHolder> {

    public ReadTogetSearchBookAdapter() {
        super(R.layout.item_folder_search_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookSubscribeListResponse.ListEntity item) {
        helper.setText(R.id.tv_book_name,item.getBookname());
        helper.setText(R.id.tv_author,item.getAuthor());
        GlideImageLoader.loadBookIcon(item.getCoverimg(), (ImageView) helper.getView(R.id.iv_covering) );
        // The free tag is shown only when feeFlag is "1".
        helper.setGone(R.id.t_free_tag,"1".equals(item.getFeeFlag()));
        RecyclerView rvReadToget = helper.getView(R.id.rvReadTogether);
        helper.setText(R.id.tvCreateTime,TimeUtils.format2yyyyMMdd(item.getCreateTime()));
        // A count of zero hides the whole read-together block; otherwise the count and the avatars
        // are filled in.
        if (item.getReadTogetherNum()==0){
            helper.setGone(R.id.llReadToget,false);
        }else{
            helper.setText(R.id.tvReadNums,String.format("%s人正在共读",item.getReadTogetherNum()));
            helper.setGone(R.id.llReadToget,true);
            bindReadTogetherMembers(rvReadToget, item.getReadTogetherHeadPic());
        }
        // The type name leads the tag line only when it is present. Both forms parse totalwords
        // with Long.parseLong, so a null or non-numeric value throws NumberFormatException.
        if (TextUtil.isEmpty(item.getTypeName())) {
            String tag_fmt = "%s字 | %s订阅";
            helper.setText(R.id.tv_tags,String.format(tag_fmt, Utils.formatLongNum2TenThousand( Long.parseLong(item.getTotalwords())),Utils.formatLongNum2TenThousand(item.getTotalSubscribes())));
        } else {
            String tag_fmt = "%s | %s字 | %s订阅";
            helper.setText(R.id.tv_tags,String.format(tag_fmt,item.getTypeName(), Utils.formatLongNum2TenThousand(Long.parseLong(item.getTotalwords())),Utils.formatLongNum2TenThousand(item.getTotalSubscribes())));
        }
        if(TextUtil.isEmpty(item.getMenuTitle())){
            helper.setGone(R.id.llFromMenu,false);
        }else{
            helper.setGone(R.id.llFromMenu,true);
            helper.setText(R.id.tvBookMenuName,item.getMenuTitle());
        }
        // Registered even when the menu block is hidden.
        helper.addOnClickListener(R.id.llFromMenu);
    }

    private void bindReadTogetherMembers(RecyclerView rvReadToget, String readTogetherHeadPic) {
        // A new adapter and layout manager are attached on every bind, replacing whatever a
        // recycled holder had.
        ReadTogetherMemberListAdapter adapter = new ReadTogetherMemberListAdapter(R.layout.item_reading_toget_member_small,1);
        rvReadToget.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        rvReadToget.setAdapter(adapter);

        // An empty string hides the list and clears the adapter's data.
        if (TextUtils.isEmpty(readTogetherHeadPic)){
            rvReadToget.setVisibility(View.GONE);
            adapter.setNewData(null);
        }else{
            // 头像地址以 | 分隔
            List<String> members = Arrays.asList(readTogetherHeadPic.split("[|]"));
            // The split pattern puts the bar in a character class because a bare | means
            // alternation in a regex, so "a|b|c" yields three URLs. Arrays.asList returns a
            // fixed-size list.
            adapter.setNewData(members);
            rvReadToget.setVisibility(View.VISIBLE);
        }
    }
}
