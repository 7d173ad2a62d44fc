/*
 * Carries the detail of one reading club and lets it cross Android component boundaries as a
 * Parcelable. JSON keys map onto ClubInfoEntity's public fields through SerializedName, and the
 * outer response simply wraps that entity. Parcelling runs top-down: the outer writeToParcel hands
 * clubInfo to writeParcelable, which invokes ClubInfoEntity.writeToParcel. On the way back, each
 * CREATOR calls the matching protected Parcel constructor. ClubInfoEntity's write and read
 * sequences are positional, so each read must line up with its write at the same position.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * response obj
 */
public class ReadingPartyDetailResponse extends BaseResponse implements Parcelable {

    /**
     * Null when never set; writeParcelable and readParcelable carry a null through as null.
     */
    @SerializedName("clubInfo")
    public ClubInfoEntity clubInfo;

    /**
     * Flags are typed unevenly: isForbidMsg, isPush, verify and vipFlag are strings, isJoin is a
     * boolean and userVipFlag is an int, so each must be tested according to its own type.
     */
    public static class ClubInfoEntity implements Parcelable {
        @SerializedName("userVipFlag")
        public int userVipFlag;
        @SerializedName("imgs")
        public String imgs;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("postType")
        public String postType;
        @SerializedName("focusNum")
        public int focusNum;
        @SerializedName("userid")
        public String userid;
        @SerializedName("maxMemberNum")
        public int maxMemberNum;
        @SerializedName("fansNum")
        public int fansNum;
        @SerializedName("clubLogo")
        public String clubLogo;
        @SerializedName("clubDesc")
        public String clubDesc;
        @SerializedName("memberNum")
        public int memberNum;
        @SerializedName("newClubDynamicNum")
        public int newClubDynamicNum;
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("clubLastIntegral")
        public int clubLastIntegral;
        @SerializedName("clubFristIntegral")
        public int clubFristIntegral;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("totalPraiseNum")
        public int totalPraiseNum;
        @SerializedName("unIMMsgNum")
        public int unIMMsgNum;
        @SerializedName("joinTime")
        public String joinTime;
        @SerializedName("clubid")
        public String clubid;
        @SerializedName("clubtypeid")
        public String clubtypeid;
        @SerializedName("clubTypeName")
        public String clubTypeName;
        @SerializedName("welcomeMsg")
        public String welcomeMsg;
        @SerializedName("isJoin")
        public boolean isJoin;
        @SerializedName("clubPostNum")
        public int clubPostNum;
        @SerializedName("radioTitle")
        public String radioTitle;
        @SerializedName("radioUrl")
        public String radioUrl;
        @SerializedName("verify")
        public String verify;
        @SerializedName("radioLen")
        public long radioLen;
        @SerializedName("clubTypeIcon")
        public String clubTypeIcon;
        @SerializedName("isForbidMsg")
        public String isForbidMsg;
        @SerializedName("isPush")
        public String isPush;
        @SerializedName("memberUserLevel")
        public String memberUserLevel;
        @SerializedName("memberHeadPic")
        public String memberHeadPic;

        @SerializedName("memberUsableIntegral")
        public int memberUsableIntegral;
        /**
         * A String under key vipFlag, separate from the int userVipFlag; the two are parcelled
         * independently.
         */
        @SerializedName("vipFlag")
        public String vipFlag;

        @SerializedName("clubAdminList")
        public List<String> clubAdminList;

        @SerializedName("totalIntegral")
        public long totalIntegral;//俱乐部总体量

        @SerializedName("clubLevel")
        public String clubLevel;//俱乐部等级

        @SerializedName("memberNickName")
        public String memberNickName;//用户的俱乐部名称

        @SerializedName("tags")
        public String tags;//标签

        @SerializedName("vipList")
        public List<String> vipList;
        @SerializedName("identifyList")
        public List<String> identifyList;

        /**
         * Declaring the Parcel constructor removes the implicit no-argument one, so this keeps new
         * ClubInfoEntity() available for building an empty instance.
         */
        public ClubInfoEntity() { }

