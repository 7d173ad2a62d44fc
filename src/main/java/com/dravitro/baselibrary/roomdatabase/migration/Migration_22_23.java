/*
 * Room runs this step to add two tables to an existing database: pictures, rows of a user's image
 * path, url, md5, size, time, group name and sync flag, and favorites, rows of userid and
 * groupname. Each table gets a unique index, so the same url and datatime pair, or the same userid
 * and groupname pair, can be stored only once.
 */
package com.dravitro.baselibrary.roomdatabase.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * description：数据库22 升 23 修改内容：新增收藏表情及其分组表
 */
public class Migration_22_23 extends Migration {
    /**
     * Room picks this migration by the start and end versions passed here.
     */
    public Migration_22_23(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        //收藏的表情
        database.execSQL("CREATE TABLE IF NOT EXISTS pictures (_auto INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, userid TEXT, path TEXT, url TEXT, md5 TEXT, width INTEGER NOT NULL, height INTEGER NOT NULL, size INTEGER NOT NULL, datatime INTEGER NOT NULL, groupname TEXT, syncstatus INTEGER NOT NULL)");
        // The index name and columns must match what Room expects for the entity, or its schema
        // check after migrating fails.
        database.execSQL("CREATE UNIQUE INDEX index_pictures_url_datatime ON pictures (url, datatime)");

        //表情分组
        database.execSQL("CREATE TABLE IF NOT EXISTS favorites (_auto INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, userid TEXT, groupname TEXT)");
        database.execSQL("CREATE UNIQUE INDEX index_favorites_userid_groupname ON favorites (userid, groupname)");
    }
}
