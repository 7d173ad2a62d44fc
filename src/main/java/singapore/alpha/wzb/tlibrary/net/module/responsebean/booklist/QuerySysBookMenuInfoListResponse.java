/*
 * Holds a list of system book lists read from JSON. Each item is also Parcelable so it can be
 * passed through an Android Parcel, while the outer response itself is not Parcelable.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/***
 * 系统书单列表
 */
public class QuerySysBookMenuInfoListResponse extends BaseResponse {

    @SerializedName("sysBookMenuInfoList")
    public List<SysBookMenuInfoList> sysBookMenuInfoList;

    public static class SysBookMenuInfoList implements Parcelable {
        @SerializedName("menuTitle")
        public String menuTitle;
        @SerializedName("userNum")
        public int userNum;
        @SerializedName("bookNum")
        public int bookNum;
        @SerializedName("img")
        public String img;
        @SerializedName("headPics")
        public String headPics;
        @SerializedName("sysbookmenuid")
        public String sysbookmenuid;
        @SerializedName("menuName")
        public String menuName;

        /**
         * Reads fields in the order writeToParcel writes them: one string, two ints, then four
         * strings; changing one side without the other misaligns every later field.
         */
        protected SysBookMenuInfoList(Parcel in) {
            menuTitle = in.readString();
            userNum = in.readInt();
            bookNum = in.readInt();
            img = in.readString();
            headPics = in.readString();
            sysbookmenuid = in.readString();
            menuName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(menuTitle);
            dest.writeInt(userNum);
            dest.writeInt(bookNum);
            dest.writeString(img);
            dest.writeString(headPics);
            dest.writeString(sysbookmenuid);
            dest.writeString(menuName);
        }

        /**
         * Android requires this public static final CREATOR to rebuild items from a Parcel, so it
         * must keep that name.
         */
        public static final Creator<SysBookMenuInfoList> CREATOR = new Creator<SysBookMenuInfoList>() {
            @Override
            public SysBookMenuInfoList createFromParcel(Parcel in) {
                return new SysBookMenuInfoList(in);
            }

            @Override
            public SysBookMenuInfoList[] newArray(int size) {
                return new SysBookMenuInfoList[size];
            }
        };

        /**
         * A no-argument constructor lets code, and Gson, create an item directly without a Parcel;
         * Gson uses such a constructor when one exists.
         */
        public SysBookMenuInfoList() {

        }
    }

}
