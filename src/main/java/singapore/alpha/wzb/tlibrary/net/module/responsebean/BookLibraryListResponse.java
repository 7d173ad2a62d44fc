/*
 * Holds the book library page response, which Gson fills from JSON and which Android can pass
 * between components as a Parcelable. Gson maps each field by its @SerializedName key, or by the
 * field name where no annotation is given. Each BookLibraryListEntity section nests single block
 * objects and lists of banners, buttons, rankings and books. Each Parcelable type writes its
 * fields in a fixed order in writeToParcel. Its protected Parcel constructor, reached through the
 * static CREATOR, reads them back in exactly that order. Rebuilding the top object therefore
 * recursively rebuilds every child that writing stored, and several nested types are plain Gson
 * holders with no Parcelable support.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * The parcel holds only bookLibraryList, and CREATOR rebuilds the response from that list through
 * the protected constructor.
 */
public class BookLibraryListResponse extends BaseResponse implements Parcelable {
    /**
     * Each element is one section of the library page. Gson reads it from the JSON key
     * bookLibraryList and leaves the field null when the key is absent.
     */
    @SerializedName("bookLibraryList")
    public List<BookLibraryListEntity> bookLibraryList;

    /**
     * Reads the element count written by writeTypedList, then builds each section with
     * BookLibraryListEntity.CREATOR. A count of -1, which is written for a null list, gives back
     * null rather than an empty list.
     */
    protected BookLibraryListResponse(Parcel in) {
        bookLibraryList = in.createTypedArrayList(BookLibraryListEntity.CREATOR);
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects; every
     * describeContents in this file returns the same value.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the size followed by each section. A list of 3 sections becomes a count of 3 and
        // three entries, which the constructor above reads back in the same order.
        dest.writeTypedList(bookLibraryList);
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when unparceling, so
     * renaming it or making it non-static stops the response from being read out of an Intent or
     * Bundle.
     */
    public static final Creator<BookLibraryListResponse> CREATOR = new Creator<BookLibraryListResponse>() {
        @Override
        public BookLibraryListResponse createFromParcel(Parcel in) {
            return new BookLibraryListResponse(in);
        }

        @Override
        public BookLibraryListResponse[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; Android fills the slots
            // itself when it reads arrays.
            return new BookLibraryListResponse[size];
        }
    };

    /**
     * One library page section. Which blocks are filled depends on the server's JSON for that
     * section: every unset block stays null and every missing number stays 0.
     */
    public static class BookLibraryListEntity implements Parcelable {
        public String queryType;
        /**
         * Likewise keyed by its field name timelyRecommendList.
         */
        public List<BookLibraryBookEntity> timelyRecommendList;
        @SerializedName("categoryid")
        public String categoryid;//分类ID
        @SerializedName("categoryName")
        public String categoryName;//分类名称
        @SerializedName("bannerList")
        public List<BannerListEntity> bannerList;//banner
        @SerializedName("figureList")
        public List<FigureListEntity> figureList;//小插图
        @SerializedName("buttonList")
        public List<ButtonListEntity> buttonList;//书库顶部入口
        @SerializedName("hotBookList")
        public List<BookLibraryBookEntity> hotBookList;//热门推荐
        //<editor-fold desc="新书推荐">
        @SerializedName("newOnlineBookMap")
        public BookLibraryBookEntity newOnlineBookMap;//新书上线（免费）
        /**
         * Like newOnlineBookMap above, this is a single BookLibraryBookEntity and not a list, so
         * Gson expects a JSON object, not an array, at this key.
         */
        @SerializedName("vipBookMap")
        public BookLibraryBookEntity vipBookMap;//精品VIP
        @SerializedName("recBookMenuMap")
        public RecBookMenuMapEntity recBookMenuMap;//书单推荐
        @SerializedName("shortBookMap")
        public BookLibraryBookEntity shortBookMap;//短篇
        //</editor-fold>
        @SerializedName("customBookList")
        public List<BookLibraryBookEntity> customBookList;//自定义书籍
        //<editor-fold desc="完结推荐">
        @SerializedName("hotSaleBookMap")
        public BookLibraryBookEntity hotSaleBookMap;//热销推荐
        /**
         * Holds two counts rather than a book; see FreeBookMapEntity.
         */
        @SerializedName("freeBookMap")
        public FreeBookMapEntity freeBookMap;//限时免费
        //</editor-fold>
        @SerializedName("freeTopMap")
        public BookLibraryBookEntity freeTopMap;//限免榜单
        @SerializedName("classfyRecBookList")
        public List<BookLibraryBookEntity> classfyRecBookList;//分类推荐
        /**
         * The JSON key is rankBookList while the field is named rankBookNewList. Gson goes by the
         * key, so renaming the field leaves parsing unchanged, while changing the annotation does
         * not.
         */
        @SerializedName("rankBookList")
        public List<RankBookNewListEntity> rankBookNewList;//新排行榜
        @SerializedName("recUserLikeList")
        public List<BookLibraryBookEntity> recUserLikeList;//猜你喜欢
        /**
         * Groups reading history by category, with a book count per category, rather than listing
         * single books.
         */
        @SerializedName("readPrelist")
        public List<ReadPrelistEntity> readPrelist;//阅读历史
        @SerializedName("categoryBookList")
        public List<BookLibraryBookEntity> categoryBookList;//书籍

        /**
         * Public no-argument constructor that Gson can call. All fields start null or 0 and are
         * then set from JSON.
         */
        public BookLibraryListEntity() {
        }

        /**
         * Parcel order is background, appScheme, banner, desc, bookName. All five are strings, so
         * a mismatch between writer and reader would not fail but would put values into the wrong
         * fields.
         */
        public static class BannerListEntity implements Parcelable {
            @SerializedName("background")
            public String background;//广告图
            @SerializedName("appScheme")
            public String appScheme;//跳转地址
            @SerializedName("banner")
            public String banner;//广告图
            @SerializedName("desc")
            public String desc;//广告语
            @SerializedName("bookName")
            public String bookName;//书籍

            /**
             * Must read in the same order writeToParcel writes; null strings come back through the
             * round trip as null.
             */
            protected BannerListEntity(Parcel in) {
                background = in.readString();
                appScheme = in.readString();
                banner = in.readString();
                desc = in.readString();
                bookName = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(background);
                dest.writeString(appScheme);
                dest.writeString(banner);
                dest.writeString(desc);
                dest.writeString(bookName);
            }

            /**
             * Used by createTypedArrayList when bannerList is read back in the section
             * constructor.
             */
            public static final Creator<BannerListEntity> CREATOR = new Creator<BannerListEntity>() {
                @Override
                public BannerListEntity createFromParcel(Parcel in) {
                    return new BannerListEntity(in);
                }

                @Override
                public BannerListEntity[] newArray(int size) {
                    return new BannerListEntity[size];
                }
            };
        }

        /**
         * endTime is kept as the server's raw string; nothing here parses it into a time.
         */
        public static class FigureListEntity implements Parcelable {
            @SerializedName("subscribeType")
            public String subscribeType;//活动类型
            @SerializedName("activityImg")
            public String activityImg;//图片地址
            @SerializedName("appScheme")
            public String appScheme;//跳转地址
            @SerializedName("endTime")
            public String endTime;//结束时间

            /**
             * Reads subscribeType, activityImg, appScheme and endTime, matching the write order
             * below.
             */
            protected FigureListEntity(Parcel in) {
                subscribeType = in.readString();
                activityImg = in.readString();
                appScheme = in.readString();
                endTime = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(subscribeType);
                dest.writeString(activityImg);
                dest.writeString(appScheme);
                dest.writeString(endTime);
            }

            /**
             * Used when figureList, the last list in a section parcel, is read back.
             */
            public static final Creator<FigureListEntity> CREATOR = new Creator<FigureListEntity>() {
                @Override
                public FigureListEntity createFromParcel(Parcel in) {
                    return new FigureListEntity(in);
                }

                @Override
                public FigureListEntity[] newArray(int size) {
                    return new FigureListEntity[size];
                }
            };
        }

        //书库顶部入口
        public static class ButtonListEntity implements Parcelable {
            @SerializedName("buttName")
            public String buttName;//按钮名称
            @SerializedName("appScheme")
            public String appScheme;//跳转地址
            @SerializedName("buttIcon")
            public String buttIcon;//按钮图标

            /**
             * Reads three strings in the order buttName, appScheme, buttIcon, which is the same
             * order used on write.
             */
            protected ButtonListEntity(Parcel in) {
                buttName = in.readString();
                appScheme = in.readString();
                buttIcon = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(buttName);
                dest.writeString(appScheme);
                dest.writeString(buttIcon);
            }

            /**
             * Used for buttonList, the second of the section lists to be read.
             */
            public static final Creator<ButtonListEntity> CREATOR = new Creator<ButtonListEntity>() {
                @Override
                public ButtonListEntity createFromParcel(Parcel in) {
                    return new ButtonListEntity(in);
                }

                @Override
                public ButtonListEntity[] newArray(int size) {
                    return new ButtonListEntity[size];
                }
            };
        }

        //<editor-fold desc="新书推荐">
        //热销推荐
        public static class HotSaleBookMapEntity {
            /**
             * Plain Gson holder with no Parcelable support, so its instances cannot be written
             * with writeParcelable the way the section block fields are.
             */
            @SerializedName("author")
            public String author;//作者
            @SerializedName("bookName")
            public String bookName;//书名
            @SerializedName("bookid")
            public String bookid;//书id
            @SerializedName("coverImg")
            public String coverImg;//封面
            @SerializedName("createStatus")
            public String createStatus;//更新状态
            @SerializedName("desc")
            public String desc;//描述
            /**
             * Gson leaves an int at 0 when its key is missing, so a 0 here cannot tell an absent
             * value from a real zero.
             */
            @SerializedName("feeReadUv")
            public int feeReadUv;//阅读人数
            @SerializedName("tag")
            public String tag;//标签
            @SerializedName("totalFee")
            public int totalFee;//总费用
            @SerializedName("totalSubscribes")
            public int totalSubscribes;//总订阅
            @SerializedName("totalWords")
            public int totalWords;//总字数
            @SerializedName("typeid")
            public String typeid;//分类id
        }

        //精品VIP
        public static class VipBookMapEntity {
            /**
             * Same shape as the hot-sale holder plus typeName, and also not Parcelable.
             */
            @SerializedName("author")
            public String author;//作者
            @SerializedName("bookName")
            public String bookName;//书名
            @SerializedName("bookid")
            public String bookid;//书id
            @SerializedName("coverImg")
            public String coverImg;//封面
            @SerializedName("createStatus")
            public String createStatus;//更新状态
            @SerializedName("desc")
            public String desc;//描述
            @SerializedName("feeReadUv")
            public int feeReadUv;//阅读人数
            @SerializedName("tag")
            public String tag;//标签
            @SerializedName("totalFee")
            public int totalFee;//总费用
            @SerializedName("totalSubscribes")
            public int totalSubscribes;//总订阅
            @SerializedName("totalWords")
            public int totalWords;//总字数
            @SerializedName("typeid")
            public String typeid;//分类id
            @SerializedName("typeName")
            public String typeName;//分类名称
        }

        //书单推荐
        public static class RecBookMenuMapEntity implements Parcelable {
            /**
             * Parcel order: typeName, menuTitle, coverImg, recReason, bookmenuid, bookid,
             * readUserNum, bookName, subscribeType.
             */
            @SerializedName("typeName")
            public String typeName;
            @SerializedName("menuTitle")
            public String menuTitle;//推荐语
            @SerializedName("coverImg")
            public String coverImg;//封面
            @SerializedName("recReason")
            public String recReason;//描述
            @SerializedName("bookmenuid")
            public String bookmenuid;
            @SerializedName("bookid")
            public String bookid;
            /**
             * A long, so it is parceled with writeLong and readLong at the seventh position.
             * Reading it with readInt would shift every later string.
             */
            @SerializedName("readUserNum")
            public long readUserNum;//阅读人数
            @SerializedName("bookName")
            public String bookName;
            @SerializedName("subscribeType")
            public String subscribeType;

            /**
             * Mirrors writeToParcel field by field; the only non-string read sits between bookid
             * and bookName.
             */
            protected RecBookMenuMapEntity(Parcel in) {
                typeName = in.readString();
                menuTitle = in.readString();
                coverImg = in.readString();
                recReason = in.readString();
                bookmenuid = in.readString();
                bookid = in.readString();
                readUserNum = in.readLong();
                bookName = in.readString();
                subscribeType = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(typeName);
                dest.writeString(menuTitle);
                dest.writeString(coverImg);
                dest.writeString(recReason);
                dest.writeString(bookmenuid);
                dest.writeString(bookid);
                dest.writeLong(readUserNum);
                dest.writeString(bookName);
                dest.writeString(subscribeType);
            }

            /**
             * readParcelable reaches this field through the class name stored by writeParcelable
             * and the class loader it is given.
             */
            public static final Creator<RecBookMenuMapEntity> CREATOR = new Creator<RecBookMenuMapEntity>() {
                @Override
                public RecBookMenuMapEntity createFromParcel(Parcel in) {
                    return new RecBookMenuMapEntity(in);
                }

                @Override
                public RecBookMenuMapEntity[] newArray(int size) {
                    return new RecBookMenuMapEntity[size];
                }
            };
        }

        //短篇
        public static class ShortBookMapEntity {
            /**
             * Minimal book holder of four strings; a plain Gson type, not Parcelable.
             */
            @SerializedName("bookName")
            public String bookName;//书名
            @SerializedName("bookid")
            public String bookid;//书id
            @SerializedName("coverImg")
            public String coverImg;//封面
            @SerializedName("desc")
            public String desc;//描述
        }
        //</editor-fold>

        public static class CustomBookListEntity {
            /**
             * Plain Gson holder; the customBookList field itself is typed with
             * BookLibraryBookEntity.
             */
            @SerializedName("author")
            public String author;//作者
            @SerializedName("bookName")
            public String bookName;//书名
            @SerializedName("bookid")
            public String bookid;//书id
            @SerializedName("coverImg")
            public String coverImg;//封面
            @SerializedName("createStatus")
            public String createStatus;//更新状态
            @SerializedName("desc")
            public String desc;//描述
            @SerializedName("feeReadUv")
            public int feeReadUv;//阅读人数
            @SerializedName("tag")
            public String tag;//标签
            @SerializedName("totalFee")
            public int totalFee;//总费用
            @SerializedName("totalSubscribes")
            public int totalSubscribes;//总订阅
            @SerializedName("totalWords")
            public int totalWords;//总字数
            @SerializedName("typeName")
            public String typeName;//分类名称
            @SerializedName("typeid")
            public String typeid;//分类id
        }

        public static class CategoryBookListEntity {
            @SerializedName("author")
            public String author;//作者
            @SerializedName("bookName")
            public String bookName;//书名
            @SerializedName("bookid")
            public String bookid;//书id
            @SerializedName("coverImg")
            public String coverImg;//封面
            @SerializedName("createStatus")
            public String createStatus;//更新状态
            @SerializedName("desc")
            public String desc;//描述
            @SerializedName("feeFlag")
            public String feeFlag;//收费标识
            @SerializedName("subscribeType")
            public String subscribeType;
            @SerializedName("tags")
            public String tags;//标签
            @SerializedName("totalWords")
            public int totalWords;//总字数
            /**
             * The key here is lower-case totalsubscribes, unlike totalSubscribes elsewhere. JSON
             * keys are case-sensitive, so a server sending totalSubscribes would leave this field
             * at 0.
             */
            @SerializedName("totalsubscribes")
            public int totalsubscribes;//总订阅
            @SerializedName("typeName")
            public String typeName;//分类名称
            @SerializedName("typeid")
            public String typeid;//分类id
        }

        //<editor-fold desc="完结推荐">
        //限时免费
        public static class FreeBookMapEntity implements Parcelable {
            /**
             * Two counters; a missing key leaves its counter at 0.
             */
            @SerializedName("totalFreeBook")
            public int totalFreeBook;
            @SerializedName("weekFreeBook")
            public int weekFreeBook;

            /**
             * Reads two ints in write order: totalFreeBook first, then weekFreeBook.
             */
            protected FreeBookMapEntity(Parcel in) {
                totalFreeBook = in.readInt();
                weekFreeBook = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalFreeBook);
                dest.writeInt(weekFreeBook);
            }

            public static final Creator<FreeBookMapEntity> CREATOR = new Creator<FreeBookMapEntity>() {
                @Override
                public FreeBookMapEntity createFromParcel(Parcel in) {
                    return new FreeBookMapEntity(in);
                }

                @Override
                public FreeBookMapEntity[] newArray(int size) {
                    return new FreeBookMapEntity[size];
                }
            };
        }
        //</editor-fold>

        //限免排行
        public static class FreeTopMapEntity {
            /**
             * Plain Gson holder; the freeTopMap field itself is typed BookLibraryBookEntity.
             */
            @SerializedName("author")
            public String author;//作者
            @SerializedName("bookName")
            public String bookName;//书名
            @SerializedName("bookid")
            public String bookid;//书id
            @SerializedName("coverImg")
            public String coverImg;//封面
            @SerializedName("createStatus")
            public String createStatus;//更新状态
            /**
             * Kept as the raw string sent by the server.
             */
            @SerializedName("downloadUrl")
            public String downloadUrl;//下载地址
            @SerializedName("totalSubscribes")
            public int totalSubscribes;//总订阅
            @SerializedName("totalWords")
            public int totalWords;//总字数
            @SerializedName("typeid")
            public String typeid;//分类id
        }

        //分类推荐
        public static class ClassfyRecBookListEntity {
            @SerializedName("author")
            public String author;//作者
            @SerializedName("bookName")
            public String bookName;//书名
            @SerializedName("bookid")
            public String bookid;//书id
            @SerializedName("coverImg")
            public String coverImg;//封面
            @SerializedName("createStatus")
            public String createStatus;//更新状态
            @SerializedName("desc")
            public String desc;//描述
            @SerializedName("feeReadUv")
            public int feeReadUv;//阅读人数
            @SerializedName("tag")
            public String tag;//标签
            @SerializedName("totalFee")
            public int totalFee;//总费用
            @SerializedName("totalSubscribes")
            public int totalSubscribes;//总订阅
            @SerializedName("totalWords")
            public int totalWords;//总字数
            @SerializedName("typeName")
            public String typeName;//分类名称
            @SerializedName("typeid")
            public String typeid;//分类id
        }

        //新排行榜
        public static class RankBookNewListEntity implements Parcelable {
            /**
             * A ranking group: a title, its id, and sub-rankings in list, each of which has its
             * own book list. The JSON therefore nests two levels under keys that are both named
             * list.
             */
            @SerializedName("titleName")
            public String titleName;//主标题
            @SerializedName("ranktitleid")
            public String ranktitleid;
            @SerializedName("list")
            public ArrayList<ListEntity> list;

            /**
             * Reads titleName, ranktitleid, then the sub-rankings. Each ListEntity constructor in
             * turn reads its own book list, so one call unpacks the whole nested tree.
             */
            protected RankBookNewListEntity(Parcel in) {
                titleName = in.readString();
                ranktitleid = in.readString();
                list = in.createTypedArrayList(ListEntity.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(titleName);
                dest.writeString(ranktitleid);
                dest.writeTypedList(list);
            }

            public static final Creator<RankBookNewListEntity> CREATOR = new Creator<RankBookNewListEntity>() {
                @Override
                public RankBookNewListEntity createFromParcel(Parcel in) {
                    return new RankBookNewListEntity(in);
                }

                @Override
                public RankBookNewListEntity[] newArray(int size) {
                    return new RankBookNewListEntity[size];
                }
            };

            /**
             * One sub-ranking. It is a different type from RankBookListEntity.ListEntity below, so
             * code outside must qualify the name with its outer class.
             */
            public static class ListEntity implements Parcelable {
                @SerializedName("ranklistid")
                public String ranklistid;
                @SerializedName("ranklistName")
                public String ranklistName;//子标题
                @SerializedName("list")
                public ArrayList<BookLibraryBookEntity> list;

                /**
                 * Reads in the order ranklistid, ranklistName, then the books via
                 * BookLibraryBookEntity.CREATOR; a null book list comes back as null.
                 */
                protected ListEntity(Parcel in) {
                    ranklistid = in.readString();
                    ranklistName = in.readString();
                    list = in.createTypedArrayList(BookLibraryBookEntity.CREATOR);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(ranklistid);
                    dest.writeString(ranklistName);
                    dest.writeTypedList(list);
                }

                public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
                    @Override
                    public ListEntity createFromParcel(Parcel in) {
                        return new ListEntity(in);
                    }

                    @Override
                    public ListEntity[] newArray(int size) {
                        return new ListEntity[size];
                    }
                };
            }
        }

        //排行榜
        public static class RankBookListEntity implements Parcelable {
            /**
             * writeToParcel and the Parcel constructor both handle categoryid and categoryName,
             * the same two fields in the same order.
             */
            @SerializedName("list")
            public ArrayList<BookLibraryBookEntity> list;
            @SerializedName("categoryid")
            public String categoryid;//分类ID
            @SerializedName("categoryName")
            public String categoryName;//分类名称

            protected RankBookListEntity(Parcel in) {
                categoryid = in.readString();
                categoryName = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(categoryid);
                dest.writeString(categoryName);
            }

            public static final Creator<RankBookListEntity> CREATOR = new Creator<RankBookListEntity>() {
                @Override
                public RankBookListEntity createFromParcel(Parcel in) {
                    return new RankBookListEntity(in);
                }

                @Override
                public RankBookListEntity[] newArray(int size) {
                    return new RankBookListEntity[size];
                }
            };

            /**
             * Plain Gson book row with ranking statistics; not Parcelable.
             */
            public static class ListEntity {
                @SerializedName("author")
                public String author;//作者
                @SerializedName("bookName")
                public String bookName;//书名
                @SerializedName("bookid")
                public String bookid;//书id
                @SerializedName("coverImg")
                public String coverImg;//封面
                @SerializedName("heats")
                public int heats;//热度
                @SerializedName("searchCount")
                public int searchCount;//搜索次数
                @SerializedName("totalChapter")
                public int totalChapter;//总章节
                @SerializedName("totalReadCount")
                public int totalReadCount;//总阅读数
                @SerializedName("totalSubscribes")
                public int totalSubscribes;//总订阅
                @SerializedName("totalVotes")
                public int totalVotes;//总票数
                @SerializedName("totalWords")
                public int totalWords;//总字数
                @SerializedName("typeName")
                public String typeName;//分类名称
                @SerializedName("typeid")
                public String typeid;//分类id
            }
        }

        //猜你喜欢
        public static class RecUserLikeListEntity {
            @SerializedName("author")
            public String author;//作者
            @SerializedName("bookName")
            public String bookName;//书名
            @SerializedName("bookid")
            public String bookid;//书id
            @SerializedName("coverImg")
            public String coverImg;//封面
            @SerializedName("createStatus")
            public String createStatus;//更新状态
            @SerializedName("desc")
            public String desc;//描述
            /**
             * Stored as sent, as a double; no scaling is applied here.
             */
            @SerializedName("matchPer")
            public double matchPer;//匹配比例
            @SerializedName("totalWords")
            public int totalWords;//总字数
            @SerializedName("typeName")
            public String typeName;//分类名称
        }

        //阅读历史
        public static class ReadPrelistEntity implements Parcelable {
            /**
             * Reading history grouped by category: name, count, cover and id.
             */
            @SerializedName("typeName")
            public String typeName;//分类名称
            @SerializedName("bookNum")
            public int bookNum;//阅读数量
            @SerializedName("coverImg")
            public String coverImg;//封面
            @SerializedName("typeid")
            public String typeid;//分类id

            /**
             * bookNum is the one int, read second, matching writeInt in writeToParcel.
             */
            protected ReadPrelistEntity(Parcel in) {
                typeName = in.readString();
                bookNum = in.readInt();
                coverImg = in.readString();
                typeid = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(typeName);
                dest.writeInt(bookNum);
                dest.writeString(coverImg);
                dest.writeString(typeid);
            }

            public static final Creator<ReadPrelistEntity> CREATOR = new Creator<ReadPrelistEntity>() {
                @Override
                public ReadPrelistEntity createFromParcel(Parcel in) {
                    return new ReadPrelistEntity(in);
                }

                @Override
                public ReadPrelistEntity[] newArray(int size) {
                    return new ReadPrelistEntity[size];
                }
            };
        }

        /**
         * Plain Gson holder; the hotBookList field itself is typed BookLibraryBookEntity.
         */
        public static class HotBookListEntity {
            @SerializedName("author")
            public String author;//作者
            @SerializedName("bookName")
            public String bookName;//书名
            @SerializedName("bookid")
            public String bookid;//书id
            @SerializedName("coverImg")
            public String coverImg;//封面
            @SerializedName("desc")
            public String desc;//描述
            @SerializedName("totalSubscribes")
            public int totalSubscribes;//总订阅
            @SerializedName("totalWords")
            public int totalWords;//总字数
            @SerializedName("typeName")
            public String typeName;//分类名称
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is two strings, seven single objects, then ten lists. The Parcel constructor
         * below reads the same sequence, so adding, removing or moving any write has to be matched
         * there, or every later field is read from the wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(categoryid);
            dest.writeString(categoryName);
            // writeParcelable stores the object's class name before its contents, or a null marker
            // when the block is absent, so unset blocks come back as null.
            dest.writeParcelable(hotSaleBookMap, flags);//hotSale
            dest.writeParcelable(newOnlineBookMap, flags);
            dest.writeParcelable(vipBookMap, flags);
            dest.writeParcelable(recBookMenuMap, flags);
            dest.writeParcelable(shortBookMap, flags);
            // freeBookMap is the one FreeBookMapEntity among the single objects.
            dest.writeParcelable(freeBookMap, flags);
            dest.writeParcelable(freeTopMap, flags);
            // Each list is written as a count followed by its elements. A null list is written as
            // -1 and read back as null; an empty list is written as 0 and read back empty.
            dest.writeTypedList(bannerList);
            dest.writeTypedList(buttonList);
            dest.writeTypedList(rankBookNewList);
            dest.writeTypedList(hotBookList);
            dest.writeTypedList(customBookList);
            dest.writeTypedList(readPrelist);
            dest.writeTypedList(recUserLikeList);
            dest.writeTypedList(classfyRecBookList);
            dest.writeTypedList(categoryBookList);
            dest.writeTypedList(figureList);
        }

        /**
         * Reads the exact sequence that writeToParcel above writes.
         */
        protected BookLibraryListEntity(Parcel in) {
            categoryid = in.readString();
            categoryName = in.readString();
            // The class loader locates the class whose name writeParcelable stored, and
            // readParcelable then uses that class's CREATOR.
            hotSaleBookMap = in.readParcelable(BookLibraryBookEntity.class.getClassLoader());
            newOnlineBookMap = in.readParcelable(BookLibraryBookEntity.class.getClassLoader());
            vipBookMap = in.readParcelable(BookLibraryBookEntity.class.getClassLoader());
            recBookMenuMap = in.readParcelable(RecBookMenuMapEntity.class.getClassLoader());
            shortBookMap = in.readParcelable(BookLibraryBookEntity.class.getClassLoader());
            freeBookMap = in.readParcelable(FreeBookMapEntity.class.getClassLoader());
            freeTopMap = in.readParcelable(BookLibraryBookEntity.class.getClassLoader());
            // Each list uses the CREATOR of its element type; using the wrong one would misread
            // the bytes even when the count is right.
            bannerList = in.createTypedArrayList(BannerListEntity.CREATOR);
            buttonList = in.createTypedArrayList(ButtonListEntity.CREATOR);
            rankBookNewList = in.createTypedArrayList(RankBookNewListEntity.CREATOR);
            hotBookList = in.createTypedArrayList(BookLibraryBookEntity.CREATOR);
            customBookList = in.createTypedArrayList(BookLibraryBookEntity.CREATOR);
            readPrelist = in.createTypedArrayList(ReadPrelistEntity.CREATOR);
            recUserLikeList = in.createTypedArrayList(BookLibraryBookEntity.CREATOR);
            classfyRecBookList = in.createTypedArrayList(BookLibraryBookEntity.CREATOR);
            categoryBookList = in.createTypedArrayList(BookLibraryBookEntity.CREATOR);
            figureList = in.createTypedArrayList(FigureListEntity.CREATOR);
        }

        /**
         * Used for the list in BookLibraryListResponse's Parcel constructor.
         */
        public static final Creator<BookLibraryListEntity> CREATOR = new Creator<BookLibraryListEntity>() {
            @Override
            public BookLibraryListEntity createFromParcel(Parcel in) {
                return new BookLibraryListEntity(in);
            }

            @Override
            public BookLibraryListEntity[] newArray(int size) {
                return new BookLibraryListEntity[size];
            }
        };
    }
}
