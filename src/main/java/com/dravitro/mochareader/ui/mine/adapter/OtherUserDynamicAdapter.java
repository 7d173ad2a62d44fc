/*
 * Shows a feed of dynamic entries in a ListView, one inflated item_dynamic row per entry, with a
 * view holder cached in each row's tag so that recycled rows skip the findViewById lookups.
 * Entries come in through addData, which appends them and refreshes the list. getView then passes
 * each row to bindItem, which fills, hides or clears each part of the row and installs click
 * handlers. Taps on the avatar, menu, share, like, book, comment, images and the row itself all go
 * to one DynamicItemClickListener. After a like or comment count changes, updateSingleRow repaints
 * just those counters in the visible row instead of rebinding the list.
 */
package com.dravitro.mochareader.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicImageAdapter;
import com.shizhefei.lbanners.LMBanners;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse.ListEntity;

public class OtherUserDynamicAdapter extends BaseAdapter {
    public static int TYPE_HEADER = 1;
    public static int TYPE_ITEM = 2;
    private Activity activity;
    /**
     * Created lazily by getData or addData; until then getCount reports 0, so getView is never
     * asked to read the null list.
     */
    private List<ListEntity> data;
    /**
     * May stay null; every click handler checks for null first, so taps do nothing until
     * setDynamicItemClickListener is called.
     */
    DynamicItemClickListener listener;

