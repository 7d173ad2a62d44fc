/*
 * Builds the reader's end-of-book page as a multi-type list of ReaderEndRecomm rows, each carrying
 * an itemType code and an untyped itemObject. The constructor maps each code to a layout, and
 * getDefItemViewType reads the code from the row's data. convert casts itemObject to the shape
 * that code implies and fills the row. For the recommendation sections it nests a horizontal or
 * grid RecyclerView driven by one of the smaller end-page adapters. Taps on the comment and
 * publish buttons come back to onClick, which reads tags set during binding and the locally stored
 * book to pick a screen. The share panel's make-card action opens the share card screen.
 */
package org.geometerplus.android.fanleui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.widget.share.OnMakeCardClickListener;
import com.dravitro.baselibrary.widget.share.ShareContainerLayout;
import com.dravitro.baselibrary.widget.share.ShareContent;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;

import org.geometerplus.android.fanleui.bean.ReaderEndRecomm;
import org.geometerplus.android.fanleui.view.decoration.ReaderEndItemDeccoration;
import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.ReaderEndRecommResponse;

public class ReaderEndRecommAdapter extends BaseContainerRecyclerAdapter<ReaderEndRecomm, BaseViewHolder> implements View.OnClickListener, OnMakeCardClickListener {

    /**
     * The book this page belongs to. It is used for the share content, the database lookups and
     * every route argument.
     */
    private String bookId;


