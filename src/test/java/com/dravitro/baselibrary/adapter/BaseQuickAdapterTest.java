/*
 * Robolectric tests that drive BaseQuickAdapter through a real RecyclerView: rows below a header,
 * click positions, the empty view, and the load-more footer's loading, failed and ended states.
 * Each check forces a layout pass so view holders exist before rows are read, and idles the main
 * looper where the adapter posts work.
 */
package com.dravitro.baselibrary.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseQuickAdapterTest {

    /**
     * Binds each string into the text1 view of the platform's simple list row.
     */
    static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextAdapter(String... items) {
            // Copies the items into an ArrayList, since the list from Arrays.asList is fixed-size.
            super(android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList(items)));
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private static void layout(RecyclerView recyclerView) {
        // A fixed exact size of 480 by 800 lets the RecyclerView create and bind rows without a
        // window.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    private RecyclerView attach(BaseQuickAdapter adapter) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        layout(recyclerView);
        return recyclerView;
    }

    private static View row(RecyclerView recyclerView, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so call
        // layout first.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bindsRowsBelowHeaderReportsDataPositionAndShowsEmptyView() {
        TextAdapter adapter = new TextAdapter("a", "b");
        adapter.addHeaderView(new TextView(context));
        final int[] clicked = {-1};
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicked[0] = position;
            }
        });
        RecyclerView recyclerView = attach(adapter);

        assertEquals(3, adapter.getItemCount());
        // The header takes position 0, so "b" sits at adapter position 2.
        assertEquals("b", ((TextView) row(recyclerView, 2).findViewById(android.R.id.text1)).getText().toString());
        row(recyclerView, 2).performClick();
        // The click listener reports the data position, 1, not the adapter position.
        assertEquals(1, clicked[0]);

        adapter.setEmptyView(new TextView(context));
        adapter.setNewData(null);
        layout(recyclerView);
        // With data null and an empty view set, the count is the header plus the empty view.
        assertEquals(2, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(1));
    }

    @Test
    public void loadMoreRowRequestsRetriesAfterFailureAndDisappearsAtTheEnd() {
        TextAdapter adapter = new TextAdapter("a", "b");
        final int[] requests = {0};
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requests[0]++;
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        layout(recyclerView);
        shadowOf(Looper.getMainLooper()).idle();

        // Two data rows plus the load-more footer; reaching the footer in the first layout fires
        // one request.
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, requests[0]);
        assertEquals(View.VISIBLE, row(recyclerView, 2).findViewById(R.id.base_load_more_loading).getVisibility());

        adapter.loadMoreFail();
        layout(recyclerView);
        // After loadMoreFail the footer shows its fail view, and clicking it retries, raising the
        // request count to 2.
        assertEquals(View.VISIBLE, row(recyclerView, 2).findViewById(R.id.base_load_more_fail).getVisibility());
        row(recyclerView, 2).performClick();
        layout(recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, requests[0]);

        // loadMoreEnd(true) removes the footer, leaving only the data rows.
        adapter.loadMoreEnd(true);
        assertEquals(2, adapter.getItemCount());
    }
}
