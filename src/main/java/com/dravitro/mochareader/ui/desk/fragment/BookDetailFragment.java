/*
 * Shows the details of one book passed in through the fragment arguments: an indented description,
 * the author name, avatar and optional tag icon, a ranking line, and a horizontal strip of the
 * author's other works. newInstance stores the book as a Parcelable under "data". initUI builds
 * the three lists and their adapters first, and only then reads that argument and calls
 * setAuthorWorksData. That method fills the views and asks the presenter for similar books, and
 * the presenter answers through querySimilarBooks, which refills the vertical similar-works list.
 * Tapping an item in any list opens DeskBookDetailsActivity with that book's id under "bookid".
 */
package com.dravitro.mochareader.ui.desk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.adapter.desk.AuthorOtherAdapter;
import com.dravitro.mochareader.adapter.desk.SimilarWorksAdapter;
import com.dravitro.mochareader.callback.OnItemClickListener;
import com.dravitro.mochareader.ui.desk.activity.DeskBookDetailsActivity;
import com.dravitro.mochareader.ui.desk.presenter.impl.BookDetailPresenterImpl;
import com.dravitro.mochareader.ui.desk.view.BookDetailsView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;

public class BookDetailFragment extends BaseFragment<BookDetailPresenterImpl> implements BookDetailsView {

