/*
 * Room migration that adds six cache tables for the book library screens, each with an
 * auto-increment uid and a unique index. Room runs migrate once when it upgrades a database from
 * the start version to the end version. The statements run in order, and an exception stops the
 * upgrade.
 */
package com.dravitro.baselibrary.roomdatabase.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * description：数据库21 升 22 修改内容：新增书库各模块缓存表
 */
public class Migration_21_22 extends Migration {
    /**
     * The caller supplies the start and end versions when the migration is registered.
     */
    public Migration_21_22(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        //书库标签、轮播、分类、专题、书单、标签列表
        database.execSQL("CREATE TABLE IF NOT EXISTS booklibchildtag (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tagId TEXT, childtag TEXT, appScheme TEXT, childIcon TEXT)");
        // This index includes uid, which is already the primary key, so it rejects no row that the
        // key would not reject. The same tagId can still appear in many rows.
        database.execSQL("CREATE UNIQUE INDEX index_booklibchildtag_uid_tagId ON booklibchildtag (uid, tagId)");
        database.execSQL("CREATE TABLE IF NOT EXISTS booklibbanner (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tagId TEXT, subscribeType TEXT, activityImg TEXT, background TEXT, appScheme TEXT)");
        database.execSQL("CREATE UNIQUE INDEX index_booklibbanner_uid_tagId ON booklibbanner (uid, tagId)");
        database.execSQL("CREATE TABLE IF NOT EXISTS booklibcategory (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tagId TEXT, titleName TEXT, categoryId TEXT, bookListJson TEXT, figureListJson TEXT)");
        database.execSQL("CREATE UNIQUE INDEX index_booklibcategory_uid_tagId ON booklibcategory (uid, tagId)");
        // totalbookNum and totalSubcribes are declared INTEGER NOT NULL, so an insert that passes
        // null for them fails.
        database.execSQL("CREATE TABLE IF NOT EXISTS booklibspecial (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, topicid TEXT, coverImg TEXT, totalbookNum INTEGER NOT NULL, totalSubcribes INTEGER NOT NULL, bookName TEXT, topicName TEXT)");
        // An index on uid alone duplicates the primary key's uniqueness. Room's schema check still
        // expects it under this name.
        database.execSQL("CREATE UNIQUE INDEX index_booklibspecial_uid ON booklibspecial (uid)");
        database.execSQL("CREATE TABLE IF NOT EXISTS booklibbooklist (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tagId TEXT, tags TEXT, typeid TEXT, showTag TEXT, bookListJson TEXT, tagBookListJson TEXT)");
        database.execSQL("CREATE UNIQUE INDEX index_booklibbooklist_uid_tagId ON booklibbooklist (uid, tagId)");
        database.execSQL("CREATE TABLE IF NOT EXISTS booklibtaglist (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, libraryTag TEXT, librarytagid TEXT)");
        database.execSQL("CREATE UNIQUE INDEX index_booklibtaglist_uid ON booklibtaglist (uid)");
    }
}
