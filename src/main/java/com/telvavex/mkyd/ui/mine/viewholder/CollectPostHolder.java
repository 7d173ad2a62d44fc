/*
 * Binds one collected post to a row and reports taps back by position through
 * OnCollectPostListener, which the owner supplies when it creates the holder. setData fills the
 * texts and the star's selected state, then installs both click handlers. The listener alone
 * decides what a tap does.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.CollectListResponse;

/**
 * One collected reading-party post: its title and text, and a star that shows whether it is still
 * collected. A tap on the row opens the post, a tap on the star toggles the collection.
 */
public class CollectPostHolder extends BaseViewHolder<CollectListResponse.ListEntity> {
    private TextView titleText;
    private TextView contentText;
    private ImageView collectImage;
    private OnCollectPostListener listener;

    public CollectPostHolder(ViewGroup parent, OnCollectPostListener listener) {
        super(parent, R.layout.item_collect_post);
        this.listener = listener;
        titleText = $(R.id.t_title);
        contentText = $(R.id.t_content);
        collectImage = $(R.id.img_collect);
    }

    @Override
    public void setData(CollectListResponse.ListEntity entity) {
        titleText.setText(entity.title);
        contentText.setText(entity.content);
        // The selected state comes from the entity, so after a toggle the row must be rebound for
        // the star to change.
        collectImage.setSelected(entity.isCollection());
        // Handlers are set on every bind, replacing the ones left from the item this recycled row
        // showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, not at bind time, so it follows rows moved
                    // since binding. It can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed.
                    listener.itemClick(getAdapterPosition());
                }
            }
        });
        collectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPraiseClick(getAdapterPosition());
                }
            }
        });
    }

    /**
     * Both calls pass only the adapter position, so the listener must look the item up itself.
     */
    public interface OnCollectPostListener {
        void itemClick(int position);

        void onPraiseClick(int position);
    }
}
