/*
 * Drives a ListView of conversation posts from a lazily created list and binds rows through cached
 * holders in two layouts. Position 0 is a header offering to start a new talk, and every later
 * position is a post with avatar, name, text, time and a comment preview. The entry stored at
 * index 0 is fetched but never displayed, because that slot is drawn as the header, so an empty
 * list shows no header. Taps on any part of a row go to one optional ConversationClickListener,
 * which is checked for null at tap time.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.widget.MyMessageCommentListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyMessageCommentResponse;

/**
 * Description: 我的会话页面的adapter
 */
public class MyConversationAdapter extends BaseAdapter {
    /**
     * getItemViewType maps position 0 to TYPE_HEADER, and getViewTypeCount reports both types, so
     * ListView hands back recycled views only for the matching type.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private Activity activity;
    /**
     * Null until getData or addData first runs. getCount treats null as empty, so getView is not
     * reached while it is null.
     */
    private List<ConversationListResponse.ListEntity> conversations;
    ConversationClickListener conversationClickListener;

    /**
     * Returns the live backing list, creating it if needed. Changes made through it appear only
     * after notifyDataSetChanged is called.
     */
    public List<ConversationListResponse.ListEntity> getData(){
        if(conversations==null){
            conversations = new ArrayList<>();
        }
        return conversations;
    }
    /**
     * Appends the entries to the end and refreshes the list. The argument must not be null, as
     * ArrayList.addAll rejects null.
     */
    public void addData(List<ConversationListResponse.ListEntity> conversations){
        if(this.conversations==null){
            this.conversations = new ArrayList<>();
        }
        this.conversations.addAll(conversations);
        notifyDataSetChanged();
    }
    public MyConversationAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The header slot counts as one of the entries, so a list of 5 entries gives the header plus 4
     * posts.
     */
    @Override
    public int getCount() {
        return conversations == null ? 0 : conversations.size();
    }

