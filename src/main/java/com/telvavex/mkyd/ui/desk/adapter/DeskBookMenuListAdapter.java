/*
 * Shows the user's book menus on the desk. Each row has a cover or default icon, a book count, a
 * title and an optional checkbox. Rows of view type 273 are left unbound; every other type is
 * filled from the BookMenuBaseResponse. Whether checkboxes appear follows a single adapter-wide
 * flag set through showCheck.
 */
package com.telvavex.mkyd.ui.desk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookMenuBaseResponse;

public class DeskBookMenuListAdapter extends BaseContainerRecyclerAdapter<BookMenuBaseResponse, BaseViewHolder> {

    /**
     * Adapter-wide flag read by every bind to decide whether the checkbox view is shown.
     */
    private boolean checkable;

    public DeskBookMenuListAdapter(Context  context) {
        super(context, R.layout.item_desk_book_menu_list);
    }

    /**
     * Only stores the flag. Rows already on screen change only after the caller triggers a rebind.
     */
    public void showCheck(boolean checkable){
        this.checkable = checkable;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookMenuBaseResponse item) {
        // View type 273 gets no binding at all. Every other type is treated as a book-menu row.
        switch (helper.getItemViewType()) {
            case 273:
                break;
            default:

                CheckBox cbCheck = helper.getView(R.id.cb_check);
                // The checked state comes from the item's isSelect field, so selections survive
                // row recycling as long as the data items are kept.
                helper.setGone(R.id.cb_check, checkable);
                cbCheck.setChecked(item.isSelect);

                ImageView imgBookMenuIcon = (ImageView) helper.getView(R.id.img_book_menu_icon);
                imgBookMenuIcon.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(item.coverImg)){
                    GlideImageLoader.loadRoundDefaultCorner2Image(item.coverImg, imgBookMenuIcon);
                    helper.setGone(R.id.img_tag, true);
                }else{
                    GlideImageLoader.loadLocalImage(R.drawable.icon_desk_book_menu_default, imgBookMenuIcon);
                    helper.setGone(R.id.img_tag, false);
                }
                // Both background views and the count view receive true on every bind, independent
                // of the item.
                helper.setGone(R.id.v_book_list_bg1, true);
                helper.setGone(R.id.v_book_list_bg2, true);
                helper.setGone(R.id.t_book_num, true);
                helper.setText(R.id.t_book_num, item.bookNum + "本");
                helper.setText(R.id.t_book_menu_name, item.menuTitle);
                break;
        }
    }

}
