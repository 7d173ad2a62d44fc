/*
 * Shows an invitation web page in a WebView under a title bar, with a row of share buttons that go
 * through UMShareUtils to WeChat, WeChat Moments, QQ, Qzone and Weibo. Callers use startActivity,
 * and initUI reads its extras before it builds the title bar and the WebView. The scroll listener
 * and updateTitleBar share the titleBarScrolledPast flag, so the bar changes from transparent to
 * white only when the page crosses the bar's height. Back navigation walks the web history before
 * closing, and onDestroy tears the WebView down before it releases the share API.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.ObservableWebView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInvitationActivity extends BaseActivity implements View.OnClickListener, UMShareUtils.UMShareResultCallBack {

    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.ll_invite_wx)
    LinearLayout llInviteWx;
    @BindView(R.id.ll_invite_wx_circle)
    LinearLayout llInviteWxCircle;
    @BindView(R.id.ll_invite_qq)
    LinearLayout llInviteQq;
    @BindView(R.id.ll_invite_qq_circle)
    LinearLayout llInviteQqCircle;
    @BindView(R.id.ll_invite_wb)
    LinearLayout llInviteWb;
    @BindView(R.id.webView)
    ObservableWebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private String nickName;
    private String inviteCode;
    private String registerDays;
    private String shareId;
    private String ext1;
    /**
     * True while the page is scrolled further than the title bar's height. The scroll listener
     * uses it to restyle the bar once per crossing rather than on every scroll event.
     */
    private boolean titleBarScrolledPast;
    private String pageTitle;
    private String pageUrl;
    private boolean showIncomeAction;//标题栏是否展示收入操作

    /**
     * Request code that onActivityResult matches on Lollipop and later to hand the chosen files
     * back to uploadMessage.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Request code for the single-Uri file chooser path used before Lollipop.
     */
    private final static int FILE_CHOOSER_LEGACY_REQUEST_CODE = 2;
    public ValueCallback<Uri[]> uploadMessage;
    private ValueCallback<Uri> uploadMessageLegacy;

    /**
     * Omits the isShowAction extra, so initUI reads false and the title bar shows no income
     * action.
     */
    public static void startActivity(Context context, String pageTitle, String pageUrl,String shareId,String ext1){
        Intent intent = new Intent(context, MyInvitationActivity.class);
        intent.putExtra("title", pageTitle);
        intent.putExtra("url", pageUrl);
        intent.putExtra("shareId",shareId);
        intent.putExtra("ext1",ext1);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String pageTitle, String pageUrl,String shareId,String ext1,boolean isShowAction){
        Intent intent = new Intent(context, MyInvitationActivity.class);
        intent.putExtra("title", pageTitle);
        intent.putExtra("url", pageUrl);
        intent.putExtra("shareId",shareId);
        intent.putExtra("ext1",ext1);
        intent.putExtra("isShowAction",isShowAction);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_invitation;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // All extras are read before initTitleBar, because updateTitleBar uses pageTitle and
        // showIncomeAction. pageUrl must also be set before initWebView loads it.
        pageTitle = getIntent().getStringExtra("title");
        pageUrl = getIntent().getStringExtra("url");
        shareId=getIntent().getStringExtra("shareId");
        ext1=getIntent().getStringExtra("ext1");
        showIncomeAction=getIntent().getBooleanExtra("isShowAction",false);
        initTitleBar();
        loadUserInfo();

        // All five share rows go to onClick, which picks the platform by view id.
        llInviteQq.setOnClickListener(this);
        llInviteQqCircle.setOnClickListener(this);
        llInviteWx.setOnClickListener(this);
        llInviteWxCircle.setOnClickListener(this);
        llInviteWb.setOnClickListener(this);
        initWebView();
    }

    /**
     * Builds a JSON string from the stored user id and session id. On a JSONException the object
     * keeps whatever keys were put before it.
     */
    private String buildUserInfoJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid",SPConfig.getUserInfo(thisActivity,"userid"));
            jsonObject.put("sessionid",SPConfig.getUserInfo(thisActivity,"sessionid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    private void loadUserInfo() {
        nickName = SPConfig.getUserInfo(thisActivity, "nickName");
        inviteCode= SPConfig.getUserInfo(thisActivity, "myYQCode");
        // Registration age is measured from now with precision 1, and the day character is
        // stripped so only the number remains.
        registerDays= TimeUtils.getFitTimeSpanByNow(SPConfig.getUserInfo(thisActivity, "regTime"),TimeUtils.format4,1).replace("天","");
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        title_bar.setTitle("");
        title_bar.setTitleSize(17);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow steps back through the web history first, and finishes the
                // activity only when there is no history.
                if(mWebView.canGoBack()){
                    mWebView.goBack();
                }else {
                    finish();
                }
            }
        });
        // Applies the unscrolled style at once, which replaces the black back icon set above with
        // the white one on a transparent background.
        updateTitleBar(false);
    }

    /**
     * 更新标题栏动作
     */
    private void updateTitleBar(boolean titleBarScrolledPast) {
        // Unscrolled gives an empty title, a white back icon and a transparent background.
        // Scrolled gives pageTitle, a black icon and a white background.
        if(!titleBarScrolledPast){
            title_bar.setTitle("");
            title_bar.setLeftImageResource(R.drawable.icon_white_back);
            title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
            if(showIncomeAction){
                // Actions are cleared before one is added, so each restyle leaves a single income
                // action instead of stacking copies.
                title_bar.removeAllActions();
                title_bar.setActionTextColor(getResources().getColor(R.color.white));
                title_bar.addAction(new TitleBarLayout.TextAction("查看收入") {
                    @Override
                    public void performAction(View view) {
                        openIncomeActivity();
                    }
                });
            }
        }else{
            title_bar.setTitle(pageTitle);
            title_bar.setLeftImageResource(R.drawable.icon_black_back);
            title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            if(showIncomeAction){
                title_bar.removeAllActions();
                title_bar.setActionTextColor(getResources().getColor(R.color.text_33));
                title_bar.addAction(new TitleBarLayout.TextAction("查看收入") {
                    @Override
                    public void performAction(View view) {
                        openIncomeActivity();
                    }
                });
            }
        }

    }

    /**
     * 打开收入明细界面
     */
    private void openIncomeActivity() {
        Intent intent = new Intent(thisActivity, MyIncomeActivity.class);
        startActivity(intent);
    }

    private void initWebView(){
        WebSettings webSettings = mWebView.getSettings();
        // Wide viewport together with overview mode fits the page width to the screen.
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置可以自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 启用支持javascript。
        webSettings.setJavaScriptEnabled(true);
        // Storage, cache and multi-window settings are set before the first loadUrl so they are in
        // effect for it.
        configureCacheSettings(webSettings);
        configureWindowSettings(webSettings);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        Log.i("zjz","url="+pageUrl);
        mWebView.loadUrl(pageUrl);
        mWebView.setOnScrollChangeListener(new ObservableWebView.OnScrollChangeListener() {
            @Override
            public void onScrollListener(int l, int y, int oldl, int oldy) {
                LogUtils.i("zjz","y="+y+",titleBarHeight="+title_bar.getHeight());
                // Example: with a 150 px title bar, y = 151 switches to the scrolled style, and
                // scrolling back to y = 150 or less restores the transparent one. The flag checks
                // stop repeated events on the same side from restyling.
                if (y > title_bar.getHeight()) {
                    if(!titleBarScrolledPast){
                        titleBarScrolledPast = true;
                        updateTitleBar(true);
                    }
                } else {
                    if (titleBarScrolledPast) {
                        titleBarScrolledPast = false;
                        updateTitleBar(false);
                    }
                }
            }
        });
    }


    /**
     * Every navigation the page triggers is loaded in this same WebView and reported as handled,
     * so links never leave the activity.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.i("drop", "url=" + url);

            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's own title is used only when no title was passed in. A later
            // updateTitleBar call replaces it with pageTitle or an empty string.
            if(TextUtils.isEmpty(pageTitle)&&!TextUtils.isEmpty(title)){
                title_bar.setTitle(title);
            }

        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Each path answers the callback: allow grants, while deny and cancel refuse. The
            // false third argument asks WebView not to remember the decision.
            new AlertDialog.Builder(MyInvitationActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // New windows the page asks for (allowed in configureWindowSettings) get a temporary
            // WebView whose navigations are loaded into this same WebView.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            // The temporary view is never shown. Its client forwards each navigation it would make
            // into mWebView.
            WebView popupView = new WebView(view.getContext());
            popupView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView popup, String url) {
                    mWebView.loadUrl(url);
                    return true;
                }
            });
            // The transport must hold the new WebView before the message is sent, since WebView
            // loads the new window into whatever view the transport carries.
            transport.setWebView(popupView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden. Any lower value shows it and sets its progress, so a new
            // load brings it back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }else{
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    };

    private void configureCacheSettings(WebSettings webSettings) {
        //设置启用或禁用DOM缓存的API的状态
        webSettings.setDomStorageEnabled(true);
        //设置启用或禁用数据库缓存的API的状态
        webSettings.setDatabaseEnabled(true);
        //设置启用或禁用缓存H5网页缓存的状态
        webSettings.setAppCacheEnabled(true);
        //设置缓存H5网页缓存的路径
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }

    private void configureWindowSettings(WebSettings webSettings) {
        // Both flags are needed for window.open calls to reach onCreateWindow.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each row passes the same shareId and ext1 along with its own string code and platform.
        // This activity receives the share callbacks.
        switch (v.getId()){
            case R.id.ll_invite_wx:
                UMShareUtils.getShareType(thisActivity,shareId,ext1,"1",SHARE_MEDIA.WEIXIN,this);
                break;
            case R.id.ll_invite_wx_circle:
                UMShareUtils.getShareType(thisActivity,shareId,ext1,"2",SHARE_MEDIA.WEIXIN_CIRCLE,this);
                break;
            case R.id.ll_invite_qq:
                UMShareUtils.getShareType(thisActivity,shareId,ext1,"4",SHARE_MEDIA.QQ,this);
                break;
            case R.id.ll_invite_qq_circle:
                UMShareUtils.getShareType(thisActivity,shareId,ext1,"5",SHARE_MEDIA.QZONE,this);
                break;
            case R.id.ll_invite_wb:
                UMShareUtils.getShareType(thisActivity,shareId,ext1,"0",SHARE_MEDIA.SINA,this);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web history. When there is none, the activity finishes and the
        // event still goes to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results go to the share SDK first, so share flows that return through this activity can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the chosen files are parsed into a Uri array and handed to
            // uploadMessage. The callback is then cleared so it is answered only once.
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILE_CHOOSER_LEGACY_REQUEST_CODE) {
            // Before Lollipop the single callback receives the picked Uri only for RESULT_OK with
            // data, and null otherwise. It is then cleared.
            if (uploadMessageLegacy != null) {
                Uri result = null;
                if (intent != null &&  resultCode == RESULT_OK)
                {
                    result = intent.getData();
                }
                uploadMessageLegacy.onReceiveValue(result);
                uploadMessageLegacy = null;
            }
        }
        else
            Toast.makeText(getBaseContext() , "Failed to Upload Image" , Toast.LENGTH_LONG).show();
    }


    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The page is blanked and the history cleared, and the view is taken out of its parent
            // before destroy, so it is detached when destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;

        }
        super.onDestroy();
        // The share API is released only after super.onDestroy has run.
        UMShareAPI.get(this).release();
    }


    /**
     * The four share callbacks only log the start, success, error message and cancel.
     */
    @Override
    public void onUMShareStart(SHARE_MEDIA share_media) {
        LogUtils.i("zjz","开始分享");
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {
        LogUtils.i("zjz","分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {
        LogUtils.i("zjz","分享失败"+throwable.getMessage());

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {
        LogUtils.i("zjz","取消分享");
    }
}
