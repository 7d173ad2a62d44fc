/*
 * Stores and reads DynamicBookList rows in the dynamicBookList table of a Room database. It can
 * insert a list with replace-on-conflict, clear the whole table, or load every row as an RxJava
 * Single. Both writes open a transaction, mark it successful and end it in a finally block, so a
 * statement that throws leaves no partial change. The constructor compiles the insert adapter and
 * the shared delete statement once, and each call reuses them.
 */
package com.dravitro.baselibrary.roomdatabase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dravitro.baselibrary.roomdatabase.entity.DynamicBookList;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DynamicBookListDao_Impl implements DynamicBookListDao {

    private final RoomDatabase db;

    private final EntityInsertionAdapter __insertionAdapterOfDynamicBookList;

    private final SharedSQLiteStatement __preparedStmtOfDelete;
    public DynamicBookListDao_Impl(RoomDatabase __db) {
        this.db = __db;
        // The adapter binds each entity's fields by position into its INSERT OR REPLACE statement,
        // so a row whose key clashes with an existing one replaces it.
        this.__insertionAdapterOfDynamicBookList = new EntityInsertionAdapter<DynamicBookList>(__db) {
            public String createQuery() {
                // nullif(?, 0) writes NULL instead of a uid of 0, so an entity whose uid was left
                // at 0 is not stored under the literal key 0.
                return "INSERT OR REPLACE INTO `dynamicBookList`(`uid`,`img`,`sysbookmenuid`,`menuName`,`totalSysBookMenuNum`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, DynamicBookList value) {
                stmt.bindLong(1, (long)value.getUid());
                // A null string goes through bindNull rather than bindString, which leaves that
                // column NULL.
                if (value.getImg() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImg());
                }

                if (value.getSysbookmenuid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSysbookmenuid());
                }

                if (value.getMenuName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMenuName());
                }

                stmt.bindLong(5, (long)value.getTotalSysBookMenuNum());
            }

        };
        // With no WHERE clause, running this statement empties the whole table.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM dynamicBookList ";
                return _query;
            }
        };
    }

    @Override
    public void insert(List<DynamicBookList> dynamicBookLists) {
        // The whole list is written in one transaction, so either every row is kept or none is.
        this.db.beginTransaction();

        try {
            this.__insertionAdapterOfDynamicBookList.insert(dynamicBookLists);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

    }

    @Override
    public void delete() {
        // The shared statement is acquired before the transaction and released in finally, so it
        // is handed back for reuse even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        this.db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDelete.release(_stmt);
        }

    }


    @Override
    public Single<List<DynamicBookList>> queryDynamicBookList() {
        final String _sql = "SELECT * FROM dynamicBookList";
        // The argument count is 0 because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // fromCallable defers the query until subscription, so it runs on the subscribing
        // scheduler, and each subscription runs it again with the same statement.
        return Single.fromCallable(new Callable<List<DynamicBookList>>() {
            public List<DynamicBookList> call() throws Exception {
                Cursor _cursor = DynamicBookListDao_Impl.this.db.query(_statement);
                try {
                    // Indexes are looked up once by name, and a missing column throws before any
                    // row is read.
                    int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
                    int _cursorIndexOfSysbookmenuid = _cursor.getColumnIndexOrThrow("sysbookmenuid");
                    int _cursorIndexOfMenuName = _cursor.getColumnIndexOrThrow("menuName");
                    int _cursorIndexOfTotalSysBookMenuNum = _cursor.getColumnIndexOrThrow("totalSysBookMenuNum");
                    // The list is sized to the row count, so an empty table gives an empty list.
                    List<DynamicBookList> _result = new ArrayList<DynamicBookList>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        DynamicBookList _item = new DynamicBookList();
                        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
                        _item.setImg(_cursor.getString(_cursorIndexOfImg));
                        _item.setSysbookmenuid( _cursor.getString(_cursorIndexOfSysbookmenuid));
                        _item.setMenuName(_cursor.getString(_cursorIndexOfMenuName));
                        _item.setTotalSysBookMenuNum(_cursor.getInt(_cursorIndexOfTotalSysBookMenuNum));
                        _result.add(_item);
                    }

                    if(_result==null){
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if reading a row throws.
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }


}
