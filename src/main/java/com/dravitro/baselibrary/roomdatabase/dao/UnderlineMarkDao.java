/*
 * Declares deleting underline marks by their text. UnderlineMarkDao_Impl runs the statement.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.UnderlineMark;

/**
 * DAO for underline_mark.
 */
@Dao
public interface UnderlineMarkDao {
    /**
     * With a single value, IN matches the exact text, so all duplicate marks are removed at once.
     */
    @Query("DELETE FROM underline_mark WHERE underLineText IN(:underLineText)")
    void deleteUnderLineByText(String underLineText);
}
