// Stand-in for the parallax pager's ListViewFragment (com.shizhefei.parallaxviewpager), not served: a page whose
// ListView reports its scrolling to the ScrollTabHolder and asks for more rows at its end, with a loading footer.
package com.shizhefei.parallaxviewpager;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ListViewFragment extends Fragment {
    public interface OnListViewLoadMoreListener {
        void loadMoreListView();
    }

    protected ScrollTabHolder mScrollTabHolder;
    protected ListView mListView;
    protected int mPosition;
    /** The list footer with its spinner and state text, set by the subclass. */
    protected View listFootView;
    protected ProgressBar progressBar;
    protected TextView t_state;
    private OnListViewLoadMoreListener loadMoreListener;
    private boolean loading;

    public void setOnListViewLoadMoreListener(OnListViewLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Call once mListView is set. */
    protected void setListViewOnScrollListener() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && !loading && loadMoreListener != null
                        && view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    loadMoreListener.loadMoreListView();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mScrollTabHolder != null) {
                    mScrollTabHolder.onListViewScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, mPosition);
                }
            }
        });
    }

    /** Shows the footer as loading. */
    protected void doMore() {
        loading = true;
        footer(true, "正在加载...");
    }

    /** Loading is over: hides the footer. */
    protected void doneMore() {
        loading = false;
        if (listFootView != null) {
            listFootView.setVisibility(View.GONE);
        }
    }

    /** Shows the footer as "no more". */
    protected void noMoreData() {
        loading = false;
        footer(false, "没有更多了");
    }

    private void footer(boolean spinning, String text) {
        if (listFootView != null) {
            listFootView.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(spinning ? View.VISIBLE : View.GONE);
        }
        if (t_state != null) {
            t_state.setText(text);
        }
    }

    /** Called by the ScrollTabHolder: brings this page's scroll in line with the header. */
    public void adjustScroll(int scrollHeight, int headerTranslationY) {
        if (mListView != null && (scrollHeight != 0 || mListView.getFirstVisiblePosition() < 1)) {
            mListView.setSelectionFromTop(0, headerTranslationY);
        }
    }
}
