/*
 * Implements the empty ReadingRecordDao. It only keeps the RoomDatabase it was built with and runs
 * no statements.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * Room DAO for `reading_record`, in the form Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class ReadingRecordDao_Impl implements ReadingRecordDao {
  private final RoomDatabase __db;

  public ReadingRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
