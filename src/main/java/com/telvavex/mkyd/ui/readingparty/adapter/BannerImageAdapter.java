/*
 * Shows the picked banner pictures, followed by one extra add cell while their count is below the
 * limit. The list belongs to the caller, who changes it and notifies the adapter. The adapter only
 * reports taps through the listener as a type and an adapter position, so adding and removing
 * pictures happens in the caller.
 */
package com.telvavex.mkyd.ui.readingparty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvavex.mkyd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner pictures of a new reading party, followed by an "add" cell while fewer than
 * selectMax are picked. Taps go to the listener: type 0 adds, type 1 deletes the picture at the
 * position.
 */
public class BannerImageAdapter extends RecyclerView.Adapter<BannerImageAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final onAddPicClickListener addPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default limit of 3 pictures; once 3 are picked, the add cell is gone.
     */
    private int selectMax = 3;

    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    public BannerImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list; the caller notifies after changing it.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    /**
     * The add cell sits just past the last picture. When the list is full, getItemCount stops at
     * list.size(), so no bound position ever matches.
     */
    private boolean isAddPosition(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // With selectMax 3, lists of 0, 1 or 2 pictures give 1, 2 or 3 rows including the add
        // cell, and 3 pictures give 3 rows. A list longer than the limit is shown whole.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (isAddPosition(position)) {
            holder.image.setImageResource(R.drawable.icon_publish_add);
            // INVISIBLE rather than GONE, so the delete control keeps its layout space in the add
            // cell.
            holder.delLayout.setVisibility(View.INVISIBLE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the cell was bound, so
                    // it is current even after rows have moved.
                    addPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
        } else {
            LocalMedia media = list.get(position);
            // Uses the compressed file when the picture was compressed, and the original path
            // otherwise.
            GlideImageLoader.display(media.isCompressed() ? media.getCompressPath() : media.getPath(), holder.image);
            // Holders are recycled, so a holder that once showed the add cell must drop that click
            // listener when it shows a picture.
            holder.image.setOnClickListener(null);
            holder.delLayout.setVisibility(View.VISIBLE);
            holder.delLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    // A holder that is no longer bound reports NO_POSITION, and such a tap is
                    // dropped instead of being passed on as an index.
                    if (index != RecyclerView.NO_POSITION) {
                        addPicClickListener.onAddPicClick(1, index);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View delLayout;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            delLayout = view.findViewById(R.id.ll_del);
        }
    }
}
