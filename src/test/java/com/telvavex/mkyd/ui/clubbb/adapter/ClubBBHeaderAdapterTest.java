/*
 * Checks how ClubBBHeaderAdapter rows show unread counts by binding three messages into a real
 * RecyclerView under Robolectric and reading back the TextViews it bound. msg builds each message.
 * The test lays the list out so every row gets a view holder, then asserts three cases: a zero
 * count hides the badge, a small count is shown as it is, and a count above 99 is shown as "99+".
 */
package com.telvavex.mkyd.ui.clubbb.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvavex.mkyd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.QueryBBShelvesResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClubBBHeaderAdapterTest {

    /**
     * Sets only the name and the unread count, the two fields the row views are checked for.
     */
    private static QueryBBShelvesResponse.Msg msg(String name, int num) {
        QueryBBShelvesResponse.Msg msg = new QueryBBShelvesResponse.Msg();
        msg.setMsgName(name);
        msg.setMsgNum(num);
        return msg;
    }

    @Test
    public void countIsHiddenWhenNothingIsUnreadAndCappedAbove99() {
        Context context = RuntimeEnvironment.getApplication();
        List<QueryBBShelvesResponse.Msg> msgs = new ArrayList<>();
        msgs.add(msg("评论", 0));
        msgs.add(msg("点赞", 7));
        msgs.add(msg("关注", 150));
        ClubBBHeaderAdapter adapter = new ClubBBHeaderAdapter();
        adapter.setNewData(msgs);
        // RecyclerView creates and binds view holders only while it lays out, so the measure and
        // layout calls must come before findViewHolderForAdapterPosition can return rows. The
        // 800-pixel height has to hold all three rows, since a row outside the laid-out area gets
        // no holder and the loop below would dereference null.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        TextView[] counts = new TextView[3];
        for (int i = 0; i < 3; i++) {
            View row = recyclerView.findViewHolderForAdapterPosition(i).itemView;
            counts[i] = row.findViewById(R.id.tv_msg_num);
        }
        // Position 1 must carry the second message's name, which shows that rows follow the list
        // order.
        assertEquals("点赞", ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_msg_name)).getText().toString());
        assertEquals(View.GONE, counts[0].getVisibility());
        assertEquals(View.VISIBLE, counts[1].getVisibility());
        assertEquals("7", counts[1].getText().toString());
        assertEquals("99+", counts[2].getText().toString());
    }
}
