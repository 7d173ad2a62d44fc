package com.telvavex.mkyd.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.telvavex.mkyd.R;

/**
 * Bottom bar with six tabs. Tab indexes are -1 read friend, 0 desk, 1 bb, 2 dynamic, 3 bookstore
 * and 4 mine. Read friend has no icon animation, so -1 only clears the other tabs.
 */
public class MainBottomTabBar extends FrameLayout implements View.OnClickListener {
    private ViewGroup tabGroup;
    private View[] tabViews;
    private RelativeLayout bbLayout,dynamicLayout, readFriendLayout, deskLayout, bookstoreLayout, mineLayout;
    private TextView bbText,bbMessageNumText,dynamicText, readFriendText, deskText, bookstoreText, mineText;
    private LottieAnimationView dynamicAnim,deskAnim,bookstoreAnim,mineAnim,bbAnim;
    private ImageView dynamicRefreshImg, readFriendImg,readerTipImg,mineRedPointImg;
    private OnSelectChangedListener selectListener;
    private int selectedIndex;

    /**
     * Only changeToRefresh and changeToOrigin change refreshing. resetFlag is true exactly when
     * the last call left the dynamic label showing the refresh text.
     */
    private boolean refreshing;
    private boolean resetFlag;
    /**
     * Running unread total. "sub" can take it below zero, and a negative total hides the badge
     * just as zero does.
     */
    private long tempUnReadMsgNum = 0;
    public MainBottomTabBar(@NonNull Context context) {
        super(context);
    }