        /**
         * 0 marks the parcel as holding no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in a fixed sequence that the Parcel constructor reads back by position.
         * Adding a field means inserting its write and its read at the same spot in both lists, or
         * every later field is misread. Only this sequence matters, not the order in which fields
         * are declared.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imgs);
            dest.writeString(this.postType);
            dest.writeInt(this.focusNum);
            dest.writeString(this.userid);
            dest.writeInt(this.maxMemberNum);
            dest.writeInt(this.fansNum);
            dest.writeString(this.clubLogo);
            dest.writeString(this.clubDesc);
            dest.writeInt(this.memberNum);
            dest.writeString(this.nickName);
            dest.writeInt(this.totalPraiseNum);
            dest.writeInt(this.unIMMsgNum);
            dest.writeString(this.joinTime);
            dest.writeString(this.clubid);
            dest.writeString(this.clubName);
            // The boolean is stored as a single byte: 1 for true, 0 for false.
            dest.writeByte(this.isJoin ? (byte) 1 : (byte) 0);
            dest.writeInt(this.clubPostNum);
            dest.writeString(this.clubtypeid);
            dest.writeString(this.clubTypeName);
            dest.writeString(this.radioUrl);
            dest.writeString(this.welcomeMsg);
            dest.writeString(this.clubTypeIcon);
            dest.writeString(this.isForbidMsg);
            dest.writeString(this.isPush);
            dest.writeString(this.radioTitle);
            dest.writeString(this.verify);
            dest.writeLong(this.radioLen);
            dest.writeString(this.vipFlag);
            dest.writeInt(this.memberUsableIntegral);
            dest.writeString(this.memberUserLevel);
            dest.writeString(this.memberHeadPic);
            dest.writeLong(this.totalIntegral);
            dest.writeString(this.clubLevel);
            dest.writeString(this.memberNickName);
            dest.writeString(this.tags);
            dest.writeInt(this.clubFristIntegral);
            dest.writeInt(this.clubLastIntegral);
            dest.writeInt(this.newClubDynamicNum);
            // writeStringList records the size first, so a null list is written as -1 and comes
            // back from createStringArrayList as null rather than as an empty list.
            dest.writeStringList(this.clubAdminList);
            dest.writeStringList(this.vipList);
            dest.writeString(this.identifyFlag);
            dest.writeString(this.headFrame);
            dest.writeInt(this.userVipFlag);
            dest.writeStringList(this.identifyList);
            // Goes through the generic writeMap, which tags each key and value with its type.
            dest.writeMap(this.headFrameMap);
            dest.writeString(this.clubAnnounc);
            dest.writeByte(this.showClubDynamic ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showClubRecDynamic ? (byte) 1 : (byte) 0);
        }

        /**
         * Mirrors writeToParcel step for step. CREATOR is the caller, so the constructor is
         * protected rather than public.
         */
        protected ClubInfoEntity(Parcel in) {
            this.imgs = in.readString();
            this.postType = in.readString();
            this.focusNum = in.readInt();
            this.userid = in.readString();
            this.maxMemberNum = in.readInt();
            this.fansNum = in.readInt();
            this.clubLogo = in.readString();
            this.clubDesc = in.readString();
            this.memberNum = in.readInt();
            this.nickName = in.readString();
            this.totalPraiseNum = in.readInt();
            this.unIMMsgNum = in.readInt();
            this.joinTime = in.readString();
            this.clubid = in.readString();
            this.clubName = in.readString();
            // Any nonzero byte reads as true, matching the 1/0 encoding used on write.
            this.isJoin = in.readByte() != 0;
            this.clubPostNum = in.readInt();
            this.clubtypeid = in.readString();
            this.clubTypeName = in.readString();
            this.radioUrl = in.readString();
            this.welcomeMsg = in.readString();
            this.clubTypeIcon = in.readString();
            this.isForbidMsg = in.readString();
            this.isPush = in.readString();
            this.radioTitle = in.readString();
            this.verify = in.readString();
            this.radioLen = in.readLong();
            this.vipFlag = in.readString();
            this.memberUsableIntegral = in.readInt();
            this.memberUserLevel = in.readString();
            this.memberHeadPic = in.readString();
            this.totalIntegral = in.readLong();
            this.clubLevel = in.readString();
            this.memberNickName = in.readString();
            this.tags = in.readString();
            this.clubFristIntegral = in.readInt();
            this.clubLastIntegral = in.readInt();
            this.newClubDynamicNum = in.readInt();
            // Returns a new ArrayList, or null when the written size was -1.
            this.clubAdminList = in.createStringArrayList();
            this.vipList = in.createStringArrayList();
            this.identifyFlag = in.readString();
            this.headFrame = in.readString();
            this.userVipFlag = in.readInt();
            this.identifyList = in.createStringArrayList();
            // Resolves values with HashMap's own class loader, which is enough for the String keys
            // and values the field declares. The raw map result is assigned to the typed field
            // unchecked.
            this.headFrameMap = in.readHashMap(HashMap.class.getClassLoader());
            this.clubAnnounc = in.readString();
            this.showClubDynamic = in.readInt() != 0;
            this.showClubRecDynamic = in.readInt() != 0;
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild a ClubInfoEntity.
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
         * array of nulls.
         */
        public static final Creator<ClubInfoEntity> CREATOR = new Creator<ClubInfoEntity>() {
            @Override
            public ClubInfoEntity createFromParcel(Parcel source) {
                return new ClubInfoEntity(source);
            }

            @Override
            public ClubInfoEntity[] newArray(int size) {
                return new ClubInfoEntity[size];
            }
        };

        /**
         * Declared after CREATOR, but placement has no effect on parcelling; it is written and
         * read at its own slot near the end of the sequence.
         */
        @SerializedName("headFrameMap")
        public HashMap<String, String> headFrameMap;

        @SerializedName("clubAnnounc")
        public String clubAnnounc;

        //使用SerializedName注解将接口返回集合的jsonkey与Field字段名不一致的做一一映射
        @SerializedName("showClubDynamic")
        public boolean showClubDynamic;//显示俱乐部动态
        @SerializedName("showClubRecDynamic")
        public boolean showClubRecDynamic;//显示俱乐部推荐动态
    }

    /**
     * Explicit because the Parcel constructor would otherwise be the only one.
     */
    public ReadingPartyDetailResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only clubInfo is written. writeParcelable stores the entity's class name before its fields,
     * so readParcelable can find the matching CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.clubInfo, flags);
    }

    /**
     * Loads ClubInfoEntity through its own class loader so its CREATOR can be found; an entity
     * written as null reads back as null.
     */
    protected ReadingPartyDetailResponse(Parcel in) {
        this.clubInfo = in.readParcelable(ClubInfoEntity.class.getClassLoader());
    }

    /**
     * The public static field Android uses to recreate the outer response from a parcel; each
     * instance is built through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ReadingPartyDetailResponse> CREATOR = new Parcelable.Creator<ReadingPartyDetailResponse>() {
        @Override
        public ReadingPartyDetailResponse createFromParcel(Parcel source) {
            return new ReadingPartyDetailResponse(source);
        }

        @Override
        public ReadingPartyDetailResponse[] newArray(int size) {
            return new ReadingPartyDetailResponse[size];
        }
    };
}
