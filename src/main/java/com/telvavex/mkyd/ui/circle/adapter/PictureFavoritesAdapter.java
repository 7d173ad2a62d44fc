/*
 * Lists favorite groups as icon tabs with a trailing add cell. Outside edit mode an add footer
 * follows the data whenever there are fewer than six groups, and isFavorites identifies that
 * footer row for both view typing and clicks. A tap on a group moves the highlighted position and
 * is forwarded to the listener. Edit mode ignores taps and instead shows delete buttons on every
 * group except the first. The listener must be set before any click, because it is called without
 * a null check.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.roomdatabase.entity.Favorites;
import com.telvavex.mkyd.R;

public class PictureFavoritesAdapter extends BaseContainerRecyclerAdapter<Favorites, BaseViewHolder>
                    implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener{


    private static final int TYPE_NORMAL = 0x9438;
    private static final int TYPE_FOOTER = 0x19438;

    /**
     * Once six groups exist, the add footer is no longer shown.
     */
    private final int maxCount = 6;
    private int selectedPosition;
    private boolean editMode;

    public interface OnFavoritesItemClickListener{

        void onItemClick(int position);
        void onItemInsert();
        void onItemDelete(int position);
    }

    private OnFavoritesItemClickListener listener;

    public PictureFavoritesAdapter(Context context) {
        super(context);
        addItemType(TYPE_NORMAL, R.layout.item_picture_favorites_normal);
        addItemType(TYPE_FOOTER, R.layout.item_picture_favorites_footer);
        setOnItemClickListener(this);
    }



    @Override
    protected int getDefItemViewCount() {

        int size = getData().size();
        // Example: 3 groups give 4 rows, with row 3 as the footer; 6 groups, or edit mode, give
        // exactly as many rows as groups.
        return !editMode && size < maxCount ? size + 1 : size;
    }

    @Override
    public int getDefItemViewType(int position) {
        return isFavorites(position) ? TYPE_FOOTER : TYPE_NORMAL;
    }

    @Override
    protected void convert(BaseViewHolder helper, Favorites item) {

        if (helper.getItemViewType() == TYPE_NORMAL) {

            ImageView iv_favorites = helper.getView(R.id.iv_favorites);
            // Highlights the row that matches selectedPosition, which a tap or onPageSelected
            // sets.
            iv_favorites.setSelected(selectedPosition == helper.getAdapterPosition());
            iv_favorites.setImageResource(getDrawableId(helper.getAdapterPosition()));
            // Row 0 never gets a delete button.
            helper.setGone(R.id.iv_delete, editMode && helper.getAdapterPosition() != 0);
            // The holder is stored on the button at bind time and its current row is read in onClick.
            helper.getView(R.id.iv_delete).setTag(R.id.tags, helper);
            helper.getView(R.id.iv_delete).setOnClickListener(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!editMode) {
            // The footer asks for a new group; any other row reports the tap and becomes the
            // highlighted row.
            if (isFavorites(position))
                listener.onItemInsert();
            else {
                listener.onItemClick(position);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the row at click time, so the index is current even if rows have moved since
        // binding.
        int position = ((BaseViewHolder) v.getTag(R.id.tags)).getAdapterPosition();
        listener.onItemDelete(position);
    }

    public boolean isFavorites(int position){
        // With 6 groups no row has index 6, so this never matches when the list is full.
        return !editMode && position == getData().size() ;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void onPageSelected(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int position(String groupName){

        for (int i = 0; i < getData().size(); i++) {
            // groupName must not be null; the first group with an equal name wins.
            if (groupName.equals(getData().get(i).getGroupname())) {
                return i;
            }
        }
        return -1;
    }

    public int remove(String groupName){

        int position = position(groupName);
        if(position != -1){
            // Only the data list changes here. The returned index, or -1 when nothing matched,
            // tells the caller which row was removed.
            getData().remove(position);
        }
        return position;
    }

    public int getDrawableId(int position) {
        int id = 0;
        // Rows 1 to 5 get numbered icons; row 0 and any other row get the emoji icon.
        if (position == 1) {
            id = R.drawable.icon_collect_black_1;
        } else if (position == 2) {
            id = R.drawable.icon_collect_black_2;
        } else if (position == 3) {
            id = R.drawable.icon_collect_black_3;
        } else if (position == 4) {
            id = R.drawable.icon_collect_black_4;
        } else if (position == 5) {
            id = R.drawable.icon_collect_black_5;
        } else {
            id = R.drawable.icon_collect_emoji;
        }
        return id;
    }

    public void setOnFavoritesItemClickListener(OnFavoritesItemClickListener listener){

        this.listener = listener;
    }
}
