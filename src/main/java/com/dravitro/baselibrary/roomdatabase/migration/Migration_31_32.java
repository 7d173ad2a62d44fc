/*
 * Adds a nullable rankNewBookListJson TEXT column to booklibrarynewlist when Room migrates across
 * this version step, and existing rows read NULL for it.
 */
package com.dravitro.baselibrary.roomdatabase.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * description：数据库31 升 32 修改内容
 */
public class Migration_31_32 extends Migration {
    public Migration_31_32(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    /**
     * This needs booklibrarynewlist to exist, as Migration_30_31 creates it, so Room must apply
     * that step earlier in the chain or this ALTER fails with no such table.
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        //新增新書榜
        database.execSQL("ALTER TABLE booklibrarynewlist ADD COLUMN rankNewBookListJson TEXT");
    }
}
