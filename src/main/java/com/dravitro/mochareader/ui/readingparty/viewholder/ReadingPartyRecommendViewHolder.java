/*
 * Binds one recommended book of a reading club to a list row: the cover, the recommender's avatar
 * and name, the title, the author and an expandable recommendation text. The expand state is
 * stored on the data entity, so a row that is rebound after scrolling shows the same state as
 * before. User actions on the text and on the delete icon go out through ItemClickListener,
 * together with the entry's adapter data position. The delete icon appears only when the list type
 * given to the constructor equals "2".
 */
package com.dravitro.mochareader.ui.readingparty.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.widget.MyExpandTextView;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyRecommendBookResponse;

/**
 * 读书会推荐读物
 */

public class ReadingPartyRecommendViewHolder extends BaseViewHolder<ReadingPartyRecommendBookResponse.ListEntity>{

    public ImageView img_book,img_delete;
    public CircleImageView img_head;
    public TextView t_nickname,t_title,t_author;
    public MyExpandTextView t_desc;
    public RelativeLayout rl_content_root;
    /**
     * Set once in the constructor and kept for the holder's lifetime; setData compares it to
     * decide whether the delete icon is shown.
     */
    private String listType;

    public ReadingPartyRecommendViewHolder(ViewGroup parent, String listType,ItemClickListener itemClickListener) {
        super(parent, R.layout.item_reading_party_recommend);
        img_book=$(R.id.img_book);
        img_delete=$(R.id.img_delete);
        img_head=$(R.id.img_head);
        t_nickname=$(R.id.t_nickname);
        t_title=$(R.id.t_title);
        t_author=$(R.id.t_author);
        t_desc=$(R.id.t_desc);
        rl_content_root=$(R.id.rl_content_root);
        this.listType=listType;
        this.itemClickListener=itemClickListener;
    }

    @Override
    public void setData(final ReadingPartyRecommendBookResponse.ListEntity data) {
        GlideImageLoader.display(data.coverImg,img_book);
        GlideImageLoader.display(data.headPic,img_head);
        t_author.setText(data.author);

        // The reason is shown after a fixed label prefix. The callback writes the user's expand or
        // collapse choice back into data.isExpand, which is read again on every bind.
        t_desc.setText("推荐语："+data.reason, data.isExpand, new MyExpandTextView.Callback() {
            @Override
            public void onExpand() {
            }

            @Override
            public void onCollapse() {
            }

            @Override
            public void onLoss() {

            }
            @Override
            public void onExpandClick(boolean isExpand) {
                // The flag lives on the entity and not on the view, because the same view is
                // reused for other entries.
                data.isExpand=true;
                t_desc.setChanged(true);
            }

            @Override
            public void onCollapseClick() {
                t_desc.setChanged(false);
                data.isExpand=false;
            }

            @Override
            public void onTextClick() {
                if(itemClickListener!=null){
                    itemClickListener.onItemTextClick(getDataPosition(),data);
                }
            }
        });
        // This runs after setText, so a recycled view takes this entry's stored state instead of
        // the state of the row bound before it.
        t_desc.setChanged(data.isExpand);

        // An empty book name or nickname leaves the text view as it already is.
        if(!TextUtils.isEmpty(data.bookName)){
            t_title.setText(data.bookName);
        }
        if(!TextUtils.isEmpty(data.nickName)){
            t_nickname.setText(data.nickName);
        }
        // New params are built on each bind. They fix the row width to the full screen width and
        // let the height follow the content.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
        rl_content_root.setLayoutParams(layoutParams);
        if(listType.equals("2")){
            img_delete.setVisibility(View.VISIBLE);
            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null){
                        itemClickListener.onClickDelete(getDataPosition(),data);
                    }
                }
            });
        }else{
            img_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Both callbacks receive getDataPosition(), the entry's index in the adapter's data list, plus
     * the bound entity.
     */
    public interface ItemClickListener{
        void onClickDelete(int position,ReadingPartyRecommendBookResponse.ListEntity data);
        void onItemTextClick(int position,ReadingPartyRecommendBookResponse.ListEntity data);
    }

    public ItemClickListener itemClickListener;
}
