package com.telvavex.mkyd.adapter.desk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * 正在下载: each row has a delete button and a pause/resume toggle.
 */
public class DownloadingAdapter extends SuperAdapter {

    private final LayoutInflater inflater;
    private List<BaseResponse> items;
    private OnItemViewClickListener itemViewClickListener;
    private final Set<BaseResponse> downloadingItems =
            Collections.newSetFromMap(new IdentityHashMap<BaseResponse, Boolean>());

    public DownloadingAdapter(Context context, List<BaseResponse> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setItemViewClickListener(OnItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_downloading, parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        final BaseResponse item = items.get(position);
        boolean isDownloading = downloadingItems.contains(item);
        viewHolder.statusView.setSelected(isDownloading);
        viewHolder.statusText.setText(isDownloading ? "下载中" : "已暂停");
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemViewClickListener != null) {
                    itemViewClickListener.delete(viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle flips between downloading (selected) and paused; the listener hears
                // the new state.
                boolean downloading = !v.isSelected();
                v.setSelected(downloading);
                if (downloading) {
                    downloadingItems.add(item);
                } else {
                    downloadingItems.remove(item);
                }
                viewHolder.statusText.setText(downloading ? "下载中" : "已暂停");
                if (itemViewClickListener != null) {
                    itemViewClickListener.downloadStatus(downloading, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    public static class ViewHolder extends SuperViewHolder {
        private ImageView deleteView;
        private ImageView statusView;
        private TextView statusText;

        public ViewHolder(View view) {
            super(view);
            deleteView = view.findViewById(R.id.iv_delete);
            statusView = view.findViewById(R.id.iv_download_status);
            statusText = view.findViewById(R.id.tv_download_status);
        }
    }

    public interface OnItemViewClickListener {
        void delete(int position);

        void downloadStatus(boolean isDownloading, int position);
    }
}
