/*
 * Renders a list of chat-style messages, drawing each message on the left or the right depending
 * on whether it was sent by the stored user. getView reuses or inflates a row and caches its views
 * in a ViewHolder kept as the row's tag. It then calls renderMessage, which empties the row's
 * bubble and picks a renderer by the message's ext code. Each renderer inflates a sub-layout, adds
 * it to the bubble returned by getBubbleView, parses the message body JSON with Gson, fills the
 * views and attaches click handlers. Those handlers forward to onBiBiItemClickListener, which they
 * look up only when tapped, so the listener can be set at any time.
 */
package com.dravitro.imsdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.dravitro.imsdk.R;
import com.dravitro.imsdk.model.CustomBiBiDynamicInfo;
import com.dravitro.imsdk.model.CustomBookInfo;
import com.dravitro.imsdk.model.CustomBookListInfo;
import com.dravitro.imsdk.model.CustomDynamicInfo;
import com.dravitro.imsdk.model.CustomImageInfo;
import com.dravitro.imsdk.model.CustomTextInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.QUeryBBMsgListResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

public class BBOfficialAdapter extends ArrayAdapter<QUeryBBMsgListResponse.BibiMsg> {

    /**
     * These are read from SPConfig once, when the adapter is built. Later changes to the stored
     * profile are not seen. userId decides which side a message is drawn on, and nickName and
     * headPic fill the right-hand (own) panel.
     */
    private String nickName = SPConfig.getUserInfo("nickName");
    private String userId = SPConfig.getUserInfo("userid");
    private String headPic = SPConfig.getUserInfo("headPic");

    /**
     * This may be null. Every click handler checks it at tap time, so taps are simply dropped
     * until a listener is set.
     */
    private onBiBiItemClickListener itemClickListener;
    public void setItemClickListener(onBiBiItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The layout id passed to ArrayAdapter is the same row layout that getView inflates by hand,
     * because getView is overridden and does not use ArrayAdapter's default row handling.
     */
    public BBOfficialAdapter(@NonNull Context context, List<QUeryBBMsgListResponse.BibiMsg> messages) {
        super(context, R.layout.item_bibi_message, messages);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        // Returns the position until a row has been built. After that, it returns the view id of
        // whichever row getView returned last, not the row at the given position.
        return rowView==null?position:rowView.getId();
    }

    /**
     * Both fields are overwritten on every getView call and describe only the most recently bound
     * row. The renderers get the holder as a parameter instead of reading this field.
     */
    private View rowView;
    private ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries the holder set as its tag when it was first inflated, so
        // the findViewById lookups are skipped.
        if(convertView != null){
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }else{
            // Inflating with a null parent means the root element's own layout_* attributes are
            // not applied to the row.
            rowView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_bibi_message, null);
            viewHolder = new ViewHolder();
            viewHolder.leftMessage = (RelativeLayout) rowView.findViewById(R.id.leftMessage);
            viewHolder.rightMessage = (RelativeLayout) rowView.findViewById(R.id.rightMessage);

            viewHolder.leftPanel = (RelativeLayout) rowView.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = (RelativeLayout) rowView.findViewById(R.id.rightPanel);

            viewHolder.sender = (TextView) rowView.findViewById(R.id.sender);
            viewHolder.rightSend = (TextView) rowView.findViewById(R.id.senderRight);

            viewHolder.systemMessage = (TextView) rowView.findViewById(R.id.systemMessage);

            viewHolder.leftAvatar = (CircleImageView) rowView.findViewById(R.id.leftAvatar);
            viewHolder.rightAvatar = (CircleImageView) rowView.findViewById(R.id.rightAvatar);

            viewHolder.leftTriangle = (ImageView) rowView.findViewById(R.id.senderTriangle);
            viewHolder.rightTriangle = (ImageView) rowView.findViewById(R.id.rightTriangle);
            rowView.setTag(viewHolder);
        }

        // A position outside the list, or a null item, skips rendering, so a recycled row keeps
        // the content of the message it showed before.
        if (position < getCount()) {
            QUeryBBMsgListResponse.BibiMsg currentItem = getItem(position);

            if (currentItem != null) {
                renderMessage(viewHolder, getContext(), currentItem);
            }
        }

