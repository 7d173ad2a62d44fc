/*
 * Reader popup that hosts a club chat panel inside the reading activity. runChat and replaceChat
 * set the club id and whether a club is known, then ask the application to show the popup. show_
 * signs in to the IM SDK when no user is logged in, builds the panel once per activity, shows it
 * and applies the theme. The panel holds a join fragment until the reader has a club, and
 * joinSuccess or replaceChat swap in the chat fragment. setPanelInfo must run first, because later
 * steps read the activity and layout it stores.
 */
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.style.Style;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.imsdk.business.LoginBusiness;
import com.dravitro.imsdk.model.UserInfo;
import com.tencent.imsdk.TIMManager;

import java.util.List;

import org.geometerplus.android.fanleui.even.BraggeUdateChapterIdEven;
import org.geometerplus.android.fanleui.even.UpdateBindPhoneEven;
import org.geometerplus.android.fanleui.fragment.BraggeFragment;
import org.geometerplus.android.fanleui.fragment.ChatClubFragment;
import org.geometerplus.android.fanleui.fragment.JoinClubFragment;
import org.geometerplus.android.fanleui.view.ChatWindow;
import org.geometerplus.android.util.DeviceType;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.application.ZLKeyBindings;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BookCatalogInfo;

public final class ChatPopup extends ZLApplication.PopupPanel
        implements View.OnClickListener,
        BraggeFragment.OnBraggeClickLisener ,ChatClubFragment.OnGetClubInfoLisener,JoinClubFragment.JoinClubLisener{
    public final static String ID = "ChatPopup";

    /**
     * Compared with chatWindow's context to tell whether the panel was built for the current
     * activity.
     */
    private volatile FBReader reader;
    private volatile ChatWindow chatWindow;

    private volatile RelativeLayout panelLayout;

    private volatile ImageView backButton;

    private volatile FrameLayout topLayout;


    private TextView titleView;
    private TextView rightTitleView;

    private static final int DEFAULT_LEVEL = 1;

    private boolean ready = false;
    private  String booksId="";
    private  String chapterId="";

    private ChatClubFragment clubFragment;

    private  JoinClubFragment joinFragment;

    private String extraText = "";
    /**
     * The key map that setVolumeKeysEnabled rebinds when the panel opens and closes.
     */
    private ZLKeyBindings keyBindings = new ZLKeyBindings();

    private boolean showing = false;

    private FBReaderApp app;

    private  List<BookCatalogInfo> catalogs;

    /**
     * True after replaceChat, which makes initPanel use the chat fragment even when the reader has
     * no club id yet.
     */
    private boolean hasClub;

    private  String clubId;

    // 收到书籍消息后跳转到同桌页面
    private Handler deskMateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Book book = (Book) msg.obj;
            ARouter.getInstance().build("/app/activity/spell_desk_mate")
                    .withString("bookid", book.getBookid())
                    .withString("bookName", book.getBookName())
                    .navigation();
        }
    };

    protected ChatPopup(FBReaderApp fbReader) {
        super(fbReader);
        this.app = fbReader;
    }

    public void setPanelInfo(FBReader fbReader, RelativeLayout panelLayout) {
        this.reader = fbReader;
        this.panelLayout = panelLayout;
    }

    /**
     * Takes the club id from the reader and clears hasClub, so initPanel decides by that id; a
     * show is requested only when the panel is missing or GONE.
     */
    public  void  runChat(){
        clubId=this.reader.getClubId();
        hasClub=false;
        if(chatWindow==null||chatWindow.getVisibility() == View.GONE){
            Application.showPopup(ID);
        }
    }

    /**
     * Swaps the fragment immediately if the panel already exists for this reader. Otherwise initPanel
     * builds the club fragment on the next show, because hasClub is true.
     */
    public  void  replaceChat(String clubIds){
        // When the panel exists for this activity the fragment is swapped at once; otherwise
        // hasClub makes initPanel build the chat fragment on the next show.
        clubId=clubIds;
        hasClub=true;
        if(chatWindow!=null&&reader==chatWindow.getContext()){
            clubFragment=ChatClubFragment.newInstance(booksId,clubId);
            clubFragment.setOnGetClubInfoLisener(this);
            rightTitleView.setVisibility(View.VISIBLE);
            FragmentUtil.replaceFragment(reader.getSupportFragmentManager(),R.id.fl_content,clubFragment);
        }
        if(chatWindow==null||chatWindow.getVisibility() == View.GONE){
            Application.showPopup(ID);
        }
    }


    @Override
    public String getId() {
        return ID;
    }

    @Override
    protected void update() {
        if (chatWindow != null) {
            // 通知更新章节id
            EventBus.getDefault().post(new BraggeUdateChapterIdEven());
        }
    }

    @Override
    protected void hide_() {
        setVolumeKeysEnabled(false);
        showing = false;
        hideKeyboard();
        if (chatWindow != null) {
            chatWindow.hide();
        }
    }

    @Override
    public void show_() {
        setVolumeKeysEnabled(true);
        showing = true;
        // With no IM login, the user id is "U" plus the stored user id and is signed in with the
        // stored signature; no callback is passed.
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            UserInfo.getInstance().setId("U" + SPConfig.getUserInfo(reader,"userid"));
            UserInfo.getInstance().setUserSig( SPConfig.getUserInfo(reader,"sign"));
            LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), null);
        }
        if (reader != null) {
            initPanel(reader, panelLayout);
        }
        if (chatWindow != null) {
            chatWindow.show();
        }
        EventBus.getDefault().post(new UpdateBindPhoneEven());
        applyTheme();
    }

    private void initPanel(FBReader fbReader, RelativeLayout panelLayout) {
        // The layout is inflated only when there is no panel or it belongs to another activity, so
        // repeated shows reuse the same views and fragment.
        if (chatWindow == null || fbReader != chatWindow.getContext()) {
            fbReader.getLayoutInflater().inflate(R.layout.chat_panel, panelLayout);
            chatWindow = (ChatWindow) panelLayout.findViewById(R.id.chat_panel);
            topLayout=(FrameLayout)panelLayout.findViewById(R.id.fl_chat_panel_top);
            backButton = (ImageView) panelLayout.findViewById(R.id.chat_iv_back);
            titleView=(TextView)panelLayout.findViewById(R.id.tv_title);
            rightTitleView=(TextView)panelLayout.findViewById(R.id.tv_title_right);
            rightTitleView.setOnClickListener(this);
            booksId=reader.getBooksId();
            chapterId=reader.getChapterid();
            catalogs=reader.getBookCatalogList();
            // The join fragment is used only when neither replaceChat nor the reader supplied a
            // club; the club-detail title stays hidden until joinSuccess.
            if(!hasClub&&TextUtils.isEmpty(reader.getClubId())){
                rightTitleView.setVisibility(View.GONE);
                joinFragment=JoinClubFragment.newInstance(booksId);
                joinFragment.setJoinClubLisener(this);
                FragmentUtil.replaceFragment(reader.getSupportFragmentManager(),R.id.fl_content,joinFragment);
            }else{
                clubFragment=ChatClubFragment.newInstance(booksId,clubId);
                FragmentUtil.replaceFragment(reader.getSupportFragmentManager(),R.id.fl_content,clubFragment);
                clubFragment.setOnGetClubInfoLisener(this);
                rightTitleView.setVisibility(View.VISIBLE);
            }
            setBackClickListener();
        }
    }

    private void setBackClickListener(){
        backButton.setOnClickListener(this);
    }

    /**
     * Detaches and drops the panel for a closing activity, so the next show inflates a new one.
     */
    public final void closeForActivity(Activity activity) {
        if (chatWindow != null && activity == chatWindow.getContext()) {
            final ViewGroup parent = (ViewGroup) chatWindow.getParent();
            chatWindow.hide();
            parent.removeView(chatWindow);
            chatWindow = null;
        }
    }

    private void hideKeyboard() {
        final InputMethodManager imManager = (InputMethodManager) reader.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (imManager != null && imManager.isActive() && reader.getCurrentFocus() != null) {
            imManager.hideSoftInputFromWindow(reader.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_iv_back) {
            Application.hideActivePopup();
        }else if(v.getId()==R.id.tv_title_right){
            // The club detail screen opens only when a club id is known.
            if(!TextUtil.isEmpty(clubId)) {
                ARouter.getInstance().build("/app/activity/CircleDetail")
                        .withString("clubId", clubId)
                        .navigation();
            }
        }
    }


    @Override
    public void skipBrageList() {
        reader.openLeftDrawLayout(2);
    }
    /**
     * While the panel is open the volume keys map to "none", so they stop turning pages; closing
     * restores the scroll actions.
     */
    private void setVolumeKeysEnabled(boolean enabled) {
        if (enabled) {
            keyBindings.bindKey(KeyEvent.KEYCODE_VOLUME_DOWN, false, "none");
            keyBindings.bindKey(KeyEvent.KEYCODE_VOLUME_UP, false, "none");
        } else {
            keyBindings.bindKey(KeyEvent.KEYCODE_VOLUME_DOWN, false, "volumeKeyScrollBackward");
            keyBindings.bindKey(KeyEvent.KEYCODE_VOLUME_UP, false, "volumeKeyScrollForward");
        }
    }

    /**
     * Uses views created by initPanel, so it must run after the panel has been built.
     */
    private void applyTheme() {
        boolean isDarkTheme = ThemeStyle.getStyle() == Style.DARK;
        chatWindow.setBackgroundColor(ThemeStyle.getBGChatFloatingLayerColor());
        backButton.setImageResource(isDarkTheme ? R.drawable.ic_main_menu_top_back_night : R.drawable.ic_main_menu_top_back);
        topLayout.setBackgroundColor(ThemeStyle.getChatThemeColor());
        titleView.setTextColor(isDarkTheme?reader.getResources().getColor(R.color.white_60):
                reader.getResources().getColor(R.color.black));

        if(clubFragment!=null){
            clubFragment.changeThemeStyle();
        }
        if(joinFragment!=null){
            joinFragment.changeThemeStyle();
        }
    }
    private void setForceNotFullscreen(boolean enabled){
        if (DeviceType.Instance() != DeviceType.KINDLE_FIRE_1ST_GENERATION){
            if(enabled){
                reader.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }else{
                reader.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }
    }
    private void setStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.getDecorView();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                attributes.flags |= flagTranslucentNavigation;
                window.setAttributes(attributes);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            reader.getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public boolean isShowWindow(){
        return  showing;
    }

    @Override
    public void joinSuccess(String clubIds) {
        this.reader.setClubId(clubIds);
        clubId=clubIds;
        rightTitleView.setVisibility(View.VISIBLE);
        clubFragment=ChatClubFragment.newInstance(booksId,clubIds);
        FragmentUtil.replaceFragment(reader.getSupportFragmentManager(),R.id.fl_content,clubFragment);
        clubFragment.setOnGetClubInfoLisener(this);
    }

    @Override
    public void showClubInfo(ReadingPartyDetailResponse.ClubInfoEntity club) {
        // The title is shown only for a club with a non-empty name and is hidden otherwise.
        if(club!=null&&!TextUtil.isEmpty(club.clubName)){
            titleView.setVisibility(View.VISIBLE);
            String str="";
            str=TextUtil.isEmpty(club.clubName)?"":club.clubName;
            titleView.setText(str);
        }else{
            titleView.setVisibility(View.GONE);
        }
    }
}
