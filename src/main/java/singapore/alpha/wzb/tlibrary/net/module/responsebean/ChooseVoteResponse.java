/*
 * Holds a list of vote entries that Gson fills from the "list" key, and makes that list parcelable
 * for passing between Android components. ListEntity writes seven strings and then its option list
 * into a Parcel, and its Parcel constructor reads them back in the same order. The outer class
 * writes the list with writeTypedList and rebuilds it through ListEntity.CREATOR.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ChooseVoteResponse extends BaseResponse implements Parcelable {

    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity implements Parcelable {

        @SerializedName("clubId")
        public String clubId;
        @SerializedName("voteId")
        public String voteId;
        @SerializedName("voteTitle")
        public String voteTitle;
        @SerializedName("clubLogo")
        public String clubLogo;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("clubLevel")
        public String clubLevel;
        @SerializedName("option")
        public List<String> option;

        public ListEntity() {
        }

        /**
         * Reads the seven strings first and the option list last, mirroring writeToParcel;
         * createStringArrayList expects the layout that writeStringList produced.
         */
        protected ListEntity(Parcel in) {
            clubId = in.readString();
            voteId = in.readString();
            voteTitle = in.readString();
            clubLogo = in.readString();
            endTime = in.readString();
            clubName = in.readString();
            clubLevel = in.readString();
            option = in.createStringArrayList();
        }

        /**
         * Android finds this field by the name CREATOR, and the outer Parcel constructor uses it
         * to rebuild each entry.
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(clubId);
            dest.writeString(voteId);
            dest.writeString(voteTitle);
            dest.writeString(clubLogo);
            dest.writeString(endTime);
            dest.writeString(clubName);
            dest.writeString(clubLevel);
            // Must stay the last write, because the Parcel constructor reads option only after all
            // seven strings.
            dest.writeStringList(option);
        }
    }

    /**
     * Reads back only list, matching writeToParcel.
     */
    protected ChooseVoteResponse(Parcel in) {
        list = in.createTypedArrayList(ListEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the count and then each entry's own fields, the layout createTypedArrayList
        // expects.
        dest.writeTypedList(list);
    }

    public static final Creator<ChooseVoteResponse> CREATOR = new Creator<ChooseVoteResponse>() {
        @Override
        public ChooseVoteResponse createFromParcel(Parcel in) {
            return new ChooseVoteResponse(in);
        }

        @Override
        public ChooseVoteResponse[] newArray(int size) {
            return new ChooseVoteResponse[size];
        }
    };
}
