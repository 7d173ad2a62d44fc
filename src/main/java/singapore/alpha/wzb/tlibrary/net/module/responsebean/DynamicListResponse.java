/*
 * Holds the decoded reply for a page of dynamics: Gson fills the public fields by their
 * @SerializedName keys, giving a list of ListEntity items, a hasPrize flag and a TopicInfoEntity.
 * The outer class and ListEntity, with its nested HotCommentEntity, RecClubCardListEntity and
 * PraiseUserListEntity, implement Parcelable so a decoded page can be put in a Parcel. Each
 * writeToParcel writes fields in one fixed order, and the matching Parcel constructor reads them
 * back in that same order. Only parcelled fields survive the trip: topicInfoEntity, isExpand,
 * status and isCollection are written nowhere, so after unparcelling they hold their initial
 * values (null, false, null and true).
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * The writeToParcel below calls no super method, so only list and hasPrize go into a Parcel and
 * nothing inherited from BaseResponse is written.
 */
public class DynamicListResponse extends BaseResponse implements Parcelable {

    /**
     * Null when the JSON lacks "list" or holds null there; writeTypedList then stores a length of
     * -1 and createTypedArrayList turns that back into null, so the unparcelled copy is null too.
     */
    @SerializedName("list")
    public List<ListEntity> list;

    /**
     * Defaults to false when the key is absent; parcelled as one byte, 1 for true and 0 for false.
     */
    @SerializedName("hasPrize")
    public boolean hasPrize;

    /**
     * Set only by Gson; TopicInfoEntity is not Parcelable, so a copy rebuilt through CREATOR has
     * this field null.
     */
    @SerializedName("topicInfo")
    public TopicInfoEntity topicInfoEntity;

    /**
     * Reads in the order writeToParcel wrote: the typed list with its length prefix first, then
     * the flag byte, where any nonzero byte counts as true. Reading in another order would take
     * the bytes of one field as the other.
     */
    protected DynamicListResponse(Parcel in) {
        list = in.createTypedArrayList(ListEntity.CREATOR);
        hasPrize = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeByte((byte) (hasPrize ? 1 : 0));
    }

    /**
     * Android finds this public static final field by the name CREATOR when rebuilding instances;
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of nulls for typed-array reads.
     */
    public static final Creator<DynamicListResponse> CREATOR = new Creator<DynamicListResponse>() {
        @Override
        public DynamicListResponse createFromParcel(Parcel in) {
            return new DynamicListResponse(in);
        }

        @Override
        public DynamicListResponse[] newArray(int size) {
            return new DynamicListResponse[size];
        }
    };

    /**
     * One entry of list. Gson fills the annotated fields; isExpand, status and isCollection have
     * no annotation, so Gson matches them by their exact field names, and none of the three is
     * parcelled. Implementing ExpandableStatusFix lets the expandable text view library keep a
     * StatusType on each entry through setStatus and getStatus.
     */
    public static class ListEntity implements Parcelable ,ExpandableStatusFix {

        /**
         * Starts false, also in entries rebuilt from a Parcel.
         */
        public boolean isExpand;

        /**
         * Null until setStatus is called.
         */
        private StatusType status;

        /**
         * The initializer runs in both constructors, so an entry built by Gson through the no-arg
         * constructor, or by CREATOR, starts as true; Gson replaces it only if the JSON has an
         * "isCollection" key.
         */
        private boolean isCollection = true;//默认已收藏

        public boolean isCollection() {
            return isCollection;
        }

        public void setCollection(boolean collection) {
            isCollection = collection;
        }

        @SerializedName("position")
        public String position;
        /**
         * Kept as the raw string from the JSON; nothing in this class parses it.
         */
        @SerializedName("imgsRatio")
        public String imgsRatio;
        @SerializedName("audioLink")
        public String audioLink;
        @SerializedName("visibility")
        public String visibility;
        @SerializedName("bigType")
        public String bigType;
        /**
         * Defaults to 0 when the key is absent, as do the other int and long counters in this
         * class.
         */
        @SerializedName("voiceTime")
        public int voiceTime;
        @SerializedName("praiseStatus")
        public int praiseStatus;
        @SerializedName("type")
        public String type;
        @SerializedName("chapterid")
        public String chapterid;
        @SerializedName("fullflag")
        public String fullflag;
        @SerializedName("userid")
        public String userid;
        @SerializedName("wordentry")
        public String wordentry;
        @SerializedName("bookName")
        public String bookname;
        @SerializedName("creatDate")
        public String creatdate;
        @SerializedName("dynamicid")
        public String dynamicid;
        @SerializedName("userCollectStatus")
        public String userCollectStatus;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("commentTimes")
        public int commenttimes;
        @SerializedName("sex")
        public String sex;
        @SerializedName("praiseTimes")
        public int praisetimes;
        @SerializedName("content")
        public String content;

