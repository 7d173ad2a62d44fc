/*
 * Exercises the app's Room database in two ways. DAO round trips run on an in-memory database,
 * opened fresh before each test and closed after it. Helpers count rows and run raw SQL through
 * the open helper. The migration test records the SQL each migration issues, undoes it in reverse
 * on the real file database, and marks that file version 20. Reopening the file through
 * getInstance then makes Room run every migration up to the current schema and validate the
 * result.
 */
package com.dravitro.baselibrary.roomdatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravitro.baselibrary.roomdatabase.entity.*;
import com.dravitro.baselibrary.roomdatabase.migration.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    private Context context;
    private AppDatabase db;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        // Robolectric runs tests on the main thread, where Room refuses queries unless this is
        // allowed.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        // Closing the in-memory database discards its data, so each test starts empty.
        db.getOpenHelper().close();
    }

    /**
     * COUNT(*) always yields exactly one row, so moveToFirst succeeds even on an empty table and 0
     * is returned.
     */
    private int count(String table) {
        Cursor c = db.query("SELECT COUNT(*) FROM " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /**
     * Writes rows directly, bypassing the DAOs; args bind in order to the ? placeholders.
     */
    private void sql(String sql, Object... args) {
        db.getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    @Test
    public void bookAndCatalogDaosRoundTrip() {
        Book book = new Book("b1", "c1", "第一章");
        book.setDownloadBook(true);
        book.setCacheLastUpdateTime("t1");
        db.bookDao().insert(book);
        // The second book is not marked downloaded, so loadAllBookDownload returns only b1; its
        // null chapter fields are accepted.
        db.bookDao().insert(new Book("b2", null, null));
        book = db.bookDao().queryBookInfoById("b1");
        assertEquals("第一章", book.getChapterName());
        assertEquals("t1", db.bookDao().queryCacheLastTimeById("b1"));
        assertEquals(1, db.bookDao().loadAllBookDownload().size());
        book.setBookName("书");
        db.bookDao().update(book);
        assertEquals("书", db.bookDao().queryBookInfoById("b1").getBookName());
        db.bookDao().delete(book);
        // A lookup that finds no row returns null rather than throwing.
        assertNull(db.bookDao().queryBookInfoById("b1"));

        // catalog order is insertion order, not the order of the (bookId, chapterId) index
        for (String id : new String[]{"9", "10"}) {
            BookCatalog catalog = new BookCatalog();
            catalog.setBookId("b1");
            catalog.setChapterId(id);
            // Both catalogs share volume 3, so the volume query later returns 2.
            catalog.setVolumeId(3);
            db.bookCatalogDao().insert(catalog);
        }
        List<BookCatalog> list = db.bookCatalogDao().queryBookCatalogList("b1");
        assertEquals("9", list.get(0).getChapterId());
        assertEquals("10", list.get(1).getChapterId());
        BookCatalog c10 = db.bookCatalogDao().queryBookCatalogById("b1", "10");
        c10.setDownloaded(true);
        db.bookCatalogDao().update(c10);
        assertTrue(db.bookCatalogDao().queryBookCatalogById("b1", "10").isDownloaded());
        assertEquals(2, db.bookCatalogDao().queryBookCatalogListByVolumeId("b1", 3).size());
        // Both catalog rows belong to b1, so deleting by book id empties the table.
        db.bookCatalogDao().deleteBookCatalogByBookId("b1");
        assertEquals(0, count("book_catalog"));

        // Part and volume rows go in by raw SQL; is_show_part stored as 1 reads back as true
        // through isShowPartOwn.
        sql("INSERT INTO part (part_id, part_name, is_show_part, book_id) VALUES (7, '上部', 1, 'b1')");
        sql("INSERT INTO volume (volume_id, volume_name, is_show_volume_own, book_id, part_id) VALUES (3, '卷一', 0, 'b1', 7)");
        assertTrue(db.partDao().getPartListByBookId("b1").get(0).isShowPartOwn());
        assertEquals("卷一", db.volumeDao().queryBookVolumeListByPartId("b1", 7).get(0).getVolumeName());
        // A part with no volumes yields an empty list, not null.
        assertEquals(0, db.volumeDao().queryBookVolumeListByPartId("b1", 8).size());
        db.partDao().deletePartByBookId("b1");
        db.volumeDao().clear();
        assertEquals(0, count("part") + count("volume"));
    }

    @Test
    public void keyedDaosRoundTrip() {
        Pay pay = new Pay();
        pay.setBookId("b1");
        pay.setChapterId("c1");
        pay.setUserId("u1");
        pay.setShareFlag(true);
        db.payDao().insert(pay);
        // A pay row is looked up by book, chapter and user together.
        pay = db.payDao().queryPayById("b1", "c1", "u1");
        assertTrue(pay.isShareFlag());
        pay.setSysBuyCoin(5);
        db.payDao().update(pay);
        assertEquals(5, db.payDao().queryPayById("b1", "c1", "u1").getSysBuyCoin());
        // Deletion takes only book and chapter, so it also removes the row of user u1.
        db.payDao().deletePayById("b1", "c1");
        assertNull(db.payDao().queryPayById("b1", "c1", "u1"));

        try {
            // This query returns a single-value result; with no matching row, blockingGet throws
            // EmptyResultSetException, and the AssertionError fails the test if a row came back.
            db.localPostDao().queryLocalPostData("postNew").blockingGet();
            throw new AssertionError("no draft yet");
        } catch (EmptyResultSetException expected) {
        }
        LocalPostData post = new LocalPostData();
        post.setPostType("postNew");
        db.localPostDao().insert(post);
        post = db.localPostDao().queryLocalPostData("postNew").blockingGet();
        post.setEdit(true);
        post.setPostTitle("标题");
        db.localPostDao().updateLocalPostData(post);
        post = db.localPostDao().queryLocalPostData("postNew").blockingGet();
        assertTrue(post.isEdit());
        assertEquals("标题", post.getPostTitle());

        BookMenuDraftEntry draft = new BookMenuDraftEntry();
        draft.setUserid("u1");
        // Insert returns the new row id, which is positive once a row is written.
        assertTrue(db.menuDraftDao().insert(draft) > 0);
        assertEquals("u1", db.menuDraftDao().queryByUid("u1").getUserid());
        db.menuDraftDao().delete("u1");
        assertNull(db.menuDraftDao().queryByUid("u1"));

        Pictures picture = new Pictures();
        picture.setMd5("m");
        picture.setDatatime(42L);
        db.picturesDao().insert(picture);
        // The long datatime survives the round trip; an unknown md5 gives null.
        assertEquals(42L, db.picturesDao().query("m").getDatatime());
        assertNull(db.picturesDao().query("x"));
        Favorites group = new Favorites();
        group.setUserid("u1");
        group.setGroupname("未分组");
        // Deleting an entity matches its primary key, so the id returned by insert is copied back
        // with set_auto first.
        group.set_auto((int) db.favoritesDao().insert(group));
        assertEquals("未分组", db.favoritesDao().queryFavorites("u1").get(0).getGroupname());
        db.favoritesDao().delete(group);
        assertEquals(0, db.favoritesDao().queryFavorites("u1").size());

        BookSubscribeEntry entry = new BookSubscribeEntry();
        entry.setObjectid("o1");
        db.bookSubscribeDao().insert(entry);
        assertEquals(1, db.bookSubscribeDao().getBookSubscribeEntry().blockingGet().size());
        db.bookSubscribeDao().delete("o1");
        assertNull(db.bookSubscribeDao().queryBookSubscribeById("o1"));

        // The underline row goes in by raw SQL, with its text bound to the placeholder so the
        // delete-by-text call has a row to match.
        sql("INSERT INTO underline_mark (position, initialPosition, endParagraphIndex, startParagraphIndex, startElementIndex, endElementIndex, underLineText) VALUES (1, 1, 0, 0, 0, 0, ?)", "划线");
        db.underlineMarkDao().deleteUnderLineByText("划线");
        assertEquals(0, count("underline_mark"));
    }

    /**
     * Checks that deleting by a group key (dynamic type or tag id) leaves other groups' rows
     * alone, and that no-argument deletes empty whole tables.
     */
    @Test
    public void cacheDaosReplaceOnlyTheirOwnGroup() {
        List<Dynamic> dynamics = new ArrayList<>();
        for (String type : new String[]{"focus", "recommend"}) {
            Dynamic dynamic = new Dynamic();
            dynamic.setDynamicid("d1");
            dynamic.setDynamicType(type);
            // 1L << 33 is 8589934592, above the int range, so the read-back checks the column
            // keeps a full long.
            dynamic.setTotalSubscribes(1L << 33);
            dynamics.add(dynamic);
        }
        // Both rows share dynamicid d1 yet both are stored, as the recommend count after the focus
        // delete shows.
        db.dynamicDao().insert(dynamics);
        assertEquals(1L << 33, db.dynamicDao().queryDynamicListByType("focus").blockingGet().get(0).getTotalSubscribes());
        db.dynamicDao().delete("focus");
        assertEquals(0, db.dynamicDao().queryDynamicListByType("focus").blockingGet().size());
        assertEquals(1, db.dynamicDao().queryDynamicListByType("recommend").blockingGet().size());

        for (String tag : new String[]{"t1", "t2"}) {
            BookLibraryChildTagListEntity child = new BookLibraryChildTagListEntity();
            child.setTagId(tag);
            BookLibraryBannerEntity banner = new BookLibraryBannerEntity();
            banner.setTagId(tag);
            BookLibraryCategoryListEntity category = new BookLibraryCategoryListEntity();
            category.setTagId(tag);
            BookLibraryBookListEntity bookList = new BookLibraryBookListEntity();
            bookList.setTagId(tag);
            BookLibraryLikeRecommendEntity like = new BookLibraryLikeRecommendEntity();
            like.setTagId(tag);
            // Each of the five tables gets one row per tag; deleting t1 must leave exactly the t2
            // row, which the loop below checks with the table name as the message.
            db.bookLibraryChildTagDao().insert(Collections.singletonList(child));
            db.bookLibraryBannerDao().insert(Collections.singletonList(banner));
            db.bookLibraryCategoryDao().insert(Collections.singletonList(category));
            db.bookLibraryBookListDao().insert(bookList);
            db.bookLibraryLikeRecommendDao().insert(Collections.singletonList(like));
        }
        db.bookLibraryChildTagDao().delete("t1");
        db.bookLibraryBannerDao().delete("t1");
        db.bookLibraryCategoryDao().delete("t1");
        db.bookLibraryBookListDao().delete("t1");
        db.bookLibraryLikeRecommendDao().delete("t1");
        for (String table : new String[]{"booklibchildtag", "booklibbanner", "booklibcategory", "booklibbooklist", "bookliblikerecommend"}) {
            assertEquals(table, 1, count(table));
        }
        // Clear removes the t2 row too, unlike the tag delete.
        db.bookLibraryCategoryDao().clear();
        assertEquals(0, count("booklibcategory"));

        // Two default-constructed entities per table; the counts of 2 show both are stored.
        db.readerDao().insert(Arrays.asList(new Reader(), new Reader()));
        db.deskMateDao().insert(Arrays.asList(new DeskMate(), new DeskMate()));
        db.readingClubDao().insert(Arrays.asList(new ReadingClub(), new ReadingClub()));
        db.paiHangDao().insert(Arrays.asList(new PaiHanglistEntity(), new PaiHanglistEntity()));
        db.recommendDao().insert(Arrays.asList(new RecommendListEntity(), new RecommendListEntity()));
        db.titleDao().insert(Arrays.asList(new TitleListEntity(), new TitleListEntity()));
        db.bookLibrarySpecialDao().insert(Arrays.asList(new BookLibrarySpecialEntity(), new BookLibrarySpecialEntity()));
        db.bookLibraryTagListDao().insert(Arrays.asList(new BookLibraryTagListEntity(), new BookLibraryTagListEntity()));
        assertEquals(2, db.deskMateDao().queryDeskList().blockingGet().size());
        assertEquals(2, db.paiHangDao().queryPaiHanglistEntity().blockingGet().size());
        assertEquals(2, db.recommendDao().queryRecommendListEntity().blockingGet().size());
        assertEquals(2, db.titleDao().queryTitleListEntity().blockingGet().size());
        // These deletes take no key and empty each table, checked next by row count.
        db.readerDao().delete();
        db.deskMateDao().delete();
        db.readingClubDao().delete();
        db.paiHangDao().delete();
        db.recommendDao().delete();
        db.titleDao().delete();
        db.bookLibrarySpecialDao().delete();
        db.bookLibraryTagListDao().delete();
        for (String table : new String[]{"reader", "desk_mate", "readingclub", "paihanglistentity", "recommendlistentity", "titlelistentity", "booklibspecial", "booklibtaglist"}) {
            assertEquals(table, 0, count(table));
        }
    }

    /**
     * Inserting the same book and chapter twice keeps one row, and the second insert's chapter
     * name is what is read back.
     */
    @Test
    public void chapterRecordIsKeptOncePerBookAndChapter() {
        ChapterRecord record = new ChapterRecord();
        record.setBookid("b1");
        record.setChapterid("c1");
        db.chapterRecordDao().insert(record);
        record.setChapterName("第一章");
        db.chapterRecordDao().insert(record);
        assertEquals(1, db.chapterRecordDao().quetyAllChapterRecord().size());
        assertEquals("第一章", db.chapterRecordDao().queryChapterRecordById("b1", "c1").getChapterName());
    }

    /** Undoes every migration on a version 33 file, then lets Room migrate it from 20 and validate it. */
    @Test
    public void migrationsLeadFromVersion20ToTheCurrentSchema() {
        // getInstance opens the file database, created at the current version 33; the b1 row
        // checks that data survives the downgrade and the migrations.
        AppDatabase file = AppDatabase.getInstance(context);
        file.bookDao().insert(new Book("b1", "c1", "第一章"));
        // The path is read before close, while the helper is still open.
        String path = file.getOpenHelper().getWritableDatabase().getPath();
        file.close();

        final List<String> steps = new ArrayList<>();
        // Every execSQL string is recorded and every call returns null, so the migrations run
        // without touching a database; other calls are not recorded.
        SupportSQLiteDatabase recorder = (SupportSQLiteDatabase) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{SupportSQLiteDatabase.class}, (proxy, method, args) -> {
                    if (method.getName().equals("execSQL")) steps.add((String) args[0]);
                    return null;
                });
        // Each migration is built with its start and end versions, covering 20 to 33 without gaps.
        Migration[] migrations = {new Migration_20_21(20, 21), new Migration_21_22(21, 22), new Migration_22_23(22, 23),
                new Migration_23_24(23, 24), new Migration_24_25(24, 25), new Migration_25_26(25, 26),
                new Migration_26_27(26, 27), new Migration_27_28(27, 28), new Migration_28_29(28, 29),
                new Migration_29_30(29, 30), new Migration_30_31(30, 31), new Migration_31_32(31, 32), new Migration_32_33(32, 33)};
        for (Migration migration : migrations) migration.migrate(recorder);
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        // Reversed so the last statement is undone first, before anything it depended on.
        Collections.reverse(steps);
        for (String step : steps) {
            if (step.startsWith("CREATE TABLE")) {
                // For example, "CREATE TABLE IF NOT EXISTS foo (...)" becomes "DROP TABLE foo";
                // statements of other kinds are skipped.
                raw.execSQL(step.replaceFirst("CREATE TABLE IF NOT EXISTS (\\w+).*", "DROP TABLE $1"));
            } else if (step.startsWith("ALTER TABLE")) {
                // For example, "ALTER TABLE book ADD COLUMN batchDiscount INTEGER" becomes "ALTER
                // TABLE book DROP COLUMN batchDiscount".
                raw.execSQL(step.replaceFirst("ALTER TABLE (\\w+) ADD COLUMN (\\w+).*", "ALTER TABLE $1 DROP COLUMN $2"));
            }
        }
        // Writes the file's user version, so on the next open Room sees version 20 and runs the
        // migrations from there.
        raw.setVersion(20);
        // batchDiscount is gone from book, confirming the column drops took effect.
        assertFalse(raw.rawQuery("SELECT * FROM book", null).getColumnIndex("batchDiscount") >= 0);
        raw.close();

        file = AppDatabase.getInstance(context);
        assertEquals("第一章", file.bookDao().queryBookInfoById("b1").getChapterName());
        // The reopened file reports 33, so the migration chain ran through and Room accepted the
        // schema.
        assertEquals(33, file.getOpenHelper().getWritableDatabase().getVersion());
        file.close();
    }
}
