/*
 * Drives a two-section grid for managing book channels: a header, the user's chosen channels, a
 * second header, then the remaining channels. All of it is laid out from two lists, so adapter
 * positions are derived from the size of the first list. Tapping a chosen channel in edit mode
 * moves it to the front of the remaining list, and tapping a remaining channel appends it to the
 * chosen list. Each such tap changes the lists, notifies a move and plays a bitmap overlay that
 * slides from the old spot toward the new one. A long press or a held drag on a chosen channel
 * enters edit mode and hands the holder to the ItemTouchHelper, whose reordering comes back
 * through onItemMove; the editMode flag is shared by binding, the click handlers and the touch
 * handler.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.helper.OnDragVHListener;
import com.telvavex.mkyd.ui.bookstore.helper.OnItemMoveListener;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookChannelResponse;

/**
 * With n chosen and m remaining channels, position 0 is the first header, 1..n are the chosen
 * items, n+1 is the second header and n+2..n+m+1 are the remaining items; every index conversion
 * below subtracts 1 or n+2 to match.
 */
public class BookLibraryChannelManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    public static final int TYPE_MY_CHANNEL_HEADER = 0; //我的分类title
    public static final int TYPE_MY = 1; //我的分类
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2; //可选分类title
    public static final int TYPE_OTHER = 3; //可选分类

    private static final long ANIM_DURATION_MS = 360; //动画执行的时间
    private static final long LONG_PRESS_DRAG_DELAY_MS = 100; //长按拖动的时间



    private static final int STATE_NORMAL = 1; //正常状态
    private static final int STATE_DRAGGING = 2; //拖拽状态

    /**
     * Both lists are created empty in the constructor and only changed in place, so the list
     * returned by getMyChannelItems reflects later moves and reorders.
     */
    private List<BookChannelResponse> myChannelItems,otherChannelItems;
    private Context context;
    private boolean editMode;//编辑模式标识
    private LayoutInflater inflater;
    private OnMyChannelCallBackListener callBackListener;//item点击监听
    private ItemTouchHelper itemTouchHelper;
    /**
     * One timestamp shared by every chosen-item holder; it is set on ACTION_DOWN and cleared to 0
     * on UP or CANCEL, so only one touch at a time is measured.
     */
    private long touchDownTime;

    public BookLibraryChannelManagerAdapter(Context context, ItemTouchHelper itemTouchHelper) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.itemTouchHelper = itemTouchHelper;
        this.myChannelItems = new ArrayList<>();
        this.otherChannelItems = new ArrayList<>();

    }

    /**
     * Appends to the current list instead of replacing it and notifies nothing, so a second call
     * adds to the entries already there and the caller must refresh the adapter afterwards.
     */
    public void setMyChannelItems(List<BookChannelResponse> myChannelItems) {
        this.myChannelItems.addAll(myChannelItems);
    }

    public List<BookChannelResponse> getMyChannelItems(){
        return myChannelItems;
    }

    /**
     * Same append-only, no-notify behaviour as setMyChannelItems.
     */
    public void setOtherChannelItems(List<BookChannelResponse> otherChannelItems) {
        this.otherChannelItems.addAll(otherChannelItems);
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Example with 3 chosen channels: position 0 is the first header, 1 to 3 are chosen items,
        // 4 is the second header, and 5 onward are remaining items.
        if (position == 0) {
            type = TYPE_MY_CHANNEL_HEADER;
        } else if (position == myChannelItems.size() + 1) {
            type = TYPE_OTHER_CHANNEL_HEADER;
        } else if (position > 0 && position < myChannelItems.size() + 1) {
            type = TYPE_MY;
        } else {
            type = TYPE_OTHER;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        final View itemView;
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                View headerView1 = inflater.inflate(R.layout.item_book_library_channel_mine_header, parent,false);
                final TitleViewHolder titleViewHolder = new TitleViewHolder(headerView1);
                // The cast means the title view must sit in a LinearLayout in this header layout;
                // the 20dp top margin separates the first header from the top of the list.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleViewHolder.titleView.getLayoutParams();
                layoutParams.setMargins(0, SizeUtils.dp2px(20), 0, 0);
                titleViewHolder.titleView.setText("我的分类");
                titleViewHolder.descView.setText("长按拖拽可以修改排序，最多可设置4个分类");
                holder = titleViewHolder;
                break;
            case TYPE_MY:
                itemView = inflater.inflate(R.layout.item_book_channel_tag, parent, false);
                final MyChannelViewHolder myViewHolder = new MyChannelViewHolder(itemView);
                holder = myViewHolder;
                myViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Subtracting 1 for the header turns this into an index into
                        // myChannelItems.
                        final int position = myViewHolder.getAdapterPosition();
                        if (editMode) {
                            //编辑模式下首位和第二位不能点击
                            if ((position-1) == 0 || (position-1) == 1) {
                                //do nothing
                            } else {
                                // Animation is only possible when the first remaining item, at
                                // position n+2, is attached; that spot is where the moved item
                                // lands, because moveMyToOther inserts at the front of the
                                // remaining list.
                                RecyclerView recyclerView = (RecyclerView) parent;
                                View targetView = recyclerView.getLayoutManager().findViewByPosition(myChannelItems.size() + 2);
                                final View currentView = recyclerView.getLayoutManager().findViewByPosition(position);
                                if (recyclerView.indexOfChild(targetView) >= 0) {
                                    int targetX, targetY;
                                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                                    // The cast requires the list to use a GridLayoutManager.
                                    int spanCount = ((GridLayoutManager) manager).getSpanCount();
                                    //移动到数据末尾
                                    if ((myChannelItems.size() - 1) % spanCount == 0) {//最后一个item应该占据1个单位
                                        // When the last chosen item is alone at the start of its
                                        // row (span 4 with 5 chosen: index 4 % 4 == 0), removing
                                        // one item empties that row. The target is then taken from
                                        // the view at position n+1, the second header, with its
                                        // top pushed down by 60dp.
                                        int resId = myChannelItems.size() - 1 + 2;
                                        View lastItemView = manager.findViewByPosition(resId);
                                        targetX = lastItemView.getLeft();
                                        targetY = lastItemView.getTop() + SizeUtils.dp2px(60);
                                    } else {
                                        // Otherwise the chosen section keeps its row count, and
                                        // the first remaining item's current spot is the landing
                                        // point.
                                        targetX = targetView.getLeft();
                                        targetY = targetView.getTop();
                                    }

                                    // The data moves before the animation starts; currentView was
                                    // looked up beforehand, so the overlay is drawn from the view
                                    // still showing the tapped channel.
                                    moveMyToOther(myViewHolder);
                                    animateMoveView(recyclerView, currentView, targetX, targetY);
                                } else {
                                    moveMyToOther(myViewHolder);
                                }
                            }
                        } else {
                            // Outside edit mode a tap reports the index within myChannelItems; the
                            // listener is called without a null check, so it must be set before
                            // such a tap.
                            callBackListener.onItemClick(v, position-1);
                        }
                    }
                });
                myViewHolder.nameView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Entering edit mode here shows the edit icons on attached items before
                        // the drag begins; returning true consumes the long press.
                        if (!editMode){
                            RecyclerView recyclerView = (RecyclerView) parent;
                            enterEditMode(recyclerView);
                            recyclerView.getChildAt(0);
                        }
                        itemTouchHelper.startDrag(myViewHolder);
                        return true;
                    }
                });

                //控制拖动时间
                myViewHolder.nameView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only in edit mode, a move arriving more than LONG_PRESS_DRAG_DELAY_MS
                        // after the down starts a drag, so a held press drags without waiting for
                        // a long click. Returning false leaves the click and long-click listeners
                        // working.
                        if(editMode){
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN: {
                                    touchDownTime = System.currentTimeMillis();
                                    break;
                                }

                                case MotionEvent.ACTION_UP: // fall through
                                case MotionEvent.ACTION_CANCEL:
                                    touchDownTime = 0;
                                    break;

                                case MotionEvent.ACTION_MOVE:
                                    if (System.currentTimeMillis() - touchDownTime > LONG_PRESS_DRAG_DELAY_MS) {
                                        itemTouchHelper.startDrag(myViewHolder);
                                    }
                                    break;
                            }
                        }
                        return false;
                    }
                });
                break;
            case TYPE_OTHER_CHANNEL_HEADER:
                View headerView2 = inflater.inflate(R.layout.item_book_library_channel_mine_header, parent,false);
                final TitleViewHolder titleViewHolder1 = new TitleViewHolder(headerView2);
                titleViewHolder1.titleView.setText("可选分类");
                titleViewHolder1.descView.setText("点击可以选择分类");
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) titleViewHolder1.titleView.getLayoutParams();
                layoutParams2.setMargins(0, SizeUtils.dp2px(50), 0, 0);
                holder = titleViewHolder1;

                break;
            case TYPE_OTHER:
                itemView = inflater.inflate(R.layout.item_book_channel_tag, parent, false);
                final OtherChannelViewHolder otherViewHolder = new OtherChannelViewHolder(itemView);

                holder = otherViewHolder;
                otherViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any tap on a remaining channel switches edit mode on, even when the move
                        // is then refused.
                        enterEditMode((RecyclerView) parent);
                        // With six or more chosen channels the tap only shows a toast and nothing
                        // moves.
                        if (myChannelItems.size()>=6){
                            ToastUtils.showShort("最多可设置四个分类");
                        }else {
                            RecyclerView recyclerView = (RecyclerView) parent;
                            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                            int position = otherViewHolder.getAdapterPosition();
                            View currentView = manager.findViewByPosition(position);

                            // The target is the view at position n, the last chosen item, since
                            // the new item is appended right after it.
                            View targetView = manager.findViewByPosition(myChannelItems.size() - 1 + 1);
                            if (recyclerView.indexOfChild(targetView) >= 0) {
                                int targetX = targetView.getLeft();
                                int targetY = targetView.getTop();
                                int pos = myChannelItems.size() - 1 + 2;
                                GridLayoutManager manager1 = (GridLayoutManager) manager;
                                int spanCount = manager1.getSpanCount();
                                // (pos - 1) equals n, the index the new item takes. When n %
                                // spanCount == 0 (span 4 with 4 chosen), it starts a new row, and
                                // the landing point is taken from the view now at position n+1,
                                // the second header.
                                if ((pos - 1) % spanCount == 0) {
                                    View dd = manager.findViewByPosition(pos);
                                    targetX = dd.getLeft();
                                    targetY = dd.getTop();
                                } else {
                                    // Otherwise the item lands one cell to the right of the last
                                    // chosen item, at the same top.
                                    targetX = targetView.getLeft() + targetView.getWidth();
                                    // The vertical target is adjusted only when the list is
                                    // scrolled to its last item. remainSize equals m - 1, the
                                    // remaining count after this move (4 with span 4 and m = 5),
                                    // and when it divides evenly the remaining section loses a
                                    // row.
                                    if (manager1.findLastVisibleItemPosition()==getItemCount()-1){
                                        int remainSize = (getItemCount()-1) - myChannelItems.size()-2;
                                        if (remainSize%spanCount==0){
                                            if (manager1.findFirstVisibleItemPosition() == 0) {//判断是否第一位,由于第一位被遮挡
                                                if (manager1.findFirstCompletelyVisibleItemPosition() != 0) {//第一位未完全可见
                                                    // Adds the scrolled-off part of the first child (the
                                                    // negated top) to the target's top, less the list's
                                                    // top padding.
                                                    targetY = -recyclerView.getChildAt(0).getTop()
                                                            - recyclerView.getPaddingTop() + targetView.getTop();
                                                }

                                            } else {
                                                // When the first header is scrolled away, the target
                                                // drops one item height below the last chosen item.
                                                targetY = targetView.getTop() + targetView.getHeight();

                                            }
                                        }

                                    } else {
                                        System.out.println("current--No");
                                    }
                                }
                                // moveOtherToMyDelayed takes the tapped item when it is the last
                                // visible one, is not first in its row of the other section, and
                                // the "my" rows are not full. Every case moves at once.
                                if (position != manager1.findLastVisibleItemPosition()) {
                                    moveOtherToMy(otherViewHolder);
                                } else {
                                    if ((position - myChannelItems.size() - 2) % spanCount != 0 && (pos - 1) % spanCount != 0) {
                                        moveOtherToMyDelayed(otherViewHolder);
                                    } else {
                                        moveOtherToMy(otherViewHolder);
                                    }
                                }
                                // Runs after every branch above; the overlay starts from
                                // currentView's old place even though the data has already moved.
                                animateMoveView(recyclerView, currentView, targetX, targetY);

                            } else {
                                // Without the last chosen item on screen there is no landing
                                // point, so the move is made without animation.
                                moveOtherToMy(otherViewHolder);
                            }
                        }

                    }
                });

                break;
        }
        return holder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyChannelViewHolder) {
            final MyChannelViewHolder temp = (MyChannelViewHolder) holder;
            // Indexes position-1 into the chosen list; the first two entries get no icon image and
            // the grey style, matching the taps they ignore in edit mode.
            temp.nameView.setText(myChannelItems.get(position-1).getName());
            if ((position-1) == 0 || (position-1) == 1) {
                temp.editIcon.setImageResource(0);
                temp.nameView.setBackgroundResource(R.drawable.shape_5_black_6);
                temp.nameView.setTextColor(context.getResources().getColor(R.color.color_text3));
            } else {
                temp.editIcon.setImageResource(R.drawable.icon_book_channel_delete);
                temp.nameView.setBackgroundResource(R.drawable.border_white_5);
                temp.nameView.setTextColor(context.getResources().getColor(R.color.color_text1));
            }

            // Icon visibility is set on every bind because holders are reused across switches
            // between edit and normal mode.
            if (editMode) {
                ((MyChannelViewHolder) holder).editIcon.setVisibility(View.VISIBLE);
            } else {
                ((MyChannelViewHolder) holder).editIcon.setVisibility(View.INVISIBLE);
            }

        } else if (holder instanceof OtherChannelViewHolder) {
            ((OtherChannelViewHolder) holder).editIcon.setImageResource(R.drawable.icon_book_channel_add);
            ((OtherChannelViewHolder) holder).nameView.setText(otherChannelItems.get(position - myChannelItems.size() - 2).getName());
            if (editMode) {
                ((OtherChannelViewHolder) holder).editIcon.setVisibility(View.VISIBLE);
            } else {
                ((OtherChannelViewHolder) holder).editIcon.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;

        }

    }

    /**
     * Only the flag changes; attached views keep their icons until they are rebound.
     */
    public void setIsEditMode(boolean isEdit) {
        editMode = isEdit;
    }

    @Override
    public int getItemCount() {
        // The two header rows are added to the two list sizes.
        return myChannelItems.size() + otherChannelItems.size() + 2;
    }

    /**
     * 执行动画
     *
     * @param parent
     * @param mCurrentDragView
     */
    private void animateMoveView(RecyclerView parent, View mCurrentDragView, float dstX, float dstY) {
        // The overlay goes into the RecyclerView's parent, so it is not a child of the list and
        // the adapter's item moves do not touch it.
        ViewGroup viewGroup = (ViewGroup)parent.getParent();
        final ImageView moveImage = createDragImage(viewGroup,parent,mCurrentDragView);
        // The end point is made relative to the view's own left and top: a view at (300, 120)
        // heading to (0, 240) moves by (-300, 120).
        TranslateAnimation translateAnimation = createTranslateAnimation(dstX - mCurrentDragView.getLeft(), 
                dstY - mCurrentDragView.getTop());
        // The real item is hidden while the overlay moves, so only one copy of the channel shows.
        mCurrentDragView.setVisibility(View.INVISIBLE);
        moveImage.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the overlay also drops its fill-after end state; the original view is
                // shown again only if it is still hidden.
                viewGroup.removeView(moveImage);
                if (mCurrentDragView.getVisibility() == View.INVISIBLE) {
                    mCurrentDragView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 将选择移动到不选择区域
     */
    private void moveMyToOther(MyChannelViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // realPos is the index in myChannelItems; the bound check skips positions that fall past
        // the chosen list.
        int realPos = position - 1;
        if (realPos <= myChannelItems.size() - 1) {
            BookChannelResponse channelItem = myChannelItems.get(realPos);
            myChannelItems.remove(realPos);

            // The channel goes to the front of the remaining list, whose first slot after removal
            // is size()+2. With 5 chosen and a tap at position 4, index 3 is removed, 4 remain,
            // and the move is notified from 4 to 6.
            otherChannelItems.add(0, channelItem);
            notifyItemMoved(position, myChannelItems.size() + 2);

            if (callBackListener != null) {
                callBackListener.onItemDataChange();
            }
        }
    }

    /**
     * 将不选择的item移动到选择区域
     */
    private void moveOtherToMy(OtherChannelViewHolder viewHolder) {
        // moveOtherToMyData has already appended the channel, so size()-1+1 is the new last chosen
        // position. With 3 chosen and a tap at position 6, remaining index 1 is taken, 4 are now
        // chosen, and the move is 6 to 4.
        int position = moveOtherToMyData(viewHolder);
        if (position != -1) {
            notifyItemMoved(position, myChannelItems.size() - 1 + 1);
            if (callBackListener != null) {
                callBackListener.onItemDataChange();
            }
        }
    }

    /**
     * 将最后一个可见的不选择item移动到选择区域
     */
    private void moveOtherToMyDelayed(OtherChannelViewHolder viewHolder) {
        // The move is notified as the lists change, as in moveOtherToMy: a notify held back until
        // the overlay lands left the adapter positions behind the lists, so a tap or rebind in
        // that time hit the wrong item or an index out of range.
        moveOtherToMy(viewHolder);
    }

    private int moveOtherToMyData(OtherChannelViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // Index into otherChannelItems: the position minus the n chosen items and the two headers;
        // a value past the end returns -1 and leaves both lists unchanged.
        int realPos = position - myChannelItems.size() - 2;
        if (realPos > otherChannelItems.size() - 1) {
            position = -1;
        } else {
            BookChannelResponse channelItem = otherChannelItems.get(realPos);
            otherChannelItems.remove(realPos);
            myChannelItems.add(channelItem);
        }
        return position;
    }
    /**
     * 创建动画层
     *
     * @return
     */
    private ImageView createDragImage(ViewGroup viewGroup,RecyclerView parent, View itemView) {
        // The drawing cache is rebuilt so the bitmap shows the view as it is now, and it is copied
        // with createBitmap before the cache is disabled.
        itemView.destroyDrawingCache();
        itemView.setDrawingCacheEnabled(true);
        ImageView commodityImageView = new ImageView(parent.getContext());
        Bitmap bitmap = Bitmap.createBitmap(itemView.getDrawingCache());
        commodityImageView.setImageBitmap(bitmap);
        itemView.setDrawingCacheEnabled(false);
        int[] loc = new int[2];
        itemView.getLocationOnScreen(loc);
        int[] parentLoc = new int[2];
        parent.getLocationOnScreen(parentLoc);
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // The overlay is sized to the bitmap and placed at the item's screen X, and at its screen
        // Y minus the RecyclerView's screen Y.
        mLayoutParams.setMargins(loc[0],loc[1] - parentLoc[1],0,0);

        viewGroup.addView(commodityImageView,mLayoutParams);
        return commodityImageView;
    }


    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // ItemTouchHelper supplies adapter positions, and subtracting 1 for the header turns them
        // into chosen-list indexes, so both must lie in 1..n.
        BookChannelResponse channelItem = myChannelItems.get(fromPosition - 1);
        myChannelItems.remove(fromPosition - 1);
        myChannelItems.add(toPosition - 1, channelItem);

        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Sets the flag and shows the edit icons of attached children directly, since they are not
     * rebound; the two fixed items have no icon image, so theirs stay blank.
     */
    private void enterEditMode(RecyclerView parent) {
        editMode = true;
        if (callBackListener != null) {
            callBackListener.onEditModelChange(true);
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            ImageView editImg = (ImageView) view.findViewById(R.id.img_edit);
            if (editImg != null) view.findViewById(R.id.img_edit).setVisibility(View.VISIBLE);
        }
    }

    private void exitEditMode(RecyclerView parent) {
        editMode = false;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            ImageView editImg = (ImageView)view.findViewById(R.id.img_edit);
            if (editImg!=null) view.findViewById(R.id.img_edit).setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 创建位移动画
     *
     * @param fromX
     * @param fromY
     * @return
     */
    private TranslateAnimation createTranslateAnimation(float fromX, float fromY) {
        // Starts at the overlay's own position and ends at the given pixel offsets; fill-after
        // holds it at the end point until animateMoveView removes it.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.ABSOLUTE, fromX,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.ABSOLUTE, fromY);
        translateAnimation.setDuration(ANIM_DURATION_MS);
        translateAnimation.setFillAfter(true);

        return translateAnimation;
    }


    /**
     * Used for both section headers; their texts and margins are set once in onCreateViewHolder,
     * and binding leaves them alone.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, descView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.t_title);
            descView = (TextView) itemView.findViewById(R.id.t_desc);
        }
    }

    class OtherChannelViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView editIcon;

        public OtherChannelViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.t_name);
            editIcon = (ImageView) itemView.findViewById(R.id.img_edit);
        }
    }

    /**
     * Receives ItemTouchHelper selection callbacks, and both of them set the plain bordered
     * background.
     */
    class MyChannelViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private TextView nameView;
        private ImageView editIcon;

        public MyChannelViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.t_name);
            editIcon = (ImageView) itemView.findViewById(R.id.img_edit);
        }

        @Override
        public void onItemSelected() {

            nameView.setBackgroundResource(R.drawable.border_white_5);
        }

        @Override
        public void onItemFinish() {

            nameView.setBackgroundResource(R.drawable.border_white_5);
        }
    }

    public void setOnMyChannelItemClickListener(OnMyChannelCallBackListener listener) {
        callBackListener = listener;
    }

    /**
     * onItemClick gets an index into the chosen list, onEditModelChange is only called with true
     * in this adapter, and onItemDataChange follows each tap move between the two lists.
     */
    public interface OnMyChannelCallBackListener {
        /**
         * item点击回调
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);

        /**
         * 编辑模式切换回调
         *
         * @param ischange
         */
        void onEditModelChange(boolean ischange);

        /**
         * 数据顺序发生变化
         */
        void onItemDataChange();

    }
}
