/*
 * Carries a list of book menus plus a type string and makes them Parcelable. Each entry holds menu
 * text, images, a read count, club details and a list of plain strings. The top level parcels only
 * type followed by list. At each level, writeToParcel and the Parcel constructor must name the
 * fields in the same sequence.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ChooseBookMenuResponse extends BaseResponse implements Parcelable{


    @SerializedName("type")
    public String type;
    @SerializedName("list")
    public List<ListEntity> list;

    /**
     * Reads type before list, the order writeToParcel writes them; nothing from BaseResponse is
     * restored.
     */
    protected ChooseBookMenuResponse(Parcel in) {
        type = in.readString();
        list = in.createTypedArrayList(ListEntity.CREATOR);
    }

    public static final Creator<ChooseBookMenuResponse> CREATOR = new Creator<ChooseBookMenuResponse>() {
        @Override
        public ChooseBookMenuResponse createFromParcel(Parcel in) {
            return new ChooseBookMenuResponse(in);
        }

        @Override
        public ChooseBookMenuResponse[] newArray(int size) {
            return new ChooseBookMenuResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeTypedList(list);
    }

    public static class ListEntity implements Parcelable {

        @SerializedName("bookRenderId")
        public String bookRenderId;
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        @SerializedName("coverImg")
        public String coverImg;
        @SerializedName("bookImgs")
        public String bookImgs;
        @SerializedName("readNum")
        public long readNum;
        @SerializedName("clubId")
        public String clubId;
        @SerializedName("clubLogo")
        public String clubLogo;
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("clubLevel")
        public String clubLevel;
        @SerializedName("userList")
        public List<String> userList;


        public ListEntity() {}

        /**
         * The parcel order differs from declaration order: clubId is read right after desc, and
         * clubLevel before clubLogo. writeToParcel uses the same sequence, so any change must be
         * made in both places.
         */
        protected ListEntity(Parcel in) {
            bookRenderId = in.readString();
            title = in.readString();
            desc = in.readString();
            clubId = in.readString();
            coverImg = in.readString();
            bookImgs = in.readString();
            readNum = in.readLong();
            clubLevel = in.readString();
            clubLogo = in.readString();
            clubName = in.readString();
            // createStringArrayList pairs with writeStringList and returns null when a null list
            // was written.
            userList = in.createStringArrayList();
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
            parcel.writeString(bookRenderId);
            parcel.writeString(title);
            parcel.writeString(desc);
            parcel.writeString(clubId);
            parcel.writeString(coverImg);
            parcel.writeString(bookImgs);
            parcel.writeLong(readNum);
            parcel.writeString(clubLevel);
            parcel.writeString(clubLogo);
            parcel.writeString(clubName);
            parcel.writeStringList(userList);
        }
    }
}
