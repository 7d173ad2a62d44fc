/*
 * Loads one url from the intent into a WebView. A progress bar hides when loading finishes. The
 * title bar keeps the caller's title or takes the page's own. Navigation stays inside the WebView,
 * back walks its history, and the WebView is destroyed with the screen.
 */
package com.dravitro.baselibrary.basemvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.widget.TitleBarLayout;

/**
 * Shows a web page (help, agreements, rules) under a title bar. An empty title is replaced by the
 * page's own title once it is known. Back steps through the page history before closing.
 */
public class WebViewActivity extends BaseActivity {
    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";

    private TitleBarLayout titleBar;
    private ProgressBar progressBar;
    private WebView webView;
    /**
     * Kept from the intent so onReceivedTitle can tell whether the caller gave a title.
     */
    private String title;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_base_web_view;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar);
        progressBar = findViewById(R.id.pb_web_progress);
        webView = findViewById(R.id.web_view);
        title = getIntent().getStringExtra(KEY_TITLE);
        // A missing title shows as blank until the page's title arrives.
        titleBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
        titleBar.setLeftClickFinish();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with the line below, a page that declares a viewport lays out at its own width
        // and is zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the url in this view stops the system from handing
                // the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100. The bar hides at 100 and shows again when a later
                // load reports a lower value.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A caller's title always wins. Only an empty one is replaced, and an empty page
                // title leaves the bar unchanged.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    titleBar.setTitle(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView before the activity is torn down.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
