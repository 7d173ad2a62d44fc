/*
 * Lists the user's clubs in a RecyclerView and reports the picked one through JoinClubLisener.
 * onCreateView builds the views, applies the theme and starts the request. The answer refills the
 * clubs list, which the adapter shares, and shows the empty text when no club came back. The host
 * can call changeThemeStyle again whenever day or night mode changes.
 */
package org.geometerplus.android.fanleui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.style.Style;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fanleui.adapter.ReaderBBClubAdapter;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

/**
 * The reader's chat while the book is read outside a club: lists the clubs the user is in; the
 * one picked becomes the club the book is read and discussed in.
 */
public class JoinClubFragment extends RxFragment implements ReaderBBClubAdapter.OnBBClubItemClickListener {
    /**
     * Argument key under which newInstance stores the book id.
     */
    private static final String KEY_BOOK_ID = "bookid";

    private JoinClubLisener joinClubLisener;
    private View rootView;
    private TextView hintText;
    private TextView emptyText;
    private RecyclerView recyclerView;
    private ReaderBBClubAdapter adapter;
    /**
     * The adapter is given this same list, so clicks can index it with the adapter's position.
     */
    private final List<QueryminejoinclublistResponse.JoinClubListEntity> clubs = new ArrayList<>();

    public interface JoinClubLisener {
        void joinSuccess(String clubId);
    }

    public static JoinClubFragment newInstance(String bookId) {
        JoinClubFragment fragment = new JoinClubFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BOOK_ID, bookId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without a listener, picks are ignored.
     */
    public void setJoinClubLisener(JoinClubLisener lisener) {
        this.joinClubLisener = lisener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_join_club, container, false);
        hintText = rootView.findViewById(R.id.tv_join_hint);
        emptyText = rootView.findViewById(R.id.tv_join_empty);
        recyclerView = rootView.findViewById(R.id.rv_join_club);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReaderBBClubAdapter(getContext(), clubs);
        adapter.setOnBBClubItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Runs only after all views are assigned, because changeThemeStyle reads them once
        // rootView is set.
        changeThemeStyle();
        // The club list is requested again every time the view is created.
        loadClubs();
        return rootView;
    }

    private void loadClubs() {
        // The host must be an RxAppCompatActivity, or this cast throws.
        RxAppCompatActivity activity = (RxAppCompatActivity) getActivity();
        ApiUtils.queryminejoinclublist(activity, null, null, new DefaultObserver<QueryminejoinclublistResponse>(activity) {
            @Override
            public void onSuccess(QueryminejoinclublistResponse response) {
                // The list is cleared before it is refilled, so a repeated load never duplicates
                // rows; a null answer list leaves it empty.
                clubs.clear();
                if (response.getJoinClubList() != null) {
                    clubs.addAll(response.getJoinClubList());
                }
                adapter.setNewData(clubs);
                // An empty answer shows tv_join_empty, for example for a user who is in no club.
                emptyText.setVisibility(clubs.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (joinClubLisener != null) {
            // Only the club id is passed on; the host decides what joining means.
            joinClubLisener.joinSuccess(clubs.get(position).getClubid());
        }
    }

    /** Takes the reader's day or night colours; does nothing before the view exists. */
    public void changeThemeStyle() {
        if (rootView == null) {
            return;
        }
        boolean isNight = ThemeStyle.getStyle() == Style.DARK;
        rootView.setBackgroundColor(ThemeStyle.getChatThemeColor());
        int textColor = getResources().getColor(isNight ? R.color.color_99ffffff : R.color.color_text2);
        hintText.setTextColor(textColor);
        emptyText.setTextColor(textColor);
        // Redraws the rows so they pick up the new colours too.
        adapter.notifyDataSetChanged();
    }
}
