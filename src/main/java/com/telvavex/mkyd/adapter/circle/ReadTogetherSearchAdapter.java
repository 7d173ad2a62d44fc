/*
 * Binds book search results. It loads the cover from the download base plus the cover path, and
 * highlights the search keyword in the book name. It shows the author, category, finish status and
 * word count, plus a count of people reading together. A nested horizontal list then shows the
 * avatars parsed from a pipe-separated string. setKeyWords must be called before binding for the
 * highlight to use the current query.
 */
package com.telvavex.mkyd.adapter.circle;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;

import java.util.Arrays;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReadingTogetherResponse;

public class ReadTogetherSearchAdapter extends BaseQuickAdapter<ReadingTogetherResponse.ReadingListBean,BaseViewHolder>{
    /**
     * The keyword passed to the span helper; it stays null until setKeyWords is called.
     */
    private String keyWords;

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public ReadTogetherSearchAdapter(){
        super(R.layout.item_circle_read_together);
    }
    @Override
    protected void convert(BaseViewHolder helper, ReadingTogetherResponse.ReadingListBean item) {
        // The cover URL is the plain concatenation of the download base and the cover image path,
        // with no separator added.
        GlideImageLoader.loadBookIcon(item.getBookInfo().getDownloadurl()+item.getBookInfo().getCoverimg(),(ImageView)helper.getView(R.id.ivCLubCover));
        // Any exception while building the highlighted name is printed, and binding carries on
        // with the remaining fields.
        try {
            helper.setText(R.id.ivClubName, SpanUtils.getKeyWordSpan(Color.parseColor("#FC980C"), item.getBookInfo().getBookname(), keyWords));
        }catch (Exception e){
            e.printStackTrace();
        }
        helper.setText(R.id.ivClubAuthor,item.getBookInfo().getAuthor());
        // Only a status of "1" selects the finished label; any other value, including null,
        // selects the ongoing label.
        if ("1".equals(item.getBookInfo().getCreatestatus())){
            helper.setText(R.id.ivClubTag,item.getBookInfo().getTypename()+" · 已完结 | "+ Utils.formatNum(item.getBookInfo().getTotalwords()));
        }else {
            helper.setText(R.id.ivClubTag,item.getBookInfo().getTypename()+"· 连载中  | "+Utils.formatNum(item.getBookInfo().getTotalwords()));
        }

        // A count of zero sets empty text rather than hiding the view.
        if (item.getReadTogetherNum()!=0){
            helper.setText(R.id.tvClubMemberRead,"有"+item.getReadTogetherNum()+"人正在共读");
        }else {
            helper.setText(R.id.tvClubMemberRead,"");
        }

        RecyclerView rv_head_img = (RecyclerView) helper.getView(R.id.rv_head_img);
        bindCoverImages(rv_head_img, item.getCoverImgs());
    }

    /**
     * A new member adapter and layout manager are built on every bind, so avatars never leak
     * between recycled rows. The split uses a character class because a bare "|" is a regex
     * alternation that would split between every character. For example, "a.jpg|b.jpg" yields two
     * avatars, and "a||b" yields an empty middle entry that the member adapter shows as its fixed
     * drawable.
     */
    private void bindCoverImages(RecyclerView rv_head_img, String coverImgs) {
        ReadTogetherMemberListAdapter readTogetherMemberAdapter = new ReadTogetherMemberListAdapter(R.layout
                .item_reading_toget_member, 1);
        rv_head_img.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_head_img.setAdapter(readTogetherMemberAdapter);
        if (TextUtils.isEmpty(coverImgs)) {
            rv_head_img.setVisibility(View.GONE);
            readTogetherMemberAdapter.setNewData(null);
        } else {
            readTogetherMemberAdapter.setNewData(Arrays.asList(coverImgs.split("[|]")));
            rv_head_img.setVisibility(View.VISIBLE);
        }
    }
}
