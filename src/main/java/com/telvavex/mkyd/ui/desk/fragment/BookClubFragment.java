/*
 * Shows a vertical list of the clubs tied to one book and opens a club when its row is tapped. The
 * book comes from the bookid argument that newInstance stores, and the presenter is built from
 * that argument. The presenter asks for the list once, when the activity is first created for this
 * instance, and reports back through the contract view. Any club count it reports is passed on to
 * the callback a host registered with setTabClubNum.
 */
package com.telvavex.mkyd.ui.desk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.telvavex.mkyd.ui.desk.adapter.BookClubAdapter;
import com.telvavex.mkyd.ui.desk.presenter.BookClubPresenter;
import com.telvavex.mkyd.ui.desk.view.BookClubContract;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookClubResponse;

public class BookClubFragment extends BaseRecyclerFragment<BookClubPresenter, BookClubAdapter, String>
        implements BaseQuickAdapter.OnItemClickListener, BookClubContract.View<List<String>> {

    /**
     * Receives the counts passed to updateBookClubNum; it stays null until the host calls
     * setTabClubNum.
     */
    private OnTabClubNumCallBack tabClubNumCallBack;
    /**
     * This factory is the only shown way to set the bookid argument, and providePresenter reads it
     * back through getArguments, so the fragment must be created here.
     */
    public static BookClubFragment newInstance(String bookid){
        BookClubFragment fragment=new BookClubFragment();
        Bundle bundle=new Bundle();
        bundle.putString("bookid",bookid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return super.onCreateContentView(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getAdapter().setOnItemClickListener(this);
        // load the club list only once
        if (!dataRequested){
            dataRequested=true;
           getPresenter().onRefreshData(256);
        }
    }

    /**
     * Lives on the fragment instance, not on its view. It therefore survives a rebuilt view, and
     * the guard in onActivityCreated resets only when a new instance is made.
     */
    private boolean dataRequested;
    @Override
    protected void onUserVisibleHint() {
        super.onUserVisibleHint();
    }

    @Override
    protected BookClubPresenter providePresenter(Context context) {
        return new BookClubPresenter(context,this,getArguments().getString("bookid"));
    }

    @Override
    protected BookClubAdapter generateAdapter(Context context) {
        return new BookClubAdapter(context);
    }

    @Override
    protected RecyclerView.LayoutManager generateLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position picks the item whose clubid is passed, and it is also forwarded as
        // its own argument, with 0 as the last value.
        ClubIntentUtils.startIntentToClub(getContext(),
                getAdapter().getData().get(position).clubid,position,0);
    }

    @Override
    public void updateBookClubNum(int clubNum) {
        // With no callback registered, the reported count is dropped.
        if (tabClubNumCallBack != null) {
            tabClubNumCallBack.onTabClubNum(clubNum);
        }
    }

    public void setTabClubNum(OnTabClubNumCallBack tabClubNum) {
        this.tabClubNumCallBack = tabClubNum;
    }
    /**
     * Implemented by the host to receive the number of clubs the presenter reports.
     */
    public interface OnTabClubNumCallBack{
        void onTabClubNum(int num);
    }
}
