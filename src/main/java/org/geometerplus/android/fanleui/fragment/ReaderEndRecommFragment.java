/*
 * Fetches the server's end-of-book recommendation for one book and shows it as a list of sections.
 * onCreateView reads the book id, sets up ReaderEndRecommAdapter and starts loadRecommend.
 * buildItems turns the answer into one list item per section, in a fixed order, and the list goes
 * to the adapter in one call.
 */
package org.geometerplus.android.fanleui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.SignUtil;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fanleui.adapter.ReaderEndRecommAdapter;
import org.geometerplus.android.fanleui.bean.ReaderEndRecomm;
import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.ReaderEndRecommResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;

/**
 * The page after the last chapter: the book's state (finished or going on) with sharing, the
 * author's other books, book lists, clubs and books its readers also read, as the server
 * recommends them; a section the server leaves empty is left out.
 */
public class ReaderEndRecommFragment extends RxFragment {
    private String bookId;
    private ReaderEndRecommAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reader_end_recomm, container, false);
        // Without arguments the book id is null, and the request is still made with it.
        bookId = getArguments() == null ? null : getArguments().getString("bookid");
        RecyclerView recyclerView = view.findViewById(R.id.rv_end_recomm);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReaderEndRecommAdapter(getContext(), bookId);
        recyclerView.setAdapter(adapter);
        loadRecommend();
        return view;
    }

    private void loadRecommend() {
        RxAppCompatActivity activity = (RxAppCompatActivity) getActivity();
        Map<String, String> params = new HashMap<>();
        params.put("bookid", bookId);
        // The sign is computed before it is put into the map, so it covers only bookid and the
        // method name.
        params.put("sign", SignUtil.getSign(params, "queryreadbookrecommend"));
        // The request runs on an IO thread and results arrive on the main thread for the adapter.
        // bindToLifecycle drops the results once the fragment's lifecycle ends.
        API.getApiService().queryreadbookrecommend(Utils.encodeMapValue(params))
                .compose(this.<ReaderEndRecommResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ReaderEndRecommResponse>(activity) {
                    @Override
                    public void onSuccess(ReaderEndRecommResponse response) {
                        adapter.setNewData(buildItems(response.recommend));
                    }
                });
    }

    static List<ReaderEndRecomm> buildItems(ReaderEndRecommResponse.Recommend recommend) {
        List<ReaderEndRecomm> items = new ArrayList<>();
        // A missing recommend gives no items at all, not even the status panel.
        if (recommend == null) {
            return items;
        }
        // When recommend is present, the status panel is always first, built from the book news
        // and the creation state.
        items.add(new ReaderEndRecomm(ReaderEndRecomm.ITEM_SUBPANEL, new ReaderEndRecommResponse.Status(recommend.bookNews, recommend.createStatus)));
        if (recommend.authorList != null && !recommend.authorList.isEmpty()) {
            ArrayList<ReaderEndRecommResponse.Book> books = new ArrayList<>();
            // Author entries are copied into Book objects that hold only id, cover and name, so
            // the author section becomes a plain book list.
            for (ReaderEndRecommResponse.Author author : recommend.authorList) {
                ReaderEndRecommResponse.Book book = new ReaderEndRecommResponse.Book();
                book.bookid = author.bookid;
                book.coverImg = author.coverimg;
                book.bookName = author.bookName;
                books.add(book);
            }
            items.add(new ReaderEndRecomm(ReaderEndRecomm.ITEM_AUTHOR, books));
        }
        if (recommend.folderList != null && !recommend.folderList.isEmpty()) {
            // The folder item packs an Object array: the menu type as a string at index 0 and a
            // copy of the folder list at index 1. Whoever reads the item must unpack it in that
            // order.
            items.add(new ReaderEndRecomm(ReaderEndRecomm.ITEM_FOLDER,
                    new Object[]{String.valueOf(recommend.recBookMenuType), new ArrayList<>(recommend.folderList)}));
        }
        if (recommend.clubList != null && !recommend.clubList.isEmpty()) {
            items.add(new ReaderEndRecomm(ReaderEndRecomm.ITEM_CLUB, new ArrayList<>(recommend.clubList)));
        }
        if (recommend.bookList != null && !recommend.bookList.isEmpty()) {
            items.add(new ReaderEndRecomm(ReaderEndRecomm.ITEM_BOOK, new ArrayList<>(recommend.bookList)));
        }
        // For example, two author books, an empty folder list, no clubs and five books give three
        // items: status, author and book.
        return items;
    }
}
