/*
 * Abstract base for chat-list message models that wrap a TIMMessage and share the drawing of the
 * surrounding row. Subclasses call getBubbleView before adding content. It fills the time header,
 * description and triangles, then picks the left, right or center bubble. Custom elements tagged
 * with one of the local custom ints are routed from their JSON payload; all other messages are
 * routed by whether the current user sent them. showStatus, checkRevoke and getRevokeSummary turn
 * the SDK status into indicators and text. setHasTime must run before drawing for a time header to
 * appear.
 */
package com.dravitro.imsdk.model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.imsdk.adapter.ChatAdapter.ViewHolder;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.ext.message.TIMMessageExt;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.utils.Utils;

/**
 * 消息界面，所抽象出来的所有消息的基类
 */
public abstract class Message {
    protected final String TAG = "Message";
    /**
     * Package-private so subclasses in this package can assign it in their constructors; every
     * method here dereferences it.
     */
    TIMMessage message;
    /**
     * Stays false, so no time header is shown, until setHasTime is called.
     */
    private boolean hasTime;
    private String desc;
    /**
     * Compared with the extension's custom int. All four values send a custom element to
     * showCustomMessage routing; only this one also hides the send indicators in showStatus.
     */
    public static final int MESSAGE_EXT_TYPE_LOCAL_ADD = 30;
    public static final int MESSAGE_HAS_GET_NEWSPOCKET = 40;
    public static final int MESSAGE_NEWSPOCKET_OVERDATE = 50;
    public static final int MESSAGE_NEWSPOCKET_NONE = 60;

    private RecommnendUserInfo recommnendUserInfo;

    /**
     * 获取消息对象
     */
    public TIMMessage getMessage() {
        return message;
    }

    /**
     * Recomputes the header, description, triangles and panel visibility on each call and returns
     * the layout that subclasses add content to; clearView calls it twice per draw.
     */
    public RelativeLayout getBubbleView(ViewHolder holder) {
        // The time text is always set, but it is visible only when hasTime is true.
        holder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.systemMessage.setText(TimeUtils.getChatTimeStr(message.timestamp()));
        showDesc(holder);
        showTriangle(holder);
        // A non-null result from custom routing takes precedence over the sender-based choice
        // below.
        if (showCustomMessage(holder) != null) {
            return showCustomMessage(holder);
        } else {
            if (isSelf()) {
                holder.leftPanel.setVisibility(View.GONE);
                holder.rightPanel.setVisibility(View.VISIBLE);
                holder.centerMessage.setVisibility(View.GONE);
                return holder.rightMessage;
            } else {
                holder.leftPanel.setVisibility(View.VISIBLE);
                holder.rightPanel.setVisibility(View.GONE);
                holder.centerMessage.setVisibility(View.GONE);
                // Group chats label the sender with the name card, then the nickname, then the raw
                // sender id, the first non-empty one winning.
                if (message.getConversation().getType() == TIMConversationType.Group) {
                    holder.sender.setVisibility(View.VISIBLE);
                    String sendStr = "";
                    if (message.getSenderGroupMemberProfile() != null) {
                        sendStr = message.getSenderGroupMemberProfile().getNameCard();
                    }
                    if (sendStr.equals("") && message.getSenderProfile() != null) {
                        sendStr = message.getSenderProfile().getNickName();
                    }
                    if (sendStr.equals("")) {
                        sendStr = message.getSender();
                    }
                    holder.sender.setText(sendStr);
                } else {
                    // INVISIBLE rather than GONE keeps the label's space in non-group chats.
                    holder.sender.setVisibility(View.INVISIBLE);
                }
                return holder.leftMessage;
            }
        }
    }

    /**
     * 显示当前消息的状态
     */
    public void showStatus(ViewHolder viewHolder) {
        TIMMessageExt timMessageExt = new TIMMessageExt(message);
        // Local-add messages (non-empty custom string and custom int 30) hide both indicators
        // whatever their status is.
        if (!TextUtil.isEmpty(timMessageExt.getCustomStr()) && timMessageExt.getCustomInt() == MESSAGE_EXT_TYPE_LOCAL_ADD) {
            viewHolder.error.setVisibility(View.GONE);
            viewHolder.sending.setVisibility(View.GONE);
        } else {
            switch (message.status()) {
                case Sending:
                    viewHolder.error.setVisibility(View.GONE);
                    viewHolder.sending.setVisibility(View.VISIBLE);
                    break;
                case SendSucc:
                    viewHolder.error.setVisibility(View.GONE);
                    viewHolder.sending.setVisibility(View.GONE);
                    break;
                case SendFail:
                    viewHolder.error.setVisibility(View.VISIBLE);
                    viewHolder.sending.setVisibility(View.GONE);
                    // A failed send also hides the left panel.
                    viewHolder.leftPanel.setVisibility(View.GONE);
                    break;
                case LocalImported:
                    viewHolder.error.setVisibility(View.GONE);
                    viewHolder.sending.setVisibility(View.GONE);
                    break;
                // Revoked and unlisted statuses leave the indicators as they are.
                case HasRevoked:
                default:
                    break;
            }
        }
    }

