/*
 * Binds tag buttons that show either a server-supplied icon or a plain background behind the
 * button name. On tap, the typeId passed at construction decides the route. For "0" and "1", the
 * button's appScheme JSON is parsed with Gson into a GetUiBean and dispatched from the hosting
 * Activity. For any other id, the book classify list opens through ARouter with the typeId and the
 * tapped button's name.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.IntentUtil;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

public class BookLibraryListTagButtonAdapter extends BaseContainerRecyclerAdapter<BookLibraryListResponse.BookLibraryListEntity.ButtonListEntity,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private String typeId;
    public BookLibraryListTagButtonAdapter(Context context,String typeId, List<BookLibraryListResponse.BookLibraryListEntity.ButtonListEntity> list) {
        super(context,R.layout.item_book_library_tag_button,list);
        // typeId must be non-null, because onItemClick calls equals on it.
        this.typeId = typeId;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryListResponse.BookLibraryListEntity.ButtonListEntity item) {
        LinearLayout llTagButtonRoot = helper.getView(R.id.ll_tag_button_root);
        ImageView imgTagButton = helper.getView(R.id.img_tag_button);
        // With an icon, the icon is loaded and the container background is removed. Without one,
        // the icon is hidden and the shape_3_black6 drawable is used instead.
        if (!TextUtils.isEmpty(item.buttIcon)) {
            GlideImageLoader.display(item.buttIcon,imgTagButton);
            llTagButtonRoot.setBackground(null);
            imgTagButton.setVisibility(View.VISIBLE);
        }else{
            imgTagButton.setVisibility(View.GONE);
            llTagButtonRoot.setBackground(getContext().getResources().getDrawable(R.drawable.shape_3_black6));
        }
        helper.setText(R.id.t_button_name,item.buttName);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only ids "0" and "1" use the button's own scheme; an empty appScheme for these ids makes
        // the tap do nothing.
        if (typeId.equals("0") || typeId.equals("1")){
            if(!TextUtils.isEmpty(getData().get(position).appScheme)) {
                Gson gson = new Gson();
                GetUiBean uiBean = gson.fromJson(getData().get(position).appScheme, GetUiBean.class);
                // Casts mContext to Activity, so the adapter must be built with an Activity
                // context.
                IntentUtil.dispatchGTIntent((Activity) mContext,uiBean);
            }
        }else {
            // The button name is passed as fromTag, so the list screen receives the label the user
            // tapped.
            ARouter.getInstance().build("/app/activity/BookClassifyList").withString("typeId",typeId).withString("fromTag",getData().get(position).buttName).navigation();
        }
    }
}
