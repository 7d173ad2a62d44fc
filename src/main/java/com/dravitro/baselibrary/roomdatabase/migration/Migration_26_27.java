/*
 * Upgrades the Room schema by adding six card-related columns to the dynamic table and a
 * sysBuyCoin column to the pay table, each with its own ALTER TABLE. Room calls migrate once when
 * its upgrade path covers the start and end versions passed to the constructor.
 */
package com.dravitro.baselibrary.roomdatabase.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * description：数据库26升27修改内容
 */
public class Migration_26_27 extends Migration {
    /**
     * The versions come from the caller rather than being fixed here, and Room picks this
     * migration by matching these two numbers.
     */
    public Migration_26_27(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        //在动态表中新增字段（动态卡片相关）
        database.execSQL("ALTER TABLE dynamic ADD COLUMN cardType TEXT");
        database.execSQL("ALTER TABLE dynamic ADD COLUMN cardInfo TEXT");
        database.execSQL("ALTER TABLE dynamic ADD COLUMN cardId TEXT");
        database.execSQL("ALTER TABLE dynamic ADD COLUMN cardObjectId TEXT");
        // SQLite will not add a NOT NULL column without a non-null default, so existing rows get 0
        // here. The TEXT columns above are nullable and start as NULL.
        database.execSQL("ALTER TABLE dynamic ADD COLUMN totalSubscribes INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE dynamic ADD COLUMN recClubCardListJson TEXT");

        //在消费记录表中新增字段
        database.execSQL("ALTER TABLE pay ADD COLUMN sysBuyCoin INTEGER NOT NULL DEFAULT 0");
    }
}
