// Stand-in for the e-book engine's reader activity (FBReader of the FBReaderJ-based renderer, not rebuilt here): shows the
// opened chapter's text (the decrypted chapter file, or the preview of a chapter still to be paid with the payment
// panel under it), turns to the previous/next chapter, and hosts the app's panels and menus (top and bottom menu,
// chat, catalog, progress, settings, vote, share, auto-turn and listening).
package org.geometerplus.android.fbreader;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.jdaudioplayer.JDAudioEvent;
import com.dravitro.baselibrary.jdaudioplayer.JDAudioPlayerListener;
import com.dravitro.baselibrary.jdaudioplayer.JDAudioPlayerManager;
import com.dravitro.baselibrary.jdaudioplayer.JDParagraph;
import com.dravitro.baselibrary.manager.ControlCoreManager;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.payment.Payment;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.roomdatabase.entity.BookCatalog;
import com.dravitro.baselibrary.util.PreferencesUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.dialog.RewardCoffeeBeanDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.geometerplus.android.fanleui.adapter.BookCatalogAdapter;
import org.geometerplus.android.fanleui.callback.DataCallback;
import org.geometerplus.android.fanleui.callback.ISettingCallBack;
import org.geometerplus.android.fanleui.dialog.ListenSettingDialog;
import org.geometerplus.android.fanleui.dialog.ReaderProgressDialog;
import org.geometerplus.android.fanleui.dialog.RecommBookDialog;
import org.geometerplus.android.fanleui.dialog.ShareBookDialog;
import org.geometerplus.android.fanleui.dialog.TurnSettingDialog;
import org.geometerplus.android.fanleui.even.ChatPopupEvent;
import org.geometerplus.android.fanleui.even.HideMenuEven;
import org.geometerplus.android.fanleui.payment.IPaymentCallback;
import org.geometerplus.android.fanleui.payment.PaymentManager;
import org.geometerplus.android.fanleui.turnplayer.TurnPlayerManager;
import org.geometerplus.android.fanleui.utils.BookReadingUtils;
import org.geometerplus.android.fanleui.utils.FBReaderBooksUtil;
import org.geometerplus.android.fanleui.utils.ReaderServerUtil;
import org.geometerplus.android.fanleui.view.OneClickPurchaseDialog;
import org.geometerplus.android.fanleui.view.VoteDialog;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.Status;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.application.ZLKeyBindings;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BookCatalogInfo;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.SubscribeStatusResponse;

public class FBReader extends RxAppCompatActivity implements ISettingCallBack, IPaymentCallback {
    private static final String[] BACKGROUND_NAMES = {"默认", "白色", "卡其", "粉色", "绿色"};

    private FBReaderApp app;
    private TopAndBottomPopupPanel menuPanel;
    private ChatPopup chatPopup;
    private final PaymentManager paymentManager = new PaymentManager();
    private final TurnPlayerManager turnPlayerManager = new TurnPlayerManager();
    private final ZLKeyBindings keyBindings = new ZLKeyBindings();
    private JDAudioPlayerManager audioPlayer;
    private ListenSettingDialog listenSettingDialog;
    private CountDownTimer listenTimer;

    private DrawerLayout drawerLayout;
    private ListView catalogList;
    private ScrollView scrollView;
    private TextView titleView;
    private TextView textView;
    private FrameLayout pageOverlay;

