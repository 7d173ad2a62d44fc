/*
 * Binds one followed book into a row inflated from item_my_focus_book, showing cover, title and
 * author. Taps on the state button go to the FocusBookClickListener as an unfollow request with
 * the adapter position.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;

public class FocusBookViewHolder extends BaseViewHolder<FocusBookResponse.FocusListEntity> {
    private ImageView coverImage;
    private TextView bookNameText;
    private TextView writerText;
    private LinearLayout stateLayout;
    private TextView stateText;
    private ImageView stateImage;

    /**
     * Set once in the constructor and used by every later bind of this holder.
     */
    FocusBookClickListener clickListener;

    public FocusBookViewHolder(ViewGroup parent, FocusBookClickListener listener) {
        super(parent, R.layout.item_my_focus_book);
        this.clickListener = listener;
        coverImage = $(R.id.img_icon);
        bookNameText = $(R.id.t_book_name);
        writerText = $(R.id.t_writer);
        stateLayout = $(R.id.ll_state);
        stateText = $(R.id.t_state);
        stateImage = $(R.id.img_state);
    }

    @Override
    public void setData(FocusBookResponse.FocusListEntity focusListEntity) {
        // Each field is applied only when non-empty; an empty cover, title or author leaves the
        // view showing what the recycled holder held before.
        if (!TextUtils.isEmpty(focusListEntity.coverImg)) {
            GlideImageLoader.display(focusListEntity.coverImg, coverImage);
        }
        if (!TextUtils.isEmpty(focusListEntity.bookName)) {
            bookNameText.setText(focusListEntity.bookName);
        }
        if (!TextUtils.isEmpty(focusListEntity.author)) {
            writerText.setText(focusListEntity.author);
        }
        // There is no null check here, so the listener passed to the constructor must be non-null
        // by the time the button is tapped.
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.cancelFocusClick(getAdapterPosition());
            }
        });
    }

    public interface FocusBookClickListener {
        void cancelFocusClick(int position);
    }
}
