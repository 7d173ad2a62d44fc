/*
 * Binds an author's other works into a row of cards, each showing a cover loaded through
 * GlideImageLoader and the book name. Taps on a card go to an optional OnItemClickListener.
 */
package com.telvavex.mkyd.adapter.desk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SizeUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;
import com.telvavex.mkyd.callback.OnItemClickListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;

/**
 * 其他作品
 */
public class AuthorOtherAdapter extends SuperAdapter {
    private Context context;
    private List<QueryBookDetailResponse.AuthorWorksEntity> works;
    private final LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AuthorOtherAdapter(Context context, List<QueryBookDetailResponse.AuthorWorksEntity> works) {
        this.context = context;
        this.works = works;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public @NonNull SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so the item root gets no layout params from
        // its layout file here.
        View view = inflater.inflate(R.layout.adapter_author_other, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return works == null ? 0 : works.size();
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        //设置margin
        QueryBookDetailResponse.AuthorWorksEntity data = works.get(position);
        // 10 dp is converted to pixels. The first card gets it on both left and right, later cards
        // only on the right, so every gap between cards is one padding wide.
        int padding = SizeUtils.dp2px(10);
        // A fresh wrap-content params object is built on each bind, replacing whatever a recycled
        // view carried.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            layoutParams.setMargins(padding,0,padding,0);
        } else {
            layoutParams.setMargins(0,0,padding,0);
        }
        viewHolder.rootLayout.setLayoutParams(layoutParams);
        GlideImageLoader.display(data.getCoverimg(), viewHolder.coverImage);
        viewHolder.titleText.setText(data.getBookName());
        // The tap handler is attached only if a listener was set before this bind.
        if (itemClickListener != null) {
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows the holder if items have
                    // shifted since binding.
                    itemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            });
        }
    }

    public static class ViewHolder extends SuperViewHolder {
        private RelativeLayout rootLayout;
        private ImageView coverImage;
        private TextView titleText;

        public ViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_book_name);
            coverImage = (ImageView) view.findViewById(R.id.iv_covering);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_read);
        }
    }
}
