/*
 * Carries a list of club activities, each with club details, a join count, an app scheme and a
 * nested list of users. It makes the whole tree Parcelable so it can travel in a Parcel between
 * Android components. Each level writes its fields in a fixed order in writeToParcel and reads
 * them back in that same order in its Parcel constructor. Nested lists are rebuilt through the
 * element type's CREATOR. At the top level only list is parceled, and nothing from BaseResponse is
 * written or read here.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ChooseActivityResponse extends BaseResponse implements Parcelable{


    @SerializedName("list")
    public List<ListEntity> list;


    /**
     * This is the only declared constructor. It rebuilds list through ListEntity.CREATOR, so a
     * null list written by writeTypedList comes back as null.
     */
    protected ChooseActivityResponse(Parcel in) {
        list = in.createTypedArrayList(ListEntity.CREATOR);
    }

    public static final Creator<ChooseActivityResponse> CREATOR = new Creator<ChooseActivityResponse>() {
        @Override
        public ChooseActivityResponse createFromParcel(Parcel in) {
            return new ChooseActivityResponse(in);
        }

        @Override
        public ChooseActivityResponse[] newArray(int size) {
            return new ChooseActivityResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 reports that no file descriptors are among the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must stay in step with the Parcel constructor, which reads back only this list; the
        // flags argument is not used.
        parcel.writeTypedList(list);
    }

    /**
     * The public no-argument constructor sits beside the Parcel one, so entries can also be
     * created empty and filled field by field.
     */
    public static class ListEntity implements Parcelable{

        @SerializedName("clubId")
        public String clubId;
        @SerializedName("activityId")
        public String activityId;
        @SerializedName("clubLogo")
        public String clubLogo;
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("activityImg")
        public String activityImg;
        @SerializedName("joinNum")
        public long joinNum;
        @SerializedName("clubLevel")
        public String clubLevel;
        @SerializedName("userList")
        public List<UserListEntity> userList;

        @SerializedName("appScheme")
        public String appScheme;


        public ListEntity() {}

        /**
         * The read order must match writeToParcel exactly: clubLevel and appScheme come before
         * joinNum here, unlike the field declarations. Swapping any two reads would shift every
         * value after them.
         */
        protected ListEntity(Parcel in) {
            clubId = in.readString();
            activityId = in.readString();
            clubLogo = in.readString();
            clubName = in.readString();
            activityImg = in.readString();
            clubLevel=in.readString();
            appScheme=in.readString();
            joinNum = in.readLong();
            userList = in.createTypedArrayList(UserListEntity.CREATOR);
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(clubId);
            parcel.writeString(activityId);
            parcel.writeString(clubLogo);
            parcel.writeString(clubName);
            parcel.writeString(activityImg);
            parcel.writeString(clubLevel);
            parcel.writeString(appScheme);
            // joinNum goes out as a long in the eighth slot, matching readLong in the constructor,
            // and the user list follows last.
            parcel.writeLong(joinNum);
            parcel.writeTypedList(userList);
        }

        /**
         * Parcels three strings in the order nickName, userId, headPic, which the Parcel
         * constructor reads back in the same order.
         */
        public static class UserListEntity implements Parcelable{

            @SerializedName("nickName")
            public String nickName;
            @SerializedName("userId")
            public String userId;
            @SerializedName("headPic")
            public String headPic;


            public UserListEntity() {}

            protected UserListEntity(Parcel in) {
                nickName = in.readString();
                userId = in.readString();
                headPic=in.readString();
            }

            public static final Creator<UserListEntity> CREATOR = new Creator<UserListEntity>() {
                @Override
                public UserListEntity createFromParcel(Parcel in) {
                    return new UserListEntity(in);
                }

                @Override
                public UserListEntity[] newArray(int size) {
                    return new UserListEntity[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(nickName);
                parcel.writeString(userId);
                parcel.writeString(headPic);
            }
        }
    }
}
