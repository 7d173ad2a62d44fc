/*
 * Binds book entries to three row layouts: a large featured first row, then one of two smaller
 * layouts for the remaining rows. The layout choice for rows after the first depends only on the
 * total list size, so every later row in one list uses the same layout. When a row is bound it
 * gets a tag that encodes source, module, page, book id, position and subscribe type. The row is
 * then registered with the visibility helper when one was supplied. For the featured row, the
 * cover's main color, delivered by the image loader callback, tints a solid overlay and a gradient
 * behind the cover.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.GradientColorView;
import com.dravitro.baselibrary.widget.PureColorView;
import com.telvavex.mkyd.R;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

/**
 * <p>
 * 书库个人定制适配器
 */
public class BookLibraryPersonalTailorAdapter extends BaseContainerRecyclerAdapter<BookLibraryBookEntity, BaseViewHolder> {

    /**
     * View type ids passed to addItemType in the constructor and returned by getDefItemViewType;
     * each maps to one layout resource.
     */
    public static final int TYPE_TOP = 22;
    public static final int TYPE_NORMAL1 = 23;
    public static final int TYPE_NORMAL2 = 24;

    /**
     * May be null, in which case rows are bound without visibility registration.
     */
    private BaseRealVisibleUtil visibleUtil;
    private int position;
    private String sourceName;
    private String moduleName;
    private String pageName;

    /**
     * Each view type is paired with its layout here, so getDefItemViewType must return only these
     * three ids.
     */
    public BookLibraryPersonalTailorAdapter(Context context, BaseRealVisibleUtil visibleUtil, String sourceName, String moduleName, String pageName, List<BookLibraryBookEntity> data, int position) {
        super(context, data);
        addItemType(TYPE_TOP, R.layout.item_book_library_personal_tailor);
        addItemType(TYPE_NORMAL1, R.layout.item_book_library_tag_small2_book);
        addItemType(TYPE_NORMAL2, R.layout.item_book_library_tag_small3_book);
        this.visibleUtil = visibleUtil;
        this.position = position;
        this.sourceName = sourceName;
        this.moduleName = moduleName;
        this.pageName = pageName;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Row 0 is always the featured layout; the size check counts that row too, e.g. 5 entries
        // give rows 1–4 TYPE_NORMAL1, while 4 entries give rows 1–3 TYPE_NORMAL2.
        if (position == 0)
            return TYPE_TOP;
        else if (getData().size() >= 5) {
            return TYPE_NORMAL1;
        } else
            return TYPE_NORMAL2;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryBookEntity entity) {
        // The tag is built from the position at bind time, e.g. names "s", "m", "p", book 12, row
        // 3, subscribe type 1 give "blMain_s_m_p,b_12-3-1".
        helper.itemView.setTag("blMain_" + sourceName + "_" + moduleName + "_" + pageName + "," + "b_" + entity.bookid + "-" + helper.getAdapterPosition() + "-" + entity.subscribeType);
        if (visibleUtil != null) {
            visibleUtil.registerView(helper.itemView);
        }
        if (helper.getItemViewType() == TYPE_TOP) {
            RelativeLayout rlImageRoot = (RelativeLayout) helper.getView(R.id.rl_image_root);
            ImageView imgBg = (ImageView) helper.getView(R.id.img_bg);
            ImageView imgDefault = (ImageView) helper.getView(R.id.img_default);
            PureColorView pureColorView = (PureColorView) helper.getView(R.id.pure_view);
            GradientColorView gradientColorView = (GradientColorView) helper.getView(R.id.gradient_view);
            // Width is the screen width less 40dp, and the height keeps a 335:120 ratio, e.g. a
            // 1080px screen at 3x density gives 960px wide and 960*120/335 = 343px high after
            // integer division.
            int widthImg = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
            int heightImg = widthImg * 120 / 335;
            RelativeLayout.LayoutParams baseLayoutParams = (RelativeLayout.LayoutParams) rlImageRoot.getLayoutParams();
            baseLayoutParams.height = heightImg;
            RelativeLayout.LayoutParams layoutParamsBgImg = (RelativeLayout.LayoutParams) imgBg.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgDefault.getLayoutParams();
            // Both cover images take two thirds of that width, e.g. 640px for a 960px area.
            layoutParamsBgImg.width = widthImg * 2 / 3;
            layoutParams.width = widthImg * 2 / 3;
            GlideImageLoader.loadImageGetMainColor(entity.coverImg, imgDefault, new GlideImageLoader.GetUrlMainColorListener() {
                @Override
                public void getMainColor(String imgUrl, int mainColor, int alpha, int red, int green, int blue) {
                    // The extracted alpha is scaled to 20% for the solid overlay and 50% for the
                    // gradient's third stop, e.g. 255 becomes 51 and 128.
                    int alpha2 = Math.round(0.2f * alpha);
                    int alpha3 = Math.round(0.5f * alpha);

                    pureColorView.setColor(Color.argb(alpha2, red, green, blue));
                    // The gradient holds the main color for two stops, then the half-alpha color,
                    // then fully transparent white.
                    gradientColorView.setColors(new int[]{
                            mainColor,
                            mainColor,
                            Color.argb(alpha3, red, green, blue),
                            Color.parseColor("#00ffffff")});

                }

                @Override
                public void onResourceReady(Drawable drawable, Object object, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The drawable loaded into the default image is also set as the background
                    // image.
                    imgBg.setImageDrawable(drawable);
                }
            });
            // An empty name skips the update, so the view keeps whatever text it already holds.
            if (!TextUtils.isEmpty(entity.bookName)) {
                helper.setText(R.id.t_book_name, entity.bookName);
            }
            helper.setText(R.id.t_book_tag, entity.tag);
            helper.setText(R.id.t_book_desc, entity.desc);
        } else if (helper.getItemViewType() == TYPE_NORMAL1) {
            if (!TextUtils.isEmpty(entity.bookName)) {
                helper.setText(R.id.t_book_name, entity.bookName);
            }
            BookImageView imgBook = (BookImageView) helper.getView(R.id.img_book);
            GlideImageLoader.loadBookIcon(entity.coverImg, imgBook);
            // The tag text goes into the match label, which is forced visible and recolored on
            // each bind.
            helper.setVisible(R.id.t_match, true);
            helper.setTextColor(R.id.t_match, getContext().getResources().getColor(R.color.color_text3));
            helper.setText(R.id.t_match, entity.tag);
        } else if (helper.getItemViewType() == TYPE_NORMAL2) {
            if (!TextUtils.isEmpty(entity.bookName)) {
                helper.setText(R.id.t_book_name, entity.bookName);
            }
            helper.setText(R.id.t_book_desc, entity.desc);
            BookImageView imgBook = (BookImageView) helper.getView(R.id.img_book);
            GlideImageLoader.loadBookIcon(entity.coverImg, imgBook);
            helper.setText(R.id.t_book_tag, entity.tag);
        }
    }
}
