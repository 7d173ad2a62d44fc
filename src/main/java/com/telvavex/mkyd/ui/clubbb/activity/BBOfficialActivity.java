/*
 * Shows an official message thread as a scrolling list and lets the user send text, images, books
 * and shared posts through a chat input panel. Messages load page by page: initUI asks the
 * presenter for page pageIndex, showMsgList inserts each returned batch at the front and advances
 * pageIndex, and pull-to-refresh asks for the next page. Each outgoing item is turned into JSON
 * with Gson and passed to sendCustom with a command string ("1", "2", "7" or "8"), and showSendMsg
 * appends the sent message at the bottom. The scroll listener and layoutListener share four fields
 * that keep the last visible item in place when the list's height changes. Picked books, picked
 * images and shared posts come back through onActivityResult under request codes 1,
 * PictureConfig.CHOOSE_REQUEST and 11.
 */
package com.telvavex.mkyd.ui.clubbb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.fileupload.FileUploadPresenter;
import com.dravitro.baselibrary.fileupload.FileUploadView2;
import com.dravitro.baselibrary.image.Diooto;
import com.dravitro.baselibrary.image.config.DiootoConfig;
import com.dravitro.baselibrary.util.AndroidBug5497Workaround;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.imsdk.adapter.BBOfficialAdapter;
import com.dravitro.imsdk.adapter.MyBookAdapter;
import com.dravitro.imsdk.emoji.adapter.SingleEmojiPageAdapter;
import com.dravitro.imsdk.model.CustomBookInfo;
import com.dravitro.imsdk.model.CustomImageInfo;
import com.dravitro.imsdk.model.CustomTextInfo;
import com.dravitro.imsdk.model.EmojiClickClubEvent;
import com.dravitro.imsdk.ui.ChatInputView;
import com.dravitro.imsdk.view.BBInputView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.clubbb.present.BBOfficialPresent;
import com.telvavex.mkyd.ui.clubbb.view.BBOfficialView;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.read.activity.DeskMateSearchActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.QUeryBBMsgListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;