    public MainBottomTabBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.main_bottom_tab_bar, this);
        initViews();
    }

    private void initViews() {
        bbLayout = findViewById(R.id.rl_bb);
        bbText = findViewById(R.id.tv_bb);
        bbAnim = findViewById(R.id.img_bb);
        bbAnim.useHardwareAcceleration(true);
        dynamicLayout = findViewById(R.id.rl_dynamic);
        readFriendLayout = findViewById(R.id.rl_read_friend);
        deskLayout = findViewById(R.id.rl_desk);
        bookstoreLayout = findViewById(R.id.rl_bookstore);
        mineLayout = findViewById(R.id.rl_mine);
        dynamicText = findViewById(R.id.tv_dynamic);
        readFriendText = findViewById(R.id.tv_read_friend);
        deskText = findViewById(R.id.tv_desk);
        bookstoreText = findViewById(R.id.tv_bookstore);
        mineAnim = findViewById(R.id.img_mine);
        dynamicAnim = findViewById(R.id.img_dynamic);
        dynamicRefreshImg = findViewById(R.id.img_dynamic_refresh);
        readFriendImg = findViewById(R.id.img_read_friend);
        readerTipImg = findViewById(R.id.img_reader_tip);
        mineRedPointImg = findViewById(R.id.img_mine_red_point);
        deskAnim = findViewById(R.id.img_desk);
        bookstoreAnim = findViewById(R.id.img_bookstore);
        mineText = findViewById(R.id.tv_mine);
        bbMessageNumText = findViewById(R.id.tv_bb_message_number);

        dynamicAnim.useHardwareAcceleration(true);
        bookstoreAnim.useHardwareAcceleration(true);
        deskAnim.useHardwareAcceleration(true);
        mineAnim.useHardwareAcceleration(true);

        dynamicLayout.setOnClickListener(this);
        readFriendLayout.setOnClickListener(this);
        deskLayout.setOnClickListener(this);
        bookstoreLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
        bbLayout.setOnClickListener(this);
        // selectedIndex starts at 0, the desk index, so a first setSelect(0) jumps to frame 49
        // instead of playing.
        dynamicText.setSelected(true);
        dynamicAnim.setSelected(true);
    }

    public ImageView getImgBB() {
        return bbAnim;
    }

    public ImageView getImgMine() {
        return mineAnim;
    }
    /**
     * 桌友消息数量show
     */
    public void setReaderMsgNumVisible(int num){
        // num is a View visibility constant (VISIBLE, INVISIBLE or GONE), not a count.
        if(readerTipImg !=null){
            readerTipImg.setVisibility(num);
        }
    }

    /**
     * 我的显示小红点
     */
    public void setMineRedPointVisible(int flag){
        // flag is a View visibility constant as well.
        if(mineRedPointImg !=null){
            mineRedPointImg.setVisibility(flag);
        }
    }

    /**
     * 设置咿咿未读消息数量
     */
    private void setBIBIMsgNum(long unReadMsgNum){
        if(bbMessageNumText !=null){
            // The badge shows only for a positive count. Counts above 99 read "99+", so 150 shows
            // "99+" and 99 shows "99".
            bbMessageNumText.setVisibility(unReadMsgNum >0?VISIBLE :GONE);
            String unReadMessageNum = unReadMsgNum >99?"99+":String.valueOf(unReadMsgNum);
            bbMessageNumText.setText(unReadMessageNum);
        }
    }

    /**
     * 设置未读消息临时数量
     */
    public void setTempUnReadMsgNum(long unReadMessageNum, String type){
        // "add" and "sub" adjust the running total and "equal" replaces it. Any other type leaves
        // it unchanged but still refreshes the badge.
        if (TextUtils.equals("add",type)){//加
            tempUnReadMsgNum = tempUnReadMsgNum +unReadMessageNum;
        }else if (TextUtils.equals("sub",type)){//减
            tempUnReadMsgNum = tempUnReadMsgNum -unReadMessageNum;
        }else if (TextUtils.equals("equal",type)){//等于
            tempUnReadMsgNum = unReadMessageNum;
        }
        setBIBIMsgNum(tempUnReadMsgNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bb:
                setSelect(IntentConstant.BB_POSITION, true);
                // setSelect runs first, so the reset segment then replaces the 0–49 range it gave
                // the dynamic icon.
                resetStatus(resetFlag);
                break;
            case R.id.rl_dynamic:
                setSelect(IntentConstant.DYNAMIC_POSITION, true);
                // While refreshing, tapping the dynamic tab replays the refresh segment and keeps
                // the refresh label.
                if (refreshing) {
                    resetStatusToRefresh();
                }
                break;
            case R.id.rl_read_friend:
                setSelect(IntentConstant.READ_FRIEND_POSITION, true);
                resetStatus(resetFlag);
                break;
            case R.id.rl_desk:
                setSelect(IntentConstant.DESK_POSITION, true);
                resetStatus(resetFlag);
                break;
            case R.id.rl_bookstore:
                setSelect(IntentConstant.BOOK_STORE_POSITION, true);
                resetStatus(resetFlag);
                break;
            case R.id.rl_mine:
                setSelect(IntentConstant.MINE_POSITION, true);
                resetStatus(resetFlag);
            default:
        }
    }

    public void setSelect(int index, boolean callback) {
        // Icons and labels change only when a listener exists and returns true.
        if (selectListener != null && selectListener.onSelectChanged(index, callback)) {
            // Frames 0–49 are the selection animation for every icon. Frame 49 is its end state
            // and frame 2 the unselected state used below.
            dynamicAnim.setMinAndMaxFrame(0, 49);
            deskAnim.setMinAndMaxFrame(0, 49);
            bookstoreAnim.setMinAndMaxFrame(0, 49);
            mineAnim.setMinAndMaxFrame(0, 49);
            bbAnim.setMinAndMaxFrame(0, 49);
            dynamicText.setSelected(index == IntentConstant.DYNAMIC_POSITION);
            if (index == IntentConstant.DYNAMIC_POSITION) {
                // The animation plays only when the tab was not already selected. Reselecting
                // jumps straight to the last frame.
                if (selectedIndex != IntentConstant.DYNAMIC_POSITION) {
                    // Posted to the view's message queue so playback starts after this call
                    // returns.
                    dynamicAnim.post(new Runnable() {
                        @Override
                        public void run() {
                            dynamicAnim.playAnimation();
                        }
                    });
                } else {
                    dynamicAnim.setFrame(49);
                }
            } else {
                dynamicAnim.setFrame(2);
                dynamicAnim.cancelAnimation();
            }
            deskText.setSelected(index == IntentConstant.DESK_POSITION);
            if (index==IntentConstant.DESK_POSITION){
                if (selectedIndex!=IntentConstant.DESK_POSITION){
                    deskAnim.post(new Runnable() {
                        @Override
                        public void run() {
                            deskAnim.playAnimation();
                        }
                    });
                }else {
                    deskAnim.setFrame(49);
                }
            }else {
                deskAnim.setFrame(2);
                deskAnim.cancelAnimation();
            }
            bbText.setSelected(index == IntentConstant.BB_POSITION);
            if (index==IntentConstant.BB_POSITION){
                if (selectedIndex!=IntentConstant.BB_POSITION){
                    bbAnim.post(new Runnable() {
                        @Override
                        public void run() {
                            bbAnim.playAnimation();
                        }
                    });
                }else {
                    bbAnim.setFrame(49);
                }
            }else {
                bbAnim.setFrame(2);
                bbAnim.cancelAnimation();
            }
            bookstoreText.setSelected(index == IntentConstant.BOOK_STORE_POSITION);
            if (index==IntentConstant.BOOK_STORE_POSITION){
                if (selectedIndex!=IntentConstant.BOOK_STORE_POSITION){
                    bookstoreAnim.post(new Runnable() {
                        @Override
                        public void run() {
                            bookstoreAnim.playAnimation();
                        }
                    });
                }else {
                    bookstoreAnim.setFrame(49);
                }
            }else {
                bookstoreAnim.setFrame(2);
                bookstoreAnim.cancelAnimation();
            }
            mineText.setSelected(index == IntentConstant.MINE_POSITION);
            if(index==IntentConstant.MINE_POSITION){
                if(selectedIndex!=IntentConstant.MINE_POSITION){
                    mineAnim.post(new Runnable() {
                        @Override
                        public void run() {
                            mineAnim.playAnimation();
                        }
                    });
                }else {
                    mineAnim.setFrame(49);
                }
            }else {
                mineAnim.setFrame(2);
                mineAnim.cancelAnimation();
            }
        }
        // Recorded whether or not the listener accepted the change.
        selectedIndex = index;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener selectChangedListener) {
        this.selectListener = selectChangedListener;
    }

    /**
     * Frames 50–99 turn the dynamic icon into the refresh state. Repeated calls while already
     * refreshing do nothing.
     */
    public void changeToRefresh() {
        if (!refreshing) {
            refreshing = true;
            resetFlag = true;
            dynamicAnim.setMinAndMaxFrame(50, 99);
            dynamicAnim.playAnimation();
            dynamicText.setText(getResources().getString(R.string.main_refresh));
        }
    }

    /**
     * Frames 100–149 play back from refresh to the normal dynamic state. This only acts while
     * refreshing.
     */
    public void changeToOrigin() {
        if (refreshing) {
            refreshing = false;
            resetFlag = false;
            dynamicAnim.setMinAndMaxFrame(100, 149);
            dynamicAnim.playAnimation();
            dynamicText.setText(getResources().getString(R.string.main_dynamic));
        }
    }

    /**
     * Frames 200–249 restore the dynamic icon when another tab is chosen while it shows refresh.
     * refreshing itself is not cleared here.
     */
    public void resetStatus(boolean reset) {
        if (reset) {
            resetFlag = false;
            dynamicAnim.setMinAndMaxFrame(200, 249);
            dynamicAnim.playAnimation();
            dynamicText.setText(getResources().getString(R.string.main_dynamic));
        }
    }

    /**
     * Frames 150–199 return the dynamic icon to the refresh state. Unlike changeToRefresh, this
     * runs unconditionally.
     */
    public void resetStatusToRefresh() {
        resetFlag = true;
        dynamicAnim.setMinAndMaxFrame(150, 199);
        dynamicAnim.playAnimation();
        dynamicText.setText(getResources().getString(R.string.main_refresh));
    }

    public interface OnSelectChangedListener {
        /**
         * Return true to let the bar update its selected visuals. callback is passed through
         * unchanged and is true for every tap.
         */
        boolean onSelectChanged(int index, boolean callback);
    }
}
