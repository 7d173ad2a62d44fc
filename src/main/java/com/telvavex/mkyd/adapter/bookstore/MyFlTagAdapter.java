/*
 * Supplies one inflated text view per tag for a flow layout, built from either a list or an array
 * of items.
 */
package com.telvavex.mkyd.adapter.bookstore;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.widget.flowlayout.FlowLayout;
import com.dravitro.baselibrary.widget.flowlayout.TagAdapter;
import com.telvavex.mkyd.R;

import java.util.List;

public class MyFlTagAdapter<T> extends TagAdapter<T> {

    private LayoutInflater inflater;

    public MyFlTagAdapter(List<T> datas, LayoutInflater inflater) {
        super(datas);
        this.inflater = inflater;
    }

    public MyFlTagAdapter(T[] datas, LayoutInflater inflater) {
        super(datas);
        this.inflater = inflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, T s) {
        TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_text, null);
        // The cast requires every item to be a String whatever T is; any other type throws
        // ClassCastException here.
        tv.setText((String) s);
        return tv;

    }

}
