/*
 * Chat input bar that moves between a soft-keyboard text mode, a '+' panel, an emoji pager and
 * book/reading panels, and passes user actions on to the BBInputView given through setChatView.
 * Every mode change goes through applyInputMode, which first undoes the current mode with
 * resetPreviousMode and then shows the new mode's panel, so the panel shown before is closed
 * before the next one opens. A TextWatcher on the edit text swaps the '+' button for the send
 * button whenever the text is non-empty. setChatView must be called before any button or book item
 * is clicked, because those paths call chatView directly, while setBookAdapter and setPageAdapter
 * supply the list and emoji pager contents.
 */
package com.dravitro.imsdk.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.imsdk.R;
import com.dravitro.imsdk.emoji.view.EmojiconEditText;
import com.dravitro.imsdk.model.CustomBookInfo;
import com.dravitro.imsdk.model.CustomBookListInfo;
import com.dravitro.imsdk.view.BBInputView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;

/**
 * 发送消息输入框布局
 */
public class ChatInputView extends RelativeLayout implements ViewPager.OnPageChangeListener, TextWatcher, View.OnClickListener {


    private static final String TAG = "ChatInputView";

    private Context context;
    /**
     * 标记 发送按钮 可用 / 不可用
     */
    private boolean hasText = false;
    /**
     * 表示当前的状态
     */
    private InputMode inputMode = InputMode.NONE;
    /**
     * requestCode for write external storage
     */
    private final int permissionRequestCode = 100;

    /**
     * IM聊天界面布局
     */
    private BBInputView chatView;
    /**
     * ‘+’ / 更多  按钮
     */
    private ImageButton addButton;
    /**
     * 表情按钮
     */
    private ImageButton emojiButton;
    /**
     * 文本输入框
     */
    private EmojiconEditText inputEditText;
    /**
     * 发送按钮
     */
    private TextView sendButton;
    /**
     * 更多面板
     */
    private LinearLayout morePanel,bookPanel, readPanel;
    /**
     * 文本面板
     */
    private LinearLayout textPanel;
    /**
     * 书单RecyclerView
     */
    private RecyclerView bookRecyclerView;
    /**
     * 最近阅读RecyclerView
     */
    private RecyclerView readRecyclerView;
    /**
     * adapter
     */
    private BaseQuickAdapter bookAdapter, readAdapter;
    /**
     * 表情面板
     */
    private LinearLayout emoticonPanel;
    /**
     * 表情 ViewPager
     */
    private ViewPager emojiPager;

    /**
     * 输入状态类
     */
    public enum InputMode {
        TEXT,        // 输入文字（软键盘）状态
        VOICE,        // 语音输入状态
        MORE,     // +号按钮，显示更多内容
        BOOKRV,    // 显示bookrecyclerview状态
        READRV, //显示recentread recyclerview状态
        EMOJI,        // 输入表情状态
        NONE        // 无状态（什么都不显示）
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated into this view before initViews runs, because initViews looks up
        // every child by id and calls methods on the results.
        LayoutInflater.from(context).inflate(R.layout.chat_input_view, this);
        initViews();
    }

    /**
     * 表情Pager 滚动状态
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 选中当前表情分页
     */
    @Override
    public void onPageSelected(int position) {

    }

    /**
     * 表情 Pager滚动状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Button clicks and book item clicks call chatView without a null check, so this must be set
     * before the bar is used.
     */
    public void setChatView(BBInputView chatView) {
        this.chatView = chatView;
    }

    //设置书单adapter 

