/*
 * Routes every tap, focus change and touch on the bar into one state machine, applyInputMode,
 * which closes the current mode through leaveMode before opening the new one and then tells the
 * panel listeners whether a lower panel is open. Every click first passes canAct, which blocks
 * non-members, muted members and users who must bind a phone. Sending, voice recording and
 * navigation are all delegated to the ChatViews given through setChatView, which must be set
 * before any click or voice touch reaches it. The text watcher swaps the add button for the send
 * button while the field holds text.
 */
package com.dravitro.imsdk.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.style.Theme;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.imsdk.R;
import com.dravitro.imsdk.adapter.EmotionBottomAdapter;
import com.dravitro.imsdk.ait.AitTextChangeListener;
import com.dravitro.imsdk.emoji.view.EmojiconEditText;
import com.dravitro.imsdk.model.CustomBookInfo;
import com.dravitro.imsdk.model.CustomBookListInfo;
import com.dravitro.imsdk.model.CustomMessage;
import com.dravitro.imsdk.view.ChatViews;
import com.google.gson.Gson;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReadingTogetherResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;

/**
 * Input bar of a club chat: text (with emoji and @ mentions), hold-to-talk voice, and the panels
 * for more actions, the user's books, the club's reading list and emoticons. Only one panel shows
 * at a time. Members who have not joined get the join prompt instead of any action; while the
 * club mutes everybody, nothing can be sent.
 */
public class ChatInput extends RelativeLayout implements View.OnClickListener, TextWatcher, AitTextChangeListener {
    /**
     * Request code handed to requestPermissions for storage; the Activity's permission result
     * callback is what receives it.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Value of the club's mute setting that mutes everyone; setForBiden compares against it.
     */
    private static final String FORBIDDEN = "2";

    private ChatViews chatView;
    /**
     * Starts as NONE, which leaveMode treats as nothing to close, so the first mode change hides
     * nothing.
     */
    private InputMode inputMode = InputMode.NONE;
    /**
     * isJoinClub and bindPhone default to true and forbidden to false, so canAct lets everything
     * through until the host says otherwise.
     */
    private boolean isJoinClub = true;
    private boolean forbidden;
    private boolean bindPhone = true;
    private EmojiPanelShowListener emojiPanelShowListener;
    private MorePanelShowListener morePanelShowListener;
    private InputOnClickLisener inputOnClickLisener;
    /**
     * Kept so pager swipes, setCurrentItem and theme changes can mark the selected tab; it stays
     * null until setBottomEmotionAdapter is called, and every use checks for that.
     */
    private EmotionBottomAdapter bottomAdapter;

    private final EmojiconEditText editText;
    private final ImageButton voiceButton;
    private final TextView voicePanel;
    private final TextView sendButton;
    private final ImageButton addButton;
    private final LinearLayout textPanel;
    private final LinearLayout morePanel;
    private final LinearLayout bookPanel;
    private final LinearLayout readPanel;
    private final LinearLayout emoticonPanel;
    private final RecyclerView bookRecyclerView;
    private final RecyclerView readRecyclerView;
    private final RecyclerView emotionBottomRecyclerView;
    private final ViewPager emojiPager;
    private final View redBagButton;

    /**
     * Each value maps to one visible area: TEXT the soft keyboard, VOICE the hold-to-talk label,
     * MORE, BOOKRV, READRV and EMOJI the panels below the bar, NONE nothing open.
     */
    public enum InputMode {
        TEXT, VOICE, MORE, BOOKRV, READRV, EMOJI, NONE
    }

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view first is what lets the findViewById calls below find the
        // children.
        LayoutInflater.from(context).inflate(R.layout.chat_input, this);
        editText = findViewById(R.id.input);
        voiceButton = findViewById(R.id.btn_voice);
        voicePanel = findViewById(R.id.voice_panel);
        sendButton = findViewById(R.id.btn_send);
        addButton = findViewById(R.id.btn_add);
        textPanel = findViewById(R.id.text_panel);
        morePanel = findViewById(R.id.morePanel);
        bookPanel = findViewById(R.id.bookPanel);
        readPanel = findViewById(R.id.readPanel);
        emoticonPanel = findViewById(R.id.emoticonPanel);
        bookRecyclerView = findViewById(R.id.bookRecyview);
        readRecyclerView = findViewById(R.id.readRecyview);
        emotionBottomRecyclerView = findViewById(R.id.rvEmotionBottom);
        emojiPager = findViewById(R.id.vpEmoji);
        redBagButton = findViewById(R.id.btn_red_bag);

        bookRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        readRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        emotionBottomRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // All these buttons share onClick, which dispatches on the view id, so a new button needs
        // both an id here and a branch there.
        int[] buttons = {R.id.btn_voice, R.id.btn_emoji, R.id.btn_add, R.id.btn_send, R.id.btn_image, R.id.btn_photo,
                R.id.btn_book, R.id.btn_read, R.id.btn_dynamic, R.id.btn_collect, R.id.btn_red_bag};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        editText.setOnClickListener(this);
        editText.addTextChangedListener(this);
        // Focus gained any other way also opens text mode, but this path checks only membership
        // and the mute, not the bound phone that canAct also checks.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && isJoinClub && !forbidden) {
                    applyInputMode(InputMode.TEXT);
                }
            }
        });
        voicePanel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onVoiceTouch(v, event);
            }
        });
        // Swiping the pager keeps the bottom tab row's selection in step with the page.
        emojiPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (bottomAdapter != null) {
                    bottomAdapter.select(position);
                }
            }
        });
        // Hidden until setManager(true) shows it.
        redBagButton.setVisibility(GONE);
    }

    public void setChatView(ChatViews chatView) {
        this.chatView = chatView;
    }

    public void setInputMode(InputMode mode) {
        applyInputMode(mode);
    }

    public void setEmojiPanelShowListener(EmojiPanelShowListener listener) {
        this.emojiPanelShowListener = listener;
    }

    public void setMorePanelShowListener(MorePanelShowListener listener) {
        this.morePanelShowListener = listener;
    }

    /**
     * With this listener a tap on the text field is handed to it (for a separate keyboard) instead
     * of opening the keyboard here.
     */
    public void setInputOnClickLisener(InputOnClickLisener listener) {
        this.inputOnClickLisener = listener;
    }

    /**
     * The bar's own watcher stays registered; this one is added beside it and sees the same
     * changes.
     */
    public void setAitTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    /**
     * Owners and admins also get the red bag button.
     */
    public void setManager(boolean manager) {
        redBagButton.setVisibility(manager ? VISIBLE : GONE);
    }

    public void setIsjoinClub(boolean isJoinClub) {
        this.isJoinClub = isJoinClub;
    }

    /**
     * @param type the club's isForbidMsg; "2" mutes every member, "1" lets them speak
     */
    public void setForBiden(String type) {
        // Any other value, including null, unmutes; calling equals on the constant keeps a null
        // type from throwing.
        forbidden = FORBIDDEN.equals(type);
        editText.setEnabled(!forbidden);
        editText.setHint(forbidden ? R.string.chat_forbidden : R.string.chat_input_hint);
        if (forbidden) {
            // Clearing the draft also fires onTextChanged, so the send button hides and the add
            // button returns; switching to NONE then closes any panel or keyboard.
            editText.setText("");
            applyInputMode(InputMode.NONE);
        }
    }

    /**
     * Item 0 of the adapter is the search entry; the others are the user's books (type "1") and
     * book lists (type "4"), sent as cards.
     */
    public void setBookAdapter(BaseQuickAdapter adapter) {
        bookRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the search entry, so the data list is only read and cast from
                // position 1 on.
                if (position == 0) {
                    chatView.jumpToSearchBook();
                    return;
                }
                // The cast assumes every item past position 0 is a BookSubscribeListResponse
                // entry.
                BookSubscribeListResponse.ListEntity book = (BookSubscribeListResponse.ListEntity) adapter.getData().get(position);
                if ("1".equals(book.getType())) {
                    CustomBookInfo info = new CustomBookInfo();
                    info.setBookid(book.getBookid());
                    info.setBookName(book.getBookname());
                    info.setAuthor(book.getAuthor());
                    info.setCoverImg(book.getCoverimg());
                    info.setTypeName(book.getTypeName());
                    info.setCreateStatus(book.getCreateStatus());
                    // Flagged as a plain book share, unlike the read-together flag that
                    // setReadAdapter sets on the same card type.
                    info.setIsTogetherRead(CustomMessage.CUSTOM_BOOK_MESSAGE_TYPE_NO_TOGETHER);
                    info.setUserid(SPConfig.getUserInfo(getContext(), "userid"));
                    info.setExt(CustomMessage.TYPE_BOOK);
                    info.setVersion(AppVersionUtils.getVerName(getContext()));
                    // The card is serialized with Gson and handed to the chat view together with
                    // its message type.
                    chatView.sendCustom(new Gson().toJson(info), CustomMessage.Type.BOOK);
                } else if ("4".equals(book.getType())) {
                    CustomBookListInfo info = new CustomBookListInfo();
                    info.setBookMenuId(book.getBookmenuid());
                    info.setMenuTitle(book.getMenuTitle());
                    info.setCoverImg(book.getCoverimg());
                    info.setBookImgs(book.getBookImgs());
                    info.setCreateUid(book.getUserid());
                    info.setCreateNickName(book.getNickName());
                    info.setPraiseNum(book.getPraiseNum());
                    info.setBookNum(book.getBookNum());
                    info.setUserid(SPConfig.getUserInfo(getContext(), "userid"));
                    info.setExt(CustomMessage.TYPE_BOOK_MEUN);
                    info.setVersion(AppVersionUtils.getVerName(getContext()));
                    chatView.sendCustom(new Gson().toJson(info), CustomMessage.Type.BOOK_MENU);
                }
                // The panel closes after any item but the search entry, also for an item of
                // another type, which sends nothing.
                applyInputMode(InputMode.NONE);
            }
        });
    }

    /**
     * A null item is the entry for editing the club's reading list; the others are sent as
     * read-together book cards.
     */
    public void setReadAdapter(BaseQuickAdapter adapter) {
        readRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReadingTogetherResponse.ReadingListBean item = (ReadingTogetherResponse.ReadingListBean) adapter.getData().get(position);
                // Both a null item and one without book info act as the entry for editing the
                // reading list.
                if (item == null || item.getBookInfo() == null) {
                    chatView.jumpToEditBookStore();
                    return;
                }
                ReadingTogetherResponse.ReadingListBean.BookInfoEntity book = item.getBookInfo();
                CustomBookInfo info = new CustomBookInfo();
                info.setBookid(book.getBookid());
                info.setBookName(book.getBookname());
                info.setAuthor(book.getAuthor());
                info.setCoverImg(book.getCoverimg());
                info.setTypeName(book.getTypename());
                info.setCreateStatus(book.getCreatestatus());
                // Same card fields as a book share from setBookAdapter, but flagged as
                // read-together.
                info.setIsTogetherRead(CustomMessage.CUSTOM_BOOK_MESSAGE_TYPE_TOGETHER);
                info.setUserid(SPConfig.getUserInfo(getContext(), "userid"));
                info.setExt(CustomMessage.TYPE_BOOK);
                info.setVersion(AppVersionUtils.getVerName(getContext()));
                chatView.sendCustom(new Gson().toJson(info), CustomMessage.Type.BOOK);
                applyInputMode(InputMode.NONE);
            }
        });
    }

    /**
     * The last tab opens the emoticon manager; the others turn the emoji pager.
     */
    public void setBottomEmotionAdapter(final EmotionBottomAdapter adapter) {
        bottomAdapter = adapter;
        emotionBottomRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // With 5 tabs, position 4 opens the emoticon manager and positions 0 to 3 turn to
                // the pager page of the same index, so the pager needs one page for every tab but
                // the last.
                if (position == adapter.getItemCount() - 1) {
                    // Navigates by ARouter route path; the bar itself stays in its current mode.
                    ARouter.getInstance().build("/app/activity/PictureCollation").navigation();
                } else {
                    emojiPager.setCurrentItem(position);
                    adapter.select(position);
                }
            }
        });
    }

    public void setPageAdapter(PagerAdapter adapter) {
        emojiPager.setAdapter(adapter);
    }

    public int getCurrentItem() {
        return emojiPager.getCurrentItem();
    }

    /**
     * Selects the tab directly as well as through the page listener, so the highlight follows even
     * when the pager reports no page change.
     */
    public void setCurrentItem(int item) {
        emojiPager.setCurrentItem(item);
        if (bottomAdapter != null) {
            bottomAdapter.select(item);
        }
    }

    public boolean readPanelVIsible() {
        return readPanel.getVisibility() == VISIBLE;
    }

    /**
     * @param background colour of the bar and its panels
     */
    public void setThemeStyle(int background, boolean night, Theme theme) {
        setBackgroundColor(background);
        // At night the field and the voice label use a dimmed white, by day the regular text
        // colour.
        int textColor = getResources().getColor(night ? R.color.white_60 : R.color.color_text1);
        editText.setTextColor(textColor);
        voicePanel.setTextColor(textColor);
        editText.setBackgroundResource(night ? R.drawable.bg_chat_input_night : R.drawable.bg_chat_input);
        if (bottomAdapter != null) {
            bottomAdapter.setNightTheme(night);
        }
    }

    /**
     * Focusability goes to the text field only; the layout's own focusable state is left unchanged
     * since super is not called.
     */
    @Override
    public void setFocusable(boolean focusable) {
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
        // The cursor moves to the end so typing continues after the set text.
        editText.setSelection(editText.length());
    }

    /**
     * Adds text (an emoji, or "@" for a mention) at the end.
     */
    public void appendEmoji(String emoji) {
        editText.append(emoji);
        editText.setSelection(editText.length());
    }

    public void keyDeleteEvent() {
        // Sends a single key-down, so the field deletes before the cursor as a pressed delete key
        // would.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    public void showKeyBoard() {
        applyInputMode(InputMode.TEXT);
    }

    @Override
    public void onTextAdd(String content, int start, int length) {
        // Inserts at the given offset and puts the cursor after it; the min keeps the cursor
        // inside the text, e.g. start 2 and length 10 in a text now 8 long puts it at 8, not at
        // 12, which is past the end.
        editText.getText().insert(start, content);
        editText.setSelection(Math.min(start + length, editText.length()));
    }

    @Override
    public void onTextDelete(int start, int length) {
        // Removes length characters from start; both come from the mention handler and must lie
        // within the current text.
        editText.getText().delete(start, start + length);
    }

    @Override
    public void onClick(View v) {
        // Every button, the text field included, is gated here, so a blocked user sees a prompt
        // and no mode changes.
        if (!canAct()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.input) {
            // With the listener set, the tap goes to it and the bar's mode is left as it is.
            if (inputOnClickLisener != null) {
                inputOnClickLisener.onClick();
            } else {
                applyInputMode(InputMode.TEXT);
            }
        } else if (id == R.id.btn_send) {
            chatView.sendText();
        } else if (id == R.id.btn_voice) {
            // Voice toggles back to text and so reopens the keyboard, while emoji and more toggle
            // back to nothing open.
            applyInputMode(inputMode == InputMode.VOICE ? InputMode.TEXT : InputMode.VOICE);
        } else if (id == R.id.btn_emoji) {
            applyInputMode(inputMode == InputMode.EMOJI ? InputMode.NONE : InputMode.EMOJI);
        } else if (id == R.id.btn_add) {
            applyInputMode(inputMode == InputMode.MORE ? InputMode.NONE : InputMode.MORE);
        } else if (id == R.id.btn_image) {
            // Without storage permission the request is raised and the tap is dropped; the user
            // has to tap again after granting it.
            if (checkStoragePermission()) {
                chatView.sendImage();
            }
        } else if (id == R.id.btn_photo) {
            if (checkStoragePermission()) {
                chatView.sendPhoto();
            }
        } else if (id == R.id.btn_book) {
            // Only starts the query here; nothing in this class opens BOOKRV or READRV except a
            // call to setInputMode.
            chatView.queryMyBookList();
        } else if (id == R.id.btn_read) {
            chatView.queryReadList();
        } else if (id == R.id.btn_collect) {
            // The argument tells the chat view which button was tapped: 1 for collect, 2 for
            // dynamic.
            chatView.showCollectOrDynamic(1);
        } else if (id == R.id.btn_dynamic) {
            chatView.showCollectOrDynamic(2);
        } else if (id == R.id.btn_red_bag) {
            chatView.sendRedBag();
        }
    }

    /**
     * Non-members get the join prompt, muted members a notice; both act on nothing.
     */
    private boolean canAct() {
        // Membership is checked before the mute and the phone binding, so a non-member always sees
        // the join prompt first.
        if (!isJoinClub) {
            if (chatView != null) {
                chatView.showJoinClubDialog();
            }
            return false;
        }
        if (forbidden) {
            ToastUtils.showShort(R.string.chat_forbidden);
            return false;
        }
        // The bind dialog needs an Activity; from any other context this check lets the action
        // through.
        if (!bindPhone && getContext() instanceof Activity) {
            Utils.showBindPhoneDialog((Activity) getContext());
            return false;
        }
        return true;
    }

    /**
     * Hold to record; sliding above the button asks to cancel, releasing there cancels.
     */
    private boolean onVoiceTouch(View v, MotionEvent event) {
        // Y is relative to the voice label, so a negative y means the finger is above its top
        // edge: moving there pauses, moving back resumes, and releasing there cancels.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                voicePanel.setText(R.string.chat_release_send);
                chatView.startSendVoice();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() < 0) {
                    chatView.pauseVoice();
                } else {
                    chatView.resumeVoice();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                voicePanel.setText(R.string.chat_press_talk);
                // A system cancel of the gesture discards the recording wherever the finger is.
                if (event.getY() < 0 || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    chatView.cancelVoice();
                } else {
                    chatView.endSendVoice();
                }
                break;
            default:
                break;
        }
        // Returning true consumes the whole gesture, so MOVE and UP keep arriving here after DOWN.
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Send replaces add whenever the field holds any text, even a single space.
        boolean hasText = s != null && s.length() > 0;
        sendButton.setVisibility(hasText ? VISIBLE : GONE);
        addButton.setVisibility(hasText ? GONE : VISIBLE);
        if (chatView != null) {
            if (hasText) {
                // sending runs on every change while text is present, onTextChange on every
                // change, clearing included.
                chatView.sending();
            }
            chatView.onTextChange();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void applyInputMode(InputMode mode) {
        // Re-applying the current mode does nothing, so the listeners are told only about a real
        // change.
        if (mode == inputMode) {
            return;
        }
        // Leaving first keeps only one area open; going from EMOJI to MORE hides the emoticon
        // panel, then shows the more panel.
        leaveMode(inputMode);
        inputMode = mode;
        switch (mode) {
            case TEXT:
                // The keyboard is asked for only if focus was actually taken, which fails for
                // instance after setFocusable(false).
                if (editText.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case VOICE:
                textPanel.setVisibility(GONE);
                voicePanel.setVisibility(VISIBLE);
                voiceButton.setImageResource(R.drawable.ic_chat_keyboard);
                break;
            case MORE:
                morePanel.setVisibility(VISIBLE);
                break;
            case BOOKRV:
                bookPanel.setVisibility(VISIBLE);
                break;
            case READRV:
                readPanel.setVisibility(VISIBLE);
                break;
            case EMOJI:
                emoticonPanel.setVisibility(VISIBLE);
                if (emojiPanelShowListener != null) {
                    emojiPanelShowListener.emojiPanelShow();
                }
                break;
            default:
                break;
        }
        // True for the four lower panels and false for TEXT, VOICE and NONE; both listeners get
        // the same value.
        boolean panel = mode == InputMode.MORE || mode == InputMode.BOOKRV || mode == InputMode.READRV || mode == InputMode.EMOJI;
        if (morePanelShowListener != null) {
            morePanelShowListener.isMorePanelShow(panel);
        }
        if (inputOnClickLisener != null) {
            inputOnClickLisener.isHideBottom(panel);
        }
    }

    private void leaveMode(InputMode mode) {
        switch (mode) {
            case TEXT:
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard and drops focus, so bringing text mode back takes a new tap
                // or focus change.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                editText.clearFocus();
                break;
            case VOICE:
                voicePanel.setVisibility(GONE);
                // Brings back the text row and the voice icon that applyInputMode swapped out for
                // VOICE.
                textPanel.setVisibility(VISIBLE);
                voiceButton.setImageResource(R.drawable.ic_chat_voice);
                break;
            case MORE:
                morePanel.setVisibility(GONE);
                break;
            case BOOKRV:
                bookPanel.setVisibility(GONE);
                break;
            case READRV:
                readPanel.setVisibility(GONE);
                break;
            case EMOJI:
                emoticonPanel.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    private boolean checkStoragePermission() {
        // Below Marshmallow storage is granted at install, and a non-Activity context cannot ask,
        // so both cases pass straight through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                return false;
            }
        }
        return true;
    }

    public interface EmojiPanelShowListener {
        void emojiPanelShow();
    }

    public interface MorePanelShowListener {
        /**
         * True while one of the panels (more, books, reading list, emoticons) is open.
         */
        void isMorePanelShow(boolean isShow);
    }

    /**
     * Set through setInputOnClickLisener; it receives both taps on the field and the panel open
     * state from applyInputMode.
     */
    public interface InputOnClickLisener {
        void onClick();

        /**
         * True while a panel is open below the bar.
         */
        void isHideBottom(boolean hide);
    }
}
