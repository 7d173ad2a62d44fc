package com.dravitro.mochareader.adapter.read;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravitro.mochareader.R;
import com.dravitro.baselibrary.widget.flowlayout.FlowLayout;
import com.dravitro.baselibrary.widget.flowlayout.TagAdapter;

import java.util.List;

/**
 * 拼同桌筛选标签：文字标签，选中时换色
 */
public class DeskMateSortFlTagAdapter extends TagAdapter<String> {

    private LayoutInflater inflater;

    public DeskMateSortFlTagAdapter(String[] datas, LayoutInflater inflater) {
        super(datas);
        this.inflater = inflater;
    }

    public DeskMateSortFlTagAdapter(List<String> datas, LayoutInflater inflater) {
        super(datas);
        this.inflater = inflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_desk_mate_sort, parent, false);
        tv.setText(s);
        return tv;
    }
}