    public ReaderEndRecommAdapter(Context context, String bookId) {
        // No default layout is given here; each row's layout comes from the addItemType calls
        // below. Types 4, 2, 8 and 3 share one recycler layout and differ only in how convert
        // fills it.
        super(context);
        this.bookId = bookId;
        //连载状态与分享
        addItemType(9, R.layout.item_reader_end_recomm_subpanel);
        //作者其他作品
        addItemType(4, R.layout.item_reader_end_recomm_recycler);
        //书单
        addItemType(2, R.layout.item_reader_end_recomm_recycler);
        //进书会看看
        addItemType(8, R.layout.item_reader_end_recomm_recycler);
        //喜欢这本书的人还在看
        addItemType(3, R.layout.item_reader_end_recomm_recycler);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The view type comes from the row's data rather than from its position, so the sections
        // can arrive in any order.
        return getData().get(position).itemType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReaderEndRecomm item) {
        // The real class of itemObject depends on the type: a Status for 9, an ArrayList of Book
        // for 4 and 3, an Object array holding a title flag and a folder list for 2, and an
        // ArrayList of Club for 8. A mismatch fails at the cast.
        Object object = item.itemObject;
        if (helper.getItemViewType() == 9) {
            ReaderEndRecommResponse.Status status = (ReaderEndRecommResponse.Status) object;
            // A createStatus of exactly "1" takes the first branch; any other value, null
            // included, takes the second, because equals is called on the literal.
            if ("1".equals(status.createStatus)) {
                helper.setText(R.id.tv_status, "全书完");
                helper.setGone(R.id.tv_like, true);
                // The comment link's visibility follows whether the book already has comments
                // (bookNews > 0).
                helper.setGone(R.id.tv_comment, status.bookNews > 0);
                helper.setText(R.id.tv_publish, "评价一下这本书");
                // tag1 records which branch ran and tag2 holds the comment count, so onClick can
                // choose a destination without the Status object. Both branches set both tags, so
                // the casts in onClick always find values.
                helper.getView(R.id.tv_publish).setTag(R.id.tag1, true);
                helper.getView(R.id.tv_publish).setTag(R.id.tag2, status.bookNews);
            } else {
                helper.setText(R.id.tv_status, "作者努力码字中...");
                helper.setGone(R.id.tv_like, false);
                helper.setGone(R.id.tv_comment, false);
                // For the second branch the publish text depends on whether comments exist,
                // matching the route onClick later picks from the same count.
                helper.setText(R.id.tv_publish, status.bookNews > 0 ? "去看此书的评论" : "评价一下这本书");
                helper.getView(R.id.tv_publish).setTag(R.id.tag1, false);
                helper.getView(R.id.tv_publish).setTag(R.id.tag2, status.bookNews);
            }
            helper.getView(R.id.tv_comment).setOnClickListener(this);
            helper.getView(R.id.tv_publish).setOnClickListener(this);
            // The share panel is rebuilt on every bind with share id "23" and this book id.
            // mContext must be an RxAppCompatActivity, or the cast fails.
            ShareContent shareContent = ShareContent.build().shareId("23").ext1(bookId);
            ShareContainerLayout shareLayout = helper.getView(R.id.container_share);
            shareLayout.builder((RxAppCompatActivity) mContext, shareContent);
            shareLayout.setOnMakeCardClickListener(this);
            shareLayout.inject();

        } else if (helper.getItemViewType() == 4) {
            // A null payload leaves the row's views as the layout, or a recycled holder, left
            // them.
            if (object != null) {
                ArrayList<ReaderEndRecommResponse.Book> authorBooks = (ArrayList<ReaderEndRecommResponse.Book>) object;
                helper.setText(R.id.tv_title, "作者其他作品");

                RecyclerView recyclerView = helper.getView(R.id.rv_recycler);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                layoutManager.setAutoMeasureEnabled(true);
                // The horizontal strips use a 20dp spacing decoration between items.
                recyclerView.addItemDecoration(new ReaderEndItemDeccoration(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(20)));
                recyclerView.setLayoutManager(layoutManager);
                ReaderEndAuthorAdapter recommResponse = new ReaderEndAuthorAdapter(mContext, authorBooks);
                recyclerView.setAdapter(recommResponse);
                helper.setGone(R.id.tv_more, false);
                helper.setGone(R.id.view_empty, false);
            }

        } else if (helper.getItemViewType() == 2) {
            if (object != null) {
                // Element 0 is a String flag and element 1 the folder list. A flag of "1" picks
                // the first title, and any other value picks the second.
                Object[] objs = (Object[]) object;
                String title = (String) objs[0];
                ArrayList<ReaderEndRecommResponse.Folder> folders = (ArrayList<ReaderEndRecommResponse.Folder>) objs[1];
                helper.setText(R.id.tv_title, title.equals("1") ? "包含这本书的书单" : "相关书单推荐");

                RecyclerView recyclerView = helper.getView(R.id.rv_recycler);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                layoutManager.setAutoMeasureEnabled(true);
                recyclerView.addItemDecoration(new ReaderEndItemDeccoration(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(20)));
                recyclerView.setLayoutManager(layoutManager);
                // The folder and club strips each show at most 5 entries, enforced by those
                // adapters' item-count caps.
                ReaderEndFolderAdapter recommResponse = new ReaderEndFolderAdapter(mContext, folders, 5);
                recyclerView.setAdapter(recommResponse);
                helper.setGone(R.id.tv_more, false);
                helper.setGone(R.id.view_empty, false);
            }
        } else if (helper.getItemViewType() == 8) {
            if (object != null) {
                ArrayList<ReaderEndRecommResponse.Club> clubs = (ArrayList<ReaderEndRecommResponse.Club>) object;
                helper.setText(R.id.tv_title, "进书会看看");

                RecyclerView recyclerView = helper.getView(R.id.rv_recycler);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                layoutManager.setAutoMeasureEnabled(true);
                recyclerView.addItemDecoration(new ReaderEndItemDeccoration(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(20)));
                recyclerView.setLayoutManager(layoutManager);
                ReaderEndClubAdapter recommResponse = new ReaderEndClubAdapter(mContext, clubs, 5);
                recyclerView.setAdapter(recommResponse);
                helper.setGone(R.id.tv_more, false);
                helper.setGone(R.id.view_empty, false);
            }
        } else if (helper.getItemViewType() == 3) {
            if (object != null) {
                ArrayList<ReaderEndRecommResponse.Book> authorBooks = (ArrayList<ReaderEndRecommResponse.Book>) object;
                helper.setText(R.id.tv_title, "喜欢这本书的人还在看");

                RecyclerView recyclerView = helper.getView(R.id.rv_recycler);
                // A 3-column grid, unlike the horizontal strips of the other sections, and it adds
                // no spacing decoration.
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                layoutManager.setAutoMeasureEnabled(true);
                recyclerView.setLayoutManager(layoutManager);
                ReaderEndBookAdapter recommResponse = new ReaderEndBookAdapter(mContext, authorBooks, 3);
                recyclerView.setAdapter(recommResponse);
                helper.setGone(R.id.tv_more, false);
                // Only this section passes true for view_empty; the other sections pass false.
                helper.setGone(R.id.view_empty, true);

            }

        }


    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_comment) {
            // The name, author, cover, description and subscription count passed on are read from
            // the locally stored record for bookId.
            Book book = AppDatabase.getInstance(mContext).bookDao().queryBookInfoById(bookId);
            ARouter.getInstance().build("/app/activity/bookDetailDynamic")
                    .withString("bookid", bookId)
                    .withString("bookName", book.getBookName())
                    .withString("author", book.getBookAuthor())
                    .withString("coverImg", book.getBookCover())
                    .withString("book_desc", book.getBookDesc())
                    .withInt("book_subscribe", book.getTotalSubscribes())
                    .navigation();
        } else if (view.getId() == R.id.tv_publish) {
            // Both tags were set in convert: tag1 is true for the completed branch, and tag2 is
            // the comment count.
            boolean status = (boolean) view.getTag(R.id.tag1);
            int number = (int) view.getTag(R.id.tag2);
            Book book = AppDatabase.getInstance(mContext).bookDao().queryBookInfoById(bookId);
            // The completed branch, or the ongoing branch with no comments, opens the publish
            // screen; only the ongoing branch with comments opens the comment list. For example,
            // tag1 false with tag2 4 goes to bookDetailDynamic, while tag1 false with tag2 0 goes
            // to dynamic_publish.
            if (status || number == 0) {
                // The screen receives type "1", with this book as both typeId and bookid.
                ARouter.getInstance().build("/app/activity/dynamic_publish")
                        .withString("type", "1")
                        .withString("typeId", bookId)
                        .withString("bookid", bookId)
                        .withString("bookName", book.getBookName())
                        .withString("author", book.getBookAuthor())
                        .withString("coverImg", book.getBookCover())
                        .navigation();
            } else {
                ARouter.getInstance().build("/app/activity/bookDetailDynamic")
                        .withString("bookid", bookId)
                        .withString("bookName", book.getBookName())
                        .withString("author", book.getBookAuthor())
                        .withString("coverImg", book.getBookCover())
                        .withString("book_desc", book.getBookDesc())
                        .withInt("book_subscribe", book.getTotalSubscribes())
                        .navigation();
            }
        }

    }

    @Override
    public void onMakeCardClick() {
        // Opens the share card screen for this page's book.
        ARouter.getInstance().build("/fbreader/activity/ShareBookCard").withString("bookid",bookId).navigation();
    }
}
