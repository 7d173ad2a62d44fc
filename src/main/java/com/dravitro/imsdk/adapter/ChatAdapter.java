/*
 * Feeds a list of Message rows. getView reuses row views through a ViewHolder kept in each view's
 * tag, decorates the sender side from the adapter's lists and maps, and lets Message.showMessage
 * fill the bubble. It then wires bubble, avatar and play taps to the listeners. The lists, head
 * frames, owner id and theme are shared by all rows and set through setters, most of which call
 * notifyDataSetChanged so that visible rows are bound again.
 */
package com.dravitro.imsdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.style.Theme;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.imsdk.R;
import com.dravitro.imsdk.model.Message;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of a club chat. Each row holds a left (others), right (own) and center (notices) bubble;
 * the Message of the row decides which one shows and fills it. Sender ids are IM ids ("U" + user
 * id); the lists handed in by the screens hold plain user ids.
 */
public class ChatAdapter extends BaseAdapter {
    /**
     * Default fromType; it is passed to Message.showMessage for every row.
     */
    public static final String FROM_CLUB = "club";
    public static final String FROM_READ = "read";
    /**
     * Removed from IM sender ids to get the user ids that admins, vipLists, identifyList,
     * headFrame and groupId hold.
     */
    private static final String USER_ID_PREFIX = "U";

    private final Context context;
    private final List<Message> data;
    private final BaseRealVisibleUtil realVisibleUtil;
    private String fromType = FROM_CLUB;
    private String groupId;
    private List<String> admins = new ArrayList<>();
    private List<String> vipLists = new ArrayList<>();
    private List<String> identifyList = new ArrayList<>();
    private HashMap<String, String> headFrame = new HashMap<>();
    private Theme theme = Theme.DEFAULT;
    private onMessageClickListener messageClickListener;
    private onMessageLongClickListener messageLongClickListener;
    private OnScrollUnReadMessage scrollUnReadMessage;

