/*
 * Room runs this step to add readNum and shareNum counters to the dynamic table.
 */
package com.dravitro.baselibrary.roomdatabase.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * description：数据库25 升 26 修改内容：动态表新增阅读数、分享数
 */
public class Migration_25_26 extends Migration {
    public Migration_25_26(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // SQLite needs the DEFAULT 0 to add a NOT NULL column; rows already stored start both
        // counts at 0.
        database.execSQL("ALTER TABLE dynamic ADD COLUMN readNum INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE dynamic ADD COLUMN shareNum INTEGER NOT NULL DEFAULT 0");
    }
}
