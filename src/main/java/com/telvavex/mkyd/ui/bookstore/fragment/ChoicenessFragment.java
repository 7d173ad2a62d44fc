/*
 * A bookstore tab built lazily: only when LazyFragment calls onCreateViewLazy does it inflate
 * fragment_store_choicenss and pass the resulting view to initView, whose body is empty.
 */
package com.telvavex.mkyd.ui.bookstore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.CommonBookstoreAdapter;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.shizhefei.fragment.LazyFragment;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

//精选
public class ChoicenessFragment extends LazyFragment {
    private MainActivity mainActivity;
    private CommonBookstoreAdapter adapter;
    private List<BookListEntity> bookList;

    public static ChoicenessFragment newInstance() {
        return new ChoicenessFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to MainActivity, so attaching to any other activity throws
        // ClassCastException.
        this.mainActivity = (MainActivity)context;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        this.setContentView(R.layout.fragment_store_choicenss);

        // contentView is the LazyFragment field filled by the setContentView call just above.
        initView(contentView);
    }

    private void initView(View contentView) {

    }

}
