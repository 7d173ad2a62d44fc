/*
 * Adds the recFeeChapterNums integer column to the pay table when Room migrates across this
 * version step.
 */
package com.dravitro.baselibrary.roomdatabase.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * description：数据库29 升 30 修改内容
 */
public class Migration_29_30 extends Migration {
    public Migration_29_30(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // Existing pay rows get 0 for the new column. The default is required because the column
        // is NOT NULL.
        database.execSQL("ALTER TABLE pay ADD COLUMN recFeeChapterNums INTEGER NOT NULL DEFAULT 0");
    }
}
