/*
 * Shows picked local media as a grid of square cells, with an optional trailing add cell until the
 * list holds selectMax items. getItemCount reserves one extra row for that cell, and isAddPosition
 * marks it as TYPE_CAMERA through getItemViewType. onBindViewHolder fills both kinds of cell from
 * one layout by turning the add text, delete area and duration label on or off. Add and delete
 * taps both go to the single onAddPicClickListener with a type code and the holder's adapter
 * position, while taps on a media cell go to the optional OnItemClickListener. setList only swaps
 * the list reference and calls no notify method, so the caller must refresh the adapter itself.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.telvavex.mkyd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater inflater;
    /**
     * setList stores this list object and getList hands out the same one, so the next bind reads
     * whatever changes the caller has made to it.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Cap on media cells: once the list size reaches it, the add cell is dropped; with the default
     * 9, eight items give nine rows and nine items also give nine.
     */
    private int selectMax = 9;
    protected GridImageAdapter.OnItemClickListener mItemClickListener;
    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener addPicClickListener;
    private Context context;
    /**
     * Only setSelectItemStyle changes this, and only to true; it decides whether the add cell
     * shows its extra text layout.
     */
    private boolean selectItemStyle = false;//给添加照片加背景字
    private boolean showAddItem = true;
    /**
     * When true, every bind forces the image layout to a square a third of the usable screen
     * width; setSetAddImgParams(false) keeps the layout's own size.
     */
    private boolean addImgParams = true;//动态设置图片都固定大小


    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        showAddItem = true;
        this.addPicClickListener = addPicClickListener;
    }

    /**
     * With showAddItem false, no add cell is ever counted or bound, so the grid is exactly the
     * media list.
     */
    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener, boolean showAddItem) {
        this.context = context;
        this.showAddItem = showAddItem;
        inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectItemStyle() {
        this.selectItemStyle = true;
    }

    public void setSetAddImgParams(boolean isSet) {
        addImgParams = isSet;
    }

    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);//type==0为添加图片，type==1为删除图片
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.mediaList = list;
    }

    public List<LocalMedia> getList() {
        return mediaList;
    }

    @Override
    public int getItemCount() {
        // Example: selectMax 9, three items and showAddItem true give 4 rows, the fourth being the
        // add cell; with showAddItem false, or with nine items, the count is just the list size.
        return mediaList.size() < selectMax && showAddItem ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    private boolean isAddPosition(int position) {
        // The add cell is the row just past the last media item; when the list is full
        // getItemCount adds no such row, so this position is never bound.
        return position == mediaList.size() ? showAddItem : false;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (addImgParams) {//动态设置图片都固定大小
            // Integer arithmetic: on a 1080 px wide screen where 60dp is 180 px, each cell is
            // (1080 - 180) / 3 = 300 px square, and these params replace any earlier ones on the
            // layout.
            int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60)) / 3;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
            holder.imageLayout.setLayoutParams(layoutParams);
        }

        // In the add cell, the image and the text layout both report type 0, and the delete area
        // is INVISIBLE rather than GONE so it still takes up its space.
        if (getItemViewType(position) == TYPE_CAMERA) {
            if (selectItemStyle) {
                holder.addTextLayout.setVisibility(View.VISIBLE);
            } else {
                holder.addTextLayout.setVisibility(View.GONE);
            }
            holder.image.setImageResource(R.drawable.icon_publish_add);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
            holder.addTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
            holder.delLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.delLayout.setVisibility(View.VISIBLE);
            holder.delLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the row may have moved since
                    // binding; NO_POSITION, returned when the row no longer has a place in the
                    // adapter, is not passed on.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        addPicClickListener.onAddPicClick(1, index);
                    }
                }
            });
            LocalMedia media = mediaList.get(position);
            int mimeType = media.getMimeType();
            String path = "";
            // Path choice: an item that is cut but not compressed uses the cut path, any
            // compressed item uses the compressed path whether or not it was cut, and everything
            // else uses the original path.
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
            // The logged size is the compressed file length divided by 1024 with integer division,
            // so a 1500-byte file logs as 1k.
            if (media.isCompressed()) {
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            Log.i("原图地址::", media.getPath());
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // The duration label shows for video, and the audio branch below turns it on as well
            // and swaps its leading icon, so only the icon differs between the two.
            holder.durationText.setVisibility(pictureType == PictureConfig.TYPE_VIDEO
                    ? View.VISIBLE : View.GONE);
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationText.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            }
            holder.durationText.setText(DateUtils.timeParse(duration));
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.image.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.read_f8f9f9)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Audio items get a fixed placeholder; everything else is loaded from the chosen
                // path through GlideImageLoader.
                GlideImageLoader.display(path, holder.image);
            }
            // The item click handler is attached only if a listener is already set when this row
            // binds, so setting the listener later affects only rows bound after that.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(GridImageAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Holds the views of gv_filter_image, which is used for both the add cell and media cells;
     * which of these views show depends on the bind branch.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout delLayout;
        TextView durationText;
        RelativeLayout imageLayout;
        LinearLayout addTextLayout;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            delLayout = view.findViewById(R.id.ll_del);
            durationText = view.findViewById(R.id.tv_duration);
            imageLayout = view.findViewById(R.id.rl_image);
            addTextLayout = view.findViewById(R.id.ll_add_text);
        }
    }

}
