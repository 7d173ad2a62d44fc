/*
 * Holds one profile of strings and counters parsed from the otherInfo JSON key and carries it
 * through a Parcel. Gson fills OtherInfoEntity from its @SerializedName keys; writeToParcel on the
 * response hands otherInfo to writeParcelable, which calls the entity's writeToParcel, and the
 * CREATOR on each class rebuilds the pair in reverse. The entity's Parcel layout lists its 27
 * fields in the same order they are declared, so reading the field list top to bottom shows the
 * stream order.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class OtherUserInfoResponse extends BaseResponse implements android.os.Parcelable {
    /**
     * The only value written to this object's Parcel; a null here travels through writeParcelable
     * and comes back null.
     */
    @SerializedName("otherInfo")
    public OtherInfoEntity otherInfo;



    /**
     * Found by name through reflection when a Parcel holding this response is read; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<OtherUserInfoResponse> CREATOR = new Creator<OtherUserInfoResponse>() {
        @Override
        public OtherUserInfoResponse createFromParcel(Parcel in) {
            return new OtherUserInfoResponse(in);
        }

        @Override
        public OtherUserInfoResponse[] newArray(int size) {
            return new OtherUserInfoResponse[size];
        }
    };

    /**
     * The class loader of OtherInfoEntity lets readParcelable resolve the entity class name stored
     * in the Parcel.
     */
    protected OtherUserInfoResponse(Parcel in) {
        otherInfo = in.readParcelable(OtherInfoEntity.class.getClassLoader());
    }

    /**
     * 0 declares no file descriptors among the parceled values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Forwards the flags unchanged to the entity's writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(otherInfo, i);
    }

    /**
     * Gson-bound and Parcelable at once: the annotations govern the JSON keys, while only the
     * Parcel constructor and writeToParcel govern the binary layout.
     */
    public static class OtherInfoEntity implements android.os.Parcelable {

        @SerializedName("sex")
        public String sex;
        @SerializedName("userFocusStatus")
        public String userFocusStatus;
        @SerializedName("totalPraiseNum")
        public int totalPraiseNum;
        @SerializedName("focusNum")
        public int focusNum;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("deskmateFlag")
        public String deskmateFlag;
        @SerializedName("overdueDate")
        public String overdueDate;
        @SerializedName("fansNum")
        public int fansNum;
        /**
         * vipLevel and vipFlag are ints, while the other flags such as deskmateFlag and authorFlag
         * are Strings.
         */
        @SerializedName("vipLevel")
        public int vipLevel;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("signature")
        public String signature;
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("tags")
        public String tags;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("dynamicNum")
        public int dynamicNum;
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("joinClubNum")
        public int joinClubNum;
        @SerializedName("vipFlag")
        public int vipFlag;
        @SerializedName("authorFlag")
        public String authorFlag;
        @SerializedName("author")
        public String author;
        @SerializedName("coverImg")
        public String coverImg;
        @SerializedName("showLike")
        public String showLike;
        @SerializedName("vipBackground")
        public String vipBackground;
        @SerializedName("vipExpireTime")
        public String vipExpireTime;
        @SerializedName("birth")
        public String birth;
        @SerializedName("headFrame")
        public String headFrame;

        /**
         * Follows writeToParcel one call at a time, starting with sex and ending with headFrame.
         */
        protected OtherInfoEntity(Parcel in) {
            sex = in.readString();
            userFocusStatus = in.readString();
            // Strings and ints alternate in this stream; reading an int where a String was written
            // misreads every later value, so each read type matches the write at the same
            // position.
            totalPraiseNum = in.readInt();
            focusNum = in.readInt();
            nickName = in.readString();
            deskmateFlag = in.readString();
            overdueDate = in.readString();
            fansNum = in.readInt();
            vipLevel = in.readInt();
            headPic = in.readString();
            signature = in.readString();
            identifyName = in.readString();
            identifyFlag = in.readString();
            tags = in.readString();
            bookName = in.readString();
            dynamicNum = in.readInt();
            bookid = in.readString();
            joinClubNum = in.readInt();
            vipFlag = in.readInt();
            authorFlag = in.readString();
            author = in.readString();
            coverImg = in.readString();
            showLike = in.readString();
            vipBackground = in.readString();
            vipExpireTime = in.readString();
            birth = in.readString();
            headFrame = in.readString();
        }

        /**
         * This order is the Parcel layout. Append a new field at the end of both methods, after
         * headFrame, to keep earlier values aligned.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null String is written as a null marker and comes back from readString as null, so
            // JSON values that were missing stay null after the round trip.
            dest.writeString(sex);
            dest.writeString(userFocusStatus);
            dest.writeInt(totalPraiseNum);
            dest.writeInt(focusNum);
            dest.writeString(nickName);
            dest.writeString(deskmateFlag);
            dest.writeString(overdueDate);
            dest.writeInt(fansNum);
            dest.writeInt(vipLevel);
            dest.writeString(headPic);
            dest.writeString(signature);
            dest.writeString(identifyName);
            dest.writeString(identifyFlag);
            dest.writeString(tags);
            dest.writeString(bookName);
            dest.writeInt(dynamicNum);
            dest.writeString(bookid);
            dest.writeInt(joinClubNum);
            dest.writeInt(vipFlag);
            dest.writeString(authorFlag);
            dest.writeString(author);
            dest.writeString(coverImg);
            dest.writeString(showLike);
            dest.writeString(vipBackground);
            dest.writeString(vipExpireTime);
            dest.writeString(birth);
            dest.writeString(headFrame);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readParcelable in the response's constructor; renaming it breaks reading because
         * Android looks the field up by the name CREATOR.
         */
        public static final Creator<OtherInfoEntity> CREATOR = new Creator<OtherInfoEntity>() {
            @Override
            public OtherInfoEntity createFromParcel(Parcel in) {
                return new OtherInfoEntity(in);
            }

            @Override
            public OtherInfoEntity[] newArray(int size) {
                return new OtherInfoEntity[size];
            }
        };
    }
}