    public OtherUserDynamicAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the live list rather than a copy, so a caller that edits it must call
     * notifyDataSetChanged itself; creating it here means callers never receive null.
     */
    public List<ListEntity> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * Appends rather than replaces, so successive page loads accumulate in order; a null argument
     * throws from ArrayList.addAll.
     */
    public void addData(List<ListEntity> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * With a single view type, every recycled convertView is an item_dynamic row, which is what
     * lets getView cast the tag to DynamicViewHolder without checking.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Ids follow list position, so an entry's id changes if entries are inserted before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        DynamicViewHolder viewHolder;
        // Read before the recycling branch; data is non-null here because getCount returned a
        // positive size for this call to happen.
        ListEntity entity = data.get(position);
        // Only a freshly inflated row pays for the lookups; the holder goes into the tag so later
        // binds of the same view reuse it.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_dynamic, null);
            viewHolder = new DynamicViewHolder();
            viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_root);
            viewHolder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            viewHolder.banner = (LMBanners) convertView.findViewById(R.id.lmbanner);
            viewHolder.headImage = (CircleImageView) convertView.findViewById(R.id.img_head);
            viewHolder.moreImage = (ImageView) convertView.findViewById(R.id.img_more);
            viewHolder.likeImage = (ImageView) convertView.findViewById(R.id.img_like);
            viewHolder.shareImage = (ImageView) convertView.findViewById(R.id.img_share);
            viewHolder.bookImage = (ImageView) convertView.findViewById(R.id.img_book);
            viewHolder.commentImage = (ImageView) convertView.findViewById(R.id.img_comment);
            viewHolder.bookIcon = (ImageView) convertView.findViewById(R.id.img_book_icon);
            viewHolder.bookAuthorText = (TextView) convertView.findViewById(R.id.t_book_author);
            viewHolder.bookNameText = (TextView) convertView.findViewById(R.id.t_book_name);
            viewHolder.bookRootLayout = (LinearLayout) convertView.findViewById(R.id.ll_book_root);
            viewHolder.hotCommentRootLayout = (LinearLayout) convertView.findViewById(R.id.ll_hot_comment_root);
            viewHolder.chapterText = (TextView) convertView.findViewById(R.id.t_book_chapter);
            viewHolder.hotCommentText = (TextView) convertView.findViewById(R.id.t_hot_comment);
            viewHolder.hotCommentNumText = (TextView) convertView.findViewById(R.id.t_hot_comment_num);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.t_name);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.t_content);
            viewHolder.expandText = (TextView) convertView.findViewById(R.id.t_all);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.t_time);
            viewHolder.likeText = (TextView) convertView.findViewById(R.id.t_like);
            viewHolder.commentText = (TextView) convertView.findViewById(R.id.t_comment);
            viewHolder.bookText = (TextView) convertView.findViewById(R.id.t_book);
            viewHolder.locationText = (TextView) convertView.findViewById(R.id.t_location);
            viewHolder.positionImage = (ImageView) convertView.findViewById(R.id.img_position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DynamicViewHolder) convertView.getTag();
        }
        bindItem(viewHolder, entity, position);
        return convertView;
    }

    private void bindItem(DynamicViewHolder holder, ListEntity entity, int position) {
        // Holds this entry's image URLs; final so the banner click callback can hand the same list
        // to imgClick.
        final ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(entity.content)) {
            holder.contentText.setText(entity.content);
            holder.contentText.setVisibility(View.VISIBLE);
            // The line count is only known after layout, so the check for the expand link waits
            // for the next pre-draw pass.
            holder.contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes the check run once per bind; otherwise
                    // each rebind of a recycled row would stack another listener that fires on
                    // every draw.
                    holder.contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                    //获取内容的行数
                    int lines = holder.contentText.getLineCount();
                    // Five or more laid-out lines show the "全文" (full text) link: for example 4
                    // lines hides it and 5 lines shows it.
                    if (lines >= 5) {
                        holder.expandText.setText("全文");
                        holder.expandText.setVisibility(View.VISIBLE);
                    } else {
                        holder.expandText.setVisibility(View.GONE);
                    }

                    return true;
                }
            });
        } else {
            holder.contentText.setVisibility(View.GONE);
            holder.expandText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.nickName)) {
            holder.nameText.setText(entity.nickName);
        }
        // The bottom bar is hidden only when both location and book name are empty; either one
        // alone keeps it visible.
        if (TextUtils.isEmpty(entity.position) && TextUtils.isEmpty(entity.bookname)) {
            holder.bottomLayout.setVisibility(View.GONE);
        } else {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(entity.position)) {
            holder.locationText.setText(Utils.replaceStringEnd(8, entity.position));
            holder.positionImage.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            holder.positionImage.setVisibility(View.GONE);
        }
        // The literal string "null" counts as no book, the same as an empty name.
        if (!TextUtils.isEmpty(entity.bookname) && !entity.bookname.equals("null")) {
            holder.bookText.setText(entity.bookname);
            holder.bookText.setVisibility(View.VISIBLE);
            holder.bookIcon.setVisibility(View.VISIBLE);
            holder.bookText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.bookClick(entity);
                    }
                }
            });
            holder.bookIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.bookClick(entity);
                    }
                }
            });
        } else {
            // Clearing the handlers matters on recycled rows, which would otherwise still open the
            // previous entry's book.
            holder.bookText.setOnClickListener(null);
            holder.bookIcon.setOnClickListener(null);
            holder.bookText.setText("");
            holder.bookIcon.setVisibility(View.GONE);
        }
        // A praiseStatus of 1 means liked and selects the filled icon and the color_df4c4c count
        // color; any other value gets the black icon and color_727272.
        holder.likeImage.setImageResource(entity.praiseStatus == 1 ? R.drawable.icon_good_main_true : R.drawable.icon_good_black);
        holder.likeText.setTextColor(entity.praiseStatus == 1 ? activity.getResources().getColor(R.color.color_df4c4c) : activity.getResources().getColor(R.color.color_727272));
        holder.commentText.setText(String.valueOf(entity.commenttimes));
        holder.likeText.setText(String.valueOf(entity.praisetimes));

        if (!TextUtils.isEmpty(entity.creatdate)) {
            holder.timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(entity.creatdate));
        }
        if (!TextUtils.isEmpty(entity.headPic)) {
            RequestOptions options=new RequestOptions().error(R.drawable.iv_visitor_men);
            Glide.with(activity).load(entity.headPic).apply(options).into(holder.headImage);

        }

        // Each bind installs new handlers that capture this entity and position, replacing those
        // left by the row's previous entry.
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.headClick(entity);
                }
            }
        });

        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.shareClick(entity);
                }
            }
        });
        holder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moreClick(entity);
                }
            }
        });
        // The icon and the count text both report a like with its position, which the listener can
        // later pass to updateSingleRow.
        holder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.likeClick(entity, position);
                }
            }
        });
        holder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.likeClick(entity, position);
                }
            }
        });
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick(entity, position);
                }
            }
        });
        // The comment icon and the comment count both open details with needComment set to true; a
        // tap elsewhere on the row goes to itemClick instead.
        holder.commentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.detailClick(entity, position, true);
                }
            }
        });
        holder.commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.detailClick(entity, position, true);
                }
            }
        });


        // The banner's height is set to the screen width, so in a full-width row the image area is
        // square whatever the picture sizes are.
        int screenWidth = ScreenUtils.getScreenWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth);
        holder.banner.setLayoutParams(params);
        if (!TextUtils.isEmpty(entity.img) && !entity.img.equals("null")) {
            holder.banner.setVisibility(View.VISIBLE);
            // img holds several URLs separated by '|'; the brackets make the pipe literal instead
            // of regex alternation, so "a.jpg|b.jpg" yields two pages.
            list.addAll(Arrays.asList(entity.img.split("[|]")));

            // A new banner adapter is set on every bind so that the pages always match this
            // entry's list rather than a recycled row's.
            holder.banner.setAdapter(new DynamicImageAdapter(activity, new DynamicImageAdapter.BannerItemOnClickListener() {
                @Override
                public void onBannerItemClick(LMBanners banner, Context context, int index, String url) {
                    if (listener != null) {
                        listener.imgClick(list, url);
                    }
                }
            }), list);
        } else {
            holder.banner.setVisibility(View.GONE);
        }
        // The quoted book card appears only when the entry has a chapter id; its chapter line is
        // prefixed with "来自" (from).
        if (!TextUtils.isEmpty(entity.chapterid)) {
            holder.bookRootLayout.setVisibility(View.VISIBLE);
            holder.chapterText.setText("来自  " + entity.chaptername);
            Glide.with(activity).load(entity.coverimg).into(holder.bookImage);
            holder.bookNameText.setText(entity.bookname);
            holder.bookAuthorText.setText(entity.author);
        } else {
            holder.bookRootLayout.setVisibility(View.GONE);

        }
        // The hot comment is hidden when it is absent, empty or the literal "null"; otherwise its
        // like count gets "赞" appended, so 12 is shown as "12赞".
        if (entity.hotComment == null || TextUtils.isEmpty(entity.hotComment.content) || entity.hotComment.content.equals("null")) {
            holder.hotCommentText.setText("");
            holder.hotCommentRootLayout.setVisibility(View.GONE);
        } else {
            holder.hotCommentText.setText(entity.hotComment.content);
            holder.hotCommentNumText.setText(entity.hotComment.praisetimes + "赞");
            holder.hotCommentRootLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Plain references filled once per inflated row and reused through the view tag, one for each
     * id looked up in getView.
     */
    class DynamicViewHolder {
        CircleImageView headImage;
        ImageView moreImage;
        ImageView likeImage;
        ImageView shareImage;
        ImageView bookImage;
        ImageView commentImage;
        ImageView bookIcon;
        ImageView positionImage;
        TextView bookAuthorText;
        TextView bookNameText;
        TextView chapterText;
        TextView hotCommentText;
        TextView hotCommentNumText;
        TextView nameText;
        TextView contentText;
        TextView expandText;
        TextView timeText;
        TextView likeText;
        TextView commentText;
        TextView bookText;
        TextView locationText;
        LMBanners banner;
        LinearLayout bottomLayout;
        LinearLayout rootLayout;
        LinearLayout bookRootLayout;
        LinearLayout hotCommentRootLayout;
    }

    /**
     * Repaints only the like icon, its color and the like and comment counts, leaving the rest of
     * the row as it is; posi is the index into data.
     */
    public void updateSingleRow(ListView mListView, int posi) {
        if (mListView != null) {
            LogUtils.i("OtherUserDynamic", "posi=" + posi);
            //该item在当前可见子视图中的下标
            int visiblePosition = posi + 1 - mListView.getFirstVisiblePosition();
            //获取可见的项数
            final int count = mListView.getChildCount();
            // Rows scrolled off screen are skipped; they show the current values when getView
            // binds them again.
            if (visiblePosition >= 0 && visiblePosition < count) {
                LogUtils.i("OtherUserDynamic", "开始修改界面" + visiblePosition);
                final View view = mListView.getChildAt(visiblePosition);
                DynamicViewHolder viewHolder = (DynamicViewHolder) view.getTag();
                // Values are read from data, so the caller must update praiseStatus and the counts
                // on the entry before calling this.
                final ListEntity dynamicListResponse = data.get(posi);
                viewHolder.likeImage.setImageResource(dynamicListResponse.praiseStatus == 1 ? R.drawable.icon_good_main_true : R.drawable.icon_good_black);
                viewHolder.likeText.setTextColor(dynamicListResponse.praiseStatus == 1 ? activity.getResources().getColor(R.color.color_df4c4c) : activity.getResources().getColor(R.color.color_727272));
                viewHolder.commentText.setText(String.valueOf(dynamicListResponse.commenttimes));
                viewHolder.likeText.setText(String.valueOf(dynamicListResponse.praisetimes));

            }
        }
    }

    public void setDynamicItemClickListener(DynamicItemClickListener dynamicItemClickListener) {
        this.listener = dynamicItemClickListener;
    }


    /**
     * One callback per tappable part of a row; likeClick, itemClick and detailClick also receive
     * the adapter position.
     */
    public interface DynamicItemClickListener {
        void headClick(ListEntity item);

        void moreClick(ListEntity item);

        void likeClick(ListEntity item, int position);

        void shareClick(ListEntity item);

        void bookClick(ListEntity item);

        void itemClick(ListEntity item, int position);

        void detailClick(ListEntity item, int position, boolean needComment);

        /**
         * Receives every image URL of the entry together with the URL of the tapped page.
         */
        void imgClick(ArrayList<String> list, String tag);
    }
}
