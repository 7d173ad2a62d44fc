/*
 * Renders a book folder's cover card from Bundle arguments. onActivityCreated reads the folder
 * info and a count, then onLoadDataComplete picks a cover source and loads it through Glide into a
 * blurred background and a foreground image. It also fills in the owner, description, linked club,
 * reading progress and browse count. The Glide callbacks write to the bound views when their
 * bitmaps arrive, which can be after onLoadDataComplete has returned. Clicking the card posts a
 * tab-selected event only when count is positive, and clicking the club label opens the first
 * linked club.
 */
package com.telvavex.mkyd.ui.booklist.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.container.BaseContainerFragment;
import com.dravitro.baselibrary.container.BaseContract;
import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.dravitro.baselibrary.util.EasyBlur;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.widget.HorizontalProgressBar;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.bookmenu.BookFolderTabSelectedEvent;
import com.telvavex.mkyd.ui.booklist.state.IBookFolderCardState;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;
import singapore.alpha.wzb.tlibrary.net.utils.Utils;

public class BookFolderCoverCardFragment extends BaseContainerFragment implements IBookFolderCardState {

    @BindView(R.id.iv_folder_gauss)
    ImageView ivFolderGauss;
    @BindView(R.id.iv_folder_image)
    RoundImageView ivFolderImage;
    @BindView(R.id.tv_folder_name)
    TextView tvFolderName;
    @BindView(R.id.llLinkClub)
    LinearLayout llLinkClub;
    @BindView(R.id.tv_folder_browse)
    TextView tvFolderBrowse;
    @BindView(R.id.tv_folder_desc)
    TextView tvFolderDesc;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_folder_club)
    TextView tvFolderClub;
    @BindView(R.id.tv_folder_read)
    TextView tvFolderRead;
    @BindView(R.id.hpb_folder_progress)
    HorizontalProgressBar hpbFolderProgress;
    @BindView(R.id.rl_folder_normal)
    RelativeLayout rl_folder_normal;
    @BindView(R.id.civ_user_head)
    CircleImageView civUserHead;
    @BindView(R.id.ivNull)
    ImageView ivNull;

    private BookFolderCoverResponse.FolderInfo folderInfo;

    /**
     * Read from the "count" argument, with 0 when it is absent. It gates the tab-selected event on
     * a card click.
     */
    private int count;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // With attachToRoot set to true, inflate returns the container, which is what gets bound
        // and returned.
        View view = inflater.inflate(R.layout.activity_book_folder_cover_card, container, true);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        count = getArguments().getInt("count");
        // Requires "data" to hold a FolderInfo, because onLoadDataComplete reads its fields
        // without a null check.
        folderInfo = (BookFolderCoverResponse.FolderInfo) this.getArguments().getSerializable("data");
        onLoadDataComplete(folderInfo);
    }

    public void onLoadDataComplete(BookFolderCoverResponse.FolderInfo folderInfo) {

        // The cover source is chosen in this order: the folder's own cover image, then bookImgs,
        // then a local placeholder with the empty-state icon shown.
        String url = "";
        if (!TextUtils.isEmpty(folderInfo.coverImg)) {
            url = folderInfo.coverImg;
        }
        if (!TextUtil.isEmpty(url)) {
            // When the bitmap arrives in onResourceReady, it is blurred and set as the background,
            // while GlideImageLoader shows the same URL unblurred in the foreground.
            Glide.with(mContext).asBitmap()
                    .load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    setBlurredCover(resource, transition);
                }

                public void setBlurredCover(@NonNull Bitmap resource,
                                            @Nullable Transition<? super Bitmap> transition) {
                    Bitmap coverBitmap = resource;
                    Bitmap blurBgBitmap = EasyBlur.with(Utils.getContext())
                            .bitmap(coverBitmap) //要模糊的图片
                            .radius(8)//模糊半径
                            .scale(20)//指定模糊前缩小的倍数
                            .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                            .blur();

                    ivFolderGauss.setImageBitmap(blurBgBitmap);

                }
            });

            GlideImageLoader.display(url, ivFolderImage);
            ivNull.setVisibility(View.GONE);
        } else {
            // With no folder cover, bookImgs is requested twice as a bitmap. One request feeds the
            // blurred background and the other feeds the tilted foreground.
            if (!TextUtil.isEmpty(folderInfo.bookImgs)) {
                Glide.with(mContext).asBitmap()
                        .load(folderInfo.bookImgs).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        setBlurredCover(resource, transition);
                    }

                    public void setBlurredCover(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        Bitmap coverBitmap = resource;
                        Bitmap blurBgBitmap = EasyBlur.with(Utils.getContext())
                                .bitmap(coverBitmap) //要模糊的图片
                                .radius(8)//模糊半径
                                .scale(20)//指定模糊前缩小的倍数
                                .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                                .blur();

                        ivFolderGauss.setImageBitmap(blurBgBitmap);

                    }
                });
                Glide.with(mContext).asBitmap()
                        .load(folderInfo.bookImgs).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        setBlurredCover(resource, transition);
                    }

                    public void setBlurredCover(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        ivFolderImage.setImageBitmap(resource);
                        ivFolderImage.setScaleType(ImageView.ScaleType.MATRIX);   //required
                        // Because the operations pre-concatenate, points are scaled by 1.75 first,
                        // then rotated 30 degrees, then shifted up. With dp2px(120) giving 240 px
                        // at density 2, the shift is 240 / 1.75, about 137 px.
                        Matrix matrix = new Matrix();
                        matrix.preTranslate(0, -DensityUtil.dp2px(120)/1.75f);
                        matrix.preRotate(30);
                        matrix.preScale(1.75f, 1.75f);
                        ivFolderImage.setImageMatrix(matrix);
                    }
                });
                ivNull.setVisibility(View.GONE);
            } else {
                // With no image at all, a local gray shape fills the foreground and ivNull becomes
                // visible, while the background is left unset.
                GlideImageLoader.loadLocalImage(R.drawable.shape_5_f2f2f2, ivFolderImage);
                ivNull.setVisibility(View.VISIBLE);
            }
        }

        GlideImageLoader.loadHeadImage(civUserHead, folderInfo.headPic);

        tvFolderName.setText(!TextUtil.isEmpty(folderInfo.menuTitle) ? folderInfo.menuTitle : "");
        tvUserName.setText(!TextUtil.isEmpty(folderInfo.nickName) ? folderInfo.nickName : "");
        tvCreateTime.setText("创建时间：" + TimeUtils.format2yyyyMMdd(folderInfo.createTime));
        tvFolderDesc.setText(!TextUtil.isEmpty(folderInfo.menuDesc) ?
                folderInfo.menuDesc : "暂无书单介绍，快去添加吧～");

        // A null from firstLinkClub() hides the whole linked-club row. Otherwise the row shows
        // that club's name.
        if (folderInfo.firstLinkClub() == null) {
            llLinkClub.setVisibility(View.GONE);
        } else {
            llLinkClub.setVisibility(View.VISIBLE);
            tvFolderClub.setText(folderInfo.firstLinkClub().clubName);
        }
        // When there are no books, the progress views are set to INVISIBLE, so they keep their
        // space, and no ratio is computed. For 3 books read out of 8, the label colors the 3, and
        // the bar gets (int)(3 * 1.0 / 8 * 100) = 37, with the fraction truncated.
        if (folderInfo.bookNum != 0) {
            tvFolderRead.setText(Html.fromHtml("已读：<font color='#FC980C'>" + folderInfo.readBookNum + "</font>/" + folderInfo.bookNum));
            hpbFolderProgress.setProgress((int) (folderInfo.readBookNum * 1.0 / folderInfo.bookNum * 100));
            tvFolderRead.setVisibility(View.VISIBLE);
            hpbFolderProgress.setVisibility(View.VISIBLE);
        } else {
            tvFolderRead.setVisibility(View.INVISIBLE);
            hpbFolderProgress.setVisibility(View.INVISIBLE);
        }

        // The %d pattern requires browseNum to be an integral type, or String.format throws
        // IllegalFormatConversionException.
        tvFolderBrowse.setText(String.format("浏览：%d", folderInfo.browseNum));
    }


    @Override
    protected BaseContract.Presenter providePresenter(Context mContext) {
        return null;
    }

    @OnClick({R.id.layout_container, R.id.tv_folder_club})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_container:
                // The event is posted only when count is positive, so a click does nothing when
                // the count argument is missing.
                if (count > 0) {
                    EventBus.getDefault().post(new BookFolderTabSelectedEvent());
                }
                break;
            // Calls firstLinkClub() again at click time, so this relies on the folder still having
            // a linked club.
            case R.id.tv_folder_club:
                //跳转兴趣圈
                ClubIntentUtils.startIntentToClub(mContext, folderInfo.firstLinkClub().clubid, -1, 0);
                break;
        }
    }
}
