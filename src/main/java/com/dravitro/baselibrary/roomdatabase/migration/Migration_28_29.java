/*
 * Adds eleven columns to booksubscribeentry, then creates the menudraft table with a unique index
 * on userid, all in one migrate call that Room runs for this version step. The added columns and
 * their types must match what Room expects from the entities at the end version, or Room's
 * post-migration validation rejects the database.
 */
package com.dravitro.baselibrary.roomdatabase.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * description：数据库28 升 29 修改内容
 */
public class Migration_28_29 extends Migration {
    public Migration_28_29(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        //更新订阅内容表
        database.execSQL("ALTER TABLE booksubscribeentry ADD COLUMN bookmenuid TEXT");
        // The integer counters are NOT NULL with DEFAULT 0 because SQLite cannot add a NOT NULL
        // column without a non-null default. Existing rows read 0 for them, while the TEXT columns
        // start as NULL.
        database.execSQL("ALTER TABLE booksubscribeentry ADD COLUMN newBookNum INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE booksubscribeentry ADD COLUMN menuTitle TEXT");
        database.execSQL("ALTER TABLE booksubscribeentry ADD COLUMN menuType TEXT");
        database.execSQL("ALTER TABLE booksubscribeentry ADD COLUMN menuDesc TEXT");
        database.execSQL("ALTER TABLE booksubscribeentry ADD COLUMN userid TEXT");
        database.execSQL("ALTER TABLE booksubscribeentry ADD COLUMN nickName TEXT");
        database.execSQL("ALTER TABLE booksubscribeentry ADD COLUMN bookNum INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE booksubscribeentry ADD COLUMN praiseNum INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE booksubscribeentry ADD COLUMN browseNum INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE booksubscribeentry ADD COLUMN bookImgs TEXT");

        //动态模块-书单草稿
        database.execSQL("CREATE TABLE IF NOT EXISTS menudraft (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, userid TEXT, menuTitle TEXT, otherJsondata TEXT)");
        // This allows one draft row per userid, so a second insert for the same userid conflicts
        // unless the insert replaces or ignores. Rows whose userid is NULL do not collide, since
        // SQLite treats NULLs as distinct in a unique index.
        database.execSQL("CREATE UNIQUE INDEX index_menudraft_userid ON menudraft (userid)");
    }
}
