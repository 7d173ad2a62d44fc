/*
 * Wraps an IM SDK TIMMessage whose first element is a TIMCustomElem and renders it as one of many
 * chat card kinds. The receiving constructor decodes the element data as UTF-8 JSON, reads the
 * type code from its "ext" key through parse, and keeps the raw text in data. The two building
 * constructors go the other way: they write a code into the element's ext bytes and the content
 * into its data. showMessage clears the row holder, stops if the message was revoked, and
 * dispatches on type to one show method. Most show methods inflate a layout into the bubble
 * container, parse data with Gson into a payload class, bind it, and finish with changeThemeStyle.
 * The three changeTextTheme helpers colour text views by the holder's theme.
 */
package com.dravitro.imsdk.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.baselibrary.image.Diooto;
import com.dravitro.baselibrary.image.config.DiootoConfig;
import com.dravitro.baselibrary.style.Theme;
import com.dravitro.baselibrary.util.DateUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.dravitro.imsdk.R;
import com.dravitro.imsdk.adapter.ChatAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageExt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubActivitysResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.im.CustomRedPacketsInfo;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 自定义消息类，使用{@link TIMCustomElem}类定义一个消息，
 * 即消息内容包含整个TIMMessage，或者说，用户自定义一个消息后将作为一个整体成为TIMMessage的内容。
 */
public class CustomMessage extends Message {

    private String TAG = "im";
    /**
     * Decoded message kind; stays MESSAGENULL unless parse finds a known code or setType is
     * called, and showMessage dispatches on it.
     */
    private Type type = Type.MESSAGENULL;
    /**
     * Decoded JSON body that every show method hands to Gson; "" when the element carried no data.
     */
    private String data = "";
    private String desc;

