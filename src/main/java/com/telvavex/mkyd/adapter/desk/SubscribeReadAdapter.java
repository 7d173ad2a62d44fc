/*
 * Binds bookshelf entries to rows by choosing the cover, title, notice text and unread count from
 * the entry's type code, then sets the pinned state and the check mark. Alongside the library's
 * long-click handling, every row records its latest touch-down. When a long click arrives, the
 * registered listener receives that recorded MotionEvent together with the adapter, view and
 * position.
 */
package com.telvavex.mkyd.adapter.desk;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;

/**
 * 书桌列表: books ("1"), clubs ("2"), desk mates ("3") and book lists ("4") with cover, name, a
 * notice line and an unread badge. In manage mode each row shows a check mark that taps go to as a
 * child click.
 */
public class SubscribeReadAdapter extends BaseQuickAdapter<QueryBookShelvesResponse.BookShelveslist, BaseViewHolder> implements BaseQuickAdapter.OnItemLongClickListener {

    /**
     * This is the manage mode flag. When true, every row shows its check mark, except rows whose
     * postType is "1".
     */
    private boolean showCheckBox;
    /**
     * Holds a copy of the latest ACTION_DOWN on any row, shared by all rows. It stays null until
     * the first press. The copy is needed because the framework reuses the event object after
     * dispatch.
     */
    private MotionEvent lastTouchEvent;
    private OnItemLongClickWithEventListener longClickListener;

    public SubscribeReadAdapter() {
        super(R.layout.adapter_subscribe_read);
        // The adapter registers itself as the library's long-click listener, so long clicks pass
        // through onItemLongClick and pick up lastTouchEvent.
        setOnItemLongClickListener(this);
    }

    /**
     * Shows or hides the check marks of every row.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryBookShelvesResponse.BookShelveslist item) {
        // A fresh touch listener is set on each bind because rows are recycled. Each of these
        // listeners writes to the same lastTouchEvent field.
        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastTouchEvent = MotionEvent.obtain(event);
                }
                // Only records the event; the click and long click still run.
                return false;
            }
        });
        String type = item.getType();
        String cover;
        String name;
        CharSequence notice;
        int unread;
        if ("2".equals(type)) {
            cover = item.getClubLogo();
            name = item.getClubName();
            // A last message, when present, replaces the club notice.
            notice = item.lastMessage != null ? item.lastMessage : item.getNotice();
            unread = item.getUnReadNum();
        } else if ("3".equals(type)) {
            cover = item.deskPic;
            name = item.getNickName();
            notice = item.lastMessage != null ? item.lastMessage : item.getBookName();
            unread = item.getUnReadNum();
        } else if ("4".equals(type)) {
            // A book list shows the first of its comma-separated cover images.
            cover = firstImage(item.getBookImgs());
            name = item.getMenuTitle();
            notice = item.getMenuDesc();
            unread = item.getNewBookNum();
        } else {
            cover = item.getCoverImg();
            name = item.getBookName();
            // A new chapter wins over the chapter read to; without either the author shows.
            if (!TextUtils.isEmpty(item.getNewChapterName())) {
                notice = "【更新至】 " + item.getNewChapterName();
            } else if (!TextUtils.isEmpty(item.getCharpterName())) {
                notice = "【读至】 " + item.getCharpterName();
            } else {
                notice = item.getAuthor();
            }
            // Plain books have no unread badge.
            unread = 0;
        }
        ImageView coverView = helper.getView(R.id.iv_covering);
        GlideImageLoader.display(cover, coverView);
        helper.setText(R.id.tv_book_name, name);
        // A null notice shows as empty text.
        helper.setText(R.id.tv_read_progress, notice == null ? "" : notice);
        // setGone(id, true) makes the badge visible, so the badge appears only when unread is
        // above zero.
        helper.setGone(R.id.tv_unread_num, unread > 0);
        // Counts above 99 collapse, so 150 shows as "99+" while 99 shows as "99".
        helper.setText(R.id.tv_unread_num, unread > 99 ? "99+" : String.valueOf(unread));
        // Pinned rows, those with isTop "2", are marked by selecting rl_read.
        helper.getView(R.id.rl_read).setSelected("2".equals(item.getIsTop()));
        // Rows with postType "1" can never be checked, so they show no check mark.
        boolean checkVisible = (showCheckBox || item.isShowCheck()) && !"1".equals(item.postType);
        helper.setGone(R.id.iv_check, checkVisible);
        helper.getView(R.id.iv_check).setSelected(item.isCheck());
        // Registering iv_check as a child view sends its taps to the adapter's item-child-click
        // listener instead of the row click.
        helper.addOnClickListener(R.id.iv_check);
    }

    /**
     * Returns the text before the first comma, or the whole string if it has no comma. For
     * example, "a.jpg,b.jpg" gives "a.jpg". Null or empty input gives null.
     */
    private static String firstImage(String images) {
        if (TextUtils.isEmpty(images)) {
            return null;
        }
        return images.split(",")[0];
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The event passed on is null if no row has been pressed yet.
        if (longClickListener != null) {
            longClickListener.onItemLongClickWithEvent(adapter, view, position, lastTouchEvent);
        }
        // Returning false leaves the long press unconsumed, so Android still delivers a normal
        // click when the finger lifts.
        return false;
    }

    public interface OnItemLongClickWithEventListener {
        void onItemLongClickWithEvent(BaseQuickAdapter adapter, View view, int position, MotionEvent event);
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setOnItemLongClickWithEventListener(OnItemLongClickWithEventListener listener) {
        this.longClickListener = listener;
    }
}
