/*
 * Shows picked LocalMedia items as square thumbnails in a RecyclerView. While fewer than
 * maxSelectNum items are held, one extra add cell is appended after the last item. Taps on the add
 * cell and on an item's delete area both go to the single onAddPicClickListener, told apart by a
 * type code of 0 or 1. Taps on a thumbnail go to the optional OnItemClickListener. The caller owns
 * the list and edits it in response to those callbacks. setList only swaps the reference, so the
 * caller must trigger the RecyclerView refresh itself.
 */
package com.dravitro.mochareader.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.mochareader.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View type codes: TYPE_CAMERA marks the trailing add cell and TYPE_PICTURE marks a media
     * item.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list so getItemCount works before setList is called. With no items and a
     * positive maximum, the grid shows just the add cell.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Changing this through setSelectMax decides whether the add cell is counted at all.
     */
    private int maxSelectNum = 9;
    private Context context;
    private onAddPicClickListener addPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /**
     * Keeps the caller's list object itself, so the caller's later additions and removals are seen
     * on the next bind.
     */
    public void setList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public List<LocalMedia> getList() {
        return mediaList;
    }

    @Override
    public int getItemCount() {
        // For example, with a maximum of 9 and 4 items the count is 5: positions 0 to 3 are
        // pictures and 4 is the add cell. With 9 items the count is 9 and there is no add cell.
        if (mediaList.size() < maxSelectNum) {
            return mediaList.size() + 1;
        } else {
            return mediaList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public GridImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The add cell sits just past the last item. When the list is full, no valid position equals
     * its size, so the add cell never appears.
     */
    private boolean isAddPosition(int postion) {
        return postion == mediaList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Cell side: the screen width minus 56dp of fixed horizontal space, split into three
        // columns. For example, a 1080px screen at density 3 gives (1080 - 168) / 3 = 304px. The
        // size is set on every bind, so recycled holders get it too.
        int w = ( ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48+8)) / 3;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, w);
        holder.imageLayout.setLayoutParams(lp);

        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.image.setImageResource(R.drawable.icon_publish_add);
            holder.image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Type 0 means add. The position is read at click time rather than captured at
                    // bind time.
                    addPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
            // Recycled holders keep the visibility from their last use, so each branch sets it
            // explicitly. INVISIBLE hides the delete area but keeps its space in the layout.
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    // 这里有时会返回-1,直接使用会造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        // Type 1 asks the listener to delete the item at this current adapter
                        // position.
                        addPicClickListener.onAddPicClick(1, index);
                    }
                }
            });
            LocalMedia media = mediaList.get(position);
            int mimeType = media.getMimeType();
            String path = "";
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            if (media.isCompressed()) {
                // Logs the compressed file's size in whole kilobytes using integer division. For
                // example, 1,500 bytes is logged as "1k".
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            Log.i("原图地址::", media.getPath());

            // This category is only used to decide whether the duration label shows.
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // The label is shown only for videos; the audio branch below turns it back on for
            // audio.
            holder.durationText.setVisibility(pictureType == PictureConfig.TYPE_VIDEO
                    ? View.VISIBLE : View.GONE);
            // Audio gets the audio icon and every other type gets the video icon, even when the
            // label stays hidden.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationText.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            }
            // The duration text is set for every item, whether or not the label is visible.
            holder.durationText.setText(DateUtils.timeParse(duration));
            if (mimeType == PictureMimeType.ofAudio()) {
                // Audio shows a fixed placeholder instead of loading the chosen path.
                holder.image.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.read_f8f9f9)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // Images and videos load from the path chosen above, through the rounded-corner
                // loader.
                GlideImageLoader.loadRoundDefaultCornorImage(path,holder.image);
            }
            // The item click listener is attached only if one is set when the holder is bound. A
            // listener set later reaches only rows bound after that.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);

                    }
                });

            }
        }
    }

    /**
     * Holds the gv_filter_image views: fiv is the thumbnail, ll_del the delete area, tv_duration
     * the duration label, and rl_image the container that gets the square size.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout deleteLayout;
        TextView durationText;
        RelativeLayout imageLayout;
        public ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.fiv);
            deleteLayout = (LinearLayout) view.findViewById(R.id.ll_del);
            durationText = (TextView) view.findViewById(R.id.tv_duration);
            imageLayout = (RelativeLayout) view.findViewById(R.id.rl_image);
        }
    }

    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;

    }
}
