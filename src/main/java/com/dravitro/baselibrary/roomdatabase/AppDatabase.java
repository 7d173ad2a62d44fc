/*
 * Room database that declares every cached table, exposes one DAO getter per data area and hands
 * out a single shared instance. getInstance builds that instance on first use while holding
 * instanceLock. It uses the schema version from DB_VERSION and the list of single-step migrations
 * that upgrade older files. Callers reach tables only through the DAO getters on that instance.
 * close clears the shared reference before closing, so a later getInstance opens a fresh database
 * instead of returning the closed one.
 */
package com.dravitro.baselibrary.roomdatabase;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;

import com.dravitro.baselibrary.roomdatabase.dao.BookCatalogDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryBannerDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryBookListDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryCategoryDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryChildTagDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryLikeRecommendDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryListDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryNewTagListDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibrarySpecialDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryTagListDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookSubscribeDao;
import com.dravitro.baselibrary.roomdatabase.dao.CacheDao;
import com.dravitro.baselibrary.roomdatabase.dao.ChapterRecordDao;
import com.dravitro.baselibrary.roomdatabase.dao.DeskMateDao;
import com.dravitro.baselibrary.roomdatabase.dao.DynamicBookListDao;
import com.dravitro.baselibrary.roomdatabase.dao.DynamicDao;
import com.dravitro.baselibrary.roomdatabase.dao.FavoritesDao;
import com.dravitro.baselibrary.roomdatabase.dao.LocalPostDao;
import com.dravitro.baselibrary.roomdatabase.dao.MenuDraftDao;
import com.dravitro.baselibrary.roomdatabase.dao.PaiHangDao;
import com.dravitro.baselibrary.roomdatabase.dao.PartDao;
import com.dravitro.baselibrary.roomdatabase.dao.PayDao;
import com.dravitro.baselibrary.roomdatabase.dao.PicturesDao;
import com.dravitro.baselibrary.roomdatabase.dao.ReaderDao;
import com.dravitro.baselibrary.roomdatabase.dao.ReadingClubDao;
import com.dravitro.baselibrary.roomdatabase.dao.ReadingRecordDao;
import com.dravitro.baselibrary.roomdatabase.dao.RecommendDao;
import com.dravitro.baselibrary.roomdatabase.dao.TitleDao;
import com.dravitro.baselibrary.roomdatabase.dao.UnderlineMarkDao;
import com.dravitro.baselibrary.roomdatabase.dao.VolumeDao;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.roomdatabase.entity.BookCatalog;
import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryBannerEntity;
import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryBookListEntity;
import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryCategoryListEntity;
import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryChildTagListEntity;
import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryLikeRecommendEntity;
import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryNewListEntity;
import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryNewTagListEntity;
import com.dravitro.baselibrary.roomdatabase.entity.BookLibrarySpecialEntity;
import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryTagListEntity;
import com.dravitro.baselibrary.roomdatabase.entity.BookMenuDraftEntry;
import com.dravitro.baselibrary.roomdatabase.entity.BookSubscribeEntry;
import com.dravitro.baselibrary.roomdatabase.entity.Cache;
import com.dravitro.baselibrary.roomdatabase.entity.ChapterRecord;
import com.dravitro.baselibrary.roomdatabase.entity.DateConverter;
import com.dravitro.baselibrary.roomdatabase.entity.DeskMate;
import com.dravitro.baselibrary.roomdatabase.entity.Dynamic;
import com.dravitro.baselibrary.roomdatabase.entity.DynamicBookList;
import com.dravitro.baselibrary.roomdatabase.entity.Favorites;
import com.dravitro.baselibrary.roomdatabase.entity.LocalPostData;
import com.dravitro.baselibrary.roomdatabase.entity.PaiHanglistEntity;
import com.dravitro.baselibrary.roomdatabase.entity.Part;
import com.dravitro.baselibrary.roomdatabase.entity.Pay;
import com.dravitro.baselibrary.roomdatabase.entity.Pictures;
import com.dravitro.baselibrary.roomdatabase.entity.Reader;
import com.dravitro.baselibrary.roomdatabase.entity.ReadingClub;
import com.dravitro.baselibrary.roomdatabase.entity.ReadingRecord;
import com.dravitro.baselibrary.roomdatabase.entity.RecommendListEntity;
import com.dravitro.baselibrary.roomdatabase.entity.TitleListEntity;
import com.dravitro.baselibrary.roomdatabase.entity.UnderlineMark;
import com.dravitro.baselibrary.roomdatabase.entity.Volume;
import com.dravitro.baselibrary.roomdatabase.migration.Migration_20_21;
import com.dravitro.baselibrary.roomdatabase.migration.Migration_21_22;
import com.dravitro.baselibrary.roomdatabase.migration.Migration_22_23;
import com.dravitro.baselibrary.roomdatabase.migration.Migration_23_24;
import com.dravitro.baselibrary.roomdatabase.migration.Migration_24_25;
import com.dravitro.baselibrary.roomdatabase.migration.Migration_25_26;
import com.dravitro.baselibrary.roomdatabase.migration.Migration_26_27;
import com.dravitro.baselibrary.roomdatabase.migration.Migration_27_28;
import com.dravitro.baselibrary.roomdatabase.migration.Migration_28_29;
import com.dravitro.baselibrary.roomdatabase.migration.Migration_29_30;
import com.dravitro.baselibrary.roomdatabase.migration.Migration_30_31;
import com.dravitro.baselibrary.roomdatabase.migration.Migration_31_32;
import com.dravitro.baselibrary.roomdatabase.migration.Migration_32_33;

