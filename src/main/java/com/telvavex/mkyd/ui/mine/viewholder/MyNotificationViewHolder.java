/*
 * Binds one row of a notification list in one of two modes, picked by the notificationType string
 * given at construction: "my_notification" or "focus_notification". setData loads the avatar and
 * relative time, builds the title, then calls bindFocusState to show or hide the follow button,
 * and finally shows or hides the content line. In the first mode the title is the nickname plus a
 * phrase from getNotificationText. In the second mode it comes from inline book templates or from
 * getActionText. Taps on the avatar, book names and follow button go to the NotificationItemClick
 * listener, which may be null, together with the adapter position read at click time and the bound
 * entity.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyNotificationResponse;

public class MyNotificationViewHolder extends BaseViewHolder<MyNotificationResponse.ListEntity> {


    CircleImageView headImage;
    TextView titleView;
    TextView contentView;
    TextView timeView;
    TextView focusStateView;

    NotificationItemClick listener;
    /**
     * Compared with equals in setData and bindFocusState, so it must not be null; any value other
     * than the two known strings leaves the title text unchanged.
     */
    String notificationType;


    /**
     * Inflates item_my_notification and looks up each child view once; every later setData call
     * reuses these references.
     */
    public MyNotificationViewHolder(ViewGroup parent, String notificationType, NotificationItemClick listener) {
        super(parent, R.layout.item_my_notification);
        this.listener = listener;
        this.notificationType = notificationType;

        headImage = $(R.id.img_head);
        titleView = $(R.id.t_title);
        contentView = $(R.id.t_content);
        timeView = $(R.id.t_time);
        focusStateView = $(R.id.t_focus_state);
    }

    @Override
    public void setData(MyNotificationResponse.ListEntity entity) {

        // With no avatar URL, the pending Glide request is cleared and the drawable removed, so a
        // recycled row neither keeps the previous user's picture nor receives it from a late load.
        if (!TextUtils.isEmpty(entity.endUserHeadPic)) {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.iv_visitor_men);
            GlideImageLoader.display(entity.endUserHeadPic, headImage);
        } else {
            Glide.with(getContext()).clear(headImage);
            headImage.setImageDrawable(null);
        }
        // A new listener replaces the old one on every bind, so the click reports this row's
        // entity; the position is taken when the tap happens, not when the row is bound.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.headClick(getAdapterPosition(), entity);
                }
            }
        });
        if (!TextUtils.isEmpty(entity.date)) {
            timeView.setText(TimeUtils.getFriendlyTimeSpanByNow(entity.date, TimeUtils.format4));
        }
        if (notificationType.equals("my_notification")) {
            // endUserNickName must be non-null here because its length sets the span end below;
            // the phrase is empty for status and type pairs that getNotificationText does not
            // know, leaving just the nickname.
            SpannableString spannableString = new SpannableString(entity.endUserNickName + getNotificationText(entity.status, entity.type, entity.num, entity.bookname));
            // Only colours the nickname in the main tone without an underline; its onClick does
            // nothing.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getContext().getResources().getColor(R.color.color_main_tone));
                    ds.setUnderlineText(false);
                }
            };
            // The span covers exactly the nickname; for "Ann" that is characters 0 to 3.
            spannableString.setSpan(clickableSpan, 0, entity.endUserNickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableString);
        } else if (notificationType.equals("focus_notification")) {
            // Type "7" is checked before status, so such rows always get the "看了新书" template
            // whatever their status.
            if ("7".equals(entity.type)) {
                String desc = entity.endUserNickName + "看了新书《" + entity.bookname + "》";
                SpannableString spannableString = new SpannableString(desc);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.bookClick(getAdapterPosition(), entity);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getContext().getResources().getColor(R.color.color_main_tone));
                        ds.setUnderlineText(false);
                    }
                };
                // Skipping the nickname plus the four characters "看了新书" starts the span at "《".
                // For nickname "Ann" and book "AB", desc is "Ann看了新书《AB》" (11 chars) and the span
                // [7, 11) covers "《AB》".
                spannableString.setSpan(clickableSpan, entity.endUserNickName.length() + 4, desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(spannableString);
                // Without LinkMovementMethod a ClickableSpan shows its colour but never receives
                // taps.
                titleView.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (entity.status.equals("6")) {
                String desc = entity.endUserNickName + "给《" + entity.bookname + "》投了" + entity.num + "票";
                SpannableString spannableString = new SpannableString(desc);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.bookClick(getAdapterPosition(), entity);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getContext().getResources().getColor(R.color.color_main_tone));
                        ds.setUnderlineText(false);
                    }
                };
                // Start is nickname + 1, which skips "给"; end is nickname + book + 3. For "Ann"
                // and "AB", desc is "Ann给《AB》投了…", and the span [4, 8) covers "《AB》".
                spannableString.setSpan(clickableSpan, entity.endUserNickName.length() + 1, entity.endUserNickName.length() + entity.bookname.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(spannableString);
                titleView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // A plain string with no span, so nothing in this title is clickable.
                titleView.setText(String.format("%s%s", entity.endUserNickName, getActionText(entity)));

            }
        }

        bindFocusState(entity);

        // GONE rather than INVISIBLE, so an empty content line takes no space in the row.
        if (!TextUtils.isEmpty(entity.content)) {
            contentView.setText(entity.content);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }


    }

    /**
     * A "followed you" entry (status "1") of the user's own list offers follow back, or unfollow
     * when userFocusStatus says the user already follows them ("0" means not followed).
     */
    private void bindFocusState(final MyNotificationResponse.ListEntity entity) {
        // Every other row hides the button, including all focus_notification rows, so a recycled
        // row never keeps a stale follow button.
        if (!notificationType.equals("my_notification") || !"1".equals(entity.status)) {
            focusStateView.setVisibility(View.GONE);
            return;
        }
        focusStateView.setVisibility(View.VISIBLE);
        // Null or empty counts as not followed, and so does "0"; any other value, such as "1",
        // counts as followed.
        final boolean followed = !TextUtils.isEmpty(entity.userFocusStatus) && !"0".equals(entity.userFocusStatus);
        focusStateView.setText(followed ? "已关注" : "+关注");
        focusStateView.setSelected(followed);
        // followed is captured when the row is bound, and the click only forwards remove or add to
        // the listener; the label changes only when setData runs again.
        focusStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (followed) {
                    listener.focusRemoveClick(getAdapterPosition(), entity);
                } else {
                    listener.focusAddClick(getAdapterPosition(), entity);
                }
            }
        });
    }

    /**
     * Builds the verb phrase for focus_notification titles from status and then type; status must
     * be non-null, because a switch on a null String throws. A pair with no case returns "", so
     * the title is just the nickname. Example: status "2" with type "3" gives "点赞了" +
     * startUserNickName + "评论".
     */
    private String getActionText(MyNotificationResponse.ListEntity entity) {
        String action = "";
        switch (entity.status) {
            case "1":
                action = "关注了" + entity.startUserNickName;
                break;
            case "2":
                switch (entity.type) {
                    case "1":
                        action = "点赞了" + entity.startUserNickName + "动态";
                        break;
                    case "2":
                        action = "点赞了" + entity.startUserNickName + "对话";
                        break;
                    case "3":
                        action = "点赞了" + entity.startUserNickName + "评论";
                        break;
                }
                break;
            case "3":
                switch (entity.type) {
                    case "1":
                        action = "评论了" + entity.startUserNickName + "动态";
                        break;
                    case "2":
                        action = "评论了" + entity.startUserNickName + "对话";
                        break;
                    case "3":
                        action = "评论了" + entity.startUserNickName + "评论";
                        break;
                }
                break;
            case "4":
                switch (entity.type) {
                    case "1":
                        action = "回复了" + entity.startUserNickName + "动态";
                        break;
                    case "2":
                        action = "回复了" + entity.startUserNickName + "对话";
                        break;
                    case "3":
                        action = "回复了" + entity.startUserNickName + "评论";
                        break;
                }
                break;
            case "5":
                switch (entity.type) {
                    case "1":
                        action = "发表了新的动态";
                        break;
                    case "2":
                        action = "发表了新的对话";
                        break;
                    case "3":
                        action = "发表了新的评论";
                        break;
                    case "5":
                        action = "发表了新的拼同桌";
                        break;
                    case "6":
                        action = "发表了新的找读友";
                        break;
                    case "7":
                        action = "看了新书";
                        break;
                }
                break;

            // Example: startUserNickName "Bo" and num "2" give "打赏Bo2杯摩卡".
            case "7":
                action = "打赏" + entity.startUserNickName + entity.num + "杯摩卡";
                break;
        }
        return action;
    }

    /**
     * Gives the phrase that follows the actor's nickname in my_notification titles; status must be
     * non-null. Statuses "6" and "7" ignore type and embed num, so status "6" with num "3" and
     * bookname "AB" gives "给你的《AB》作品投了3票". Unknown combinations return "".
     */
    private String getNotificationText(String status, String type, String num, String bookname) {
        String notificationContent = "";
        switch (status) {
            case "1":
                notificationContent = "关注了你";
                break;
            case "2":
                switch (type) {
                    case "1":
                        notificationContent = "赞了你的动态";
                        break;
                    case "2":
                        notificationContent = "赞了你的对话";
                        break;
                    case "3":
                        notificationContent = "赞了你的评论";
                        break;
                    case "6":
                        notificationContent = "赞的你的读友";
                        break;
                }
                break;
            case "3":
                switch (type) {
                    case "1":
                        notificationContent = "评论了你的动态";
                        break;
                    case "2":
                        notificationContent = "评论了你的对话";
                        break;
                    case "3":
                        notificationContent = "评论了你的评论";
                        break;
                }
                break;
            case "4":
                switch (type) {
                    case "1":
                        notificationContent = "回复了你的动态";
                        break;
                    case "2":
                        notificationContent = "回复了你的对话";
                        break;
                    case "3":
                        notificationContent = "回复了你的评论";
                        break;
                }
                break;
            case "6":
                notificationContent = "给你的《" + bookname + "》作品投了" + num + "票";
                break;
            case "7":
                notificationContent = "给你赠送了" + num + "杯摩卡咖啡";
                break;
        }
        return notificationContent;
    }

    /**
     * Implemented by the hosting list; each callback receives the position at tap time and the
     * entity bound to that row.
     */
    public interface NotificationItemClick {
        void headClick(int adapterPosition, MyNotificationResponse.ListEntity entity);

        void bookClick(int adapterPosition, MyNotificationResponse.ListEntity entity);

        void focusAddClick(int adapterPosition, MyNotificationResponse.ListEntity entity);

        void focusRemoveClick(int adapterPosition, MyNotificationResponse.ListEntity entity);
    }
}
