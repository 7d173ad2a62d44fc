/*
 * Declares the Room operations on the booklibrarynewtaglist table: a replacing insert of a list,
 * and a delete and a lookup that both match headid with LIKE, with the lookup delivered as a
 * Single.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryNewTagListEntity;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface BookLibraryNewTagListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BookLibraryNewTagListEntity> bookLibraryNewTagListEntities );



    /**
     * headid is used as a LIKE pattern, so % and _ in it act as wildcards.
     */
    @Query("DELETE FROM booklibrarynewtaglist WHERE headid LIKE (:headid)")
    void delete(String headid);

    @Query("SELECT * FROM booklibrarynewtaglist WHERE headid LIKE (:headid)")
    Single<List<BookLibraryNewTagListEntity>> queryBookLibraryNewTagList(String headid);


}
