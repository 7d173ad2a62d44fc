/*
 * Turns each item of an array or list into a tag view for a flow layout. It inflates one TextView
 * layout per item and shows the item as that view's text.
 */
package com.dravitro.mochareader.adapter.read;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravitro.mochareader.R;
import com.dravitro.baselibrary.widget.flowlayout.FlowLayout;
import com.dravitro.baselibrary.widget.flowlayout.TagAdapter;

import java.util.List;

public class DeskMateFlTagAdapter<T> extends TagAdapter<T> {

    private LayoutInflater inflater;
    public DeskMateFlTagAdapter(T[] datas, LayoutInflater inflater) {
        super(datas);
        this.inflater = inflater;
    }
    public DeskMateFlTagAdapter(List<T> data, LayoutInflater inflater) {
        super(data);
        this.inflater = inflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, T t) {
        TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_desk_mate,
               null);
        // Items must be Strings, because this cast throws ClassCastException for any other type,
        // whatever T is declared as.
        tv.setText((String)t);
        return tv;
    }

}
