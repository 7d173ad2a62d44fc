/*
 * Room migration that adds the pay table and its unique index. Room calls migrate once, inside its
 * upgrade transaction, when it opens a database whose version equals the migration's start
 * version. It then records the end version. If either statement throws, the upgrade does not
 * complete.
 */
package com.dravitro.baselibrary.roomdatabase.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * description：数据库20 升 21 修改内容：新增章节购买/解锁记录表
 */
public class Migration_20_21 extends Migration {
    /**
     * The version numbers are not fixed in the class but come from the caller. The instance must
     * be built with the start and end versions that this SQL is meant for.
     */
    public Migration_20_21(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        //购买与解锁
        database.execSQL("CREATE TABLE IF NOT EXISTS pay (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, bookId TEXT, chapterId TEXT, showShareButton INTEGER NOT NULL, shareFee INTEGER NOT NULL, unlockChapters TEXT, shareid TEXT, ext1 TEXT, sceneNo TEXT, sceneInfo TEXT, remindMsg TEXT, sysBuyFlag INTEGER NOT NULL, shareFlag INTEGER NOT NULL, isAreadyShowGiveHint INTEGER NOT NULL, isShowUnlockDialog INTEGER NOT NULL, userId TEXT, showUnlockAll INTEGER NOT NULL)");
        // The index name follows Room's index_table_columns pattern, which the schema check
        // compares. Without IF NOT EXISTS, this statement fails if the index already exists.
        database.execSQL("CREATE UNIQUE INDEX index_pay_bookId_chapterId_userId ON pay (bookId, chapterId, userId)");
    }
}
