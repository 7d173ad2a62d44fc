/*
 * Hosts BookClubFragment in the common container layout and passes it the book id taken from the
 * launching intent. The activity registers itself as the fragment's club-count callback. The title
 * first shows the plain label, and when the fragment reports a count it is rebuilt with the count
 * appended in a smaller size and a secondary colour.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.fragment.BookClubFragment;

/**
 * @desc: 相关书会
 */
public class BookClubActivity extends BaseContainerActivity implements BookClubFragment.OnTabClubNumCallBack {

    /**
     * Stores the id under "bookid", the same key onCreateView reads and hands on to the fragment.
     */
    public static void startActivity( Context context, String bookId) {
        Intent intent = new Intent(context, BookClubActivity.class);
        intent.putExtra("bookid", bookId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.layout_common_container, parent, true);

        String bookId = getIntent().getStringExtra("bookid");

        Bundle bundle = new Bundle();
        bundle.putString("bookid", bookId);
        BookClubFragment bookClubFragment = (BookClubFragment) FragmentUtil.createFragment(BookClubFragment.class, bundle);
        replaceFragment(R.id.fragment_container, bookClubFragment);
        // The callback is registered after the fragment is placed; the count arrives later through
        // onTabClubNum.
        bookClubFragment.setTabClubNum(this);
        setTitleText("相关书会", false);
    }

    @Override
    public void onTabClubNum(int num) {

        // Example: num 12 gives "相关书会(12)", 8 characters; both spans run from index 4 to 8 and
        // cover "(12)", leaving the four-character label unstyled. The size is 14 because the
        // second argument makes it dp.
        String s = String.format("相关书会(%s)", num);
        SpannableString ss = new SpannableString(s);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 4, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.color_text2));
        ss.setSpan(fcs, 4, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setTitleText(ss, false);
    }
}
