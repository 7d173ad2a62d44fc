/*
 * Bottom-anchored dialog that shows a book's title, author and cover, fetches the user's vote
 * balance, and offers fixed vote amounts plus an all-in option. The constructor builds the window
 * and views, then bindBook starts the balance query. On success that query feeds refreshVote,
 * which stores the balance, shows it, enables only the amounts it covers, and attaches this dialog
 * as click listener. onClick maps each button to a callback call and then closes the dialog. A
 * static helper also toggles status-bar text colour through reflection.
 */
package org.geometerplus.android.fanleui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.BookImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

public class VoteDialog extends Dialog implements View.OnClickListener {
    private final LayoutInflater inflater;
    private TextView authorView;
    private TextView bookNameView;
    private TextView myVoteNumberView;
    private BookImageView coverView;
    private ImageView helpView;
    private TextView voteAllView;
    private TextView vote1View,vote2View,vote3View,vote5View,vote10View,vote100View;
    private TextView closeView;

    private Book book;
    private Context context;
    private OnVoteItemCallback callback;
    /**
     * Last balance passed to refreshVote. It starts at 0, so every vote button stays disabled
     * until a balance arrives, and it is the amount sent by the all option.
     */
    private long balance;

    /**
     * The context must be an FBReader, because bindBook casts it for the balance query. All view
     * setup runs here, so every view field is set once construction returns.
     */
    public VoteDialog(@NonNull Context context,Book book, OnVoteItemCallback callback) {
        super(context);
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.book = book;
        this.callback=callback;
        initView();
    }

    private void initView() {
        Window dialogWindow = getWindow();
        // Feature requests must come before setContentView, or the window rejects them.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        View dialogView= inflater.inflate(R.layout.dialog_vote,null);
        setContentView(dialogView);

        authorView=dialogView.findViewById(R.id.fbreader_tv_author);
        bookNameView=dialogView.findViewById(R.id.fbreader_tv_book_name);
        myVoteNumberView=dialogView.findViewById(R.id.fbreader_tv_my_vote_number);
        coverView=dialogView.findViewById(R.id.iv_covering);
        helpView=dialogView.findViewById(R.id.fbreader_iv_vote_help);
        voteAllView=dialogView.findViewById(R.id.fbreader_tv_vote_all);
        vote1View=dialogView.findViewById(R.id.fbreader_tv_vote1);
        vote2View=dialogView.findViewById(R.id.fbreader_tv_vote2);
        vote3View=dialogView.findViewById(R.id.fbreader_tv_vote3);
        vote5View=dialogView.findViewById(R.id.fbreader_tv_vote5);
        vote10View=dialogView.findViewById(R.id.fbreader_tv_vote10);
        vote100View=dialogView.findViewById(R.id.fbreader_tv_vote100);
        closeView=dialogView.findViewById(R.id.tv_close);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect visibleRect = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        int screenW =dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        // Full screen width with bottom gravity makes the dialog span the bottom edge. The
        // transparent background lets the layout's own drawable show instead of the default dialog
        // frame.
        lp.width = screenW;
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        bindBook();

        // Passes the field rather than 0, so a balance response that has already run keeps its
        // value. Otherwise this shows 0 with every button disabled.
        refreshVote(balance);
    }

