/*
 * Renders a list of club cards of five kinds (book list, challenge, lottery, activity, vote) and
 * routes taps on them to other screens. Each ClubCardBaseResponse holds a cardType string, which
 * getDefItemViewType maps to a registered layout, and a JSON string cardInfo. That JSON is parsed
 * again with Gson, into the entity class for the card's kind, in each of convert, onItemClick and
 * onItemChildClick. The listType given at construction is fixed for the adapter's life and
 * decides, in convert, which extra rows and the "more" link each card gets. The adapter is its own
 * item and child click listener, so both click paths look up the same view type and data for the
 * tapped position.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.dravitro.baselibrary.util.DateUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseActivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseChallengeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseLotteryResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseVoteResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubCardBaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class ClubMainCardAdapter extends BaseContainerRecyclerAdapter<ClubCardBaseResponse, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Layout keys passed to addItemType in the constructor. getDefItemViewType maps cardType "1"
     * to "5" onto these same numbers, and the click handlers compare against them again.
     */
    private static final int VIEW_TYPE_BOOKLIST = 1;
    private static final int VIEW_TYPE_CHALLENGE = 2;
    private static final int VIEW_TYPE_LOTTERY = 3;
    private static final int VIEW_TYPE_ACTIVITY = 4;
    private static final int VIEW_TYPE_VOTE = 5;

    /**
     * Values for listType. Only TYPE_MAIN is ever compared, so any other value, TYPE_LIST
     * included, takes the non-main branch in every card kind.
     */
    public static final String TYPE_MAIN = "1";
    public static final String TYPE_LIST = "2";
    /**
     * Set once in the constructor and read with listType.equals(...) on every bind, so it must not
     * be null or convert throws.
     */
    private String listType;

    /**
     * Registers one layout per view type before anything is bound. It then registers this adapter
     * as both click listeners, so taps need no outside wiring.
     */
    public ClubMainCardAdapter(Context context, String listType) {
        super(context);
        this.listType = listType;
        addItemType(VIEW_TYPE_BOOKLIST, R.layout.item_club_main_card_type_booklist);
        addItemType(VIEW_TYPE_CHALLENGE, R.layout.item_club_main_card_type_challenge);
        addItemType(VIEW_TYPE_LOTTERY, R.layout.item_club_main_card_type_draw);
        addItemType(VIEW_TYPE_ACTIVITY, R.layout.item_club_main_card_type_activity);
        addItemType(VIEW_TYPE_VOTE, R.layout.item_club_main_card_type_vote);
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The chain checks cardType against "1" to "5" in order. Any other value, null included,
        // falls back to the base type, and convert has no branch for that type, so such a row is
        // left unbound.
        return "1".equals(getData().get(position).cardType) ? VIEW_TYPE_BOOKLIST
                : "2".equals(getData().get(position).cardType) ? VIEW_TYPE_CHALLENGE
                : "3".equals(getData().get(position).cardType) ? VIEW_TYPE_LOTTERY
                : "4".equals(getData().get(position).cardType) ? VIEW_TYPE_ACTIVITY
                : "5".equals(getData().get(position).cardType) ? VIEW_TYPE_VOTE
                : super.getDefItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClubCardBaseResponse item) {
        // Every branch registers the club icon and "more" child clicks before parsing cardInfo. If
        // the JSON parse returns null, the branch returns early with nothing bound, but those two
        // taps still reach onItemChildClick.
        if (helper.getItemViewType() == VIEW_TYPE_BOOKLIST) {
            helper.addOnClickListener(R.id.img_club_icon);
            helper.addOnClickListener(R.id.ll_more);
            // Gson.fromJson returns null for null or empty input, which is the case the following
            // check stops.
            ChooseBookMenuResponse.ListEntity mDetailsData = new Gson().fromJson(item.cardInfo, ChooseBookMenuResponse.ListEntity.class);
            if (mDetailsData == null) {
                return;
            }
            ImageView imgClubIcon = helper.getView(R.id.img_club_icon);
            GlideImageLoader.loadDynamicRoundDefaultCornerImage(mDetailsData.clubLogo, imgClubIcon);
            helper.setText(R.id.t_club_level, mDetailsData.clubLevel);
            helper.setText(R.id.t_club_name, mDetailsData.clubName);
            // A null or empty recommendation is written as an empty string. This makes sure a
            // recycled holder never keeps the previous card's text.
            helper.setText(R.id.t_recommend, TextUtils.isEmpty(item.recommendation) ? "" : item.recommendation);


            final RoundImageView imgBookListIcon = helper.getView(R.id.img_booklist_icon);
            // Tags the view with the item now bound to it. The async bitmap callback below
            // compares this tag to detect that the holder was recycled for another card while the
            // image loaded.
            imgBookListIcon.setTag(R.id.img_booklist_icon, item);
            // Cover source priority: coverImg first, then bookImgs drawn through a custom matrix,
            // and otherwise a local default cover. The scale type is set again in every branch
            // because a recycled view may still be in MATRIX mode from an earlier bind.
            if (!TextUtils.isEmpty( mDetailsData.coverImg)) {
                imgBookListIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideImageLoader.loadRoundDefaultCornorImage(mDetailsData.coverImg, imgBookListIcon);
            } else if (!TextUtils.isEmpty(mDetailsData.bookImgs)) {
                // Loads into a SimpleTarget instead of into the view so the bitmap arrives here.
                // The matrix can then be applied by hand after it is set.
                Glide.with(getContext()).asBitmap()
                        .load(mDetailsData.bookImgs)
                        .apply(new RequestOptions().transforms(new RoundedCorners(SizeUtils.dp2px(5)))
                                .placeholder(R.drawable.drawable_cornor_placeholder_default)).into(new SimpleTarget() {

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        // The item is compared by reference. If the holder was rebound to a
                        // different item during the load, the bitmap is dropped rather than shown
                        // on the wrong card.
                        if (imgBookListIcon.getTag(R.id.img_booklist_icon) != item) {
                            return;
                        }
                        // The cast is needed because the target is declared raw. asBitmap() makes
                        // the resource a Bitmap.
                        setMatrixBitmap((Bitmap) resource,transition);
                    }

                    // Because each call pre-concatenates, the final matrix is
                    // translate·rotate·scale. A pixel is therefore scaled by 1.75 first, then
                    // rotated 30° about the view's top-left corner, then moved up. If dp2px(134)
                    // returns 402, the upward shift is 402 / 1.75 ≈ 229.7 px.
                    public void setMatrixBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imgBookListIcon.setImageBitmap(resource);
                        imgBookListIcon.setScaleType(ImageView.ScaleType.MATRIX);   //必须设置ScaleType为MATRIX

                        Matrix matrix = new Matrix();
                        matrix.preTranslate(0, -SizeUtils.dp2px(134)/1.75f);
                        matrix.preRotate(30);    //顺时针旋转30°
                        matrix.preScale(1.75f, 1.75f);
                        imgBookListIcon.setImageMatrix(matrix);                  //设置图片矩阵
                    }
                });
            } else {
                // Reached when both coverImg and bookImgs are empty, so the card shows the bundled
                // empty-cover drawable.
                imgBookListIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideImageLoader.loadLocalImage(R.drawable.icon_book_menu_coverimg_null, imgBookListIcon);
            }
            helper.setText(R.id.t_read_num, Utils.formatLongNum2TenThousand(mDetailsData.readNum));
            helper.setText(R.id.t_booklist_title, mDetailsData.title);

            // Main mode and list mode pass opposite flags to setGone for the "more" link. The same
            // main/list split is repeated at the end of each card branch.
            if (listType.equals(TYPE_MAIN)) {
                helper.setGone(R.id.ll_more, true);
            } else {
                helper.setGone(R.id.ll_more, false);
            }

        } else if (helper.getItemViewType() == VIEW_TYPE_CHALLENGE) {
            helper.addOnClickListener(R.id.img_club_icon);
            helper.addOnClickListener(R.id.ll_more);
            ChooseChallengeResponse.ListEntity challengeData = new Gson().fromJson(item.cardInfo, ChooseChallengeResponse.ListEntity.class);
            if (challengeData == null) {
                return;
            }
            ImageView imgClubIcon = helper.getView(R.id.img_club_icon);
            GlideImageLoader.loadDynamicRoundDefaultCornerImage(challengeData.clubLogo, imgClubIcon);
            helper.setText(R.id.t_club_level, challengeData.clubLevel);
            helper.setText(R.id.t_club_name, challengeData.clubName);
            helper.setText(R.id.t_recommend, TextUtils.isEmpty(item.recommendation) ? "" : item.recommendation);

            try {
                // DateUtil.toString may throw ParseException for a bad beginTime. In that case
                // tvTimes keeps whatever text the holder last showed, because the exception is
                // only printed.
                helper.setText(R.id.tvTimes, String.format("开始时间:%s",DateUtil.toString(challengeData.beginTime,"MM月dd日")));

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both counts are inserted with %s, so a null field would print as the text "null".
            helper.setText(R.id.tvNums,String.format("%s人报名 · %s人赞助",challengeData.joinNum,challengeData.sponsorNum));
            // The challenge status string picks the label text and color; see setStateLabel.
            setStateLabel((TextView) helper.getView(R.id.t_state), challengeData.status);
            // totalRmb is divided by 100 before display, and the result is labelled in yuan.
            // totalCoin is divided by 1.0 only so the same double formatter can be used. If either
            // formatted string is longer than 8 characters (for example "1234567.89", which has
            // 10), both amount views drop from 30 to 24 so the two figures stay the same size.
            int rbFeeLength = StringUtils.formatLongOrDouble(challengeData.totalRmb / 100.0).length();
            int bdFeeLength = StringUtils.formatLongOrDouble(challengeData.totalCoin / 1.0).length();
            if (rbFeeLength > 8 || bdFeeLength > 8) {
                helper.setTextSize(R.id.tvFee, 24);
                helper.setTextSize(R.id.tvFeeDou, 24);
            } else {
                helper.setTextSize(R.id.tvFee, 30);
                helper.setTextSize(R.id.tvFeeDou, 30);
            }
            //处理现金
            if (challengeData.totalRmb > 0 && challengeData.totalCoin > 0) {
                helper.setGone(R.id.llMoney, true);
                helper.setText(R.id.tvUnit, "元");
                helper.setGone(R.id.tvSymbol,true);
                helper.setText(R.id.tvFee, StringUtils.formatLongOrDouble(challengeData.totalRmb / 100.0));
                helper.setGone(R.id.llDou, true);
                helper.setGone(R.id.tvDouTips, true);
                helper.setText(R.id.tvFeeDou, StringUtils.formatLongOrDouble(challengeData.totalCoin / 1.0));
                helper.setText(R.id.tvTips, "总奖金池");
            }else if(challengeData.totalRmb > 0 && challengeData.totalCoin <= 0){
                helper.setGone(R.id.llMoney, true);
                helper.setText(R.id.tvUnit, "元");
                helper.setGone(R.id.tvSymbol,true);
                helper.setText(R.id.tvFee, StringUtils.formatLongOrDouble(challengeData.totalRmb / 100.0));
                helper.setGone(R.id.llDou, false);
                helper.setText(R.id.tvTips, "总奖金池(元)");

             }else if(challengeData.totalRmb <= 0 && challengeData.totalCoin > 0){

                helper.setGone(R.id.llMoney, false);
                helper.setGone(R.id.llDou, true);
                helper.setText(R.id.tvFeeDou, StringUtils.formatLongOrDouble(challengeData.totalCoin / 1.0));
                helper.setGone(R.id.tvDouTips, false);
                helper.setText(R.id.tvTips, "总奖金池(书豆)");
            } else {
                helper.setGone(R.id.llDou, false);
                helper.setGone(R.id.llMoney, true);
                // With moneyType "C1" the unit text is cleared and the symbol flag is set off, so
                // the zero is labelled as a coin pool.
                if ("C1".equals(challengeData.moneyType)) {
                    helper.setText(R.id.tvFee, "0");
                    helper.setText(R.id.tvUnit, "");
                    helper.setGone(R.id.tvSymbol,false);
                    helper.setText(R.id.tvTips, "总奖金池(书豆)");
                } else {
                    helper.setText(R.id.tvFee, "0");
                    helper.setText(R.id.tvUnit, "元");
                    helper.setGone(R.id.tvSymbol,true);
                    helper.setText(R.id.tvTips, "总奖金池(元)");
                }

            }

            if (listType.equals(TYPE_MAIN)) {
                helper.setGone(R.id.ll_more, true);
            } else {
                helper.setGone(R.id.ll_more, false);
            }

        } else if (helper.getItemViewType() == VIEW_TYPE_LOTTERY) {
            helper.addOnClickListener(R.id.img_club_icon);
            helper.addOnClickListener(R.id.ll_more);
            // The same cardInfo JSON is parsed twice: first as a challenge entity for the shared
            // club header, then as a lottery entity for the card body.
            ChooseChallengeResponse.ListEntity challengeData = new Gson().fromJson(item.cardInfo, ChooseChallengeResponse.ListEntity.class);
            if (challengeData == null) {
                return;
            }
            ImageView imgClubIcon = helper.getView(R.id.img_club_icon);
            GlideImageLoader.loadDynamicRoundDefaultCornerImage(challengeData.clubLogo, imgClubIcon);
            helper.setText(R.id.t_club_level, challengeData.clubLevel);
            helper.setText(R.id.t_club_name, challengeData.clubName);
            helper.setText(R.id.t_recommend, TextUtils.isEmpty(item.recommendation) ? "" : item.recommendation);

            // Not null-checked because it parses the same string as challengeData. Gson returns
            // null only for null or empty input, and that case has already returned above.
            ChooseLotteryResponse.ListEntity lotteryData = new Gson().fromJson(item.cardInfo, ChooseLotteryResponse.ListEntity.class);
            ImageView imgLotteryIcon = helper.getView(R.id.img_lottery_icon);
            GlideImageLoader.loadRoundImage(lotteryData.drawImg, imgLotteryIcon);
            helper.setText(R.id.t_lottery_name, TextUtils.isEmpty(lotteryData.drawGoodName) ? "" : lotteryData.drawGoodName);
            // In main mode the draw time and open-state row are switched off and not computed.
            // Only list mode parses drawTime.
            if (listType.equals(TYPE_MAIN)) {
                helper.setGone(R.id.ll_more, true);
                helper.setGone(R.id.t_lottery_time, false);
                helper.setGone(R.id.ll_lottery_state, false);
            } else {
                helper.setGone(R.id.ll_more, false);
                helper.setGone(R.id.t_lottery_time, true);
                helper.setGone(R.id.ll_lottery_state, true);
                // drawTime is parsed with format18. The current day and the draw day are then both
                // rendered with format15 and compared as strings. On the same day the time is
                // shown with format20; otherwise it is shown again with format18.
                long drawLongTime = TimeUtils.string2Millis(lotteryData.drawTime, TimeUtils.format18);
                //当前天是否是开奖日期
                String nowDate15 = TimeUtils.getNowString(TimeUtils.format15);
                String drawDate15 = TimeUtils.millis2String(drawLongTime, TimeUtils.format15);
                if (nowDate15.equals(drawDate15)) {
                    //当前日期
                    helper.setText(R.id.t_lottery_time, String.format("开奖时间：%s", TimeUtils.millis2String(drawLongTime, TimeUtils.format20)));
                } else {
                    helper.setText(R.id.t_lottery_time, String.format("开奖时间：%s", TimeUtils.millis2String(drawLongTime, TimeUtils.format18)));

                }
                TextView status = helper.getView(R.id.t_lottery_state);
                // Only isOpened equal to "2" counts as opened and uses the green color. Any other
                // value, null included, shows the pending label in red.
                if ("2".equals(lotteryData.isOpened)) {
                    status.setText("已开奖");
                    status.setTextColor(getContext().getResources().getColor(R.color.color_green));
                } else {
                    status.setText("待开奖");
                    status.setTextColor(getContext().getResources().getColor(R.color.color_red));
                }
            }
        } else if (helper.getItemViewType() == VIEW_TYPE_ACTIVITY) {
            helper.addOnClickListener(R.id.img_club_icon);
            helper.addOnClickListener(R.id.ll_more);

            // Same double parse as the lottery card: the challenge entity supplies the club header
            // and the activity entity supplies the body. The activity entity is non-null whenever
            // this one is.
            ChooseChallengeResponse.ListEntity challengeData = new Gson().fromJson(item.cardInfo, ChooseChallengeResponse.ListEntity.class);
            if (challengeData == null) {
                return;
            }
            ImageView imgClubIcon = helper.getView(R.id.img_club_icon);
            GlideImageLoader.loadDynamicRoundDefaultCornerImage(challengeData.clubLogo, imgClubIcon);
            helper.setText(R.id.t_club_level, challengeData.clubLevel);
            helper.setText(R.id.t_club_name, challengeData.clubName);
            helper.setText(R.id.t_recommend, TextUtils.isEmpty(item.recommendation) ? "" : item.recommendation);

            ChooseActivityResponse.ListEntity activityData = new Gson().fromJson(item.cardInfo, ChooseActivityResponse.ListEntity.class);
            ImageView imgActivityIcon = helper.getView(R.id.img_activity_icon);
            GlideImageLoader.loadRoundImage(activityData.activityImg, imgActivityIcon);
            // The join count is written into both the middle and the bottom row. Each mode then
            // switches one row on and the other off, so the count is always in whichever row is
            // active.
            helper.setText(R.id.t_join_num, Utils.formatLongNum2TenThousand(activityData.joinNum));
            helper.setText(R.id.t_join_num2, Utils.formatLongNum2TenThousand(activityData.joinNum));

            if (listType.equals(TYPE_MAIN)) {
                helper.setGone(R.id.ll_more, true);
                helper.setGone(R.id.ll_join_middle, true);
                helper.setGone(R.id.ll_join_bottom, false);
            } else {
                helper.setGone(R.id.ll_more, false);
                helper.setGone(R.id.ll_join_middle, false);
                helper.setGone(R.id.ll_join_bottom, true);
                // List mode only: builds an avatar strip of at most 5 children. removeAllViews
                // runs first so that rebinding a recycled holder does not pile up old avatars.
                LinearLayout linearLayout = helper.getView(R.id.ll_join);
                if (activityData.userList != null && activityData.userList.size() != 0) {
                    linearLayout.removeAllViews();
                    // The strip is capped at 5 slots. For example, 7 users give count 5: avatars
                    // for users 0 to 3, then a "more" icon in slot 4. Three users give three
                    // avatars and no icon.
                    int count = activityData.userList.size() > 5 ? 5 : activityData.userList.size();
                    for (int i = 0; i < count; i++) {
                        // Index 4 is the fifth slot, and it only exists when the list has at least
                        // 5 users. That slot always becomes the "more" icon instead of a fifth
                        // avatar.
                        if (i != 4) {
                            CircleImageView circleImageView = new CircleImageView(getContext());
                            circleImageView.setBorderColor(getContext().getResources().getColor(R.color.white));
                            circleImageView.setBorderWidth(SizeUtils.dp2px(1));
                            GlideImageLoader.loadImageToCircleHeader(activityData.userList.get(i).headPic, circleImageView);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                            // The negative right margin of 8dp pulls the next avatar over this
                            // one. Each 20dp circle therefore advances the strip by only 12dp, and
                            // the white 1dp border keeps the overlapping edges apart.
                            layoutParams.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                            circleImageView.setLayoutParams(layoutParams);
                            linearLayout.addView(circleImageView);
                        } else {
                            ImageView imageView = new ImageView(getContext());
                            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_like_more));
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20)));
                            linearLayout.addView(imageView);
                        }
                    }
                }
            }

        } else if (helper.getItemViewType() == VIEW_TYPE_VOTE) {
            helper.addOnClickListener(R.id.img_club_icon);
            helper.addOnClickListener(R.id.ll_more);
            ChooseChallengeResponse.ListEntity challengeData = new Gson().fromJson(item.cardInfo, ChooseChallengeResponse.ListEntity.class);
            if (challengeData == null) {
                return;
            }
            ImageView imgClubIcon = helper.getView(R.id.img_club_icon);
            GlideImageLoader.loadDynamicRoundDefaultCornerImage(challengeData.clubLogo, imgClubIcon);
            helper.setText(R.id.t_club_level, challengeData.clubLevel);
            helper.setText(R.id.t_club_name, challengeData.clubName);
            helper.setText(R.id.t_recommend, TextUtils.isEmpty(item.recommendation) ? "" : item.recommendation);
            // Parses the same JSON as challengeData, so it cannot be null here either.
            ChooseVoteResponse.ListEntity voteData = new Gson().fromJson(item.cardInfo, ChooseVoteResponse.ListEntity.class);
            helper.setText(R.id.t_vote_title, TextUtils.isEmpty(voteData.voteTitle) ? "" : voteData.voteTitle);
            // Null or empty options pass false for both option rows and for the two "more option"
            // views.
            if (voteData.option == null || voteData.option.size() <= 0) {
                helper.setGone(R.id.ll_vote_option1, false);
                helper.setGone(R.id.ll_vote_option2, false);
                helper.setGone(R.id.t_more_option, false);
                helper.setGone(R.id.img_more_option, false);
            } else {
                // With more than two options, only the first two are written. The "more option"
                // text and icon follow the mode: true in list mode, false in main mode.
                if (voteData.option.size() > 2) {
                    helper.setGone(R.id.ll_vote_option1, true);
                    helper.setGone(R.id.ll_vote_option2, true);
                    helper.setGone(R.id.t_more_option, !listType.equals(TYPE_MAIN));
                    helper.setGone(R.id.img_more_option, !listType.equals(TYPE_MAIN));
                    helper.setText(R.id.t_vote_option1, voteData.option.get(0));
                    helper.setText(R.id.t_vote_option2, voteData.option.get(1));
                } else if (voteData.option.size() == 2) {
                    helper.setGone(R.id.ll_vote_option1, true);
                    helper.setGone(R.id.ll_vote_option2, true);
                    helper.setGone(R.id.t_more_option, false);
                    helper.setGone(R.id.img_more_option, false);
                    helper.setText(R.id.t_vote_option1, voteData.option.get(0));
                    helper.setText(R.id.t_vote_option2, voteData.option.get(1));
                } else {
                    helper.setGone(R.id.ll_vote_option1, true);
                    helper.setGone(R.id.ll_vote_option2, false);
                    helper.setGone(R.id.t_more_option, false);
                    helper.setGone(R.id.img_more_option, false);
                    helper.setText(R.id.t_vote_option1, voteData.option.get(0));
                }
            }
            if (listType.equals(TYPE_MAIN)) {
                helper.setGone(R.id.ll_more, true);
                helper.setGone(R.id.ll_vote_bottom, false);
            } else {
                helper.setGone(R.id.ll_more, false);
                helper.setGone(R.id.ll_vote_bottom, true);
                // endTime is parsed with format18 and shown again with format20. The deadline line
                // is only computed in list mode.
                helper.setText(R.id.t_vote_time, String.format("截至日期：%s", TimeUtils.millis2String(TimeUtils.string2Millis(voteData.endTime, TimeUtils.format18), TimeUtils.format20)));
            }
        }
    }

    /**
     * Maps the challenge status "1" to "5" to a label and a color. Any other value keeps the
     * defaults, which match "1". The status must not be null, because status.equals is called on
     * it. "#59000000" is an #AARRGGBB string, so it gives black with partial alpha.
     */
    private void setStateLabel(TextView textView, String status) {
        String color = "#F03737";
        String txt = "未报名";
        if (status.equals("1")) {
            color = "#F03737";
            txt = "未报名";
        } else if (status.equals("2")) {
            color = "#59000000";
            txt = "已报名";
        } else if (status.equals("3")) {
            color = "#F03737";
            txt = "待开赛";
        } else if (status.equals("4")) {
            color = "#32C342";
            txt = "进行中";
        } else if (status.equals("5")) {
            color = "#59000000";
            txt = "已结束";
        }
        textView.setTextColor(Color.parseColor(color));
        textView.setText(txt);
    }


    /**
     * Child taps are told apart by view id. Both ids are registered for every card kind in
     * convert.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Each card kind parses cardInfo into its own entity only to read clubId. The club
            // screen opens only when the JSON parses and clubId is non-empty; otherwise the tap
            // does nothing.
            case R.id.img_club_icon:
                if (getDefItemViewType(position) == VIEW_TYPE_BOOKLIST) {
                    ChooseBookMenuResponse.ListEntity mDetailsData = new Gson().fromJson(getData().get(position).cardInfo, ChooseBookMenuResponse.ListEntity.class);
                    if (mDetailsData != null && !TextUtils.isEmpty(mDetailsData.clubId)) {
                        ClubIntentUtils.startIntentToClub(mContext, mDetailsData.clubId, -1, 0);
                        String id = mDetailsData.bookRenderId;
                    }
                } else if (getDefItemViewType(position) == VIEW_TYPE_CHALLENGE) {
                    ChooseChallengeResponse.ListEntity challengeData = new Gson().fromJson(getData().get(position).cardInfo, ChooseChallengeResponse.ListEntity.class);
                    if (challengeData != null && !TextUtils.isEmpty(challengeData.clubId)) {
                        ClubIntentUtils.startIntentToClub(mContext, challengeData.clubId, -1, 0);
                        String id = challengeData.challengeId;
                    }
                } else if (getDefItemViewType(position) == VIEW_TYPE_LOTTERY) {
                    ChooseLotteryResponse.ListEntity lotteryData = new Gson().fromJson(getData().get(position).cardInfo, ChooseLotteryResponse.ListEntity.class);
                    if (lotteryData != null && !TextUtils.isEmpty(lotteryData.clubId)) {
                        ClubIntentUtils.startIntentToClub(mContext, lotteryData.clubId, -1, 0);
                        String id = lotteryData.drawId;
                    }
                } else if (getDefItemViewType(position) == VIEW_TYPE_ACTIVITY) {
                    ChooseActivityResponse.ListEntity activityData = new Gson().fromJson(getData().get(position).cardInfo, ChooseActivityResponse.ListEntity.class);
                    if (activityData != null && !TextUtils.isEmpty(activityData.clubId)) {
                        ClubIntentUtils.startIntentToClub(mContext, activityData.clubId, -1, 0);
                        String id = activityData.activityId;
                    }
                } else if (getDefItemViewType(position) == VIEW_TYPE_VOTE) {
                    ChooseVoteResponse.ListEntity voteData = new Gson().fromJson(getData().get(position).cardInfo, ChooseVoteResponse.ListEntity.class);
                    if (voteData != null && !TextUtils.isEmpty(voteData.clubId)) {
                        ClubIntentUtils.startIntentToClub(mContext, voteData.clubId, -1, 0);
                        String id = voteData.voteId;
                    }
                }
                break;
            // The "more" link opens the shared card-list route. The type string passed matches the
            // tapped card's kind, so that list shows only that kind.
            case R.id.ll_more:
                if (getDefItemViewType(position) == VIEW_TYPE_BOOKLIST) {
                    ARouter.getInstance().build("/app/activity/circleCardList").withString("type", "booklist").navigation();
                } else if (getDefItemViewType(position) == VIEW_TYPE_CHALLENGE) {
                    ARouter.getInstance().build("/app/activity/circleCardList").withString("type", "challenge").navigation();
                } else if (getDefItemViewType(position) == VIEW_TYPE_LOTTERY) {
                    ARouter.getInstance().build("/app/activity/circleCardList").withString("type", "lottery").navigation();
                } else if (getDefItemViewType(position) == VIEW_TYPE_ACTIVITY) {
                    ARouter.getInstance().build("/app/activity/circleCardList").withString("type", "activity").navigation();
                } else if (getDefItemViewType(position) == VIEW_TYPE_VOTE) {
                    ARouter.getInstance().build("/app/activity/circleCardList").withString("type", "vote").navigation();
                }
                break;
        }
    }

    /**
     * Whole-card taps route by view type to a detail screen. Each route receives ids read from a
     * fresh parse of cardInfo, and nothing happens if the parse returns null.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (getDefItemViewType(position) == VIEW_TYPE_BOOKLIST) {
            ChooseBookMenuResponse.ListEntity mDetailsData = new Gson().fromJson(getData().get(position).cardInfo, ChooseBookMenuResponse.ListEntity.class);
            if (mDetailsData != null) {
                ARouter.getInstance().build("/app/activity/BookFolderDetail").withString("folderId", mDetailsData.bookRenderId).navigation();
                String id = mDetailsData.bookRenderId;
            }
        } else if (getDefItemViewType(position) == VIEW_TYPE_CHALLENGE) {
            ChooseChallengeResponse.ListEntity challengeData = new Gson().fromJson(getData().get(position).cardInfo, ChooseChallengeResponse.ListEntity.class);
            if (challengeData != null) {
                // The challenge detail gets both clubId and challengeId, plus a fixed fromType of
                // "0".
                ARouter.getInstance().build("/app/activity/challengeDetail")
                        .withString("clubId", challengeData.clubId)
                        .withString("challengeId", challengeData.challengeId)
                        .withString("fromType", "0")
                        .navigation();
                String id = challengeData.challengeId;
            }
        } else if (getDefItemViewType(position) == VIEW_TYPE_LOTTERY) {
            ChooseLotteryResponse.ListEntity lotteryData = new Gson().fromJson(getData().get(position).cardInfo, ChooseLotteryResponse.ListEntity.class);
            if (lotteryData != null) {
                ARouter.getInstance().build("/app/activity/DrawAwardDetailActivity")
                        .withString("luckDrawerid", lotteryData.drawId)
                        .withString("clubId", lotteryData.clubId)
                        .navigation();
                String id = lotteryData.drawId;
            }
        } else if (getDefItemViewType(position) == VIEW_TYPE_ACTIVITY) {
            ChooseActivityResponse.ListEntity activityData = new Gson().fromJson(getData().get(position).cardInfo, ChooseActivityResponse.ListEntity.class);
            if (activityData != null) {
                // The activity's appScheme is itself a JSON string, parsed into a GetUiBean and
                // handed to IntentUtil. Because getContext() is cast to Activity, the adapter must
                // be built with an Activity context or this tap throws ClassCastException.
                Gson gson = new Gson();
                GetUiBean getUiBean = gson.fromJson(activityData.appScheme, GetUiBean.class);
                IntentUtil.dispatchGTIntent((Activity) getContext(), getUiBean);
                String id = activityData.activityId;
            }
        } else if (getDefItemViewType(position) == VIEW_TYPE_VOTE) {
            ChooseVoteResponse.ListEntity voteData = new Gson().fromJson(getData().get(position).cardInfo, ChooseVoteResponse.ListEntity.class);
            if (voteData != null) {
                // The vote detail gets voteId and clubId, and isFromAppScheme is fixed to false
                // for taps from this list.
                ARouter.getInstance().build("/app/activity/ClubVoteDetail")
                        .withString("voteid", voteData.voteId)
                        .withString("clubId", voteData.clubId)
                        .withBoolean("isFromAppScheme",false)
                        .navigation();
                String id = voteData.voteId;
            }
        }
    }
}
