/*
 * Lists downloaded chapters by name and shows each row's checkbox only while its entry is flagged
 * as expanded. Row taps and delete-icon taps go to an OnItemViewClickListener with the holder's
 * current position. After reporting, each tap clears the entry's expand flag.
 */
package com.telvavex.mkyd.adapter.desk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;
import com.telvavex.mkyd.ui.desk.model.beam.DownloadedChapterEntry;

import java.util.List;

/**
 * 章节下载详情
 */
public class DownloadDetailAdapter extends SuperAdapter {
    private List<DownloadedChapterEntry> chapters;
    private OnItemViewClickListener itemViewClickListener;
    private final LayoutInflater inflater;

    public DownloadDetailAdapter(Context context,  List<DownloadedChapterEntry> chapters) {
        this.chapters = chapters;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public @NonNull SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so the item root gets no layout params from
        // its layout file.
        View view = inflater.inflate(R.layout.adapter_download_detail, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        final DownloadedChapterEntry entry = chapters.get(position);
        // Both branches set visibility because holders are reused, and skipping one would show
        // another entry's state.
        if (entry.isExpand()) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        viewHolder.chapterNameText.setText(entry.getChapterName());
        // Both tap handlers exist only if a listener was set before this bind.
        if (itemViewClickListener != null) {
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called before the expand flag is cleared. Nothing here
                    // rebinds, so the checkbox stays visible until the list is refreshed.
                    itemViewClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                    entry.setExpand(false);
                }
            });
            viewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as the row tap: the delete goes out with the current position,
                    // then the entry's expand flag is cleared.
                    itemViewClickListener.delete(viewHolder.getAdapterPosition());
                    entry.setExpand(false);
                }
            });
        }
    }

    public void setItemViewClickListener(OnItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    public static class ViewHolder extends SuperViewHolder {
        private ImageView bookCoverImage;
        private CheckBox checkBox;
        private TextView chapterNameText;
        private ImageView deleteImage;
        private RelativeLayout rootLayout;

        public ViewHolder(View view) {
            super(view);
            bookCoverImage = (ImageView) view.findViewById(R.id.iv_book);
            checkBox = (CheckBox) view.findViewById(R.id.iv_check);
            chapterNameText = (TextView) view.findViewById(R.id.tv_chapter_name);
            deleteImage = (ImageView) view.findViewById(R.id.iv_download_delete);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
        }
    }

    /**
     * postion is the holder's adapter position read at the moment of the tap.
     */
    public interface OnItemViewClickListener {
        void onItemClick(View view, int postion);
        void delete(int postion);
    }
}
