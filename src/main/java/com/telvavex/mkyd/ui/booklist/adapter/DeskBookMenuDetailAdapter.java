/*
 * Binds subscribed-book entries into shelf rows. Each row shows a status line chosen from publish
 * state, newest chapter and last-read chapter, plus extra lines when the book belongs to a club.
 * Each row remembers the latest ACTION_DOWN in the shared lastTouchEvent. The adapter registers
 * itself as its own item long-click listener. On a long press it passes that touch event on to an
 * outside listener, so the caller knows where the finger was. Rows are also registered with a
 * visibility tracker when one is given.
 */
package com.telvavex.mkyd.ui.booklist.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

/**
 * 书单详情适配器
 */
public class DeskBookMenuDetailAdapter extends BaseQuickAdapter<BookSubscribeListResponse.ListEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemLongClickListener {
    /**
     * May be null; then rows are not registered for visibility tracking.
     */
    private BaseRealVisibleUtil visibleUtil;
    /**
     * Shared by all rows and overwritten on every ACTION_DOWN. It stays null until the first
     * touch.
     */
    private MotionEvent lastTouchEvent;
    /**
     * Set through setOnItemLongClickWithEventListener. While it is null, long presses are only
     * reported back as not consumed.
     */
    OnItemLongClickWithEventListener longClickListener;

    public DeskBookMenuDetailAdapter(BaseRealVisibleUtil visibleUtil) {
        super(R.layout.item_desk_book_menu_detail);
        this.visibleUtil = visibleUtil;
        // The adapter hears its own long clicks so it can add the stored touch event before
        // forwarding them.
        setOnItemLongClickListener(this);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BookSubscribeListResponse.ListEntity item) {
        // For example, bookid 123 at position 4 with subscribeType "1" gives
        // "deskBookMenuDetail,b_123-4-1".
        helper.itemView.setTag("deskBookMenuDetail," + "b_" + item.getBookid() + "-" + helper.getAdapterPosition() + "-" + item.getSubscribeType());
        if (visibleUtil != null)
            visibleUtil.registerView(helper.itemView);
        // Returning false leaves the touch unconsumed, so normal click and long-click handling
        // still run.
        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A copy is kept because the framework reuses MotionEvent objects after
                        // dispatch.
                        lastTouchEvent = MotionEvent.obtain(event);
                        break;
                }
                return false;
            }
        });
        BookImageView bookImg = helper.getView(R.id.img_book);
        RelativeLayout relativeLayout = helper.getView(R.id.rl_read);
        GlideImageLoader.loadBookIcon(item.getCoverImg(), bookImg);
        TextView tv_notice = helper.getView(R.id.tv_notice);
        LinearLayout llNotice = helper.getView(R.id.ll_notice);
        TextView tvMessageNumber = helper.getView(R.id.tv_message_number);
        LinearLayout chapiterLayout = helper.getView(R.id.ll_book_chapiter);
        TextView readText = helper.getView(R.id.t_read);
        TextView tvNoticeInfo = helper.getView(R.id.tv_notice_info);
        TextView bookChapiter = helper.getView(R.id.tv_book_chapiter);
        //默认先隐藏
        llNotice.setVisibility(View.GONE);
        tvMessageNumber.setVisibility(View.GONE);
        chapiterLayout.setVisibility(View.GONE);
        bookChapiter.setVisibility(View.GONE);
        readText.setVisibility(View.GONE);
        tvNoticeInfo.setVisibility(View.GONE);
        helper.setGone(R.id.t_free_tag, "1".equals(item.getFeeFlag()));
        helper.setText(R.id.tv_book_name, item.getBookname());
        String type = item.getPublish();
        // The selected state, true when isTop is "2", drives the read area's state-based
        // drawables.
        relativeLayout.setSelected("2".equals(item.getIsTop()));
        bookChapiter.setTextColor(mContext.getResources().getColor(R.color.color_text2));
        String noticeInfo = "";
        item.getCreateStatus();
        // A publish value of "2" shows the author. Otherwise the first present value wins: the new
        // chapter name (with an "更新" badge), then the chapter read to, then the serializing
        // placeholder. For example, an empty newChapterName and a chapterName of "第10章" give "【读至】
        // 第10章".
        if ("2".equals(type)) {//发布完本
            noticeInfo = item.getAuthor();
            llNotice.setVisibility(View.VISIBLE);
        } else {//未完本
            llNotice.setVisibility(View.VISIBLE);
            String updateChapter = item.getNewChapterName();
            if (!TextUtils.isEmpty(updateChapter)) {
                noticeInfo = "【更新至】 " + updateChapter;
                tvMessageNumber.setVisibility(View.VISIBLE);
                tvMessageNumber.setText("更新");
            } else {
                String readTo = item.getChapterName();
                if (TextUtils.isEmpty(readTo)) {
                    noticeInfo = "【连载中】";
                } else {
                    noticeInfo = "【读至】 " + readTo;
                }
            }
        }
        // Without a club name, the status text may wrap to two lines. With one, it is cut to a
        // single line and two extra lines appear; for example, a readTogetherNum of 3 reads
        // "正在与3人共读".
        if (TextUtils.isEmpty(item.getClubName())) {
            tv_notice.setText(noticeInfo);
            tv_notice.setMaxLines(2);
            chapiterLayout.setVisibility(View.GONE);
            bookChapiter.setVisibility(View.GONE);
        } else {
            llNotice.setVisibility(View.VISIBLE);
            chapiterLayout.setVisibility(View.VISIBLE);
            bookChapiter.setVisibility(View.VISIBLE);
            readText.setVisibility(View.VISIBLE);
            tv_notice.setSingleLine();
            tv_notice.setText(noticeInfo);
            readText.setText(String.format("正在与%d人共读", item.getReadTogetherNum()));
            bookChapiter.setSingleLine();
            bookChapiter.setText(String.format("来自 %1$s", item.getClubName()));

        }
    }

    /**
     * The forwarded event is the most recent ACTION_DOWN on any row, or null if no row has been
     * touched yet.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (longClickListener != null) {
            longClickListener.onItemLongClickWithEvent(adapter, view, position, lastTouchEvent);
        }
        return false;
    }

    /**
     * Gives the long-press callback the touch event recorded before it.
     */
    public interface OnItemLongClickWithEventListener {
        void onItemLongClickWithEvent(BaseQuickAdapter adapter, View view, int position, MotionEvent event);
    }

    public void setOnItemLongClickWithEventListener(OnItemLongClickWithEventListener listener) {
        this.longClickListener = listener;
    }
}