    /**
     * Returns null for every position. Entities reach callers through getData or the listener
     * callbacks instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Ids are plain positions, so they shift whenever entries are inserted before a row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        // Fetched for every position, including the header, so index 0 must exist whenever the
        // header is drawn.
        final ConversationListResponse.ListEntity entity = conversations.get(position);
        ConversationHolder holder = null;
        CreateHolder holder2 = null;
        // A fresh row inflates the layout for its type and stores a holder of its looked-up
        // children as the view's tag. A recycled row reads that holder back, and the cast matches
        // because views are reused only within one type.
        if (convertView == null) {
            switch (type) {
                case TYPE_ITEM:
                    convertView = View.inflate(activity, R.layout.item_my_conversation, null);
                    holder = new ConversationHolder();

                    holder.headImage = convertView.findViewById(R.id.img_head);
                    holder.commentImage = convertView.findViewById(R.id.img_comment);
                    holder.rootLayout = convertView.findViewById(R.id.rl_root);
                    holder.nameText = convertView.findViewById(R.id.t_name);
                    holder.moreImage = convertView.findViewById(R.id.img_more);
                    holder.contentText = convertView.findViewById(R.id.t_content);
                    holder.allText = convertView.findViewById(R.id.t_all);
                    holder.timeText = convertView.findViewById(R.id.t_time);
                    holder.commentsView = convertView.findViewById(R.id.comments);
                    holder.commentSizeText = convertView.findViewById(R.id.t_comment_size);

                    convertView.setTag(holder);
                    break;
                case TYPE_HEADER:

                    convertView = View.inflate(activity, R.layout.listview_header_placeholder, null);
                    holder2 = new CreateHolder();
                    holder2.createLayout = convertView.findViewById(R.id.rl_create);

                    convertView.setTag(holder2);

                    break;
            }
        } else {

            switch (type) {
                case TYPE_ITEM:
                    holder = (ConversationHolder) convertView.getTag();
                    break;
                case TYPE_HEADER:
                    holder2 = (CreateHolder) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case TYPE_ITEM:

                // Loads the avatar URL with the default drawable as the error image. Without a
                // URL, the code clears any pending Glide request before setting the default, so an
                // earlier load for a recycled row cannot replace it.
                if (!TextUtils.isEmpty(entity.headPic)) {
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.iv_visitor_men);

                    Glide.with(activity).load(entity.headPic).apply(options).into(holder.headImage);
                } else {
                    Glide.with(activity).clear(holder.headImage);
                    holder.headImage.setImageResource(R.drawable.iv_visitor_men);
                }

                // The line count is known only after layout, so a one-shot pre-draw listener
                // checks it: 3 or more lines shows the 全文 (full text) label, and fewer hide it.
                // The listener removes itself first so it runs once per bind, and returning true
                // lets drawing go on.
                if (!TextUtils.isEmpty(entity.talkContent)) {

                    holder.contentText.setText(entity.talkContent);
                    final ConversationHolder holder1 = holder;
                    holder.contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            holder1.contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (holder1.contentText.getLineCount() >= 3) {
                                holder1.allText.setText("全文");
                                holder1.allText.setVisibility(View.VISIBLE);
                            } else {
                                holder1.allText.setVisibility(View.GONE);
                            }
                            return true;
                        }
                    });
                } else {
                    holder.contentText.setText("");
                    holder.allText.setVisibility(View.GONE);
                }

                // An empty nickname leaves the name view as it was.
                if (!TextUtils.isEmpty(entity.nickName)) {
                    holder.nameText.setText(entity.nickName);
                }

                // Copies each comment into the type MyMessageCommentListView takes, mapping
                // headPic and nickName onto the talk fields, and passes commenttimes alongside as
                // the total count. With no comments the preview is hidden.
                if (entity.comment.size() != 0) {
                    List<MyMessageCommentResponse> mlist = new ArrayList<>();
                    for (int i = 0; i < entity.comment.size(); i++) {
                        MyMessageCommentResponse mmCR = new MyMessageCommentResponse();
                        mmCR.setContent(entity.comment.get(i).content);
                        mmCR.setCreatdate(entity.comment.get(i).creatdate);
                        mmCR.setTalkHeadPic(entity.comment.get(i).headPic);
                        mmCR.setUserid(entity.comment.get(i).userid);
                        mmCR.setTalkNickname(entity.comment.get(i).nickName);
                        mlist.add(mmCR);
                    }
                    holder.commentsView.setDatas(mlist, entity.commenttimes);
                    holder.commentsView.setVisibility(View.VISIBLE);
                } else {
                    holder.commentsView.setVisibility(View.GONE);
                }
                // The count label always shows commenttimes, even when the preview is hidden.
                holder.commentSizeText.setText(String.valueOf(entity.commenttimes));
                holder.timeText.setText(entity.talkDate);

                // Listeners are set again on every bind because views are recycled. Each listener
                // captures this bind's entity and position.
                holder.moreImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (conversationClickListener != null) {

                            conversationClickListener.itemMoreClick(entity, position);

                        }
                    }
                });

                // Tapping the row body reports isComment false. The comment icon and the count
                // label below report true for the same entity.
                holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (conversationClickListener != null) {

                            conversationClickListener.itemCommentClick(false, entity, position);

                        }
                    }
                });

                holder.headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (conversationClickListener != null) {

                            conversationClickListener.itemHeadClick(entity);

                        }
                    }
                });

                holder.commentImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (conversationClickListener != null) {

                            conversationClickListener.itemCommentClick(true, entity, position);

                        }
                    }
                });

                holder.commentSizeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (conversationClickListener != null) {

                            conversationClickListener.itemCommentClick(true, entity, position);

                        }
                    }
                });

                break;
            case TYPE_HEADER:
                // The header's only action asks the listener to start a new talk.
                holder2.createLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (conversationClickListener != null) {
                            conversationClickListener.createNewTalk();
                        }
                    }
                });

                break;
        }

        return convertView;
    }

    /**
     * May be called at any time, since each click reads the field when it happens.
     */
    public void setConversationClickListener(ConversationClickListener conversationClickListener) {
        this.conversationClickListener = conversationClickListener;
    }

    /**
     * Callbacks for row and header taps. Position is the adapter position, which for posts starts
     * at 1 because of the header.
     */
    public interface ConversationClickListener {

        void itemMoreClick(ConversationListResponse.ListEntity entity, int position);

        void itemHeadClick(ConversationListResponse.ListEntity entity);

        void itemCommentClick(boolean isComment, ConversationListResponse.ListEntity entity, int position);

        void createNewTalk();
    }

    /**
     * Caches the post row's child views so recycled rows skip findViewById.
     */
    class ConversationHolder {
        CircleImageView headImage;
        TextView nameText;
        ImageView moreImage;
        TextView contentText;
        TextView allText;
        TextView timeText;
        MyMessageCommentListView commentsView;
        RelativeLayout rootLayout;
        ImageView commentImage;
        TextView commentSizeText;
    }

    /**
     * Holds the header's tappable area.
     */
    class CreateHolder {
        RelativeLayout createLayout;
    }

}