    public void setBookAdapter(BaseQuickAdapter adapter) {
        // The adapter is kept in a field because the item decoration below reads its item count on
        // each layout pass.
        bookAdapter = adapter;
        //设置间距
        bookRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets a 20dp left gap, and the last item, at itemCount - 1, also gets
                // a 20dp right gap so the row ends with the same margin. For example, with 5
                // items, position 4 gets 20dp on both sides and positions 0 to 3 get 20dp on the
                // left only.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == bookAdapter.getItemCount() - 1) {
                    outRect.left = DensityUtil.dp2px(20);
                    outRect.right = DensityUtil.dp2px(20);
                } else {
                    outRect.left = DensityUtil.dp2px(20);
                }
            }
        });

        bookRecyclerView.setAdapter(bookAdapter);
        // Position 0 opens the book search. Any other position is sent as a custom message built
        // from the item's type: "1" is a single book sent with ext "1", and "4" is a book list
        // sent with ext "26". Other types send nothing.
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //添加点击事件
                if (position != 0) {
                    BookSubscribeListResponse.ListEntity book = (BookSubscribeListResponse.ListEntity) adapter.getData().get(position);
                    if (book.getType().equals("1")) {
                        CustomBookInfo bookInfo = new CustomBookInfo();
                        bookInfo.setAuthor(book.getAuthor());
                        bookInfo.setBookName(book.getBookname());
                        bookInfo.setCoverImg(book.getCoverimg());
                        bookInfo.setBookid(book.getBookid());
                        bookInfo.setTypeName(book.getTypeName());
                        // The sender's user id is read from SPConfig at click time, not stored in
                        // the view.
                        bookInfo.setUserid(SPConfig.getUserInfo(getContext(), "userid"));
                        bookInfo.setIsTogetherRead("1");
                        bookInfo.setCreateStatus(book.getCreateStatus());
                        bookInfo.setExt("1");
                        bookInfo.setVersion(AppVersionUtils.getVerName(getContext()));
                        // The ext value set on the object and the second argument match, so the
                        // receiver can pick the payload type from either one.
                        chatView.sendCustom(new Gson().toJson(bookInfo).toString(),"1");
                    } else if (book.getType().equals("4")) {
                        CustomBookListInfo bookListInfo = new CustomBookListInfo();
                        bookListInfo.setCoverImg(book.getCoverimg());
                        bookListInfo.setMenuTitle(book.getMenuTitle());
                        bookListInfo.setBookMenuId(book.getBookmenuid());
                        bookListInfo.setCreateUid(book.getUserid());
                        bookListInfo.setCreateNickName(book.getNickName());
                        bookListInfo.setPraiseNum(book.getPraiseNum());
                        bookListInfo.setBookNum(book.getBookNum());
                        bookListInfo.setBookImgs(book.getBookImgs());
                        bookListInfo.setUserid(SPConfig.getUserInfo(getContext(), "userid"));
                        bookListInfo.setVersion(AppVersionUtils.getVerName(getContext()));
                        bookListInfo.setExt("26");
                        // The book list payload uses ext "26", again passed both inside the JSON
                        // and as the message type.
                        chatView.sendCustom(new Gson().toJson(bookListInfo).toString(),"26");
                    }
                } else {
                    //跳转搜索
                    chatView.jumpToSearchBook();

                }
            }
        });
    }

    /**
     * 设置表情面板
     *
     * @param adapter
     */
    public void setPageAdapter(PagerAdapter adapter) {
        // A null adapter, or a pager that was not found, leaves the current pager contents
        // unchanged.
        if (emojiPager != null && adapter != null) {
            emojiPager.setAdapter(adapter);
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        addButton = findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        emojiButton = findViewById(R.id.btn_emoji);
        emojiButton.setOnClickListener(this);
        inputEditText = findViewById(R.id.input);
        inputEditText.setOnClickListener(this);
        inputEditText.addTextChangedListener(this);
        // Gaining focus, for example from a tap on the field, switches to TEXT mode, which closes
        // whatever panel was open.
        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    applyInputMode(InputMode.TEXT);
                }
            }
        });
        morePanel = findViewById(R.id.morePanel);
        textPanel = findViewById(R.id.text_panel);
        //书籍和阅读记录
        bookPanel = findViewById(R.id.bookPanel);
        readPanel = findViewById(R.id.readPanel);

        // These three action buttons share the same onClick dispatcher as the bar's own buttons.
        findViewById(R.id.btn_image).setOnClickListener(this);
        findViewById(R.id.btn_book).setOnClickListener(this);
        findViewById(R.id.btn_dynamic).setOnClickListener(this);

        //书单RecyclerView
        bookRecyclerView = findViewById(R.id.bookRecyview);
        // Both lists scroll horizontally and are not reversed.
        bookRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false));
        //阅读记录RecyclerView
        readRecyclerView = findViewById(R.id.readRecyview);
        readRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false));

        emoticonPanel = findViewById(R.id.emoticonPanel);
        emojiPager = findViewById(R.id.vpEmoji);
        emojiPager.addOnPageChangeListener(this);
    }

    /**
     * View.OnClickListener接口的方法
     * 输入框区域的按钮监听
     *
     * @param v 点击的 View
     */
    @Override
    public void onClick(View v) {
        // The view's context must be an Activity, because this cast runs on every click before the
        // id is checked.
        Activity activity = (Activity) getContext();
        int id = v.getId();
        if (id == R.id.btn_send) {
            // 发送文本消息
            chatView.sendText();
        }
        // The '+' button toggles: it opens MORE from any other mode and goes back to NONE when
        // MORE is already open.
        if (id == R.id.btn_add) {
            // 添加更多内容消息
            applyInputMode(inputMode == InputMode.MORE ? InputMode.NONE : InputMode.MORE);
        }
        // The image is sent only when storage permission is already held. Otherwise
        // checkStoragePermission starts a request, this click sends nothing, and the user has to
        // tap again after granting.
        if (id == R.id.btn_image && activity != null && checkStoragePermission(activity)) {
            // 发送图片
            chatView.sendImage();
        }
        if (id == R.id.btn_dynamic) {
            //新增收藏 动态
            chatView.showCollectOrDynamic();
        }
        if (id == R.id.btn_book) {
            //添加书单书籍
            chatView.queryMyBookList();
        }
        // The emoji button toggles between EMOJI and NONE in the same way as '+'.
        if (id == R.id.btn_emoji) {
            // 添加表情消息
            applyInputMode(inputMode == InputMode.EMOJI ? InputMode.NONE : InputMode.EMOJI);
        }
    }

    /**
     * TextWatcher接口的方法
     * 文本框的内容
     *
     * @param arg0  , 文本框的内容
     * @param start
     * @param arg2
     * @param arg3
     */
    @Override
    public void beforeTextChanged(CharSequence arg0, int start, int arg2, int arg3) {

    }

    /**
     * 监听文本输入框的值，从而决定 发送按钮的可用状态，
     *
     * @param arg0   , 文本框的内容
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence arg0, int start, int before, int count) {
        // Any non-empty text, including whitespace only, counts as text, so the send button
        // replaces '+'.
        hasText = (arg0 != null && arg0.length() > 0);
        updateSendButton();
    }


    /**
     * TextWatcher接口的方法
     *
     * @param arg0 , 文本框的内容
     */
    @Override
    public void afterTextChanged(Editable arg0) {

    }


    /**
     * 按钮状态设置
     *
     * @param mode
     */
    private void applyInputMode(InputMode mode) {
        // Applying the mode that is already current does nothing, so toggling closed depends on
        // passing NONE.
        if (mode != inputMode) {
            // The reset must run before inputMode is overwritten, because resetPreviousMode
            // switches on the old value.
            resetPreviousMode();
            inputMode = mode;
            switch (mode) {
                case MORE:
                    morePanel.setVisibility(View.VISIBLE);
                    break;
                case TEXT:
                    // The keyboard is requested only if the edit text actually took focus.
                    if (inputEditText.requestFocus()) {
                        InputMethodManager imm = (InputMethodManager) getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
                    }
                    // TEXT also hides the more panel directly, in addition to the reset of the
                    // previous mode.
                    morePanel.setVisibility(View.GONE);
                    break;
                case VOICE:
                    // VOICE hides the whole text row, and resetPreviousMode makes it visible again
                    // when leaving VOICE.
                    textPanel.setVisibility(View.GONE);
                    break;
                case BOOKRV:
                    bookPanel.setVisibility(View.VISIBLE);
                    break;
                case READRV:
                    readPanel.setVisibility(View.VISIBLE);
                    break;
                case EMOJI:
                    // The emoji panel is made visible 80 ms after the call instead of at once,
                    // which follows the keyboard hide that resetPreviousMode performs when leaving
                    // TEXT.
                    emoticonPanel.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emoticonPanel.setVisibility(View.VISIBLE);
                        }
                    }, 80);
                    break;
                // NONE shows nothing, so only the reset of the old mode takes effect.
                case NONE:
                    break;
            }
        }
    }


    /**
     * 重置之前的状态
     */
    private void resetPreviousMode() {
        // NONE has no case here, so leaving NONE changes no views.
        switch (inputMode) {
            case MORE:
                morePanel.setVisibility(View.GONE);
                break;
            case TEXT:
                // Leaving TEXT hides the keyboard from the focused view and clears focus. Any
                // exception, such as a failed Activity cast, is swallowed so that the mode switch
                // still completes.
                try {
                    Activity activity = (Activity) getContext();
                    View focusedView = activity.getCurrentFocus();

                    if (focusedView != null) {

                        InputMethodManager imm = (InputMethodManager) getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);

                    }
                    inputEditText.clearFocus();

                } catch (Exception e) {
                }
                break;
            case VOICE:
                textPanel.setVisibility(View.VISIBLE);
                break;
            case BOOKRV:
                bookPanel.setVisibility(View.GONE);
                break;
            case READRV:
                readPanel.setVisibility(View.GONE);
                break;
            case EMOJI:
                emoticonPanel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 更新输入按钮状态
     */
    private void updateSendButton() {
        // The add and send buttons replace each other, and exactly one of them is visible after
        // each update.
        if (hasText) {
            addButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        }
    }

    /**
     * 返回文本输入框的内容
     *
     * @return
     */
    public Editable getText() {
        return inputEditText.getText();
    }

    /**
     * 设置输入框默认内容
     *
     * @param text
     */
    public void setText(String text) {
        // Setting text fires onTextChanged, so the send button state follows the new content.
        inputEditText.setText(text);
    }


    /**
     * 设置输入框的状态
     *
     * @param inputMode
     */
    public void setInputMode(InputMode inputMode) {
        // External callers go through the same toggle-free path, so passing the current mode does
        // nothing.
        applyInputMode(inputMode);
    }

    /**
     * 检查要发送的图片是否开放写存储的权限
     *
     * @param activity Activity | null
     * @return true | false
     */
    private boolean checkStoragePermission(Activity activity) {
        // Below API 23 permissions are granted at install, so the check is skipped and true is
        // returned.
        if (needsRuntimePermission()) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The request result is delivered to the Activity with request code 100, and this
                // view does not handle it.
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否需要运行时权限
     *
     * @return true | false
     */
    private boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 设置输入框是否可获取焦点
     *
     * @param focusable
     */
    @Override
    public void setFocusable(boolean focusable) {
        // Focusability is passed on to the edit text; this layout's own focusable flag is left
        // unchanged.
        inputEditText.setFocusable(focusable);
    }

    /**
     * 表情删除键事件处理
     */
    public void keyDeleteEvent() {
        if (inputEditText != null) {
            // Only a key-down for delete is dispatched, and the edit text handles it as one
            // backspace at the cursor.
            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    /**
     * 追加表情
     *
     * @param emoji 表情文本
     */
    public void appendEmoji(String emoji) {
        // TextView.append adds the emoji at the end of the text, whatever the cursor position.
        inputEditText.append(emoji);
    }



}