    @BindView(R.id.expandable_text)
    TextView mExpandableText;
    @BindView(R.id.expand_collapse)
    ImageButton mExpandCollapse;
    @BindView(R.id.expand_text_view)
    ExpandableTextView mExpandTextView;
    @BindView(R.id.tv_highest_ranking)
    TextView mTvHighestRanking;
    @BindView(R.id.cv_author_head)
    CircleImageView mCvAuthorHead;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_ranking_info)
    TextView tv_ranking_info;

    @BindView(R.id.rv_other_book)
    RecyclerView mRvOtherBook;
    @BindView(R.id.tv_production_no)
    TextView tv_production_no;

    @BindView(R.id.rv_other_book_read)
    RecyclerView mRvOtherBookRead;
    @BindView(R.id.tv_other_read_num)
    TextView tv_other_read_num;

    @BindView(R.id.rv_similar_works)
    RecyclerView mRvSimilarWorks;
    @BindView(R.id.rl__other_read)
    RelativeLayout rl__other_read;
    @BindView(R.id.tv_author_other)
    TextView tv_author_other;
    @BindView(R.id.iv_vip_tag)
    ImageView iv_vip_tag;
    /**
     * Each list backs one RecyclerView, and each click listener reads the tapped book from that
     * same list by position. In this class the lists change only through clear/addAll followed by
     * notifyDataSetChanged, which keeps positions in step with what is shown.
     */
    private SimilarWorksAdapter similarWorksAdapter;
    private List<QuerySimilarBooksResponse.ListEntity> similarBooks;
    private List<QueryBookDetailResponse.AuthorWorksEntity> authorOtherBooks;
    private AuthorOtherAdapter authorOtherAdapter;
    private List<QueryBookDetailResponse.AuthorWorksEntity> authorOtherReadBooks;
    private AuthorOtherAdapter authorOtherReadAdapter;
    /**
     * Set in initUI from the arguments; stays null if the fragment was created without arguments.
     */
    private QueryBookDetailResponse bookDetail;

    /**
     * Stores the book under "data", the key initUI reads back, so both places must use the same
     * key.
     */
    public static BookDetailFragment newInstance(QueryBookDetailResponse bookDetail) {
        BookDetailFragment bookDetailFragment=new BookDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putParcelable("data",bookDetail);
        bookDetailFragment.setArguments(bundle);
        return bookDetailFragment;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_book_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
        // The lists must exist before the adapters below are built and before setAuthorWorksData
        // clears and fills them, so this runs first.
        similarBooks = new ArrayList<>();
        authorOtherBooks = new ArrayList<>();
        authorOtherReadBooks = new ArrayList<>();
                // The author's other works scroll sideways in a single row.
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvOtherBook.setLayoutManager(linearLayoutManager1);
        authorOtherAdapter = new AuthorOtherAdapter(getActivity(), authorOtherBooks);
        mRvOtherBook.setHasFixedSize(true);
        // With nested scrolling off, the list does not take nested scroll events itself.
        mRvOtherBook.setNestedScrollingEnabled(false);
        mRvOtherBook.setAdapter(authorOtherAdapter);
        authorOtherAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes authorOtherBooks, the list this adapter was built with.
                Intent intent=new Intent(getActivity(), DeskBookDetailsActivity.class);
                intent.putExtra("bookid", authorOtherBooks.get(position).getBookid());
                startActivity(intent);
            }
        });
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvOtherBookRead.setLayoutManager(linearLayoutManager2);
        authorOtherReadAdapter = new AuthorOtherAdapter(getActivity(), authorOtherReadBooks);
        mRvOtherBookRead.setHasFixedSize(true);
        mRvOtherBookRead.setNestedScrollingEnabled(false);
        mRvOtherBookRead.setAdapter(authorOtherReadAdapter);
        authorOtherReadAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent=new Intent(getActivity(), DeskBookDetailsActivity.class);
                intent.putExtra("bookid", authorOtherReadBooks.get(position).getBookid());
                startActivity(intent);
            }
        });
        // Similar books stack vertically; the adapter is attached only after its click listener is
        // set.
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvSimilarWorks.setLayoutManager(linearLayoutManager3);
        similarWorksAdapter = new SimilarWorksAdapter(getActivity(), similarBooks);
        mRvSimilarWorks.setHasFixedSize(true);
        mRvSimilarWorks.setNestedScrollingEnabled(false);
        similarWorksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent=new Intent(getActivity(),DeskBookDetailsActivity.class);
                intent.putExtra("bookid",similarBooks.get(position).getBookid());
                startActivity(intent);
            }
        });
        mRvSimilarWorks.setAdapter(similarWorksAdapter);

        // A view must be focusable in touch mode, or requestFocus has no effect while the device
        // is in touch mode.
        mTvHighestRanking.setFocusable(true);
        mTvHighestRanking.setFocusableInTouchMode(true);
        mTvHighestRanking.requestFocus();
        Bundle arguments = getArguments();
        // Arguments are null unless the fragment came from newInstance, and then no book data is
        // shown.
        if(arguments!=null){
            bookDetail = arguments.getParcelable("data");
            setAuthorWorksData(bookDetail);
        }
    }

    @Override
    protected BookDetailPresenterImpl createPresenter() {
        return new BookDetailPresenterImpl(thisActivity, this);
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.ll_author)
    public void viewClick(View v) {

    }

    /**
     * Fills every book-dependent view from one response, then asks the presenter for page 1 of
     * similar books by this book's id. It needs initUI to have run, because it uses the lists, the
     * adapters and the bound views. getAuthorWorks must not return null, since ArrayList.addAll
     * throws on a null collection.
     */
    public void setAuthorWorksData(QueryBookDetailResponse bookDetail) {
        //更多书目
        authorOtherBooks.clear();
        authorOtherBooks.addAll(bookDetail.getAuthorWorks());
        int otherCount = authorOtherBooks.size();
        // With three other works the strip and its heading are shown. With none, both are hidden.
        // The second list and its container are hidden in both branches.
        if (otherCount > 0) {
            tv_author_other.setVisibility(View.VISIBLE);
            rl__other_read.setVisibility(View.GONE);
            mRvOtherBook.setVisibility(View.VISIBLE);
            mRvOtherBookRead.setVisibility(View.GONE);
            authorOtherAdapter.notifyDataSetChanged();
        } else if (otherCount == 0) {
            tv_author_other.setVisibility(View.GONE);
            rl__other_read.setVisibility(View.GONE);
            mRvOtherBookRead.setVisibility(View.GONE);
            mRvOtherBook.setVisibility(View.GONE);
        }

        String Intro = bookDetail.getBookInfo().getDesc().replace("\t\t", "").replace("\n", "\n　　");
        mExpandTextView.setText("　　" + Intro);
        mTvAuthor.setText(bookDetail.getBookInfo().getAuthor());
        // The count includes the current book: three other works give "4" in the formatted string.
        tv_production_no.setText(String.format(getActivity().getResources().getString(R.string.tv_production_no), String.valueOf(authorOtherBooks.size() + 1)));
        tv_other_read_num.setText(String.format(getActivity().getResources().getString(R.string.tv_other_read_num), String.valueOf(authorOtherBooks.size())));
        //作者人物照片
        GlideImageLoader.display(bookDetail.getBookInfo().getAuthorImg(),mCvAuthorHead);
        //官方标识
        if("2".equals(bookDetail.getBookInfo().getIdentifyFlag())) {
            // Shown only when the flag is exactly the string "2"; because equals is called on the
            // literal, a null flag falls through to the else branch and hides the icon.
            iv_vip_tag.setVisibility(View.VISIBLE);
        } else {
            iv_vip_tag.setVisibility(View.GONE);
        }
        //排名信息
        StringBuffer rankingInfoBuffer = new StringBuffer();
        // Builds "<rank name>榜(<ranking>名)": rank name "X" and ranking 3 give "X榜(3名)".
        rankingInfoBuffer.append(bookDetail.getBookInfo().getRankName()).append("榜(").append(bookDetail.getBookInfo().getRanking()).append("名)");
        tv_ranking_info.setText(rankingInfoBuffer);
        //为你推荐
        mvpPresenter.querySimilarBooks(bookDetail.getBookInfo().getBookid(),true);
    }

    /**
     * Called back by the presenter with one page of results. The refresh flag is not read here.
     */
    @Override
    public void querySimilarBooks(List<QuerySimilarBooksResponse.ListEntity> list, int pageNo, boolean refresh) {
        // Only page 1 replaces the list. Any other page number leaves the shown list unchanged.
        switch (pageNo) {
            case 1:
                //为你推荐
                similarBooks.clear();
                similarBooks.addAll(list);
                similarWorksAdapter.notifyDataSetChanged();
                break;
        }
    }
}