    /**
     * 构造函数，根据传入的TIMMessage解析自定义消息的ext属性，和data属性
     * @param message  {@link TIMMessage}类的对象
     */
    public CustomMessage(TIMMessage message){
        // Builds a wrapper around a received message. Only element 0 is read, and the type comes
        // from the "ext" key inside the JSON body, not from the element's own ext bytes. Any
        // failure along the way leaves type at MESSAGENULL and data at "" or at the decoded text.
        this.message = message;
        try {
            // A first element that is not a TIMCustomElem throws ClassCastException here; the
            // outer catch logs it and both fields keep their defaults.
            TIMCustomElem customElem = (TIMCustomElem) message.getElement(0);
            if (customElem.getData() != null && customElem.getData().length > 0) {
                // Null or zero-length data skips decoding, so data stays "" and the message later
                // renders through the MESSAGENULL path.
                data = new String(customElem.getData(), "UTF-8");
                try {
                    //取出ext字段并解析消息类型
                    if (data.length() > 0 && data.startsWith("{")) {
                        // An object body such as {"ext":"4",...} yields "4", and parse then sets
                        // REDPACKETS. getString throws JSONException when "ext" is absent; the
                        // inner catch logs it without touching type.
                        JSONObject jsonObject = new JSONObject(data);
                        String extStr = jsonObject.getString("ext");

                        parse(extStr);
                    } else if (data.length() > 0 && data.startsWith("[")) {
                        // An array body is read only through its first object; an empty array
                        // parses nothing and type stays MESSAGENULL. data still holds the whole
                        // array text, which showCustomImage later parses as a list.
                        JSONArray jsonArray = new JSONArray(data);
                        if (jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String extStr = jsonObject.getString("ext");
                            parse(extStr);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 构造函数，通过传入的type构造相应消息类型的CustomMessage
     * @param content  data属性的值
     * @param type   CustomMessage 的消息类型
     */
    public CustomMessage(String content, Type type){
        // Builds an outgoing message: the element's ext is set from the Type, and content becomes
        // the element data. The type and data fields of this object are not set here, so getType()
        // still returns MESSAGENULL and getData() returns "" until setType or setData is called.
        message = new TIMMessage();
        TIMCustomElem customElem = new TIMCustomElem();
        // Each case writes the matching TYPE_ code, so BOOK puts the bytes of "1" in ext. The
        // receiving constructor reads the code from the JSON body's "ext" key, not from these
        // bytes.
        switch (type) {
            case WELCOME:
                customElem.setExt(TYPE_WELCOME.getBytes());
                break;
            case BOOK:
                customElem.setExt(TYPE_BOOK.getBytes());
                break;
            case DYNAMIC:
                customElem.setExt(TYPE_DYNAMIC.getBytes());
                break;
            case ANNOUNCOMENT:
                customElem.setExt(TYPE_ANNOUNCEMENT.getBytes());
                break;
            case REDPACKETS:
                customElem.setExt(TYPE_REDPACKETS.getBytes());
                break;
            case RECOMMNEND:
                customElem.setExt(TYPE_RECOMMNEND.getBytes());
                break;
            case VOTE:
                customElem.setExt(TYPE_VOTE.getBytes());
                break;
            case CUSTOMEMOTICON:
                customElem.setExt(TYPE_CUSTOM_EMOTICON.getBytes());
                break;
            case AIT:
                customElem.setExt(TYPE_AIT.getBytes());
                break;
            case PRIZEDRAW:
                customElem.setExt(TYPE_PRIZE_DRAW.getBytes());
                break;
            case PRIZE:
                customElem.setExt(TYPE_PRIZE.getBytes());
                break;
            case CHALLENGE:
                customElem.setExt(TYPE_CHALLENGE.getBytes());
                break;
            case CHALLENGE_START:
                customElem.setExt(TYPE_CHALLENGE_START.getBytes());
                break;
            case CHALLENGE_FINIISHi_THE_TASK:
                customElem.setExt(TYPE_CHALLENGE_FINISHI_THE_TASK.getBytes());
                break;
            case ONE_TO_ONE_REDPACKETS:
                customElem.setExt(TYPE_ONE_TO_ONE_REDPACKETS.getBytes());
                break;
            case CLUB_PERSON_JOIN:
                customElem.setExt(TYPE_CLUB_PERSON_JOIN.getBytes());
                break;
            case BOOK_MENU:
                customElem.setExt(TYPE_BOOK_MEUN.getBytes());
                break;
            // FORBIDMSG, CUSTOMTEXT, CUSTOMIMAGE, CLUBACTIVE, PERSONAL_CARD, VERIFY, MESSAGENULL
            // and CLUBSHAREACTIVE have no case here, so their element is left with no ext set.
            default:
                break;
        }
        // getBytes() without a charset uses the platform default, which is UTF-8 on Android, the
        // same charset the receiving constructor decodes with.
        customElem.setData(content.getBytes());
        message.addElement(customElem);
    }

    /**
     * 构造函数，根据传入的内容和type构造自定义消息
     * @param content  data属性的值
     * @param customType   自定义消息的ext的值
     */
    public CustomMessage(String content, String customType){
        // Works like the Type-based constructor but takes the ext code as given. Any string can be
        // written this way, including codes that have no Type, such as TYPE_CHALLENGE_ING. The
        // type and data fields again keep their defaults.
        message = new TIMMessage();
        TIMCustomElem customElem = new TIMCustomElem();
        customElem.setExt(customType.getBytes());
        customElem.setData(content.getBytes());
        message.addElement(customElem);
    }

    /**
     * Returns the text the show methods parse; empty when nothing was decoded or set.
     */
    public String getData() {
        return data;
    }
    // 设置data
    public void setData(String data) {
        this.data = data;
    }

    public Type getType() {
        return type;
    }

    /**
     * Replaces what parse decided. showMessage dispatches on this value; a null type skips all
     * content rendering, but showStatus still runs.
     */
    public void setType(Type type) {
        this.type = type;
    }

    /**
     *为type赋值
     * @param ext  str类型
     */
    private void parse(String ext) {
        //将ext字符串转换为消息类型
        switch (ext) {
            // ext must equal a code exactly, so "04" or " 4" matches no case. Codes with no case,
            // such as "23" (TYPE_CHALLENGE_ING) or "27" (TYPE_BIBI_DUNAMIC), leave type unchanged.
            case TYPE_WELCOME:
                type = Type.WELCOME;
                break;
            case TYPE_BOOK:
                type = Type.BOOK;
                break;
            case TYPE_DYNAMIC:
                type = Type.DYNAMIC;
                break;
            case TYPE_ANNOUNCEMENT:
                type = Type.ANNOUNCOMENT;
                break;
            case TYPE_REDPACKETS:
                type = Type.REDPACKETS;
                break;
            case TYPE_RECOMMNEND:
                type = Type.RECOMMNEND;
                break;
            case TYPE_FORBID:
                type = Type.FORBIDMSG;
                break;
            case TYPE_CUSTOM_TEXT:
                type = Type.CUSTOMTEXT;
                break;
            case TYPE_CUSTOM_IMAGE:
                type = Type.CUSTOMIMAGE;
                break;
            case TYPE_CLUB_ACTIVE:
                type = Type.CLUBACTIVE;
                break;
            case TYPE_PERSONAL_CARD:
                type = Type.PERSONAL_CARD;
                break;
            case TYPE_VERIFY:
                type = Type.VERIFY;
                break;
            case TYPE_VOTE:
                type = Type.VOTE;
                break;
            case TYPE_CUSTOM_EMOTICON:
                type = Type.CUSTOMEMOTICON;
                break;
            case TYPE_AIT:
                type = Type.AIT;
                break;
            case TYPE_PRIZE_DRAW:
                type = Type.PRIZEDRAW;
                break;
            case TYPE_PRIZE:
                type = Type.PRIZE;
                break;
            case TYPE_CHALLENGE:
                type = Type.CHALLENGE;
                break;
            case TYPE_CHALLENGE_START:
                type = Type.CHALLENGE_START;
                break;
            case TYPE_CHALLENGE_FINISHI_THE_TASK:
                type = Type.CHALLENGE_FINIISHi_THE_TASK;
                break;
            case TYPE_ONE_TO_ONE_REDPACKETS:
                type = Type.ONE_TO_ONE_REDPACKETS;
                break;
            case TYPE_CLUB_SHARE_ACTIVE:
                type = Type.CLUBSHAREACTIVE;
                break;
            case TYPE_CLUB_PERSON_JOIN:
                type = Type.CLUB_PERSON_JOIN;
                break;
            case TYPE_BOOK_MEUN:
                type = Type.BOOK_MENU;
                break;
        }
    }

    /**
     * 展示消息
     * @param holder
     */
    @Override
    public void showMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser, String club_id) {
        // clearView runs first so each show method starts from a reset holder. The show methods
        // only add child views to the bubble and switch visibilities; they never undo what an
        // earlier bind did.
        clearView(holder);
        // When checkRevoke returns true, nothing else is drawn by this method, not even
        // showStatus.
        if (!checkRevoke(holder)) {
            if (getType() != null) {
                // PRIZEDRAW and PRIZE share one renderer, which checks getType() again. The two
                // red-packet kinds share one renderer. CHALLENGE_START,
                // CHALLENGE_FINIISHi_THE_TASK and anything that reaches default, including
                // MESSAGENULL, hide every panel.
                switch (getType()) {
                    //俱乐部欢迎语
                    case WELCOME:
                        showWelComeMessgae(holder, context, isVipUser);
                        break;
                    //添加书籍
                    case BOOK:
                        showBookMessage(holder, context, isVipUser);
                        break;
                    //添加动态、文章
                    case DYNAMIC:
                        showDynamicMessage(holder, context, isVipUser);
                        break;
                    //公告
                    case ANNOUNCOMENT:
                        showAnnounComentMessage(holder, context, isVipUser);
                        break;
                    //红包
                    case REDPACKETS:
                        showRedPacketsMessage(holder, context, isVipUser);
                        break;
                    //推荐消息
                    case RECOMMNEND:
                        showRecommendMessage(holder, context, isVipUser);
                        break;
                    case VOTE:
                        showVoteMessage(holder, context, isVipUser);
                        break;
                    case CUSTOMEMOTICON:
                        showCustomEmoticon(holder, context, isVipUser);
                        break;
                    case AIT:
                        showAitMessage(holder, context, isVipUser);
                        break;
                    case PRIZEDRAW:
                        showPrizeDrawMessage(holder, context, isVipUser);
                        break;
                    case PRIZE:
                        showPrizeDrawMessage(holder, context, isVipUser);
                        break;
                    case CHALLENGE:
                        showChallengeMessage(holder, context, isVipUser);
                        break;
                    case CHALLENGE_START:
                        showNULLMessage(holder, context, isVipUser);
                        break;
                    case CHALLENGE_FINIISHi_THE_TASK:
                        showNULLMessage(holder, context, isVipUser);
                        break;
                    case ONE_TO_ONE_REDPACKETS:
                        showRedPacketsMessage(holder, context, isVipUser);
                        break;
                    case CLUB_PERSON_JOIN:
                        showJoinClubMessage(holder, context, isVipUser);
                        break;
                    case BOOK_MENU:
                        showBookListMessage(holder, context, isVipUser);
                        break;
                    //禁止发言
                    case FORBIDMSG:
                        showFirbidMsg(holder, context, isVipUser);
                        break;
                    //自定义文本
                    case CUSTOMTEXT:
                        showCustomText(holder, context, isVipUser);
                        break;
                    //自定义图片
                    case CUSTOMIMAGE:
                        showCustomImage(holder, context, isVipUser);
                        break;
                    //俱乐部活动
                    case CLUBACTIVE:
                        showActiveMessage(holder, context, isVipUser);
                        break;
                    //个人名片
                    case PERSONAL_CARD:
                        showPersonalMesage(holder, context, isVipUser);
                        break;
                    //验证
                    case VERIFY:
                        showVerifyMessage(holder, context, isVipUser);
                        break;
                    case CLUBSHAREACTIVE:
                        showShareActiveMessage(holder, context,isVipUser);
                        break;
                    default:
                        showNULLMessage(holder, context, isVipUser);
                        break;
                }
            }
            // Runs for every non-revoked message, including kinds whose renderer hid both chat
            // panels.
            showStatus(holder);
        }
    }

    /**
     * Renders a join notice as a centred system line: both chat panels are hidden and only
     * systemMessage shows the content. A null parse result, as Gson returns for empty data, leaves
     * the holder as clearView left it, and a parse exception is logged.
     */
    private void showJoinClubMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            //解析加入俱乐部信息
            Gson gson = new Gson();
            CustomJoinClubInfo joinClubInfo = gson.fromJson(data, CustomJoinClubInfo.class);
            if (joinClubInfo != null) {
                holder.leftPanel.setVisibility(View.GONE);
                holder.rightPanel.setVisibility(View.GONE);
                holder.systemMessage.setVisibility(View.VISIBLE);
                //设置到View中
                holder.systemMessage.setText(joinClubInfo.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示书单消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showBookListMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        //加载书单view
        View view = LayoutInflater.from(context).inflate(R.layout.item_boollist_message, null);
        //绑定
        TextView tvBookListName = view.findViewById(R.id.tvBookListName);
        TextView tvUname = view.findViewById(R.id.tvUname);
        TextView tvZhan = view.findViewById(R.id.tvZhan);
        RoundImageView ivCover = view.findViewById(R.id.ivCover);
        ImageView ivNull = view.findViewById(R.id.ivNull);

        //set宽度
        int width = (int) (ScreenUtils.getScreenWidth() * 0.672);
        // The layout is inflated with a null parent, so its root layout params are dropped; these
        // explicit params fix the card at 67.2% of screen width. For example, (int)(1080 × 0.672)
        // = 725 px on a 1080 px screen. The other fixed-width cards use the same rule.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The card is attached before data is parsed, so an unusable payload still shows an empty
        // card.
        getBubbleView(holder).addView(view, params);

        //取出书单实体,绑定
        Gson gson = new Gson();
        // A payload that fails to parse, or parses to null (for example when data is empty),
        // leaves the card unbound. A throw from any later call reaches showMessage's caller.
        CustomBookListInfo customBookListInfo;
        try {
            customBookListInfo = gson.fromJson(data, CustomBookListInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            customBookListInfo = null;
        }
        if (customBookListInfo == null) {
            // Theme styling is still applied on this early return, so the bubble background
            // matches the other cards.
            changeThemeStyle(holder, false);
            return;
        }
        tvBookListName.setText(customBookListInfo.getMenuTitle());
        tvUname.setText(customBookListInfo.getCreateNickName());
        tvZhan.setText(StringUtils.formatNumEachThreeWithPoint(customBookListInfo.getPraiseNum()) + "赞");
        // Cover choice: a cover image wins. Otherwise bookImgs is drawn as a tilted bitmap. With
        // neither, the local drawable shape_5_f2f2f2 fills the cover and ivNull is made visible.
        if (!TextUtil.isEmpty(customBookListInfo.getCoverImg())) {
            GlideImageLoader.display(customBookListInfo.getCoverImg(), ivCover);
            ivNull.setVisibility(View.GONE);
        } else {
            if (!TextUtil.isEmpty(customBookListInfo.getBookImgs())) {
                ivNull.setVisibility(View.GONE);
                // The image is loaded as a raw Bitmap through a SimpleTarget so the custom matrix
                // below can be applied once it arrives.
                Glide.with(context).asBitmap().load(customBookListInfo.getBookImgs()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivCover.setImageBitmap(resource);
                        // With the MATRIX scale type the view draws through setImageMatrix as
                        // given, without fitting the bitmap to its bounds.
                        ivCover.setScaleType(ImageView.ScaleType.MATRIX);
                        // With pre-concatenation the last pre call acts first on each point. The
                        // bitmap is scaled by 1.25, then rotated 30 degrees, then shifted up by
                        // dp2px(70)/1.75. For example, at a density of 3 that shift is 210 / 1.75
                        // = 120 px.
                        Matrix matrix = new Matrix();
                        matrix.preTranslate(0, -DensityUtil.dp2px(70) / 1.75f);
                        matrix.preRotate(30);
                        matrix.preScale(1.25f, 1.25f);
                        ivCover.setImageMatrix(matrix);
                    }
                });
            } else {
                GlideImageLoader.loadLocalImage(R.drawable.shape_5_f2f2f2, ivCover);
                ivNull.setVisibility(View.VISIBLE);
            }
        }

        //换肤
        changeThemeStyle(holder, false);
    }

    /**
     * 展示挑战消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showChallengeMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        // Any exception while binding is logged; the card may already be in the bubble by then.
        try {
            //findview
            View view = LayoutInflater.from(context).inflate(R.layout.item_challenge_message, null);
            TextView tvTitle = view.findViewById(R.id.challenge_tv_title);
            ImageView ivImg = view.findViewById(R.id.challenge_iv_img);
            TextView tvBeginTime = view.findViewById(R.id.challenge_tv_begin_time);
            FrameLayout flContent = view.findViewById(R.id.fl_content);
            LinearLayout llTotalFee = view.findViewById(R.id.llTotalFee);
            LinearLayout llEndMoney = view.findViewById(R.id.llEndMoney);
            LinearLayout llEndDou = view.findViewById(R.id.llEndDou);
            TextView tvPro = view.findViewById(R.id.tvPro);
            TextView tvUnit = view.findViewById(R.id.tvUnit);
            BoldTypeFaceNumberTextView tvGuaFenMoney = view.findViewById(R.id.tvGuaFenMoney);
            BoldTypeFaceNumberTextView tvGuaFenDou = view.findViewById(R.id.tvGuaFenDou);

            //set宽高
            int width = (int) (ScreenUtils.getScreenWidth() * 0.672);
            // Keeps the banner at a 233:130 ratio of the card width. For example, 725 × 130 / 233
            // = 404 px after integer division.
            int height = width * 130 / 233;
            flContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height));
            getBubbleView(holder).addView(view, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

            //取出数据,set值
            Gson gson = new Gson();
            // A null result, as for empty data, leaves every field as inflated, but the card is
            // still themed below.
            CustomChallengeInfo customChallengeInfo = gson.fromJson(data, CustomChallengeInfo.class);
            if (customChallengeInfo != null) {
                tvTitle.setText(customChallengeInfo.getTitle());
                // The begin time is shown after a resource label once TimeUtils.string2String has
                // formatted it. An empty value clears the line rather than showing the label
                // alone.
                if (!TextUtil.isEmpty(customChallengeInfo.getBenginTime())) {
                    tvBeginTime.setText(context.getString(R.string.message_challege_begin_time) + TimeUtils.string2String(customChallengeInfo.getBenginTime()));
                } else {
                    tvBeginTime.setText("");
                }

                if (TextUtil.isEmpty(customChallengeInfo.getImg())) {
                    ivImg.setImageResource(R.drawable.icon_challenge_im_default);
                } else {
                    GlideImageLoader.display(customChallengeInfo.getImg(), ivImg);
                }
                // There are four display modes. With both totals positive, money and coins show
                // side by side. With only money, one figure shows with ¥ and 元. With only coins,
                // one figure shows in the money slot with the 书豆 unit. With neither, the whole
                // total block is hidden.
                if (customChallengeInfo.getTotalCoin()>0&&customChallengeInfo.getTotalRmb()>0) {
                    llEndMoney.setVisibility(View.VISIBLE);
                    llEndDou.setVisibility(View.VISIBLE);
                    llTotalFee.setVisibility(View.VISIBLE);
                    tvPro.setText("¥");
                    tvUnit.setText("元");
                    // totalRmb is divided by 100.0 before formatting, so 12345 becomes 123.45.
                    // Coins are divided by 1.00 only to pass a double to the same formatter.
                    tvGuaFenMoney.setText(StringUtils.formatLongOrDouble(customChallengeInfo.getTotalRmb() / 100.0d));
                    tvGuaFenDou.setText(StringUtils.formatLongOrDouble(customChallengeInfo.getTotalCoin() / 1.00d));
                    // Both figures shrink to size 24 when their formatted lengths add up to 7 or
                    // more characters, for example "123.45" (6) plus "800" (3) = 9; shorter pairs
                    // get 30.
                    if (StringUtils.formatLongOrDouble(customChallengeInfo.getTotalRmb() / 100.0d).length() + StringUtils.formatLongOrDouble(customChallengeInfo.getTotalCoin() / 1.00d).length() >= 7) {
                        tvGuaFenDou.setTextSize(24);
                        tvGuaFenMoney.setTextSize(24);
                    } else if (StringUtils.formatLongOrDouble(customChallengeInfo.getTotalRmb() / 100.0d).length() + StringUtils.formatLongOrDouble(customChallengeInfo.getTotalCoin() / 1.00d).length() >= 9) {
                        tvGuaFenDou.setTextSize(18);
                        tvGuaFenMoney.setTextSize(18);
                    } else {
                        tvGuaFenDou.setTextSize(30);
                        tvGuaFenMoney.setTextSize(30);
                    }
                } else if (customChallengeInfo.getTotalRmb() > 0 && customChallengeInfo.getTotalCoin() <= 0) {
                    llEndMoney.setVisibility(View.VISIBLE);
                    llEndDou.setVisibility(View.GONE);
                    llTotalFee.setVisibility(View.VISIBLE);
                    tvPro.setText("¥");
                    tvUnit.setText("元");
                    tvGuaFenMoney.setText(StringUtils.formatLongOrDouble(customChallengeInfo.getTotalRmb() / 100.0d));
                    // A lone money figure shrinks to 24 only when its formatted text is longer
                    // than 7 characters.
                    if (StringUtils.formatLongOrDouble(customChallengeInfo.getTotalRmb() / 100.0d).length() > 7) {
                        tvGuaFenDou.setTextSize(24);
                        tvGuaFenMoney.setTextSize(24);
                    } else {
                        tvGuaFenDou.setTextSize(30);
                        tvGuaFenMoney.setTextSize(30);
                    }
                } else if (customChallengeInfo.getTotalRmb() <= 0 && customChallengeInfo.getTotalCoin() > 0) {
                    llEndMoney.setVisibility(View.VISIBLE);
                    llEndDou.setVisibility(View.GONE);
                    llTotalFee.setVisibility(View.VISIBLE);
                    tvPro.setText("");
                    tvUnit.setText("书豆");
                    tvGuaFenMoney.setText(StringUtils.formatLongOrDouble(customChallengeInfo.getTotalCoin() / 1.00d));
                    // A lone coin figure, shown in the money slot, shrinks to 24 only when it is
                    // longer than 9 characters.
                    if (StringUtils.formatLongOrDouble(customChallengeInfo.getTotalCoin() / 1.00d).length() > 9) {
                        tvGuaFenDou.setTextSize(24);
                        tvGuaFenMoney.setTextSize(24);
                    } else {
                        tvGuaFenDou.setTextSize(30);
                        tvGuaFenMoney.setTextSize(30);
                    }
                } else {
                    llTotalFee.setVisibility(View.GONE);
                }
            }
            //更新样式
            changeTextThemeThree(holder.getTheme(), tvBeginTime,context);
            changeThemeStyle(holder, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示俱乐部活动消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showShareActiveMessage(ChatAdapter.ViewHolder holder, Context context,boolean isVipUser) {

        try {
            //findview
            View v = LayoutInflater.from(context).inflate(R.layout.item_share_club_active, null);
            ImageView ivActive = v.findViewById(R.id.ivActive);
            TextView tvLeftNum = v.findViewById(R.id.tvLeftNum);
            TextView tvRightNum = v.findViewById(R.id.tvRightNum);
            TextView tvTitle = v.findViewById(R.id.challenge_tv_title);
            View vLine = v.findViewById(R.id.v_line);
            LinearLayout llBottom = v.findViewById(R.id.llBottom);

            //设置宽度
            int width = (int) (ScreenUtils.getScreenWidth() * 0.672);
            // Banner height is 90/232 of the card width. For example, 725 × 90 / 232 = 281 px
            // after integer division.
            int height = width * 90 / 232;
            ivActive.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height));
            getBubbleView(holder).addView(v, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

            //绑定实体类
            Gson gson = new Gson();
            // Gson gives null for empty data; the card then stays as inflated and only the title
            // colour and bubble theme are applied.
            CustomClubActiveInfo customClubActiveInfo = gson.fromJson(data, CustomClubActiveInfo.class);

            if (customClubActiveInfo != null) {
                GlideImageLoader.display(customClubActiveInfo.getImageUrl(), ivActive);
                // peopleNumList is itself a JSON string inside the payload, so it is parsed a
                // second time into PersonNum items.
                List<ClubActivitysResponse.ClubActivity.PersonNum> personNumList = gson.fromJson(customClubActiveInfo.getPeopleNumList(), new TypeToken<List<ClubActivitysResponse.ClubActivity.PersonNum>>() {
                }.getType());

                // Only the first two counters are used. A null or empty list hides the divider and
                // the bottom row.
                if (personNumList != null && personNumList.size() > 0) {
                    vLine.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    if (personNumList.size() == 1) {
                        // indexName is a format pattern containing %s; the count is substituted
                        // and that span is coloured. For example, "joined %s" with num "12" gives
                        // "joined 12", coloured from 7 to 7 + 2 = 9, which covers "12".
                        String newStr = String.format(personNumList.get(0).getIndexName(), personNumList.get(0).getNum());
                        int indexOfStart = personNumList.get(0).getIndexName().indexOf("%s");
                        int indexOfEnd = personNumList.get(0).getIndexName().indexOf("%s");
                        SpannableString spannableString = StringUtils.getColorSpanString(newStr, indexOfStart, indexOfEnd + personNumList.get(0).getNum().length(), Color.parseColor("#FC980C"));
                        tvLeftNum.setText(spannableString);
                    } else if (personNumList.size() >= 2) {
                        String newStr = String.format(personNumList.get(0).getIndexName(), personNumList.get(0).getNum());
                        int indexOfStart = personNumList.get(0).getIndexName().indexOf("%s");
                        int indexOfEnd = personNumList.get(0).getIndexName().indexOf("%s");
                        SpannableString spannableString = StringUtils.getColorSpanString(newStr, indexOfStart, indexOfEnd + personNumList.get(0).getNum().length(), Color.parseColor("#FC980C"));
                        tvLeftNum.setText(spannableString);
                        // The second counter is prefixed with a divider character, which moves %s
                        // one place to the right. The index is therefore taken from the prefixed
                        // pattern, so the colour span still lands on the number.
                        String newStr1 = String.format("丨" + personNumList.get(1).getIndexName(), personNumList.get(1).getNum());
                        int indexOfStart1 = ("丨" + personNumList.get(1).getIndexName()).indexOf("%s");
                        int indexOfEnd1 = ("丨" + personNumList.get(1).getIndexName()).indexOf("%s");
                        SpannableString spannableString1 = StringUtils.getColorSpanString(newStr1, indexOfStart1, indexOfEnd1 + personNumList.get(1).getNum().length(), Color.parseColor("#FC980C"));
                        tvRightNum.setText(spannableString1);
                    }
                } else {
                    vLine.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                }
            }
            changeTextThemeOne(holder.getTheme(), tvTitle,context);
            changeThemeStyle(holder, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示抽奖消息，抽奖消息共用一个实体类，根据getType()判断
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showPrizeDrawMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            //findview
            View v = LayoutInflater.from(context).inflate(R.layout.item_prize_draw_message, null);

            TextView tvTitlePrize = v.findViewById(R.id.prize_draw_tv_title_prize);
            TextView tvStatus = v.findViewById(R.id.prize_draw_tv_status);
            TextView tvTitle = v.findViewById(R.id.privze_draw_tv_title);
            TextView tvLotterTime = v.findViewById(R.id.privze_draw_tv_lotter_time);
            TextView tvName = v.findViewById(R.id.prize_draw_tv_name);

            ImageView ivName = v.findViewById(R.id.prize_draw_iv_name);
            ImageView ivPrize = v.findViewById(R.id.prize_draw_iv);

            //设置宽度
            int width = (int) (ScreenUtils.getScreenWidth() * 0.672);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            getBubbleView(holder).addView(v, params);

            //取出数据
            Gson gson = new Gson();
            // PRIZEDRAW and PRIZE payloads share CustomPrizeDrawInfo; only the headline below
            // differs between them.
            CustomPrizeDrawInfo customPrizeDrawInfo = gson.fromJson(data, CustomPrizeDrawInfo.class);

            if (customPrizeDrawInfo != null) {
                GlideImageLoader.display(customPrizeDrawInfo.getImg(), ivPrize);
                tvTitle.setText(customPrizeDrawInfo.getPrizeName());

                // Both lines come from format resources: one filled with the originator's name and
                // one with the lottery time string.
                tvName.setText(String.format(context.getString(R.string.message_prize_draw_text_originator), customPrizeDrawInfo.getOriginatorName()));
                tvLotterTime.setText(String.format(context.getString(R.string.message_prize_draw_start_time), customPrizeDrawInfo.getLotterTime()));

                // compareNowTime chooses between the two status badges. A true result shows the
                // red background with the no-awarded text; otherwise the green background shows
                // with the already-awarded text.
                if (DateUtil.compareNowTime(customPrizeDrawInfo.getLotterTime())) {
                    tvStatus.setBackgroundResource(R.drawable.bg_btn_privze_draw_red);
                    tvStatus.setText(context.getString(R.string.message_prize_draw_no_awarded));
                } else {
                    tvStatus.setBackgroundResource(R.drawable.bg_btn_privze_draw_greed);
                    tvStatus.setText(context.getString(R.string.message_prize_draw_already_awarded));
                }

                // PRIZEDRAW fills the headline with the prize count, but only when prizesNumber is
                // non-empty; otherwise the inflated text stays. PRIZE formats the prize name
                // together with the award name.
                if (getType() == Type.PRIZEDRAW) {
                    if (!TextUtil.isEmpty(customPrizeDrawInfo.getPrizesNumber())) {
                        tvTitlePrize.setText(String.format(context.getString(R.string.message_prize_draw_prize_number), customPrizeDrawInfo.getPrizesNumber()));
                    }
                } else if (getType() == Type.PRIZE) {
                    tvTitlePrize.setText(String.format(context.getString(R.string.message_prize_draw_prize_name), customPrizeDrawInfo.getPrizeName(), customPrizeDrawInfo.getAwardName()));
                } else {
                    tvTitlePrize.setText("");
                }
            }

            // The nickname icon switches to its night variant only for the BLACK theme.
            ivName.setBackgroundResource(holder.getTheme() == Theme.BLACK ? R.drawable.ic_chat_nickname_night : R.drawable.ic_chat_nickname);
            changeTextThemeOne(holder.getTheme(), tvTitle,context);
            changeTextThemeOne(holder.getTheme(), tvLotterTime,context);
            changeTextThemeThree(holder.getTheme(), tvName,context);
            changeThemeStyle(holder, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置空消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showNULLMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        // Hides both chat panels and the system line, so the row shows no content. showMessage
        // still calls showStatus afterwards.
        holder.leftPanel.setVisibility(View.GONE);
        holder.rightPanel.setVisibility(View.GONE);
        holder.systemMessage.setVisibility(View.GONE);
    }

    /**
     * 显示@人的消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showAitMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            //findview
            View v = LayoutInflater.from(context).inflate(R.layout.item_text_message, null);
            TextView tvMessage = v.findViewById(R.id.tv_message);
            changeTextThemeOne(holder.getTheme(), tvMessage,context);
            // The text view is themed and attached before parsing, so a failed parse leaves an
            // empty text bubble.
            getBubbleView(holder).addView(v);

            //赋值
            Gson gson = new Gson();
            // A null parse result throws at getContent; the catch logs it.
            CustomAitMessageInfo customAitMessageInfo = gson.fromJson(data, CustomAitMessageInfo.class);

            // Each listed user replaces the next "&{nick}" placeholder in order. For example, "hi
            // &{nick}, &{nick}" with users A then B becomes "hi @A, @B". quoteReplacement keeps a
            // $ or \ in a nick literal, and users beyond the last placeholder change nothing.
            String messageStr = customAitMessageInfo.getContent();
            if (customAitMessageInfo.getUserlist() != null && customAitMessageInfo.getUserlist().size() > 0) {
                for (CustomAitMessageInfo.UserlistBean userlistBean : customAitMessageInfo.getUserlist()) {
                    messageStr = messageStr.replaceFirst(AIT_MESSAGE_PLACEHOLDER, Matcher.quoteReplacement("@" + userlistBean.getNick()));
                }
            }
            SpannableString ss = new SpannableString(messageStr);

            if (customAitMessageInfo.getUserlist() != null && customAitMessageInfo.getUserlist().size() > 0) {
                for (CustomAitMessageInfo.UserlistBean userlistBean : customAitMessageInfo.getUserlist()) {
                    // Colours the first occurrence of each "@nick". A nick listed twice, or one
                    // that also appears earlier in the text, gets that first place coloured. A
                    // nick not found gives -1 and is skipped.
                    int index = messageStr.indexOf("@" + userlistBean.getNick());
                    if (index >= 0 && userlistBean.getNick().length() < messageStr.length()) {
                        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_main_tone)), index, index + ("@" + userlistBean.getNick()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            tvMessage.setText(ss);
            // Text-like cards pass the caller's isVipUser through, so the VIP bubble can apply
            // here, unlike most card kinds.
            changeThemeStyle(holder, isVipUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示自定义表情
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showCustomEmoticon(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            Gson gson = new Gson();
            // Parsed before inflation; a null result still adds an empty image bubble below.
            CustomEmoticon customEmoticon = gson.fromJson(data, CustomEmoticon.class);
            //findview
            View view = LayoutInflater.from(context).inflate(R.layout.item_image_message, null);
            ImageView imageView = view.findViewById(R.id.ivCustomImage);

            if (customEmoticon != null) {
                if (!TextUtil.isEmpty(customEmoticon.getImgUrl())) {
                    // Display size: images no larger than 150 dp on either side keep their size,
                    // unless both sides are under 44 dp, in which case the longer side is raised
                    // to 44 dp. Larger images get their longer side set to 150 dp, with the aspect
                    // ratio capped at 2.2. At a density of 3, 60×90 px becomes 88×132, 1000×500
                    // becomes 450×225, and 300×1200 becomes 204×450.
                    int minSize = SizeUtils.dp2px(44);
                    int minSizeTall = SizeUtils.dp2px(44);
                    int size = SizeUtils.dp2px(150);
                    int sizeTall = SizeUtils.dp2px(150);
                    int imgWidth = customEmoticon.getWidth();
                    int imgHeight = customEmoticon.getHeight();
                    RequestOptions requestOptions;

                    float propotion = 1f;
                    // Missing dimensions fall back to a ratio of 44/44 = 1. With width and height
                    // both 0, the minimum branch then requests a 44 dp square, 132×132 px at a
                    // density of 3.
                    if (imgHeight != 0 && imgWidth != 0) {
                        propotion = (imgHeight + 0f) / imgWidth;
                    } else {
                        propotion = (minSizeTall + 0f) / minSize;
                    }
                    if (imgWidth <= size && imgHeight <= size) {
                        if (imgWidth < minSize && imgHeight < minSize) {
                            if (propotion > 1) {
                                requestOptions = new RequestOptions().override((int) (minSizeTall / propotion), minSizeTall);
                            } else {
                                requestOptions = new RequestOptions().override(minSize, (int) (minSize * propotion));
                            }
                        } else {
                            requestOptions = new RequestOptions().override(imgWidth, imgHeight);
                        }
                    } else {
                        if (propotion > 1) {
                            requestOptions = new RequestOptions().override((int) (sizeTall / Math.min(propotion, 2.2)), sizeTall);
                        } else {
                            requestOptions = new RequestOptions().override(size, (int) (size * Math.min(propotion, 2.2)));
                        }
                    }
                    Glide.with(context).load(customEmoticon.getImgUrl()).apply(requestOptions).into(imageView);
                }
            }
            getBubbleView(holder).addView(view);
            // Triangles are made INVISIBLE rather than GONE, so the bubble keeps its spacing. No
            // changeThemeStyle call follows, so this method leaves the bubble background
            // unchanged.
            holder.leftTriangle.setVisibility(View.INVISIBLE);
            holder.rightTriangle.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示投票消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showVoteMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            //解析投票信息
            Gson gson = new Gson();
            CustomVoteInfo voteInfo = gson.fromJson(data, CustomVoteInfo.class);
            // Nothing is added to the bubble when the parse gives null, for example for empty
            // data.
            if (voteInfo != null) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_custom_vote, null);
                //初始化相关控件
                ImageView ivVoteImg = view.findViewById(R.id.iv_vote_img);
                ImageView ivNickName = view.findViewById(R.id.iv_nick_name);
                TextView tvNickName = view.findViewById(R.id.tv_nick_name);

                int width = (int) (ScreenUtils.getScreenWidth() * 0.672);
                changeTextThemeThree(holder.getTheme(), tvNickName,context);
                ivNickName.setBackgroundResource(holder.getTheme() == Theme.BLACK ? R.drawable.ic_chat_nickname_night : R.drawable.ic_chat_nickname);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                getBubbleView(holder).addView(view, params);
                //设置到View中
                tvNickName.setText(voteInfo.getNickName() + "发起了一个投票");
                GlideImageLoader.display(voteInfo.getVoteImg(), ivVoteImg);
                changeThemeStyle(holder, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示验证信息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showVerifyMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            //解析验证开关信息
            Gson gson = new Gson();
            // Reuses CustomForbidInfo for its isOpen field only.
            CustomForbidInfo customForbidInfo = gson.fromJson(data, CustomForbidInfo.class);
            if (customForbidInfo != null) {
                holder.leftPanel.setVisibility(View.GONE);
                holder.rightPanel.setVisibility(View.GONE);
                holder.systemMessage.setVisibility(View.VISIBLE);
                // isOpen "1" and "2" pick the two texts. Any other value makes the system line
                // visible without setting its text in this method.
                if ("1".equals(customForbidInfo.getIsOpen())) {
                    holder.systemMessage.setText("管理员取消入群验证");
                } else if ("2".equals(customForbidInfo.getIsOpen())) {
                    holder.systemMessage.setText("管理员开启入群验证");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示名片消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showPersonalMesage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.item_custom_personal_card, null);
            ImageView ivCover = view.findViewById(R.id.ivCover);
            TextView tvName = view.findViewById(R.id.tvname);
            TextView tvFansNum = view.findViewById(R.id.tvFansNum);
            TextView tvPersonalCard = view.findViewById(R.id.tv_personal_card);

            int width = (int) (ScreenUtils.getScreenWidth() * 0.672);

            // Text colours are set before binding; name uses the primary colour, counts and label
            // the tertiary one.
            changeTextThemeOne(holder.getTheme(), tvName,context);
            changeTextThemeThree(holder.getTheme(), tvFansNum,context);
            changeTextThemeThree(holder.getTheme(), tvPersonalCard,context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            getBubbleView(holder).addView(view, params);

            //取出数据赋值
            Gson gson = new Gson();
            // A null parse result throws at the getters below; the catch logs it, and the card is
            // already attached by then.
            CustomPersonalCardInfo customPersonalCardInfo = gson.fromJson(data, CustomPersonalCardInfo.class);
            GlideImageLoader.loadImageToHeader(customPersonalCardInfo.getImageCover(), ivCover);
            tvName.setText(customPersonalCardInfo.getNickName());
            // Counts are inserted as given. For example, 12 and 340 give "12关注 | 340粉丝".
            tvFansNum.setText(String.format("%s关注 | %s粉丝", customPersonalCardInfo.getFocusNum(), customPersonalCardInfo.getFansNum()));
            changeThemeStyle(holder, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示自定义图片
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showCustomImage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            Gson gson = new Gson();
            // data holds a JSON array of image infos; only the first entry is sized, shown and
            // opened.
            final List<CustomImageInfo> imageInfos = gson.fromJson(data, new TypeToken<List<CustomImageInfo>>() {
            }.getType());
            //findview
            View view = LayoutInflater.from(context).inflate(R.layout.item_image_message, null);
            ImageView imageView = view.findViewById(R.id.ivCustomImage);
            if (imageInfos.size() >= 0) {
                int size = SizeUtils.dp2px(150);
                int sizeTall = SizeUtils.dp2px(150);
                int minSize = SizeUtils.dp2px(44);
                int minSizeTall = SizeUtils.dp2px(44);
                // An empty list makes get(0) throw. The catch swallows it without logging, so no
                // view is added to the bubble.
                int imgWidth = imageInfos.get(0).getWidth();
                int imgHeight = imageInfos.get(0).getHeight();
                RequestOptions requestOptions;
                float propotion = (imgHeight + 0f) / imgWidth;
                // Same size rules as showCustomEmoticon: natural size inside 150 dp, raised to 44
                // dp when tiny, otherwise the longer side is set to 150 dp with the ratio capped
                // at 2.2.
                if (imgWidth <= size && imgHeight <= size) {
                    if (imgWidth < minSize && imgHeight < minSize) {
                        if (propotion > 1) {
                            requestOptions = new RequestOptions().override((int) (minSizeTall / propotion), minSizeTall);
                        } else {
                            requestOptions = new RequestOptions().override(minSize, (int) (minSize * propotion));
                        }
                    } else {
                        requestOptions = new RequestOptions().override(imgWidth, imgHeight);
                    }
                } else {
                    if (propotion > 1) {
                        requestOptions = new RequestOptions().override((int) (sizeTall / Math.min(propotion, 2.2)), sizeTall);
                    } else {
                        requestOptions = new RequestOptions().override(size, (int) (size * Math.min(propotion, 2.2)));
                    }
                }
                Glide.with(context).load(imageInfos.get(0).getUrl()).apply(requestOptions).into(imageView);
            }
            getBubbleView(holder).addView(view);
            // Image bubbles never show the VIP cat icons, and no changeThemeStyle call follows to
            // show them again.
            holder.ivVipCatRight.setVisibility(View.GONE);
            holder.ivVipCatLeft.setVisibility(View.GONE);
            // Tapping opens the full-screen viewer with this single URL at position 0 and no page
            // indicator.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> list = new ArrayList<>();
                    list.add(imageInfos.get(0).getUrl());
                    String[] stringArr = list.toArray(new String[0]);
                    new Diooto(context)
                            .indicatorVisibility(View.GONE)
                            .urls(stringArr)
                            .type(DiootoConfig.PHOTO)
                            .immersive(true)
                            .position(0)
                            .start();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 展示自定义文本消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showCustomText(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.item_text_message, null);
            TextView tv = view.findViewById(R.id.tv_message);
            changeTextThemeOne(holder.getTheme(), tv,context);
            getBubbleView(holder).addView(view);
            //获取到自定义消息实体
            Gson gson = new Gson();
            // A null parse result throws at getText and is logged, after the empty text view has
            // already been added.
            CustomTextInfo customTextInfo = gson.fromJson(data, CustomTextInfo.class);
            //设置到View中
            tv.setText(customTextInfo.getText());
            // Passes isVipUser through, like the other plain-text kinds.
            changeThemeStyle(holder, isVipUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示禁言提示
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showFirbidMsg(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            //解析禁言信息
            Gson gson = new Gson();
            // Forbid notices render like join notices: a centred system line with both chat panels
            // hidden.
            CustomForbidInfo customForbidInfo = gson.fromJson(data, CustomForbidInfo.class);
            if (customForbidInfo != null) {
                holder.leftPanel.setVisibility(View.GONE);
                holder.rightPanel.setVisibility(View.GONE);
                holder.systemMessage.setVisibility(View.VISIBLE);
                //设置到View中
                holder.systemMessage.setText(customForbidInfo.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 展示推荐消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showRecommendMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.item_custom_recommend_message, null);
            //初始化控件
            ImageView ivTitleOne = view.findViewById(R.id.recommend_iv_title_one);
            ImageView ivTitleTwo = view.findViewById(R.id.recommend_iv_title_two);
            ImageView ivTitleThree = view.findViewById(R.id.recommend_iv_title_three);
            TextView tvTitleOne = view.findViewById(R.id.recommend_tv_title_one);
            TextView tvTitleTwo = view.findViewById(R.id.recommend_tv_title_two);
            TextView tvTitleThree = view.findViewById(R.id.recommend_tv_title_three);
            TextView tvMore = view.findViewById(R.id.tvMore);
            FrameLayout recommendOneFl = view.findViewById(R.id.recommend_one_fl);
            LinearLayout recommendTwoLl = view.findViewById(R.id.recommend_two_ll);
            LinearLayout recommendThreeLl = view.findViewById(R.id.recommend_three_ll);
            // This card fills the bubble in both directions instead of using the 67.2% width.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            getBubbleView(holder).addView(view, linearLayoutParams);
            holder.ivVipCatRight.setVisibility(View.GONE);
            holder.ivVipCatLeft.setVisibility(View.GONE);
            //解析推荐列表
            Gson gson = new Gson();
            // listData is a JSON string inside the payload, parsed again as a list of
            // CustomDynamicInfo. A null list throws at size() and is logged.
            CustomRecommendInfo customDynamicInfo = gson.fromJson(data, CustomRecommendInfo.class);
            java.lang.reflect.Type type = new TypeToken<ArrayList<CustomDynamicInfo>>() {
            }.getType();
            final List<CustomDynamicInfo> recommnendUserInfos = gson.fromJson(customDynamicInfo.getListData(), type);
            // Only indices 0 to 2 have a slot, and later items are ignored. The first slot gets a
            // rounded image, or a default icon when img is empty; the other two use plain display.
            for (int i = 0; i < recommnendUserInfos.size(); i++) {
                CustomDynamicInfo customDynamicInfo1 = recommnendUserInfos.get(i);
                switch (i) {
                    case 0:
                        if (TextUtil.isEmpty(customDynamicInfo1.getImg())) {
                            ivTitleOne.setImageResource(R.drawable.icon_bb_default);
                        } else {
                            GlideImageLoader.loadRoundDefaultCornorImage(customDynamicInfo1.getImg(), ivTitleOne);
                        }
                        // The title falls back from postTitle to preread, and to a fixed
                        // placeholder when both are empty.
                        tvTitleOne.setText(TextUtils.isEmpty(customDynamicInfo1.getPostTitle()) ? customDynamicInfo1.getPreread() : customDynamicInfo1.getPostTitle());
                        if (TextUtils.isEmpty(customDynamicInfo1.getPostTitle()) && TextUtils.isEmpty(customDynamicInfo1.getPreread())) {
                            tvTitleOne.setText("推荐一条动态");
                        }
                        break;
                    case 1:
                        GlideImageLoader.display(customDynamicInfo1.getImg(), ivTitleTwo);
                        tvTitleTwo.setText(TextUtils.isEmpty(customDynamicInfo1.getPostTitle()) ? customDynamicInfo1.getPreread() : customDynamicInfo1.getPostTitle());
                        if (TextUtils.isEmpty(customDynamicInfo1.getPostTitle()) && TextUtils.isEmpty(customDynamicInfo1.getPreread())) {
                            tvTitleTwo.setText("推荐一条动态");
                        }
                        break;
                    case 2:
                        GlideImageLoader.display(customDynamicInfo1.getImg(), ivTitleThree);
                        tvTitleThree.setText(TextUtils.isEmpty(customDynamicInfo1.getPostTitle()) ? customDynamicInfo1.getPreread() : customDynamicInfo1.getPostTitle());
                        if (TextUtils.isEmpty(customDynamicInfo1.getPostTitle()) && TextUtils.isEmpty(customDynamicInfo1.getPreread())) {
                            tvTitleThree.setText("推荐一条动态");
                        }
                        break;

                }
            }
            //阅读
            recommendOneFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each slot re-checks the list size and the id at tap time, so a slot with no
                    // matching item, or with a null dynamicid, does nothing.
                    if (recommnendUserInfos.size() > 0 && recommnendUserInfos.get(0) != null && recommnendUserInfos.get(0).getDynamicid() != null) {
                        jumpToDynamicInfo(recommnendUserInfos.get(0).getDynamicid(), recommnendUserInfos.get(0).getType());
                    }
                }
            });
            recommendTwoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recommnendUserInfos.size() > 1 && recommnendUserInfos.get(1) != null && recommnendUserInfos.get(1).getDynamicid() != null) {
                        jumpToDynamicInfo(recommnendUserInfos.get(1).getDynamicid(), recommnendUserInfos.get(1).getType());
                    }
                }
            });
            recommendThreeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recommnendUserInfos.size() > 2 && recommnendUserInfos.get(2) != null && recommnendUserInfos.get(2).getDynamicid() != null) {
                        jumpToDynamicInfo(recommnendUserInfos.get(2).getDynamicid(), recommnendUserInfos.get(2).getType());
                    }
                }
            });

            //更多
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts Click("1") on the default EventBus; whichever subscriber receives it
                    // handles the navigation.
                    EventBus.getDefault().post(new Click("1"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示活动消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showActiveMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.item_custom_active_message, null);
            ImageView ivActive = view.findViewById(R.id.ivActive);
            TextView tvMore = view.findViewById(R.id.tvMore);

            // The "more" label uses the secondary text colour and posts Click("2") when tapped.
            changeTextThemeTwo(holder.getTheme(), tvMore,context);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new Click("2"));
                }
            });
            getBubbleView(holder).addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            //取出数据解析
            Gson gson = new Gson();
            // A null parse result throws at getImageUrl and is swallowed without logging. The
            // "more" click was wired before this point and stays active.
            final ClubActivitysResponse.ClubActivity active = gson.fromJson(data, ClubActivitysResponse.ClubActivity.class);
            GlideImageLoader.loadRoundDefaultCornorImage(active.getImageUrl(), ivActive);
            // Tapping the image posts Click("3") with the activity URL captured from this payload.
            ivActive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到活动详情
                    EventBus.getDefault().post(new Click("3", active.getUrl()));
                }
            });
            holder.ivVipCatRight.setVisibility(View.GONE);
            holder.ivVipCatLeft.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * 展示欢迎语消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showWelComeMessgae(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.item_text_message, null);
            TextView tv = view.findViewById(R.id.tv_message);
            changeTextThemeOne(holder.getTheme(), tv,context);
            getBubbleView(holder).addView(view);
            //获取到自定义消息实体
            Gson gson = new Gson();
            // A null parse result throws at getContent and is silently dropped. The bubble is
            // styled with isVipUser false whatever the caller passed.
            CustomWelcomeInfo customWelcomeInfo = gson.fromJson(data, CustomWelcomeInfo.class);
            //设置到View中
            tv.setText(customWelcomeInfo.getContent());
            changeThemeStyle(holder, false);
        } catch (Exception e) {

        }
    }

    /**
     * 展示书籍消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showBookMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {

            View view = LayoutInflater.from(context).inflate(R.layout.item_book_message, null);

            BookImageView ivBookCover = view.findViewById(R.id.iv_book_cover);
            TextView tvBookName = view.findViewById(R.id.tv_book_name);
            TextView tvBookAuthor = view.findViewById(R.id.tv_book_author);
            TextView tvBookType = view.findViewById(R.id.tv_book_type);
            TextView tvCreateStatus = view.findViewById(R.id.tv_book_create_status);

            changeTextThemeOne(holder.getTheme(), tvBookName,context);
            changeTextThemeTwo(holder.getTheme(), tvBookAuthor,context);
            changeTextThemeTwo(holder.getTheme(), tvBookType,context);
            changeTextThemeThree(holder.getTheme(), tvCreateStatus,context);
            // The status label background has a night variant for the BLACK theme, matching its
            // tertiary text colour.
            tvCreateStatus.setBackgroundResource(holder.getTheme() == Theme.BLACK ? R.drawable.bg_book_message_status_night : R.drawable.bg_book_message_status);

            int width = (int) (ScreenUtils.getScreenWidth() * 0.672);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            getBubbleView(holder).addView(view, params);
            Gson gson = new Gson();
            CustomBookInfo customBookInfo = gson.fromJson(data, CustomBookInfo.class);
            // Gson gives null for empty data; the card then keeps its inflated texts, and only the
            // colours below are applied.
            if (customBookInfo != null) {
                if (holder.baseRealVisibleUtil != null) {
                    // The view is registered for visibility tracking only when the holder has a
                    // tracker. The tag reads, for example, "clubChatListBook,b_88-1" for book id
                    // 88 and subscribe type 1.
                    view.setTag("clubChatListBook,b_" + customBookInfo.getBookid() + "-" + customBookInfo.getSubscribeType());
                    holder.baseRealVisibleUtil.registerView(view);
                }
                tvBookName.setText(customBookInfo.getBookName());
                tvBookAuthor.setText(customBookInfo.getAuthor());
                // Builds the subtitle as typeName·status. For example, "Fantasy·完结" for
                // createStatus "1". An empty typeName drops both name and dot, and any status
                // other than "1" reads 连载中.
                StringBuffer sb = new StringBuffer();
                if (!TextUtil.isEmpty(customBookInfo.getTypeName())) {
                    sb.append(customBookInfo.getTypeName());
                    sb.append("·");
                }
                if ("1".equals(customBookInfo.getCreateStatus())) {
                    sb.append("完结");
                } else {
                    sb.append("连载中");
                }
                tvBookType.setText(sb.toString());

                // isTogetherRead "2", the value of CUSTOM_BOOK_MESSAGE_TYPE_TOGETHER, shows the
                // label. Otherwise the label is INVISIBLE, which keeps its space.
                if ("2".equals(customBookInfo.getIsTogetherRead())) {
                    tvCreateStatus.setVisibility(View.VISIBLE);
                } else {
                    tvCreateStatus.setVisibility(View.INVISIBLE);
                }
                GlideImageLoader.display(customBookInfo.getCoverImg(), ivBookCover);
            }
            // Sets the primary colour on the title again, after binding.
            tvBookName.setTextColor(holder.getTheme() == Theme.BLACK ? context.getResources().getColor(R.color.white_60) : context.getResources().getColor(R.color.color_text1));
            changeThemeStyle(holder, false);
        } catch (Exception e) {

        }
    }

    /**
     * 展示红包消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showRedPacketsMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            //findview
            View view = LayoutInflater.from(context).inflate(R.layout.item_red_packets_message, null);
            ImageView ivPackets = view.findViewById(R.id.red_packets_iv_packets);
            RelativeLayout rlRoot = view.findViewById(R.id.rl_root);
            TextView tvState = view.findViewById(R.id.red_packets_tv_state);
            TextView tvTitle = view.findViewById(R.id.red_packets_tv_title);
            TextView tvDesc = view.findViewById(R.id.red_packets_tv_desc);
            int width = (int) (ScreenUtils.getScreenWidth() * 0.672);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Red-packet cards never show the VIP cat icons. This method also sets the triangle
            // and bubble backgrounds itself instead of calling changeThemeStyle.
            getBubbleView(holder).addView(view, params);
            holder.ivVipCatRight.setVisibility(View.GONE);
            holder.ivVipCatLeft.setVisibility(View.GONE);

            // data is "" by default, so this return is reached only after setData(null).
            if (data == null) {
                return;
            }
            Gson gson = new Gson();
            CustomRedPacketsInfo customRedPacketsInfo = gson.fromJson(data, CustomRedPacketsInfo.class);
            //获取当前message的extend
            TIMMessageExt timMessageExt = new TIMMessageExt(message);
            if (timMessageExt.getCustomStr() != null) {
                //如果当前customint=40，说明红包已被领取
                if (timMessageExt.getCustomInt() == 40) {
                    // Custom int values 40, 60 and 50 each mark the card selected, use the
                    // closed-packet icon and the yellow-one triangle set, and show only the packet
                    // message as title. Each value has its own state label, and VIP users get the
                    // vip variants of the backgrounds.
                    rlRoot.setSelected(true);
                    tvState.setText("已领取");
                    tvDesc.setVisibility(View.GONE);
                    tvTitle.setText(customRedPacketsInfo.getHongBaoMsg());
                    if (isVipUser) {
                        ivPackets.setBackground(context.getResources().getDrawable(R.drawable.ic_chat_redpackts_clos_35));
                        holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_yellow_one_vip);
                        holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_yellow_one_vip);
                        rlRoot.setBackgroundResource(R.drawable.selector_pocket_msg_bg_vip_select);
                    } else {
                        ivPackets.setBackground(context.getResources().getDrawable(R.drawable.ic_chat_redpackts_clos_35));
                        holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_yellow_one);
                        holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_yellow_one);
                        rlRoot.setBackgroundResource(R.drawable.selector_pocket_msg_bg);
                    }
                } else if (timMessageExt.getCustomInt() == 60) {
                    rlRoot.setSelected(true);
                    tvState.setText("已被领完");
                    tvDesc.setVisibility(View.GONE);
                    tvTitle.setText(customRedPacketsInfo.getHongBaoMsg());
                    if (isVipUser) {
                        ivPackets.setBackground(context.getResources().getDrawable(R.drawable.ic_chat_redpackts_clos_35));
                        holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_yellow_one_vip);
                        holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_yellow_one_vip);
                        rlRoot.setBackgroundResource(R.drawable.selector_pocket_msg_bg_vip_select);
                    } else {
                        ivPackets.setBackground(context.getResources().getDrawable(R.drawable.ic_chat_redpackts_clos_35));
                        holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_yellow_one);
                        holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_yellow_one);
                        rlRoot.setBackgroundResource(R.drawable.selector_pocket_msg_bg);
                    }
                } else if (timMessageExt.getCustomInt() == 50) {
                    rlRoot.setSelected(true);
                    tvState.setText("已过期");
                    tvDesc.setVisibility(View.GONE);
                    tvTitle.setText(customRedPacketsInfo.getHongBaoMsg());
                    if (isVipUser) {
                        ivPackets.setBackground(context.getResources().getDrawable(R.drawable.ic_chat_redpackts_clos_35));
                        holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_yellow_one_vip);
                        holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_yellow_one_vip);
                        rlRoot.setBackgroundResource(R.drawable.selector_pocket_msg_bg_vip_select);
                    } else {
                        ivPackets.setBackground(context.getResources().getDrawable(R.drawable.ic_chat_redpackts_clos_35));
                        holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_yellow_one);
                        holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_yellow_one);
                        rlRoot.setBackgroundResource(R.drawable.selector_pocket_msg_bg);
                    }
                } else {
                    // Any other custom int gives the open state: an unselected background, the
                    // full yellow triangles, and text chosen by hongBaoType below.
                    rlRoot.setSelected(false);
                    if (isVipUser) {
                        ivPackets.setBackground(context.getResources().getDrawable(R.drawable.ic_chat_redpackts_clos));
                        holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_yellow_vip);
                        holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_yellow_vip);
                        rlRoot.setBackgroundResource(R.drawable.selector_pocket_msg_bg_vip_unselect);
                    } else {
                        ivPackets.setBackground(context.getResources().getDrawable(R.drawable.ic_chat_redpackts_clos));
                        holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_yellow);
                        holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_yellow);
                        rlRoot.setBackgroundResource(R.drawable.selector_pocket_msg_bg);
                    }
                    //未领取
                    tvState.setText("未领取");
                    if (customRedPacketsInfo != null) {
                        // Type "1" shows the message as the description under a fixed resource
                        // title. Type "3" names the recipient in the description and uses the
                        // message as title. Other types show the title only. Line breaks of every
                        // style are removed, so "a\r\nb" becomes "ab".
                        if ("1".equals(customRedPacketsInfo.getHongBaoType())) {
                            tvDesc.setVisibility(View.VISIBLE);
                            tvDesc.setText(customRedPacketsInfo.getHongBaoMsg().replaceAll("\r\n|\r|\n", ""));
                            tvTitle.setText(context.getString(R.string.new_red_packets_title));
                        } else if ("3".equals(customRedPacketsInfo.getHongBaoType())) {
                            tvDesc.setVisibility(View.VISIBLE);
                            tvDesc.setText(String.format(context.getString(R.string.new_one_to_one_red_packets_desc), customRedPacketsInfo.getToUserNickName().replaceAll("\r\n|\r|\n", "")));
                            tvTitle.setText(customRedPacketsInfo.getHongBaoMsg());
                        } else {
                            tvDesc.setVisibility(View.GONE);
                            tvTitle.setText(customRedPacketsInfo.getHongBaoMsg().replaceAll("\r\n|\r|\n", ""));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示动态消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showDynamicMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            //findview
            View view = LayoutInflater.from(context).inflate(R.layout.item_custom_message_dynamic, null);

            RelativeLayout rlArticle = view.findViewById(R.id.custom_dynamic_rl_article);
            RelativeLayout rlDynamic = view.findViewById(R.id.custom_dynamic_rl_dynamic);
            FrameLayout flImg = view.findViewById(R.id.layout_img);
            TextView tvTitle = view.findViewById(R.id.custom_dynamic_tv_title);
            TextView tvReadNum = view.findViewById(R.id.tvReadNum);
            TextView tvArticleTitle = view.findViewById(R.id.custom_dynamic_tv_article_title);
            TextView tvArticleDesc = view.findViewById(R.id.custom_dynamic_tv_article_desc);
            TextView tvName = view.findViewById(R.id.custom_dynamic_tv_name);

            ImageView ivArticleImg = view.findViewById(R.id.custom_dynamic_iv_article_img);
            ImageView ivImg = view.findViewById(R.id.custom_dynamic_iv_img);
            ImageView ivPlay = view.findViewById(R.id.custom_dynamic_iv_play);
            ImageView ivNickname = view.findViewById(R.id.iv_nickname);

            // The same fixed card width as the other card kinds, applied through explicit params
            // because the layout was inflated without a parent.
            int width = (int) (ScreenUtils.getScreenWidth() * 0.672);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            getBubbleView(holder).addView(view, params);


            changeTextThemeOne(holder.getTheme(), tvTitle,context);
            changeTextThemeOne(holder.getTheme(), tvArticleTitle,context);
            changeTextThemeOne(holder.getTheme(), tvArticleDesc,context);
            changeTextThemeThree(holder.getTheme(), tvName,context);
            changeTextThemeThree(holder.getTheme(), tvReadNum,context);

            ivNickname.setBackgroundResource(holder.getTheme() == Theme.BLACK ? R.drawable.ic_chat_nickname_night : R.drawable.ic_chat_nickname);

            Gson gson = new Gson();
            CustomDynamicInfo customDynamicInfo = gson.fromJson(data, CustomDynamicInfo.class);
            if (customDynamicInfo != null) {
                if (holder.baseRealVisibleUtil != null) {
                    // The view is registered for visibility tracking only when a tracker exists.
                    // The tag reads, for example, "dIM,77-null" for dynamic id 77.
                    view.setTag("dIM," + customDynamicInfo.getDynamicid() + "-null");
                    holder.baseRealVisibleUtil.registerView(view);
                }
                // The read count is always set, but shown only when it is above zero; INVISIBLE
                // keeps the row height.
                tvReadNum.setText(String.format("%s阅读", customDynamicInfo.getReadNum()));
                tvReadNum.setVisibility(customDynamicInfo.getReadNum() > 0 ? View.VISIBLE : View.INVISIBLE);
                // Type "1" uses the dynamic layout. Any other type, including null, uses the
                // article layout.
                if ("1".equals(customDynamicInfo.getType())) {
                    rlDynamic.setVisibility(View.VISIBLE);
                    rlArticle.setVisibility(View.GONE);
                    //设置到View中
                    tvTitle.setText(TextUtils.isEmpty(customDynamicInfo.getPreread()) ? "推荐一条动态" : customDynamicInfo.getPreread());

                    // The media frame hides only when both image and audio are empty; otherwise
                    // the image and the play button are toggled separately.
                    if (TextUtils.isEmpty(customDynamicInfo.getImg()) && TextUtils.isEmpty(customDynamicInfo.getAudioLink())) {
                        flImg.setVisibility(View.GONE);
                        ivImg.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.GONE);
                    } else {
                        flImg.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(customDynamicInfo.getImg())) {
                            ivImg.setVisibility(View.GONE);
                        } else {
                            ivImg.setVisibility(View.VISIBLE);
                            // img may hold several URLs joined by "|", and only the first is
                            // shown, so "a.jpg|b.jpg" shows a.jpg. A value of just "|" splits to
                            // an empty array, so " " is passed instead.
                            String[] ss = customDynamicInfo.getImg().split("[|]");
                            GlideImageLoader.display(ss.length > 0 ? ss[0] : " ", ivImg);
                        }
                        if (TextUtils.isEmpty(customDynamicInfo.getAudioLink())) {
                            ivPlay.setVisibility(View.GONE);
                        } else {
                            ivPlay.setVisibility(View.VISIBLE);
                        }
                    }
                    // The play icon follows isPlayIng even when the play button itself is hidden.
                    if (customDynamicInfo.isPlayIng()) {
                        ivPlay.setImageResource(R.drawable.icon_audio_list_pause2);
                    } else {
                        ivPlay.setImageResource(R.drawable.icon_chat_audio_play);
                    }
                } else {
                    rlDynamic.setVisibility(View.GONE);
                    rlArticle.setVisibility(View.VISIBLE);
                    tvArticleTitle.setText(customDynamicInfo.getPostTitle());
                    tvArticleDesc.setText(TextUtils.isEmpty(customDynamicInfo.getPreread()) ? "推荐一篇文章" : customDynamicInfo.getPreread());
                    if (!TextUtils.isEmpty(customDynamicInfo.getImg())) {
                        ivArticleImg.setVisibility(View.VISIBLE);
                        String[] ss = customDynamicInfo.getImg().split("[|]");
                        GlideImageLoader.display(ss.length > 0 ? ss[0] : " ", ivArticleImg);
                    } else {
                        ivArticleImg.setVisibility(View.GONE);
                    }
                }
                tvName.setText(customDynamicInfo.getNickName());
            }
            changeThemeStyle(holder, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 展示公告消息
     * @param holder
     * @param context
     * @param isVipUser
     */
    private void showAnnounComentMessage(ChatAdapter.ViewHolder holder, Context context, boolean isVipUser) {
        try {
            //findview
            View view = LayoutInflater.from(context).inflate(R.layout.item_custom_message_announcoment, null);

            TextView tvContent = view.findViewById(R.id.announcoment_tv_content);
            changeTextThemeOne(holder.getTheme(), tvContent,context);
            getBubbleView(holder).addView(view);

            // Empty data skips parsing and leaves the content view empty, but the bubble is still
            // themed.
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                CustomAnnouncementInfo customAnnouncementInfo = gson.fromJson(data, CustomAnnouncementInfo.class);
                if (customAnnouncementInfo != null) {
                    // The content is prefixed with the announcement tag and a space; a null
                    // content shows as "null".
                    SpannableString ss = new SpannableString("【公告】 " + customAnnouncementInfo.getContent());
                    tvContent.setText(ss);
                }
            }
            // Announcements pass isVipUser through, so they can get the VIP bubble like plain
            // text.
            changeThemeStyle(holder, isVipUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void save() {

    }
    public enum Type {
        WELCOME,//欢迎语
        RECOMMNEND,//推荐的消息
        BOOK,//书籍
        DYNAMIC,//动态
        ANNOUNCOMENT,//公告
        REDPACKETS,//红包
        FORBIDMSG,//禁言
        CUSTOMTEXT,//自定义的文本
        CUSTOMIMAGE,//自定义的图片
        CLUBACTIVE,//俱乐部活动
        PERSONAL_CARD,//个人名片
        VERIFY, //开启验证
        VOTE,//投票
        CUSTOMEMOTICON,//自定义表情
        MESSAGENULL,//空消息
        AIT,//@消息
        PRIZEDRAW,//抽奖消息(剩余件数)
        PRIZE,//抽奖消息（中奖名单）
        CHALLENGE,//挑战活动
        CHALLENGE_START,//挑战活动开始
        CHALLENGE_FINIISHi_THE_TASK,//挑战活动完成任务
        ONE_TO_ONE_REDPACKETS,//一对一红包
        CLUBSHAREACTIVE, //群分享活动
        CLUB_PERSON_JOIN,//人加入俱乐部广播
        BOOK_MENU//书单
    }

    /**
     * Codes carried in the JSON "ext" key; parse and the Type-based constructor translate between
     * these and Type. "11" and "13" are not defined here, and "23" and "27" have no matching Type.
     */
    public static final String TYPE_WELCOME = "0";//欢迎语
    public static final String TYPE_BOOK = "1";//书籍
    public static final String TYPE_DYNAMIC = "2";//动态
    public static final String TYPE_ANNOUNCEMENT = "3";//公告
    public static final String TYPE_REDPACKETS = "4";//红包
    public static final String TYPE_RECOMMNEND = "5";//推荐的消息
    public static final String TYPE_FORBID = "6";//禁言
    public static final String TYPE_CUSTOM_TEXT = "7";//自定义的文本
    public static final String TYPE_CUSTOM_IMAGE = "8";//自定义的图片
    public static final String TYPE_CLUB_ACTIVE = "9";//俱乐部活动
    public static final String TYPE_PERSONAL_CARD = "10";//个人名片
    public static final String TYPE_VERIFY = "12"; //开启验证
    public static final String TYPE_VOTE = "15";//投票
    public static final String TYPE_CUSTOM_EMOTICON = "14";//自定义表情
    public static final String TYPE_AIT = "16";//@消息
    public static final String TYPE_PRIZE_DRAW = "17";//抽奖消息（剩余件数）
    public static final String TYPE_PRIZE = "18";//抽奖消息（中奖名单）
    public static final String TYPE_CHALLENGE = "19";//挑战活动
    public static final String TYPE_CHALLENGE_START = "20";//挑战活动开始
    public static final String TYPE_CHALLENGE_FINISHI_THE_TASK = "21";//挑战活动完成任务
    public static final String TYPE_ONE_TO_ONE_REDPACKETS = "22";//一对一红包
    public static final String TYPE_CHALLENGE_ING = "23";//挑战活动进行中
    public static final String TYPE_CLUB_SHARE_ACTIVE = "24";//群分享活动（自定义消息）
    public static final String TYPE_CLUB_PERSON_JOIN = "25";//人员加入俱乐部广播消息
    public static final String TYPE_BOOK_MEUN = "26";//书单消息
    public static final String TYPE_BIBI_DUNAMIC = "27";


    /**
     * A regular expression for the literal placeholder &{nick}: the backslashes escape & and both
     * braces, so replaceFirst matches them as plain text.
     */
    public static final String AIT_MESSAGE_PLACEHOLDER = "\\&\\{nick\\}";



    /**
     * Values of a book payload's isTogetherRead; showBookMessage compares it with "2".
     */
    public static final String CUSTOM_BOOK_MESSAGE_TYPE_NO_TOGETHER = "1";//不一起读
    public static final String CUSTOM_BOOK_MESSAGE_TYPE_TOGETHER = "2";//一起读



    /**
     * Routes by type. "2" opens the club post page with postId. "1", null and any other value open
     * the dynamic page with dynamicType "1002" and isScroll false. position -1 is passed on both
     * routes.
     */
    private void jumpToDynamicInfo(String id, String type) {
        if (type != null && type.equals("1")) {
            ARouter.getInstance().build("/app/activity/dynamicdetail")
                    .withString("dynamicId", id)
                    .withInt("position", -1)
                    .withString("dynamicType", "1002")
                    .withBoolean("isScroll", false)
                    .navigation();
        } else if (type != null && type.equals("2")) {
            ARouter.getInstance().build("/app/activity/clubPostDetail")
                    .withString("postId", id)
                    .withInt("position", -1)
                    .navigation();
        } else {
            ARouter.getInstance().build("/app/activity/dynamicdetail")
                    .withString("dynamicId", id)
                    .withInt("position", -1)
                    .withString("dynamicType", "1002")
                    .withBoolean("isScroll", false)
                    .navigation();
        }
    }

    @Override
    public String getSummary() {
        // The summary is the revoke summary when one exists; otherwise it is empty, whatever the
        // message kind.
        String revokeSummary = getRevokeSummary();
        return revokeSummary == null ? "" : revokeSummary;
    }


    /**
     * Sets bubble and triangle backgrounds on both sides for the holder's theme. VIP styling is
     * identical in every theme and also shows both VIP cat icons; non-VIP styling picks the
     * theme's own colour pair and hides them. A theme outside the six cases changes nothing.
     */
    private void changeThemeStyle(ChatAdapter.ViewHolder holder, boolean isVipUser) {
        switch (holder.getTheme()) {
            case WHITE:
                if (isVipUser) {
                    holder.leftMessage.setBackgroundResource(R.drawable.icon_vip_bubble_left);
                    holder.rightMessage.setBackgroundResource(R.drawable.icon_vip_bubble_right);

                    holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_vip);
                    holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_vip);
                    holder.ivVipCatRight.setVisibility(View.VISIBLE);
                    holder.ivVipCatLeft.setVisibility(View.VISIBLE);
                } else {
                    holder.leftMessage.setBackgroundResource(R.drawable.bg_message_color_one);
                    holder.rightMessage.setBackgroundResource(R.drawable.bg_message_color_one);

                    holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_gray_white);
                    holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_rihgt_gray_white);
                    holder.ivVipCatRight.setVisibility(View.GONE);
                    holder.ivVipCatLeft.setVisibility(View.GONE);
                }
                break;
            case KHAKI:
                if (isVipUser) {
                    holder.leftMessage.setBackgroundResource(R.drawable.icon_vip_bubble_left);
                    holder.rightMessage.setBackgroundResource(R.drawable.icon_vip_bubble_right);
                    holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_vip);
                    holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_vip);
                    holder.ivVipCatRight.setVisibility(View.VISIBLE);
                    holder.ivVipCatLeft.setVisibility(View.VISIBLE);
                } else {
                    holder.leftMessage.setBackgroundResource(R.drawable.bg_message_color_two);
                    holder.rightMessage.setBackgroundResource(R.drawable.bg_message_color_two);
                    holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_khaki);
                    holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_khaki);
                    holder.ivVipCatRight.setVisibility(View.GONE);
                    holder.ivVipCatLeft.setVisibility(View.GONE);
                }
                break;
            case PINK:
                if (isVipUser) {
                    holder.leftMessage.setBackgroundResource(R.drawable.icon_vip_bubble_left);
                    holder.rightMessage.setBackgroundResource(R.drawable.icon_vip_bubble_right);
                    holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_vip);
                    holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_vip);
                    holder.ivVipCatRight.setVisibility(View.VISIBLE);
                    holder.ivVipCatLeft.setVisibility(View.VISIBLE);
                } else {
                    holder.leftMessage.setBackgroundResource(R.drawable.bg_message_color_three);
                    holder.rightMessage.setBackgroundResource(R.drawable.bg_message_color_three);
                    holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_pink);
                    holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_pink);
                    holder.ivVipCatRight.setVisibility(View.GONE);
                    holder.ivVipCatLeft.setVisibility(View.GONE);
                }
                break;
            case GREEN:
                if (isVipUser) {
                    holder.leftMessage.setBackgroundResource(R.drawable.icon_vip_bubble_left);
                    holder.rightMessage.setBackgroundResource(R.drawable.icon_vip_bubble_right);
                    holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_vip);
                    holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_vip);
                    holder.ivVipCatRight.setVisibility(View.VISIBLE);
                    holder.ivVipCatLeft.setVisibility(View.VISIBLE);
                } else {
                    holder.leftMessage.setBackgroundResource(R.drawable.bg_message_color_four);
                    holder.rightMessage.setBackgroundResource(R.drawable.bg_message_color_four);
                    holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_green);
                    holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_green);
                    holder.ivVipCatRight.setVisibility(View.GONE);
                    holder.ivVipCatLeft.setVisibility(View.GONE);
                }
                break;
            case BLACK:
                if (isVipUser) {
                    holder.leftMessage.setBackgroundResource(R.drawable.icon_vip_bubble_left);
                    holder.rightMessage.setBackgroundResource(R.drawable.icon_vip_bubble_right);
                    holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_vip);
                    holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_vip);
                    holder.ivVipCatRight.setVisibility(View.VISIBLE);
                    holder.ivVipCatLeft.setVisibility(View.VISIBLE);
                } else {
                    holder.leftMessage.setBackgroundResource(R.drawable.bg_message_color_five);
                    holder.rightMessage.setBackgroundResource(R.drawable.bg_message_color_five);
                    holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_black);
                    holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_black);
                    holder.ivVipCatRight.setVisibility(View.GONE);
                    holder.ivVipCatLeft.setVisibility(View.GONE);
                }
                break;
            case DEFAULT:
                if (isVipUser) {
                    holder.leftMessage.setBackgroundResource(R.drawable.icon_vip_bubble_left);
                    holder.rightMessage.setBackgroundResource(R.drawable.icon_vip_bubble_right);
                    holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_vip);
                    holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_right_vip);
                    holder.ivVipCatRight.setVisibility(View.VISIBLE);
                    holder.ivVipCatLeft.setVisibility(View.VISIBLE);
                } else {
                    holder.leftMessage.setBackgroundResource(R.drawable.bg_message_white);
                    holder.rightMessage.setBackgroundResource(R.drawable.bg_message_white);
                    holder.leftTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_left_white);
                    holder.rightTriangle.setBackgroundResource(R.drawable.ic_chat_triangle_rihgt_white);
                    holder.ivVipCatRight.setVisibility(View.GONE);
                    holder.ivVipCatLeft.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Primary text colour: white_60 on BLACK, color_text1 for every other theme.
     */
    private void changeTextThemeOne(Theme theme, TextView textView,Context mContext) {
        textView.setTextColor(theme == Theme.BLACK ? mContext.getResources().getColor(R.color.white_60) : mContext.getResources().getColor(R.color.color_text1));
    }

    /**
     * Secondary text colour: white_35 on BLACK, color_text2 otherwise.
     */
    private void changeTextThemeTwo(Theme theme, TextView textView, Context mContext) {
        textView.setTextColor(theme == Theme.BLACK ? mContext.getResources().getColor(R.color.white_35) : mContext.getResources().getColor(R.color.color_text2));

    }

    /**
     * Tertiary text colour: white_35 on BLACK, the same as the secondary one, and color_text3
     * otherwise.
     */
    private void changeTextThemeThree(Theme theme, TextView textView, Context mContext) {
        textView.setTextColor(theme == Theme.BLACK ? mContext.getResources().getColor(R.color.white_35) : mContext.getResources().getColor(R.color.color_text3));
    }

}
