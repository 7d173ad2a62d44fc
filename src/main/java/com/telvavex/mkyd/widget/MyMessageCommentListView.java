/*
 * Renders a list of comment responses as stacked text rows, showing at most two comments followed
 * by a row that reports the total count. setDatas stores the list, turning null into an empty
 * list, and calls notifyDataSetChanged, which rebuilds every child from scratch. Each comment row
 * is one styled string: the commenter's name, then optionally " 回复 " and the replied-to name, then
 * ": " and the content with its HTML stripped and passed through UrlUtils.formatUrlString. Name
 * and link colors come from styleable attributes read in initAttrs.
 */
package com.telvavex.mkyd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.spannable.CircleMovementMethod;
import com.telvavex.mkyd.spannable.SpannableClickable;
import com.telvavex.mkyd.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyMessageCommentResponse;

public class MyMessageCommentListView extends LinearLayout {

    public interface OnItemClickListener {
        public abstract void onItemClick(int paramInt);
    }

    public interface OnItemLongClickListener {
        public abstract void onItemLongClick(int paramInt);
    }

    /**
     * Colors each clickable name span; grayColor is passed to CircleMovementMethod.
     */
    private int mainColor;//主题色
    private int grayColor;

    private OnItemClickListener itemClickListener;

    private OnItemLongClickListener itemLongClickListener;

    private LayoutInflater inflater;

    private List<MyMessageCommentResponse> datas;
    /**
     * Zero means the "more" row reports datas.size(); any other value is shown as the total
     * instead.
     */
    private int displayCount=0;

    /**
     * This constructor skips initAttrs, so mainColor and grayColor stay 0 when the view is built
     * this way.
     */
    public MyMessageCommentListView(Context context) {
        super(context);
    }

    public MyMessageCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public MyMessageCommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
    }

    public OnItemClickListener getOnItemClickListener() {
        return this.itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener paramOnItemClickListener) {
        this.itemClickListener = paramOnItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return this.itemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }


    public void setDatas(List<MyMessageCommentResponse> paramList) {
        if (paramList == null) {
            paramList = new ArrayList<>();
        }
        this.datas = paramList;
        notifyDataSetChanged();
    }

    /**
     * count lets the summary report a server total larger than the list. For example, with 2
     * comments loaded and count 15, the third row reads "共15条回复 >".
     */
    public void setDatas(List<MyMessageCommentResponse> paramList,int count) {
        if (paramList == null) {
            paramList = new ArrayList<>();
        }
        this.datas = paramList;
        this.displayCount=count;
        notifyDataSetChanged();
    }
    public List<MyMessageCommentResponse> getDatas() {
        return this.datas;
    }

    protected void initAttrs(AttributeSet attrs) {
        // Reads the PraiseListView styleable; indices 0 and 1 are its first two attributes, with
        // theme colors as fallbacks.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            this.mainColor = typedArray.getColor(0, getResources().getColor(R.color.color_main_tone));
            this.grayColor = typedArray.getColor(1, getResources().getColor(R.color.color_ccc));
        } finally {
            // Recycling in finally returns the TypedArray even if a color lookup throws.
            typedArray.recycle();
        }
    }

    public void notifyDataSetChanged() {
        // All rows are dropped before the empty check, so an empty or null list leaves the view
        // blank.
        removeAllViews();
        if (datas == null || datas.size() == 0) {
            return;
        }
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < this.datas.size(); i++) {
            // On the third entry, the summary row is added and the loop stops. For example, 5
            // comments produce rows 0 and 1 plus a summary reading 5 when displayCount is 0, and
            // exactly 2 comments produce no summary.
            if(i>=2){
                View moreView = createMoreItem(displayCount==0?datas.size():displayCount);

                addView(moreView, i, params);
                break;
            }
            View localView = createCommentItem(i);
            if (localView == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }

            addView(localView, i, params);
        }
    }
    private View createMoreItem(int size){
        if(inflater==null){
            inflater= LayoutInflater.from(getContext());
        }
       // Inflated without a parent, so the row's size comes from the params passed to addView.
       View more= inflater.inflate(R.layout.item_more_comment,null,false);
       TextView textView=more.findViewById(R.id.t_total_comment);
       textView.setText("共"+size+"条回复"+" >");
        return more;
    }
    private View createCommentItem(final int paramInt) {
        if(inflater==null){
            inflater= LayoutInflater.from(getContext());
        }
        View localView = this.inflater.inflate(R.layout.item_comment, null, false);
        TextView commentTxt = (TextView) localView.findViewById(R.id.t_comment);
        // The same gray is passed for both colors that CircleMovementMethod takes.
        CircleMovementMethod localCircleMovementMethod = new CircleMovementMethod(grayColor, grayColor);
        MyMessageCommentResponse comment = this.datas.get(paramInt);
        String userNickName = comment.getTalkNickname();
        // Despite the variable name, this holds the user id, which createClickableName receives as
        // the span's id.
        String nickname = comment.getUserid();

        String replyNickname="";
        // A null reply name is turned into an empty string, so the isEmpty check below skips the
        // reply segment.
        if(comment.getTalktousername()!=null){
            replyNickname=comment.getTalktousername();
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(createClickableName(userNickName,nickname));
        if (!TextUtils.isEmpty(replyNickname)) {
            ssb.append(" 回复 ");
            ssb.append(createClickableName(replyNickname,comment.getTalktouserid()));
        }
        ssb.append(": ");

        // fromHtml followed by toString keeps only the plain text and drops any markup styling.
        String content = Html.fromHtml(comment.getContent()).toString();
        ssb.append(UrlUtils.formatUrlString(content));
        commentTxt.setText(ssb);

        return localView;
    }

    @NonNull
    private SpannableString createClickableName(String name, final String id) {
        SpannableString spannableString = new SpannableString(name);
        // The span covers the whole name, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from extending
        // over text appended later, such as ": ".
        spannableString.setSpan(new SpannableClickable(mainColor) {
            @Override
            public void onClick(View widget) {
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
