/*
 * Room runs this step to add a nullable feeFlag text column to book and a fileSize integer column
 * to book_catalog; existing rows keep their data.
 */
package com.dravitro.baselibrary.roomdatabase.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * description：数据库24 升 25 修改内容：书籍与目录新增下载相关字段
 */
public class Migration_24_25 extends Migration {
    public Migration_24_25(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    /**
     * SQLite only adds a NOT NULL column when it has a non-null default, so DEFAULT 0 is required,
     * and every existing chapter row reads fileSize as 0.
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        //书籍收费标志
        database.execSQL("ALTER TABLE book ADD COLUMN feeFlag TEXT");

        //章节文件大小
        database.execSQL("ALTER TABLE book_catalog ADD COLUMN fileSize INTEGER NOT NULL DEFAULT 0");
    }
}
