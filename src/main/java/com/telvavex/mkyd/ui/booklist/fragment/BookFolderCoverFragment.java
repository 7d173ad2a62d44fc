/*
 * Shows a book folder as a swipeable deck of cards, with a cover card at page 0 followed by one
 * card per book, and fetches more books as the user nears the end. onActivityCreated reads the
 * folder and club ids plus an initial response from the arguments and hands the response to
 * onLoadDataComplete, which sets up the card transformer, builds the pages and handles page 0.
 * onPageSelected updates the turn arrows and may ask the presenter for more books; the presenter
 * answers through onLoadMoreComplete, which appends cards. bookCount and loadState are shared by
 * these callbacks and keep the load trigger and book positions in step.
 */
package com.telvavex.mkyd.ui.booklist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseContainerFragment;
import com.dravitro.baselibrary.container.BaseFragmentIndicatorAdapter;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.dravitro.baselibrary.util.TransparentBarUtil;
import com.dravitro.baselibrary.widget.ProhibitViewPager;
import com.dravitro.baselibrary.widget.transformer.CardPageTransformer;
import com.dravitro.baselibrary.widget.transformer.OnPageTransformerListener;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.booklist.presenter.BookFolderDataPresenter;
import com.telvavex.mkyd.ui.booklist.state.IBookFolderState;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;

public class BookFolderCoverFragment extends BaseContainerFragment<BookFolderDataPresenter>
        implements ViewPager.OnPageChangeListener, BaseCommonContract.View<List<BookSubscribeListResponse.ListEntity>>, IBookFolderState {
    @BindView(R.id.viewPager)
    ProhibitViewPager mViewPager;
    @BindView(R.id.iv_turn_left)
    ImageView mLeftTurnIv;
    @BindView(R.id.iv_turn_right)
    ImageView mRightTurnIv;
    BaseFragmentIndicatorAdapter adapter;
    private String folderId, recommendUserId, fromClubId, fromClubReadId;
    /**
     * Number of book pages known so far; because the cover card sits at page 0, the book at
     * position p is shown at page p + 1.
     */
    private int bookCount = 0;
    /**
     * Gates load-more requests: only STATE_IDLE lets onPageSelected ask the presenter, so at most
     * one request is in flight and none follow a NOMORE result.
     */
    private int loadState = STATE_IDLE;
    private static final int STATE_IDLE = 1080;
    private static final int STATE_LOADING = 312;
    private static final int STATE_NO_MORE = 568;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // With attachToRoot true and a non-null container, inflate returns the container itself,
        // so the views are bound by searching the whole container.
        View containerView = inflater.inflate(R.layout.activity_book_folder_cover, container, true);
        ButterKnife.bind(this, containerView);
        TransparentBarUtil.addStatusBarPadding(mViewPager);
        return containerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be set; absent keys read as empty strings, and these ids are later
        // copied into every book card's arguments.
        folderId = getArguments().getString("folderId", "");
        recommendUserId = getArguments().getString("recommendUserId", "");
        fromClubId = getArguments().getString("fromClubId", "");
        fromClubReadId = getArguments().getString("fromClubReadId", "");
        // The arguments must carry a BookFolderCoverResponse under data, because the first page
        // set is built directly from it.
        onLoadDataComplete((BookFolderCoverResponse) getArguments().getSerializable("data"));
    }

    @Override
    protected BookFolderDataPresenter providePresenter(Context context) {
        return new BookFolderDataPresenter<>(context, folderId, this);
    }

    @SuppressWarnings("unchecked")
    public void onLoadDataComplete(BookFolderCoverResponse response) {
        // Keeps up to 20 pages on each side of the current one alive, so nearby cards are not
        // destroyed and recreated while swiping.
        mViewPager.setOffscreenPageLimit(20);
        // Passing true makes the pager draw page views from last to first; the listener given to
        // the transformer does nothing.
        mViewPager.setPageTransformer(true, CardPageTransformer.getBuild()
                .addAnimationType(98)
                .setRotation(-45)
                .addAnimationType(97)
                .setViewType(3)
                .setOnPageTransformerListener(new OnPageTransformerListener() {
                    @Override
                    public void onPageTransformerListener(View view, float position) {
                    }
                })
                .setTranslationOffset(40)
                .setScaleOffset(80)
                .create(mViewPager));

        // Taken from bookSize(), not from the list length, and it drives both the arrow visibility
        // and the load-more trigger.
        bookCount = response.bookSize();
        adapter = new BaseFragmentIndicatorAdapter<>(getChildFragmentManager());
        adapter.getFragments().addAll(buildFragments(response));
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        // The pager does not report its initial page to the listener, so page 0 is handled here to
        // set the arrows; with bookCount 1 this also starts loading at once.
        onPageSelected(0);
    }

    @NonNull
    private List<Fragment> buildFragments(BookFolderCoverResponse response) {
        List<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", response.bookMenuInfoMap);
        bundle.putInt("count", bookCount);
        fragments.add(FragmentUtil.createFragment(BookFolderCoverCardFragment.class, bundle));
        fragments.addAll(buildBookFragments(response.bookInfoList, 0));
        return fragments;
    }

    private List<Fragment> buildBookFragments(List<BookSubscribeListResponse.ListEntity> bookInfoList, int start) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; bookInfoList != null && i < bookInfoList.size(); i++) {
            Bundle bundle = new Bundle();
            // A global index across loads: with start 10, the third entry here gets position 12.
            bundle.putInt("position", start + i);
            bundle.putSerializable("data", bookInfoList.get(i));
            bundle.putString("folderId", folderId);
            bundle.putString("recommendUserId", recommendUserId);
            bundle.putString("fromClubId", fromClubId);
            bundle.putString("fromClubReadId", fromClubReadId);
            fragments.add(FragmentUtil.createFragment(BookFolderBookCardFragment.class, bundle));
        }
        return fragments;
    }

    @Override
    public void onRefreshComplete(List<BookSubscribeListResponse.ListEntity> bookInfoList, LoadMore type) {
    }

    @Override
    public void onLoadMoreComplete(List<BookSubscribeListResponse.ListEntity> bookInfoList, LoadMore type) {
        // Set before the pages are added: NOMORE stops all further requests, and any other result
        // reopens loading.
        loadState = type == LoadMore.NOMORE ? STATE_NO_MORE : STATE_IDLE;
        // Positions start at the old bookCount, which is raised only afterwards. For example,
        // bookCount 10 plus 5 new books gives positions 10 to 14 and a new count of 15.
        adapter.getFragments().addAll(buildBookFragments(bookInfoList, bookCount));
        bookCount = bookInfoList == null ? bookCount : bookCount + bookInfoList.size();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // The left arrow hides only on the cover page at index 0.
        mLeftTurnIv.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
        // The right arrow hides only at index bookCount. With bookCount 10 that is page 10, the
        // last page when ten book cards follow the cover.
        mRightTurnIv.setVisibility(i != bookCount ? View.VISIBLE : View.INVISIBLE);
        if (i == bookCount - 1 && loadState == STATE_IDLE) { // 加载更多数据
            // Marked as loading before the request, so selecting this page again does nothing
            // until onLoadMoreComplete resets the state; with bookCount 10 the request fires at
            // page 9.
            loadState = STATE_LOADING;
            getPresenter().onLoadMoreData();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
