/*
 * Creates, opens and checks a Room-backed SQLite schema of thirty-one tables, and serves the DAO
 * objects that query it. createOpenHelper hands Room a delegate: its createAllTables builds the
 * schema on a new file, its dropAllTables clears it for a destructive rebuild, and its
 * validateMigration compares every table with its expected columns and indexes after migrations
 * run. On each open, onOpen stores the connection and prepares the invalidation tracker, which
 * createInvalidationTracker sets to watch the same thirty-one table names. clearAllTables empties
 * those tables in one transaction, and each DAO accessor builds its implementation once, passing
 * this database object.
 */
package com.dravitro.baselibrary.roomdatabase;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.dravitro.baselibrary.roomdatabase.dao.BookCatalogDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookCatalogDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.BookDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryBannerDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryBannerDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryBookListDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryBookListDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryCategoryDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryCategoryDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryChildTagDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryChildTagDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryLikeRecommendDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryLikeRecommendDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryListDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryListDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryNewTagListDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryNewTagListDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibrarySpecialDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibrarySpecialDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryTagListDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookLibraryTagListDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.BookSubscribeDao;
import com.dravitro.baselibrary.roomdatabase.dao.BookSubscribeDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.CacheDao;
import com.dravitro.baselibrary.roomdatabase.dao.CacheDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.ChapterRecordDao;
import com.dravitro.baselibrary.roomdatabase.dao.ChapterRecordDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.DeskMateDao;
import com.dravitro.baselibrary.roomdatabase.dao.DeskMateDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.DynamicBookListDao;
import com.dravitro.baselibrary.roomdatabase.dao.DynamicBookListDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.DynamicDao;
import com.dravitro.baselibrary.roomdatabase.dao.DynamicDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.FavoritesDao;
import com.dravitro.baselibrary.roomdatabase.dao.FavoritesDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.LocalPostDao;
import com.dravitro.baselibrary.roomdatabase.dao.LocalPostDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.MenuDraftDao;
import com.dravitro.baselibrary.roomdatabase.dao.MenuDraftDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.PaiHangDao;
import com.dravitro.baselibrary.roomdatabase.dao.PaiHangDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.PartDao;
import com.dravitro.baselibrary.roomdatabase.dao.PartDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.PayDao;
import com.dravitro.baselibrary.roomdatabase.dao.PayDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.PicturesDao;
import com.dravitro.baselibrary.roomdatabase.dao.PicturesDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.ReaderDao;
import com.dravitro.baselibrary.roomdatabase.dao.ReaderDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.ReadingClubDao;
import com.dravitro.baselibrary.roomdatabase.dao.ReadingClubDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.ReadingRecordDao;
import com.dravitro.baselibrary.roomdatabase.dao.ReadingRecordDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.RecommendDao;
import com.dravitro.baselibrary.roomdatabase.dao.RecommendDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.TitleDao;
import com.dravitro.baselibrary.roomdatabase.dao.TitleDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.UnderlineMarkDao;
import com.dravitro.baselibrary.roomdatabase.dao.UnderlineMarkDao_Impl;
import com.dravitro.baselibrary.roomdatabase.dao.VolumeDao;
import com.dravitro.baselibrary.roomdatabase.dao.VolumeDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The Room database holding thirty-one tables at schema version 33. Four table lists have to stay in
 * step: the CREATE and DROP statements, the tracker list and the DELETE list. The checks in
 * validateMigration must also agree with them. Each DAO is created lazily, once per database
 * object.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each of the thirty-one DAO fields below starts null and is written at most once, by its own
   * accessor, inside the block synchronized on this object. Being volatile, it lets the accessor's
   * unlocked read see a fully built instance once any thread has stored it; a plain field could
   * let another thread see the reference before the constructor's writes.
   */
  private volatile BookDao _bookDao;

  private volatile BookCatalogDao _bookCatalogDao;

  private volatile DynamicDao _dynamicDao;

  private volatile BookSubscribeDao _bookSubscribeDao;

  private volatile ReaderDao _readerDao;

  private volatile UnderlineMarkDao _underlineMarkDao;

  private volatile DeskMateDao _deskMateDao;

  private volatile ReadingClubDao _readingClubDao;

  private volatile TitleDao _titleDao;

  private volatile RecommendDao _recommendDao;

  private volatile PaiHangDao _paiHangDao;

  private volatile LocalPostDao _localPostDao;

  private volatile PartDao _partDao;

  private volatile VolumeDao _volumeDao;

  private volatile ReadingRecordDao _readingRecordDao;

  private volatile PayDao _payDao;

  private volatile BookLibraryChildTagDao _bookLibraryChildTagDao;

  private volatile BookLibraryBannerDao _bookLibraryBannerDao;

  private volatile BookLibraryCategoryDao _bookLibraryCategoryDao;

  private volatile BookLibrarySpecialDao _bookLibrarySpecialDao;

  private volatile BookLibraryBookListDao _bookLibraryBookListDao;

  private volatile BookLibraryTagListDao _bookLibraryTagListDao;

  private volatile PicturesDao _picturesDao;

  private volatile FavoritesDao _favoritesDao;

  private volatile BookLibraryLikeRecommendDao _bookLibraryLikeRecommendDao;

  private volatile DynamicBookListDao _dynamicBookListDao;

  private volatile MenuDraftDao _menuDraftDao;

  private volatile BookLibraryListDao _bookLibraryListDao;

  private volatile BookLibraryNewTagListDao _bookLibraryNewTagListDao;

  private volatile CacheDao _cacheDao;

  private volatile ChapterRecordDao _chapterRecordDao;

  /**
   * Room's base class calls this while the database object is initialised, passing the builder's
   * configuration. It wraps the schema delegate and both identity hashes in a RoomOpenHelper
   * callback and returns a helper built around it. The file is opened, created or migrated only
   * later, when the returned helper's database is first requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 33 is the schema version handed to Room. The first string after the delegate is the identity
    // hash that createAllTables stores in room_master_table and that Room compares on every open.
    // The second is the older form of the hash, which Room also accepts when reading an existing
    // file. Any change to a table, column or index must change the version, both hashes, the
    // CREATE statements and validateMigration together. Otherwise opening an existing file fails
    // the identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(33) {
      // Builds the whole current schema on a file that has none of it. Each CREATE TABLE runs
      // before its CREATE UNIQUE INDEX, because an index needs its table. Tables use IF NOT EXISTS
      // but indexes do not, so running this against a file that still holds any of these indexes
      // throws; this is why a destructive rebuild needs dropAllTables to remove every table first.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every INTEGER and REAL column in book is NOT NULL and every TEXT column may hold NULL.
        // validateMigration expects exactly this split, so changing a column's nullability or type
        // means editing both places, along with the version and hashes. The four REAL columns are
        // perThousandCoins, oriPerThousandCoins, discount and batchDiscount; the 46 columns here
        // match the 46 entries expected for book.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookid` TEXT, `bookName` TEXT, `bookCover` TEXT, `bookAuthor` TEXT, `bookTag` TEXT, `downloadUrl` TEXT, `chapterid` TEXT, `position` INTEGER NOT NULL, `chapterName` TEXT, `recentlyReadUserId` TEXT, `numberTotalChapter` INTEGER NOT NULL, `numberChapterDownloaded` INTEGER NOT NULL, `numberNonDownload` INTEGER NOT NULL, `isDownloadBook` INTEGER NOT NULL, `currentPrice` TEXT, `minPrice` TEXT, `authorid` TEXT, `bookDesc` TEXT, `authorImg` TEXT, `perThousandCoins` REAL NOT NULL, `oriPerThousandCoins` REAL NOT NULL, `startfeeChapter` TEXT, `discount` REAL NOT NULL, `discountType` TEXT, `readTime` INTEGER NOT NULL, `typeName` TEXT, `authorizeid` TEXT, `authorizename` TEXT, `borrowUserid` TEXT, `paragraphIndex` INTEGER NOT NULL, `elementIndex` INTEGER NOT NULL, `charIndex` INTEGER NOT NULL, `isCheck` INTEGER NOT NULL, `showCheck` INTEGER NOT NULL, `chargeType` TEXT, `price` INTEGER NOT NULL, `oriPrice` INTEGER NOT NULL, `feeStatus` TEXT, `subscribeType` TEXT, `cacheLastUpdateTime` TEXT, `createStatus` INTEGER NOT NULL, `totalSubscribes` INTEGER NOT NULL, `downLoadSize` INTEGER NOT NULL, `feeFlag` TEXT, `batchDiscount` REAL NOT NULL)");
        // Unique on bookid alone: a second row with bookid b1 is rejected with a constraint error
        // unless the inserting statement resolves the conflict, for example by replacing. SQLite
        // treats NULLs as distinct in unique indexes, so any number of rows with a NULL bookid can
        // coexist.
        _db.execSQL("CREATE UNIQUE INDEX `index_book_bookid` ON `book` (`bookid`)");
        // volumeId and partId are plain integers with no foreign key to the volume or part tables,
        // and no table in this schema declares a foreign key. Deleting a row anywhere therefore
        // never removes or blocks rows in another table; any link between them exists only by
        // matching values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book_catalog` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` TEXT, `chapterName` TEXT, `downloadUrl` TEXT, `chapterId` TEXT, `chapterFee` INTEGER NOT NULL, `orichapterFee` INTEGER NOT NULL, `feeStatus` TEXT, `totalwords` INTEGER NOT NULL, `isReading` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `isChapterCheck` INTEGER NOT NULL, `updateTime` TEXT, `volumeId` INTEGER NOT NULL, `partId` INTEGER NOT NULL, `showOwn` INTEGER NOT NULL, `isNeedUpdate` INTEGER NOT NULL, `isCheck` INTEGER NOT NULL, `showCheck` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL)");
        // Uniqueness is on the pair: (b1, c1) and (b2, c1) can both exist, but a second (b1, c1)
        // is rejected. A row with NULL in either column escapes the check, because NULLs never
        // compare equal.
        _db.execSQL("CREATE UNIQUE INDEX `index_book_catalog_bookId_chapterId` ON `book_catalog` (`bookId`, `chapterId`)");
        // dynamic is the widest table, with 56 columns, including a set of hotComment columns that
        // store one comment flattened into the row. Its position column is nullable TEXT, though
        // book, reader and others hold position as INTEGER NOT NULL, so the same column name
        // carries different types across tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dynamic` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` TEXT, `imgsRatio` TEXT, `audioLink` TEXT, `visibility` TEXT, `bigType` TEXT, `voiceTime` INTEGER NOT NULL, `praiseStatus` INTEGER NOT NULL, `userid` TEXT, `img` TEXT, `commenttimes` INTEGER NOT NULL, `coverimg` TEXT, `dynamicid` TEXT, `headPic` TEXT, `type` TEXT, `chapterid` TEXT, `content` TEXT, `author` TEXT, `bookid` TEXT, `bookname` TEXT, `nickName` TEXT, `creatdate` TEXT, `typeid` TEXT, `praisetimes` INTEGER NOT NULL, `chaptername` TEXT, `dynamicType` TEXT, `bookTypeName` TEXT, `hotCommentContent` TEXT, `hotCommentDynamiccommentid` TEXT, `hotCommentNickName` TEXT, `hotCommentPraisetimes` INTEGER NOT NULL, `hotCommentTypeid` TEXT, `hotCommentCommenttimes` INTEGER NOT NULL, `hotCommentUserid` TEXT, `hotCommentHeadPic` TEXT, `identifyName` TEXT, `identifyFlag` TEXT, `appScheme` TEXT, `clubName` TEXT, `clubid` TEXT, `posttitle` TEXT, `fullflag` TEXT, `bookStatus` TEXT, `wordentry` TEXT, `isClubRecommend` TEXT, `userCollectStatus` TEXT, `sex` TEXT, `vipFlag` TEXT, `readNum` INTEGER NOT NULL, `shareNum` INTEGER NOT NULL, `cardType` TEXT, `cardInfo` TEXT, `cardId` TEXT, `cardObjectId` TEXT, `totalSubscribes` INTEGER NOT NULL, `recClubCardListJson` TEXT)");
        // A dynamicid may repeat under different dynamicType values, and only the exact pair is
        // unique: (d7, A) and (d7, B) coexist, but a second (d7, A) is rejected.
        _db.execSQL("CREATE UNIQUE INDEX `index_dynamic_dynamicid_dynamicType` ON `dynamic` (`dynamicid`, `dynamicType`)");
        // reader stores voiceTime as nullable TEXT, whereas dynamic stores voiceTime as INTEGER
        // NOT NULL. columnSpan, rowSpan, position, agree, approvalNum, commentNum and isPlay are
        // NOT NULL integers, so they can never be read back as NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reader` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `columnSpan` INTEGER NOT NULL, `rowSpan` INTEGER NOT NULL, `position` INTEGER NOT NULL, `agree` INTEGER NOT NULL, `approvalNum` INTEGER NOT NULL, `audioLink` TEXT, `bookid` TEXT, `commentNum` INTEGER NOT NULL, `coverImg` TEXT, `desc` TEXT, `headpic` TEXT, `nickName` TEXT, `readersid` TEXT, `userid` TEXT, `voiceTime` TEXT, `bookName` TEXT, `tags` TEXT, `author` TEXT, `typeName` TEXT, `bookCoverImg` TEXT, `titleInfo` TEXT, `isPlay` INTEGER NOT NULL)");
        // At most one row per non-NULL readersid; rows whose readersid is NULL are not limited.
        _db.execSQL("CREATE UNIQUE INDEX `index_reader_readersid` ON `reader` (`readersid`)");
        // booksubscribeentry names its key uuid rather than uid, as do paihanglistentity,
        // recommendlistentity and titlelistentity, so a statement written against uid does not
        // carry over to these four. createStatus is TEXT here but INTEGER NOT NULL in book.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `booksubscribeentry` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `coverImg` TEXT, `totalfee` TEXT, `feeflag` TEXT, `isTop` TEXT, `chapterid` TEXT, `chargeType` TEXT, `description` TEXT, `position` INTEGER NOT NULL, `type` TEXT, `bookName` TEXT, `objectid` TEXT, `bookid` TEXT, `clubLogo` TEXT, `newCharpterName` TEXT, `createStatus` TEXT, `charpterName` TEXT, `newcharpterid` TEXT, `clubName` TEXT, `authorizeid` TEXT, `publish` TEXT, `author` TEXT, `deskPic` TEXT, `clubPic` TEXT, `editTime` TEXT, `unReadNum` INTEGER NOT NULL, `notice` TEXT, `lastMessage` TEXT, `postType` TEXT, `userRole` TEXT, `bookmenuid` TEXT, `newBookNum` INTEGER NOT NULL, `menuTitle` TEXT, `menuType` TEXT, `menuDesc` TEXT, `userid` TEXT, `nickName` TEXT, `bookNum` INTEGER NOT NULL, `praiseNum` INTEGER NOT NULL, `browseNum` INTEGER NOT NULL, `bookImgs` TEXT, `lastRelease` TEXT)");
        // objectid alone is unique, so two rows cannot share a non-NULL objectid whatever their
        // type column says.
        _db.execSQL("CREATE UNIQUE INDEX `index_booksubscribeentry_objectid` ON `booksubscribeentry` (`objectid`)");
        // underline_mark records a marked span by its start and end paragraph and element indexes
        // plus the chapter and book it belongs to. All of the position and index columns are NOT
        // NULL integers; the text, chapter and book columns may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `underline_mark` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` INTEGER NOT NULL, `initialPosition` INTEGER NOT NULL, `underlineId` TEXT, `startParagraphIndex` INTEGER NOT NULL, `startElementIndex` INTEGER NOT NULL, `endParagraphIndex` INTEGER NOT NULL, `endElementIndex` INTEGER NOT NULL, `underLineText` TEXT, `chapterName` TEXT, `chapterId` TEXT, `bookId` TEXT)");
        // The unique key spans four columns, two integer and two text. A mark at position 3,
        // initialPosition 0 in chapter c1 of book b1 conflicts only with another mark having all
        // four same values; changing any one, such as position 4, gives a distinct row. A NULL
        // chapterId or bookId disables the check for that row.
        _db.execSQL("CREATE UNIQUE INDEX `index_underline_mark_position_initialPosition_chapterId_bookId` ON `underline_mark` (`position`, `initialPosition`, `chapterId`, `bookId`)");
        // desk_mate has no index beyond its key, so nothing stops duplicate deskmateid or bookid
        // rows. Every non-key column is nullable TEXT, including totalSubscribes, which book and
        // dynamic hold as INTEGER NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `desk_mate` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `coverimg` TEXT, `author` TEXT, `deskmateid` TEXT, `downloadUrl` TEXT, `typeName` TEXT, `currentPrice` TEXT, `description` TEXT, `bookName` TEXT, `userid` TEXT, `expiredTime` TEXT, `bookid` TEXT, `tags` TEXT, `totalSubscribes` TEXT, `deskmateTime` TEXT, `totalVotes` TEXT, `minPrice` TEXT, `yqCode` TEXT, `publicity` TEXT, `desc` TEXT, `titleInfo` TEXT)");
        // readingclub keeps six NOT NULL integers (maxMemberNum, memberNum, focusNum, fansNum,
        // totalPraiseNum and isJoin); every other column apart from the key is nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `readingclub` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imgs` TEXT, `postType` TEXT, `nickName` TEXT, `joinTime` TEXT, `userid` TEXT, `maxMemberNum` INTEGER NOT NULL, `clubid` TEXT, `clubLogo` TEXT, `clubName` TEXT, `memberNum` INTEGER NOT NULL, `clubDesc` TEXT, `focusNum` INTEGER NOT NULL, `fansNum` INTEGER NOT NULL, `totalPraiseNum` INTEGER NOT NULL, `isJoin` INTEGER NOT NULL)");
        // At most one row per non-NULL clubid.
        _db.execSQL("CREATE UNIQUE INDEX `index_readingclub_clubid` ON `readingclub` (`clubid`)");
        // paihanglistentity has no secondary index, so the same bookid may appear in many rows.
        // totalWords is its only NOT NULL column besides the uuid key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `paihanglistentity` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `totalSubscribes` TEXT, `totalWords` INTEGER NOT NULL, `coverimg` TEXT, `author` TEXT, `totalVotes` TEXT, `typeName` TEXT, `bookName` TEXT, `bookid` TEXT, `desc` TEXT)");
        // recommendlistentity shares most columns with paihanglistentity, but has recommendImg
        // where that table has totalVotes, and spells the cover column coverImg where
        // paihanglistentity uses coverimg. As there, no index limits duplicate bookid rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recommendlistentity` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recommendImg` TEXT, `totalSubscribes` TEXT, `coverImg` TEXT, `totalWords` INTEGER NOT NULL, `author` TEXT, `typeName` TEXT, `bookName` TEXT, `bookid` TEXT, `desc` TEXT)");
        // titlelistentity is all nullable text apart from its uuid key, and it has no index, so
        // repeated topicid values are allowed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `titlelistentity` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `titleName` TEXT, `titleUrl` TEXT, `topicid` TEXT, `isUse` TEXT, `topicBanner` TEXT, `appScheme` TEXT)");
        // localPost has no index, so several rows may share a postId. isEdit is its only NOT NULL
        // column other than the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localPost` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postId` TEXT, `postType` TEXT, `postTitle` TEXT, `postContent` TEXT, `isSynDynamic` TEXT, `isEdit` INTEGER NOT NULL, `clubId` TEXT, `clubLogo` TEXT, `clubName` TEXT)");
        // part and volume use snake_case column names, unlike the camelCase used elsewhere;
        // validateMigration repeats these exact names, and a different spelling there fails the
        // check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `part` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `part_id` INTEGER NOT NULL, `part_name` TEXT, `is_show_part` INTEGER NOT NULL, `book_id` TEXT)");
        // Unique per (part_id, book_id): part 1 can exist once in each book. part_id is NOT NULL,
        // so only a NULL book_id lets a row slip past the check.
        _db.execSQL("CREATE UNIQUE INDEX `index_part_part_id_book_id` ON `part` (`part_id`, `book_id`)");
        // volume carries both part_id and book_id, so a volume is tied to its part and its book by
        // value only, with no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `volume` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `volume_id` INTEGER NOT NULL, `volume_name` TEXT, `is_show_volume_own` INTEGER NOT NULL, `book_id` TEXT, `part_id` INTEGER NOT NULL)");
        // Three-column uniqueness: volume 2 may appear in part 1 and in part 3 of the same book,
        // but not twice in the same part of the same book.
        _db.execSQL("CREATE UNIQUE INDEX `index_volume_volume_id_part_id_book_id` ON `volume` (`volume_id`, `part_id`, `book_id`)");
        // reading_record holds a reading position as paragraph, element and char indexes, the same
        // trio book holds. recordTime is the only INTEGER column in the whole schema that allows
        // NULL, and validateMigration marks it notNull false to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reading_record` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookid` TEXT, `bookName` TEXT, `chapterid` TEXT, `position` INTEGER NOT NULL, `paragraphIndex` INTEGER NOT NULL, `elementIndex` INTEGER NOT NULL, `charIndex` INTEGER NOT NULL, `chapterName` TEXT, `userId` TEXT, `recordTime` INTEGER)");
        // One row per (bookid, userId) pair, so each user keeps a single record per book; a plain
        // second insert for the same pair fails on this index.
        _db.execSQL("CREATE UNIQUE INDEX `index_reading_record_bookid_userId` ON `reading_record` (`bookid`, `userId`)");
        // pay mixes nullable text with nine NOT NULL integers, among them shareFee, sysBuyCoin and
        // recFeeChapterNums.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pay` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` TEXT, `chapterId` TEXT, `showShareButton` INTEGER NOT NULL, `shareFee` INTEGER NOT NULL, `unlockChapters` TEXT, `shareid` TEXT, `ext1` TEXT, `sceneNo` TEXT, `sceneInfo` TEXT, `remindMsg` TEXT, `sysBuyFlag` INTEGER NOT NULL, `shareFlag` INTEGER NOT NULL, `isAreadyShowGiveHint` INTEGER NOT NULL, `isShowUnlockDialog` INTEGER NOT NULL, `userId` TEXT, `showUnlockAll` INTEGER NOT NULL, `sysBuyCoin` INTEGER NOT NULL, `recFeeChapterNums` INTEGER NOT NULL)");
        // One row per book, chapter and user triple; the same chapter may have separate rows for
        // different users, and a NULL in any of the three columns bypasses the check.
        _db.execSQL("CREATE UNIQUE INDEX `index_pay_bookId_chapterId_userId` ON `pay` (`bookId`, `chapterId`, `userId`)");
        // booklibchildtag keeps a tagId with child tag text, an appScheme and an icon, all
        // nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `booklibchildtag` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tagId` TEXT, `childtag` TEXT, `appScheme` TEXT, `childIcon` TEXT)");
        // This index pairs uid with tagId. Because uid is the primary key and already unique,
        // every (uid, tagId) pair is unique too, so the index never rejects a row the key accepts,
        // and many rows may share one tagId. The same holds for every other index here that leads
        // with uid.
        _db.execSQL("CREATE UNIQUE INDEX `index_booklibchildtag_uid_tagId` ON `booklibchildtag` (`uid`, `tagId`)");
        // booklibbanner, like booklibchildtag, stores only nullable text beside its key, and its
        // uid-led index lets a tagId repeat across rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `booklibbanner` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tagId` TEXT, `subscribeType` TEXT, `activityImg` TEXT, `background` TEXT, `appScheme` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_booklibbanner_uid_tagId` ON `booklibbanner` (`uid`, `tagId`)");
        // bookListJson and figureListJson hold serialized lists as plain TEXT; nothing here parses
        // them, so their format is set wherever these rows are written and read.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `booklibcategory` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tagId` TEXT, `titleName` TEXT, `categoryId` TEXT, `bookListJson` TEXT, `figureListJson` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_booklibcategory_uid_tagId` ON `booklibcategory` (`uid`, `tagId`)");
        // booklibspecial has no tagId. Its NOT NULL counters are totalbookNum and totalSubcribes,
        // a spelling that validateMigration must repeat exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `booklibspecial` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicid` TEXT, `coverImg` TEXT, `totalbookNum` INTEGER NOT NULL, `totalSubcribes` INTEGER NOT NULL, `bookName` TEXT, `topicName` TEXT)");
        // An index on uid alone adds no constraint beyond the key, so two rows may share a
        // topicid.
        _db.execSQL("CREATE UNIQUE INDEX `index_booklibspecial_uid` ON `booklibspecial` (`uid`)");
        // booklibbooklist stores tagId, tags, typeid and showTag as text, plus bookListJson and
        // tagBookListJson as serialized text; all are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `booklibbooklist` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tagId` TEXT, `tags` TEXT, `typeid` TEXT, `showTag` TEXT, `bookListJson` TEXT, `tagBookListJson` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_booklibbooklist_uid_tagId` ON `booklibbooklist` (`uid`, `tagId`)");
        // booklibtaglist pairs libraryTag with librarytagid. Its index covers only uid, so nothing
        // stops two rows with the same librarytagid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `booklibtaglist` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `libraryTag` TEXT, `librarytagid` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_booklibtaglist_uid` ON `booklibtaglist` (`uid`)");
        // pictures, favorites and t_cache name their key _auto instead of uid. In pictures, width,
        // height, size, datatime and syncstatus are NOT NULL integers, so every row has a numeric
        // datatime.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pictures` (`_auto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `path` TEXT, `url` TEXT, `md5` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `size` INTEGER NOT NULL, `datatime` INTEGER NOT NULL, `groupname` TEXT, `syncstatus` INTEGER NOT NULL)");
        // Unique on (url, datatime): one URL may be stored at several datatime values but not
        // twice at the same one. Since datatime is NOT NULL, only a NULL url bypasses the check.
        _db.execSQL("CREATE UNIQUE INDEX `index_pictures_url_datatime` ON `pictures` (`url`, `datatime`)");
        // favorites holds only a user id and a group name beside its _auto key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`_auto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `groupname` TEXT)");
        // Each user may hold a given groupname once; rows with a NULL userid or a NULL groupname
        // are never rejected.
        _db.execSQL("CREATE UNIQUE INDEX `index_favorites_userid_groupname` ON `favorites` (`userid`, `groupname`)");
        // bookliblikerecommend stores one book's name, id and author plus a bookListJson string
        // per row; tagId may repeat because the index leads with uid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookliblikerecommend` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tagId` TEXT, `bookName` TEXT, `bookid` TEXT, `author` TEXT, `bookListJson` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_bookliblikerecommend_uid_tagId` ON `bookliblikerecommend` (`uid`, `tagId`)");
        // dynamicBookList has totalSysBookMenuNum as its only NOT NULL column after the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dynamicBookList` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img` TEXT, `sysbookmenuid` TEXT, `menuName` TEXT, `totalSysBookMenuNum` INTEGER NOT NULL)");
        // At most one row per non-NULL sysbookmenuid.
        _db.execSQL("CREATE UNIQUE INDEX `index_dynamicBookList_sysbookmenuid` ON `dynamicBookList` (`sysbookmenuid`)");
        // menudraft keeps a title and a free-form otherJsondata text per user id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menudraft` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `menuTitle` TEXT, `otherJsondata` TEXT)");
        // Unique on userid alone, so each user id has at most one draft row; storing a second
        // draft for the same user fails unless the write replaces the first.
        _db.execSQL("CREATE UNIQUE INDEX `index_menudraft_userid` ON `menudraft` (`userid`)");
        // booklibrarynewlist packs eighteen serialized sections, the columns ending in Json, next
        // to tagId, categoryId and categoryName. Every column except uid is nullable TEXT, 22
        // columns in all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `booklibrarynewlist` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tagId` TEXT, `categoryId` TEXT, `categoryName` TEXT, `hotSaleBookMapJson` TEXT, `newOnlineBookMapJson` TEXT, `vipBookMapJson` TEXT, `recBookMenuMapJson` TEXT, `shortBookMapJson` TEXT, `freeBookMapJson` TEXT, `freeTopMapJson` TEXT, `bannerListJson` TEXT, `buttonListJson` TEXT, `rankBookListJson` TEXT, `rankNewBookListJson` TEXT, `hotBookListJson` TEXT, `customBookListJson` TEXT, `readPrelistJson` TEXT, `recUserLikeListJson` TEXT, `classfyRecBookListJson` TEXT, `categoryBookListJson` TEXT, `figureListJson` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_booklibrarynewlist_uid_tagId` ON `booklibrarynewlist` (`uid`, `tagId`)");
        // booklibrarynewtaglist indexes uid with headid rather than tagId; as with the other
        // uid-led indexes, headid values may repeat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `booklibrarynewtaglist` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `headid` TEXT, `typeId` TEXT, `typeName` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_booklibrarynewtaglist_uid_headid` ON `booklibrarynewtaglist` (`uid`, `headid`)");
        // t_cache maps one unique wheres string to a text value and a NOT NULL integer datetime.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_cache` (`_auto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wheres` TEXT, `value` TEXT, `datetime` INTEGER NOT NULL)");
        // A second row with the same wheres is rejected unless the write replaces; a NULL wheres
        // never collides.
        _db.execSQL("CREATE UNIQUE INDEX `index_t_cache_wheres` ON `t_cache` (`wheres`)");
        // One record per chapter of a book.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chapter_record` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookid` TEXT, `chapterid` TEXT, `chapterName` TEXT, `isDownloaded` INTEGER NOT NULL, `isDownloadChapter` INTEGER NOT NULL, `lastPageParagraphIndex` INTEGER NOT NULL, `lastPageElementIndex` INTEGER NOT NULL, `lastPageCharIndex` INTEGER NOT NULL)");
        // One row per (bookid, chapterid): a chapter id reused in another book gets its own row.
        _db.execSQL("CREATE UNIQUE INDEX `index_chapter_record_bookid_chapterid` ON `chapter_record` (`bookid`, `chapterid`)");
        // Room's bookkeeping table, created with IF NOT EXISTS so repeated runs leave it intact;
        // dropAllTables never touches it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the same fixed id each time keeps a single row whose hash is
        // overwritten, rather than adding a row per rebuild. The literal must equal the first hash
        // string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"817bae7956215222869c01a2776a694d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs before createAllTables whenever Room discards the old schema instead of migrating
        // it, and every row in all thirty-one tables is lost. Indexes vanish with their tables, so no
        // DROP INDEX is needed. room_master_table is not dropped; createAllTables overwrites its
        // row.
        _db.execSQL("DROP TABLE IF EXISTS `book`");
        // No table declares a foreign key, so the drop order cannot trip a constraint; the list
        // follows the order of createAllTables to make gaps easy to spot.
        _db.execSQL("DROP TABLE IF EXISTS `book_catalog`");
        _db.execSQL("DROP TABLE IF EXISTS `dynamic`");
        _db.execSQL("DROP TABLE IF EXISTS `reader`");
        _db.execSQL("DROP TABLE IF EXISTS `booksubscribeentry`");
        _db.execSQL("DROP TABLE IF EXISTS `underline_mark`");
        // desk_mate is one of five tables with no secondary index. Were its DROP left out,
        // createAllTables would skip it through IF NOT EXISTS and the old table, its rows and its
        // columns would survive a rebuild unnoticed.
        _db.execSQL("DROP TABLE IF EXISTS `desk_mate`");
        _db.execSQL("DROP TABLE IF EXISTS `readingclub`");
        _db.execSQL("DROP TABLE IF EXISTS `paihanglistentity`");
        _db.execSQL("DROP TABLE IF EXISTS `recommendlistentity`");
        _db.execSQL("DROP TABLE IF EXISTS `titlelistentity`");
        _db.execSQL("DROP TABLE IF EXISTS `localPost`");
        _db.execSQL("DROP TABLE IF EXISTS `part`");
        _db.execSQL("DROP TABLE IF EXISTS `volume`");
        _db.execSQL("DROP TABLE IF EXISTS `reading_record`");
        _db.execSQL("DROP TABLE IF EXISTS `pay`");
        _db.execSQL("DROP TABLE IF EXISTS `booklibchildtag`");
        _db.execSQL("DROP TABLE IF EXISTS `booklibbanner`");
        _db.execSQL("DROP TABLE IF EXISTS `booklibcategory`");
        _db.execSQL("DROP TABLE IF EXISTS `booklibspecial`");
        _db.execSQL("DROP TABLE IF EXISTS `booklibbooklist`");
        _db.execSQL("DROP TABLE IF EXISTS `booklibtaglist`");
        _db.execSQL("DROP TABLE IF EXISTS `pictures`");
        _db.execSQL("DROP TABLE IF EXISTS `favorites`");
        _db.execSQL("DROP TABLE IF EXISTS `bookliblikerecommend`");
        _db.execSQL("DROP TABLE IF EXISTS `dynamicBookList`");
        _db.execSQL("DROP TABLE IF EXISTS `menudraft`");
        _db.execSQL("DROP TABLE IF EXISTS `booklibrarynewlist`");
        _db.execSQL("DROP TABLE IF EXISTS `booklibrarynewtaglist`");
        _db.execSQL("DROP TABLE IF EXISTS `t_cache`");
        // For an indexed table such as chapter_record, a missing DROP would surface at once
        // instead: the table would survive, and the following CREATE UNIQUE INDEX, which has no IF
        // NOT EXISTS, would throw because the index still exists.
        _db.execSQL("DROP TABLE IF EXISTS `chapter_record`");
      }

      // Runs after createAllTables when a new file is made. It forwards to each callback
      // registered on the database builder, in registration order; mCallbacks is null when none
      // were registered, and the guard skips the loop then.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // The size is read once, so a callback that appended to the list during the loop would
          // not itself be visited in this pass.
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create, migration or rebuild step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before anything else, so base-class methods that rely on the
        // open connection already work inside the tracker setup and the user callbacks below.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection; it needs the stored connection,
        // hence its place after the assignment and before any user callback.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after Room has applied migration steps to an older file. For each table, in
      // createAllTables order, it builds the expected TableInfo, reads the real one from the file
      // and throws IllegalStateException on the first mismatch, so the open fails and later tables
      // go unchecked. A table missing from the file reads back with no columns and fails too.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column takes name, declared type, NOT NULL flag and position in the primary key, where 1
        // marks the first key column and 0 a non-key column. So uid is (INTEGER, true, 1) and
        // bookid (TEXT, false, 0), mirroring the CREATE statement. The number given to HashMap is
        // only its starting capacity and does not limit the entries.
        final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(46);
        _columnsBook.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsBook.put("bookid", new TableInfo.Column("bookid", "TEXT", false, 0));
        _columnsBook.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0));
        _columnsBook.put("bookCover", new TableInfo.Column("bookCover", "TEXT", false, 0));
        _columnsBook.put("bookAuthor", new TableInfo.Column("bookAuthor", "TEXT", false, 0));
        _columnsBook.put("bookTag", new TableInfo.Column("bookTag", "TEXT", false, 0));
        _columnsBook.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        _columnsBook.put("chapterid", new TableInfo.Column("chapterid", "TEXT", false, 0));
        _columnsBook.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsBook.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0));
        _columnsBook.put("recentlyReadUserId", new TableInfo.Column("recentlyReadUserId", "TEXT", false, 0));
        _columnsBook.put("numberTotalChapter", new TableInfo.Column("numberTotalChapter", "INTEGER", true, 0));
        _columnsBook.put("numberChapterDownloaded", new TableInfo.Column("numberChapterDownloaded", "INTEGER", true, 0));
        _columnsBook.put("numberNonDownload", new TableInfo.Column("numberNonDownload", "INTEGER", true, 0));
        _columnsBook.put("isDownloadBook", new TableInfo.Column("isDownloadBook", "INTEGER", true, 0));
        _columnsBook.put("currentPrice", new TableInfo.Column("currentPrice", "TEXT", false, 0));
        _columnsBook.put("minPrice", new TableInfo.Column("minPrice", "TEXT", false, 0));
        _columnsBook.put("authorid", new TableInfo.Column("authorid", "TEXT", false, 0));
        _columnsBook.put("bookDesc", new TableInfo.Column("bookDesc", "TEXT", false, 0));
        _columnsBook.put("authorImg", new TableInfo.Column("authorImg", "TEXT", false, 0));
        _columnsBook.put("perThousandCoins", new TableInfo.Column("perThousandCoins", "REAL", true, 0));
        _columnsBook.put("oriPerThousandCoins", new TableInfo.Column("oriPerThousandCoins", "REAL", true, 0));
        _columnsBook.put("startfeeChapter", new TableInfo.Column("startfeeChapter", "TEXT", false, 0));
        _columnsBook.put("discount", new TableInfo.Column("discount", "REAL", true, 0));
        _columnsBook.put("discountType", new TableInfo.Column("discountType", "TEXT", false, 0));
        _columnsBook.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 0));
        _columnsBook.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0));
        _columnsBook.put("authorizeid", new TableInfo.Column("authorizeid", "TEXT", false, 0));
        _columnsBook.put("authorizename", new TableInfo.Column("authorizename", "TEXT", false, 0));
        _columnsBook.put("borrowUserid", new TableInfo.Column("borrowUserid", "TEXT", false, 0));
        _columnsBook.put("paragraphIndex", new TableInfo.Column("paragraphIndex", "INTEGER", true, 0));
        _columnsBook.put("elementIndex", new TableInfo.Column("elementIndex", "INTEGER", true, 0));
        _columnsBook.put("charIndex", new TableInfo.Column("charIndex", "INTEGER", true, 0));
        _columnsBook.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0));
        _columnsBook.put("showCheck", new TableInfo.Column("showCheck", "INTEGER", true, 0));
        _columnsBook.put("chargeType", new TableInfo.Column("chargeType", "TEXT", false, 0));
        _columnsBook.put("price", new TableInfo.Column("price", "INTEGER", true, 0));
        _columnsBook.put("oriPrice", new TableInfo.Column("oriPrice", "INTEGER", true, 0));
        _columnsBook.put("feeStatus", new TableInfo.Column("feeStatus", "TEXT", false, 0));
        _columnsBook.put("subscribeType", new TableInfo.Column("subscribeType", "TEXT", false, 0));
        _columnsBook.put("cacheLastUpdateTime", new TableInfo.Column("cacheLastUpdateTime", "TEXT", false, 0));
        _columnsBook.put("createStatus", new TableInfo.Column("createStatus", "INTEGER", true, 0));
        _columnsBook.put("totalSubscribes", new TableInfo.Column("totalSubscribes", "INTEGER", true, 0));
        _columnsBook.put("downLoadSize", new TableInfo.Column("downLoadSize", "INTEGER", true, 0));
        _columnsBook.put("feeFlag", new TableInfo.Column("feeFlag", "TEXT", false, 0));
        _columnsBook.put("batchDiscount", new TableInfo.Column("batchDiscount", "REAL", true, 0));
        // No FOREIGN KEY clause exists, so the expected foreign key set is empty; a migration that
        // added one would make this table fail the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(1);
        // Index takes its name, the unique flag and the ordered column list. All three must match
        // the real index, so a migration that creates the same index under another name, or as
        // non-unique, fails.
        _indicesBook.add(new TableInfo.Index("index_book_bookid", true, Arrays.asList("bookid")));
        final TableInfo _infoBook = new TableInfo("book", _columnsBook, _foreignKeysBook, _indicesBook);
        final TableInfo _existingBook = TableInfo.read(_db, "book");
        // The comparison covers name, columns, foreign keys and indexes; a wrong type,
        // nullability, key position, an extra column or a missing one all count as a mismatch.
        if (! _infoBook.equals(_existingBook)) {
          // The message prints both the expected and the found description, so the differing
          // column or index can be read off directly from a crash report.
          throw new IllegalStateException("Migration didn't properly handle book(com.dravitro.baselibrary.roomdatabase.entity.Book).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        // book_catalog expects 20 columns; as for book, the capacity given to each map below
        // equals that table's column count.
        final HashMap<String, TableInfo.Column> _columnsBookCatalog = new HashMap<String, TableInfo.Column>(20);
        _columnsBookCatalog.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsBookCatalog.put("bookId", new TableInfo.Column("bookId", "TEXT", false, 0));
        _columnsBookCatalog.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0));
        _columnsBookCatalog.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        _columnsBookCatalog.put("chapterId", new TableInfo.Column("chapterId", "TEXT", false, 0));
        _columnsBookCatalog.put("chapterFee", new TableInfo.Column("chapterFee", "INTEGER", true, 0));
        _columnsBookCatalog.put("orichapterFee", new TableInfo.Column("orichapterFee", "INTEGER", true, 0));
        _columnsBookCatalog.put("feeStatus", new TableInfo.Column("feeStatus", "TEXT", false, 0));
        _columnsBookCatalog.put("totalwords", new TableInfo.Column("totalwords", "INTEGER", true, 0));
        _columnsBookCatalog.put("isReading", new TableInfo.Column("isReading", "INTEGER", true, 0));
        _columnsBookCatalog.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0));
        _columnsBookCatalog.put("isChapterCheck", new TableInfo.Column("isChapterCheck", "INTEGER", true, 0));
        _columnsBookCatalog.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0));
        _columnsBookCatalog.put("volumeId", new TableInfo.Column("volumeId", "INTEGER", true, 0));
        _columnsBookCatalog.put("partId", new TableInfo.Column("partId", "INTEGER", true, 0));
        _columnsBookCatalog.put("showOwn", new TableInfo.Column("showOwn", "INTEGER", true, 0));
        _columnsBookCatalog.put("isNeedUpdate", new TableInfo.Column("isNeedUpdate", "INTEGER", true, 0));
        _columnsBookCatalog.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0));
        _columnsBookCatalog.put("showCheck", new TableInfo.Column("showCheck", "INTEGER", true, 0));
        _columnsBookCatalog.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookCatalog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookCatalog = new HashSet<TableInfo.Index>(1);
        // Column order inside an index matters: an index on (chapterId, bookId) would not equal
        // this one on (bookId, chapterId).
        _indicesBookCatalog.add(new TableInfo.Index("index_book_catalog_bookId_chapterId", true, Arrays.asList("bookId","chapterId")));
        final TableInfo _infoBookCatalog = new TableInfo("book_catalog", _columnsBookCatalog, _foreignKeysBookCatalog, _indicesBookCatalog);
        final TableInfo _existingBookCatalog = TableInfo.read(_db, "book_catalog");
        if (! _infoBookCatalog.equals(_existingBookCatalog)) {
          throw new IllegalStateException("Migration didn't properly handle book_catalog(com.dravitro.baselibrary.roomdatabase.entity.BookCatalog).\n"
                  + " Expected:\n" + _infoBookCatalog + "\n"
                  + " Found:\n" + _existingBookCatalog);
        }
        // dynamic expects 56 entries, the most of any table.
        final HashMap<String, TableInfo.Column> _columnsDynamic = new HashMap<String, TableInfo.Column>(56);
        _columnsDynamic.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        // position is TEXT and nullable here, matching the dynamic CREATE statement; copying
        // book's INTEGER, true entry for it would make every correctly migrated file fail.
        _columnsDynamic.put("position", new TableInfo.Column("position", "TEXT", false, 0));
        _columnsDynamic.put("imgsRatio", new TableInfo.Column("imgsRatio", "TEXT", false, 0));
        _columnsDynamic.put("audioLink", new TableInfo.Column("audioLink", "TEXT", false, 0));
        _columnsDynamic.put("visibility", new TableInfo.Column("visibility", "TEXT", false, 0));
        _columnsDynamic.put("bigType", new TableInfo.Column("bigType", "TEXT", false, 0));
        _columnsDynamic.put("voiceTime", new TableInfo.Column("voiceTime", "INTEGER", true, 0));
        _columnsDynamic.put("praiseStatus", new TableInfo.Column("praiseStatus", "INTEGER", true, 0));
        _columnsDynamic.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsDynamic.put("img", new TableInfo.Column("img", "TEXT", false, 0));
        _columnsDynamic.put("commenttimes", new TableInfo.Column("commenttimes", "INTEGER", true, 0));
        _columnsDynamic.put("coverimg", new TableInfo.Column("coverimg", "TEXT", false, 0));
        _columnsDynamic.put("dynamicid", new TableInfo.Column("dynamicid", "TEXT", false, 0));
        _columnsDynamic.put("headPic", new TableInfo.Column("headPic", "TEXT", false, 0));
        _columnsDynamic.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsDynamic.put("chapterid", new TableInfo.Column("chapterid", "TEXT", false, 0));
        _columnsDynamic.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsDynamic.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsDynamic.put("bookid", new TableInfo.Column("bookid", "TEXT", false, 0));
        _columnsDynamic.put("bookname", new TableInfo.Column("bookname", "TEXT", false, 0));
        _columnsDynamic.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
        _columnsDynamic.put("creatdate", new TableInfo.Column("creatdate", "TEXT", false, 0));
        _columnsDynamic.put("typeid", new TableInfo.Column("typeid", "TEXT", false, 0));
        _columnsDynamic.put("praisetimes", new TableInfo.Column("praisetimes", "INTEGER", true, 0));
        _columnsDynamic.put("chaptername", new TableInfo.Column("chaptername", "TEXT", false, 0));
        _columnsDynamic.put("dynamicType", new TableInfo.Column("dynamicType", "TEXT", false, 0));
        _columnsDynamic.put("bookTypeName", new TableInfo.Column("bookTypeName", "TEXT", false, 0));
        _columnsDynamic.put("hotCommentContent", new TableInfo.Column("hotCommentContent", "TEXT", false, 0));
        _columnsDynamic.put("hotCommentDynamiccommentid", new TableInfo.Column("hotCommentDynamiccommentid", "TEXT", false, 0));
        _columnsDynamic.put("hotCommentNickName", new TableInfo.Column("hotCommentNickName", "TEXT", false, 0));
        _columnsDynamic.put("hotCommentPraisetimes", new TableInfo.Column("hotCommentPraisetimes", "INTEGER", true, 0));
        _columnsDynamic.put("hotCommentTypeid", new TableInfo.Column("hotCommentTypeid", "TEXT", false, 0));
        _columnsDynamic.put("hotCommentCommenttimes", new TableInfo.Column("hotCommentCommenttimes", "INTEGER", true, 0));
        _columnsDynamic.put("hotCommentUserid", new TableInfo.Column("hotCommentUserid", "TEXT", false, 0));
        _columnsDynamic.put("hotCommentHeadPic", new TableInfo.Column("hotCommentHeadPic", "TEXT", false, 0));
        _columnsDynamic.put("identifyName", new TableInfo.Column("identifyName", "TEXT", false, 0));
        _columnsDynamic.put("identifyFlag", new TableInfo.Column("identifyFlag", "TEXT", false, 0));
        _columnsDynamic.put("appScheme", new TableInfo.Column("appScheme", "TEXT", false, 0));
        _columnsDynamic.put("clubName", new TableInfo.Column("clubName", "TEXT", false, 0));
        _columnsDynamic.put("clubid", new TableInfo.Column("clubid", "TEXT", false, 0));
        _columnsDynamic.put("posttitle", new TableInfo.Column("posttitle", "TEXT", false, 0));
        _columnsDynamic.put("fullflag", new TableInfo.Column("fullflag", "TEXT", false, 0));
        _columnsDynamic.put("bookStatus", new TableInfo.Column("bookStatus", "TEXT", false, 0));
        _columnsDynamic.put("wordentry", new TableInfo.Column("wordentry", "TEXT", false, 0));
        _columnsDynamic.put("isClubRecommend", new TableInfo.Column("isClubRecommend", "TEXT", false, 0));
        _columnsDynamic.put("userCollectStatus", new TableInfo.Column("userCollectStatus", "TEXT", false, 0));
        _columnsDynamic.put("sex", new TableInfo.Column("sex", "TEXT", false, 0));
        _columnsDynamic.put("vipFlag", new TableInfo.Column("vipFlag", "TEXT", false, 0));
        _columnsDynamic.put("readNum", new TableInfo.Column("readNum", "INTEGER", true, 0));
        _columnsDynamic.put("shareNum", new TableInfo.Column("shareNum", "INTEGER", true, 0));
        _columnsDynamic.put("cardType", new TableInfo.Column("cardType", "TEXT", false, 0));
        _columnsDynamic.put("cardInfo", new TableInfo.Column("cardInfo", "TEXT", false, 0));
        _columnsDynamic.put("cardId", new TableInfo.Column("cardId", "TEXT", false, 0));
        _columnsDynamic.put("cardObjectId", new TableInfo.Column("cardObjectId", "TEXT", false, 0));
        _columnsDynamic.put("totalSubscribes", new TableInfo.Column("totalSubscribes", "INTEGER", true, 0));
        _columnsDynamic.put("recClubCardListJson", new TableInfo.Column("recClubCardListJson", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamic = new HashSet<TableInfo.Index>(1);
        _indicesDynamic.add(new TableInfo.Index("index_dynamic_dynamicid_dynamicType", true, Arrays.asList("dynamicid","dynamicType")));
        final TableInfo _infoDynamic = new TableInfo("dynamic", _columnsDynamic, _foreignKeysDynamic, _indicesDynamic);
        final TableInfo _existingDynamic = TableInfo.read(_db, "dynamic");
        if (! _infoDynamic.equals(_existingDynamic)) {
          throw new IllegalStateException("Migration didn't properly handle dynamic(com.dravitro.baselibrary.roomdatabase.entity.Dynamic).\n"
                  + " Expected:\n" + _infoDynamic + "\n"
                  + " Found:\n" + _existingDynamic);
        }
        // reader expects 23 columns.
        final HashMap<String, TableInfo.Column> _columnsReader = new HashMap<String, TableInfo.Column>(23);
        _columnsReader.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsReader.put("columnSpan", new TableInfo.Column("columnSpan", "INTEGER", true, 0));
        _columnsReader.put("rowSpan", new TableInfo.Column("rowSpan", "INTEGER", true, 0));
        _columnsReader.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsReader.put("agree", new TableInfo.Column("agree", "INTEGER", true, 0));
        _columnsReader.put("approvalNum", new TableInfo.Column("approvalNum", "INTEGER", true, 0));
        _columnsReader.put("audioLink", new TableInfo.Column("audioLink", "TEXT", false, 0));
        _columnsReader.put("bookid", new TableInfo.Column("bookid", "TEXT", false, 0));
        _columnsReader.put("commentNum", new TableInfo.Column("commentNum", "INTEGER", true, 0));
        _columnsReader.put("coverImg", new TableInfo.Column("coverImg", "TEXT", false, 0));
        _columnsReader.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsReader.put("headpic", new TableInfo.Column("headpic", "TEXT", false, 0));
        _columnsReader.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
        _columnsReader.put("readersid", new TableInfo.Column("readersid", "TEXT", false, 0));
        _columnsReader.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        // voiceTime is TEXT and nullable for reader, whereas dynamic's voiceTime entry is INTEGER
        // with notNull true.
        _columnsReader.put("voiceTime", new TableInfo.Column("voiceTime", "TEXT", false, 0));
        _columnsReader.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0));
        _columnsReader.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsReader.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsReader.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0));
        _columnsReader.put("bookCoverImg", new TableInfo.Column("bookCoverImg", "TEXT", false, 0));
        _columnsReader.put("titleInfo", new TableInfo.Column("titleInfo", "TEXT", false, 0));
        _columnsReader.put("isPlay", new TableInfo.Column("isPlay", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReader = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReader = new HashSet<TableInfo.Index>(1);
        _indicesReader.add(new TableInfo.Index("index_reader_readersid", true, Arrays.asList("readersid")));
        final TableInfo _infoReader = new TableInfo("reader", _columnsReader, _foreignKeysReader, _indicesReader);
        final TableInfo _existingReader = TableInfo.read(_db, "reader");
        if (! _infoReader.equals(_existingReader)) {
          throw new IllegalStateException("Migration didn't properly handle reader(com.dravitro.baselibrary.roomdatabase.entity.Reader).\n"
                  + " Expected:\n" + _infoReader + "\n"
                  + " Found:\n" + _existingReader);
        }
        final HashMap<String, TableInfo.Column> _columnsBooksubscribeentry = new HashMap<String, TableInfo.Column>(42);
        // The key column is uuid; a migration that renamed it to uid would fail this check.
        _columnsBooksubscribeentry.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1));
        _columnsBooksubscribeentry.put("coverImg", new TableInfo.Column("coverImg", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("totalfee", new TableInfo.Column("totalfee", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("feeflag", new TableInfo.Column("feeflag", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("isTop", new TableInfo.Column("isTop", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("chapterid", new TableInfo.Column("chapterid", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("chargeType", new TableInfo.Column("chargeType", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsBooksubscribeentry.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("objectid", new TableInfo.Column("objectid", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("bookid", new TableInfo.Column("bookid", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("clubLogo", new TableInfo.Column("clubLogo", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("newCharpterName", new TableInfo.Column("newCharpterName", "TEXT", false, 0));
        // createStatus is expected as nullable TEXT here, unlike book's INTEGER NOT NULL column of
        // the same name.
        _columnsBooksubscribeentry.put("createStatus", new TableInfo.Column("createStatus", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("charpterName", new TableInfo.Column("charpterName", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("newcharpterid", new TableInfo.Column("newcharpterid", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("clubName", new TableInfo.Column("clubName", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("authorizeid", new TableInfo.Column("authorizeid", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("publish", new TableInfo.Column("publish", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("deskPic", new TableInfo.Column("deskPic", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("clubPic", new TableInfo.Column("clubPic", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("editTime", new TableInfo.Column("editTime", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("unReadNum", new TableInfo.Column("unReadNum", "INTEGER", true, 0));
        _columnsBooksubscribeentry.put("notice", new TableInfo.Column("notice", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("postType", new TableInfo.Column("postType", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("userRole", new TableInfo.Column("userRole", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("bookmenuid", new TableInfo.Column("bookmenuid", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("newBookNum", new TableInfo.Column("newBookNum", "INTEGER", true, 0));
        _columnsBooksubscribeentry.put("menuTitle", new TableInfo.Column("menuTitle", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("menuType", new TableInfo.Column("menuType", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("menuDesc", new TableInfo.Column("menuDesc", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("bookNum", new TableInfo.Column("bookNum", "INTEGER", true, 0));
        _columnsBooksubscribeentry.put("praiseNum", new TableInfo.Column("praiseNum", "INTEGER", true, 0));
        _columnsBooksubscribeentry.put("browseNum", new TableInfo.Column("browseNum", "INTEGER", true, 0));
        _columnsBooksubscribeentry.put("bookImgs", new TableInfo.Column("bookImgs", "TEXT", false, 0));
        _columnsBooksubscribeentry.put("lastRelease", new TableInfo.Column("lastRelease", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooksubscribeentry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooksubscribeentry = new HashSet<TableInfo.Index>(1);
        _indicesBooksubscribeentry.add(new TableInfo.Index("index_booksubscribeentry_objectid", true, Arrays.asList("objectid")));
        final TableInfo _infoBooksubscribeentry = new TableInfo("booksubscribeentry", _columnsBooksubscribeentry, _foreignKeysBooksubscribeentry, _indicesBooksubscribeentry);
        final TableInfo _existingBooksubscribeentry = TableInfo.read(_db, "booksubscribeentry");
        if (! _infoBooksubscribeentry.equals(_existingBooksubscribeentry)) {
          throw new IllegalStateException("Migration didn't properly handle booksubscribeentry(com.dravitro.baselibrary.roomdatabase.entity.BookSubscribeEntry).\n"
                  + " Expected:\n" + _infoBooksubscribeentry + "\n"
                  + " Found:\n" + _existingBooksubscribeentry);
        }
        final HashMap<String, TableInfo.Column> _columnsUnderlineMark = new HashMap<String, TableInfo.Column>(12);
        _columnsUnderlineMark.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsUnderlineMark.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsUnderlineMark.put("initialPosition", new TableInfo.Column("initialPosition", "INTEGER", true, 0));
        _columnsUnderlineMark.put("underlineId", new TableInfo.Column("underlineId", "TEXT", false, 0));
        _columnsUnderlineMark.put("startParagraphIndex", new TableInfo.Column("startParagraphIndex", "INTEGER", true, 0));
        _columnsUnderlineMark.put("startElementIndex", new TableInfo.Column("startElementIndex", "INTEGER", true, 0));
        _columnsUnderlineMark.put("endParagraphIndex", new TableInfo.Column("endParagraphIndex", "INTEGER", true, 0));
        _columnsUnderlineMark.put("endElementIndex", new TableInfo.Column("endElementIndex", "INTEGER", true, 0));
        _columnsUnderlineMark.put("underLineText", new TableInfo.Column("underLineText", "TEXT", false, 0));
        _columnsUnderlineMark.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0));
        _columnsUnderlineMark.put("chapterId", new TableInfo.Column("chapterId", "TEXT", false, 0));
        _columnsUnderlineMark.put("bookId", new TableInfo.Column("bookId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnderlineMark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnderlineMark = new HashSet<TableInfo.Index>(1);
        // The four-column list must keep the exact order of the CREATE UNIQUE INDEX statement:
        // position, initialPosition, chapterId, bookId.
        _indicesUnderlineMark.add(new TableInfo.Index("index_underline_mark_position_initialPosition_chapterId_bookId", true, Arrays.asList("position","initialPosition","chapterId","bookId")));
        final TableInfo _infoUnderlineMark = new TableInfo("underline_mark", _columnsUnderlineMark, _foreignKeysUnderlineMark, _indicesUnderlineMark);
        final TableInfo _existingUnderlineMark = TableInfo.read(_db, "underline_mark");
        if (! _infoUnderlineMark.equals(_existingUnderlineMark)) {
          throw new IllegalStateException("Migration didn't properly handle underline_mark(com.dravitro.baselibrary.roomdatabase.entity.UnderlineMark).\n"
                  + " Expected:\n" + _infoUnderlineMark + "\n"
                  + " Found:\n" + _existingUnderlineMark);
        }
        final HashMap<String, TableInfo.Column> _columnsDeskMate = new HashMap<String, TableInfo.Column>(21);
        _columnsDeskMate.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsDeskMate.put("coverimg", new TableInfo.Column("coverimg", "TEXT", false, 0));
        _columnsDeskMate.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsDeskMate.put("deskmateid", new TableInfo.Column("deskmateid", "TEXT", false, 0));
        _columnsDeskMate.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        _columnsDeskMate.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0));
        _columnsDeskMate.put("currentPrice", new TableInfo.Column("currentPrice", "TEXT", false, 0));
        _columnsDeskMate.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsDeskMate.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0));
        _columnsDeskMate.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsDeskMate.put("expiredTime", new TableInfo.Column("expiredTime", "TEXT", false, 0));
        _columnsDeskMate.put("bookid", new TableInfo.Column("bookid", "TEXT", false, 0));
        _columnsDeskMate.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsDeskMate.put("totalSubscribes", new TableInfo.Column("totalSubscribes", "TEXT", false, 0));
        _columnsDeskMate.put("deskmateTime", new TableInfo.Column("deskmateTime", "TEXT", false, 0));
        _columnsDeskMate.put("totalVotes", new TableInfo.Column("totalVotes", "TEXT", false, 0));
        _columnsDeskMate.put("minPrice", new TableInfo.Column("minPrice", "TEXT", false, 0));
        _columnsDeskMate.put("yqCode", new TableInfo.Column("yqCode", "TEXT", false, 0));
        _columnsDeskMate.put("publicity", new TableInfo.Column("publicity", "TEXT", false, 0));
        _columnsDeskMate.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsDeskMate.put("titleInfo", new TableInfo.Column("titleInfo", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeskMate = new HashSet<TableInfo.ForeignKey>(0);
        // desk_mate expects no indexes, so a migration that added an index to it would now fail
        // validation.
        final HashSet<TableInfo.Index> _indicesDeskMate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeskMate = new TableInfo("desk_mate", _columnsDeskMate, _foreignKeysDeskMate, _indicesDeskMate);
        final TableInfo _existingDeskMate = TableInfo.read(_db, "desk_mate");
        if (! _infoDeskMate.equals(_existingDeskMate)) {
          throw new IllegalStateException("Migration didn't properly handle desk_mate(com.dravitro.baselibrary.roomdatabase.entity.DeskMate).\n"
                  + " Expected:\n" + _infoDeskMate + "\n"
                  + " Found:\n" + _existingDeskMate);
        }
        final HashMap<String, TableInfo.Column> _columnsReadingclub = new HashMap<String, TableInfo.Column>(16);
        _columnsReadingclub.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsReadingclub.put("imgs", new TableInfo.Column("imgs", "TEXT", false, 0));
        _columnsReadingclub.put("postType", new TableInfo.Column("postType", "TEXT", false, 0));
        _columnsReadingclub.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
        _columnsReadingclub.put("joinTime", new TableInfo.Column("joinTime", "TEXT", false, 0));
        _columnsReadingclub.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsReadingclub.put("maxMemberNum", new TableInfo.Column("maxMemberNum", "INTEGER", true, 0));
        _columnsReadingclub.put("clubid", new TableInfo.Column("clubid", "TEXT", false, 0));
        _columnsReadingclub.put("clubLogo", new TableInfo.Column("clubLogo", "TEXT", false, 0));
        _columnsReadingclub.put("clubName", new TableInfo.Column("clubName", "TEXT", false, 0));
        _columnsReadingclub.put("memberNum", new TableInfo.Column("memberNum", "INTEGER", true, 0));
        _columnsReadingclub.put("clubDesc", new TableInfo.Column("clubDesc", "TEXT", false, 0));
        _columnsReadingclub.put("focusNum", new TableInfo.Column("focusNum", "INTEGER", true, 0));
        _columnsReadingclub.put("fansNum", new TableInfo.Column("fansNum", "INTEGER", true, 0));
        _columnsReadingclub.put("totalPraiseNum", new TableInfo.Column("totalPraiseNum", "INTEGER", true, 0));
        _columnsReadingclub.put("isJoin", new TableInfo.Column("isJoin", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingclub = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadingclub = new HashSet<TableInfo.Index>(1);
        _indicesReadingclub.add(new TableInfo.Index("index_readingclub_clubid", true, Arrays.asList("clubid")));
        final TableInfo _infoReadingclub = new TableInfo("readingclub", _columnsReadingclub, _foreignKeysReadingclub, _indicesReadingclub);
        final TableInfo _existingReadingclub = TableInfo.read(_db, "readingclub");
        if (! _infoReadingclub.equals(_existingReadingclub)) {
          throw new IllegalStateException("Migration didn't properly handle readingclub(com.dravitro.baselibrary.roomdatabase.entity.ReadingClub).\n"
                  + " Expected:\n" + _infoReadingclub + "\n"
                  + " Found:\n" + _existingReadingclub);
        }
        // paihanglistentity is keyed by uuid and expects ten columns.
        final HashMap<String, TableInfo.Column> _columnsPaihanglistentity = new HashMap<String, TableInfo.Column>(10);
        _columnsPaihanglistentity.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1));
        _columnsPaihanglistentity.put("totalSubscribes", new TableInfo.Column("totalSubscribes", "TEXT", false, 0));
        _columnsPaihanglistentity.put("totalWords", new TableInfo.Column("totalWords", "INTEGER", true, 0));
        _columnsPaihanglistentity.put("coverimg", new TableInfo.Column("coverimg", "TEXT", false, 0));
        _columnsPaihanglistentity.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsPaihanglistentity.put("totalVotes", new TableInfo.Column("totalVotes", "TEXT", false, 0));
        _columnsPaihanglistentity.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0));
        _columnsPaihanglistentity.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0));
        _columnsPaihanglistentity.put("bookid", new TableInfo.Column("bookid", "TEXT", false, 0));
        _columnsPaihanglistentity.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaihanglistentity = new HashSet<TableInfo.ForeignKey>(0);
        // No index is expected, matching the bare CREATE statement.
        final HashSet<TableInfo.Index> _indicesPaihanglistentity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaihanglistentity = new TableInfo("paihanglistentity", _columnsPaihanglistentity, _foreignKeysPaihanglistentity, _indicesPaihanglistentity);
        final TableInfo _existingPaihanglistentity = TableInfo.read(_db, "paihanglistentity");
        if (! _infoPaihanglistentity.equals(_existingPaihanglistentity)) {
          throw new IllegalStateException("Migration didn't properly handle paihanglistentity(com.dravitro.baselibrary.roomdatabase.entity.PaiHanglistEntity).\n"
                  + " Expected:\n" + _infoPaihanglistentity + "\n"
                  + " Found:\n" + _existingPaihanglistentity);
        }
        final HashMap<String, TableInfo.Column> _columnsRecommendlistentity = new HashMap<String, TableInfo.Column>(10);
        _columnsRecommendlistentity.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1));
        _columnsRecommendlistentity.put("recommendImg", new TableInfo.Column("recommendImg", "TEXT", false, 0));
        _columnsRecommendlistentity.put("totalSubscribes", new TableInfo.Column("totalSubscribes", "TEXT", false, 0));
        _columnsRecommendlistentity.put("coverImg", new TableInfo.Column("coverImg", "TEXT", false, 0));
        _columnsRecommendlistentity.put("totalWords", new TableInfo.Column("totalWords", "INTEGER", true, 0));
        _columnsRecommendlistentity.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsRecommendlistentity.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0));
        _columnsRecommendlistentity.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0));
        _columnsRecommendlistentity.put("bookid", new TableInfo.Column("bookid", "TEXT", false, 0));
        _columnsRecommendlistentity.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendlistentity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendlistentity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendlistentity = new TableInfo("recommendlistentity", _columnsRecommendlistentity, _foreignKeysRecommendlistentity, _indicesRecommendlistentity);
        final TableInfo _existingRecommendlistentity = TableInfo.read(_db, "recommendlistentity");
        if (! _infoRecommendlistentity.equals(_existingRecommendlistentity)) {
          throw new IllegalStateException("Migration didn't properly handle recommendlistentity(com.dravitro.baselibrary.roomdatabase.entity.RecommendListEntity).\n"
                  + " Expected:\n" + _infoRecommendlistentity + "\n"
                  + " Found:\n" + _existingRecommendlistentity);
        }
        // titlelistentity expects seven columns, all nullable text except the uuid key.
        final HashMap<String, TableInfo.Column> _columnsTitlelistentity = new HashMap<String, TableInfo.Column>(7);
        _columnsTitlelistentity.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1));
        _columnsTitlelistentity.put("titleName", new TableInfo.Column("titleName", "TEXT", false, 0));
        _columnsTitlelistentity.put("titleUrl", new TableInfo.Column("titleUrl", "TEXT", false, 0));
        _columnsTitlelistentity.put("topicid", new TableInfo.Column("topicid", "TEXT", false, 0));
        _columnsTitlelistentity.put("isUse", new TableInfo.Column("isUse", "TEXT", false, 0));
        _columnsTitlelistentity.put("topicBanner", new TableInfo.Column("topicBanner", "TEXT", false, 0));
        _columnsTitlelistentity.put("appScheme", new TableInfo.Column("appScheme", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTitlelistentity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTitlelistentity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTitlelistentity = new TableInfo("titlelistentity", _columnsTitlelistentity, _foreignKeysTitlelistentity, _indicesTitlelistentity);
        final TableInfo _existingTitlelistentity = TableInfo.read(_db, "titlelistentity");
        if (! _infoTitlelistentity.equals(_existingTitlelistentity)) {
          throw new IllegalStateException("Migration didn't properly handle titlelistentity(com.dravitro.baselibrary.roomdatabase.entity.TitleListEntity).\n"
                  + " Expected:\n" + _infoTitlelistentity + "\n"
                  + " Found:\n" + _existingTitlelistentity);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalPost = new HashMap<String, TableInfo.Column>(10);
        _columnsLocalPost.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsLocalPost.put("postId", new TableInfo.Column("postId", "TEXT", false, 0));
        _columnsLocalPost.put("postType", new TableInfo.Column("postType", "TEXT", false, 0));
        _columnsLocalPost.put("postTitle", new TableInfo.Column("postTitle", "TEXT", false, 0));
        _columnsLocalPost.put("postContent", new TableInfo.Column("postContent", "TEXT", false, 0));
        _columnsLocalPost.put("isSynDynamic", new TableInfo.Column("isSynDynamic", "TEXT", false, 0));
        _columnsLocalPost.put("isEdit", new TableInfo.Column("isEdit", "INTEGER", true, 0));
        _columnsLocalPost.put("clubId", new TableInfo.Column("clubId", "TEXT", false, 0));
        _columnsLocalPost.put("clubLogo", new TableInfo.Column("clubLogo", "TEXT", false, 0));
        _columnsLocalPost.put("clubName", new TableInfo.Column("clubName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalPost = new HashSet<TableInfo.ForeignKey>(0);
        // localPost likewise expects no index.
        final HashSet<TableInfo.Index> _indicesLocalPost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalPost = new TableInfo("localPost", _columnsLocalPost, _foreignKeysLocalPost, _indicesLocalPost);
        final TableInfo _existingLocalPost = TableInfo.read(_db, "localPost");
        if (! _infoLocalPost.equals(_existingLocalPost)) {
          throw new IllegalStateException("Migration didn't properly handle localPost(com.dravitro.baselibrary.roomdatabase.entity.LocalPostData).\n"
                  + " Expected:\n" + _infoLocalPost + "\n"
                  + " Found:\n" + _existingLocalPost);
        }
        // part's names are snake_case; the map keys and Column names must match the CREATE
        // statement character for character.
        final HashMap<String, TableInfo.Column> _columnsPart = new HashMap<String, TableInfo.Column>(5);
        _columnsPart.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsPart.put("part_id", new TableInfo.Column("part_id", "INTEGER", true, 0));
        _columnsPart.put("part_name", new TableInfo.Column("part_name", "TEXT", false, 0));
        _columnsPart.put("is_show_part", new TableInfo.Column("is_show_part", "INTEGER", true, 0));
        _columnsPart.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPart = new HashSet<TableInfo.Index>(1);
        _indicesPart.add(new TableInfo.Index("index_part_part_id_book_id", true, Arrays.asList("part_id","book_id")));
        final TableInfo _infoPart = new TableInfo("part", _columnsPart, _foreignKeysPart, _indicesPart);
        final TableInfo _existingPart = TableInfo.read(_db, "part");
        if (! _infoPart.equals(_existingPart)) {
          throw new IllegalStateException("Migration didn't properly handle part(com.dravitro.baselibrary.roomdatabase.entity.Part).\n"
                  + " Expected:\n" + _infoPart + "\n"
                  + " Found:\n" + _existingPart);
        }
        final HashMap<String, TableInfo.Column> _columnsVolume = new HashMap<String, TableInfo.Column>(6);
        _columnsVolume.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsVolume.put("volume_id", new TableInfo.Column("volume_id", "INTEGER", true, 0));
        _columnsVolume.put("volume_name", new TableInfo.Column("volume_name", "TEXT", false, 0));
        _columnsVolume.put("is_show_volume_own", new TableInfo.Column("is_show_volume_own", "INTEGER", true, 0));
        _columnsVolume.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0));
        _columnsVolume.put("part_id", new TableInfo.Column("part_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVolume = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVolume = new HashSet<TableInfo.Index>(1);
        // The expected index lists volume_id, part_id, book_id in that order, as in the CREATE
        // statement.
        _indicesVolume.add(new TableInfo.Index("index_volume_volume_id_part_id_book_id", true, Arrays.asList("volume_id","part_id","book_id")));
        final TableInfo _infoVolume = new TableInfo("volume", _columnsVolume, _foreignKeysVolume, _indicesVolume);
        final TableInfo _existingVolume = TableInfo.read(_db, "volume");
        if (! _infoVolume.equals(_existingVolume)) {
          throw new IllegalStateException("Migration didn't properly handle volume(com.dravitro.baselibrary.roomdatabase.entity.Volume).\n"
                  + " Expected:\n" + _infoVolume + "\n"
                  + " Found:\n" + _existingVolume);
        }
        final HashMap<String, TableInfo.Column> _columnsReadingRecord = new HashMap<String, TableInfo.Column>(11);
        _columnsReadingRecord.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsReadingRecord.put("bookid", new TableInfo.Column("bookid", "TEXT", false, 0));
        _columnsReadingRecord.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0));
        _columnsReadingRecord.put("chapterid", new TableInfo.Column("chapterid", "TEXT", false, 0));
        _columnsReadingRecord.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsReadingRecord.put("paragraphIndex", new TableInfo.Column("paragraphIndex", "INTEGER", true, 0));
        _columnsReadingRecord.put("elementIndex", new TableInfo.Column("elementIndex", "INTEGER", true, 0));
        _columnsReadingRecord.put("charIndex", new TableInfo.Column("charIndex", "INTEGER", true, 0));
        _columnsReadingRecord.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0));
        _columnsReadingRecord.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        // recordTime is the one INTEGER column expected with notNull false; marking it true would
        // fail on files built by createAllTables.
        _columnsReadingRecord.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadingRecord = new HashSet<TableInfo.Index>(1);
        _indicesReadingRecord.add(new TableInfo.Index("index_reading_record_bookid_userId", true, Arrays.asList("bookid","userId")));
        final TableInfo _infoReadingRecord = new TableInfo("reading_record", _columnsReadingRecord, _foreignKeysReadingRecord, _indicesReadingRecord);
        final TableInfo _existingReadingRecord = TableInfo.read(_db, "reading_record");
        if (! _infoReadingRecord.equals(_existingReadingRecord)) {
          throw new IllegalStateException("Migration didn't properly handle reading_record(com.dravitro.baselibrary.roomdatabase.entity.ReadingRecord).\n"
                  + " Expected:\n" + _infoReadingRecord + "\n"
                  + " Found:\n" + _existingReadingRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsPay = new HashMap<String, TableInfo.Column>(19);
        _columnsPay.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsPay.put("bookId", new TableInfo.Column("bookId", "TEXT", false, 0));
        _columnsPay.put("chapterId", new TableInfo.Column("chapterId", "TEXT", false, 0));
        _columnsPay.put("showShareButton", new TableInfo.Column("showShareButton", "INTEGER", true, 0));
        _columnsPay.put("shareFee", new TableInfo.Column("shareFee", "INTEGER", true, 0));
        _columnsPay.put("unlockChapters", new TableInfo.Column("unlockChapters", "TEXT", false, 0));
        _columnsPay.put("shareid", new TableInfo.Column("shareid", "TEXT", false, 0));
        _columnsPay.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0));
        _columnsPay.put("sceneNo", new TableInfo.Column("sceneNo", "TEXT", false, 0));
        _columnsPay.put("sceneInfo", new TableInfo.Column("sceneInfo", "TEXT", false, 0));
        _columnsPay.put("remindMsg", new TableInfo.Column("remindMsg", "TEXT", false, 0));
        _columnsPay.put("sysBuyFlag", new TableInfo.Column("sysBuyFlag", "INTEGER", true, 0));
        _columnsPay.put("shareFlag", new TableInfo.Column("shareFlag", "INTEGER", true, 0));
        _columnsPay.put("isAreadyShowGiveHint", new TableInfo.Column("isAreadyShowGiveHint", "INTEGER", true, 0));
        _columnsPay.put("isShowUnlockDialog", new TableInfo.Column("isShowUnlockDialog", "INTEGER", true, 0));
        _columnsPay.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsPay.put("showUnlockAll", new TableInfo.Column("showUnlockAll", "INTEGER", true, 0));
        _columnsPay.put("sysBuyCoin", new TableInfo.Column("sysBuyCoin", "INTEGER", true, 0));
        _columnsPay.put("recFeeChapterNums", new TableInfo.Column("recFeeChapterNums", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPay = new HashSet<TableInfo.Index>(1);
        // The triple must appear in the order bookId, chapterId, userId.
        _indicesPay.add(new TableInfo.Index("index_pay_bookId_chapterId_userId", true, Arrays.asList("bookId","chapterId","userId")));
        final TableInfo _infoPay = new TableInfo("pay", _columnsPay, _foreignKeysPay, _indicesPay);
        final TableInfo _existingPay = TableInfo.read(_db, "pay");
        if (! _infoPay.equals(_existingPay)) {
          throw new IllegalStateException("Migration didn't properly handle pay(com.dravitro.baselibrary.roomdatabase.entity.Pay).\n"
                  + " Expected:\n" + _infoPay + "\n"
                  + " Found:\n" + _existingPay);
        }
        final HashMap<String, TableInfo.Column> _columnsBooklibchildtag = new HashMap<String, TableInfo.Column>(5);
        _columnsBooklibchildtag.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsBooklibchildtag.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0));
        _columnsBooklibchildtag.put("childtag", new TableInfo.Column("childtag", "TEXT", false, 0));
        _columnsBooklibchildtag.put("appScheme", new TableInfo.Column("appScheme", "TEXT", false, 0));
        _columnsBooklibchildtag.put("childIcon", new TableInfo.Column("childIcon", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooklibchildtag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooklibchildtag = new HashSet<TableInfo.Index>(1);
        // The expected index leads with uid exactly as created, so a migration must build it under
        // this name with these two columns.
        _indicesBooklibchildtag.add(new TableInfo.Index("index_booklibchildtag_uid_tagId", true, Arrays.asList("uid","tagId")));
        final TableInfo _infoBooklibchildtag = new TableInfo("booklibchildtag", _columnsBooklibchildtag, _foreignKeysBooklibchildtag, _indicesBooklibchildtag);
        final TableInfo _existingBooklibchildtag = TableInfo.read(_db, "booklibchildtag");
        if (! _infoBooklibchildtag.equals(_existingBooklibchildtag)) {
          throw new IllegalStateException("Migration didn't properly handle booklibchildtag(com.dravitro.baselibrary.roomdatabase.entity.BookLibraryChildTagListEntity).\n"
                  + " Expected:\n" + _infoBooklibchildtag + "\n"
                  + " Found:\n" + _existingBooklibchildtag);
        }
        final HashMap<String, TableInfo.Column> _columnsBooklibbanner = new HashMap<String, TableInfo.Column>(6);
        _columnsBooklibbanner.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsBooklibbanner.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0));
        _columnsBooklibbanner.put("subscribeType", new TableInfo.Column("subscribeType", "TEXT", false, 0));
        _columnsBooklibbanner.put("activityImg", new TableInfo.Column("activityImg", "TEXT", false, 0));
        _columnsBooklibbanner.put("background", new TableInfo.Column("background", "TEXT", false, 0));
        _columnsBooklibbanner.put("appScheme", new TableInfo.Column("appScheme", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooklibbanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooklibbanner = new HashSet<TableInfo.Index>(1);
        _indicesBooklibbanner.add(new TableInfo.Index("index_booklibbanner_uid_tagId", true, Arrays.asList("uid","tagId")));
        final TableInfo _infoBooklibbanner = new TableInfo("booklibbanner", _columnsBooklibbanner, _foreignKeysBooklibbanner, _indicesBooklibbanner);
        final TableInfo _existingBooklibbanner = TableInfo.read(_db, "booklibbanner");
        if (! _infoBooklibbanner.equals(_existingBooklibbanner)) {
          throw new IllegalStateException("Migration didn't properly handle booklibbanner(com.dravitro.baselibrary.roomdatabase.entity.BookLibraryBannerEntity).\n"
                  + " Expected:\n" + _infoBooklibbanner + "\n"
                  + " Found:\n" + _existingBooklibbanner);
        }
        final HashMap<String, TableInfo.Column> _columnsBooklibcategory = new HashMap<String, TableInfo.Column>(6);
        _columnsBooklibcategory.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsBooklibcategory.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0));
        _columnsBooklibcategory.put("titleName", new TableInfo.Column("titleName", "TEXT", false, 0));
        _columnsBooklibcategory.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0));
        _columnsBooklibcategory.put("bookListJson", new TableInfo.Column("bookListJson", "TEXT", false, 0));
        _columnsBooklibcategory.put("figureListJson", new TableInfo.Column("figureListJson", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooklibcategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooklibcategory = new HashSet<TableInfo.Index>(1);
        _indicesBooklibcategory.add(new TableInfo.Index("index_booklibcategory_uid_tagId", true, Arrays.asList("uid","tagId")));
        final TableInfo _infoBooklibcategory = new TableInfo("booklibcategory", _columnsBooklibcategory, _foreignKeysBooklibcategory, _indicesBooklibcategory);
        final TableInfo _existingBooklibcategory = TableInfo.read(_db, "booklibcategory");
        if (! _infoBooklibcategory.equals(_existingBooklibcategory)) {
          throw new IllegalStateException("Migration didn't properly handle booklibcategory(com.dravitro.baselibrary.roomdatabase.entity.BookLibraryCategoryListEntity).\n"
                  + " Expected:\n" + _infoBooklibcategory + "\n"
                  + " Found:\n" + _existingBooklibcategory);
        }
        final HashMap<String, TableInfo.Column> _columnsBooklibspecial = new HashMap<String, TableInfo.Column>(7);
        _columnsBooklibspecial.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsBooklibspecial.put("topicid", new TableInfo.Column("topicid", "TEXT", false, 0));
        _columnsBooklibspecial.put("coverImg", new TableInfo.Column("coverImg", "TEXT", false, 0));
        _columnsBooklibspecial.put("totalbookNum", new TableInfo.Column("totalbookNum", "INTEGER", true, 0));
        // The column name must keep the spelling totalSubcribes used in the CREATE statement.
        _columnsBooklibspecial.put("totalSubcribes", new TableInfo.Column("totalSubcribes", "INTEGER", true, 0));
        _columnsBooklibspecial.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0));
        _columnsBooklibspecial.put("topicName", new TableInfo.Column("topicName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooklibspecial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooklibspecial = new HashSet<TableInfo.Index>(1);
        // A single-column index on uid named index_booklibspecial_uid is expected.
        _indicesBooklibspecial.add(new TableInfo.Index("index_booklibspecial_uid", true, Arrays.asList("uid")));
        final TableInfo _infoBooklibspecial = new TableInfo("booklibspecial", _columnsBooklibspecial, _foreignKeysBooklibspecial, _indicesBooklibspecial);
        final TableInfo _existingBooklibspecial = TableInfo.read(_db, "booklibspecial");
        if (! _infoBooklibspecial.equals(_existingBooklibspecial)) {
          throw new IllegalStateException("Migration didn't properly handle booklibspecial(com.dravitro.baselibrary.roomdatabase.entity.BookLibrarySpecialEntity).\n"
                  + " Expected:\n" + _infoBooklibspecial + "\n"
                  + " Found:\n" + _existingBooklibspecial);
        }
        final HashMap<String, TableInfo.Column> _columnsBooklibbooklist = new HashMap<String, TableInfo.Column>(7);
        _columnsBooklibbooklist.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsBooklibbooklist.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0));
        _columnsBooklibbooklist.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsBooklibbooklist.put("typeid", new TableInfo.Column("typeid", "TEXT", false, 0));
        _columnsBooklibbooklist.put("showTag", new TableInfo.Column("showTag", "TEXT", false, 0));
        _columnsBooklibbooklist.put("bookListJson", new TableInfo.Column("bookListJson", "TEXT", false, 0));
        _columnsBooklibbooklist.put("tagBookListJson", new TableInfo.Column("tagBookListJson", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooklibbooklist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooklibbooklist = new HashSet<TableInfo.Index>(1);
        _indicesBooklibbooklist.add(new TableInfo.Index("index_booklibbooklist_uid_tagId", true, Arrays.asList("uid","tagId")));
        final TableInfo _infoBooklibbooklist = new TableInfo("booklibbooklist", _columnsBooklibbooklist, _foreignKeysBooklibbooklist, _indicesBooklibbooklist);
        final TableInfo _existingBooklibbooklist = TableInfo.read(_db, "booklibbooklist");
        if (! _infoBooklibbooklist.equals(_existingBooklibbooklist)) {
          throw new IllegalStateException("Migration didn't properly handle booklibbooklist(com.dravitro.baselibrary.roomdatabase.entity.BookLibraryBookListEntity).\n"
                  + " Expected:\n" + _infoBooklibbooklist + "\n"
                  + " Found:\n" + _existingBooklibbooklist);
        }
        final HashMap<String, TableInfo.Column> _columnsBooklibtaglist = new HashMap<String, TableInfo.Column>(3);
        _columnsBooklibtaglist.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsBooklibtaglist.put("libraryTag", new TableInfo.Column("libraryTag", "TEXT", false, 0));
        _columnsBooklibtaglist.put("librarytagid", new TableInfo.Column("librarytagid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooklibtaglist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooklibtaglist = new HashSet<TableInfo.Index>(1);
        _indicesBooklibtaglist.add(new TableInfo.Index("index_booklibtaglist_uid", true, Arrays.asList("uid")));
        final TableInfo _infoBooklibtaglist = new TableInfo("booklibtaglist", _columnsBooklibtaglist, _foreignKeysBooklibtaglist, _indicesBooklibtaglist);
        final TableInfo _existingBooklibtaglist = TableInfo.read(_db, "booklibtaglist");
        if (! _infoBooklibtaglist.equals(_existingBooklibtaglist)) {
          throw new IllegalStateException("Migration didn't properly handle booklibtaglist(com.dravitro.baselibrary.roomdatabase.entity.BookLibraryTagListEntity).\n"
                  + " Expected:\n" + _infoBooklibtaglist + "\n"
                  + " Found:\n" + _existingBooklibtaglist);
        }
        final HashMap<String, TableInfo.Column> _columnsPictures = new HashMap<String, TableInfo.Column>(11);
        // pictures is keyed by _auto, so its key entry is (_auto, INTEGER, true, 1).
        _columnsPictures.put("_auto", new TableInfo.Column("_auto", "INTEGER", true, 1));
        _columnsPictures.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsPictures.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsPictures.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsPictures.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsPictures.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsPictures.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsPictures.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsPictures.put("datatime", new TableInfo.Column("datatime", "INTEGER", true, 0));
        _columnsPictures.put("groupname", new TableInfo.Column("groupname", "TEXT", false, 0));
        _columnsPictures.put("syncstatus", new TableInfo.Column("syncstatus", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPictures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPictures = new HashSet<TableInfo.Index>(1);
        // The expected index covers url then datatime.
        _indicesPictures.add(new TableInfo.Index("index_pictures_url_datatime", true, Arrays.asList("url","datatime")));
        final TableInfo _infoPictures = new TableInfo("pictures", _columnsPictures, _foreignKeysPictures, _indicesPictures);
        final TableInfo _existingPictures = TableInfo.read(_db, "pictures");
        if (! _infoPictures.equals(_existingPictures)) {
          throw new IllegalStateException("Migration didn't properly handle pictures(com.dravitro.baselibrary.roomdatabase.entity.Pictures).\n"
                  + " Expected:\n" + _infoPictures + "\n"
                  + " Found:\n" + _existingPictures);
        }
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(3);
        _columnsFavorites.put("_auto", new TableInfo.Column("_auto", "INTEGER", true, 1));
        _columnsFavorites.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsFavorites.put("groupname", new TableInfo.Column("groupname", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(1);
        // favorites expects one unique index on (userid, groupname).
        _indicesFavorites.add(new TableInfo.Index("index_favorites_userid_groupname", true, Arrays.asList("userid","groupname")));
        final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(_db, "favorites");
        if (! _infoFavorites.equals(_existingFavorites)) {
          throw new IllegalStateException("Migration didn't properly handle favorites(com.dravitro.baselibrary.roomdatabase.entity.Favorites).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        final HashMap<String, TableInfo.Column> _columnsBookliblikerecommend = new HashMap<String, TableInfo.Column>(6);
        _columnsBookliblikerecommend.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsBookliblikerecommend.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0));
        _columnsBookliblikerecommend.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0));
        _columnsBookliblikerecommend.put("bookid", new TableInfo.Column("bookid", "TEXT", false, 0));
        _columnsBookliblikerecommend.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsBookliblikerecommend.put("bookListJson", new TableInfo.Column("bookListJson", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookliblikerecommend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookliblikerecommend = new HashSet<TableInfo.Index>(1);
        _indicesBookliblikerecommend.add(new TableInfo.Index("index_bookliblikerecommend_uid_tagId", true, Arrays.asList("uid","tagId")));
        final TableInfo _infoBookliblikerecommend = new TableInfo("bookliblikerecommend", _columnsBookliblikerecommend, _foreignKeysBookliblikerecommend, _indicesBookliblikerecommend);
        final TableInfo _existingBookliblikerecommend = TableInfo.read(_db, "bookliblikerecommend");
        if (! _infoBookliblikerecommend.equals(_existingBookliblikerecommend)) {
          throw new IllegalStateException("Migration didn't properly handle bookliblikerecommend(com.dravitro.baselibrary.roomdatabase.entity.BookLibraryLikeRecommendEntity).\n"
                  + " Expected:\n" + _infoBookliblikerecommend + "\n"
                  + " Found:\n" + _existingBookliblikerecommend);
        }
        final HashMap<String, TableInfo.Column> _columnsDynamicBookList = new HashMap<String, TableInfo.Column>(5);
        _columnsDynamicBookList.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsDynamicBookList.put("img", new TableInfo.Column("img", "TEXT", false, 0));
        _columnsDynamicBookList.put("sysbookmenuid", new TableInfo.Column("sysbookmenuid", "TEXT", false, 0));
        _columnsDynamicBookList.put("menuName", new TableInfo.Column("menuName", "TEXT", false, 0));
        _columnsDynamicBookList.put("totalSysBookMenuNum", new TableInfo.Column("totalSysBookMenuNum", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicBookList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicBookList = new HashSet<TableInfo.Index>(1);
        _indicesDynamicBookList.add(new TableInfo.Index("index_dynamicBookList_sysbookmenuid", true, Arrays.asList("sysbookmenuid")));
        final TableInfo _infoDynamicBookList = new TableInfo("dynamicBookList", _columnsDynamicBookList, _foreignKeysDynamicBookList, _indicesDynamicBookList);
        final TableInfo _existingDynamicBookList = TableInfo.read(_db, "dynamicBookList");
        if (! _infoDynamicBookList.equals(_existingDynamicBookList)) {
          throw new IllegalStateException("Migration didn't properly handle dynamicBookList(com.dravitro.baselibrary.roomdatabase.entity.DynamicBookList).\n"
                  + " Expected:\n" + _infoDynamicBookList + "\n"
                  + " Found:\n" + _existingDynamicBookList);
        }
        final HashMap<String, TableInfo.Column> _columnsMenudraft = new HashMap<String, TableInfo.Column>(4);
        _columnsMenudraft.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsMenudraft.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsMenudraft.put("menuTitle", new TableInfo.Column("menuTitle", "TEXT", false, 0));
        _columnsMenudraft.put("otherJsondata", new TableInfo.Column("otherJsondata", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenudraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenudraft = new HashSet<TableInfo.Index>(1);
        // The single-column unique index on userid must exist under this name.
        _indicesMenudraft.add(new TableInfo.Index("index_menudraft_userid", true, Arrays.asList("userid")));
        final TableInfo _infoMenudraft = new TableInfo("menudraft", _columnsMenudraft, _foreignKeysMenudraft, _indicesMenudraft);
        final TableInfo _existingMenudraft = TableInfo.read(_db, "menudraft");
        if (! _infoMenudraft.equals(_existingMenudraft)) {
          throw new IllegalStateException("Migration didn't properly handle menudraft(com.dravitro.baselibrary.roomdatabase.entity.BookMenuDraftEntry).\n"
                  + " Expected:\n" + _infoMenudraft + "\n"
                  + " Found:\n" + _existingMenudraft);
        }
        // booklibrarynewlist expects 22 columns, all nullable TEXT except uid.
        final HashMap<String, TableInfo.Column> _columnsBooklibrarynewlist = new HashMap<String, TableInfo.Column>(22);
        _columnsBooklibrarynewlist.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsBooklibrarynewlist.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("hotSaleBookMapJson", new TableInfo.Column("hotSaleBookMapJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("newOnlineBookMapJson", new TableInfo.Column("newOnlineBookMapJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("vipBookMapJson", new TableInfo.Column("vipBookMapJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("recBookMenuMapJson", new TableInfo.Column("recBookMenuMapJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("shortBookMapJson", new TableInfo.Column("shortBookMapJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("freeBookMapJson", new TableInfo.Column("freeBookMapJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("freeTopMapJson", new TableInfo.Column("freeTopMapJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("bannerListJson", new TableInfo.Column("bannerListJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("buttonListJson", new TableInfo.Column("buttonListJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("rankBookListJson", new TableInfo.Column("rankBookListJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("rankNewBookListJson", new TableInfo.Column("rankNewBookListJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("hotBookListJson", new TableInfo.Column("hotBookListJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("customBookListJson", new TableInfo.Column("customBookListJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("readPrelistJson", new TableInfo.Column("readPrelistJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("recUserLikeListJson", new TableInfo.Column("recUserLikeListJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("classfyRecBookListJson", new TableInfo.Column("classfyRecBookListJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("categoryBookListJson", new TableInfo.Column("categoryBookListJson", "TEXT", false, 0));
        _columnsBooklibrarynewlist.put("figureListJson", new TableInfo.Column("figureListJson", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooklibrarynewlist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooklibrarynewlist = new HashSet<TableInfo.Index>(1);
        _indicesBooklibrarynewlist.add(new TableInfo.Index("index_booklibrarynewlist_uid_tagId", true, Arrays.asList("uid","tagId")));
        final TableInfo _infoBooklibrarynewlist = new TableInfo("booklibrarynewlist", _columnsBooklibrarynewlist, _foreignKeysBooklibrarynewlist, _indicesBooklibrarynewlist);
        final TableInfo _existingBooklibrarynewlist = TableInfo.read(_db, "booklibrarynewlist");
        if (! _infoBooklibrarynewlist.equals(_existingBooklibrarynewlist)) {
          throw new IllegalStateException("Migration didn't properly handle booklibrarynewlist(com.dravitro.baselibrary.roomdatabase.entity.BookLibraryNewListEntity).\n"
                  + " Expected:\n" + _infoBooklibrarynewlist + "\n"
                  + " Found:\n" + _existingBooklibrarynewlist);
        }
        final HashMap<String, TableInfo.Column> _columnsBooklibrarynewtaglist = new HashMap<String, TableInfo.Column>(4);
        _columnsBooklibrarynewtaglist.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsBooklibrarynewtaglist.put("headid", new TableInfo.Column("headid", "TEXT", false, 0));
        _columnsBooklibrarynewtaglist.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0));
        _columnsBooklibrarynewtaglist.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooklibrarynewtaglist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooklibrarynewtaglist = new HashSet<TableInfo.Index>(1);
        // The expected index pairs uid with headid, not tagId.
        _indicesBooklibrarynewtaglist.add(new TableInfo.Index("index_booklibrarynewtaglist_uid_headid", true, Arrays.asList("uid","headid")));
        final TableInfo _infoBooklibrarynewtaglist = new TableInfo("booklibrarynewtaglist", _columnsBooklibrarynewtaglist, _foreignKeysBooklibrarynewtaglist, _indicesBooklibrarynewtaglist);
        final TableInfo _existingBooklibrarynewtaglist = TableInfo.read(_db, "booklibrarynewtaglist");
        if (! _infoBooklibrarynewtaglist.equals(_existingBooklibrarynewtaglist)) {
          throw new IllegalStateException("Migration didn't properly handle booklibrarynewtaglist(com.dravitro.baselibrary.roomdatabase.entity.BookLibraryNewTagListEntity).\n"
                  + " Expected:\n" + _infoBooklibrarynewtaglist + "\n"
                  + " Found:\n" + _existingBooklibrarynewtaglist);
        }
        // t_cache is keyed by _auto and expects four columns.
        final HashMap<String, TableInfo.Column> _columnsTCache = new HashMap<String, TableInfo.Column>(4);
        _columnsTCache.put("_auto", new TableInfo.Column("_auto", "INTEGER", true, 1));
        _columnsTCache.put("wheres", new TableInfo.Column("wheres", "TEXT", false, 0));
        _columnsTCache.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        // datetime is the only NOT NULL column besides the key.
        _columnsTCache.put("datetime", new TableInfo.Column("datetime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTCache = new HashSet<TableInfo.Index>(1);
        _indicesTCache.add(new TableInfo.Index("index_t_cache_wheres", true, Arrays.asList("wheres")));
        final TableInfo _infoTCache = new TableInfo("t_cache", _columnsTCache, _foreignKeysTCache, _indicesTCache);
        final TableInfo _existingTCache = TableInfo.read(_db, "t_cache");
        if (! _infoTCache.equals(_existingTCache)) {
          throw new IllegalStateException("Migration didn't properly handle t_cache(com.dravitro.baselibrary.roomdatabase.entity.Cache).\n"
                  + " Expected:\n" + _infoTCache + "\n"
                  + " Found:\n" + _existingTCache);
        }
        // chapter_record expects nine columns: three text and six integers, the integers all NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsChapterRecord = new HashMap<String, TableInfo.Column>(9);
        _columnsChapterRecord.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsChapterRecord.put("bookid", new TableInfo.Column("bookid", "TEXT", false, 0));
        _columnsChapterRecord.put("chapterid", new TableInfo.Column("chapterid", "TEXT", false, 0));
        _columnsChapterRecord.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0));
        _columnsChapterRecord.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0));
        _columnsChapterRecord.put("isDownloadChapter", new TableInfo.Column("isDownloadChapter", "INTEGER", true, 0));
        _columnsChapterRecord.put("lastPageParagraphIndex", new TableInfo.Column("lastPageParagraphIndex", "INTEGER", true, 0));
        _columnsChapterRecord.put("lastPageElementIndex", new TableInfo.Column("lastPageElementIndex", "INTEGER", true, 0));
        _columnsChapterRecord.put("lastPageCharIndex", new TableInfo.Column("lastPageCharIndex", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapterRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChapterRecord = new HashSet<TableInfo.Index>(1);
        _indicesChapterRecord.add(new TableInfo.Index("index_chapter_record_bookid_chapterid", true, Arrays.asList("bookid","chapterid")));
        final TableInfo _infoChapterRecord = new TableInfo("chapter_record", _columnsChapterRecord, _foreignKeysChapterRecord, _indicesChapterRecord);
        final TableInfo _existingChapterRecord = TableInfo.read(_db, "chapter_record");
        if (! _infoChapterRecord.equals(_existingChapterRecord)) {
          // chapter_record is checked last; getting past this throw means all thirty-one tables
          // matched and the open goes on.
          throw new IllegalStateException("Migration didn't properly handle chapter_record(com.dravitro.baselibrary.roomdatabase.entity.ChapterRecord).\n"
                  + " Expected:\n" + _infoChapterRecord + "\n"
                  + " Found:\n" + _existingChapterRecord);
        }
      }
    }, "817bae7956215222869c01a2776a694d", "444d88d6490fd29bbe6348fdfd1bd269");
    // The helper configuration takes the app context and file name from the builder's
    // configuration; a null name yields an in-memory database rather than a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration; the helper it creates calls back into
    // _openCallback when the file is created, upgraded, downgraded or opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Room builds its change tracker from this list. An observer registered for a table name hears
   * only of tables listed here, so a name missing here cannot be observed even if the table
   * exists.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The names must match the CREATE statements exactly, including mixed case such as localPost
    // and dynamicBookList.
    return new InvalidationTracker(this, "book","book_catalog","dynamic","reader","booksubscribeentry","underline_mark","desk_mate","readingclub","paihanglistentity","recommendlistentity","titlelistentity","localPost","part","volume","reading_record","pay","booklibchildtag","booklibbanner","booklibcategory","booklibspecial","booklibbooklist","booklibtaglist","pictures","favorites","bookliblikerecommend","dynamicBookList","menudraft","booklibrarynewlist","booklibrarynewtaglist","t_cache","chapter_record");
  }

  /**
   * Empties every table but keeps the schema, the room_master_table row and the file itself.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since emptying
    // thirty-one tables and then vacuuming can block for long.
    super.assertNotMainThread();
    // getWritableDatabase opens the file on first use, which can itself run create or migration
    // steps before any delete here.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All thirty-one deletes share one transaction, so either every table is emptied or, if any
      // statement throws, none is. The transaction is begun on the database object rather than on
      // _db so that the invalidation tracker sees the writes and notifies observers when it ends.
      super.beginTransaction();
      // DELETE without WHERE leaves the AUTOINCREMENT counters in SQLite's sqlite_sequence table
      // untouched: if book's highest uid was 57, the next inserted book row gets 58, not 1.
      _db.execSQL("DELETE FROM `book`");
      _db.execSQL("DELETE FROM `book_catalog`");
      _db.execSQL("DELETE FROM `dynamic`");
      _db.execSQL("DELETE FROM `reader`");
      _db.execSQL("DELETE FROM `booksubscribeentry`");
      _db.execSQL("DELETE FROM `underline_mark`");
      _db.execSQL("DELETE FROM `desk_mate`");
      _db.execSQL("DELETE FROM `readingclub`");
      _db.execSQL("DELETE FROM `paihanglistentity`");
      _db.execSQL("DELETE FROM `recommendlistentity`");
      _db.execSQL("DELETE FROM `titlelistentity`");
      _db.execSQL("DELETE FROM `localPost`");
      _db.execSQL("DELETE FROM `part`");
      _db.execSQL("DELETE FROM `volume`");
      _db.execSQL("DELETE FROM `reading_record`");
      _db.execSQL("DELETE FROM `pay`");
      _db.execSQL("DELETE FROM `booklibchildtag`");
      _db.execSQL("DELETE FROM `booklibbanner`");
      _db.execSQL("DELETE FROM `booklibcategory`");
      _db.execSQL("DELETE FROM `booklibspecial`");
      _db.execSQL("DELETE FROM `booklibbooklist`");
      _db.execSQL("DELETE FROM `booklibtaglist`");
      _db.execSQL("DELETE FROM `pictures`");
      _db.execSQL("DELETE FROM `favorites`");
      _db.execSQL("DELETE FROM `bookliblikerecommend`");
      _db.execSQL("DELETE FROM `dynamicBookList`");
      _db.execSQL("DELETE FROM `menudraft`");
      _db.execSQL("DELETE FROM `booklibrarynewlist`");
      _db.execSQL("DELETE FROM `booklibrarynewtaglist`");
      _db.execSQL("DELETE FROM `t_cache`");
      // chapter_record is the last delete; a table added to the schema needs its own DELETE here,
      // or its rows survive a clear.
      _db.execSQL("DELETE FROM `chapter_record`");
      // Without this mark, endTransaction rolls back, so every delete is undone when any statement
      // above throws.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. When called inside a caller's transaction, it ends only this nested
      // level and leaves the outer one open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside an open transaction, so it is skipped while a caller's outer
      // transaction is still active; the freed pages then stay in the file until a later vacuum.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is given back to the file system
        // instead of staying as free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The volatile read outside the lock is the fast path once the DAO
   * exists. The second null check inside the lock stops two threads that both saw null from
   * building two instances. The lock is the database object itself, shared by all thirty-one
   * accessors, so creating one DAO briefly blocks first calls to the others.
   */
  @Override
  public BookDao bookDao() {
    // Fast path: once the field is set, it is returned without taking the lock.
    if (_bookDao != null) {
      return _bookDao;
    } else {
      // Only threads that saw null reach this lock, so after the first call no thread waits here
      // for this DAO.
      synchronized(this) {
        if(_bookDao == null) {
          // The DAO receives this database object. If its constructor throws, the assignment never
          // happens, the field stays null, and the next call tries again.
          _bookDao = new BookDao_Impl(this);
        }
        // Returned inside the lock, so a thread that lost the race gets the instance the winner
        // stored, never a second one.
        return _bookDao;
      }
    }
  }

  /**
   * Same creation pattern as bookDao. Each database object builds its own BookCatalogDao_Impl, so
   * two AppDatabase_Impl instances never share a DAO.
   */
  @Override
  public BookCatalogDao bookCatalogDao() {
    if (_bookCatalogDao != null) {
      return _bookCatalogDao;
    } else {
      synchronized(this) {
        if(_bookCatalogDao == null) {
          _bookCatalogDao = new BookCatalogDao_Impl(this);
        }
        return _bookCatalogDao;
      }
    }
  }

  /**
   * The volatile write happens only after the constructor has finished, so a thread on the fast
   * path never sees a half-built DynamicDao_Impl.
   */
  @Override
  public DynamicDao dynamicDao() {
    if (_dynamicDao != null) {
      return _dynamicDao;
    } else {
      synchronized(this) {
        if(_dynamicDao == null) {
          _dynamicDao = new DynamicDao_Impl(this);
        }
        return _dynamicDao;
      }
    }
  }

  /**
   * Callers get the BookSubscribeDao interface; the implementation class stays hidden behind this
   * accessor.
   */
  @Override
  public BookSubscribeDao bookSubscribeDao() {
    if (_bookSubscribeDao != null) {
      return _bookSubscribeDao;
    } else {
      synchronized(this) {
        if(_bookSubscribeDao == null) {
          _bookSubscribeDao = new BookSubscribeDao_Impl(this);
        }
        return _bookSubscribeDao;
      }
    }
  }

  /**
   * clearAllTables takes no lock on this object, so emptying the tables never waits on a DAO being
   * built here.
   */
  @Override
  public ReaderDao readerDao() {
    if (_readerDao != null) {
      return _readerDao;
    } else {
      synchronized(this) {
        if(_readerDao == null) {
          _readerDao = new ReaderDao_Impl(this);
        }
        return _readerDao;
      }
    }
  }

  /**
   * Many threads calling different accessors at startup serialize on the one lock, each DAO being
   * built in turn rather than in parallel.
   */
  @Override
  public UnderlineMarkDao underlineMarkDao() {
    if (_underlineMarkDao != null) {
      return _underlineMarkDao;
    } else {
      synchronized(this) {
        if(_underlineMarkDao == null) {
          _underlineMarkDao = new UnderlineMarkDao_Impl(this);
        }
        return _underlineMarkDao;
      }
    }
  }

  @Override
  public DeskMateDao deskMateDao() {
    if (_deskMateDao != null) {
      return _deskMateDao;
    } else {
      synchronized(this) {
        if(_deskMateDao == null) {
          _deskMateDao = new DeskMateDao_Impl(this);
        }
        return _deskMateDao;
      }
    }
  }

  /**
   * The same field is read twice, once outside and once inside the lock; dropping the inner check
   * would let two racing threads each build a ReadingClubDao_Impl.
   */
  @Override
  public ReadingClubDao readingClubDao() {
    if (_readingClubDao != null) {
      return _readingClubDao;
    } else {
      synchronized(this) {
        if(_readingClubDao == null) {
          _readingClubDao = new ReadingClubDao_Impl(this);
        }
        return _readingClubDao;
      }
    }
  }

  @Override
  public TitleDao titleDao() {
    if (_titleDao != null) {
      return _titleDao;
    } else {
      synchronized(this) {
        if(_titleDao == null) {
          _titleDao = new TitleDao_Impl(this);
        }
        return _titleDao;
      }
    }
  }

  @Override
  public RecommendDao recommendDao() {
    if (_recommendDao != null) {
      return _recommendDao;
    } else {
      synchronized(this) {
        if(_recommendDao == null) {
          _recommendDao = new RecommendDao_Impl(this);
        }
        return _recommendDao;
      }
    }
  }

  /**
   * Field and accessor pair one to one: paiHangDao reads and writes only _paiHangDao, so adding a
   * DAO needs a new field as well as a new method.
   */
  @Override
  public PaiHangDao paiHangDao() {
    if (_paiHangDao != null) {
      return _paiHangDao;
    } else {
      synchronized(this) {
        if(_paiHangDao == null) {
          _paiHangDao = new PaiHangDao_Impl(this);
        }
        return _paiHangDao;
      }
    }
  }

  @Override
  public LocalPostDao localPostDao() {
    if (_localPostDao != null) {
      return _localPostDao;
    } else {
      synchronized(this) {
        if(_localPostDao == null) {
          _localPostDao = new LocalPostDao_Impl(this);
        }
        return _localPostDao;
      }
    }
  }

  @Override
  public PartDao partDao() {
    if (_partDao != null) {
      return _partDao;
    } else {
      synchronized(this) {
        if(_partDao == null) {
          _partDao = new PartDao_Impl(this);
        }
        return _partDao;
      }
    }
  }

  @Override
  public VolumeDao volumeDao() {
    if (_volumeDao != null) {
      return _volumeDao;
    } else {
      synchronized(this) {
        if(_volumeDao == null) {
          _volumeDao = new VolumeDao_Impl(this);
        }
        return _volumeDao;
      }
    }
  }

  /**
   * Once built, the ReadingRecordDao_Impl is shared by every caller on every thread for as long as
   * this database object is in use.
   */
  @Override
  public ReadingRecordDao readingRecordDao() {
    if (_readingRecordDao != null) {
      return _readingRecordDao;
    } else {
      synchronized(this) {
        if(_readingRecordDao == null) {
          _readingRecordDao = new ReadingRecordDao_Impl(this);
        }
        return _readingRecordDao;
      }
    }
  }

  @Override
  public PayDao payDao() {
    if (_payDao != null) {
      return _payDao;
    } else {
      synchronized(this) {
        if(_payDao == null) {
          _payDao = new PayDao_Impl(this);
        }
        return _payDao;
      }
    }
  }

  /**
   * bookLibraryChildTagDao follows the same lazy, locked creation; the field it sets is read by no
   * other method in this class.
   */
  @Override
  public BookLibraryChildTagDao bookLibraryChildTagDao() {
    if (_bookLibraryChildTagDao != null) {
      return _bookLibraryChildTagDao;
    } else {
      synchronized(this) {
        if(_bookLibraryChildTagDao == null) {
          _bookLibraryChildTagDao = new BookLibraryChildTagDao_Impl(this);
        }
        return _bookLibraryChildTagDao;
      }
    }
  }

  @Override
  public BookLibraryBannerDao bookLibraryBannerDao() {
    if (_bookLibraryBannerDao != null) {
      return _bookLibraryBannerDao;
    } else {
      synchronized(this) {
        if(_bookLibraryBannerDao == null) {
          _bookLibraryBannerDao = new BookLibraryBannerDao_Impl(this);
        }
        return _bookLibraryBannerDao;
      }
    }
  }

  @Override
  public BookLibraryCategoryDao bookLibraryCategoryDao() {
    if (_bookLibraryCategoryDao != null) {
      return _bookLibraryCategoryDao;
    } else {
      synchronized(this) {
        if(_bookLibraryCategoryDao == null) {
          _bookLibraryCategoryDao = new BookLibraryCategoryDao_Impl(this);
        }
        return _bookLibraryCategoryDao;
      }
    }
  }

  @Override
  public BookLibrarySpecialDao bookLibrarySpecialDao() {
    if (_bookLibrarySpecialDao != null) {
      return _bookLibrarySpecialDao;
    } else {
      synchronized(this) {
        if(_bookLibrarySpecialDao == null) {
          _bookLibrarySpecialDao = new BookLibrarySpecialDao_Impl(this);
        }
        return _bookLibrarySpecialDao;
      }
    }
  }

  @Override
  public BookLibraryBookListDao bookLibraryBookListDao() {
    if (_bookLibraryBookListDao != null) {
      return _bookLibraryBookListDao;
    } else {
      synchronized(this) {
        if(_bookLibraryBookListDao == null) {
          _bookLibraryBookListDao = new BookLibraryBookListDao_Impl(this);
        }
        return _bookLibraryBookListDao;
      }
    }
  }

  @Override
  public BookLibraryTagListDao bookLibraryTagListDao() {
    if (_bookLibraryTagListDao != null) {
      return _bookLibraryTagListDao;
    } else {
      synchronized(this) {
        if(_bookLibraryTagListDao == null) {
          _bookLibraryTagListDao = new BookLibraryTagListDao_Impl(this);
        }
        return _bookLibraryTagListDao;
      }
    }
  }

  /**
   * picturesDao, like the others, does its check and construction in one synchronized block, so
   * the null test and the store cannot interleave with another thread's.
   */
  @Override
  public PicturesDao picturesDao() {
    if (_picturesDao != null) {
      return _picturesDao;
    } else {
      synchronized(this) {
        if(_picturesDao == null) {
          _picturesDao = new PicturesDao_Impl(this);
        }
        return _picturesDao;
      }
    }
  }

  @Override
  public FavoritesDao favoritesDao() {
    if (_favoritesDao != null) {
      return _favoritesDao;
    } else {
      synchronized(this) {
        if(_favoritesDao == null) {
          _favoritesDao = new FavoritesDao_Impl(this);
        }
        return _favoritesDao;
      }
    }
  }

  @Override
  public BookLibraryLikeRecommendDao bookLibraryLikeRecommendDao() {
    if (_bookLibraryLikeRecommendDao != null) {
      return _bookLibraryLikeRecommendDao;
    } else {
      synchronized(this) {
        if(_bookLibraryLikeRecommendDao == null) {
          _bookLibraryLikeRecommendDao = new BookLibraryLikeRecommendDao_Impl(this);
        }
        return _bookLibraryLikeRecommendDao;
      }
    }
  }

  @Override
  public DynamicBookListDao dynamicBookListDao() {
    if (_dynamicBookListDao != null) {
      return _dynamicBookListDao;
    } else {
      synchronized(this) {
        if(_dynamicBookListDao == null) {
          _dynamicBookListDao = new DynamicBookListDao_Impl(this);
        }
        return _dynamicBookListDao;
      }
    }
  }

  @Override
  public MenuDraftDao menuDraftDao() {
    if (_menuDraftDao != null) {
      return _menuDraftDao;
    } else {
      synchronized(this) {
        if(_menuDraftDao == null) {
          _menuDraftDao = new MenuDraftDao_Impl(this);
        }
        return _menuDraftDao;
      }
    }
  }

  @Override
  public BookLibraryListDao bookLibraryListDao() {
    if (_bookLibraryListDao != null) {
      return _bookLibraryListDao;
    } else {
      synchronized(this) {
        if(_bookLibraryListDao == null) {
          _bookLibraryListDao = new BookLibraryListDao_Impl(this);
        }
        return _bookLibraryListDao;
      }
    }
  }

  @Override
  public BookLibraryNewTagListDao bookLibraryNewTagListDao() {
    if (_bookLibraryNewTagListDao != null) {
      return _bookLibraryNewTagListDao;
    } else {
      synchronized(this) {
        if(_bookLibraryNewTagListDao == null) {
          _bookLibraryNewTagListDao = new BookLibraryNewTagListDao_Impl(this);
        }
        return _bookLibraryNewTagListDao;
      }
    }
  }

  /**
   * cacheDao builds CacheDao_Impl the same way, passing this object as its only constructor
   * argument.
   */
  @Override
  public CacheDao cacheDao() {
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }

  /**
   * chapterRecordDao is the last of the thirty-one accessors; each one overrides an abstract
   * method of AppDatabase and repeats this double-checked creation.
   */
  @Override
  public ChapterRecordDao chapterRecordDao() {
    if (_chapterRecordDao != null) {
      return _chapterRecordDao;
    } else {
      synchronized(this) {
        if(_chapterRecordDao == null) {
          _chapterRecordDao = new ChapterRecordDao_Impl(this);
        }
        return _chapterRecordDao;
      }
    }
  }
}
