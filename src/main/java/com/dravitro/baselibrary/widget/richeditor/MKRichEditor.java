package com.dravitro.baselibrary.widget.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 基于WebView的富文本编辑器（页面与脚本在 assets/mk_rich_editor.html）。
 * 内容每次变化都以HTML回调 OnTextChangeListener；图片、话题/@按钮以HTML标签插入在光标处。
 */
public class MKRichEditor extends WebView {

    private static final String EDITOR_URL = "file:///android_asset/mk_rich_editor.html";
    private static final String CALLBACK_SCHEME = "re-callback://";

    /**
     * True only from the moment the editor page finishes until the next page starts loading; exec
     * checks it.
     */
    private boolean ready;
    /**
     * Scripts issued before the page was ready, replayed in the order they were issued.
     */
    private final List<String> pending = new ArrayList<>();
    /**
     * The last HTML known on the Java side. setHtml and every callback update it, so getHtml needs
     * no round trip to the script.
     */
    private String contents = "";
    private OnTextChangeListener onTextChangeListener;

    public MKRichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public MKRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new EditorWebViewClient());
        loadUrl(EDITOR_URL);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    public void setHtml(String html) {
        contents = html == null ? "" : html;
        exec("RE.setHtml('" + encode(contents) + "');");
    }

    public String getHtml() {
        return contents;
    }

    /**
     * @param size 正文字号（px）
     */
    public void setEditorFontSize(int size) {
        exec("RE.setBaseFontSize('" + size + "px');");
    }

    public void setEditorFontColor(int color) {
        // Alpha is dropped and the RGB part is written as six hex digits; for example, 0xFF3366CC
        // becomes #3366CC.
        exec("RE.setBaseTextColor('" + String.format("#%06X", 0xFFFFFF & color) + "');");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Also sends the same numbers to the page as px values, because the page lays out the
        // content.
        exec("RE.setPadding('" + left + "px','" + top + "px','" + right + "px','" + bottom + "px');");
    }

    /**
     * 切换选中文字（或之后输入的文字）的粗体
     */
    public void setBold() {
        exec("RE.setBold();");
    }

    /**
     * 在光标处插入 &lt;img src alt width height style="margin"&gt;。alt 可带上额外属性
     * （如 image" ratios="1.5），原样写入。
     */
    public void insertImage(String url, String alt, String width, String height, String margin) {
        exec("RE.insertImage('" + encode(url) + "','" + encode(alt) + "','" + encode(width) + "','"
                + encode(height) + "','" + encode(margin) + "');");
    }

    /**
     * 在光标处插入不可编辑的按钮 &lt;input type="button" value id alt&gt;（话题、@人）
     */
    public void insertButton(String value, String id, String alt) {
        exec("RE.insertButton('" + encode(value) + "','" + encode(id) + "','" + encode(alt) + "');");
    }

    private void exec(String script) {
        if (ready) {
            evaluateJavascript(script, null);
        } else {
            // Queued in issue order, so a setHtml followed by insertImage replays in that same
            // order.
            pending.add(script);
        }
    }

    /**
     * 参数以URL编码传给脚本，脚本里 decodeURIComponent 还原，避免引号等字符破坏语句
     */
    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder turns spaces into '+', which is replaced so the value decodes back to a
            // space; for example, 'a b' becomes a%20b.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not reached in
            // practice.
            return "";
        }
    }

    private class EditorWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ready = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only the editor page itself counts as ready; when any other URL finishes, commands
            // stay queued.
            ready = EDITOR_URL.equalsIgnoreCase(url);
            if (ready) {
                for (String script : pending) {
                    evaluateJavascript(script, null);
                }
                // Cleared after the replay so no script runs twice.
                pending.clear();
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A callback URL carries the URL-encoded HTML after the scheme prefix; returning true
            // keeps the WebView from navigating away.
            if (url.startsWith(CALLBACK_SCHEME)) {
                try {
                    contents = URLDecoder.decode(url.substring(CALLBACK_SCHEME.length()), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // If the payload is not valid percent-encoding, the raw text is kept so the
                    // update is not lost.
                    contents = url.substring(CALLBACK_SCHEME.length());
                }
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(contents);
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public interface OnTextChangeListener {
        /**
         * @param text 编辑器当前的HTML
         */
        void onTextChange(String text);
    }
}
