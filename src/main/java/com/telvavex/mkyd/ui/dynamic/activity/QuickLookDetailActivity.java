/*
 * Shows a full-screen detail card for one quick-look book item passed in the "data" extra. The
 * screen inflates its layout into the container parent and binds views, then fills them from the
 * item. Its title bar is transparent while the header image is still under it and turns white once
 * the user scrolls past the bar's height. Taps open the book's detail page through a route path,
 * start reading the book, or close the screen.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TransparentBarUtil;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.CustomScrollView;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.dravitro.baselibrary.widget.TagsTextView;
import com.telvavex.mkyd.R;

import java.util.HashMap;

import org.geometerplus.android.fanleui.utils.BookReadingUtils;
import org.geometerplus.android.fanleui.utils.StringUtil;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QuickLookResponse;

/**
 * 快速浏览
 */

@Route(path = "/app/activity/QuickLookDetail")
public class QuickLookDetailActivity extends BaseContainerActivity implements CustomScrollView.OnScrollListener {
    @BindView(R.id.iv_back)
    ImageView           mBackIv;
    @BindView(R.id.tv_title)
    TextView            mTitleTv;
    @BindView(R.id.layout_title)
    RelativeLayout      mTitleLayout;
    @BindView(R.id.iv_book_gauss)
    ImageView           ivBookGauss;
    @BindView(R.id.iv_book_cover)
    BookImageView          ivBookCover;
    @BindView(R.id.tv_book_name)
    TextView            tvBookName;
    @BindView(R.id.tv_book_author)
    TextView            tvBookAuthor;
    @BindView(R.id.tv_book_hot)
    TextView            tvBookHot;
    @BindView(R.id.tv_quick_next)
    TextView            tvQuickNext;
    @BindView(R.id.tv_quick_desc)
    TextView            tvQuickDesc;
    @BindView(R.id.tv_quick_title)
    TagsTextView         tvQuickTitle;
    @BindView(R.id.layout_shadow)
    ShadowLayout        layoutShadow;
    @BindView(R.id.scrollView)
    CustomScrollView    mScrollView;
    @BindView(R.id.rl_image_root)
    RelativeLayout      rlImageRoot;
    /**
     * Set only by showQuickLook; the book and read taps use its book id, so they rely on the
     * "data" extra having been present.
     */
    private QuickLookResponse.QuickLook quickLook;
    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.activity_quick_look_detail, parent, true);
        // Binding has to follow inflation, because the annotated views are looked up in the layout
        // just inflated.
        ButterKnife.bind(this);
        initView();
        showQuickLook();
    }

    private void initView() {
        TransparentBarUtil.addStatusBarPadding(mTitleLayout);
        mScrollView.setOnScrollListener(this);
        // Starts transparent because the content begins at scroll position 0, where the header
        // image lies under the bar.
        changeTitleLayout(true);
    }

    @OnClick({R.id.iv_back, R.id.layout_book, R.id.tv_quick_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_book://书详情
                ARouter.getInstance().build("/app/activity/desk_book_details").withString("bookid", quickLook.getBookid()).navigation();
                break;
            case R.id.tv_quick_next:
            {
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                // Opens the book for reading with an empty parameter map.
                BookReadingUtils.openBook(this,quickLook.getBookid(),stringStringHashMap);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void showQuickLook() {
        // When the extra holds no item, every view keeps its layout defaults.
        quickLook = (QuickLookResponse.QuickLook) getIntent().getExtras().getSerializable("data");
        if (quickLook != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlImageRoot.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth();
            // Scales the header to the screen width while keeping the image's aspect ratio; adding
            // 0.0f makes the division floating-point, so the ratio keeps its fraction. Example:
            // with a 1080 px screen and a 750×500 image, the height is 1080 / 750 × 500 = 720.
            layoutParams.height = (int) ((layoutParams.width + 0.0f) / quickLook.getImgsWidth() * quickLook.getImgsHeight());
            GlideImageLoader.display(quickLook.getImg(),ivBookGauss);
            // The cover address is the download prefix joined directly to the cover path.
            GlideImageLoader.display(quickLook.getDownloadUrl()+quickLook.getCoverImg(),ivBookCover);
            tvBookName.setText(TextUtil.convert(quickLook.getBookName()));
            tvBookAuthor.setText(TextUtil.convert(quickLook.getAuthor()));
            // The subscriber count is turned into text first and then given thousands separators.
            tvBookHot.setText( StringUtil.addComma(TextUtil.convert(quickLook.getTotalSubscribes() + "").toString(), false));
            tvQuickDesc.setText(TextUtil.convert(quickLook.getRecDesc()));
            // Card type "2" draws the title behind a blue tag label; every other type shows the
            // plain title.
            if ("2".equals(quickLook.getCardType())) {
                tvQuickTitle.setTagTextColor("#ffffff");
                tvQuickTitle.setTagsBackgroundStyle(R.drawable.shape_tags_blue_normal);
                tvQuickTitle.setSingleTagAndContent("看点", TextUtil.convert(quickLook.getRecTitle()).toString());
            } else {
                tvQuickTitle.setText(TextUtil.convert(quickLook.getRecTitle()));
            }
        }
    }

    /**
     * 改变title状态
     * @param transparent 是否透明
     */
    public void changeTitleLayout(boolean transparent) {
        if (transparent) {
            mTitleLayout.setBackgroundColor(getResources().getColor(R.color.translate));
            mBackIv.setImageResource(R.drawable.icon_black_white);
            mTitleTv.setTextColor(getResources().getColor(R.color.color_ffffff));
        } else {
            mTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
            mBackIv.setImageResource(R.drawable.icon_black_back);
            mTitleTv.setTextColor(getResources().getColor(R.color.color_text1));
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // Transparent while scrollY is at most the bar's height: with a 150 px bar, scrollY 100
        // keeps it transparent and scrollY 200 turns it white with dark text.
        boolean isTop = scrollY <= mTitleLayout.getHeight();
        changeTitleLayout(isTop);
    }
}
