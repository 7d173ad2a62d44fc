/*
 * Supplies tab views for an indicator from a list of title strings. Each tab is a TextView whose
 * width is set to 1.1 times its measured text width.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavex.mkyd.R;
import com.shizhefei.view.indicator.Indicator;

import java.util.ArrayList;

public class BookLibraryRankIndicatorAdapter extends Indicator.IndicatorAdapter {

    Context context;
    /**
     * Returns the live list, so callers fill titles through it; no copy is made.
     */
    public ArrayList<String> getTitle() {
        return titles;
    }

    ArrayList<String> titles;

    public BookLibraryRankIndicatorAdapter(Context context) {
        this.context = context;
        titles = new ArrayList<>();
    }
    @Override
    public int getCount() {
        // The null check guards the count, though the constructor always creates the list.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled view is reused as is; the layout's root must be a TextView for the cast
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_book_library_rank_indicator, parent, false);
        }
        textView = (TextView) convertView;
        textView.setText(titles.get(position));
        // The extra 10% pads the tab, e.g. text measured at 200px gives a width of 220px.
        textView.setWidth((int) (1.1f * measureTextWidth(textView)));
        return convertView;
    }

    private int measureTextWidth(TextView view) {
        int result = 0;
        if (view != null) {
            Rect rect = new Rect();
            String text = view.getText().toString();
            view.getPaint().getTextBounds(text, 0, text.length(), rect);
            // Left offset plus width gives the right edge of the text bounds, which is used as the
            // text width.
            result = rect.left + rect.width();
        }
        return result;
    }

}
