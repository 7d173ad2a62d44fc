/*
 * Runs the screen for building a new book list or editing an existing one, with a header form
 * (title, description, clubs, visibility, cover) above a draggable list of chosen books. In create
 * mode the form is filled from a locally stored draft, and the draft is written back on destroy
 * unless a list was created. In edit mode the form and books are paged in from the server, and the
 * books first loaded are kept as a baseline to diff against on submit. Submitting uploads a newly
 * picked local cover first and continues in setUpLoadResult, then sends either a create request or
 * an edit JSON through the presenter. Child screens report back through EventBus events and
 * onActivityResult, and each change re-evaluates whether the title bar's finish action is active.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.fileupload.FileUploadPresenter;
import com.dravitro.baselibrary.fileupload.FileUploadView;
import com.dravitro.baselibrary.roomdatabase.entity.BookMenuDraftEntry;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.bookmenu.BookMenuAddBookAdapter;
import com.telvavex.mkyd.callback.drag.ItemDragBookMenuCallback;
import com.telvavex.mkyd.event.bookmenu.CreateBookMenuEvent;
import com.telvavex.mkyd.event.bookmenu.CreateOrEditBookMenuEvent;
import com.telvavex.mkyd.ui.booklist.presenter.CreateBookMenuPresent;
import com.telvavex.mkyd.ui.booklist.view.CreateBookMenuView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * function: 新建书单
 */
@Route(path = "/app/activity/createBookMenu")
public class CreateBookMenuActivity extends BaseActivity<CreateBookMenuPresent> implements TextWatcher, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.RequestLoadMoreListener, FileUploadView, CreateBookMenuView {
    @BindView(R.id.title_bar) TitleBarLayout title_bar;//titlebar
    @BindView(R.id.recyclerView) RecyclerView recyclerView;//列表

    /**
     * Uploads the cover image; its outcome comes back through setUpLoadResult.
     */
    private FileUploadPresenter uploadPresenter;
    /**
     * Holds the current, user-ordered book list; a single header view sits at adapter position 0,
     * so item index n is adapter position n + 1.
     */
    private BookMenuAddBookAdapter bookAdapter;
    /**
     * Inflated in initRecyclerView and searched by initHeaderViews, so it must exist before the
     * header widgets are looked up.
     */
    private View headerView;
    /**
     * Every book received from the server (or restored from the draft), across all pages;
     * buildEditJson diffs the adapter data against it to find added and deleted books.
     */
    protected List<BookSubscribeListResponse.ListEntity> orginalData;
    //头部
    EditText titleEdit;//标题
    TextView wordCount;//字数
    EditText reasonEdit;//书单原因
    ImageView addBookIcon; //添加书籍按钮
    TextView addBookText;// 添加书的文字
    ImageView addClubIcon;//添加书会按钮
    TextView addClubText;//添加书会的文字
    ImageView menuOpenIcon;//选择公开状态ICON
    TextView menuOpenText;//选择公开状态文字
    ImageView bookCoverIcon; //书单封面
    TextView bookCoverText;//封面文字
    LinearLayout emptyLayout;

    /**
     * Page number for detail queries; it starts at 0 for the first query and is raised by
     * onLoadMoreRequested.
     */
    private int pageIndex;

    /**
     * Visibility label shown in the header and passed to the visibility picker; it is kept in step
     * with menuType.
     */
    private String menuTypeLabel="所有人可见";
    /**
     * Visibility code sent to the server: "0" everyone, "1" clubs only, "2" only me, as mapped in
     * setOpenData and the load callbacks.
     */
    private String menuType="0";//书单类型
    /**
     * Replaced wholesale by SELECT_CLUB events, appended to by the load callbacks, and cleared
     * when the private type is chosen.
     */
    private ArrayList<String> clubIds = new ArrayList<>();//已选择的书会