        @SerializedName("identifyFlag")
        public String identifyFlag;

        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("vipFlag")
        public String vipFlag;

        @SerializedName("typeid")
        public String typeid;

        @SerializedName("author")
        public String author;

        @SerializedName("img")
        public String img;

        @SerializedName("posttitle")
        public String posttitle;

        @SerializedName("bookStatus")
        public String bookStatus;

        @SerializedName("chapterName")
        public String chaptername;

        @SerializedName("bookTypeName")
        public String bookTypeName;

        @SerializedName("bookid")
        public String bookid;

        @SerializedName("cardInfo")
        public String cardInfo;
        @SerializedName("cardType")
        public String cardType;
        @SerializedName("cardObjectId")
        public String cardObjectId;

        @SerializedName("cardId")
        public String cardId;

        @SerializedName("readNum")
        public int readNum;

        @SerializedName("coverImg")
        public String coverimg;

        @SerializedName("clubName")
        public String clubName;
        @SerializedName("clubId")
        public String clubid;

        /**
         * Null when the reply has no such object; writeParcelable records a null marker and
         * readParcelable returns null for it, so both states survive parcelling.
         */
        @SerializedName("hotComment")
        public HotCommentEntity hotComment;

        @SerializedName("appScheme")
        public String appScheme;

        @SerializedName("isClubRecommend")
        public String isClubRecommend;

        @SerializedName("shareNum")
        public int shareNum;

        @SerializedName("subscribeType")
        public String subscribeType;

        /**
         * A long, so it is written with writeLong and read with readLong; changing the type on
         * only one side would shift every value read after it.
         */
        @SerializedName("totalSubscribes")
        public long totalSubscribes;

        /**
         * Parcelled after praiseUserList, the reverse of declaration order; a null list comes back
         * as null.
         */
        @SerializedName("recClubCardList")
        public List<RecClubCardListEntity> recClubCardList;

        @SerializedName("praiseUserList")
        public List<PraiseUserListEntity> praiseUserList;