@Route(path = "/app/activity/bbOfficial")
public class BBOfficialActivity extends BaseActivity<BBOfficialPresent> implements FileUploadView2, BBOfficialAdapter.onBiBiItemClickListener, BBInputView, BBOfficialView, OnRefreshListener {
    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.chatInput)
    ChatInputView inputPanel;
    /**
     * Feeds the book picker inside the input panel; getBookListResult refills it.
     */
    private MyBookAdapter bookAdapter;

    private BBOfficialAdapter msgAdapter;
    /**
     * Shared with msgAdapter: older pages are inserted at the front and sent messages are appended
     * at the end.
     */
    private List<QUeryBBMsgListResponse.BibiMsg> msgList;
    private FileUploadPresenter uploadPresenter;
    /**
     * Anchor state, written by onScroll and read by layoutListener: the last visible child's
     * position, its height, how far its bottom lies below the list's bottom edge, and the list
     * height when these were taken.
     */
    private int scrollOffset = 0;
    /**
     * -1 means no anchor has been recorded yet, so layoutListener does not reposition.
     */
    private int selectedPosition = -1;
    private int selectedItemHeight = 0;
    private int lastListHeight = 0;
    /**
     * Starts at 0 and goes up by one after each non-null batch in showMsgList.
     */
    private int pageIndex;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bbofficial;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Needed for onMainEventBus to receive emoji clicks; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initTitleBar();
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        initInputPanel();
        setupListView();
        // First page request, with pageIndex still 0.
        mvpPresenter.querybibimsglist(pageIndex);
    }

    /**
     * Runs on every layout pass but acts only when the list height differs from lastListHeight. It
     * places the anchored item's top at newHeight - itemHeight + scrollOffset, so its bottom keeps
     * the same overhang. For example, the list shrinks from 1600 to 900 and the anchor is 200 tall
     * with 20px below the old edge: its top goes to 900 - 200 + 20 = 720, and its bottom again
     * sits 20px past the edge.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (listview != null) {
                int listViewHeight = listview.getHeight();
                if (lastListHeight != listViewHeight) {
                    if (selectedPosition != -1) {
                        listview.setSelectionFromTop(selectedPosition, (listViewHeight - selectedItemHeight) + scrollOffset);
                    }
                    // Updated even when there is no anchor, so later comparisons in both listeners
                    // use the current height.
                    lastListHeight = listViewHeight;
                }
            }
        }
    };

    private void setupListView() {
        // A touch on the list closes any open input panel. Returning false lets the list still
        // scroll on the same gesture.
        listview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setInputPanelMode(ChatInputView.InputMode.NONE);
                        break;
                }
                return false;
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstVisibleItem;

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (firstVisibleItem == 0) {
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
                int listViewHeight = listview.getHeight();
                // Records the anchor only while the height is unchanged, so a scroll caused by a
                // resize does not overwrite it before layoutListener uses it.
                if (listViewHeight == lastListHeight) {
                    int count = listview.getChildCount();
                    // With only one child on screen, the previous anchor is kept.
                    if (count > 1) {
                        selectedItemHeight = listview.getChildAt(count - 1).getHeight();
                        // Zero when the last child ends flush with the list bottom, positive when
                        // it is cut off.
                        scrollOffset = listview.getChildAt(count - 1).getBottom() - lastListHeight;
                        // Adapter position of the last visible child.
                        selectedPosition = firstVisibleItem + visibleItemCount - 1;
                    }
                }
            }
        });
        // In this mode the list follows new data to the bottom only when it is already scrolled to
        // the bottom.
        listview.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        msgList = new ArrayList<>();
        msgAdapter = new BBOfficialAdapter(this, msgList);

        listview.setAdapter(msgAdapter);
        msgAdapter.setItemClickListener(this);
        listview.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(this);
    }

    public void setInputPanelMode(final ChatInputView.InputMode mode) {
        inputPanel.setInputMode(mode);
    }

    @Override
    protected BBOfficialPresent createPresenter() {
        return new BBOfficialPresent(thisActivity, this);
    }

    private void initTitleBar() {
        title_bar.setLeftText("哔哔小说");
        title_bar.setLeftTextSize(18);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setLeftTextColor(getActivity().getResources().getColor(R.color.color_text1));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Registers this activity as the panel's callback and supplies the book and emoji-page
     * adapters. Emoji clicks come back through EventBus, not through the adapter.
     */
    private void initInputPanel() {
        inputPanel.setChatView(this);
        bookAdapter = new MyBookAdapter();
        inputPanel.setBookAdapter(bookAdapter);

        SingleEmojiPageAdapter adapterPage = new SingleEmojiPageAdapter(getSupportFragmentManager());
        inputPanel.setPageAdapter(adapterPage);
    }

    @Override
    public void sendImage() {
        // Allows up to nine images. The selection returns to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void sendText() {
        // Text goes out with ext and command "7". The input is cleared only later, when
        // showSendMsg receives ext "7".
        Editable editable = inputPanel.getText();
        CustomTextInfo customTextInfo = new CustomTextInfo();
        customTextInfo.setExt("7");
        customTextInfo.setText(editable.toString());
        customTextInfo.setVersion(AppVersionUtils.getVerName(this));
        sendCustom(new Gson().toJson(customTextInfo), "7");
    }

    public void clearInPutText() {
        inputPanel.setText("");
    }

    @Override
    public void showCollectOrDynamic() {
        // Request code 11. onActivityResult sends the returned "data" extra with command "2".
        ARouter.getInstance().build("/app/activity/clubDynamicSendalbeActivity")
                .withString("type", "27")
                .withBoolean("fromOutside", true)
                .navigation(this.getActivity(), 11);
    }

    @Override
    public void jumpToSearchBook() {
        // Request code 1. Only result code 5 from this screen is turned into a book message.
        Intent intentSearch = new Intent(this, DeskMateSearchActivity.class);
        intentSearch.putExtra("fromType", "value_from_circle_detail");
        startActivityForResult(intentSearch, 1);
    }

    @Override
    public void queryMyBookList() {
        // The answer arrives in getBookListResult.
        mvpPresenter.getBookSubscribeList();
    }

    @Override
    public void getBookListResult(boolean isSuccess, BookSubscribeListResponse response) {
        if (isSuccess) {
            if (response.getList().size() != 0) {
                List<BookSubscribeListResponse.ListEntity> list = new ArrayList<>();
                list.add(null);
                list.addAll(response.getList());
                bookAdapter.setNewData(list);
                inputPanel.setInputMode(ChatInputView.InputMode.BOOKRV);
            } else {
                bookAdapter.setNewData(null);
                bookAdapter.addData((BookSubscribeListResponse.ListEntity) null);
                inputPanel.setInputMode(ChatInputView.InputMode.BOOKRV);
            }
        } else {
            bookAdapter.setNewData(null);
            bookAdapter.addData((BookSubscribeListResponse.ListEntity) null);
            inputPanel.setInputMode(ChatInputView.InputMode.BOOKRV);
        }
    }

    @Override
    public void sendCustom(String data, String cmd) {
        // The presenter may be absent, in which case nothing is sent.
        if (mvpPresenter != null) {
            mvpPresenter.sentbibimsg(data, cmd);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EmojiClickClubEvent event) {
        if ("delete".equals(event.getEmoji())) {
            inputPanel.keyDeleteEvent();
        } else {
            inputPanel.appendEmoji(event.getEmoji());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen book's extras are copied into a CustomBookInfo together with the app version
        // and the stored user id, then sent with ext and command "1".
        if (requestCode == 1 && resultCode == 5) {
            if (data != null) {
                String name = data.getStringExtra("bookName");
                String author = data.getStringExtra("author");
                String coverImg = data.getStringExtra("coverImg");
                String bookId = data.getStringExtra("bookid");
                String kind = data.getStringExtra("key_type_name");
                String updateState = data.getStringExtra("createStatus");
                CustomBookInfo customBookInfo = new CustomBookInfo();
                customBookInfo.setBookid(bookId);
                customBookInfo.setBookName(name);
                customBookInfo.setAuthor(author);
                customBookInfo.setTypeName(kind);
                customBookInfo.setCoverImg(coverImg);
                customBookInfo.setCreateStatus(updateState);
                customBookInfo.setVersion(AppVersionUtils.getVerName(this));
                customBookInfo.setUserid(SPConfig.getUserInfo(thisActivity, "userid"));
                customBookInfo.setIsTogetherRead("1");
                customBookInfo.setExt("1");
                sendCustom(new Gson().toJson(customBookInfo), "1");
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Created on first use and reused for later picks.
            if (uploadPresenter == null)
                uploadPresenter = new FileUploadPresenter(this, thisActivity);
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // Starts one upload per image. Each success calls setUpLoadResult on its own, so
                // every image becomes a separate message.
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    uploadPresenter.uploadHeadImgFileWithEntity(AppConstants.File_Common, ".jpg", localMedia.getPath(), "", "", localMedia.getWidth(), localMedia.getHeight());
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            // The message is sent only when the returned "data" extra is non-empty.
            if (data == null) return;
            String customData = data.getStringExtra("data");
            if (!TextUtils.isEmpty(customData)) {
                sendCustom(customData, "2");
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        KeyboardUtils.unregisterSoftInputChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void showMsgList(List<QUeryBBMsgListResponse.BibiMsg> subList) {
        if (subList != null) {
            int count = 0;
            for (int i = 0; i < subList.size(); i++) {
                QUeryBBMsgListResponse.BibiMsg bibiMsg = subList.get(i);
                if (bibiMsg != null) {
                    count++;
                    if (i != subList.size() - 1) {
                        bibiMsg.setHasTime(subList.get(i + 1));
                        msgList.add(0, bibiMsg);
                    } else {
                        bibiMsg.setHasTime(null);
                        msgList.add(0, bibiMsg);
                    }
                }
            }
            // Advances even for an empty batch.
            pageIndex++;
            msgAdapter.notifyDataSetChanged();
            // Index count is the item that was first before the insert, so the view stays where
            // the user was reading instead of jumping to the new top.
            listview.setSelection(count);
            mRefreshLayout.finishRefresh();
            // An empty batch turns off pull-to-refresh, which stops further page requests.
            mRefreshLayout.setEnableRefresh((subList.size() > 0));
        }
    }

    @Override
    public void showSendMsg(String msg, String ext) {
        QUeryBBMsgListResponse.BibiMsg bibiMsg = new QUeryBBMsgListResponse.BibiMsg();
        bibiMsg.setMsgBody(msg);
        bibiMsg.setExt(ext);
        bibiMsg.setUserid(SPConfig.getUserInfo("userid"));
        bibiMsg.setCreateTime(TimeUtils.getNowString());
        msgList.add(bibiMsg);
        msgAdapter.notifyDataSetChanged();
        listview.setSelection(msgAdapter.getCount() - 1);
        if (TextUtils.equals(ext, "7")) {
            clearInPutText();
        }
    }

    @Override
    public void onBookClick(QUeryBBMsgListResponse.BibiMsg message, String msgBody) {
        Intent iDetail = new Intent(this.getActivity(),
                DeskBookDetailsActivity.class);
        iDetail.putExtra("bookid", msgBody);
        this.startActivity(iDetail);
    }

    @Override
    public void onTexkButtonClick(QUeryBBMsgListResponse.BibiMsg message, String schame) {
        if (mvpPresenter != null && !TextUtil.isEmpty(schame)) {
            mvpPresenter.toSchame(schame);
        }
    }

    @Override
    public void onImageClick(QUeryBBMsgListResponse.BibiMsg message, String msgBody) {
        List<String> imgs = new ArrayList<>();
        imgs.add(msgBody);
        String[] img = imgs.toArray(new String[0]);
        Diooto diooto = new Diooto(context)
                .indicatorVisibility(View.GONE)
                .urls(img)
                .type(DiootoConfig.PHOTO)
                .immersive(true)
                .position(0);
        diooto.start();
    }

    @Override
    public void onDynamicClick(QUeryBBMsgListResponse.BibiMsg message, String type, String dynamicId) {
        if (TextUtils.equals("1", type)) {//笔记
            DynamicDetailActivity.startActivity(getActivity(), dynamicId, -1, "1002", "", false);
        } else if (TextUtils.equals("2", type)) {//帖子
            ReadingPartyPostDetailActivity.startActivity(getActivity(), dynamicId, "1002", "", -1);
        }
    }

    @Override
    public void onBookMenuClick(String folderId) {
        if (!TextUtils.isEmpty(folderId)) {
            ARouter.getInstance().build("/app/activity/BookFolderDetail")
                    .withString("folderId", folderId)
                    .navigation();
        }
    }

    @Override
    public void onRecommendDynamicClick(QUeryBBMsgListResponse.BibiMsg message, String schame, int postOrReadnote) {
        if (mvpPresenter != null && !TextUtil.isEmpty(schame)) {
            mvpPresenter.toSchame(schame);
        }
    }

    @Override
    public void LinkUrlClick(String url) {
        if (mvpPresenter != null && !TextUtil.isEmpty(url)) {
            mvpPresenter.toSchame(url);
        }
    }

    @Override
    public void setUpLoadResult(boolean isSuccess, String url, int width, int height) {
        if (isSuccess) {
            List<Object> list = new ArrayList<>();
            CustomImageInfo customImageInfo = new CustomImageInfo();
            customImageInfo.setExt("8");
            customImageInfo.setUrl(url);
            customImageInfo.setHeight(height);
            customImageInfo.setWidth(width);
            customImageInfo.setVersion(AppVersionUtils.getVerName(this));
            list.add(customImageInfo);
            sendCustom(new Gson().toJson(list), "8");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mvpPresenter != null) {
            mvpPresenter.querybibimsglist(pageIndex);
        }
    }
}
