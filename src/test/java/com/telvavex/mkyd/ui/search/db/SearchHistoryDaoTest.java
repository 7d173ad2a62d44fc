/*
 * Checks SearchHistoryDao's keyword list. A keyword searched again moves to the front without
 * being duplicated, a blank keyword is not stored, the four addRecords calls fire the listener
 * exactly three times, and deleteAllRecords empties the list.
 */
package com.telvavex.mkyd.ui.search.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryDaoTest {

    @Test
    public void searchingAgainMovesTheKeywordToTheTopOnce() {
        // A one-element array lets the anonymous listener increment a count that the test method
        // reads afterwards.
        final int[] changes = {0};
        SearchHistoryDao dao = new SearchHistoryDao(RuntimeEnvironment.getApplication(), "moka");
        dao.setNotifyDataChanged(new SearchHistoryDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                changes[0]++;
            }
        });
        dao.addRecords("三体");
        dao.addRecords("活着");
        dao.addRecords(" ");
        dao.addRecords("三体");

        // Newest first: 三体 was added last, so it leads and appears only once; a limit of 1 keeps
        // just that head of the same order.
        assertEquals(Arrays.asList("三体", "活着"), dao.getRecordsByNumber(8));
        assertEquals(Arrays.asList("三体"), dao.getRecordsByNumber(1));
        assertEquals(3, changes[0]);

        dao.deleteAllRecords();
        assertTrue(dao.getRecordsByNumber(8).isEmpty());
        dao.closeDatabase();
    }
}
