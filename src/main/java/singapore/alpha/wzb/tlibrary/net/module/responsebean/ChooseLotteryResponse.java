/*
 * Holds a list of lottery entries that Gson fills from the "list" key, and makes the list
 * parcelable so it can pass between Android components. ListEntity flattens nine string fields
 * into a Parcel in writeToParcel and restores them in its Parcel constructor in the same order.
 * The outer class writes the list with writeTypedList and reads it back through
 * ListEntity.CREATOR. Any change to the fields must change both ListEntity methods together, or
 * later values are read into the wrong fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ChooseLotteryResponse extends BaseResponse implements Parcelable {

    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity implements Parcelable {

        @SerializedName("clubId")
        public String clubId;
        @SerializedName("drawId")
        public String drawId;
        @SerializedName("drawTime")
        public String drawTime;
        @SerializedName("clubLogo")
        public String clubLogo;
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("drawGoodName")
        public String drawGoodName;
        @SerializedName("drawImg")
        public String drawImg;
        @SerializedName("clubLevel")
        public String clubLevel;
        /**
         * Kept as a String as the server sends it; the code never turns it into a boolean.
         */
        @SerializedName("isOpened")
        public String isOpened;

        public ListEntity() {
        }

        /**
         * Reads nine strings, clubId through isOpened, in the same order writeToParcel writes
         * them; because every value is a string, a swapped pair would not fail and would silently
         * put, for example, a drawTime into drawId.
         */
        protected ListEntity(Parcel in) {
            clubId = in.readString();
            drawId = in.readString();
            drawTime = in.readString();
            clubLogo = in.readString();
            clubName = in.readString();
            drawGoodName = in.readString();
            drawImg = in.readString();
            clubLevel = in.readString();
            isOpened = in.readString();
        }

        /**
         * Named CREATOR so Android can rebuild entries, and also used by the outer Parcel
         * constructor for the list.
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
            // 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(clubId);
            dest.writeString(drawId);
            dest.writeString(drawTime);
            dest.writeString(clubLogo);
            dest.writeString(clubName);
            dest.writeString(drawGoodName);
            dest.writeString(drawImg);
            dest.writeString(clubLevel);
            dest.writeString(isOpened);
        }
    }

    /**
     * Reads only list, the single value writeToParcel writes for this object.
     */
    protected ChooseLotteryResponse(Parcel in) {
        list = in.createTypedArrayList(ListEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the count and then each entry, the layout createTypedArrayList reads back in the
        // constructor.
        dest.writeTypedList(list);
    }

    public static final Creator<ChooseLotteryResponse> CREATOR = new Creator<ChooseLotteryResponse>() {
        @Override
        public ChooseLotteryResponse createFromParcel(Parcel in) {
            return new ChooseLotteryResponse(in);
        }

        @Override
        public ChooseLotteryResponse[] newArray(int size) {
            return new ChooseLotteryResponse[size];
        }
    };
}
