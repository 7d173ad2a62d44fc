/*
 * Maps the detail reply for one dynamic post from JSON via Gson and makes it Parcelable so it can
 * cross component boundaries. All content lives in a single DynamicInfoEntity: the author profile,
 * book and chapter links, club data, card data, counters and the users who liked the post. The
 * outer object parcels that entity with writeParcelable. The entity parcels its own fields in a
 * fixed order, which its Parcel constructor reads back exactly.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DynamicDetailResponse extends BaseResponse implements Parcelable {


    /**
     * Null is allowed: writeParcelable records a null marker and readParcelable returns null for
     * it.
     */
    @SerializedName("dynamicInfo")
    public DynamicInfoEntity dynamicInfo;

    /**
     * Holds every field of the post; its only declared constructor reads from a Parcel, so JSON
     * parsing relies on Gson creating the instance without calling any constructor.
     */
    public static class DynamicInfoEntity implements Parcelable {
        @SerializedName("position")
        public String position;
        @SerializedName("imgsRatio")
        public String imgsRatio;
        @SerializedName("praiseStatus")
        public int praiseStatus;
        @SerializedName("audioLink")
        public String audioLink;
        @SerializedName("visibility")//公开或者私密
        public String visibility;
        /**
         * The JSON key is spelled "creatDate" and must keep that spelling to match the payload.
         */
        @SerializedName("creatDate")
        public String creatDate;
        @SerializedName("userid")
        public String userid;
        @SerializedName("img")
        public String img;
        @SerializedName("chapterName")
        public String chapterName;
        @SerializedName("dynamicid")
        public String dynamicid;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("commentTimes")
        public int commentTimes;
        @SerializedName("type")//动态类型
        public String type;
        @SerializedName("chapterid")
        public String chapterid;
        @SerializedName("content")
        public String content;
        @SerializedName("author")
        public String author;
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("coverImg")
        public String coverImg;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("typeid")
        public String typeid;
        /**
         * praiseTimes and commentTimes are ints, so Gson rejects a non-numeric JSON value for them
         * instead of storing it as text.
         */
        @SerializedName("praiseTimes")
        public int praiseTimes;
        @SerializedName("bigType")
        public String bigType;
        @SerializedName("voiceTime")//语音时长
        public int voiceTime;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("bookTypeName")//作品汇作品类型
        public String bookTypeName;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("clubLogo")
        public String clubLogo;
        @SerializedName("posttitle")
        public String posttitle;
        @SerializedName("wordentry")
        public String wordentry;
        @SerializedName("joinClubFlag")
        public String joinClubFlag;
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("clubId")
        public String clubId;
        @SerializedName("bookStatus")
        public String bookStatus;
        /**
         * Lowercase "fullflag" here, unlike the camelCase "fullFlag" key in the comment entries,
         * so the two are mapped separately.
         */
        @SerializedName("fullflag")
        public String fullflag;
        @SerializedName("focusStatus")
        public String focusStatus;//关注状态
        @SerializedName("postType")
        public String postType;//帖子类型
        @SerializedName("isClubRecommend")
        public String isClubRecommend;//是否官方推荐
        @SerializedName("userCollectStatus")
        public String userCollectStatus;//用户收藏状态
        /**
         * The element type and its CREATOR come from
         * DynamicListResponse.ListEntity.PraiseUserListEntity, so changing that class's parcel
         * layout changes how this list is read.
         */
        @SerializedName("praiseUserList")
        public List<DynamicListResponse.ListEntity.PraiseUserListEntity> praiseUserList;
        @SerializedName("verify")
        public String verify;
        @SerializedName("sex")
        public String sex;
        @SerializedName("vipFlag")
        public String vipFlag;
        /**
         * The four card fields are plain strings taken as-is; nothing here parses cardInfo
         * further.
         */
        @SerializedName("cardType")
        public String cardType;
        @SerializedName("cardInfo")
        public String cardInfo;
        @SerializedName("cardId")
        public String cardId;
        @SerializedName("cardObjectId")
        public String cardObjectId;
        @SerializedName("headFrame")
        public String headFrame;
        /**
         * Declared before clubMemberNum and shareNum but parcelled after totalSubscribes;
         * declaration order does not matter, only the write and read orders must agree.
         */
        @SerializedName("readNum")
        public int readNum;
        @SerializedName("clubMemberNum")
        public int clubMemberNum;
        @SerializedName("shareNum")
        public int shareNum;
        /**
         * This is a long, so it travels with writeLong/readLong; reading it with readInt would
         * misalign every later value.
         */
        @SerializedName("totalSubscribes")
        public long totalSubscribes;//作品认购人数

        /**
         * Reads fifty-one scalar fields and then praiseUserList, in the same order writeToParcel
         * writes them; a Parcel carries no names, so a field added on only one side shifts every
         * following value.
         */
        protected DynamicInfoEntity(Parcel in) {
            position = in.readString();
            imgsRatio = in.readString();
            praiseStatus = in.readInt();
            audioLink = in.readString();
            visibility = in.readString();
            creatDate = in.readString();
            userid = in.readString();
            img = in.readString();
            chapterName = in.readString();
            dynamicid = in.readString();
            headPic = in.readString();
            commentTimes = in.readInt();
            type = in.readString();
            chapterid = in.readString();
            content = in.readString();
            author = in.readString();
            bookid = in.readString();
            coverImg = in.readString();
            nickName = in.readString();
            typeid = in.readString();
            praiseTimes = in.readInt();
            bigType = in.readString();
            voiceTime = in.readInt();
            bookName = in.readString();
            bookTypeName = in.readString();
            identifyFlag = in.readString();
            identifyName = in.readString();
            clubLogo = in.readString();
            posttitle = in.readString();
            wordentry = in.readString();
            joinClubFlag = in.readString();
            clubName = in.readString();
            clubId = in.readString();
            bookStatus = in.readString();
            fullflag = in.readString();
            focusStatus = in.readString();
            postType = in.readString();
            isClubRecommend = in.readString();
            userCollectStatus = in.readString();
            verify = in.readString();
            sex = in.readString();
            vipFlag = in.readString();
            cardType = in.readString();
            cardInfo = in.readString();
            cardId = in.readString();
            cardObjectId = in.readString();
            headFrame = in.readString();
            clubMemberNum = in.readInt();
            shareNum = in.readInt();
            totalSubscribes = in.readLong();
            readNum = in.readInt();
            // createTypedArrayList yields null when a null list was written, so a post without
            // praiseUserList keeps null.
            praiseUserList = in.createTypedArrayList(DynamicListResponse.ListEntity.PraiseUserListEntity.CREATOR);
        }

        /**
         * readParcelable finds this CREATOR by the class name that writeParcelable stored.
         */
        public static final Creator<DynamicInfoEntity> CREATOR = new Creator<DynamicInfoEntity>() {
            @Override
            public DynamicInfoEntity createFromParcel(Parcel in) {
                return new DynamicInfoEntity(in);
            }

            @Override
            public DynamicInfoEntity[] newArray(int size) {
                return new DynamicInfoEntity[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero: there are no file descriptors in the parcelled contents.
            return 0;
        }

        /**
         * Mirrors the Parcel constructor: the string, int and long writes line up one-to-one with
         * its reads, ending with the liked-user list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(position);
            dest.writeString(imgsRatio);
            dest.writeInt(praiseStatus);
            dest.writeString(audioLink);
            dest.writeString(visibility);
            dest.writeString(creatDate);
            dest.writeString(userid);
            dest.writeString(img);
            dest.writeString(chapterName);
            dest.writeString(dynamicid);
            dest.writeString(headPic);
            dest.writeInt(commentTimes);
            dest.writeString(type);
            dest.writeString(chapterid);
            dest.writeString(content);
            dest.writeString(author);
            dest.writeString(bookid);
            dest.writeString(coverImg);
            dest.writeString(nickName);
            dest.writeString(typeid);
            dest.writeInt(praiseTimes);
            dest.writeString(bigType);
            dest.writeInt(voiceTime);
            dest.writeString(bookName);
            dest.writeString(bookTypeName);
            dest.writeString(identifyFlag);
            dest.writeString(identifyName);
            dest.writeString(clubLogo);
            dest.writeString(posttitle);
            dest.writeString(wordentry);
            dest.writeString(joinClubFlag);
            dest.writeString(clubName);
            dest.writeString(clubId);
            dest.writeString(bookStatus);
            dest.writeString(fullflag);
            dest.writeString(focusStatus);
            dest.writeString(postType);
            dest.writeString(isClubRecommend);
            dest.writeString(userCollectStatus);
            dest.writeString(verify);
            dest.writeString(sex);
            dest.writeString(vipFlag);
            dest.writeString(cardType);
            dest.writeString(cardInfo);
            dest.writeString(cardId);
            dest.writeString(cardObjectId);
            dest.writeString(headFrame);
            dest.writeInt(clubMemberNum);
            dest.writeInt(shareNum);
            dest.writeLong(totalSubscribes);
            dest.writeInt(readNum);
            // writeTypedList writes a count (-1 for null) and then each element's writeToParcel
            // output.
            dest.writeTypedList(praiseUserList);
        }
    }

    /**
     * Only dynamicInfo is restored; fields inherited from BaseResponse are not part of this
     * parcel.
     */
    protected DynamicDetailResponse(Parcel in) {
        // Uses DynamicInfoEntity's class loader so the nested class name stored by writeParcelable
        // can be resolved.
        dynamicInfo = in.readParcelable(DynamicInfoEntity.class.getClassLoader());
    }

    /**
     * Without this public static CREATOR field, the outer response could not be unparcelled.
     */
    public static final Creator<DynamicDetailResponse> CREATOR = new Creator<DynamicDetailResponse>() {
        @Override
        public DynamicDetailResponse createFromParcel(Parcel in) {
            return new DynamicDetailResponse(in);
        }

        @Override
        public DynamicDetailResponse[] newArray(int size) {
            return new DynamicDetailResponse[size];
        }
    };

    /**
     * Zero, since neither this object nor its entity writes file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the entity's class name before its fields, and the constructor's
        // readParcelable needs that name to pick the CREATOR.
        dest.writeParcelable(dynamicInfo, flags);
    }
}