        return rowView;
    }
    /**
     * 重新渲染消息
     */
    private void renderMessage(ViewHolder viewHolder, Context context, QUeryBBMsgListResponse.BibiMsg bibiMessage) {
        // Clearing first matters because a recycled row's bubble still holds the child view and
        // click listener of its previous message. Without it, two message bodies would stack in
        // one bubble.
        clearView(viewHolder, bibiMessage);
        // ext codes map to renderers: "7" text, "1" book, "26" book list, "8" image, "27"
        // recommended posts, "2" shared post. Any other code leaves the bubble empty, although
        // clearView has already set the time header, side and avatar.
        switch (bibiMessage.getExt()){
            case "7":
                renderText(viewHolder, context, bibiMessage);
                break;
            case "1":
                renderBook(viewHolder, context, bibiMessage);
                break;
            case "26":
                renderBookList(viewHolder, context, bibiMessage);
                break;
            case "8":
                renderImage(viewHolder, context, bibiMessage);
                break;
            case "27": //推荐动态
                renderDynamic(viewHolder, context, bibiMessage);
                break;
            case "2": //自定义分享动态
                renderCustomDynamic(viewHolder, context, bibiMessage);
                break;
        }
    }

    /**
     * A message with an empty userid is always drawn on the left as someone else's. Otherwise the
     * ids are compared as strings.
     */
    private boolean isSelf(QUeryBBMsgListResponse.BibiMsg bibiMessage){
        if (TextUtil.isEmpty(bibiMessage.getUserid())) {
            return false;
        }
        return TextUtils.equals(bibiMessage.getUserid(), userId);
    }

    /**
     * Each getBubbleView call also refreshes the time header, the pointers and the avatar, so this
     * runs that work twice. Only the side picked for this message is emptied. The opposite bubble
     * may still hold old views, but its panel is hidden.
     */
    protected void clearView(ViewHolder viewHolder, QUeryBBMsgListResponse.BibiMsg bibiMessage) {
        getBubbleView(viewHolder, bibiMessage).removeAllViews();
        getBubbleView(viewHolder, bibiMessage).setOnClickListener(null);
    }

    /**
     * Besides returning the bubble to draw into, this sets the whole row frame: the time header
     * shown only when HasTime() is true, the pointer visibility, which panel is visible, and the
     * name and avatar. A normal render calls it three times (twice in clearView, once in the
     * renderer), and the result is the same each time.
     */
    public RelativeLayout getBubbleView(ViewHolder viewHolder, QUeryBBMsgListResponse.BibiMsg bibiMessage) {
        viewHolder.systemMessage.setVisibility(bibiMessage.HasTime() ? View.VISIBLE : View.GONE);
        // The creation time goes through TimeUtil.dateToMin, and that result is divided by 1000
        // before getChatTimeStr formats it. The text is set even when the header is hidden.
        viewHolder.systemMessage.setText(TimeUtils.getChatTimeStr(TimeUtil.dateToMin(bibiMessage.getCreateTime()) / 1000));
        updateTriangles(viewHolder, bibiMessage);

        RelativeLayout bubbleView;
        // Own messages show the right panel with the locally stored nickname and avatar. Other
        // messages show the left panel with the sender's nickname and avatar taken from the
        // message itself.
        if (isSelf(bibiMessage)) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            viewHolder.rightSend.setText(nickName);
            Glide.with(getContext()).load(headPic).into(viewHolder.rightAvatar);
            bubbleView = viewHolder.rightMessage;
        } else {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            Glide.with(getContext()).load(bibiMessage.getHeadPic()).into(viewHolder.leftAvatar);
            viewHolder.sender.setText(bibiMessage.getNickName());
            bubbleView = viewHolder.leftMessage;
        }
        return bubbleView;
    }

    /**
     * Image messages ("8") hide both bubble pointers with INVISIBLE, which keeps their space so
     * the layout does not shift. Every other type shows both pointers, and the unused side's
     * pointer is hidden along with its panel.
     */
    private void updateTriangles(ViewHolder viewHolder, QUeryBBMsgListResponse.BibiMsg bibiMessage) {
        switch (bibiMessage.getExt()){
            case "8":
                viewHolder.leftTriangle.setVisibility(View.INVISIBLE);
                viewHolder.rightTriangle.setVisibility(View.INVISIBLE);
                break;
            default:
                viewHolder.leftTriangle.setVisibility(View.VISIBLE);
                viewHolder.rightTriangle.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The book card is added to the bubble before the body is parsed. If parsing yields null or
     * throws, the empty card stays in the bubble and has no click handler.
     */
    private void renderBook(ViewHolder viewHolder, Context context, final QUeryBBMsgListResponse.BibiMsg message){
        try {
            View bookView = LayoutInflater.from(context)
                    .inflate(R.layout.item_book_message, null);
            BookImageView ivCover = (BookImageView)bookView.findViewById(R.id.iv_book_cover);
            TextView tvBookName = (TextView)bookView.findViewById(R.id.tv_book_name);
            TextView tvAutor = (TextView)bookView.findViewById(R.id.tv_book_author);
            TextView tvType = (TextView)bookView.findViewById(R.id.tv_book_type);
            TextView tvCreateStatus = (TextView)bookView.findViewById(R.id.tv_book_create_status);
            // The create-status view is hidden because the status is shown in the type line
            // instead.
            tvCreateStatus.setVisibility(View.INVISIBLE); //隐藏我们用不到的

            // The card width is 0.672 of the screen width, truncated to an int. For example, a
            // 1080 px wide screen gives 1080 × 0.672 = 725.76, which becomes 725 px.
            int width = (int)(ScreenUtils.getScreenWidth() * fixedWidth);
            getBubbleView(viewHolder, message).addView(bookView,new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

            Gson gson = new Gson();
            final CustomBookInfo bookInfo = gson.fromJson(message.getMsgBody(),CustomBookInfo.class);
            if (bookInfo == null){
                return;
            }
            if (bookInfo != null){
                tvBookName.setText(bookInfo.getBookName());
                tvAutor.setText(bookInfo.getAuthor());
                // Builds the type line. With typeName "玄幻" and createStatus "1" the text is
                // "玄幻·完结". With an empty typeName and any other status it is just "连载中", with no
                // separator.
                StringBuffer buffer = new StringBuffer();
                if (!TextUtil.isEmpty(bookInfo.getTypeName())){
                    buffer.append(bookInfo.getTypeName());
                    buffer.append("·");
                }
                if ("1".equals(bookInfo.getCreateStatus())){
                    buffer.append("完结");
                }else {
                    buffer.append("连载中");
                }
                tvType.setText(buffer.toString());
                GlideImageLoader.display(bookInfo.getCoverImg(), ivCover);
            }
            // The click handler captures the parsed bookInfo and passes its book id along with the
            // message.
            bookView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBookClick(message, bookInfo.getBookid());
                    }
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Unlike the book and book-list cards, the text layout is added without explicit layout
     * params, so the bubble's default params apply.
     */
    private void renderText(ViewHolder viewHolder, Context context, final QUeryBBMsgListResponse.BibiMsg message){
        try {
            View textView = LayoutInflater.from(context).inflate(R.layout.item_text_message_bibi, null);
            //正文消息
            TextView tvContent = (TextView) textView.findViewById(R.id.tv_message);
            //按钮
            TextView tvOpera = (TextView)textView.findViewById(R.id.tvBtnOpera);

            // The view is attached before parsing. A null body returns early and leaves the
            // layout's default texts showing.
            getBubbleView(viewHolder, message).addView(textView);

            Gson gson = new Gson();
            final CustomTextInfo textInfo = gson.fromJson(message.getMsgBody(),CustomTextInfo.class);
            if (textInfo == null){
                return;
            }
            //设置正文
            if (!TextUtil.isEmpty(textInfo.getText())){
                // Only text containing an anchor tag is parsed as HTML. parseHtml turns each link
                // into a ClickableSpan, and the movement method lets those spans receive taps.
                // setAutoLinkMask affects only text set after it, so here it does not relink the
                // already-set HTML text.
                if (textInfo.getText().contains("<a href=")) {
                    tvContent.setText(parseHtml(textInfo.getText()));
                    tvContent.setAutoLinkMask(Linkify.ALL);
                    tvContent.setMovementMethod(ExpandableTextView.LocalLinkMovementMethod.getInstance());
                }else {
                    // The mask is cleared before setText, so plain text gets no automatic link
                    // detection.
                    tvContent.setAutoLinkMask(0);
                    tvContent.setText(textInfo.getText());
                }
            }
            //按钮
            tvOpera.setVisibility(TextUtil.isEmpty(textInfo.getButtonName()) ? View.GONE : View.VISIBLE);
            // The handler is attached even when the button is hidden. When tapped, it passes the
            // text info's appScheme to onTexkButtonClick.
            tvOpera.setText(textInfo.getButtonName());
            tvOpera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onTexkButtonClick(message,textInfo.getAppScheme());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each renderer uses one callback. Images use onImageClick, recommended posts use
     * onRecommendDynamicClick with a 1-based slot number, books use onBookClick, book lists use
     * onBookMenuClick, and shared posts use onDynamicClick. The text button uses
     * onTexkButtonClick, and links inside HTML text use LinkUrlClick.
     */
    public interface onBiBiItemClickListener{
        void onImageClick(QUeryBBMsgListResponse.BibiMsg message,String imageUrl);
        void onRecommendDynamicClick(QUeryBBMsgListResponse.BibiMsg message,String appScheme, int type);
        void onBookClick(QUeryBBMsgListResponse.BibiMsg message,String bookId);
        void onBookMenuClick(String bookMenuId);
        void onDynamicClick(QUeryBBMsgListResponse.BibiMsg message,String type, String dynamicId);
        void onTexkButtonClick(QUeryBBMsgListResponse.BibiMsg message,String schemeUrl);
        void LinkUrlClick(String url);
    }

    /**
     * 消息气泡宽度占屏幕宽度的比例
     */
    private static final double fixedWidth = 0.672;
    /**
     * Only the first image in the parsed list is shown. Its requested decode size is derived from
     * the width and height stored in the message, not from the downloaded file.
     */
    private void renderImage(ViewHolder viewHolder, Context context, final QUeryBBMsgListResponse.BibiMsg message){
        try {
            Gson gson = new Gson();
            final List<CustomImageInfo> images = gson.fromJson(message.getMsgBody(),new TypeToken<List<CustomImageInfo>>(){}.getType());

            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_image_message, null);

            ImageView ivImage = (ImageView)view.findViewById(R.id.ivCustomImage);
            if (images.size() >= 0){
                //最大尺寸
                int maxWidth = SizeUtils.dp2px(150f);
                int maxHeight = SizeUtils.dp2px(150f);
                //最小尺寸
                int minWidth = SizeUtils.dp2px(44f);
                int minHeight = SizeUtils.dp2px(44f);
                int width = images.get(0).getWidth();
                int height = images.get(0).getHeight();
                //            1.计算宽高
                //            2.计算宽高比例
                //            3.设置
                float rate = (float)height/(float)width;
                RequestOptions options;
                // If either side is over the maximum, the longer side is set to the maximum. The
                // aspect ratio is capped at 2.2, so a very tall image is drawn no narrower than
                // max/2.2. For example, at density 3, a 900×1800 image (rate 2) becomes 225×450. A
                // 400×3000 image (rate 7.5) becomes 204×450.
                if (width > maxWidth || height > maxWidth){
                    //图片过大时，按比例压缩
                    if (rate > 1) {
                        options = new RequestOptions().override((int)(maxHeight/Math.min(rate,2.2)), maxHeight);
                    }else {
                        options = new RequestOptions().override(maxWidth, (int)(maxWidth * Math.min(rate,2.2)));
                    }
                } else if (width < minWidth && height < minWidth){
                    //图片过小时 按比例拉伸
                    if (rate > 1) {
                        options = new RequestOptions().override((int)(minHeight/rate), minHeight);
                    }else {
                        options = new RequestOptions().override(minWidth, (int)(minWidth * rate ));
                    }
                }else {
                    // Sizes between the limits are requested exactly as the message states them.
                    options = new RequestOptions().override(width, height);
                }

                Glide.with(context)
                        .load(images.get(0).getUrl())
                        .apply(options)
                        .into(ivImage);
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onImageClick(message,images.get(0).getUrl());
                        }
                    }
                });
            }
            // The image layout is added only after sizing and loading succeed. Anything thrown
            // above, such as reading the first element of an empty list, leaves the bubble empty.
            getBubbleView(viewHolder, message).addView(view);
        }catch (Exception e){

        }
    }

    /**
     * Lays out up to four recommended entries in fixed slots. The first slot is the large header,
     * and slots two to four are rows below it.
     */
    private void renderDynamic(ViewHolder viewHolder, Context context, final QUeryBBMsgListResponse.BibiMsg message){
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_bibi_message, null);

            //推荐正文图片
            ImageView ivTitleOne = (ImageView) view.findViewById(R.id.recommend_iv_title_one);
            ImageView ivTitleTwo = (ImageView) view.findViewById(R.id.recommend_iv_title_two);
            ImageView ivTitleThree = (ImageView) view.findViewById(R.id.recommend_iv_title_three);
            ImageView ivTitleFour = (ImageView) view.findViewById(R.id.recommend_iv_title_four);
            //推荐正文内容
            TextView tvTitleOne = (TextView) view.findViewById(R.id.recommend_tv_title_one);
            TextView tvTitleTwo = (TextView) view.findViewById(R.id.recommend_tv_title_two);
            TextView tvTitleThree = (TextView)view.findViewById(R.id.recommend_tv_title_three);
            TextView tvTitleFour = (TextView)view.findViewById(R.id.recommend_tv_title_four);

            View lineOne = view.findViewById(R.id.line1);
            View lineTwo = view.findViewById(R.id.line2);

            FrameLayout layoutOne = (FrameLayout) view.findViewById(R.id.recommend_one_fl);
            LinearLayout layoutTwo = (LinearLayout) view.findViewById(R.id.recommend_two_ll);
            LinearLayout layoutThree = (LinearLayout) view.findViewById(R.id.recommend_three_ll);
            LinearLayout layoutFour = (LinearLayout) view.findViewById(R.id.recommend_four_ll);

            // Slots two to four and both dividers start hidden, so only the slots that the loop
            // fills are shown.
            layoutTwo.setVisibility(View.GONE);
            layoutThree.setVisibility(View.GONE);
            layoutFour.setVisibility(View.GONE);

            lineOne.setVisibility(View.GONE);
            lineTwo.setVisibility(View.GONE);

            // This card fills the bubble in both directions, instead of using the fixed 0.672
            // screen width of the other cards.
            getBubbleView(viewHolder, message).addView(view,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<CustomBiBiDynamicInfo>>(){}.getType();
            List<CustomBiBiDynamicInfo> infoList = gson.fromJson(message.getMsgBody(),type);

            //遍历数据进行排列
            for (int i = 0;i < infoList.size();i++){
                final CustomBiBiDynamicInfo info = infoList.get(i);
                switch (i){
                    case 0:
                        // An entry with no image gets a default drawable in the header slot
                        // instead of being hidden like the lower slots.
                        if (TextUtil.isEmpty(info.getImg())){
                            ivTitleOne.setImageResource(R.drawable.icon_bb_default);
                        }else {
                            GlideImageLoader.loadRoundDefaultCornorImage(info.getImg(),ivTitleOne);
                        }
                        //如果整体说明只有一条的话
                        if (infoList.size() == 1){
                            tvTitleOne.setText("");
                            ivTitleTwo.setVisibility(View.GONE);
                            tvTitleTwo.setText(info.getContent());
                            layoutTwo.setVisibility(View.VISIBLE);
                        }else {
                            tvTitleOne.setText(info.getContent());
                        }

                        layoutOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onRecommendDynamicClick(message, info.getAppScheme(),1);
                                }
                            }
                        });
                        // Slot two's handler reports slot 1 for the single-entry layout. When a
                        // second entry exists, case 1 replaces this handler with one that reports
                        // slot 2.
                        layoutTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onRecommendDynamicClick(message, info.getAppScheme(),1);
                                }
                            }
                        });
                        break;
                    case 1:
                        layoutTwo.setVisibility(View.VISIBLE);
                        if (TextUtil.isEmpty(info.getImg())){
                            ivTitleTwo.setVisibility(View.GONE);
                        }else {
                            ivTitleTwo.setVisibility(View.VISIBLE);
                            GlideImageLoader.display(info.getImg(),ivTitleTwo);
                        }
                        tvTitleTwo.setText(info.getContent());
                        layoutTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onRecommendDynamicClick(message, info.getAppScheme(),2);
                                }
                            }
                        });
                        break;
                    case 2:
                        layoutThree.setVisibility(View.VISIBLE);
                        if (TextUtil.isEmpty(info.getImg())){
                            ivTitleThree.setVisibility(View.GONE);
                        }else {
                            ivTitleThree.setVisibility(View.VISIBLE);
                            GlideImageLoader.display(info.getImg(),ivTitleThree);
                        }
                        tvTitleThree.setText(info.getContent());
                        // lineOne becomes visible only once a third entry exists, and lineTwo only
                        // once a fourth exists.
                        lineOne.setVisibility(View.VISIBLE);
                        layoutThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onRecommendDynamicClick(message, info.getAppScheme(),3);
                                }
                            }
                        });
                        break;
                    case 3:
                        layoutFour.setVisibility(View.VISIBLE);
                        if (TextUtil.isEmpty(info.getImg())){
                            ivTitleFour.setVisibility(View.GONE);
                        }else {
                            ivTitleFour.setVisibility(View.VISIBLE);
                            GlideImageLoader.display(info.getImg(),ivTitleFour);
                        }
                        tvTitleFour.setText(info.getContent());
                        lineTwo.setVisibility(View.VISIBLE);
                        layoutFour.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onRecommendDynamicClick(message, info.getAppScheme(),4);
                                }
                            }
                        });
                        break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a shared item as either a post ("1") or an article (any other type). Tapping the whole
     * card reports the type and dynamic id through onDynamicClick.
     */
    private void renderCustomDynamic(ViewHolder viewHolder, Context context, final QUeryBBMsgListResponse.BibiMsg message){
        try {
            View customView = LayoutInflater.from(context)
                    .inflate(R.layout.item_custom_message_dynamic, null);
            //文章
            RelativeLayout ll_article = (RelativeLayout) customView.findViewById(R.id.custom_dynamic_rl_article);
            //动态
            RelativeLayout ll_dynamic = (RelativeLayout)customView.findViewById(R.id.custom_dynamic_rl_dynamic);
            FrameLayout fl_img = (FrameLayout)customView.findViewById(R.id.layout_img);
            //动态正文
            TextView tvMsg = (TextView) customView.findViewById(R.id.custom_dynamic_tv_title);
            //文章标题和描述
            TextView tv_title = (TextView) customView.findViewById(R.id.custom_dynamic_tv_article_title);
            TextView tv_desc = (TextView) customView.findViewById(R.id.custom_dynamic_tv_article_desc);
            //发布者昵称
            TextView tvContent = (TextView) customView.findViewById(R.id.custom_dynamic_tv_name);
            //正文图片
            ImageView ivImg = (ImageView) customView.findViewById(R.id.custom_dynamic_iv_article_img);
            ImageView recommendImage = (ImageView)customView.findViewById(R.id.custom_dynamic_iv_img);
            //录音
            ImageView ivRecommendPlay = (ImageView) customView.findViewById(R.id.custom_dynamic_iv_play);
            ImageView ivNickName = (ImageView) customView.findViewById(R.id.iv_nickname);

            // Uses the same 0.672 screen-width card as the book renderer. The card is attached
            // before parsing, so a null body leaves an empty card with no click handler.
            int width = (int) (ScreenUtils.getScreenWidth() * fixedWidth);
            getBubbleView(viewHolder, message).addView(customView,new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

            ivNickName.setBackgroundResource(R.drawable.ic_chat_nickname);

            Gson gson = new Gson();
            final CustomDynamicInfo dynamicInfo = gson.fromJson(message.getMsgBody(), CustomDynamicInfo.class);
            if (dynamicInfo == null){
                return;
            }
            if (dynamicInfo != null){
                if ("1".equals(dynamicInfo.getType())) { //动态
                    ll_dynamic.setVisibility(View.VISIBLE);
                    ll_article.setVisibility(View.GONE);
                    // An empty preread shows the fixed fallback text "推荐一条动态".
                    tvMsg.setText(TextUtils.isEmpty(dynamicInfo.getPreread()) ? "推荐一条动态" : dynamicInfo.getPreread());
                    // The media frame is hidden only when there is neither an image nor audio.
                    // When it is shown, the image and the play icon are each shown or hidden on
                    // their own.
                    if (TextUtils.isEmpty(dynamicInfo.getImg()) && TextUtils.isEmpty(dynamicInfo.getAudioLink())) {
                        fl_img.setVisibility(View.GONE);
                        recommendImage.setVisibility(View.GONE);
                        ivRecommendPlay.setVisibility(View.GONE);
                    }else {
                        fl_img.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(dynamicInfo.getImg())) {
                            recommendImage.setVisibility(View.GONE);
                        }else {
                            recommendImage.setVisibility(View.VISIBLE);
                            // img may hold several URLs joined by "|", and the character class
                            // matches a literal pipe. Only the first URL is loaded, so
                            // "a.jpg|b.jpg" loads "a.jpg". A value of just "|" splits into zero
                            // elements, and " " is passed instead.
                            String[] urls = dynamicInfo.getImg().split("[|]");
                            GlideImageLoader.display(urls.length > 0 ? urls[0] : " ", recommendImage);
                        }
                        if (TextUtils.isEmpty(dynamicInfo.getAudioLink())) {
                            ivRecommendPlay.setVisibility(View.GONE);
                        }else {
                            ivRecommendPlay.setVisibility(View.VISIBLE);
                        }
                    }
                    // The icon is chosen from the parsed playing flag even when the play icon is
                    // hidden.
                    if(dynamicInfo.isPlayIng()) {
                        ivRecommendPlay.setImageResource(R.drawable.icon_audio_list_pause2);
                    }else {
                        ivRecommendPlay.setImageResource(R.drawable.icon_chat_audio_play);
                    }
                }else {
                    ll_dynamic.setVisibility(View.GONE);
                    ll_article.setVisibility(View.VISIBLE);
                    tv_title.setText(dynamicInfo.getPostTitle());
                    // Articles fall back to "推荐一篇文章" when preread is empty, and show only the
                    // first pipe-separated image.
                    tv_desc.setText(TextUtils.isEmpty(dynamicInfo.getPreread()) ? "推荐一篇文章" : dynamicInfo.getPreread());
                    if (!TextUtils.isEmpty(dynamicInfo.getImg())) {
                        ivImg.setVisibility(View.VISIBLE);
                        String[] urls = dynamicInfo.getImg().split("[|]");
                        GlideImageLoader.display(urls.length > 0 ? urls[0] : " ", ivImg);
                    }else {
                        ivImg.setVisibility(View.GONE);
                    }
                }

                tvContent.setText(dynamicInfo.getNickName());
                //动态类型/id
                customView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onDynamicClick(message, dynamicInfo.getType(), dynamicInfo.getDynamicid());
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The book-list card shows a title, creator and like count. Its cover comes from one of three
     * sources, and tapping the card reports the list id through onBookMenuClick.
     */
    private void renderBookList(ViewHolder viewHolder, Context context, QUeryBBMsgListResponse.BibiMsg message){
        try {
            View bookListView = LayoutInflater.from(context)
                    .inflate(R.layout.item_boollist_message, null);

            TextView tvTitle = (TextView)bookListView.findViewById(R.id.tvBookListName);
            TextView tvUname = (TextView)bookListView.findViewById(R.id.tvUname);
            TextView tvZan = (TextView)bookListView.findViewById(R.id.tvZhan);
            final RoundImageView coverImage = (RoundImageView)bookListView.findViewById(R.id.ivCover);
            ImageView ivNull = (ImageView)bookListView.findViewById(R.id.ivNull);
            int width = (int)(ScreenUtils.getScreenWidth() * fixedWidth);
            getBubbleView(viewHolder, message).addView(bookListView,new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

            Gson gson = new Gson();
            final CustomBookListInfo info = gson.fromJson(message.getMsgBody(),CustomBookListInfo.class);
            if (info == null){
                return;
            }
            if (info != null){
                tvTitle.setText(info.getMenuTitle());
                tvUname.setText(info.getCreateNickName());
                // The like count is formatted by StringUtils, and the suffix "赞" is appended to
                // it.
                tvZan.setText(StringUtils.formatNumEachThreeWithPoint(info.getPraiseNum()) + "赞");
                // Cover priority is coverImg first, then bookImgs, then a local placeholder shape.
                // The empty-cover marker ivNull is visible only in the placeholder case.
                if (!TextUtil.isEmpty(info.getCoverImg())){
                    GlideImageLoader.display(info.getCoverImg(),coverImage);
                    ivNull.setVisibility(View.GONE);
                }else if (!TextUtil.isEmpty(info.getBookImgs())){
                    ivNull.setVisibility(View.GONE);
                    // The bookImgs image is loaded as a bitmap so it can be drawn through a custom
                    // image matrix instead of the view's normal scaling.
                    Glide.with(context).asBitmap()
                            .load(info.getBookImgs())
                            .into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
                                    setCoverBitmap((Bitmap) o,transition);
                                }
                                void setCoverBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition){
                                    coverImage.setImageBitmap(resource);
                                    coverImage.setScaleType(ImageView.ScaleType.MATRIX);
                                    // Because each call is a pre-operation, a point is scaled by
                                    // 1.25 first, then rotated 30 degrees, then shifted up. The
                                    // shift is dp2px(70)/1.75, which is 120 px on a density-3
                                    // screen.
                                    Matrix matrix = new Matrix();
                                    matrix.preTranslate(0, -DensityUtil.dp2px(70)/1.75f);
                                    matrix.preRotate(30);
                                    matrix.preScale(1.25f, 1.25f);
                                    coverImage.setImageMatrix(matrix);
                                }
                            });
                }else {
                    GlideImageLoader.loadLocalImage(R.drawable.shape_5_f2f2f2,coverImage);
                    ivNull.setVisibility(View.VISIBLE);
                }
                bookListView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onBookMenuClick(info.getBookMenuId());
                        }
                    }
                });
            }
        }catch (Exception e){

        }

    }

    /**
     * Lays a ClickableSpan over exactly the range of the given URLSpan and reuses its flags. The
     * URLSpan itself is left in place.
     */
    private void setClickableSpan(SpannableStringBuilder spannableStringBuilder, final URLSpan span) {
        int start = spannableStringBuilder.getSpanStart(span);
        int end = spannableStringBuilder.getSpanEnd(span);
        int flags = spannableStringBuilder.getSpanFlags(span);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Occurrences of a backslash followed by a quote are removed from the href before
                // it is passed to LinkUrlClick.
                String mUrl = span.getURL();
                if (itemClickListener != null) {
                    itemClickListener.LinkUrlClick(mUrl.replace("\\\"",""));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn in the fixed colour #0064FF with no underline, overriding the
                // default link look.
                ds.setColor(Color.parseColor("#0064FF"));
                ds.setUnderlineText(false);
            }
        }, start, end, flags);
    }

    private CharSequence parseHtml(String s) {
        // Html.fromHtml turns each anchor into a URLSpan. Each span found is then given a
        // clickable overlay, and the builder with all overlays is returned.
        Spanned spanned = Html.fromHtml(s);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            setClickableSpan(spannableStringBuilder, urlSpan);
        }
        return spannableStringBuilder;
    }

    /**
     * Holds the views of both sides of one row, so one holder serves a row whichever side its
     * current message uses. It is created once per inflated row and stored as the row's tag.
     */
    public class ViewHolder{
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public TextView sender;
        public TextView rightSend;
        public TextView systemMessage;
        public CircleImageView leftAvatar;
        public CircleImageView rightAvatar;
        public ImageView leftTriangle;
        public ImageView rightTriangle;
    }
}
