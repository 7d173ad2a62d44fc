package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;

/**
 * DAO for reading_record. No caller reads or writes it yet.
 */
@Dao
public interface ReadingRecordDao {
}
