/*
 * Binds one notification row with a title, a relative time and an expandable message body. The
 * body's behaviour depends on appScheme. With a scheme, a tap on the body, its text or its "  查看
 * >" label calls ItemClick.notificationClick. Without one, the "  展开" label expands and collapses
 * the body, and the state is stored in entity.isExpand so a recycled row shows it again when
 * rebound.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.widget.MyExpandTextView;
import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.NotificationResponse;

public class NotificationViewHolder extends BaseViewHolder<NotificationResponse.ListEntity> {

    TextView titleView;
    MyExpandTextView contentView;
    TextView timeView;
    ItemClick listener;

    /**
     * Inflates item_notification once and keeps the three child views for reuse by setData.
     */
    public NotificationViewHolder(ViewGroup parent, ItemClick listener) {
        super(parent, R.layout.item_notification);
        this.listener = listener;
        titleView = $(R.id.t_title);
        timeView = $(R.id.t_time);
        contentView = $(R.id.t_readmore);

    }

    @Override
    public void setData(NotificationResponse.ListEntity entity) {
        // When messageContent is empty the content view is hidden and its click listener cleared.
        if (!TextUtils.isEmpty(entity.messageContent)) {
            contentView.setVisibility(View.VISIBLE);
            // A non-empty scheme makes the whole body a link; otherwise the listener is set to
            // null below, so a recycled row does not keep the previous entity's click.
            if (!TextUtils.isEmpty(entity.appScheme)) {
                contentView.setExpandText("  查看 >");
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.notificationClick(getAdapterPosition(), entity);
                        }
                    }
                });
            } else {
                contentView.setExpandText("  展开");
                contentView.setOnClickListener(null);
            }

            contentView.setText(entity.messageContent, entity.isExpand, new MyExpandTextView.Callback() {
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
                public void onExpandClick(boolean isExpanded) {
                    if (!TextUtils.isEmpty(entity.appScheme)) {
                        if (listener != null) {
                            listener.notificationClick(getAdapterPosition(), entity);
                        }
                    } else {
                        // The flag is written to the entity before the view changes, so expansion
                        // survives scrolling the row away and back.
                        entity.isExpand = true;
                        contentView.setChanged(true);
                    }
                }

                @Override
                public void onCollapseClick() {
                    // With a scheme the body never collapses, so only scheme-less rows reset both
                    // the view and the stored flag.
                    if (TextUtils.isEmpty(entity.appScheme)) {
                        contentView.setChanged(false);
                        entity.isExpand = false;
                    }
                }

                @Override
                public void onTextClick() {
                    if (!TextUtils.isEmpty(entity.appScheme)) {
                        if (listener != null) {
                            listener.notificationClick(getAdapterPosition(), entity);
                        }
                    }
                }
            });
            // Applies the stored expansion state again after the text and callback are set.
            contentView.setChanged(entity.isExpand);
        } else {
            contentView.setOnClickListener(null);
            contentView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.messageTitle)) {
            titleView.setText(entity.messageTitle);
        } else {
            // Cleared explicitly so a reused row never shows the previous title.
            titleView.setText("");
        }

        // Unlike the body and title, the time is formatted without an emptiness check, using
        // TimeUtils.format4 to express it relative to now.
        timeView.setText(TimeUtils.getFriendlyTimeSpanByNow(entity.messageTime, TimeUtils.format4));
    }

    public interface ItemClick {

        void notificationClick(int position, NotificationResponse.ListEntity entity);
    }
}
