/*
 * Creates the dynamicBookList table and a unique index on its sysbookmenuid column when Room
 * migrates across this migration's version step.
 */
package com.dravitro.baselibrary.roomdatabase.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * description：数据库27 升 28 修改内容
 */
public class Migration_27_28 extends Migration {
    public Migration_27_28(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        //动态模块-首页动态书单列表
        database.execSQL("CREATE TABLE IF NOT EXISTS dynamicBookList (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, img TEXT," +
                "sysbookmenuid TEXT, menuName TEXT, totalSysBookMenuNum INTEGER NOT NULL DEFAULT 0)");
        // This must run after the CREATE TABLE above. Room's schema check expects the index under
        // this index_<table>_<column> name, and a second row with the same sysbookmenuid conflicts
        // on insert.
        database.execSQL("CREATE UNIQUE INDEX index_dynamicBookList_sysbookmenuid ON dynamicBookList (sysbookmenuid)");
    }
}
