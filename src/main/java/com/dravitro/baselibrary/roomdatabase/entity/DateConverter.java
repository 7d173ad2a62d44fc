/*
 * Lets Room persist Date values once this class is listed in @TypeConverters: a Date at 1500 ms is
 * stored as 1500L and read back as an equal Date.
 */
package com.dravitro.baselibrary.roomdatabase.entity;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

/**
 * Stores a Date as its epoch milliseconds; null stays null both ways.
 */
public class DateConverter {
    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
