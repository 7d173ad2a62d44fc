package com.dravitro.baselibrary.roomdatabase.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * description：数据库23 升 24 修改内容：新增书库猜你喜欢缓存表
 */
public class Migration_23_24 extends Migration {
    public Migration_23_24(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        //猜你喜欢
        database.execSQL("CREATE TABLE IF NOT EXISTS bookliblikerecommend (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tagId TEXT, bookName TEXT, bookid TEXT, author TEXT, bookListJson TEXT)");
        // Since uid is already the primary key, each (uid, tagId) pair is unique anyway; the index
        // still has to match Room's declared schema for the table.
        database.execSQL("CREATE UNIQUE INDEX index_bookliblikerecommend_uid_tagId ON bookliblikerecommend (uid, tagId)");
    }
}
