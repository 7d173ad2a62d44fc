/*
 * Turns network response beans into entity rows and writes them to the local AppDatabase, so lists
 * and book state can be read back from the device. Most methods follow one pattern. They queue a
 * task that deletes the rows for one scope (a whole table, a tag id, a head id or a dynamic type)
 * on CommonApplication's disk executor, map the response items to entities on the calling thread,
 * then queue a second task that inserts the batch. The book methods instead read, modify and
 * insert or update a single Book or BookCatalog row inside one task. Every method returns before
 * anything is written, and none reports when its writes finish.
 */
package com.dravitro.baselibrary.roomdatabase.common;

import android.content.Context;
import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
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
import com.dravitro.baselibrary.roomdatabase.entity.BookSubscribeEntry;
import com.dravitro.baselibrary.roomdatabase.entity.ChapterRecord;
import com.dravitro.baselibrary.roomdatabase.entity.DeskMate;
import com.dravitro.baselibrary.roomdatabase.entity.Dynamic;
import com.dravitro.baselibrary.roomdatabase.entity.DynamicBookList;
import com.dravitro.baselibrary.roomdatabase.entity.LocalPostData;
import com.dravitro.baselibrary.roomdatabase.entity.PaiHanglistEntity;
import com.dravitro.baselibrary.roomdatabase.entity.Reader;
import com.dravitro.baselibrary.roomdatabase.entity.ReadingClub;
import com.dravitro.baselibrary.roomdatabase.entity.RecommendListEntity;
import com.dravitro.baselibrary.roomdatabase.entity.TitleListEntity;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBannerAndTypeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryCategoryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryTagListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryTitleListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.RecSysBookMenuInfoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookStroreTitleListEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.SpecialTopicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderInfo;

/**
 * Has only static methods and no fields, so it keeps no state of its own; the state its methods
 * share is the database and executor reached through AppDatabase.getInstance and
 * CommonApplication.getAppExecutors. The delete-then-insert methods queue two separate tasks, so
 * the new rows land after the clear only when the disk executor runs tasks in the order they were
 * submitted.
 */