    /**
     * bookId names the book whose club this chat belongs to ("" for a circle chat); rows do not
     * depend on it.
     */
    public ChatAdapter(Context context, String bookId, List<Message> data, BaseRealVisibleUtil realVisibleUtil) {
        this.context = context;
        // The list is kept, not copied; after changing it, the caller has to call
        // notifyDataSetChanged for the rows to follow.
        this.data = data;
        this.realVisibleUtil = realVisibleUtil;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Message getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    /**
     * Binding the last row reports its message as read through OnScrollUnReadMessage.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New row views get a ViewHolder in their tag and recycled ones reuse it, so every bind
        // below has to reset whatever an earlier message set.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The theme and the visibility helper go into the holder before showMessage, which
        // receives the holder.
        holder.theme = theme;
        holder.baseRealVisibleUtil = realVisibleUtil;
        final Message message = data.get(position);
        final String userId = toUserId(message.getSender());
        final String nick = message.getSendName();

        bindSender(holder, userId);
        // showMessage runs before bindListeners, so ViewHolder.getBubble there sees the bubble
        // this message shows, not the one the recycled row showed before.
        message.showMessage(holder, context, vipLists.contains(userId), fromType);
        bindListeners(holder, position, message, userId, nick);

        // Fires on every bind of the last row, so a redraw after notifyDataSetChanged reports the
        // same message again.
        if (position == data.size() - 1 && scrollUnReadMessage != null) {
            scrollUnReadMessage.onScrollMessage(message.getMessage());
        }
        return convertView;
    }

    private void bindSender(ViewHolder holder, String userId) {
        // The left avatar is always reset to the default picture; the right one loads the head
        // picture stored in SPConfig under headPic.
        holder.leftAvatar.setImageResource(R.drawable.icon_chat_default_head);
        GlideImageLoader.loadImageToHeader(SPConfig.getUserInfo(context, "headPic"), holder.rightAvatar);
        String frame = headFrame.get(userId);
        // A missing or empty frame url hides the frame, which a recycled row could otherwise still
        // show.
        if (TextUtils.isEmpty(frame)) {
            holder.leftHeadFrame.setVisibility(View.GONE);
        } else {
            holder.leftHeadFrame.setVisibility(View.VISIBLE);
            GlideImageLoader.display(frame, holder.leftHeadFrame);
        }
        // The owner is checked before the admins, so an owner who is also listed as an admin is
        // tagged only as owner.
        if (userId.equals(groupId)) {
            holder.senderTag.setVisibility(View.VISIBLE);
            holder.senderTag.setText(R.string.chat_club_owner);
        } else if (admins.contains(userId)) {
            holder.senderTag.setVisibility(View.VISIBLE);
            holder.senderTag.setText(R.string.chat_club_admin);
        } else {
            holder.senderTag.setVisibility(View.GONE);
        }
        holder.leftIdentify.setVisibility(identifyList.contains(userId) ? View.VISIBLE : View.GONE);
        // The sender name colour follows the theme: the night colour is used only for Theme.BLACK.
        holder.sender.setTextColor(context.getResources().getColor(theme == Theme.BLACK ? R.color.chat_sender_night : R.color.chat_sender));
    }

    /**
     * Listeners are set again on every bind, replacing those of the row's previous message, so the
     * captured position, user id and nick always belong to the current row.
     */
    private void bindListeners(ViewHolder holder, final int position, final Message message, final String userId, final String nick) {
        // One click listener is shared by all three bubbles and reports the row position and the
        // tapped view.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageClickListener != null) {
                    messageClickListener.messageClickListener(position, v);
                }
            }
        };
        holder.leftMessage.setOnClickListener(click);
        holder.rightMessage.setOnClickListener(click);
        holder.centerMessage.setOnClickListener(click);
        holder.leftMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (messageLongClickListener != null) {
                    messageLongClickListener.messageLeftLongClick(v, position, nick, userId);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        holder.rightMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (messageLongClickListener != null) {
                    messageLongClickListener.messageRightLongClick(v, position);
                }
                return true;
            }
        });
        holder.leftAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the other user's profile page through ARouter, passing the plain user id
                // as otherUserid.
                ARouter.getInstance().build("/app/activity/user_info_orther").withString("otherUserid", userId).navigation();
            }
        });
        holder.leftAvatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (messageLongClickListener != null) {
                    messageLongClickListener.headerImageLongClick(nick, userId, message.getMessage());
                }
                return true;
            }
        });
        // Audio cards carry a play button; it plays instead of opening the card.
        View play = holder.getBubble(message).findViewById(R.id.custom_dynamic_iv_play);
        if (play != null) {
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageClickListener != null) {
                        messageClickListener.videoPlayClick(position);
                    }
                }
            });
        }
    }

    private static String toUserId(String sender) {
        // Only a leading U is removed: "U123" gives "123", and "123" is kept as it is.
        return sender.startsWith(USER_ID_PREFIX) ? sender.substring(USER_ID_PREFIX.length()) : sender;
    }

    public void setFromType(String fromType) {
        // Does not call notifyDataSetChanged, so the new type reaches rows only as they are bound
        // again.
        this.fromType = fromType;
    }

    /**
     * @param groupId user id of the club's owner
     */
    public void setGroupId(String groupId) {
        // Compared with each row's user id to decide whether to show the owner tag.
        this.groupId = groupId;
        notifyDataSetChanged();
    }

    public void setAdmins(List<String> admins) {
        // Null becomes an empty list, so the contains checks in bindSender and getView always have
        // a list to search; the other list setters do the same.
        this.admins = admins == null ? new ArrayList<String>() : admins;
        notifyDataSetChanged();
    }

    public void setVipLists(List<String> vipLists) {
        this.vipLists = vipLists == null ? new ArrayList<String>() : vipLists;
        notifyDataSetChanged();
    }

    public void setIdentifyList(List<String> identifyList) {
        this.identifyList = identifyList == null ? new ArrayList<String>() : identifyList;
        notifyDataSetChanged();
    }

    /**
     * @param headFrame user id to the url of the frame drawn around that user's avatar
     */
    public void setHeadFrame(HashMap<String, String> headFrame) {
        // Null becomes an empty map; rows whose user has no entry hide the frame.
        this.headFrame = headFrame == null ? new HashMap<String, String>() : headFrame;
        notifyDataSetChanged();
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
        notifyDataSetChanged();
    }

    public void setOnMessageClickListener(onMessageClickListener listener) {
        this.messageClickListener = listener;
    }

    public void setMessageLongClickListener(onMessageLongClickListener listener) {
        this.messageLongClickListener = listener;
    }

    public void setOnScrollUnReadMessage(OnScrollUnReadMessage listener) {
        this.scrollUnReadMessage = listener;
    }

    /**
     * Holds the views of one item_message row, plus the theme and visibility helper of the current
     * bind, and is handed to Message.showMessage to fill the row.
     */
    public static class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout centerMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sending;
        public ImageView error;
        public TextView sender;
        public TextView senderTag;
        public TextView systemMessage;
        public TextView rightDesc;
        public ImageView leftAvatar;
        public ImageView rightAvatar;
        public ImageView leftHeadFrame;
        public ImageView leftIdentify;
        public ImageView leftTriangle;
        public ImageView rightTriangle;
        public ImageView ivVipCatLeft;
        public ImageView ivVipCatRight;
        public BaseRealVisibleUtil baseRealVisibleUtil;
        /**
         * Set by getView on each bind and readable through getTheme.
         */
        private Theme theme = Theme.DEFAULT;

        ViewHolder(View view) {
            leftMessage = view.findViewById(R.id.leftMessage);
            rightMessage = view.findViewById(R.id.rightMessage);
            centerMessage = view.findViewById(R.id.centerMessage);
            leftPanel = view.findViewById(R.id.leftPanel);
            rightPanel = view.findViewById(R.id.rightPanel);
            sending = view.findViewById(R.id.sending);
            error = view.findViewById(R.id.sendError);
            sender = view.findViewById(R.id.sender);
            senderTag = view.findViewById(R.id.senderTag);
            systemMessage = view.findViewById(R.id.systemMessage);
            rightDesc = view.findViewById(R.id.rightDesc);
            leftAvatar = view.findViewById(R.id.leftAvatar);
            rightAvatar = view.findViewById(R.id.rightAvatar);
            leftHeadFrame = view.findViewById(R.id.leftHeadFrame);
            leftIdentify = view.findViewById(R.id.leftIdentify);
            leftTriangle = view.findViewById(R.id.leftTriangle);
            rightTriangle = view.findViewById(R.id.rightTriangle);
            ivVipCatLeft = view.findViewById(R.id.ivVipCatLeft);
            ivVipCatRight = view.findViewById(R.id.ivVipCatRight);
        }

        public Theme getTheme() {
            return theme;
        }

        View getBubble(Message message) {
            // A visible center bubble wins; otherwise the bubble is on the message's own side,
            // right for the user's own messages and left for others.
            if (centerMessage.getVisibility() == View.VISIBLE) {
                return centerMessage;
            }
            return message.isSelf() ? rightMessage : leftMessage;
        }
    }

    public interface onMessageClickListener {
        /**
         * Called for a tap on any of the three bubbles.
         */
        void messageClickListener(int position, View view);

        /**
         * Called for a tap on the play button inside a bubble.
         */
        void videoPlayClick(int position);
    }

    public interface onMessageLongClickListener {
        /**
         * Long press on another user's bubble, with that sender's nick and plain user id.
         */
        void messageLeftLongClick(View view, int position, String nick, String userId);

        /**
         * Long press on one of the user's own bubbles; only the position is passed.
         */
        void messageRightLongClick(View view, int position);

        /**
         * Long press on the left avatar, with the row's TIMMessage.
         */
        void headerImageLongClick(String nick, String userId, TIMMessage message);
    }

    public interface OnScrollUnReadMessage {
        /**
         * Receives the TIMMessage of the last row each time that row is bound.
         */
        void onScrollMessage(TIMMessage message);
    }
}
