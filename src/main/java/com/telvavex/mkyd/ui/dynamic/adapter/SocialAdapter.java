/*
 * Feeds dynamic list entries into a RecyclerArrayAdapter with two kinds of row: entries whose
 * bigType is "20" get a SocialClubRecommendViewHolder, and all others get a SocialViewHolder built
 * from this adapter's settings. Those settings come either from the Builder, which fills a blank
 * type and otherUserId with "1" and "", or from the constructors, which copy their arguments as
 * given. On bind, when keywords are set, the content view of a SocialViewHolder receives them plus
 * a link listener that opens OtherUserInfoActivity for self mentions, before the base class binds
 * the row.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.dynamic.viewholder.SocialClubRecommendViewHolder;
import com.telvavex.mkyd.ui.dynamic.viewholder.SocialViewHolder;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

public class SocialAdapter extends RecyclerArrayAdapter<DynamicListResponse.ListEntity> {
    /**
     * Passed unchanged to every SocialViewHolder; the Builder and the shortest constructor default
     * it to "1".
     */
    private String type;
    private MediaPlayerUtil mediaPlayerUtil;
    private SocialViewHolder.DynamicItemClickListener itemClickListener;
    private String otherUserId;
    /**
     * Set only through the Builder; every other constructor leaves it null.
     */
    private String cpvTagId;

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_CLUB_RECOMMEND = 2;

    private BaseRealVisibleUtil realVisibleUtil;
    /**
     * Read on each bind of a SocialViewHolder, so a new value reaches rows only as they are bound
     * again.
     */
    private String keywords;

    public void setKeyWords(String keyWords) {
        this.keywords=keyWords;
    }

    /**
     * Collects optional settings; anything left unset stays null, and build passes the whole
     * builder to the constructor, which copies the fields.
     */
    public static class Builder{
        private Context context;
        private String type;
        private MediaPlayerUtil mediaPlayerUtil;
        private SocialViewHolder.DynamicItemClickListener itemClickListener;
        private String otherUserId;
        private BaseRealVisibleUtil realVisibleUtil;
        private String cpvTagId;

        public Builder(Context context) {
            this.context = context;
        }
        public SocialAdapter build(){
            return new SocialAdapter(context,this);
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setOtherUserId(String otherUserId){
            this.otherUserId = otherUserId;
            return this;
        }

        public Builder setDynamicItemClickListener(SocialViewHolder.DynamicItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder setMediaPlayerUtil(MediaPlayerUtil mediaPlayerUtil) {
            this.mediaPlayerUtil = mediaPlayerUtil;
            return this;
        }

        public Builder setBaseRealVisibleUtil(BaseRealVisibleUtil baseRealVisibleUtil){
            this.realVisibleUtil = baseRealVisibleUtil;
            return this;
        }
        public Builder setCpvTagId(String cpvTagId){
            this.cpvTagId = cpvTagId;
            return this;
        }
    }

    public SocialAdapter(Context context,Builder builder) {
        super(context);
        // A null or empty type becomes "1" and a blank other user id becomes ""; the remaining
        // fields are copied only when set, which leaves them null otherwise.
        if(!TextUtils.isEmpty(builder.type)){
            this.type = builder.type;
        }else{
            this.type = "1";
        }
        if(!TextUtils.isEmpty(builder.otherUserId)){
            this.otherUserId = builder.otherUserId;
        }else{
            this.otherUserId = "";
        }
        if(!TextUtils.isEmpty(builder.cpvTagId)){
            this.cpvTagId = builder.cpvTagId;
        }
        if(builder.mediaPlayerUtil!= null) {
            this.mediaPlayerUtil = builder.mediaPlayerUtil;
        }
        if(builder.realVisibleUtil!= null) {
            this.realVisibleUtil = builder.realVisibleUtil;
        }
        if(builder.itemClickListener!= null) {
            this.itemClickListener = builder.itemClickListener;
        }
    }
    public SocialAdapter(Context context, SocialViewHolder.DynamicItemClickListener itemClickListener, MediaPlayerUtil mediaPlayerUtil,  BaseRealVisibleUtil realVisibleUtil) {
        super(context);
        this.type = "1";
        this.mediaPlayerUtil  =mediaPlayerUtil;
        this.itemClickListener = itemClickListener;
        this.realVisibleUtil = realVisibleUtil;
        this.otherUserId = "";
    }

    /**
     * Unlike the Builder, these constructors store type as passed, even null or empty, and never
     * set cpvTagId.
     */
    public SocialAdapter(Context context, SocialViewHolder.DynamicItemClickListener itemClickListener, String type, MediaPlayerUtil mediaPlayerUtil, BaseRealVisibleUtil realVisibleUtil) {
        super(context);
        this.type = type;
        this.mediaPlayerUtil = mediaPlayerUtil;
        this.itemClickListener = itemClickListener;
        this.realVisibleUtil = realVisibleUtil;
        this.otherUserId = "";
    }
    public SocialAdapter(Context context, SocialViewHolder.DynamicItemClickListener itemClickListener, String type, MediaPlayerUtil mediaPlayerUtil, String otherUserId, BaseRealVisibleUtil realVisibleUtil) {
        super(context);
        this.type = type;
        this.mediaPlayerUtil  =mediaPlayerUtil;
        this.itemClickListener = itemClickListener;
        this.realVisibleUtil = realVisibleUtil;
        this.otherUserId = otherUserId;
    }
    @Override
    public int getViewType(int position) {
        // The constant is compared first, so an entry with a null bigType counts as a normal row.
        if("20".equals(getItem(position).bigType))
            return TYPE_CLUB_RECOMMEND;
        return TYPE_NORMAL;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_CLUB_RECOMMEND) {
            return new SocialClubRecommendViewHolder(parent);
        } else {
            // Every normal holder gets the same listener, type, player helper, user id, visibility
            // helper and tag id that the adapter holds.
            return new SocialViewHolder(parent, this.itemClickListener, type, mediaPlayerUtil, this.otherUserId, this.realVisibleUtil,cpvTagId);
        }

    }
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        if(holder instanceof SocialViewHolder){//对关键字高亮
            // Keywords apply only when non-empty; the link listener acts on SELF_MENTION links
            // alone, passing the link's self content to OtherUserInfoActivity, and ignores other
            // link types.
            if(!TextUtils.isEmpty(keywords)){
                ((SocialViewHolder) holder).t_content.setmKeywords(keywords);
                ((SocialViewHolder) holder).t_content.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                    @Override
                    public void onLinkClickListener(LinkType type, String content, String selfContent) {
                        switch (type) {
                            case SELF_MENTION:
                                OtherUserInfoActivity.startActivity(getContext(), selfContent);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
        super.OnBindViewHolder(holder, position);
    }
}