public class CommonMethodManage {
    /**
     * Sets the downloaded flag on the catalog row keyed by bookId and chapterid. When no such row
     * exists nothing is written, so this method never creates catalog rows; that must happen
     * elsewhere before a chapter can be marked.
     */
    public  static void insertBookCatalog(Context context,String bookId, String chapterid, boolean isDownload,String dynamicType){
        // The lookup and the update both run in this one task on the disk executor, off the
        // caller's thread, and the method returns before the row is even read.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The database handle is fetched inside the task from the captured context, as
                // every task in this class does.
                AppDatabase database =AppDatabase.getInstance(context);
                BookCatalog bookCatalog = database.bookCatalogDao().queryBookCatalogById(bookId,chapterid);
                // only an existing catalog entry is updated
                if (bookCatalog!=null){
                    // The two id setters rewrite the same values the row was looked up by, so only
                    // the downloaded flag actually changes.
                    bookCatalog.setBookId(bookId);
                    bookCatalog.setChapterId(chapterid);
                    bookCatalog.setDownloaded(isDownload);
                    // Update writes back the row that was just read, so every other stored field
                    // of the catalog entry keeps its value.
                    database.bookCatalogDao().update(bookCatalog);
                }
            }
        });

    }
    /**
     * Creates or refreshes the Book row for bookId from a detail response and marks it as a
     * downloaded book. The whole read, modify and write happens in one disk task. bookInfoEntity
     * is only read when the task runs, so a null one throws on the disk thread rather than in the
     * caller.
     */
    public  static void insertBook(Context context,String bookId, int bookChapterCount, int notDownloadChapterCount, QueryBookDetailResponse.BookInfoEntity bookInfoEntity){
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase database =AppDatabase.getInstance(context);
                boolean isNew;
                // isNew records whether the row came from the database, which picks insert or
                // update at the end.
                Book book = database.bookDao().queryBookInfoById(bookId);
                if (book==null){
                    book = new Book();
                    isNew = true;
                }else{
                    isNew = false;
                }
                // The descriptive fields are overwritten from the response on every call, so an
                // existing book takes the latest author, name, cover, URL, subscribe type and fee
                // flag.
                book.setBookid(bookId);
                book.setBookAuthor(bookInfoEntity.getAuthor());
                book.setBookName(bookInfoEntity.getBookName());
                book.setBookCover(bookInfoEntity.getCoverImg());
                book.setDownloadUrl(bookInfoEntity.getDownloadUrl());
                book.setSubscribeType(bookInfoEntity.getSubscribeType());
                book.setFeeFlag(bookInfoEntity.getFeeFlag());
                book.setDownloadBook(true);
                // The chapter total is replaced by the caller's count, but the not-downloaded
                // count is added to what is stored. Example: a stored 5 with
                // notDownloadChapterCount 3 becomes 8. Calling twice for the same batch therefore
                // adds it twice, and a new Book starts from the Book's own initial value.
                book.setNumberTotalChapter(bookChapterCount);
                book.setNumberNonDownload(book.getNumberNonDownload() + notDownloadChapterCount);
                if (isNew) {
                    database.bookDao().insert(book);
                } else {
                    database.bookDao().update(book);
                }
            }
        });
    }
    /**
     * Records one finished chapter download for bookId. The downloaded counter goes up by exactly
     * one and the pending counter goes down by one on each call, in a single read-modify-write
     * disk task.
     */
    public  static void updateBook(Context context,String bookId, final int dealChapterNumber,int type){
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase database =AppDatabase.getInstance(context);
                boolean isNew;
                Book book = database.bookDao().queryBookInfoById(bookId);
                // A missing book gets a new Book that carries only the id, the download flag and
                // the two adjusted counters; no name or cover is filled in here.
                if (book==null){
                    book = new Book();
                    isNew = true;
                }else{
                    isNew = false;
                }
                book.setBookid(bookId);
                book.setDownloadBook(true);
                // one more chapter downloaded, one fewer pending
                book.setNumberChapterDownloaded(book.getNumberChapterDownloaded() + 1);
                // Example: a book stored with 4 downloaded and 6 pending ends as 5 and 5. The
                // pending count is not clamped, so a call on a book with 0 pending stores -1.
                book.setNumberNonDownload(book.getNumberNonDownload() - 1);
                if (isNew) {
                    database.bookDao().insert(book);
                } else {
                    database.bookDao().update(book);
                }
                if (book.getNumberNonDownload() == 0) {
                }
            }
        });
    }
    /**
     * Replaces the cached feed rows of one dynamicType with list, leaving rows of other types
     * untouched. The delete is queued first, the entities are built on the calling thread, and the
     * insert is queued last. A null list throws NullPointerException in the loop after the delete
     * is already queued, so that type's rows are removed and nothing replaces them.
     */
    public static void insertDynamic(Context context,List<DynamicListResponse.ListEntity> list, String dynamicType) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).dynamicDao().delete(dynamicType);
            }
        });

        // The list is final so the insert task can capture it, and it is complete before that task
        // is queued, so the task never sees it half-filled.
        final List<Dynamic> dynamics = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            Dynamic dynamic = new Dynamic();
            // Each row is tagged with the type so that the next call's delete(dynamicType) finds
            // it.
            dynamic.setDynamicType(dynamicType);
            dynamic.setAuthor(list.get(i).author);
            dynamic.setBookid(list.get(i).bookid);
            dynamic.setBookname(list.get(i).bookname);
            dynamic.setChapterid(list.get(i).chapterid);
            dynamic.setContent(list.get(i).content);
            dynamic.setUserid(list.get(i).userid);
            dynamic.setCoverimg(list.get(i).coverimg);
            dynamic.setCreatdate(list.get(i).creatdate);
            dynamic.setHeadPic(list.get(i).headPic);
            dynamic.setNickName(list.get(i).nickName);
            dynamic.setDynamicid(list.get(i).dynamicid);
            dynamic.setImg(list.get(i).img);
            dynamic.setType(list.get(i).type);
            dynamic.setPraiseStatus(list.get(i).praiseStatus);
            dynamic.setPraisetimes(list.get(i).praisetimes);
            dynamic.setCommenttimes(list.get(i).commenttimes);
            dynamic.setPosition(list.get(i).position);
            dynamic.setImgsRatio(list.get(i).imgsRatio);
            dynamic.setAudioLink(list.get(i).audioLink);
            dynamic.setBigType(list.get(i).bigType);
            dynamic.setVoiceTime(list.get(i).voiceTime);
            dynamic.setVisibility(list.get(i).visibility);
            dynamic.setTypeid(list.get(i).typeid);
            dynamic.setChaptername(list.get(i).chaptername);
            dynamic.setBookTypeName(list.get(i).bookTypeName);
            dynamic.setIdentifyFlag(list.get(i).identifyFlag);
            dynamic.setIdentifyName(list.get(i).identifyName);
            dynamic.setAppScheme(list.get(i).appScheme);
            dynamic.setClubName(list.get(i).clubName);
            dynamic.setClubid(list.get(i).clubid);
            dynamic.setPosttitle(list.get(i).posttitle);
            dynamic.setFullflag(list.get(i).fullflag);
            dynamic.setBookStatus(list.get(i).bookStatus);
            dynamic.setWordentry(list.get(i).wordentry);
            dynamic.setReadNum(list.get(i).readNum);
            dynamic.setShareNum(list.get(i).shareNum);
            dynamic.setIsClubRecommend(list.get(i).isClubRecommend);
            dynamic.setUserCollectStatus(list.get(i).userCollectStatus);
            dynamic.setSex(list.get(i).sex);
            dynamic.setVipFlag(list.get(i).vipFlag);
            dynamic.setCardId(list.get(i).cardId);
            dynamic.setCardInfo(list.get(i).cardInfo);
            dynamic.setCardType(list.get(i).cardType);
            dynamic.setCardObjectId(list.get(i).cardObjectId);
            dynamic.setTotalSubscribes(list.get(i).totalSubscribes);
            // The nested card list is stored as one Gson JSON string. A null or empty list becomes
            // an empty string, so a reader of the row can test for emptiness and only deserialize
            // non-empty text.
            if (list.get(i).recClubCardList!=null&&list.get(i).recClubCardList.size()!=0) {
                Gson gson = new Gson();
                String json = gson.toJson(list.get(i).recClubCardList);
                LogUtils.i("zjz","json="+json);
                dynamic.setRecClubCardListJson(json);
            }else{
                dynamic.setRecClubCardListJson("");
            }
            // The hot comment fields are copied only when a hot comment exists and its content is
            // non-empty; otherwise they keep whatever a new Dynamic starts with. Example: a
            // hotComment with empty content but 3 praises stores none of its fields, not even the
            // praise count.
            if (list.get(i).hotComment!=null){
                if (!TextUtils.isEmpty(list.get(i).hotComment.content)) {
                    dynamic.setHotCommentCommenttimes(list.get(i).hotComment.commenttimes);
                    dynamic.setHotCommentContent(list.get(i).hotComment.content);
                    dynamic.setHotCommentDynamiccommentid(list.get(i).hotComment.dynamiccommentid);
                    dynamic.setHotCommentHeadPic(list.get(i).hotComment.headPic);
                    dynamic.setHotCommentNickName(list.get(i).hotComment.nickName);
                    dynamic.setHotCommentPraisetimes(list.get(i).hotComment.praisetimes);
                    dynamic.setHotCommentTypeid(list.get(i).hotComment.typeid);
                    dynamic.setHotCommentUserid(list.get(i).hotComment.userid);
                }
            }
            dynamics.add(dynamic);
        }

        // The insert is queued only after the loop, so it writes the whole list in one batch call.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).dynamicDao().insert(dynamics);
            }
        });
    }

    /**
     * Replaces every cached Reader row with readerList. The clear does not look at titleInfo, so
     * rows saved under another title are removed too, and each new row carries the titleInfo given
     * here. A null readerList throws in the loop after the clear has been queued.
     */
    public static void insertReaderList(Context context, List<ReaderInfo> readerList, String titleInfo) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).readerDao().delete();
            }
        });
        // Rows are built here on the calling thread; only the clear and the insert touch the
        // database.
        final List<Reader> readers = new ArrayList<>();
        for (int i=0;i<readerList.size();i++){
            Reader reader = new Reader();
            reader.setAgree(readerList.get(i).isAgree());
            reader.setApprovalNum(readerList.get(i).getApprovalNum());
            reader.setAudioLink(readerList.get(i).getAudioLink());
            reader.setBookid(readerList.get(i).getBookid());
            reader.setBookName(readerList.get(i).getBookName());
            reader.setCommentNum(readerList.get(i).getCommentNum());
            reader.setCoverImg(readerList.get(i).getCoverImg());
            reader.setDesc(readerList.get(i).getDesc());
            reader.setNickName(readerList.get(i).getNickName());
            reader.setReadersid(readerList.get(i).getReadersid());
            reader.setHeadpic(readerList.get(i).getHeadpic());
            reader.setVoiceTime(readerList.get(i).getVoiceTime());
            reader.setPlay(readerList.get(i).isPlay());
            reader.setUserid(readerList.get(i).getUserid());
            reader.setAuthor(readerList.get(i).getAuthor());
            reader.setTags(readerList.get(i).getTags());
            reader.setTypeName(readerList.get(i).getTypeName());
            reader.setBookCoverImg(readerList.get(i).getBookCoverImg());
            reader.setTitleInfo(titleInfo);
            readers.add(reader);
        }
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).readerDao().insert(readers);
            }
        });
    }
    /**
     * Replaces the cached shelf with shelves. For each item of type "1" it also creates or updates
     * the Book row keyed by the item's objectid. Unlike the other list writers, the mapping
     * happens inside the disk task, so shelves is read later, when the task runs, and the caller
     * should leave it unchanged until then.
     */
    public static void insertBookSubscribe(Context context, final List<QueryBookShelvesResponse.BookShelveslist> shelves) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookSubscribeDao().delete();
            }
        });

        // Mapping, subscribe inserts and Book syncing share this one task, so each Book lookup
        // below sees the book rows as they stand when the task runs.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase database =AppDatabase.getInstance(context);
                // Each item is inserted on its own rather than as a batch, so an exception on item
                // i leaves items 0 to i-1 stored and the rest missing.
                for (int i = 0; i < shelves.size(); i++) {
                    QueryBookShelvesResponse.BookShelveslist shelveslist = shelves.get(i);
                    BookSubscribeEntry subscribeEntry = new BookSubscribeEntry();
                    subscribeEntry.setAuthor(shelveslist.getAuthor());
                    subscribeEntry.setAuthorizeid(shelveslist.getAuthorizeid());
                    subscribeEntry.setBookid(shelveslist.getBookid());
                    subscribeEntry.setBookName(shelveslist.getBookName());
                    subscribeEntry.setChapterid(shelveslist.getChapterid());
                    subscribeEntry.setChargeType(shelveslist.getChargeType());
                    subscribeEntry.setCharpterName(shelveslist.getCharpterName());
                    subscribeEntry.setClubLogo(shelveslist.getClubLogo());
                    subscribeEntry.setClubName(shelveslist.getClubName());
                    subscribeEntry.setClubPic(shelveslist.clubPic);
                    subscribeEntry.setCoverImg(shelveslist.getCoverImg());
                    subscribeEntry.setCreateStatus(shelveslist.getCreateStatus());
                    subscribeEntry.setDescription(shelveslist.getDescription());
                    subscribeEntry.setDeskPic(shelveslist.deskPic);
                    subscribeEntry.setEditTime(shelveslist.getEditTime());
                    subscribeEntry.setFeeflag(shelveslist.getFeeflag());
                    subscribeEntry.setIsTop(shelveslist.getIsTop());
                    subscribeEntry.setNewcharpterid(shelveslist.getNewChapterid());
                    subscribeEntry.setNewCharpterName(shelveslist.getNewChapterName());
                    subscribeEntry.setNotice(shelveslist.notice);
                    subscribeEntry.setObjectid(shelveslist.getObjectid());
                    subscribeEntry.setPosition(shelveslist.getPosition());
                    subscribeEntry.setPublish(shelveslist.getPublish());
                    subscribeEntry.setTotalfee(shelveslist.getTotalfee());
                    subscribeEntry.setType(shelveslist.getType());
                    subscribeEntry.setUnReadNum(shelveslist.getUnReadNum());
                    subscribeEntry.postType = shelveslist.postType;
                    subscribeEntry.userRole = shelveslist.userRole;
                    subscribeEntry.setLastRelease(shelveslist.getLastRelease());
                    subscribeEntry.setBookmenuid(shelveslist.getBookmenuid());
                    subscribeEntry.setNewBookNum(shelveslist.getNewBookNum());
                    subscribeEntry.setMenuTitle(shelveslist.getMenuTitle());
                    subscribeEntry.setMenuType(shelveslist.getMenuType());
                    subscribeEntry.setMenuDesc(shelveslist.getMenuDesc());
                    // browseNum is narrowed with an int cast to fit the entry's setter.
                    subscribeEntry.setBrowseNum((int) shelveslist.getBrowseNum());
                    subscribeEntry.setBookNum(shelveslist.getBookNum());
                    subscribeEntry.setUserid(shelveslist.getUserid());
                    subscribeEntry.setNickName(shelveslist.getNickName());
                    subscribeEntry.setPraiseNum(shelveslist.getPraiseNum());
                    subscribeEntry.setBookImgs(shelveslist.getBookImgs());
                    // The subscribe row is inserted before the Book sync for the same item, so it
                    // holds the item as the server sent it.
                    database.bookSubscribeDao().insert(subscribeEntry);
                    // Only type "1" items touch the Book table, and for them objectid, not bookid,
                    // is used as the book's key.
                    if ("1".equals(shelveslist.getType())){
                        boolean isNew;
                        Book book = database.bookDao().queryBookInfoById(shelveslist.getObjectid());
                        if (book==null){
                            isNew = true;
                            book = new Book();
                        }else{
                            isNew = false;
                        }
                        // Author and authorize id are always overwritten from the shelf item.
                        book.setBookid(shelveslist.getObjectid());
                        book.setBookAuthor(shelveslist.getAuthor());
                        book.setAuthorizeid(shelveslist.getAuthorizeid());
                        // A blank fee flag from the shelf leaves the stored fee flag as it was.
                        if (!TextUtil.isEmpty(shelveslist.getFeeflag())) {
                            book.setFeeFlag(shelveslist.getFeeflag());
                        }
                        // The chapter is taken from the shelf only when the book has none yet, so
                        // a chapter the book already holds wins over the server's. In that same
                        // case the book's position is written back into the caller's shelf item;
                        // the subscribe row for that item was already inserted above with the
                        // server's position.
                        if (TextUtils.isEmpty(book.getChapterid())) {
                            book.setChapterid(shelveslist.getChapterid());
                            shelveslist.setPosition(book.getPosition());
                        }
                        if (isNew) {
                            database.bookDao().insert(book);

                        } else {
                            database.bookDao().update(book);
                        }
                    }
                }

            }
        });
    }



    /**
     * Replaces all cached DeskMate rows with deskMateList, each tagged with titleInfo. A null list
     * returns after the clear has been queued, so the table ends up empty instead of keeping the
     * old rows.
     */
    public static void insertSpellDeskList(Context context, List<QueryDeskListResponse.ListEntity> deskMateList, String titleInfo) {
        final List<DeskMate> deskMates = new ArrayList<>();
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).deskMateDao().delete();
            }
        });
        if(deskMateList==null)return;
        final List<BookSubscribeEntry> subscribeEntries = new ArrayList<>();
        for (int i = 0; i < deskMateList.size(); i++) {
            QueryDeskListResponse.ListEntity listEntity = deskMateList.get(i);
            DeskMate deskMate = new DeskMate();
            deskMate.setAuthor(listEntity.getAuthor());
            deskMate.setBookid(listEntity.getBookid());
            deskMate.setBookName(listEntity.getBookName());
            deskMate.setCoverimg(listEntity.getCoverimg());
            deskMate.setCurrentPrice(listEntity.getCurrentPrice());
            deskMate.setDesc(listEntity.getDesc());
            deskMate.setDescription(listEntity.getDescription());
            deskMate.setDeskmateid(listEntity.getDeskmateid());
            deskMate.setYqCode(listEntity.getYqCode());
            deskMate.setUserid(listEntity.getUserid());
            deskMate.setTypeName(listEntity.getTypeName());
            deskMate.setTotalVotes(listEntity.getTotalVotes());
            deskMate.setTotalSubscribes(listEntity.getTotalSubscribes());
            deskMate.setTags(listEntity.getTags());
            deskMate.setPublicity(listEntity.getPublicity());
            deskMate.setMinPrice(listEntity.getMinPrice());
            deskMate.setExpiredTime(listEntity.getExpiredTime());
            deskMate.setDownloadUrl(listEntity.getDownloadUrl());
            deskMate.setDeskmateTime(listEntity.getDeskmateTime());
            deskMate.setTitleInfo(titleInfo);
            deskMates.add(deskMate);
        }
        // One batch insert of the mapped list, queued after the clear.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase database =AppDatabase.getInstance(context);
                database.deskMateDao().insert(deskMates);
            }
        });
    }

    /**
     * Replaces all cached ReadingClub rows with clubList, copying each club's fields one to one. A
     * null clubList throws in the loop after the clear has been queued.
     */
    public static void insertReadingClubList(Context context, final List<ReadingPartyResponse.ClubListEntity> clubList) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).readingClubDao().delete();
            }
        });
        final List<ReadingClub> readingClubs = new ArrayList<>();
        for (int i = 0; i < clubList.size(); i++) {
            ReadingClub readingClub = new ReadingClub();
            readingClub.setClubid(clubList.get(i).clubid);
            readingClub.setClubDesc(clubList.get(i).clubDesc);
            readingClub.setClubName(clubList.get(i).clubName);
            readingClub.setClubLogo(clubList.get(i).clubLogo);
            readingClub.setImgs(clubList.get(i).imgs);
            readingClub.setJoinTime(clubList.get(i).joinTime);
            readingClub.setMaxMemberNum(clubList.get(i).maxMemberNum);
            readingClub.setMemberNum(clubList.get(i).memberNum);
            readingClub.setNickName(clubList.get(i).nickName);
            readingClub.setPostType(clubList.get(i).postType);
            readingClub.setUserid(clubList.get(i).userid);
            readingClub.setFansNum(clubList.get(i).fansNum);
            readingClub.setFocusNum(clubList.get(i).focusNum);
            readingClub.setTotalPraiseNum(clubList.get(i).totalPraiseNum);
            readingClub.setJoin(clubList.get(i).isJoin);
            readingClubs.add(readingClub);
        }
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase database = AppDatabase.getInstance(context);
                database.readingClubDao().insert(readingClubs);
            }
        });
    }

    /**
     * Refreshes the ranking, recommend and title tables together. One task clears all three, the
     * three lists are mapped on the calling thread, and one task inserts them. A null list throws
     * in its for-each after the clearing task is queued, so all three tables end up empty,
     * including those whose lists were fine.
     */
    public static void insertBookStore(Context context, final List<QueryLibraryListResponse.MapEntity.PaiHanglistEntity> paiHanglist, List<QueryLibraryListResponse.MapEntity.RecommendListEntity> recommendlist, List<BookStroreTitleListEntity> titleList ) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase database =AppDatabase.getInstance(context);
                database.paiHangDao().delete();
                database.recommendDao().delete();
                database.titleDao().delete();
            }
        });
        // The ranking list is mapped first, then titles, then recommendations; a failure in any
        // loop stops the method before the insert task is queued.
        final List<PaiHanglistEntity> paiHanglistEntities = new ArrayList<>();
        for (QueryLibraryListResponse.MapEntity.PaiHanglistEntity paiHanglistEntity :  paiHanglist) {
            PaiHanglistEntity paiHanglistEntity1 = new PaiHanglistEntity();
            paiHanglistEntity1.setAuthor(paiHanglistEntity.getAuthor());
            paiHanglistEntity1.setBookid(paiHanglistEntity.getBookid());
            paiHanglistEntity1.setBookName(paiHanglistEntity.getBookName());
            paiHanglistEntity1.setCoverimg(paiHanglistEntity.getCoverimg());
            paiHanglistEntity1.setDesc(paiHanglistEntity.getDesc());
            paiHanglistEntity1.setTotalSubscribes(paiHanglistEntity.getTotalSubscribes());
            paiHanglistEntity1.setTotalVotes(paiHanglistEntity.getTotalVotes());
            paiHanglistEntity1.setTotalWords(paiHanglistEntity.getTotalWords());
            paiHanglistEntity1.setTypeName(paiHanglistEntity.getTypeName());
            paiHanglistEntities.add(paiHanglistEntity1);
        }
        final List<TitleListEntity> titleListEntities = new ArrayList<>();
        for (BookStroreTitleListEntity bookStroreTitleListEntity : titleList) {
            TitleListEntity titleListEntity = new TitleListEntity();
            titleListEntity.setAppScheme(bookStroreTitleListEntity.getAppScheme());
            titleListEntity.setIsUse(bookStroreTitleListEntity.getIsUse());
            titleListEntity.setTitleName(bookStroreTitleListEntity.getTitleName());
            titleListEntity.setTitleUrl(bookStroreTitleListEntity.getTitleUrl());
            titleListEntity.setTopicBanner(bookStroreTitleListEntity.getTopicBanner());
            titleListEntity.setTopicid(bookStroreTitleListEntity.getTopicid());
            titleListEntities.add(titleListEntity);
        }

        final List<RecommendListEntity> recommendListEntities = new ArrayList<>();
        for (QueryLibraryListResponse.MapEntity.RecommendListEntity recommendListEntity : recommendlist) {
            RecommendListEntity recommendListEntity1 = new RecommendListEntity();
            recommendListEntity1.setAuthor(recommendListEntity.getAuthor());
            recommendListEntity1.setBookid(recommendListEntity.getBookid());
            recommendListEntity1.setBookName(recommendListEntity.getBookName());
            recommendListEntity1.setCoverImg(recommendListEntity.getCoverImg());
            recommendListEntity1.setDesc(recommendListEntity.getDesc());
            recommendListEntity1.setRecommendImg(recommendListEntity.getRecommending());
            recommendListEntity1.setTotalSubscribes(recommendListEntity.getTotalSubscribes());
            recommendListEntity1.setTotalWords(recommendListEntity.getTotalWords());
            recommendListEntity1.setTypeName(recommendListEntity.getTypeName());
            recommendListEntities.add(recommendListEntity1);

        }
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase database =AppDatabase.getInstance(context);
                // The three inserts run in one task in the order title, recommend, ranking; if one
                // throws, the later ones in this task do not run.
                database.titleDao().insert(titleListEntities);
                database.recommendDao().insert(recommendListEntities);
                database.paiHangDao().insert(paiHanglistEntities);
            }
        });

    }

    /**
     * Records a downloaded chapter of a book (one record per bookId and chapterId; a later record
     * replaces the earlier one). The insert runs later on the disk executor.
     */
    public static void insertChapterRecord(Context context, String bookId, String chapterId, String chapterName) {
        // All fields are set before the task is queued, and the object is reachable only from this
        // method and the task, so the task writes exactly these values.
        final ChapterRecord chapterRecord = new ChapterRecord();
        chapterRecord.setBookid(bookId);
        chapterRecord.setChapterid(chapterId);
        chapterRecord.setChapterName(chapterName);
        chapterRecord.setDownloaded(true);
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).chapterRecordDao().insert(chapterRecord);
            }
        });
    }

    /**
     * The object is captured, not copied, so the row written reflects its state when the task
     * runs, not when this method is called.
     */
    public static void insertLocalPostData(Context context, LocalPostData localPostData) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).localPostDao().insert(localPostData);
            }
        });
    }

    /**
     * Uses the same disk executor as insertLocalPostData, so an update queued after an insert of
     * the same data runs after it when the executor keeps submission order.
     */
    public static void updateLocalPostData(Context context,LocalPostData localPostData) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).localPostDao().updateLocalPostData(localPostData);
            }
        });
    }

    /**
     * Replaces the child tags stored under tagid. A delete by tagid is queued, each item becomes a
     * row carrying tagid, and then the batch insert is queued. Rows for other tag ids stay in
     * place.
     */
    public static void insertBookLibraryChildTag(Context context, final List<BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.LibraryChildTagListEntity> list, String tagid) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryChildTagDao().delete(tagid);
            }
        });
        final List<BookLibraryChildTagListEntity> childTagList = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            BookLibraryChildTagListEntity childTag= new BookLibraryChildTagListEntity();
            childTag.setTagId(tagid);
            childTag.setAppScheme(list.get(i).appScheme);
            childTag.setChildIcon(list.get(i).childIcon);
            childTag.setChildtag(list.get(i).childtag);
            childTagList.add(childTag);
        }
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryChildTagDao().insert(childTagList);
            }
        });
    }

    /**
     * Same replace-by-tagid flow as insertBookLibraryChildTag, here for banner images; the app
     * scheme, image, background and subscribe type are copied for each banner.
     */
    public static void insertBookLibraryBanner(Context context, final List<BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.FigureListEntity> list, String tagid) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryBannerDao().delete(tagid);
            }
        });
        final List<BookLibraryBannerEntity> bannerEntityList = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            BookLibraryBannerEntity bannerEntity= new BookLibraryBannerEntity();
            bannerEntity.setTagId(tagid);
            bannerEntity.setAppScheme(list.get(i).appScheme);
            bannerEntity.setActivityImg(list.get(i).activityImg);
            bannerEntity.setBackground(list.get(i).background);
            bannerEntity.setSubscribeType(list.get(i).subscribeType);
            bannerEntityList.add(bannerEntity);
        }
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryBannerDao().insert(bannerEntityList);
            }
        });
    }

    /**
     * Replaces the categories stored under tagid. Each category's book list and figure list are
     * flattened into JSON strings, because the row keeps them as text columns.
     */
    public static void insertBookLibraryCategory(Context context, final List<BookLibraryCategoryListResponse.CategorylistEntity> list, String tagid) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryCategoryDao().delete(tagid);
            }
        });
        final List<BookLibraryCategoryListEntity> categoryList = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            BookLibraryCategoryListEntity categoryEntity= new BookLibraryCategoryListEntity();
            categoryEntity.setTagId(tagid);
            categoryEntity.setTitleName(list.get(i).titleName);
            categoryEntity.setCategoryId(list.get(i).categoryid);
            // A null or empty list is stored as an empty string rather than "[]" or null, the same
            // convention as most JSON columns in this class.
            if (list.get(i).bookList!=null&&list.get(i).bookList.size()!=0) {
                Gson gson = new Gson();
                String json = gson.toJson(list.get(i).bookList);
                LogUtils.i("zjz","json="+json);
                categoryEntity.setBookListJson(json);
            }else{
                categoryEntity.setBookListJson("");
            }
            if (list.get(i).figureList!=null&&list.get(i).figureList.size()!=0) {
                Gson gson = new Gson();
                String json = gson.toJson(list.get(i).figureList);
                categoryEntity.setFigureListJson(json);
            }else{
                categoryEntity.setFigureListJson("");
            }
            categoryList.add(categoryEntity);
        }
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryCategoryDao().insert(categoryList);
            }
        });
    }

    /**
     * Replaces every special-topic row with list. Unlike the tag-scoped writers, it clears the
     * whole table.
     */
    public static void insertBookLibrarySpecialList(Context context, final List<SpecialTopicListResponse.BookSpecialListBean> list) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibrarySpecialDao().delete();
            }
        });
        final List<BookLibrarySpecialEntity> specialEntities = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            BookLibrarySpecialEntity specialEntity= new BookLibrarySpecialEntity();
            specialEntity.setBookName(list.get(i).getBookName());
            specialEntity.setCoverImg(list.get(i).getCoverImg());
            specialEntity.setTopicid(list.get(i).getTopicid());
            specialEntity.setTopicName(list.get(i).getTopicName());
            specialEntity.setTotalbookNum(list.get(i).getTotalbookNum());
            specialEntity.setTotalSubcribes(list.get(i).getTotalSubcribes());
            specialEntities.add(specialEntity);
        }
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibrarySpecialDao().insert(specialEntities);
            }
        });
    }

    /**
     * Stores a single row for tagid, built from one response, after queuing the delete of that
     * tag's rows. A null bookList throws at the first field read, after the delete has been
     * queued.
     */
    public static void insertBookLibraryBookList(Context context, BookLibraryBookListResponse bookList,String tagid) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryBookListDao().delete(tagid);
            }
        });
        // Only one entity is built, so once both tasks run this tag has a single row.
        final BookLibraryBookListEntity bookListEntity = new BookLibraryBookListEntity();
        bookListEntity.setTagId(tagid);
        bookListEntity.setTags(bookList.tags );
        // Without tagBooksMap, showTag and typeid stay unset and both JSON columns get empty
        // strings. Every path through this method sets both JSON columns, so the row never holds
        // null JSON text.
        if (bookList.tagBooksMap!=null) {
            bookListEntity.setShowTag(bookList.tagBooksMap.showTag );
            bookListEntity.setTypeid(bookList.tagBooksMap.typeid);
            // Each inner list becomes its own JSON column; a null or empty list becomes an empty
            // string.
            if (bookList.tagBooksMap.bookList!=null&&bookList.tagBooksMap.bookList.size()!=0) {
                Gson gson = new Gson();
                String json = gson.toJson(bookList.tagBooksMap.bookList);
                LogUtils.i("zjz", "bookListJson=" + json);
                bookListEntity.setBookListJson(json);
            }else{
                bookListEntity.setBookListJson("");
            }
            if (bookList.tagBooksMap.tagBookList!=null&&bookList.tagBooksMap.tagBookList.size()!=0){
                Gson gson = new Gson();
                String json = gson.toJson(bookList.tagBooksMap.tagBookList);
                LogUtils.i("zjz","tagBookListJson="+json);
                bookListEntity.setTagBookListJson(json);
            }else{
                bookListEntity.setTagBookListJson("");
            }
        }else{
            bookListEntity.setBookListJson("");
            bookListEntity.setTagBookListJson("");
        }
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryBookListDao().insert(bookListEntity);
            }
        });
    }

    /**
     * Replaces the like-recommend rows stored under tagid. Author, book name and book id are set
     * only when non-empty, so otherwise they keep the entity's initial values.
     */
    public static void insertBookLibraryLikeRecommend(Context context, final List<BookLibraryLikeRecommendResponse.BookListEntity> list,String tagid) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryLikeRecommendDao().delete(tagid);
            }
        });
        final List<BookLibraryLikeRecommendEntity> likeRecommendEntities = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            final BookLibraryLikeRecommendEntity likeRecommendEntity = new BookLibraryLikeRecommendEntity();
            likeRecommendEntity.setTagId(tagid);
            if (!TextUtils.isEmpty(list.get(i).author)) {
                likeRecommendEntity.setAuthor(list.get(i).author);
            }
            if (!TextUtils.isEmpty(list.get(i).bookName)) {
                likeRecommendEntity.setBookName(list.get(i).bookName);
            }
            if (!TextUtils.isEmpty(list.get(i).bookid)) {
                likeRecommendEntity.setBookid(list.get(i).bookid);
            }
            // Unlike the other JSON columns, this nested list is serialized with no null or empty
            // check. Gson writes a null list as the text "null" and an empty one as "[]", so code
            // reading this column must handle those values, not an empty string.
            Gson gson = new Gson();
            String json = gson.toJson(list.get(i).list);
            LogUtils.e("zjz","likerecommend_json=" +json);
            likeRecommendEntity.setBookListJson(json);
            likeRecommendEntities.add(likeRecommendEntity);
        }

        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryLikeRecommendDao().insert(likeRecommendEntities);
            }
        });
    }

    /**
     * Replaces every library tag row with list, copying each tag's text and id.
     */
    public static void insertBookLibraryTagList(Context context, final List<BookLibraryTagListResponse.LibraryTagListEntity> list) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryTagListDao().delete();
            }
        });
        final List<BookLibraryTagListEntity> likeRecommendEntities = new ArrayList<>();
        for (int i=0;i<list.size();i++) {
            final BookLibraryTagListEntity tagListEntity = new BookLibraryTagListEntity();
            tagListEntity.setLibraryTag(list.get(i).libraryTag);
            tagListEntity.setLibrarytagid(list.get(i).librarytagid);
            likeRecommendEntities.add(tagListEntity);
        }

        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryTagListDao().insert(likeRecommendEntities);
            }
        });
    }

    /**
     * Replaces every DynamicBookList row with the menus in bookMenuInfoList. A null response or a
     * null menu list returns after the clear has been queued, which leaves the table empty.
     */
    public static void insertDynamicBookList(Context context, final RecSysBookMenuInfoListResponse bookMenuInfoList) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).dynamicBookListDao().delete();
            }
        });
        if (bookMenuInfoList==null||bookMenuInfoList.recSysBookMenuInfoList==null)return;
        final List<DynamicBookList> bookList = new ArrayList<>();
        for (int i=0;i<bookMenuInfoList.recSysBookMenuInfoList.size();i++) {
            final DynamicBookList dynamicBookList = new DynamicBookList();
            dynamicBookList.setImg(bookMenuInfoList.recSysBookMenuInfoList.get(i).img);
            dynamicBookList.setMenuName(bookMenuInfoList.recSysBookMenuInfoList.get(i).menuName);
            dynamicBookList.setSysbookmenuid(bookMenuInfoList.recSysBookMenuInfoList.get(i).sysbookmenuid);
            // The response-level total is repeated on every row, so any single row can supply it.
            // Example: three menus with a total of 20 give three rows that each store 20.
            dynamicBookList.setTotalSysBookMenuNum(bookMenuInfoList.totalSysBookMenuNum);
            bookList.add(dynamicBookList);
        }

        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).dynamicBookListDao().insert(bookList);
            }
        });
    }


    /**
     * Replaces the library rows stored under tagid. Each category becomes one row, and its many
     * sections are stored as JSON text columns.
     */
    public static void insertBookLibraryNewList(Context context, final List<BookLibraryListResponse.BookLibraryListEntity> bookLibraryList, String tagid) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryListDao().delete(tagid);
            }
        });
        final List<BookLibraryNewListEntity> libraryListEntityList = new ArrayList<>();
        for (int i=0;i<bookLibraryList.size();i++){
            BookLibraryNewListEntity libraryListEntity= new BookLibraryNewListEntity();
            libraryListEntity.setTagId(tagid);
            libraryListEntity.setCategoryId(bookLibraryList.get(i).categoryid);
            libraryListEntity.setCategoryName(bookLibraryList.get(i).categoryName);
            // The seven map sections, from hot sale through free top, are checked only for null,
            // so a map that is present but holds nothing is still serialized. The ten list
            // sections from bannerList onward also treat an empty list as absent.
            if (bookLibraryList.get(i).hotSaleBookMap!=null) {
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).hotSaleBookMap);
                LogUtils.i("zjz", "setHotSaleBookMapJson=" + json);
                libraryListEntity.setHotSaleBookMapJson(json);
            }else{
                libraryListEntity.setHotSaleBookMapJson("");
            }

            if (bookLibraryList.get(i).newOnlineBookMap!=null) {
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).newOnlineBookMap);
                LogUtils.i("zjz", "setNewOnlineBookMapJson=" + json);
                libraryListEntity.setNewOnlineBookMapJson(json);
            }else{
                libraryListEntity.setNewOnlineBookMapJson("");
            }

            if (bookLibraryList.get(i).vipBookMap!=null) {
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).vipBookMap);
                LogUtils.i("zjz", "setVipBookMapJson=" + json);
                libraryListEntity.setVipBookMapJson(json);
            }else{
                libraryListEntity.setVipBookMapJson("");
            }

            if (bookLibraryList.get(i).recBookMenuMap!=null) {
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).recBookMenuMap);
                LogUtils.i("zjz", "setRecBookMenuMapJson=" + json);
                libraryListEntity.setRecBookMenuMapJson(json);
            }else{
                libraryListEntity.setRecBookMenuMapJson("");
            }

            if (bookLibraryList.get(i).shortBookMap!=null) {
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).shortBookMap);
                LogUtils.i("zjz", "setShortBookMapJson=" + json);
                libraryListEntity.setShortBookMapJson(json);
            }else{
                libraryListEntity.setShortBookMapJson("");
            }

            if (bookLibraryList.get(i).freeBookMap!=null) {
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).freeBookMap);
                LogUtils.i("zjz", "setFreeBookMapJson=" + json);
                libraryListEntity.setFreeBookMapJson(json);
            }else{
                libraryListEntity.setFreeBookMapJson("");
            }

            if (bookLibraryList.get(i).freeTopMap!=null) {
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).freeTopMap);
                LogUtils.i("zjz", "setFreeTopMapJson=" + json);
                libraryListEntity.setFreeTopMapJson(json);
            }else{
                libraryListEntity.setFreeTopMapJson("");
            }

            // For the list sections, a null or empty list stores "". Example: a bannerList with 0
            // items stores "", and one with 2 items stores a JSON array of 2 objects.
            if (bookLibraryList.get(i).bannerList!=null&&bookLibraryList.get(i).bannerList.size()!=0){
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).bannerList);
                LogUtils.i("zjz", "setBannerListJson=" + json);
                libraryListEntity.setBannerListJson(json);
            }else{
                libraryListEntity.setBannerListJson("");
            }

            if (bookLibraryList.get(i).buttonList!=null&&bookLibraryList.get(i).buttonList.size()!=0){
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).buttonList);
                LogUtils.i("zjz", "setButtonListJson=" + json);
                libraryListEntity.setButtonListJson(json);
            }else{
                libraryListEntity.setButtonListJson("");
            }

            if (bookLibraryList.get(i).rankBookNewList!=null&&bookLibraryList.get(i).rankBookNewList.size()!=0){
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).rankBookNewList);
                LogUtils.i("zjz", "setRankNewBookListJson=" + json);
                libraryListEntity.setRankNewBookListJson(json);
            }else{
                libraryListEntity.setRankNewBookListJson("");
            }

            if (bookLibraryList.get(i).hotBookList!=null&&bookLibraryList.get(i).hotBookList.size()!=0){
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).hotBookList);
                LogUtils.i("zjz", "setHotBookListJson=" + json);
                libraryListEntity.setHotBookListJson(json);
            }else{
                libraryListEntity.setHotBookListJson("");
            }

            if (bookLibraryList.get(i).customBookList!=null&&bookLibraryList.get(i).customBookList.size()!=0){
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).customBookList);
                LogUtils.i("zjz", "setCustomBookListJson=" + json);
                libraryListEntity.setCustomBookListJson(json);
            }else{
                libraryListEntity.setCustomBookListJson("");
            }

            if (bookLibraryList.get(i).readPrelist!=null&&bookLibraryList.get(i).readPrelist.size()!=0){
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).readPrelist);
                LogUtils.i("zjz", "setReadPrelistJson=" + json);
                libraryListEntity.setReadPrelistJson(json);
            }else{
                libraryListEntity.setReadPrelistJson("");
            }

            if (bookLibraryList.get(i).recUserLikeList!=null&&bookLibraryList.get(i).recUserLikeList.size()!=0){
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).recUserLikeList);
                LogUtils.i("zjz", "setRecUserLikeListJson=" + json);
                libraryListEntity.setRecUserLikeListJson(json);
            }else{
                libraryListEntity.setRecUserLikeListJson("");
            }


            if (bookLibraryList.get(i).classfyRecBookList!=null&&bookLibraryList.get(i).classfyRecBookList.size()!=0){
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).classfyRecBookList);
                LogUtils.i("zjz", "setClassfyRecBookListJson=" + json);
                libraryListEntity.setClassfyRecBookListJson(json);
            }else{
                libraryListEntity.setClassfyRecBookListJson("");
            }

            if (bookLibraryList.get(i).categoryBookList!=null&&bookLibraryList.get(i).categoryBookList.size()!=0){
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).categoryBookList);
                LogUtils.i("zjz", "setCategoryBookListJson=" + json);
                libraryListEntity.setCategoryBookListJson(json);
            }else{
                libraryListEntity.setCategoryBookListJson("");
            }

            if (bookLibraryList.get(i).figureList!=null&&bookLibraryList.get(i).figureList.size()!=0){
                Gson gson = new Gson();
                String json = gson.toJson(bookLibraryList.get(i).figureList);
                LogUtils.i("zjz", "setFigureListJson=" + json);
                libraryListEntity.setFigureListJson(json);
            }else{
                libraryListEntity.setFigureListJson("");
            }
            // Every category yields one row even when all its sections are absent. That row then
            // holds only the tag and category fields plus empty JSON strings.
            libraryListEntityList.add(libraryListEntity);
        }
        // All category rows go in together in one batch insert, queued after the loop.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryListDao().insert(libraryListEntityList);
            }
        });
    }

    /**
     * Replaces the type tags stored under headid with list. Each row carries headid, so a later
     * delete(headid) can find the set again.
     */
    public static void insertBookLibraryNewTagList(Context context,String headid, final List<BookLibraryTitleListResponse.LibraryTitleListEntity> list) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryNewTagListDao().delete(headid);
            }
        });
        final List<BookLibraryNewTagListEntity> entityList = new ArrayList<>();
        for (int i=0;i<list.size();i++) {
            final BookLibraryNewTagListEntity entity = new BookLibraryNewTagListEntity();
            entity.setHeadid(headid);
            entity.setTypeId(list.get(i).typeid);
            entity.setTypeName(list.get(i).typeName);
            entityList.add(entity);
        }

        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookLibraryNewTagListDao().insert(entityList);
            }
        });
    }


}
