/*
 * Runs a RecyclerView in which each item is one screen-wide keyboard page built from a
 * KeyboardEntity. For each entry's mode, bindKeyboard decides whether the top input strip shows
 * and whether the full or the numeric key panel is attached. Key presses go from the key views
 * through this adapter to an AdapterCallback, and any string the callback returns is written into
 * the shared top input view. A Handler ticks a once-per-second resend countdown in that view;
 * startCountDown, resetCountDown and the handler share countDown and mIsCountDownStart. Touches on
 * the surrounding FrameLayout that land outside the input strip and the keyboard are reported as
 * clear clicks.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selroza.dns.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.ViewHolder> {
    public Context mContext;
    public List<KeyboardEntity> keyboardList;

    /**
     * Message code for each countdown tick. startCountDown and the handler both post it, and
     * removeCallbacksAndMessages(null) cancels any pending one.
     */
    public static final int HANDLE_COUNT_DOWN = 7;
    /**
     * Layouts of the most recently bound item, read by onTouchListener. They are overwritten on
     * every bind, so they always describe the last bound page.
     */
    public LinearLayout mTopInputLayout;
    public LinearLayout mBottomKeyboardLayout;

    /**
     * True while ticks are pending; startFirstCountDown checks it so it does not restart a
     * countdown that is already running.
     */
    public boolean mIsCountDownStart;
    public String strSendAgain;
    /*
     * 倒计时总时长
     * */
    public int totalCountDownSec = 59;
    /*
    * 倒计时
    * */
    public int countDown = 59;
    /**
     * Cleared after the first top input bind, so the automatic start or reset happens only once
     * for this adapter.
     */
    public boolean isFirstCountDown = true;

    /**
     * Views created by the latest bind. The public setters and the key callbacks act on whichever
     * instance was created last.
     */
    public BaseKeyboardNumberView baseKeyboardView;
    public FunctionKeyboardTopInputView functionKeyboardTopInputView;
    /**
     * Chooses whether the first top input bind starts the countdown or shows the get-code text. It
     * is set on this adapter directly.
     */
    public boolean autoCountDown = true;

    /**
     * Modes for which bindKeyboard hides the top input strip, checked by isBaseKeyboardMode.
     */
    public GeneralKeyboard.KeyboardMode[] baseKeyboardMode = {
            GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_ONE_PURE,
            GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_ONE_WITH_POINT,
            GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_ONE_WITH_X,
            GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_TWO_PURE,
            GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_TWO_WITH_X,
            GeneralKeyboard.KeyboardMode.BASE_TOTAL
    };

    /**
     * Static nested class holding only a weak reference, so pending delayed messages do not keep
     * the adapter reachable. Once the adapter is collected, a tick does nothing and posts no
     * further tick.
     */
    public static class MyHandler extends Handler {
        public WeakReference<KeyboardAdapter> adapterRef;

        public MyHandler(KeyboardAdapter keyboardAdapter) {
            this.adapterRef = new WeakReference<>(keyboardAdapter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final KeyboardAdapter keyboardAdapter = adapterRef.get();
            // While countDown is above 1, each tick decrements it, shows it and posts the next
            // tick 1000 ms later. Starting from 59 the text shows 58, 57 and so on down to 1. The
            // tick after 1 shows the resend string, clears mIsCountDownStart and restores
            // countDown to totalCountDownSec (59) without posting again.
            if (msg.what == HANDLE_COUNT_DOWN && keyboardAdapter != null) {
                if (keyboardAdapter.countDown > 1) {
                    keyboardAdapter.countDown--;
                    keyboardAdapter.functionKeyboardTopInputView.setCountDownText(String.valueOf(keyboardAdapter.countDown) + keyboardAdapter.strSendAgain);
                    sendEmptyMessageDelayed(HANDLE_COUNT_DOWN, 1000);
                } else {
                    keyboardAdapter.functionKeyboardTopInputView.setCountDownText(keyboardAdapter.mContext.getResources().getString(R.string.security_resend));
                    keyboardAdapter.mIsCountDownStart = false;
                    keyboardAdapter.countDown = keyboardAdapter.totalCountDownSec;
                }
            }
        }
    }

    public MyHandler mHandler;
    public AdapterCallback callback;
    public String mCountButtonText;

    /**
     * Reads the seconds suffix and the initial button text from resources once, so context must be
     * non-null. The handler binds to the Looper of the thread that calls this constructor.
     */
    public KeyboardAdapter(List<KeyboardEntity> keyboardList, Context context) {
        this.keyboardList = keyboardList;
        this.mContext = context;
        strSendAgain = mContext.getString(R.string.security_s);
        mCountButtonText = mContext.getString(R.string.security_get_verify_code);
        mHandler = new MyHandler(this);
    }

    /**
     * Forwards only after a top input view has been bound. A null text is ignored and does not
     * clear the field.
     */
    public void setInputText(String inputText,boolean isMask){
        if (functionKeyboardTopInputView != null && inputText != null ) {
            functionKeyboardTopInputView.setInputText(inputText,isMask);
        }
    }


    /**
     * This setter and the two below act on the numeric keyboard from the latest bind. They do
     * nothing before any numeric keyboard has been bound.
     */
    public void setLoadingLayoutVisible(int visible) {
        if (baseKeyboardView != null) {
            baseKeyboardView.setLoadingLayoutVisible(visible);
        }
    }

    public void setFinishButtonText(String buttonText) {
        if (baseKeyboardView != null) {
            baseKeyboardView.setFinishButtonText(buttonText);
        }
    }

    public void setFinishButtonEnabled(boolean enabled) {
        if (baseKeyboardView != null) {
            baseKeyboardView.setFinishButtonEnabled(enabled);
        }
    }

    /**
     * Runs its body on the first top input bind only. With autoCountDown set, it starts ticking
     * unless a countdown is already running; otherwise it shows the get-code text and resets the
     * state.
     */
    private void startFirstCountDown() {
        if (isFirstCountDown) {
            if (autoCountDown) {
                if (!mIsCountDownStart) {
                    startCountDown();
                }
            } else {
                resetCountDown();
            }
            isFirstCountDown = false;
        }
    }

    /**
     * Shows the current countDown at once, then cancels every pending message before posting the
     * first tick, so two tick chains never run together. It does nothing at all when no top input
     * view exists.
     */
    private void startCountDown() {
        if (functionKeyboardTopInputView != null) {
            functionKeyboardTopInputView.setCountDownText(String.valueOf(countDown) + strSendAgain);
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(HANDLE_COUNT_DOWN, 1000);
            mIsCountDownStart = true;
        }
    }

    /**
     * Cancels ticks, restores countDown to totalCountDownSec and shows the get-code text. When no
     * top input view exists the whole reset is skipped, so countDown keeps its value.
     */
    private void resetCountDown() {
        if (functionKeyboardTopInputView != null) {
            functionKeyboardTopInputView.setCountDownText(mCountButtonText.toString());
            mIsCountDownStart = false;
            countDown = totalCountDownSec;
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Screen-coordinate bounds of the part of the view that is visible.
     */
    private Rect getViewRect(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * Installed on the FrameLayout that holds the RecyclerView. A touch outside both the top input
     * strip and the keyboard of the latest bind counts as a clear click, and returning true
     * consumes it; touches inside return false and pass on. It needs setCallback and at least one
     * bind to have happened.
     */
    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.d("KeyboardAdapter", "x:" + event.getX() + "|y:" + event.getY());
            Point offset = new Point();
            v.getGlobalVisibleRect(new Rect(), offset);
            // Event coordinates are relative to v. A touch at (40, 30) in a view whose visible
            // part starts at (0, 600) becomes (40, 630), which matches the global rects tested
            // below.
            int x = (int) event.getX() + offset.x;
            int y = (int) event.getY() + offset.y;
            if (!getViewRect(mTopInputLayout).contains(x, y)
                    && !getViewRect(mBottomKeyboardLayout).contains(x, y)) {

                callback.onClearClick(v);
                return true;
            }
            return false;
        }
    };

    public void setCallback(AdapterCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createKeyboardHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindKeyboard(holder, position);
    }

    @Override
    public int getItemCount() {
        return keyboardList.size();
    }

    /**
     * Holds one inflated general_keyboard page. Both key panels exist in every page, and
     * bindKeyboard toggles which one is visible.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mTopInputLayout;
        public LinearLayout mBottomKeyboardLayout;
        public LinearLayout keyboardContainer;
        public LinearLayout baseNumberKeyboard;
        public LinearLayout baseTotalKeyboard;

        private ViewHolder(View keyboardView) {
            super(keyboardView);
            keyboardContainer = keyboardView.findViewById(R.id.keyboard_container);
            mTopInputLayout = keyboardView.findViewById(R.id.general_keyboard_top_layout);
            mBottomKeyboardLayout = keyboardView.findViewById(R.id.general_keyboard_layout);
            baseNumberKeyboard = keyboardView.findViewById(R.id.base_number_keyboard);
            baseTotalKeyboard = keyboardView.findViewById(R.id.base_total_keyboard);
        }
    }

    /**
     * Sets every page to the full display width and the parent's height. It casts the
     * RecyclerView's parent to FrameLayout, which must hold, and installs the outside-touch
     * listener there on each holder creation.
     */
    @NonNull
    private ViewHolder createKeyboardHolder(@NonNull ViewGroup parent, int viewType) {
        ((FrameLayout) parent.getParent()).setOnTouchListener(onTouchListener);
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        // Inflated with a null root, so the layout params set next are the only ones applied.
        View keyboardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.general_keyboard, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPixels,
                FrameLayout.LayoutParams.MATCH_PARENT);
        keyboardView.setLayoutParams(layoutParams);
        return new ViewHolder(keyboardView);
    }

    /**
     * The holder's layouts are stored for the touch listener first. The top strip is bound next,
     * which may create the top input view and start the countdown, and then the key panel, whose
     * callbacks write into that view. BASE_TOTAL and FUNCTION_COMMON_PWD get the full panel; every
     * other mode gets the numeric panel and is passed on to it.
     */
    public void bindKeyboard(@NonNull final ViewHolder holder, final int position) {
        GeneralKeyboard.KeyboardMode mKeyboardMode = keyboardList.get(position).getKeyboardMode();
        mTopInputLayout = holder.mTopInputLayout;
        mBottomKeyboardLayout = holder.mBottomKeyboardLayout;
        if (isBaseKeyboardMode(mKeyboardMode)) {
            holder.mTopInputLayout.setVisibility(View.GONE);
        } else {
            holder.mTopInputLayout.setVisibility(View.VISIBLE);
            bindTopInput(holder, mKeyboardMode, position);
        }
        if (mKeyboardMode == GeneralKeyboard.KeyboardMode.BASE_TOTAL || mKeyboardMode == GeneralKeyboard.KeyboardMode.FUNCTION_COMMON_PWD) {
            holder.baseTotalKeyboard.setVisibility(View.VISIBLE);
            holder.baseNumberKeyboard.setVisibility(View.GONE);
            bindTotalKeyboard(holder, position);
        } else {
            holder.baseTotalKeyboard.setVisibility(View.GONE);
            holder.baseNumberKeyboard.setVisibility(View.VISIBLE);
            bindNumberKeyboard(holder, mKeyboardMode, position);
        }
    }

    /**
     * Maps the mode to the value named color for the top view: 1 for FUNCTION_VERIFY_CODE, 0 for
     * FUNCTION_IDENTITY and FUNCTION_SIX_PWD, and 2 for every other mode.
     */
    private void bindTopInput(@NonNull ViewHolder holder, GeneralKeyboard.KeyboardMode mKeyboardMode, final int position) {
        int color;
        if (mKeyboardMode == GeneralKeyboard.KeyboardMode.FUNCTION_VERIFY_CODE) {
            color = 1;
        } else if (mKeyboardMode == GeneralKeyboard.KeyboardMode.FUNCTION_IDENTITY ||
                mKeyboardMode == GeneralKeyboard.KeyboardMode.FUNCTION_SIX_PWD) {
            color = 0;
        } else {
            color = 2;
        }
        // Every bind replaces the previous top input view, so later input and countdown text goes
        // to the newest page's strip.
        functionKeyboardTopInputView = new FunctionKeyboardTopInputView(mContext, color);
        // Carries a running countdown into the fresh view. A countDown of 42 shows 42 plus the
        // suffix, while the idle value 59 leaves the view's own default text.
        if (countDown > 0 && countDown < 59) {
            functionKeyboardTopInputView.setCountDownText(String.valueOf(countDown) + strSendAgain);
        }
        functionKeyboardTopInputView.attachTo(holder.mTopInputLayout);
        functionKeyboardTopInputView.setBackIconVisibility(position);
        functionKeyboardTopInputView.setEyeIconVisibility(keyboardList.get(position).getEyeIconVisibility());
        functionKeyboardTopInputView.setForgetText(keyboardList.get(position).getForgetText());
        functionKeyboardTopInputView.setTitleText(keyboardList.get(position).getTitle());
        functionKeyboardTopInputView.setDescriptionText(keyboardList.get(position).getDescription());
        functionKeyboardTopInputView.setInputHint(keyboardList.get(position).getInputHint());
        functionKeyboardTopInputView.setForgetTextVisibility(keyboardList.get(position).getForgetTextVisibility());
        // Called only after the view is attached and filled, because starting the countdown writes
        // text into it.
        startFirstCountDown();
        functionKeyboardTopInputView.setTopInputCallback(new FunctionKeyboardTopInputView.TopInputCallback() {
            @Override
            public void onBackClick(View v) {
                callback.onBackClick(v);
            }

            @Override
            public void onFinishClick() {
                callback.onFinishClick();
            }

            @Override
            public void onForgetClick(View v) {
                callback.onForgetClick(v);
            }

            @Override
            public void onEyeClick(View v) {
                callback.onEyeClick(v);
            }

            @Override
            public void onSendCodeClick(View v) {
                // Notifies the host first, then cancels ticks and shows the get-code text.
                callback.onSendCodeClick(v);
                resetCountDown();
            }

            @Override
            public void onCancelClick(View v) {
                // Restarts ticking from the current countDown value, then notifies the host.
                startCountDown();
                callback.onCancelClick(v);
            }
        });
    }

    /**
     * Each key callback on the full panel asks the host for the new input string and writes it
     * into the top input with the entry's visibleText flag. This panel is kept in no field, so the
     * adapter's finish-button and loading setters do not reach it.
     */
    private void bindTotalKeyboard(ViewHolder holder, final int position) {
        BaseKeyboardTotalView baseKeyboardTotalView = new BaseKeyboardTotalView(mContext);
        baseKeyboardTotalView.attachTo(holder.baseTotalKeyboard);
        baseKeyboardTotalView.setCallback(new BaseKeyboardTotalView.KeyboardCallback() {

            @Override
            public void onNumberKey(String input, View v) {
                String input2 = callback.onNumberKey(v);
                if (functionKeyboardTopInputView != null && input2 != null ) {
                    functionKeyboardTopInputView.setInputText(input2, keyboardList.get(position).isVisibleText());
                }
            }

            @Override
            public void onPasswordKey(View v) {
                String input = callback.onPasswordKey(v);
                if (functionKeyboardTopInputView != null && input != null ) {
                    functionKeyboardTopInputView.setInputText(input, keyboardList.get(position).isVisibleText());
                }
            }

            @Override
            public void onKeyClick(View v) {
                callback.onKeyClick(v);
            }

            @Override
            public void onFinishClick() {
                callback.onFinishClick();
            }
        });
    }

    /**
     * Creates a numeric panel for the mode, sets the container's top margin to zero and copies the
     * finish button state, finish button text and loading visibility from the entry.
     * getFinishButtonText must be non-null, because toString is called on it.
     */
    private void bindNumberKeyboard(@NonNull ViewHolder holder, GeneralKeyboard.KeyboardMode mKeyboardMode, final int position) {
        baseKeyboardView = new BaseKeyboardNumberView(mContext);
        baseKeyboardView.setKeyboardMode(mKeyboardMode);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.baseNumberKeyboard.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
        holder.baseNumberKeyboard.setLayoutParams(layoutParams);
        baseKeyboardView.attachTo(holder.baseNumberKeyboard);
        baseKeyboardView.setFinishButtonEnabled(keyboardList.get(position).isFinishButtonEnabled());
        baseKeyboardView.setFinishButtonText(keyboardList.get(position).getFinishButtonText().toString());
        baseKeyboardView.setLoadingLayoutVisible(keyboardList.get(position).getLoadingLayoutVisibility());
        baseKeyboardView.setBaseKeyboardCallback(new BaseKeyboardNumberView.BaseKeyboardCallback() {
            @Override
            public void onPasswordKey(View v) {
                String input = callback.onPasswordKey(v);
                if (functionKeyboardTopInputView != null && input != null ) {
                    functionKeyboardTopInputView.setInputText(input, keyboardList.get(position).isVisibleText());
                }
            }

            @Override
            public void onKeyClick(View v) {
                callback.onKeyClick(v);
            }

            @Override
            public void onNumberKey(View v) {
                String input = callback.onNumberKey(v);
                if (functionKeyboardTopInputView != null && input != null ) {
                    functionKeyboardTopInputView.setInputText(input, keyboardList.get(position).isVisibleText());
                }
            }

            @Override
            public void onDotKey(View v) {
                String input = callback.onDotKey(v);
                if (functionKeyboardTopInputView != null && input != null ) {
                    functionKeyboardTopInputView.setInputText(input, keyboardList.get(position).isVisibleText());
                }
            }

            @Override
            public void onFinishClick(View v) {
                callback.onFinishClick();
            }

            @Override
            public void onClearClick(View v) {
                // Clearing notifies the host, empties the shown input and also resets the
                // countdown.
                callback.onClearClick(v);
                if (functionKeyboardTopInputView != null) {
                    functionKeyboardTopInputView.setInputText("", keyboardList.get(position).isVisibleText());
                    resetCountDown();
                }
            }
        });
    }

    /**
     * Scans baseKeyboardMode one entry at a time; a null mode returns false.
     */
    private boolean isBaseKeyboardMode(GeneralKeyboard.KeyboardMode mKeyboardMode) {
        boolean isKeyBoardNumberMode = false;
        for (GeneralKeyboard.KeyboardMode keyboardMode : baseKeyboardMode) {
            if (keyboardMode == mKeyboardMode) {
                isKeyBoardNumberMode = true;
                break;
            }
        }
        return isKeyBoardNumberMode;
    }

    /**
     * Host hooks. The String-returning methods give the full new input text, and a null return
     * leaves the top input unchanged.
     */
    public interface AdapterCallback {
        void onBackClick(View v);

        void onFinishClick();

        void onForgetClick(View v);

        void onEyeClick(View v);

        void onSendCodeClick(View v);

        void onCancelClick(View v);

        String onPasswordKey(View v);

        String onNumberKey(View v);

        void onKeyClick(View v);

        String onDotKey(View v);

        void onClearClick(View v);
    }
}
