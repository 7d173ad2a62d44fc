/*
 * Backs a grid of saved pictures that switches between a browse mode and an edit mode. Outside
 * edit mode a header cell sits at row 0, so the item count, the view type and the row-to-data
 * mapping all shift by one; in edit mode rows map straight onto the data. Outside edit mode a tap
 * on the header opens a gallery picker and a tap on any other cell opens a one-image preview. In
 * edit mode a tap toggles a selection flag that is kept both on each Pictures item and in a
 * separate list, and the list's size is reported through the callback. Switching modes clears the
 * selection first.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.roomdatabase.entity.Pictures;
import com.dravitro.baselibrary.util.FileUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvavex.mkyd.R;

import java.util.ArrayList;
import java.util.List;

public class PictureCollationAdapter extends BaseContainerRecyclerAdapter<Pictures, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener{

    /**
     * View-type keys registered with addItemType in the constructor; the header layout is used
     * only for row 0 outside edit mode.
     */
    private static final int TYPE_HEADER = 0x0438;
    private static final int TYPE_NORMAL = 0x9438;

    private boolean editMode;
    private OnCallback callback;
    /**
     * Holds the selected items in tap order; onItemClick and clearSelected keep it in step with
     * each item's own selected flag.
     */
    private List<Pictures> selectedPictures = new ArrayList<>();

    public interface OnCallback{

        /**
         * Called after every toggle in edit mode with the number of selected pictures.
         */
        void onPictureSelectedCount(int count);
    }

    public PictureCollationAdapter(Context context, OnCallback callback) {
        super(context);
        this.callback = callback;
        addItemType(TYPE_HEADER, R.layout.item_picture_collation_header);
        addItemType(TYPE_NORMAL, R.layout.item_picture_collation_normal);
        setOnItemClickListener(this);
    }

    @Override
    public int getDefItemViewType(int position) {

        // Example: outside edit mode row 0 is the header and row 3 is a normal cell; in edit mode
        // row 0 is a normal cell too.
        return !editMode && position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    protected int getDefItemViewCount() {
        // Adds the header row, so 5 pictures give 6 rows outside edit mode and 5 rows in edit
        // mode.
        return !editMode ? super.getDefItemViewCount() + 1 : super.getDefItemViewCount();
    }

    @Override
    protected int getDefItemPosition(int position) {
        // Outside edit mode row 1 maps to data index 0; row 0 would map to -1, and only the header
        // occupies that row.
        return !editMode ? position - 1 : position;
    }

    @NonNull
    @Override
    public List<Pictures> getData() {
        // Created on demand so callers that iterate the data, such as isSelected and
        // clearSelected, never get null.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        return mData;
    }


    @Override
    protected void convert(BaseViewHolder helper, Pictures item) {

        // Header rows need no binding, so only normal rows are filled.
        if (helper.getItemViewType() == TYPE_NORMAL) {

            if (item == null) {
                Log.e("PictureCollationAdapter", "PictureCollationAdapter_null");
                return;
            }
            ImageView iv_pictures = helper.getView(R.id.iv_pictures);
            // A local copy is used when its path is set and the file still exists; otherwise the
            // picture is loaded from its remote URL.
            if (!TextUtil.isEmpty(item.getPath())
                    && FileUtils.isFileExists(item.getPath())) {
                GlideImageLoader.loadImageFile(iv_pictures, item.getPath());
            } else {
                GlideImageLoader.display(item.getUrl(), iv_pictures);
            }

            // Edit mode shows the selection marker, in its selected or unselected image, and hides
            // the sync badge.
            if (editMode) {

                if (item.isSelected()) {
                    helper.setImageResource(R.id.iv_selected, R.drawable.icon_picture_collation_selected);

                } else {
                    helper.setImageResource(R.id.iv_selected, R.drawable.icon_picture_collation_unselected);
                }
                helper.setGone(R.id.iv_selected, true);
                helper.setGone(R.id.iv_syncstatus, false);
            } else {

                helper.setGone(R.id.iv_selected, false);
                // Outside edit mode the marker is hidden, and the sync badge appears only for VIP
                // users on pictures whose syncstatus is 1.
                helper.setGone(R.id.iv_syncstatus, SPConfig.isVip() && item.getSyncstatus() == 1);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (editMode) {

            // Edit mode has no header, so the clicked row is used directly as the data index.
            Pictures pictures = getData().get(position);
            pictures.setSelected(!pictures.isSelected());
            if (pictures.isSelected()) {
                selectedPictures.add(pictures);
            } else {
                selectedPictures.remove(pictures);
            }
            // The count comes from the tracked list, not from a scan of the item flags.
            callback.onPictureSelectedCount(selectedPictures != null ? selectedPictures.size() : 0);
            // Only the toggled row is rebound, which redraws its marker.
            notifyItemChanged(position);
        } else {

            // Edit mode is off in this branch, so row 0 is the header.
            if (position == 0) {

                openPictureSelector();
            } else {

                // Subtracts the header row to get the data index of the tapped picture.
                previewPicture(getDefItemPosition(position));
            }
        }
    }


    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // The selection is dropped before redrawing. A full notifyDataSetChanged is needed because
        // the header row appears or disappears and every other row shifts.
        clearSelected();
        notifyDataSetChanged();
    }

    public boolean isSelected() {

        // Answers from the per-item flags and returns false for an empty list.
        for (Pictures pictures : getData()) {
            if (pictures.isSelected()) {
                return true;
            }
        }

        return false;
    }

    public void clearSelected() {
        for(Pictures pictures : getData()){
            pictures.setSelected(false);
        }
        selectedPictures.clear();
    }

    public List<Pictures> getSelected(){

        // Returns the adapter's own list, so later toggles and clearSelected change what the
        // caller holds.
        return selectedPictures;
    }

    private void openPictureSelector() {

        // The grid holds at most 200 pictures; at or above that, a toast is shown and the picker
        // does not open.
        if (getData().size() >= 200) {
            ToastUtils.showShort(R.string.picture_collation_add_max);
            return;
        }
        // Remaining room, further capped at 9 per pick: with 195 pictures the picker allows 5, and
        // with 100 it allows 9.
        int maxSelectNum = 200 - getData().size();
        // mContext must be an Activity for this cast. The chosen images return to that activity's
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create((Activity)mContext)
                .openGallery(PictureMimeType.ofImage())// 仅图片
                .theme(R.style.picture_moka_style)// 主题样式设置
                .isGif(true)// 是否显示gif图片 true or false
                .maxSelectNum(Math.min(maxSelectNum, 9))// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .gifLimitSize(2)// gif图片限制 int M
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度 int
                .withAspectRatio(1, 1)// 裁剪比例 int
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    private void previewPicture(int position) {

        List<LocalMedia> list = new ArrayList<>();
        LocalMedia local = new LocalMedia();
        // The preview takes the picture's remote URL, whereas convert uses the local file when one
        // exists; width and height are left at 0.
        local.setPath(getData().get(position).getUrl());
        local.setWidth(0);
        local.setHeight(0);
        list.add(local);
        // Opens the preview on the single entry at index 0, which also requires mContext to be an
        // Activity.
        PictureSelector.create((Activity)mContext)
                .themeStyle(R.style.picture_moka_style)
                .openExternalPreview(0, list);
    }
}
