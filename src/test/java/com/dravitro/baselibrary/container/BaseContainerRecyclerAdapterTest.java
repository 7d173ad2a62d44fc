/*
 * Checks that an adapter over two strings, with a head type set, puts a head row at adapter
 * position 0 before the data rows. It also checks where clicks go: a click on a data row reaches
 * the item listener with the data index, and a click on the head row reaches only the head
 * listener. The RecyclerView is measured and laid out by hand so that view holders exist to be
 * looked up and clicked.
 */
package com.dravitro.baselibrary.container;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseContainerRecyclerAdapterTest {

    @Test
    public void headRowComesFirstAndItemClicksReportDataPositions() {
        Context context = RuntimeEnvironment.getApplication();
        // clicked[0] keeps the last item position reported and starts at -1 so a missing call
        // shows; clicked[1] counts head clicks; an array lets the anonymous listeners change it.
        final int[] clicked = {-1, 0};
        BaseContainerRecyclerAdapter<String, BaseViewHolder> adapter = new BaseContainerRecyclerAdapter<String, BaseViewHolder>(
                context, new ArrayList<>(Arrays.asList("a", "b"))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Both row kinds fill the same text view, so the head row is told apart only by
                // its view type.
                helper.setText(android.R.id.text1, helper.getItemViewType() == HEADER_VIEW ? "head" : item);
            }
        };
        adapter.setHeadType(android.R.layout.simple_list_item_1);
        // Both types use the same platform layout, which holds android.R.id.text1.
        adapter.setItemType(android.R.layout.simple_list_item_1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicked[0] = position;
            }
        });
        adapter.setOnHeadClickListener(new BaseContainerRecyclerAdapter.OnHeadClickListener() {
            @Override
            public void onHeadClick(View itemView) {
                clicked[1]++;
            }
        });
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Exact 480x800 specs plus layout make the layout manager bind rows; without them
        // findViewHolderForAdapterPosition has no holder to return.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        // Two data items plus one head row give 3.
        assertEquals(3, adapter.getItemCount());
        View head = recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("head", ((TextView) head.findViewById(android.R.id.text1)).getText().toString());
        // Adapter position 2 is data index 1, "b".
        View second = recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("b", ((TextView) second.findViewById(android.R.id.text1)).getText().toString());
        second.performClick();
        head.performClick();
        // The row at adapter position 2 reports 1, so the head offset is taken off before the item
        // listener is called; the later head click left this value unchanged.
        assertEquals(1, clicked[0]);
        assertEquals(1, clicked[1]);
    }
}
