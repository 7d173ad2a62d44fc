/*
 * A bottom sheet for voting on a book with one of four fixed ticket counts. getInstance stores the
 * book in the arguments, and onCreateView shows its cover and name and binds the count buttons.
 * The host pushes the balance in through refreshVote, and showBalance keeps the buttons' enabled
 * and selected states in step with balance and selected. Submit hands the chosen count to the
 * callback and dismisses; help only forwards to the callback.
 */
package com.telvavex.mkyd.widget.dialog.desk;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ToastUtils;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;

/**
 * 投票: the book, the user's ticket balance and the vote sizes 1, 5, 10 and 20. A size larger than
 * the balance can't be chosen; the vote button hands the chosen size to the callback.
 */
public class VoteBookDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final String KEY_BOOK = "bookInfo";
    /**
     * Parallel to NUMBERS: index i pairs a button id with its ticket count, and numberViews and
     * selected use the same index.
     */
    private static final int[] NUMBER_IDS = {R.id.tv_vote_1, R.id.tv_vote_5, R.id.tv_vote_10, R.id.tv_vote_20};
    private static final long[] NUMBERS = {1, 5, 10, 20};
    private final TextView[] numberViews = new TextView[NUMBERS.length];
    private TextView balanceText;
    /**
     * Starts at 0, so every count button stays disabled until refreshVote gives a balance.
     */
    private long balance;
    /**
     * An index into NUMBERS, or -1 while nothing is chosen.
     */
    private int selected = -1;
    private OnVoteItemCallback voteItemCallback;

    public static VoteBookDialog getInstance(QueryBookDetailResponse.BookInfoEntity bookInfo) {
        VoteBookDialog dialog = new VoteBookDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_BOOK, bookInfo);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setVoteItemCallback(OnVoteItemCallback voteItemCallback) {
        this.voteItemCallback = voteItemCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.style_default_slide_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vote_book, container, false);
        QueryBookDetailResponse.BookInfoEntity bookInfo = getArguments().getParcelable(KEY_BOOK);
        if (bookInfo != null) {
            GlideImageLoader.loadBookIcon(bookInfo.getCoverImg(), (ImageView) view.findViewById(R.id.iv_vote_cover));
            ((TextView) view.findViewById(R.id.tv_vote_book_name)).setText(bookInfo.getBookName());
        }
        balanceText = view.findViewById(R.id.tv_vote_balance);
        for (int i = 0; i < NUMBER_IDS.length; i++) {
            numberViews[i] = view.findViewById(NUMBER_IDS[i]);
            numberViews[i].setOnClickListener(this);
        }
        view.findViewById(R.id.tv_vote_help).setOnClickListener(this);
        view.findViewById(R.id.tv_vote_submit).setOnClickListener(this);
        // Draws whatever balance refreshVote may already have stored, since refreshVote skips
        // drawing before the views exist.
        showBalance();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * The user's current ticket balance; a chosen size above it is cleared.
     */
    public void refreshVote(long balance) {
        // May be called before onCreateView; the value is kept and drawn later. Example: with 5
        // chosen (index 1), a new balance of 3 fails 5 > 3? no, 5 > 3 holds, so the choice is
        // cleared and only the 1 button stays enabled.
        this.balance = balance;
        if (selected >= 0 && NUMBERS[selected] > balance) {
            selected = -1;
        }
        showBalance();
    }

    private void showBalance() {
        // balanceText is null until onCreateView has run.
        if (balanceText == null) {
            return;
        }
        balanceText.setText("我的票数：" + balance);
        for (int i = 0; i < numberViews.length; i++) {
            // A count equal to the balance stays enabled: with a balance of 10, buttons 1, 5 and
            // 10 are enabled and 20 is not.
            numberViews[i].setEnabled(NUMBERS[i] <= balance);
            numberViews[i].setSelected(i == selected);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_vote_help) {
            if (voteItemCallback != null) {
                voteItemCallback.voteHelp();
            }
            return;
        }
        if (id == R.id.tv_vote_submit) {
            // Nothing chosen yet: a toast asks for a count and the sheet stays open.
            if (selected < 0) {
                ToastUtils.showShort("请选择投票数");
                return;
            }
            if (voteItemCallback != null) {
                voteItemCallback.voteNumber(NUMBERS[selected]);
            }
            dismiss();
            return;
        }
        // Only count buttons are left at this point, and the loop maps the tapped id to its index.
        // Android sends no clicks to disabled views, so a count above the balance can't be chosen.
        for (int i = 0; i < NUMBER_IDS.length; i++) {
            if (NUMBER_IDS[i] == id) {
                selected = i;
            }
        }
        showBalance();
    }

    public interface OnVoteItemCallback {
        void voteNumber(long number);

        void voteHelp();
    }
}