/**
 * Each listed entity class becomes a table in the database file, and version is bound to
 * DB_VERSION. Adding, removing or changing an entity alters the schema. Room refuses to open a
 * file whose stored schema differs at the same version, so such a change needs a DB_VERSION bump
 * plus a matching migration in getInstance.
 */
@Database(entities = {Book.class, BookCatalog.class, Dynamic.class, Reader.class, BookSubscribeEntry.class, UnderlineMark.class, DeskMate.class, ReadingClub.class, PaiHanglistEntity.class, RecommendListEntity.class, TitleListEntity.class, LocalPostData.class, Part.class, Volume.class, ReadingRecord.class, Pay.class, BookLibraryChildTagListEntity.class, BookLibraryBannerEntity.class, BookLibraryCategoryListEntity.class, BookLibrarySpecialEntity.class, BookLibraryBookListEntity.class, BookLibraryTagListEntity.class, Pictures.class, Favorites.class, BookLibraryLikeRecommendEntity.class, DynamicBookList.class, BookMenuDraftEntry.class, BookLibraryNewListEntity.class, BookLibraryNewTagListEntity.class, Cache.class, ChapterRecord.class}, version = AppDatabase.DB_VERSION)
@TypeConverters({DateConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    private static final String logTag = "AppDatabase";
    private static final String databaseName = "app_reader";
    // Resolves to "app_reader.db", the name Room opens under the app's database directory.
    // Renaming it makes the app open a new, empty file instead of the existing one.
    private static String databaseFileName = databaseName + ".db";
    // Shared instance, read and written in getInstance and set back to null by close.
    private static AppDatabase databaseInstance;
    // Makes the null check and the build in getInstance one step, so concurrent first calls cannot
    // build two databases. close does not take this lock.
    private static final Object instanceLock = new Object(); // 单例创建时加锁
    // Must equal the end version of the last migration passed in getInstance, here 33. Room chains
    // the single-step migrations, so a device at version 25 runs 25→26 through 32→33 in order. A
    // stored version with no path, such as one below 20, makes Room throw when the database opens.
    public static final int DB_VERSION = 33;

    // Room generates the implementation of each abstract getter below. Each returns a DAO whose
    // queries run against the tables declared in the entities list.
    public abstract BookDao bookDao(); //开放Dao

    public abstract BookCatalogDao bookCatalogDao();

    public abstract ReaderDao readerDao(); // 一般有多少个表创建多少个dao

    public abstract DynamicDao dynamicDao();

    public abstract BookSubscribeDao bookSubscribeDao();

    public abstract UnderlineMarkDao underlineMarkDao();

    public abstract DeskMateDao deskMateDao();

    public abstract ReadingClubDao readingClubDao();

    public abstract PaiHangDao paiHangDao();

    public abstract RecommendDao recommendDao();

    public abstract TitleDao titleDao();

    public abstract LocalPostDao localPostDao();

    public abstract PartDao partDao();

    public abstract VolumeDao volumeDao();

    public abstract ReadingRecordDao readingRecordDao();

    public abstract PayDao payDao();

    public abstract BookLibraryChildTagDao bookLibraryChildTagDao();

    public abstract BookLibraryBannerDao bookLibraryBannerDao();

    public abstract BookLibraryListDao bookLibraryListDao();

    public abstract BookLibraryCategoryDao bookLibraryCategoryDao();

    public abstract BookLibrarySpecialDao bookLibrarySpecialDao();

    public abstract BookLibraryBookListDao bookLibraryBookListDao();

    public abstract BookLibraryTagListDao bookLibraryTagListDao();

    public abstract PicturesDao picturesDao();

    public abstract FavoritesDao favoritesDao();

    public abstract BookLibraryLikeRecommendDao bookLibraryLikeRecommendDao();

    public abstract DynamicBookListDao dynamicBookListDao();

    public abstract MenuDraftDao menuDraftDao();

    public abstract BookLibraryNewTagListDao bookLibraryNewTagListDao();

    public abstract CacheDao cacheDao();

    public abstract ChapterRecordDao chapterRecordDao();

    /**
     * 单例获取的方法
     */
    public static AppDatabase getInstance(Context context) {
        // The whole check-and-build runs under the lock, so every call synchronizes even after the
        // instance exists. A caller can only receive the field after build() has finished
        // assigning it.
        synchronized (instanceLock) {
            if (databaseInstance == null) {
                // Uses the application context so the singleton does not hold an Activity passed
                // in by the caller. allowMainThreadQueries stops Room from throwing when DAO
                // methods run on the main thread. Each migration is constructed with the start and
                // end pair its class name shows. A new step 33 to 34 therefore needs its class, an
                // entry here and DB_VERSION = 34.
                databaseInstance = Room.databaseBuilder(context.getApplicationContext(),
                        AppDatabase.class, databaseFileName)
                        .allowMainThreadQueries()
                        .addMigrations(
                                new Migration_20_21(20, 21),
                                new Migration_21_22(21, 22),
                                new Migration_22_23(22, 23),
                                new Migration_23_24(23, 24),
                                new Migration_24_25(24, 25),
                                new Migration_25_26(25, 26),
                                new Migration_26_27(26, 27),
                                new Migration_27_28(27, 28),
                                new Migration_28_29(28, 29),
                                new Migration_29_30(29, 30),
                                new Migration_30_31(30, 31),
                                new Migration_31_32(31, 32),
                                new Migration_32_33(32, 33))
                        .build();
            }
            // Every call after the first returns the existing instance and ignores the context
            // argument, even when it is a different context.
            return databaseInstance;
        }
    }

    @Override
    public void close() {
        // Any exception from closing is printed and swallowed, so callers never learn that the
        // close failed.
        try {
            // The check reads the shared static field, not this object, so once the field is null,
            // close returns without closing anything.
            if (databaseInstance != null) {
                // 先清空单例，再关闭底层数据库，避免递归调用自身
                databaseInstance = null;
                // With the field already null, the next getInstance call builds and opens a new
                // instance.
                super.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
