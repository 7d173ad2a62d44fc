/*
 * Holds a list of challenge entries that Gson fills from the "list" key of a BaseResponse subtype,
 * and lets that list move between Android components as a Parcelable. Each ListEntity writes its
 * fields into a Parcel in a fixed order in writeToParcel and reads them back in the same order in
 * its Parcel constructor. The outer class writes the list with writeTypedList and rebuilds it
 * through ListEntity.CREATOR. The two field orders form one contract, so adding, removing or
 * moving a field means editing both ListEntity methods together.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ChooseChallengeResponse extends BaseResponse implements Parcelable {

    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity implements Parcelable {

        @SerializedName("joinNum")
        public int joinNum;
        @SerializedName("sponsorNum")
        public int sponsorNum;
        @SerializedName("totalCoin")
        public int totalCoin;
        @SerializedName("clubId")
        public String clubId;
        @SerializedName("clubLevel")
        public String clubLevel;
        @SerializedName("beginTime")
        public String beginTime;
        @SerializedName("clubLogo")
        public String clubLogo;
        @SerializedName("challengeDesc")
        public String challengeDesc;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("moneyType")
        public String moneyType;
        @SerializedName("status")
        public String status;
        @SerializedName("challengeId")
        public String challengeId;
        @SerializedName("totalRmb")
        public int totalRmb;

        /**
         * Leaves every field at its Java default, 0 or null, until Gson or the caller sets it.
         */
        public ListEntity() {

        }

        /**
         * Reads three ints, ten strings, then one int, in the same order writeToParcel wrote them;
         * reading clubId before totalCoin, for example, would shift every later value by one slot.
         */
        protected ListEntity(Parcel in) {
            joinNum = in.readInt();
            sponsorNum = in.readInt();
            totalCoin = in.readInt();
            clubId = in.readString();
            clubLevel = in.readString();
            beginTime = in.readString();
            clubLogo = in.readString();
            challengeDesc = in.readString();
            endTime = in.readString();
            clubName = in.readString();
            moneyType = in.readString();
            status = in.readString();
            challengeId = in.readString();
            totalRmb = in.readInt();
        }

        @Override
        public int describeContents() {
            // 0 because an entry holds only ints and strings, with no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(joinNum);
            dest.writeInt(sponsorNum);
            dest.writeInt(totalCoin);
            dest.writeString(clubId);
            dest.writeString(clubLevel);
            dest.writeString(beginTime);
            dest.writeString(clubLogo);
            dest.writeString(challengeDesc);
            dest.writeString(endTime);
            dest.writeString(clubName);
            dest.writeString(moneyType);
            dest.writeString(status);
            dest.writeString(challengeId);
            dest.writeInt(totalRmb);
        }

        /**
         * Android finds this public static final field by the name CREATOR, and the outer Parcel
         * constructor passes it to createTypedArrayList to rebuild each entry.
         */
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

    /**
     * Reads back only list, because writeToParcel writes nothing else of this object.
     */
    protected ChooseChallengeResponse(Parcel in) {
        list = in.createTypedArrayList(ListEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count and then each entry's own writeToParcel output, which is the
        // layout createTypedArrayList in the constructor expects.
        dest.writeTypedList(list);
    }

    public static final Creator<ChooseChallengeResponse> CREATOR = new Creator<ChooseChallengeResponse>() {
        @Override
        public ChooseChallengeResponse createFromParcel(Parcel in) {
            return new ChooseChallengeResponse(in);
        }

        @Override
        public ChooseChallengeResponse[] newArray(int size) {
            return new ChooseChallengeResponse[size];
        }
    };
}
