/*
 * Binds a child tag cell with an icon and a title, and sizes it so that five cells share the
 * screen width left after 120 dp are set aside.
 */
package com.telvavex.mkyd.ui.bookstore.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBannerAndTypeResponse;

public class BookLibraryChildTypeViewHolder extends BaseViewHolder<BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.LibraryChildTagListEntity>{
    private String tagPrefix;
    LinearLayout layoutRoot=$(R.id.ll_root);
    ImageView iconView = $(R.id.img_icon);
    TextView titleView = $(R.id.t_title);
    public BookLibraryChildTypeViewHolder(ViewGroup parent, String tagPrefix) {
        super(parent, R.layout.item_book_library_child_type);
        this.tagPrefix = tagPrefix;
    }

    @Override
    public void setData(BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.LibraryChildTagListEntity data) {
        // The tag is the prefix followed directly by the child tag name. For example, "lib_" and
        // "Fantasy" give "lib_Fantasy".
        itemView.setTag(tagPrefix + data.childtag);

        // For example, a 1080 px screen at density 3 gives (1080 - 360) / 5 = 144 px per cell.
        int childPageWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(120)) / 5;
        RelativeLayout.LayoutParams textParmas = new RelativeLayout.LayoutParams(childPageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adds a 10 dp bottom margin to separate rows. The params are rebuilt on every bind, so
        // each recycled cell gets the current screen width.
        textParmas.setMargins(0,0,0, SizeUtils.dp2px(10));
        layoutRoot.setLayoutParams(textParmas);

        GlideImageLoader.display(data.childIcon,iconView);
        titleView.setText(data.childtag);
    }
}