    private String booksId;
    private String chapterId;
    private String clubId;
    private String authorizeid;
    private Book book;
    private final List<BookCatalogInfo> bookCatalogList = new ArrayList<>();
    private long unReadMsgNum;
    private boolean volumeKeysTurnPages = true;
    private boolean canDrawInScrolling = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fbreader);
        drawerLayout = findViewById(R.id.reader_drawer);
        catalogList = findViewById(R.id.reader_catalog_list);
        scrollView = findViewById(R.id.reader_scroll);
        titleView = findViewById(R.id.reader_chapter_title);
        textView = findViewById(R.id.reader_text);
        pageOverlay = findViewById(R.id.reader_page_overlay);
        RelativeLayout panelContainer = findViewById(R.id.reader_panel_container);

        app = ZLApplication.Instance() instanceof FBReaderApp ? (FBReaderApp) ZLApplication.Instance() : new FBReaderApp();
        app.setWindow(this, new PageWidget());
        menuPanel = app.getPopupById(TopAndBottomPopupPanel.ID) != null
                ? (TopAndBottomPopupPanel) app.getPopupById(TopAndBottomPopupPanel.ID) : new TopAndBottomPopupPanel(app);
        chatPopup = app.getPopupById(ChatPopup.ID) != null ? (ChatPopup) app.getPopupById(ChatPopup.ID) : new ChatPopup(app);
        menuPanel.setPanelInfo(this, panelContainer);
        menuPanel.setSettingCallback(this);
        chatPopup.setPanelInfo(this, panelContainer);
        app.addAction("readerBB", new ZLApplication.ZLAction() {
            @Override
            protected void run(Object... params) {
                chatPopup.runChat();
            }
        });
        app.addAction("nextPage", new ZLApplication.ZLAction() {
            @Override
            protected void run(Object... params) {
                if (canDrawInScrolling) {
                    turnPage(true);
                }
            }
        });
        turnPlayerManager.onCreate(app);
        paymentManager.setIPaymentCallback(this);

        View.OnClickListener toggleMenu = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPanel.runNavigation();
            }
        };
        textView.setOnClickListener(toggleMenu);
        pageOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && paymentManager.canTouchEvent()) {
                    return paymentManager.onSingleTapEvent((int) event.getX(), (int) event.getY());
                }
                return paymentManager.canTouchEvent();
            }
        });
        EventBus.getDefault().register(this);
        openIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        turnPlayerManager.onResume();
        if (audioPlayer != null) {
            audioPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        turnPlayerManager.onPause();
        if (audioPlayer != null) {
            audioPlayer.onPause(0);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (ControlCoreManager.getInstance().isListenMode()) {
            stopListen();
        }
        menuPanel.releaseWindow(this);
        menuPanel.destroy();
        chatPopup.closeForActivity(this);
        super.onDestroy();
    }

    /** Shows the chapter file the intent names, with the book and club it belongs to. */
    private void openIntent(Intent intent) {
        booksId = intent.getStringExtra("bookid");
        chapterId = intent.getStringExtra("chapterId");
        if (intent.getStringExtra("clubId") != null) {
            clubId = intent.getStringExtra("clubId");
        }
        Uri data = intent.getData();
        String path = data == null ? null : data.getPath();
        app.hideActivePopup();
        loadBookAndCatalog();
        showChapter(path);
        new DynamicGetNumAction(this, app, booksId).checkAndRun();
    }

    private void loadBookAndCatalog() {
        final String bookId = booksId;
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase db = AppDatabase.getInstance(FBReader.this);
                final Book stored = db.bookDao().queryBookInfoById(bookId);
                List<BookCatalog> rows = db.bookCatalogDao().queryBookCatalogList(bookId);
                final List<BookCatalogInfo> infos = new ArrayList<>();
                for (BookCatalog row : rows == null ? Collections.<BookCatalog>emptyList() : rows) {
                    BookCatalogInfo info = new BookCatalogInfo();
                    info.bookId = row.getBookId();
                    info.chapterId = row.getChapterId();
                    info.chapterName = row.getChapterName();
                    info.feeStatus = row.getFeeStatus();
                    info.downloadUrl = row.getDownloadUrl();
                    infos.add(info);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        book = stored;
                        authorizeid = stored == null ? null : stored.getAuthorizeid();
                        bookCatalogList.clear();
                        bookCatalogList.addAll(infos);
                        for (BookCatalogInfo info : bookCatalogList) {
                            info.reading = info.chapterId != null && info.chapterId.equals(chapterId);
                            if (info.reading) {
                                titleView.setText(info.chapterName);
                            }
                        }
                        catalogList.setAdapter(new BookCatalogAdapter(FBReader.this, booksId, clubId, bookCatalogList));
                    }
                });
            }
        });
    }

    /** A ".txt" file is the preview of a chapter not yet paid for: the payment panel follows it. */
    private void showChapter(String path) {
        pageOverlay.removeAllViews();
        scrollView.scrollTo(0, 0);
        textView.setTextColor(ThemeStyle.getFontColor());
        scrollView.setBackgroundColor(ThemeStyle.getThemeColor());
        String text;
        try {
            text = path == null ? "" : readChapterText(new File(path));
        } catch (IOException e) {
            paymentManager.setErrorCode(999);
            paymentManager.setStatus(Status.CHAPTERERROR);
            pageOverlay.addView(paymentManager.getChapterErrorView());
            return;
        }
        textView.setText(text);
        if (path.endsWith(".txt")) {
            showPayment(text);
        } else {
            paymentManager.setStatus(Status.NORMAL);
        }
    }

    private void showPayment(final String previewText) {
        FBReaderBooksUtil.queryCatalogChapterInfo(this, booksId, chapterId, new DataCallback<List<Integer>>() {
            @Override
            public void onSuccess(final List<Integer> coins) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final Payment payment = Payment.build().bookId(booksId).chapterId(chapterId)
                                .chapterPrice(coins.get(0)).oriPrice(coins.get(1)).previewText(previewText)
                                .chargeType(book == null ? null : book.getChargeType())
                                .price(book == null ? 0 : book.getPrice());
                        // the panel shows what the user holds: beans (balance), coins (moka) and income (rmb)
                        FBReaderBooksUtil.queryMineBalance(FBReader.this, FBReaderBooksUtil.PARAMS_BALANCE_TYPE_KADOUT,
                                new DefaultObserver<QueryMineBalanceResponse>(FBReader.this) {
                                    @Override
                                    public void onSuccess(QueryMineBalanceResponse response) {
                                        payment.balance(response.getBalance());
                                        if (response.getBalanceMap() != null) {
                                            payment.moka(response.getBalanceMap().getMoKa()).rmb(response.getBalanceMap().getRMB());
                                        }
                                        showPaymentPanel(payment);
                                    }

                                    @Override
                                    public void onFail(QueryMineBalanceResponse response) {
                                        super.onFail(response);
                                        showPaymentPanel(payment);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        showPaymentPanel(payment);
                                    }
                                });
                    }
                });
            }
        });
    }

    private void showPaymentPanel(Payment payment) {
        paymentManager.reset();
        paymentManager.setStatus(Status.PAYMENT);
        textView.setText("");
        pageOverlay.removeAllViews();
        pageOverlay.addView(paymentManager.getPaymentView(payment));
    }

    /** Text of an EPUB (the bodies of its XHTML parts in order, without markup) or of a plain text file. */
    static String readChapterText(File file) throws IOException {
        // Markup, styles and images are dropped, and the XHTML parts are ordered by entry name
        // rather than by the book's spine, unlike FBReaderJ, which lays out the EPUB itself in
        // spine order with its styles.
        try (ZipFile zip = new ZipFile(file)) {
            List<String> names = new ArrayList<>();
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.endsWith(".html") || name.endsWith(".xhtml") || name.endsWith(".htm")) {
                    names.add(name);
                }
            }
            Collections.sort(names);
            StringBuilder text = new StringBuilder();
            for (String name : names) {
                try (InputStream in = zip.getInputStream(zip.getEntry(name))) {
                    // the head (its <title> included) is not the page's text
                    String html = new String(readAll(in), "UTF-8").replaceAll("(?s)<head>.*?</head>", "");
                    text.append(Html.fromHtml(html).toString().trim()).append("\n\n");
                }
            }
            return text.toString().trim();
        } catch (java.util.zip.ZipException notZip) {
            try (InputStream in = new FileInputStream(file)) {
                return new String(readAll(in), "UTF-8");
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Scrolls one screen; past the end (or the start) of the chapter it opens the next (previous) one. */
    private void turnPage(boolean forward) {
        // A page here is one scroll step of the view's height over a plain TextView, while
        // FBReaderJ's widget paginates the text itself and animates the turn.
        int page = scrollView.getHeight();
        int y = scrollView.getScrollY();
        int max = Math.max(0, textView.getHeight() - page);
        if (forward && y >= max) {
            updateNextChapter(false, 0);
        } else if (!forward && y <= 0) {
            updatePrevousChapter(false, 0);
        } else {
            scrollView.smoothScrollTo(0, forward ? Math.min(max, y + page) : Math.max(0, y - page));
        }
    }

    private void openChapterAt(int index) {
        if (index >= 0 && index < bookCatalogList.size()) {
            BookReadingUtils.openBookByChapterId(this, booksId, bookCatalogList.get(index).getChapterId(), clubId);
        }
    }

    private int currentIndex() {
        for (int i = 0; i < bookCatalogList.size(); i++) {
            if (bookCatalogList.get(i).getChapterId() != null && bookCatalogList.get(i).getChapterId().equals(chapterId)) {
                return i;
            }
        }
        return -1;
    }

    public void updatePrevousChapter(boolean fromMenu, int type) {
        openChapterAt(currentIndex() - 1);
    }

    public void updateNextChapter(boolean fromMenu, int type) {
        int index = currentIndex();
        if (index >= 0 && index == bookCatalogList.size() - 1) {
            ARouter.getInstance().build("/fbreader/activity/ReaderEndRecomm").withString("bookid", booksId).navigation();
        } else {
            openChapterAt(index + 1);
        }
    }

    /** The progress bar was let go at a 1-based chapter number: that chapter opens. */
    public void onStopTrackingTouch(int progress) {
        openChapterAt(progress - 1);
    }

    public String getBooksId() {
        return booksId;
    }

    public String getChapterid() {
        return chapterId;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public String getAuthorizeid() {
        return authorizeid;
    }

    public String getSubscribeType() {
        return getIntent().getStringExtra("subscribeType");
    }

    public String getCategoryId() {
        return getIntent().getStringExtra("categoryId");
    }

    public String getCategoryName() {
        return getIntent().getStringExtra("categoryName");
    }

    public List<BookCatalogInfo> getBookCatalogList() {
        return bookCatalogList;
    }

    public long getUnReadMsgNum() {
        return unReadMsgNum;
    }

    public void updateChatMessage(long num) {
        unReadMsgNum = num;
        menuPanel.showMenuChatNumButton();
    }

    public void showMenuDynamicNumButton(String num, String flag) {
        menuPanel.showMenuDynamicNumButton(toInt(num), toInt(flag));
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** While the menu is open the volume keys do not turn pages. */
    public void switchBiddenVolumeKeys(boolean enabled) {
        volumeKeysTurnPages = enabled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the volume keys are handled, and any binding other than none turns the page in a
        // fixed direction per key, while FBReaderJ runs whatever action the key is bound to.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            String action = keyBindings.getBinding(keyCode, false);
            if (volumeKeysTurnPages && !"none".equals(action)) {
                turnPage(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openLeftDrawLayout() {
        openLeftDrawLayout(0);
    }

    /** Opens the catalog drawer, or closes it when it is open. */
    public void openLeftDrawLayout(int tab) {
        app.hideActivePopup();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void showProgressView() {
        app.hideActivePopup();
        new ReaderProgressDialog(this).show();
    }

    /** Page background and day/night choice. */
    public void showVisionView() {
        app.hideActivePopup();
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(BACKGROUND_NAMES, app.ViewOptions.getColorProfile().BackgroundPositionOption.getValue(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        app.ViewOptions.getColorProfile().BackgroundPositionOption.setValue(which);
                        onSettingBGStyle(which);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onSettingBGStyle(int bgStyle) {
        textView.setTextColor(ThemeStyle.getFontColor());
        scrollView.setBackgroundColor(ThemeStyle.getThemeColor());
    }

    public void showVote() {
        app.hideActivePopup();
        if (book == null) {
            return;
        }
        new VoteDialog(this, book, new VoteDialog.OnVoteItemCallback() {
            @Override
            public void voteNumber(long number) {
                FBReaderBooksUtil.votebook(FBReader.this, String.valueOf(number), new DefaultObserver<BaseResponse>(FBReader.this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort(getString(R.string.reader_vote_success));
                    }
                });
            }

            @Override
            public void voteHelp() {
            }
        }).show();
    }

    public void showReward() {
        app.hideActivePopup();
        new RewardCoffeeBeanDialog(this).show();
    }

    public void requestReaderShare() {
        new ShareBookDialog(this, booksId).show();
    }

    public void showDown() {
        ARouter.getInstance().build("/app/activity/download_choose")
                .withString("bookid", booksId).withString("authorizeid", authorizeid).withString("clubId", clubId)
                .navigation();
    }

    /** Listen mode: the app's player reads the open chapter aloud, its settings dialog shown; its errors reach the user. */
    public void startListen() {
        ControlCoreManager.getInstance().setListenMode(true);
        if (audioPlayer == null) {
            audioPlayer = JDAudioPlayerManager.getInstance();
            audioPlayer.onCreate(this);
        }
        audioPlayer.setJDAudioPlayerListener(new ListenPlayerListener());
        listenSettingDialog = new ListenSettingDialog(this, audioPlayer);
        listenSettingDialog.setOnListenSettingListener(new ListenSettingDialog.OnListenSettingListener() {
            @Override
            public void onTimerClick(long millisecond) {
                startListenTimer(millisecond);
            }

            @Override
            public void onListenReset() {
                audioPlayer.play();
            }

            @Override
            public void onListenExit() {
                stopListen();
            }
        });
        listenSettingDialog.show();
        List<JDParagraph> paragraphs = new ArrayList<>();
        for (String line : textView.getText().toString().split("\n")) {
            if (line.trim().length() > 0) {
                JDParagraph paragraph = new JDParagraph();
                paragraph.content = line.trim();
                paragraph.paragraphIndex = paragraphs.size();
                paragraphs.add(paragraph);
            }
        }
        audioPlayer.play(paragraphs);
    }

    /** The timer the listen settings chose (0: none) ends listening when it runs out. */
    private void startListenTimer(long millisecond) {
        if (listenTimer != null) {
            listenTimer.cancel();
            listenTimer = null;
        }
        PreferencesUtil.setLong(PreferencesUtil.PrefKey.KEY_LISTEN_NOW_TIME, millisecond);
        if (millisecond > 0) {
            listenTimer = new CountDownTimer(millisecond, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    listenSettingDialog.onListenTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    listenSettingDialog.onListenFinish();
                    stopListen();
                }
            }.start();
        }
    }

    private void stopListen() {
        if (listenTimer != null) {
            listenTimer.cancel();
            listenTimer = null;
        }
        PreferencesUtil.setLong(PreferencesUtil.PrefKey.KEY_LISTEN_NOW_TIME, 0);
        if (audioPlayer != null) {
            audioPlayer.onStop();
        }
        ControlCoreManager.getInstance().setListenMode(false);
    }

    /** What the player reports: a failure (the speech service's message) is shown to the user. */
    private static class ListenPlayerListener implements JDAudioPlayerListener {
        @Override
        public void onSynthesizeStart() {
        }

        @Override
        public void onSynthesizeFinish() {
        }

        @Override
        public void onPlayStart() {
        }

        @Override
        public void onPlayChanged(double ratio) {
        }

        @Override
        public void onPlayPause() {
        }

        @Override
        public void onPlayStop() {
        }

        @Override
        public void onPlayFinish() {
        }

        @Override
        public void onPlayError(int code, String msg) {
            ToastUtils.showShort(msg);
        }
    }

    public void startTurn() {
        ControlCoreManager.getInstance().setTurnMode(true);
        new TurnSettingDialog(this, turnPlayerManager).show();
        turnPlayerManager.play();
    }

    /** Leaving a book that is not on the shelf offers to add it (with books like it) first. */
    public void querySubscribeStatus() {
        FBReaderBooksUtil.querySubscribeStatus(this, new DefaultObserver<SubscribeStatusResponse>(this) {
            @Override
            public void onSuccess(SubscribeStatusResponse response) {
                if ("1".equals(response.getResult())) {
                    RecommBookDialog dialog = new RecommBookDialog(FBReader.this, booksId);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    finish();
                }
            }

            @Override
            public void onFail(SubscribeStatusResponse response) {
                finish();
            }

            @Override
            public void onError(Throwable e) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatPopupEvent(ChatPopupEvent event) {
        chatPopup.replaceChat(event.getClubId());
    }

    /** Losing the audio focus stopped the player: listen mode ends with it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioEvent(JDAudioEvent event) {
        if (event.event == JDAudioEvent.Event.STOP && ControlCoreManager.getInstance().isListenMode()) {
            stopListen();
            if (listenSettingDialog != null) {
                listenSettingDialog.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideMenuEvent(HideMenuEven event) {
        if (event.isHide()) {
            app.hideActivePopup();
        }
    }

    // ----- payment panel: every purchase is the server's to grant -----

    private void reopenChapter() {
        BookReadingUtils.openBookByChapterId(this, booksId, chapterId, clubId);
    }

    @Override
    public void onPaymentSingleBuy() {
        FBReaderBooksUtil.queryCatalogChapterInfo(this, booksId, chapterId, new DataCallback<List<Integer>>() {
            @Override
            public void onSuccess(final List<Integer> coins) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FBReaderBooksUtil.bugChapter(FBReader.this, String.valueOf(coins.get(0)), new DefaultObserver<BuyBookResponse>(FBReader.this) {
                            @Override
                            public void onSuccess(BuyBookResponse response) {
                                ReaderServerUtil.updateBookCatalog(FBReader.this, booksId, chapterId);
                                reopenChapter();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onPaymentWholeBuy() {
        if (book != null) {
            new OneClickPurchaseDialog(this, chapterId, new DataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean bought) {
                    reopenChapter();
                }
            }).showDialog(book);
        }
    }

    @Override
    public void onPaymentRepaint() {
        showPayment(textView.getText().toString());
    }

    @Override
    public void onPaymentRefresh() {
        reopenChapter();
    }

    @Override
    public void oPaymentRecharge() {
        ARouter.getInstance().build("/app/activity/my_recharge").navigation();
    }

    @Override
    public void onPaymentReport() {
    }

    @Override
    public void onPaymentOpenBook() {
        reopenChapter();
    }

    @Override
    public void onPaymentUnlockAll() {
        onPaymentWholeBuy();
    }

    @Override
    public void onPaymentShare(String shareId, String ext1) {
        new ShareBookDialog(this, booksId).show();
    }

    /** The page as the engine's widget: repaint, auto-scroll on or off, the running page turn. */
    private class PageWidget implements ZLViewWidget, ZLViewWidget.AnimationProvider {
        @Override
        public void repaint() {
            textView.invalidate();
        }

        @Override
        public void setCanDrawInScrolling(boolean canDraw) {
            canDrawInScrolling = canDraw;
        }

        @Override
        public AnimationProvider getCurrentAnimation() {
            return this;
        }

        @Override
        public void terminate() {
            scrollView.fling(0);
        }

        @Override
        public void setAnimatedScrollingDelayed(long speed) {
        }
    }
}