    /**
     * 判断是否是自己发的消息
     */
    public boolean isSelf() {
        String senderId = getSender();
        // An empty sender id never counts as self, even when the SDK flags the message as self;
        // otherwise either the SDK flag or a match with the logged-in user's id is enough.
        return !TextUtil.isEmpty(senderId) && (message.isSelf() || senderId.equals(UserInfo.getInstance().getId()));
    }

    /**
     * 获取撤回消息摘要
     */
    public String getRevokeSummary() {
        // Own revokes keep this default text, and others' revokes show the sender name in quotes.
        // A non-revoked message returns null, which getSummary implementations check for.
        String revoke = "你撤回了一条消息";

        if (message.status() == TIMMessageStatus.HasRevoked) {
            if (!isSelf()) {
                revoke = String.format("'%1$s'撤回了一条消息", getSendName());
            }
        } else {
            revoke = null;
        }
        return revoke;
    }

    /**
     * 删除消息
     */
    public void remove() {
        TIMMessageExt ext = new TIMMessageExt(message);
        // Deletion goes through the SDK's message extension; this model keeps its reference.
        ext.remove();
    }

    /**
     * 获取此消息是否显示时间标签
     */
    public boolean getHasTime() {
        return hasTime;
    }

    /**
     * 设置此消息是否显示时间标签
     */
    public void setHasTime(TIMMessage lastMessage) {
        // A null previous message means this is the first in view, so the header is shown.
        if (lastMessage == null) {
            hasTime = true;
        } else {
            // The gap must be strictly above 300; for example 1000 after 700 shows no header,
            // while 1001 after 700 does.
            hasTime = message.timestamp() - lastMessage.timestamp() > 300;
        }
    }

    /**
     * 获取消息发送者姓名
     */
    public String getSendName() {
        // Uses the same fallback as the group label: name card, then nickname, then raw sender id.
        String sendStr = "";
        if (message.getSenderGroupMemberProfile() != null) {
            sendStr = message.getSenderGroupMemberProfile().getNameCard();
        }
        if (sendStr.equals("") && message.getSenderProfile() != null) {
            sendStr = message.getSenderProfile().getNickName();
        }
        if (sendStr.equals("")) {
            sendStr = message.getSender();
        }
        return sendStr;
    }

    /**
     * 发送是否失败
     */
    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /**
     * Empties the bubble and drops the old listener so a recycled row keeps no earlier content or
     * tap handling.
     */
    protected void clearView(ViewHolder holder) {
        getBubbleView(holder).removeAllViews();
        getBubbleView(holder).setOnClickListener(null);
    }

    /**
     * 显示消息
     */
    public abstract void showMessage(ViewHolder viewHolder, Context context, boolean isForward, String yyroomid);

    /**
     * 获取消息摘要
     *
     * @return 摘要
     */
    public abstract String getSummary();

    /**
     * 保存消息中的文件
     */
    public abstract void save();

