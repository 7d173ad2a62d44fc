/*
 * Carries the detail of one reading-club post as Gson fills it from the @SerializedName keys, with
 * the post itself held in one nested ClubPostDetailsEntity. Both classes implement Parcelable so a
 * parsed detail can be handed between Android components: the outer writeToParcel nests the entity
 * with writeParcelable, and the entity writes each of its 33 fields one after another. Each
 * class's Parcel constructor must read values in exactly the order its writeToParcel writes them,
 * since a Parcel stores no field names.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ReadingPartyPostDetailResponse extends BaseResponse implements Parcelable {

    /**
     * Set by Gson from the clubPostDetails key and left null if the response lacks it;
     * writeParcelable and readParcelable carry that null through a parcel as a marker.
     */
    @SerializedName("clubPostDetails")
    public ClubPostDetailsEntity clubPostDetails;

    public static class ClubPostDetailsEntity implements Parcelable {

        @SerializedName("postTag")
        public String postTag;
        @SerializedName("postImg")
        public String postImg;
        @SerializedName("preread")
        public String preread;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("userid")
        public String userid;
        /**
         * isAgree, isCollect and isLeader are primitive booleans, so a missing key leaves them
         * false rather than null.
         */
        @SerializedName("isAgree")
        public boolean isAgree;
        @SerializedName("clubLogo")
        public String clubLogo;
        @SerializedName("isCollect")
        public boolean isCollect;
        @SerializedName("memberNum")
        public int memberNum;
        @SerializedName("clubDesc")
        public String clubDesc;
        @SerializedName("agreeNum")
        public int agreeNum;
        @SerializedName("commentNum")
        public int commentNum;
        @SerializedName("shareNum")
        public int shareNum;
        @SerializedName("content")
        public String content;
        @SerializedName("headpic")
        public String headpic;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("userFocusStatus")
        public String userFocusStatus;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("clubid")
        public String clubid;
        @SerializedName("isLeader")
        public boolean isLeader;
        @SerializedName("postTitle")
        public String postTitle;
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("postType")
        public String postType;
        @SerializedName("isSynDynamic")
        public String isSynDynamic;
        @SerializedName("isClubRecommend")
        public String isClubRecommend;
        @SerializedName("verify")
        public String verify;
        @SerializedName("sex")
        public String sex;
        @SerializedName("vipFlag")
        public String vipFlag;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("level")
        public int level;
        @SerializedName("readNum")
        public int readNum;
        /**
         * Elements use the PraiseUserListEntity type from DynamicListResponse, so parceling this
         * list depends on that class's CREATOR and writeToParcel staying in step with each other.
         */
        @SerializedName("praiseUserList")
        public List<DynamicListResponse.ListEntity.PraiseUserListEntity> praiseUserList;


        /**
         * Rebuilds an entity field by field in the same order writeToParcel uses; adding, removing
         * or reordering a field in one method but not the other shifts every later read, e.g.
         * swapping memberNum and clubDesc here alone would make readInt consume bytes written for
         * the clubDesc string.
         */
        protected ClubPostDetailsEntity(Parcel in) {
            postTag = in.readString();
            postImg = in.readString();
            preread = in.readString();
            createTime = in.readString();
            identifyName = in.readString();
            userid = in.readString();
            // Booleans travel as one byte: writeByte stores 1 for true and 0 for false, and any
            // non-zero byte reads back as true.
            isAgree = in.readByte() != 0;
            clubLogo = in.readString();
            isCollect = in.readByte() != 0;
            memberNum = in.readInt();
            clubDesc = in.readString();
            agreeNum = in.readInt();
            commentNum = in.readInt();
            shareNum = in.readInt();
            content = in.readString();
            headpic = in.readString();
            identifyFlag = in.readString();
            userFocusStatus = in.readString();
            nickName = in.readString();
            clubid = in.readString();
            isLeader = in.readByte() != 0;
            postTitle = in.readString();
            clubName = in.readString();
            postType = in.readString();
            isSynDynamic = in.readString();
            isClubRecommend = in.readString();
            verify = in.readString();
            sex = in.readString();
            vipFlag = in.readString();
            headFrame = in.readString();
            level = in.readInt();
            readNum = in.readInt();
            // writeTypedList records a null list differently from an empty one, and
            // createTypedArrayList returns null or an empty ArrayList to match, so whether
            // praiseUserList was null survives the round trip.
            praiseUserList = in.createTypedArrayList(DynamicListResponse.ListEntity.PraiseUserListEntity.CREATOR);
        }

        /**
         * Android looks up this public static CREATOR field by name when unparceling an entity; it
         * only delegates to the protected constructor.
         */
        public static final Creator<ClubPostDetailsEntity> CREATOR = new Creator<ClubPostDetailsEntity>() {
            @Override
            public ClubPostDetailsEntity createFromParcel(Parcel in) {
                return new ClubPostDetailsEntity(in);
            }

            @Override
            public ClubPostDetailsEntity[] newArray(int size) {
                return new ClubPostDetailsEntity[size];
            }
        };

        /**
         * Zero means the entity writes no file descriptors needing special handling.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field, ending with the praise list; this order is the contract the Parcel
         * constructor reads against.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(postTag);
            dest.writeString(postImg);
            dest.writeString(preread);
            dest.writeString(createTime);
            dest.writeString(identifyName);
            dest.writeString(userid);
            dest.writeByte((byte) (isAgree ? 1 : 0));
            dest.writeString(clubLogo);
            dest.writeByte((byte) (isCollect ? 1 : 0));
            dest.writeInt(memberNum);
            dest.writeString(clubDesc);
            dest.writeInt(agreeNum);
            dest.writeInt(commentNum);
            dest.writeInt(shareNum);
            dest.writeString(content);
            dest.writeString(headpic);
            dest.writeString(identifyFlag);
            dest.writeString(userFocusStatus);
            dest.writeString(nickName);
            dest.writeString(clubid);
            dest.writeByte((byte) (isLeader ? 1 : 0));
            dest.writeString(postTitle);
            dest.writeString(clubName);
            dest.writeString(postType);
            dest.writeString(isSynDynamic);
            dest.writeString(isClubRecommend);
            dest.writeString(verify);
            dest.writeString(sex);
            dest.writeString(vipFlag);
            dest.writeString(headFrame);
            dest.writeInt(level);
            dest.writeInt(readNum);
            dest.writeTypedList(praiseUserList);
        }
    }

    /**
     * CREATOR calls this to read back the single nested entity; passing the entity class's loader
     * lets readParcelable resolve ClubPostDetailsEntity from the class name written with it.
     */
    protected ReadingPartyPostDetailResponse(Parcel in) {
        clubPostDetails = in.readParcelable(ClubPostDetailsEntity.class.getClassLoader());
    }

    public static final Creator<ReadingPartyPostDetailResponse> CREATOR = new Creator<ReadingPartyPostDetailResponse>() {
        @Override
        public ReadingPartyPostDetailResponse createFromParcel(Parcel in) {
            return new ReadingPartyPostDetailResponse(in);
        }

        @Override
        public ReadingPartyPostDetailResponse[] newArray(int size) {
            return new ReadingPartyPostDetailResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the entity's class name before its fields, which readParcelable
        // in the constructor uses to pick the CREATOR; a null entity is written as a null marker.
        dest.writeParcelable(clubPostDetails, flags);
    }
}