        /**
         * Gives Gson a constructor to call, so initializers such as isCollection = true run for
         * decoded entries.
         */
        public ListEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.position);
            dest.writeString(this.imgsRatio);
            dest.writeString(this.audioLink);
            dest.writeString(this.visibility);
            dest.writeString(this.bigType);
            dest.writeInt(this.voiceTime);
            dest.writeInt(this.praiseStatus);
            dest.writeString(this.userid);
            dest.writeString(this.img);
            dest.writeInt(this.commenttimes);
            dest.writeString(this.coverimg);
            dest.writeString(this.dynamicid);
            dest.writeParcelable(this.hotComment, flags);
            dest.writeString(this.headPic);
            dest.writeString(this.type);
            dest.writeString(this.chapterid);
            dest.writeString(this.content);
            dest.writeString(this.author);
            dest.writeString(this.bookid);
            dest.writeString(this.bookname);
            dest.writeString(this.nickName);
            dest.writeString(this.creatdate);
            dest.writeString(this.typeid);
            dest.writeInt(this.praisetimes);
            dest.writeString(this.chaptername);
            dest.writeString(this.bookTypeName);
            dest.writeString(this.identifyName);
            dest.writeString(this.identifyFlag);
            dest.writeString(this.clubName);
            dest.writeString(this.appScheme);
            dest.writeString(this.clubid);
            dest.writeString(this.posttitle);
            dest.writeString(this.fullflag);
            dest.writeString(this.bookStatus);
            dest.writeString(this.wordentry);
            dest.writeString(this.isClubRecommend);
            dest.writeString(this.userCollectStatus);
            dest.writeString(this.sex);
            dest.writeString(this.vipFlag);
            dest.writeString(this.cardType);
            dest.writeString(this.cardObjectId);
            dest.writeString(this.cardId);
            dest.writeString(this.cardInfo);
            dest.writeString(this.headFrame);
            dest.writeLong(this.totalSubscribes);
            dest.writeInt(this.readNum);
            dest.writeInt(this.shareNum);
            dest.writeString(this.subscribeType);
            dest.writeTypedList(this.praiseUserList);
            dest.writeTypedList(this.recClubCardList);
        }

        /**
         * Reads value for value in the write order, pairing readString with writeString, readInt
         * with writeInt and readLong with writeLong. To add a field, insert its write and its read
         * at the same position; inserting only the write makes every later read pick up the
         * previous value's bytes.
         */
        protected ListEntity(Parcel in) {
            this.position = in.readString();
            this.imgsRatio = in.readString();
            this.audioLink = in.readString();
            this.visibility = in.readString();
            this.bigType = in.readString();
            this.voiceTime = in.readInt();
            this.praiseStatus = in.readInt();
            this.userid = in.readString();
            this.img = in.readString();
            this.commenttimes = in.readInt();
            this.coverimg = in.readString();
            this.dynamicid = in.readString();
            // Uses HotCommentEntity's class loader so the Parcel can resolve the class name that
            // writeParcelable stored ahead of the object's fields.
            this.hotComment = in.readParcelable(HotCommentEntity.class.getClassLoader());
            this.headPic = in.readString();
            this.type = in.readString();
            this.chapterid = in.readString();
            this.content = in.readString();
            this.author = in.readString();
            this.bookid = in.readString();
            this.bookname = in.readString();
            this.nickName = in.readString();
            this.creatdate = in.readString();
            this.typeid = in.readString();
            this.praisetimes = in.readInt();
            this.chaptername = in.readString();
            this.bookTypeName = in.readString();
            this.identifyName = in.readString();
            this.identifyFlag = in.readString();
            this.clubName = in.readString();
            this.appScheme = in.readString();
            this.clubid = in.readString();
            this.posttitle = in.readString();
            this.fullflag = in.readString();
            this.bookStatus = in.readString();
            this.wordentry = in.readString();
            this.isClubRecommend = in.readString();
            this.userCollectStatus = in.readString();
            this.sex = in.readString();
            this.vipFlag = in.readString();
            this.cardType = in.readString();
            this.cardObjectId =in.readString();
            this.cardId = in.readString();
            this.cardInfo = in.readString();
            this.headFrame = in.readString();
            this.totalSubscribes = in.readLong();
            this.readNum = in.readInt();
            this.shareNum = in.readInt();
            this.subscribeType = in.readString();
            // createTypedArrayList reads the length stored by writeTypedList and calls
            // PraiseUserListEntity.CREATOR once per element; a stored -1 yields null.
            this.praiseUserList = in.createTypedArrayList(PraiseUserListEntity.CREATOR);
            this.recClubCardList = in.createTypedArrayList(RecClubCardListEntity.CREATOR);
        }

        /**
         * Same role as the outer CREATOR; the outer Parcel constructor passes it to
         * createTypedArrayList.
         */
        public static final Parcelable.Creator<ListEntity> CREATOR = new Parcelable.Creator<ListEntity>() {
            @Override
            public ListEntity createFromParcel(Parcel source) {
                return new ListEntity(source);
            }

            @Override
            public ListEntity[] newArray(int size) {
                return new ListEntity[size];
            }
        };

        /**
         * Required by ExpandableStatusFix; the stored value lives only in memory and is lost on
         * parcelling.
         */
        @Override
        public void setStatus(StatusType status) {
            this.status = status;
        }

        @Override
        public StatusType getStatus() {
            return status;
        }


        /**
         * The comment object held in ListEntity.hotComment; it is parcelled as a nested Parcelable
         * inside the entry's data.
         */
        public static class HotCommentEntity implements Parcelable {

            @SerializedName("content")
            public String content;

            @SerializedName("dynamiccommentid")
            public String dynamiccommentid;

            @SerializedName("nickName")
            public String nickName;

            @SerializedName("praiseTimes")
            public int praisetimes;

            @SerializedName("typeid")
            public String typeid;

            @SerializedName("commentTimes")
            public int commenttimes;

            @SerializedName("userid")
            public String userid;

            @SerializedName("headPic")
            public String headPic;

            @SerializedName("identifyName")
            public String identifyName;

            @SerializedName("identifyFlag")
            public String identifyFlag;

            @SerializedName("img")
            public String img;

            /**
             * Mapped from "imgRatio", whereas ListEntity uses "imgsRatio"; each key is matched
             * exactly as written.
             */
            @SerializedName("imgRatio")
            public String imgRatio;

            public HotCommentEntity() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes its twelve fields in declaration order, and the Parcel constructor below
             * reads them in that same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.content);
                dest.writeString(this.dynamiccommentid);
                dest.writeString(this.nickName);
                dest.writeInt(this.praisetimes);
                dest.writeString(this.typeid);
                dest.writeInt(this.commenttimes);
                dest.writeString(this.userid);
                dest.writeString(this.headPic);
                dest.writeString(this.identifyName);
                dest.writeString(this.identifyFlag);
                dest.writeString(this.img);
                dest.writeString(this.imgRatio);
            }

            protected HotCommentEntity(Parcel in) {
                this.content = in.readString();
                this.dynamiccommentid = in.readString();
                this.nickName = in.readString();
                this.praisetimes = in.readInt();
                this.typeid = in.readString();
                this.commenttimes = in.readInt();
                this.userid = in.readString();
                this.headPic = in.readString();
                this.identifyName = in.readString();
                this.identifyFlag = in.readString();
                this.img = in.readString();
                this.imgRatio = in.readString();
            }

            public static final Parcelable.Creator<HotCommentEntity> CREATOR = new Parcelable.Creator<HotCommentEntity>() {
                @Override
                public HotCommentEntity createFromParcel(Parcel source) {
                    return new HotCommentEntity(source);
                }

                @Override
                public HotCommentEntity[] newArray(int size) {
                    return new HotCommentEntity[size];
                }
            };
        }

        /**
         * Has no no-arg constructor; apart from parcelling, instances come from Gson decoding
         * recClubCardList.
         */
        public static class RecClubCardListEntity implements Parcelable {

            @SerializedName("cardInfo")
            public String cardInfo;
            @SerializedName("recContent")
            public String recContent;
            @SerializedName("objectid")
            public String objectid;
            @SerializedName("cardType")
            public String cardType;


            /**
             * Reads the four strings in the order writeToParcel writes them.
             */
            protected RecClubCardListEntity(Parcel in) {
                this.cardInfo = in.readString();
                this.recContent = in.readString();
                this.objectid = in.readString();
                this.cardType = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.cardInfo);
                dest.writeString(this.recContent);
                dest.writeString(this.objectid);
                dest.writeString(this.cardType);
            }

            public static final Parcelable.Creator<RecClubCardListEntity> CREATOR = new Parcelable.Creator<RecClubCardListEntity>() {
                @Override
                public RecClubCardListEntity createFromParcel(Parcel source) {
                    return new RecClubCardListEntity(source);
                }

                @Override
                public RecClubCardListEntity[] newArray(int size) {
                    return new RecClubCardListEntity[size];
                }
            };
        }

        /**
         * An entry of praiseUserList; vipFlag is an int here, while ListEntity.vipFlag is a
         * String.
         */
        public static class PraiseUserListEntity implements Parcelable {

            @SerializedName("headPic")
            public String headPic;
            @SerializedName("nickName")
            public String nickName;
            @SerializedName("identifyFlag")
            public String identifyFlag;
            @SerializedName("userid")
            public String userid;
            @SerializedName("identifyName")
            public String identifyName;
            @SerializedName("vipFlag")
            public int vipFlag;


            public PraiseUserListEntity() {
            }

            /**
             * Reads identifyFlag, identifyName, nickName, headPic, userid and then vipFlag, which
             * is not the declaration order but matches writeToParcel; keep both methods in step
             * when adding a field.
             */
            protected PraiseUserListEntity(Parcel in) {
                this.identifyFlag = in.readString();
                this.identifyName = in.readString();
                this.nickName = in.readString();
                this.headPic = in.readString();
                this.userid = in.readString();
                this.vipFlag = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.identifyFlag);
                dest.writeString(this.identifyName);
                dest.writeString(this.nickName);
                dest.writeString(this.headPic);
                dest.writeString(this.userid);
                dest.writeInt(this.vipFlag);
            }

            public static final Parcelable.Creator<PraiseUserListEntity> CREATOR = new Parcelable.Creator<PraiseUserListEntity>() {
                @Override
                public PraiseUserListEntity createFromParcel(Parcel source) {
                    return new PraiseUserListEntity(source);
                }

                @Override
                public PraiseUserListEntity[] newArray(int size) {
                    return new PraiseUserListEntity[size];
                }
            };
        }
    }

    /**
     * Plain Gson bean without Parcelable; it has the same keys as DynamicTopicBaseResponse except
     * identifyFlag.
     */
    public static class TopicInfoEntity {

        @SerializedName("headPic")
        public String headPic;
        @SerializedName("topicId")
        public String topicId;
        @SerializedName("topicName")
        public String topicName;
        @SerializedName("userId")
        public String userId;
        @SerializedName("readNum")
        public int readNum;
        @SerializedName("dynamicNum")
        public int dynamicNum;
        /**
         * Defaults to false when the key is absent.
         */
        @SerializedName("focusCheck")
        public boolean focusCheck;
        @SerializedName("focusNum")
        public int focusNum;
        @SerializedName("nickName")
        public String nickName;
    }
}