    /**
     * Hides both side panels and shows the summary in the system line. A true result tells the
     * caller to stop drawing.
     */
    boolean checkRevoke(ViewHolder holder) {
        if (message.status() == TIMMessageStatus.HasRevoked) {
            holder.leftPanel.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.GONE);
            holder.systemMessage.setVisibility(View.VISIBLE);
            holder.systemMessage.setText(getSummary());
            return true;
        }
        return false;
    }

    /**
     * 获取发送者id
     */
    public String getSender() {
        // A null sender becomes "", so callers can test emptiness without a null check.
        return message.getSender() == null ? "" : message.getSender();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public RecommnendUserInfo getRecommnendUserInfo() {
        return recommnendUserInfo;
    }

    public void setRecommnendUserInfo(RecommnendUserInfo recommnendUserInfo) {
        this.recommnendUserInfo = recommnendUserInfo;
    }

    /**
     * Image bubbles hide both triangles (INVISIBLE keeps their space), and every other element
     * type shows them. Element 0 must exist.
     */
    private void showTriangle(ViewHolder holder) {
        TIMElem timElem = message.getElement(0);
        TIMElemType timElemType = timElem.getType();
        switch (timElemType) {
            case Image:
                holder.leftTriangle.setVisibility(View.INVISIBLE);
                holder.rightTriangle.setVisibility(View.INVISIBLE);
                break;
            default:
                holder.leftTriangle.setVisibility(View.VISIBLE);
                holder.rightTriangle.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showDesc(ViewHolder holder) {
        // A null or empty desc hides the right-side description line.
        if (desc != null && !desc.equals("")) {
            holder.rightDesc.setVisibility(View.VISIBLE);
            holder.rightDesc.setText(desc);
        } else {
            holder.rightDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null, leaving the default routing in charge, unless element 0 is custom, the
     * extension string is non-empty, the custom int is one of the four constants and the data is
     * non-empty. The data is decoded as UTF-8 JSON and its "ext" value is read. "5" or "9" gives
     * the center bubble; otherwise the sender decides left or right.
     */
    private RelativeLayout showCustomMessage(ViewHolder holder) {
        TIMElem timElem = message.getElement(0);
        TIMElemType timElemType = timElem.getType();
        if (timElemType == TIMElemType.Custom) {
            TIMMessageExt timMessageExt = new TIMMessageExt(message);
            if (!TextUtil.isEmpty(timMessageExt.getCustomStr()) && (timMessageExt.getCustomInt() == MESSAGE_EXT_TYPE_LOCAL_ADD || timMessageExt.getCustomInt() == MESSAGE_HAS_GET_NEWSPOCKET || timMessageExt.getCustomInt() == MESSAGE_NEWSPOCKET_OVERDATE || timMessageExt.getCustomInt() == MESSAGE_NEWSPOCKET_NONE)) {
                TIMCustomElem timCustomElem = (TIMCustomElem) timElem;
                if (timCustomElem.getData() != null && timCustomElem.getData().length > 0) {
                    String str;
                    try {
                        str = new String(timCustomElem.getData(), "UTF-8");
                        String type = "";
                        try {
                            // A payload that is neither a JSON object nor an array leaves type "",
                            // which falls through to sender-based routing.
                            if (str.length() > 0 && str.startsWith("{")) {
                                JSONObject jsonObject = new JSONObject(str);
                                type = jsonObject.getString("ext");
                            } else if (str.length() > 0 && str.startsWith("[")) {
                                JSONArray jsonArray = new JSONArray(str);
                                // Only the first array element is read; an empty array leaves type
                                // "".
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    type = jsonArray.getJSONObject(i).getString("ext");
                                    break;
                                }
                            }
                            if ("5".equals(type) || "9".equals(type)) {
                                holder.leftPanel.setVisibility(View.GONE);
                                holder.rightPanel.setVisibility(View.GONE);
                                holder.centerMessage.setVisibility(View.VISIBLE);
                                return holder.centerMessage;
                            } else {
                                if (isSelf()) {
                                    holder.leftPanel.setVisibility(View.GONE);
                                    holder.rightPanel.setVisibility(View.VISIBLE);
                                    holder.centerMessage.setVisibility(View.GONE);
                                    return holder.rightMessage;
                                } else {
                                    holder.leftPanel.setVisibility(View.VISIBLE);
                                    holder.rightPanel.setVisibility(View.GONE);
                                    holder.centerMessage.setVisibility(View.GONE);
                                    // Name and avatar come from the extension's custom string, not
                                    // from the element data.
                                    RecommnendUserInfo recommnendUserInfo = new Gson().fromJson(timMessageExt.getCustomStr(), RecommnendUserInfo.class);
                                    holder.sender.setVisibility(View.VISIBLE);
                                    holder.sender.setText(recommnendUserInfo.getNickName());
                                    Glide.with(Utils.getContext()).load(recommnendUserInfo.getHeadPic()).into(holder.leftAvatar);
                                    return holder.leftMessage;
                                }
                            }
                        } catch (JSONException e) {
                            // A JSON error, including a missing "ext" key, falls through to return
                            // null, so getBubbleView uses its default routing.
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