    /**
     * Holds at most the first entry that matters: a picked local image, or a media marked as a
     * link that stands for the cover already on the server.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Set once a create request succeeds so onDestroy does not save a draft that has just been
     * deleted.
     */
    private boolean menuCreated; //是否已创建过书单。
    private boolean isEditFolder;//是否编辑模式
    private String folderId;

    /**
     * Request code for the visibility picker, matched in onActivityResult.
     */
    private final int openRequestCode = 10001;


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_create_book_menu_activiyy;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the selection events are received for
        // the whole life of the screen.
        EventBus.getDefault().register(this);
        // Read before initRecyclerView because that method only registers load-more paging in edit
        // mode.
        isEditFolder=getIntent().getBooleanExtra("editFolder",false);
        folderId=getIntent().getStringExtra("folderId");
        initTitleBar(isEditFolder);
        // Must run before initHeaderViews: it inflates the header view that initHeaderViews
        // searches.
        initRecyclerView();
        initHeaderViews();
        orginalData = new ArrayList<>();
        // The view is attached before any query so the presenter's results can reach the callbacks
        // below.
        mvpPresenter.attachView(this);
        uploadPresenter = new FileUploadPresenter(this, thisActivity);

        // Edit mode loads the server copy from page 0 (pageIndex is still 0); create mode restores
        // any saved draft, which is expected back in queryDraftResult.
        if(isEditFolder){
            mvpPresenter.queryDetailData(thisActivity,folderId,pageIndex);
        }else{
            mvpPresenter.queryMenuDraft(thisActivity);
        }

    }

    @Override
    protected CreateBookMenuPresent createPresenter() {
        return new CreateBookMenuPresent();
    }

    /**
     * Looks up the header widgets inside headerView rather than the activity layout, and wires
     * clicks and text watchers to this activity.
     */
    private void initHeaderViews() {
        titleEdit = (EditText) headerView.findViewById(R.id.etBookMenuTitle);
        wordCount = (TextView) headerView.findViewById(R.id.tvNums);
        reasonEdit = (EditText) headerView.findViewById(R.id.etReason);

        addBookIcon = (ImageView) headerView.findViewById(R.id.ivAddBook);
        addBookText = (TextView) headerView.findViewById(R.id.tvAddBook);
        addClubIcon = (ImageView) headerView.findViewById(R.id.ivAddclub);
        addClubText = (TextView) headerView.findViewById(R.id.tvAddClub);
        menuOpenIcon = (ImageView) headerView.findViewById(R.id.ivMenuOPen);
        menuOpenText = (TextView) headerView.findViewById(R.id.tvMenuOpen);
        bookCoverIcon = (ImageView) headerView.findViewById(R.id.ivBookCover);
        bookCoverText = (TextView) headerView.findViewById(R.id.tvBookCover);
        emptyLayout = (LinearLayout) headerView.findViewById(R.id.llEmpty);

        addBookIcon.setOnClickListener(this);
        addClubIcon.setOnClickListener(this);
        menuOpenIcon.setOnClickListener(this);
        bookCoverIcon.setOnClickListener(this);
        // The title watcher is this activity's afterTextChanged, which updates the character count
        // and the finish action.
        titleEdit.addTextChangedListener(this);
        reasonEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit to the description re-checks the finish action, which depends only on the
            // title being non-empty.
            @Override
            public void afterTextChanged(Editable s) {
                updateTitleActionState();
            }
        });
        // While a finger is down on the description box, the parent is told not to intercept
        // touches, so the box can scroll its own text inside the RecyclerView; the flag is
        // released on finger up. Returning false lets the EditText handle the event normally.
        reasonEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    /**
     * Sets up the list, the single header, the drag helper for reordering, and, in edit mode only,
     * paged loading.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(thisActivity));
        bookAdapter = new BookMenuAddBookAdapter();
        headerView = LayoutInflater.from(thisActivity).inflate(R.layout.header_create_book_menu, null);
        //add Headerview
        if (bookAdapter.getHeaderLayoutCount() == 0) {
            bookAdapter.addHeaderView(headerView);
        }
        recyclerView.setAdapter(bookAdapter);
        bookAdapter.setOnItemChildClickListener(this);
        bookAdapter.setOnItemChildLongClickListener(this);

        final ItemDragBookMenuCallback callback = new ItemDragBookMenuCallback(bookAdapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        if(isEditFolder){
            bookAdapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    /**
     * Configures the title bar for the current mode and starts the finish action in its inactive
     * state.
     */
    private void initTitleBar(boolean isEditFolder) {
        title_bar.setTitle(isEditFolder?"编辑书单":"新建书单");
        title_bar.setTitleSize(18);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // No title has been entered yet, so finish starts grey and does nothing.
        updateTitleAction(false);
    }

    /**
     * Rebuilds the single finish action: when isEdit is true it is dark and submits, otherwise it
     * is grey with an empty handler. Removing all actions first keeps exactly one action after
     * repeated calls.
     */
    private void updateTitleAction(boolean isEdit){
        if(isEdit){
            title_bar.removeAllActions();
            title_bar.setActionTextColor(getResources().getColor(R.color.color_text1));
            title_bar.addAction(new TitleBarLayout.TextAction("完成") {
                @Override
                public void performAction(View view) {
                    // Ignores a second tap that lands too soon, so one press does not submit
                    // twice.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        submit();
                    }
                }
            });
        }else{
            title_bar.removeAllActions();
            title_bar.setActionTextColor(getResources().getColor(R.color.color_text3));
            title_bar.addAction(new TitleBarLayout.TextAction("完成") {
                @Override
                public void performAction(View view) {
                }
            });
        }

    }


    /**
     * 提交书单，有新封面时先上传封面
     */
    private void submit() {
        // In edit mode a link media means the server cover is unchanged, so editing goes ahead
        // without a coverImg key; only a locally picked image is uploaded first. With no media at
        // all, the edit is sent without a cover either.
        if(isEditFolder){
            if(selectedMedia.size()>0){
                LocalMedia media = selectedMedia.get(0);
                if (media.isLink()) {
                    editMenu("");
                }else{
                    uploadPresenter.uploadHeadImgFile(AppConstants.File_Common,".jpg",getCoverPath(),"","");
                }
            }else{
                editMenu("");
            }
        }else{
            // In create mode an empty path means no cover was picked, so the list is created
            // directly; otherwise the upload runs and creation continues in setUpLoadResult.
            String coverPath = getCoverPath();
            if(TextUtil.isEmpty(coverPath)){
                createMenu("");
            }else{
                uploadPresenter.uploadHeadImgFile(AppConstants.File_Common,".jpg",coverPath,"","");
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAddBook:// 添加书籍
                // Passes the current adapter list to the book picker, so it can show what is
                // already chosen; the new choice returns as a SELECT_BOOK event.
                ARouter.getInstance().build("/app/activity/selectBook").withSerializable("data", (Serializable) bookAdapter.getData()).navigation();
                break;
            case R.id.ivAddclub: // 添加书会
                // Passes the chosen club ids to the club picker; the new choice returns as a
                // SELECT_CLUB event.
                ARouter.getInstance().build("/app/activity/selectClub").withStringArrayList("clubids", clubIds).navigation();
                break;
            case R.id.ivMenuOPen: // 选择公开类型
                // Launched for a result with openRequestCode, so the chosen label comes back to
                // onActivityResult and setOpenData.
                ARouter.getInstance().build("/app/activity/selectOpen").withString("key_type_name",menuTypeLabel).navigation(this,openRequestCode);
                break;
            case R.id.ivBookCover:// 选择封面图片
                // The presenter handles permissions and image picking; picked images come back
                // under PictureConfig.CHOOSE_REQUEST.
                mvpPresenter.initPermission(this);
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shows the title's length as the character count and makes finish active only while the title
     * is non-empty; for example, typing "ab" shows 2 and enables finish.
     */
    @Override
    public void afterTextChanged(Editable s) {
        wordCount.setText(String.valueOf(s.toString().length()));
        updateTitleAction(s.length()>0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only applied on RESULT_OK; a cancelled picker leaves the cover and
        // visibility untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    handlePickedMedia(data);
                    break;
                case openRequestCode:
                    setOpenData(data);

                    break;
            }
        }
        // Runs for every result, cancelled or not, to re-sync the finish action with the title.
        updateTitleActionState();

    }


    /**
     * Replaces any earlier choice, including a server-cover link, so in edit mode the next submit
     * uploads the new image. The preview uses getCoverPath so it shows the cropped or compressed
     * file.
     */
    private void handlePickedMedia(Intent data) {
        selectedMedia.clear();
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia localMedia : list) {
            selectedMedia.add(localMedia);
        }
        GlideImageLoader.display(getCoverPath(), bookCoverIcon);
    }

    /**
     * Returns "" when nothing is selected. Otherwise it picks the cropped path when the image was
     * cut but not compressed, and the compressed path whenever it was compressed (cut or not). In
     * all other cases it returns the plain path, which for a server-cover link is the cover URL.
     * For example, isCut true and isCompressed true gives getCompressPath().
     */
    private String getCoverPath() {
        String realPath = "";
        if (selectedMedia.size() > 0) {
            LocalMedia media = selectedMedia.get(0);
            if (media.isCut() && !media.isCompressed()) {
                realPath = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                realPath = media.getCompressPath();
            } else {
                realPath = media.getPath();
            }
        }
        return realPath;
    }

    /**
     * Maps the returned label to menuType; a label that matches none of the three leaves menuType
     * as it was while still showing the new label.
     */
    public void setOpenData(Intent data) {
        //获取选择公开状态后的返回内容
        menuTypeLabel = data.getStringExtra("data");
        menuOpenText.setText(menuTypeLabel);
        if("所有人可见".equals(menuTypeLabel)){
            menuType="0";
        }else if("仅书会可见".equals(menuTypeLabel)){
            menuType="1";
        }else if("仅自己可见".equals(menuTypeLabel)){
            // Only-me visibility cannot carry clubs, so any chosen clubs are dropped and the club
            // text reset to its default.
            menuType="2";
            if(clubIds.size()>0){
                clubIds.clear();
                addClubText.setText("投放书会");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Edit mode asks before leaving through a presenter dialog; confirming leads to
        // sureBackActivity, which skips this override.
        if(isEditFolder){
            mvpPresenter.showBackDialog(thisActivity);
        }else{
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // Only an unfinished new list is saved as a draft; edit mode never writes drafts.
        if(!menuCreated && !isEditFolder){
            // Runs before detachView because saveDraft uses the presenter.
            saveDraft();
        }
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Deletes the draft and marks the list created before finishing, so onDestroy will not store
     * it again, then opens the new list's detail page.
     */
    @Override
    public void createMenuResult(String folderId) {
        menuCreated = true;
        if (mvpPresenter!=null) {
            mvpPresenter.deleteDraft(thisActivity);
        }
        ARouter.getInstance().build("/app/activity/BookFolderDetail").withString("folderId",folderId).navigation();
        finish();
    }

    @Override
    public void setUpLoadResult(boolean uploadResult, String imgKey) {
        if(isEditFolder){
            editMenu(imgKey);
        }else{
            if(uploadResult){
                createMenu(imgKey);
            }else{
                createMenu("");
            }
        }
    }

    /**
     * Collects the title, description, clubs and book attributes and sends a create request with
     * the given cover key and menuType. A non-empty description shorter than 10 characters is
     * rejected with a toast and nothing is sent (a 2-character description stops here), while an
     * empty description is allowed.
     */
    private void createMenu(String imgKey) {
        String menuTitle,menuDesc,clubIds,bookAttrs;
        if (mvpPresenter != null) {
            menuTitle = titleEdit.getText().toString().trim();
            menuDesc = reasonEdit.getText().toString().trim();
            // The local clubIds shadows the field, so this.clubIds is needed to read the chosen
            // list.
            clubIds = mvpPresenter.getClubIds(this.clubIds);
            bookAttrs = mvpPresenter.getBookAttrs(bookAdapter.getData());
            if(!TextUtil.isEmpty(menuDesc) && menuDesc.length()<10){
                ToastUtils.showShort("书单描述至少10个字");
                return;
            }
            // 请求网络数据
            mvpPresenter.createbookmenuinfo(thisActivity,menuTitle,menuDesc,bookAttrs,clubIds,imgKey,menuType);
        }
    }

    /**
     * Applies the same description rule as createMenu, then sends the edit JSON for folderId with
     * the "edit" operation.
     */
    private void editMenu(String imgKey) {
        String menuDesc,jsonObject;
        menuDesc = reasonEdit.getText().toString().trim();
        if(!TextUtil.isEmpty(menuDesc) && menuDesc.length()<10){
            ToastUtils.showShort("书单描述至少10个字");
        }else{
            jsonObject = buildEditJson(imgKey);
            mvpPresenter.optionFolder(thisActivity,"edit",folderId,"",jsonObject);
        }

    }

    /**
     * Builds the edit payload by comparing the adapter data with orginalData. Books only in the
     * adapter become addBookJson, and books only in orginalData become delBookIds. modifyBookAttrs
     * carries changed book attributes, and orderBookIds carries the full current order. Title,
     * description, type, clubs and order are always written; the cover and the three book diffs
     * are only added when non-empty. It returns "" if the presenter is gone.
     */
    private String  buildEditJson(String imgKey) {
        String menuTitle,menuDesc,clubIds,addBookJson,delBookJson,modifyBookJson,sortBookJson,jsonObject;
        if (mvpPresenter != null) {
            menuTitle = titleEdit.getText().toString().trim();
            menuDesc = reasonEdit.getText().toString().trim();
            clubIds = mvpPresenter.getClubIds(this.clubIds);
            modifyBookJson = mvpPresenter.getModifyBookAttrs(bookAdapter.getData());
            addBookJson = mvpPresenter.getBookAttrs(mvpPresenter.getAddBooks(orginalData,bookAdapter.getData()));
            delBookJson = mvpPresenter.getBookIds(mvpPresenter.getDelBooks(orginalData,bookAdapter.getData()));
            sortBookJson = mvpPresenter.getBookIds(bookAdapter.getData());

            JSONObject json = new JSONObject();

            try {
                json.put("menuTitle",menuTitle);
                json.put("menuDesc",menuDesc);
                json.put("menuType",menuType);
                json.put("clubids",clubIds);
                json.put("orderBookIds",sortBookJson);
                if(!TextUtil.isEmpty(imgKey)){
                    json.put("coverImg",imgKey);
                }
                if(!TextUtil.isEmpty(modifyBookJson)){
                    json.put("modifyBookAttrs",modifyBookJson);
                }
                if(!TextUtil.isEmpty(delBookJson)){
                    json.put("delBookIds",delBookJson);
                }
                if(!TextUtil.isEmpty(addBookJson)){
                    json.put("addBookJson",addBookJson);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonObject = json.toString();
            return jsonObject;
        }else{
            return "";
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CreateBookMenuEvent event) {
        // A book selection replaces the whole list, and the count is taken from the new list size.
        if (event.getType().equals(CreateBookMenuEvent.SELECT_BOOK)) {
            bookAdapter.setNewData(event.getSelectBooks());
            updateBookCount(bookAdapter.getData().size());

        } else if (event.getType().equals(CreateBookMenuEvent.SELECT_CLUB)) {
            // The club list is replaced by the event's list, not merged.
            clubIds = event.getSelectClubIds();
            refreshClubText();
        }
        updateTitleActionState();

    }

    /**
     * Selecting clubs while the list is only-me switches it to club-only, since those two settings
     * conflict. The "selected N" text has the number coloured: the span runs from index 2 to
     * length - 1, so in a 5-character string such as one showing 12 clubs it covers the two
     * digits.
     */
    private void refreshClubText() {
        if(clubIds.size()>0){
            if("2".equals(menuType)){
                menuType="1";
                menuTypeLabel="仅书会可见";
                menuOpenText.setText(menuTypeLabel);
            }
            String selected = String.format("已选%s个", clubIds.size());
            CharSequence charSequence = StringUtils.getColorSpanString(selected, 2, selected.length() - 1, ContextCompat.getColor(thisActivity, R.color.color_main_tone));
            addClubText.setText(charSequence);
        }else{
            addClubText.setText("投放书会");
        }
    }

    @Override
    public void queryInfoResult(boolean isFirstPage, BookFolderCoverResponse bookFolderCoverResponse) {
        // The first page fills the whole form; later pages only append books and extend the diff
        // baseline.
        if(isFirstPage){
            if (bookFolderCoverResponse != null) {
                titleEdit.setText(bookFolderCoverResponse.bookMenuInfoMap.menuTitle);
                // Puts the cursor at the end of the loaded title.
                titleEdit.setSelection(bookFolderCoverResponse.bookMenuInfoMap.menuTitle.length());
                reasonEdit.setText(bookFolderCoverResponse.bookMenuInfoMap.menuDesc);
                reasonEdit.setSelection(bookFolderCoverResponse.bookMenuInfoMap.menuDesc.length());
                // Setting the title and description fired the text watchers and may have enabled
                // finish; this resets it so finish stays grey until the user changes something.
                updateTitleAction(false);
                bookAdapter.setNewData(bookFolderCoverResponse.bookInfoList);
                // Each page is also added to orginalData, so the edit diff only counts books the
                // user really added or removed.
                orginalData.addAll(bookFolderCoverResponse.bookInfoList);
                // Uses the server's total bookNum rather than the list size, because only the
                // first page has been loaded.
                updateBookCount(bookFolderCoverResponse.bookMenuInfoMap.bookNum);
                // An empty page ends paging; a non-empty one lets the next load-more request fire.
                if (bookFolderCoverResponse.bookInfoList.size() > 0) {
                    bookAdapter.loadMoreComplete();
                } else {
                    bookAdapter.loadMoreEnd(true);
                }

                // An unknown or missing type falls back to "0" with its matching label.
                menuType = bookFolderCoverResponse.bookMenuInfoMap.menuType;
                if("0".equals(menuType)){
                    menuTypeLabel="所有人可见";
                }else if("1".equals(menuType)){
                    menuTypeLabel="仅书会可见";
                }else if("2".equals(menuType)){
                    menuTypeLabel="仅自己可见";
                }else{
                    menuType = "0";
                    menuTypeLabel="所有人可见";
                }
                menuOpenText.setText(menuTypeLabel);
                for(int i=0;i<bookFolderCoverResponse.bookMenuInfoMap.linkClubList.size();i++){
                    BookFolderCoverResponse.LinkClub linkClub = bookFolderCoverResponse.bookMenuInfoMap.linkClubList.get(i);
                    // Server clubs are appended to whatever clubIds already holds.
                    clubIds.add(linkClub.clubid);
                }
                refreshClubText();

                // A server cover is stored as a media marked as a link with compressed false, so
                // getCoverPath returns its URL and submit does not upload it again.
                if(!TextUtil.isEmpty(bookFolderCoverResponse.bookMenuInfoMap.coverImg)){
                    selectedMedia.clear();
                    LocalMedia media = new LocalMedia();
                    media.setCompressed(false);
                    media.setLink(true);
                    media.setPath(bookFolderCoverResponse.bookMenuInfoMap.coverImg);
                    selectedMedia.add(media);
                    GlideImageLoader.display(bookFolderCoverResponse.bookMenuInfoMap.coverImg, bookCoverIcon);
                }
            }
        }else{
            if (bookFolderCoverResponse != null) {
                bookAdapter.addData(bookFolderCoverResponse.bookInfoList);
                orginalData.addAll(bookFolderCoverResponse.bookInfoList);
                if (bookFolderCoverResponse.bookInfoList.size() > 0) {
                    bookAdapter.loadMoreComplete();
                } else {
                    bookAdapter.loadMoreEnd(true);
                }
            }
        }

    }

    /**
     * A count of 0 shows the empty hint and the default add-book text; otherwise it shows the
     * count with the number coloured the same way as the club text.
     */
    private void updateBookCount(int count) {
        if(count==0){
            emptyLayout.setVisibility(View.VISIBLE);
            addBookText.setText("添加书籍");
        }else{
            emptyLayout.setVisibility(View.GONE);
            String selected = String.format("已选%s本", count);
            CharSequence charSequence = StringUtils.getColorSpanString(selected, 2, selected.length() - 1, ContextCompat.getColor(thisActivity, R.color.color_main_tone));
            addBookText.setText(charSequence);
        }
    }

    /**
     * item里的delete 和 推荐理由
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.ivDeleteBook:
                // A book with a recommendation reason is only removed after a confirm dialog,
                // which leads to deleteSureBook; a book without one is removed at once.
                if(!TextUtil.isEmpty(bookAdapter.getItem(position).getRecommentReason())){
                    mvpPresenter.showDeleteDialog(thisActivity,position);
                }else{
                    deleteSureBook(position);
                }
                break;
            case R.id.tvReason:
                String recommendReason = bookAdapter.getItem(position).getRecommentReason();
                // Opens the reason editor with the current text; the saved text returns through
                // saveRecomment.
                mvpPresenter.showRecommentKeyboard(thisActivity,position,recommendReason);
                break;
        }

    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns true to consume the long press, which starts a drag reorder, and refreshes the
        // finish action.
        updateTitleActionState();
        return true;
    }

    /**
     * Guards calls made before initHeaderViews has set titleEdit; finish is active exactly when
     * the title has at least one character.
     */
    private void updateTitleActionState() {
        if(titleEdit!=null){
            boolean hasTitle = titleEdit.getText().toString().length() > 0;
            updateTitleAction(hasTitle);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mvpPresenter.queryDetailData(thisActivity,folderId,pageIndex);
            }
        }, 300);

    }


    @Override
    public void deleteSureBook(int position) {
        // Removes from the backing list and notifies at position + 1 to skip the header; the count
        // then comes from the new list size.
        bookAdapter.getData().remove(position);
        bookAdapter.notifyItemRemoved(position+1);
        updateBookCount(bookAdapter.getData().size());
        updateTitleActionState();
    }

    @Override
    public void saveRecomment(String recommendReason, int position) {
        // Marks the reason as edited as well, and refreshes the row at position + 1 because of the
        // header.
        bookAdapter.getItem(position).setRecommentReason(recommendReason);
        bookAdapter.getItem(position).setEditReason(true);
        bookAdapter.notifyItemChanged(position+1);
        updateTitleActionState();
    }

    @Override
    public void editBookMenuResult(boolean isEdit) {
        // Posts an EDIT event so screens showing this list can refresh, then closes; the isEdit
        // argument is not read.
        ToastUtils.showShort("编辑成功");
        EventBus.getDefault().post(new CreateOrEditBookMenuEvent(CreateOrEditBookMenuEvent.EDIT));
        finish();
    }

    /**
     * Restores a draft saved by saveDraft. The title is stored on its own, and the rest is a Gson
     * copy of a BookFolderCoverResponse, rebuilt and applied much like the first server page.
     * Unlike queryInfoResult, finish is not reset afterwards, so a restored non-empty title leaves
     * it active. A null entry leaves the form empty.
     */
    @Override
    public void queryDraftResult(BookMenuDraftEntry bookMenuDraftEntry) {
        if(bookMenuDraftEntry!=null){
            String jsonData = bookMenuDraftEntry.getOtherJsondata();
            String title = bookMenuDraftEntry.getMenuTitle();
            titleEdit.setText(title);
            titleEdit.setSelection(title.length());

            BookFolderCoverResponse bookFolderCoverResponse = new Gson().fromJson(jsonData,BookFolderCoverResponse.class);
            if (bookFolderCoverResponse != null) {
                reasonEdit.setText(bookFolderCoverResponse.bookMenuInfoMap.menuDesc);
                reasonEdit.setSelection(bookFolderCoverResponse.bookMenuInfoMap.menuDesc.length());
                bookAdapter.setNewData(bookFolderCoverResponse.bookInfoList);
                orginalData.addAll(bookFolderCoverResponse.bookInfoList);
                updateBookCount(bookFolderCoverResponse.bookMenuInfoMap.bookNum);
                if (bookFolderCoverResponse.bookInfoList.size() > 0) {
                    bookAdapter.loadMoreComplete();
                } else {
                    bookAdapter.loadMoreEnd(true);
                }

                menuType = bookFolderCoverResponse.bookMenuInfoMap.menuType;
                if("0".equals(menuType)){
                    menuTypeLabel="所有人可见";
                }else if("1".equals(menuType)){
                    menuTypeLabel="仅书会可见";
                }else if("2".equals(menuType)){
                    menuTypeLabel="仅自己可见";
                }else{
                    menuType = "0";
                    menuTypeLabel="所有人可见";
                }
                menuOpenText.setText(menuTypeLabel);
                for(int i=0;i<bookFolderCoverResponse.bookMenuInfoMap.linkClubList.size();i++){
                    BookFolderCoverResponse.LinkClub linkClub = bookFolderCoverResponse.bookMenuInfoMap.linkClubList.get(i);
                    clubIds.add(linkClub.clubid);
                }
                refreshClubText();

                if(!TextUtil.isEmpty(bookFolderCoverResponse.bookMenuInfoMap.coverImg)){
                    selectedMedia.clear();
                    LocalMedia media = new LocalMedia();
                    media.setCompressed(false);
                    media.setLink(true);
                    media.setPath(bookFolderCoverResponse.bookMenuInfoMap.coverImg);
                    selectedMedia.add(media);
                    GlideImageLoader.display(bookFolderCoverResponse.bookMenuInfoMap.coverImg, bookCoverIcon);
                }
            }
        }
    }

    @Override
    public void sureBackActivity() {
        super.onBackPressed();
    }


    /**
     * Packs the current form into a BookFolderCoverResponse, the same shape queryDraftResult reads
     * back. It holds the books, description, book count, type and club ids, but no cover. It is
     * then stored with the title and the current user's id through the presenter. Nothing is saved
     * if the adapter was never created.
     */
    private void saveDraft() {
        BookMenuDraftEntry draftEntry = new BookMenuDraftEntry();
        draftEntry.setUserid(SPConfig.getUserInfo(thisActivity, "userid"));
        BookFolderCoverResponse bookFolderCoverResponse = new BookFolderCoverResponse();
        if(bookAdapter!=null){
            bookFolderCoverResponse.bookInfoList = bookAdapter.getData();
            BookFolderCoverResponse.FolderInfo folderInfo = new BookFolderCoverResponse.FolderInfo();
            folderInfo.menuDesc = reasonEdit.getText().toString().trim();
            folderInfo.bookNum = bookAdapter.getData().size();
            folderInfo.menuType = menuType;
            List<BookFolderCoverResponse.LinkClub> linkClubList = new ArrayList<>();
            for(int i=0;i<clubIds.size();i++){
                BookFolderCoverResponse.LinkClub linkClub = new BookFolderCoverResponse.LinkClub();
                linkClub.clubid=clubIds.get(i);
                linkClubList.add(linkClub);
            }
            folderInfo.linkClubList=linkClubList;
            bookFolderCoverResponse.bookMenuInfoMap = folderInfo;

            draftEntry.setMenuTitle(titleEdit.getText().toString());
            draftEntry.setOtherJsondata(new Gson().toJson(bookFolderCoverResponse));
            mvpPresenter.saveOrUpdateDraft(thisActivity,draftEntry);
        }


    }


}
