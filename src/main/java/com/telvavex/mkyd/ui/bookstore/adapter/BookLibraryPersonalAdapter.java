/*
 * Binds the tailored book list: a header row, which is hidden, followed by book cards. Each book
 * card is tagged for visibility tracking and sized from the screen width. Its cover is loaded
 * through a loader that reports the image's main colour, and the background views are tinted from
 * that colour while the loaded drawable is also set as a blurred-style background image. A tap
 * reports a click event and opens the book detail screen.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.GradientColorView;
import com.dravitro.baselibrary.widget.PureColorView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

/**
 * 书城分类个性化量身的推荐书籍
 */
public class BookLibraryPersonalAdapter extends BaseContainerRecyclerAdapter<BookLibraryBookEntity,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private BaseRealVisibleUtil realVisibleUtil;
    public BookLibraryPersonalAdapter(Context context, BaseRealVisibleUtil realVisibleUtil) {
        // No layout is passed to super; the header and item layouts are set as separate view types
        // right after.
        super(context);
        this.realVisibleUtil = realVisibleUtil;
        setHeadType(R.layout.layout_book_library_like_recommend_header);
        setItemType(R.layout.item_book_library_personal_tailor);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryBookEntity item) {
        switch (helper.getItemViewType()) {
            // header view type
            case 273:
                // The header's root view is hidden, so the header row takes no visible space.
                helper.setGone(R.id.rl_root,false);
                break;
            default:
                // The logged index is the adapter position minus one, so a book at adapter
                // position 1 is tagged as index 0.
                helper.itemView.setTag("personalBook" + ",b_" + item.bookid + "-" + (helper.getAdapterPosition() - 1) + "-" + item.subscribeType);
                if (realVisibleUtil != null) {
                    realVisibleUtil.registerView(helper.itemView);
                }
                PureColorView pureColorView = helper.getView(R.id.pure_view);
                GradientColorView gradientColorView = helper.getView(R.id.gradient_view);
                RelativeLayout rlImageRoot = helper.getView(R.id.rl_image_root);
                ImageView imgBg = helper.getView(R.id.img_bg);
                ImageView imgDefault = helper.getView(R.id.img_default);
                // The available width is the screen width minus 40dp. The image area keeps a
                // 335:120 ratio and each image takes two thirds of that width; for example, 1005px
                // gives a height of 1005 * 120 / 335 = 360 and an image width of 670.
                int screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
                int height = screenWidth * 120 / 335;
                RelativeLayout.LayoutParams rlRootLayoutPararms = (RelativeLayout.LayoutParams) rlImageRoot.getLayoutParams();
                rlRootLayoutPararms.height = height;

                RelativeLayout.LayoutParams imgBgLayoutPararms = (RelativeLayout.LayoutParams) imgBg.getLayoutParams();
                imgBgLayoutPararms.width = screenWidth * 2 /3;

                RelativeLayout.LayoutParams imgDefaultLayoutPararms = (RelativeLayout.LayoutParams) imgDefault.getLayoutParams();
                imgDefaultLayoutPararms.width = screenWidth * 2 /3;
                // The colour callback and the drawable callback each update views captured from
                // this bind.
                GlideImageLoader.loadImageGetMainColor(item.coverImg, imgDefault, new GlideImageLoader.GetUrlMainColorListener() {
                    @Override
                    public void getMainColor(String imgUrl, int mainColor,int alpha,int r,int g,int b) {
                        //设置背景色
                        pureColorView.setColor(Color.argb(Math.round(alpha * 0.2f),r, g, b));
                        // The gradient runs from the main colour, held for two stops, to half
                        // alpha (255 gives 128), and then to fully transparent white.
                        gradientColorView.setColors(new int[]{mainColor,mainColor,Color.argb(Math.round(alpha * 0.5f),r, g, b), Color.parseColor("#00ffffff")});
                    }

                    @Override
                    public void onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        //设置背景图
                        imgBg.setImageDrawable(drawable);
                    }
                });

                if (!TextUtils.isEmpty(item.bookName)) {
                    helper.setText(R.id.t_book_name, item.bookName);
                }
                // tag and desc are set without an emptiness check, unlike the book name.
                helper.setText(R.id.t_book_tag, item.tag);
                helper.setText(R.id.t_book_desc, item.desc);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click is reported with the raw click position, while the row tag uses the adapter
        // position minus one.
        ReportShareEventUtils.reportcclick(getContext(),"personalBook", String.valueOf(position), "b_" + getData().get(position).bookid, getData().get(position).subscribeType, null);
        // Opens details with false and an empty source, unlike the recommend adapters, which pass
        // true and their fromSource.
        DeskBookDetailsActivity.startActivity(getContext(), getData().get(position).bookid,false,getData().get(position).subscribeType,"");
    }
}
