/*
 * Creates three tables, booklibrarynewlist, booklibrarynewtaglist and t_cache, each with a unique
 * index, and adds a batchDiscount column to book, all in one migrate call Room runs for this
 * version step. Every booklibrarynewlist column except the uid key is nullable TEXT. Each index
 * statement depends on the CREATE TABLE just before it.
 */
package com.dravitro.baselibrary.roomdatabase.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * description：数据库30 升 31 修改内容
 */
public class Migration_30_31 extends Migration {
    public Migration_30_31(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        //新書库
        database.execSQL("CREATE TABLE IF NOT EXISTS booklibrarynewlist (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tagId TEXT, categoryId TEXT, categoryName TEXT, hotSaleBookMapJson TEXT, " +
                "newOnlineBookMapJson TEXT, vipBookMapJson TEXT, recBookMenuMapJson TEXT, shortBookMapJson TEXT, freeBookMapJson TEXT, freeTopMapJson TEXT, " +
                "bannerListJson TEXT, buttonListJson TEXT, rankBookListJson TEXT, hotBookListJson TEXT, customBookListJson TEXT, readPrelistJson TEXT, recUserLikeListJson TEXT," +
                "classfyRecBookListJson TEXT, categoryBookListJson TEXT,figureListJson TEXT)");
        // Because uid alone is the primary key, every (uid, tagId) pair is already distinct, so
        // two rows may still share a tagId. The same holds for the (uid, headid) index below.
        database.execSQL("CREATE UNIQUE INDEX index_booklibrarynewlist_uid_tagId ON booklibrarynewlist (uid, tagId)");

        //書庫標簽
        database.execSQL("CREATE TABLE IF NOT EXISTS booklibrarynewtaglist (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, headid TEXT, typeId TEXT, typeName TEXT)");
        database.execSQL("CREATE UNIQUE INDEX index_booklibrarynewtaglist_uid_headid ON booklibrarynewtaglist (uid, headid)");

        //通用緩存
        database.execSQL("CREATE TABLE IF NOT EXISTS t_cache (_auto INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, wheres TEXT, value TEXT, datetime INTEGER NOT NULL DEFAULT 0)");
        // Each wheres value can appear at most once, and datetime is 0 for rows inserted without
        // it. The ALTER that follows gives existing book rows a batchDiscount of 0, the default
        // SQLite requires for a NOT NULL REAL column.
        database.execSQL("CREATE UNIQUE INDEX index_t_cache_wheres ON t_cache (wheres)");

        //書籍
        database.execSQL("ALTER TABLE book ADD COLUMN batchDiscount REAL NOT NULL DEFAULT 0");
    }
}
