/*
 * Room runs this step to create chapter_record, one row per book chapter with its name, two
 * download flags and the paragraph, element and character index of the last page read, auto-keyed
 * by uid.
 */
package com.dravitro.baselibrary.roomdatabase.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * description：数据库32 升 33 修改内容
 */
public class Migration_32_33 extends Migration {
    public Migration_32_33(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        //新增章节下载记录
        database.execSQL("CREATE TABLE IF NOT EXISTS chapter_record (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, bookid TEXT, chapterid TEXT, chapterName TEXT, isDownloaded INTEGER NOT NULL, isDownloadChapter INTEGER NOT NULL, lastPageParagraphIndex INTEGER NOT NULL, lastPageElementIndex INTEGER NOT NULL, lastPageCharIndex INTEGER NOT NULL)");
        // IF NOT EXISTS on both statements lets the step run against a database that already has
        // the table and index without failing; the unique (bookid, chapterid) index keeps one
        // record per chapter.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_chapter_record_bookid_chapterid ON chapter_record (bookid, chapterid)");
    }
}