    private void bindBook() {
        if (book != null) {
            bookNameView.setText(book.getBookName());
            authorView.setText(book.getBookAuthor());
            GlideImageLoader.loadBookIcon(book.getBookCover(), coverView);
        }

        // The request is keyed by the type string shown. Only onSuccess is overridden, so nothing
        // in this dialog updates when the request fails.
        ApiUtils.queryMineBalance((FBReader) context, "Piao", new DefaultObserver((FBReader) context) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Assumes the success response is a QueryMineBalanceResponse; any other type
                // throws ClassCastException.
                onBalanceResponse((QueryMineBalanceResponse) response);
            }

            public void onBalanceResponse(QueryMineBalanceResponse response){
                refreshVote(response.getBalance());
            }
        });
    }

    /**
     * Public so callers can push a new balance, for example after a vote. Each call re-enables the
     * buttons and rebinds the listeners, which just replaces the same listener.
     */
    public void refreshVote(long balance){
        this.balance=balance;
        myVoteNumberView.setText(String.valueOf(balance));
        bindVoteEnable(balance);
        bindListeners();
    }

    /**
     * Enables each fixed amount only when the balance covers it, and the all option when the
     * balance is at least 1. Example: balance 7 falls in the 5 to 9 branch, so all, 1, 2, 3 and 5
     * are on while 10 and 100 are off. Zero or negative balances disable every button.
     */
    private void bindVoteEnable(long balance) {
        if(balance>=100){
            voteAllView.setEnabled(true);
            vote1View.setEnabled(true);
            vote2View.setEnabled(true);
            vote3View.setEnabled(true);
            vote5View.setEnabled(true);
            vote10View.setEnabled(true);
            vote100View.setEnabled(true);
        }else if(balance>=10 && balance<100){
            voteAllView.setEnabled(true);
            vote1View.setEnabled(true);
            vote2View.setEnabled(true);
            vote3View.setEnabled(true);
            vote5View.setEnabled(true);
            vote10View.setEnabled(true);
            vote100View.setEnabled(false);
        }else if(balance>=5 && balance<10){
            voteAllView.setEnabled(true);
            vote1View.setEnabled(true);
            vote2View.setEnabled(true);
            vote3View.setEnabled(true);
            vote5View.setEnabled(true);
            vote10View.setEnabled(false);
            vote100View.setEnabled(false);
        }else if(balance>=3 && balance<5){
            voteAllView.setEnabled(true);
            vote1View.setEnabled(true);
            vote2View.setEnabled(true);
            vote3View.setEnabled(true);
            vote5View.setEnabled(false);
            vote10View.setEnabled(false);
            vote100View.setEnabled(false);
        }else if(balance==2){
            voteAllView.setEnabled(true);
            vote1View.setEnabled(true);
            vote2View.setEnabled(true);
            vote3View.setEnabled(false);
            vote5View.setEnabled(false);
            vote10View.setEnabled(false);
            vote100View.setEnabled(false);
        }else if(balance==1){
            voteAllView.setEnabled(true);
            vote1View.setEnabled(true);
            vote2View.setEnabled(false);
            vote3View.setEnabled(false);
            vote5View.setEnabled(false);
            vote10View.setEnabled(false);
            vote100View.setEnabled(false);
        }else{
            voteAllView.setEnabled(false);
            vote1View.setEnabled(false);
            vote2View.setEnabled(false);
            vote3View.setEnabled(false);
            vote5View.setEnabled(false);
            vote10View.setEnabled(false);
            vote100View.setEnabled(false);
        }
    }

    /**
     * Listeners are attached only with a non-null callback, which keeps onClick from calling
     * through a null callback. Without one, no button reacts, including close.
     */
    private void bindListeners() {
        if(callback!=null){
            voteAllView.setOnClickListener(this);
            vote1View.setOnClickListener(this);
            vote2View.setOnClickListener(this);
            vote3View.setOnClickListener(this);
            vote5View.setOnClickListener(this);
            vote10View.setOnClickListener(this);
            vote100View.setOnClickListener(this);
            helpView.setOnClickListener(this);
            closeView.setOnClickListener(this);
        }
    }

    //小米手机支持状态栏字体变色
    public static boolean MIUISetStatusBarLightMode(Window window, boolean darkmode) {
        // Returns true once the reflective flag call succeeds. Any failure there, such as the
        // class or setExtraFlags being absent, returns false before the second step runs.
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Setting the flag in both value and mask turns it on; value 0 with the same mask
                // clears it.
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
                return false;
            }
            try {
                // On API 23 and later the standard light-status-bar flag is applied too. On older
                // versions, result stays true from the reflective step alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (darkmode) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Every branch falls through to the final dismiss, so any click closes the dialog after
        // its callback.
        if(v.getId()==R.id.fbreader_iv_vote_help){
            WebViewActivity.startActivity(context,"","http://help.example/app/helpCenter2/voteHelp/");
            callback.voteHelp();
        }else if(v.getId()==R.id.fbreader_tv_vote_all){
            // The all option votes the whole stored balance.
            callback.voteNumber(balance);
        }else if(v.getId()==R.id.fbreader_tv_vote1){
            callback.voteNumber(1);
        }else if(v.getId()==R.id.fbreader_tv_vote2){
            callback.voteNumber(2);
        }else if(v.getId()==R.id.fbreader_tv_vote3){
            callback.voteNumber(3);
        }else if(v.getId()==R.id.fbreader_tv_vote5){
            callback.voteNumber(5);
        }else if(v.getId()==R.id.fbreader_tv_vote10){
            callback.voteNumber(10);
        }else if(v.getId()==R.id.fbreader_tv_vote100){
            callback.voteNumber(100);
        }else if(v.getId()==R.id.tv_close){
            dismiss();
        }
        dismiss();
    }

    public interface OnVoteItemCallback{
        void voteNumber(long number);
        void voteHelp();
    }
}
