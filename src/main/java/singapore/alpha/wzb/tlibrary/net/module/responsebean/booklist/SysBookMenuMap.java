/*
 * Pairs one system book list's details, reusing
 * QuerySysBookMenuInfoListResponse.SysBookMenuInfoList, with a list of book entries, and Gson
 * fills both from the named keys. Only the nested SysBookMenuBeam is Parcelable, so entries can be
 * passed through an Android Parcel. It writes and reads its eighteen fields in one shared order,
 * four of them as ints and the rest as strings.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SysBookMenuMap {

    @SerializedName("sysBookMenuInfoMap")
    public QuerySysBookMenuInfoListResponse.SysBookMenuInfoList sysBookMenuInfoMap;
    @SerializedName("sysBookMenuList")
    public List<SysBookMenuBeam> sysBookMenuList;

    public static class SysBookMenuBeam implements Parcelable {

        /**
         * Kept as a string here, unlike the int praiseStatus in
         * BookFolderCoverResponse.FolderInfo, so the two have to be compared differently.
         */
        @SerializedName("praiseStatus")
        public String praiseStatus;
        @SerializedName("totalSubscribes")
        public int totalSubscribes;
        @SerializedName("sex")
        public String sex;
        @SerializedName("reason")
        public String reason;
        @SerializedName("dynamicmapid")
        public String dynamicmapid;
        @SerializedName("userid")
        public String userid;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("praiseNum")
        public int praiseNum;
        @SerializedName("commentNum")
        public int commentNum;
        @SerializedName("typeName")
        public String typeName;
        @SerializedName("author")
        public String author;
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("coverImg")
        public String coverImg;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("totalWords")
        public int totalWords;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("headFrame")
        public String headFrame;

        /**
         * Must read in the exact order writeToParcel writes. For example, the ints come at
         * positions 2, 8, 9 and 15, and reading a string where an int was written shifts every
         * field after it.
         */
        protected SysBookMenuBeam(Parcel in) {
            praiseStatus = in.readString();
            totalSubscribes = in.readInt();
            sex = in.readString();
            reason = in.readString();
            dynamicmapid = in.readString();
            userid = in.readString();
            headPic = in.readString();
            praiseNum = in.readInt();
            commentNum = in.readInt();
            typeName = in.readString();
            author = in.readString();
            bookid = in.readString();
            coverImg = in.readString();
            nickName = in.readString();
            totalWords = in.readInt();
            bookName = in.readString();
            identifyFlag = in.readString();
            headFrame = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(praiseStatus);
            dest.writeInt(totalSubscribes);
            dest.writeString(sex);
            dest.writeString(reason);
            dest.writeString(dynamicmapid);
            dest.writeString(userid);
            dest.writeString(headPic);
            dest.writeInt(praiseNum);
            dest.writeInt(commentNum);
            dest.writeString(typeName);
            dest.writeString(author);
            dest.writeString(bookid);
            dest.writeString(coverImg);
            dest.writeString(nickName);
            dest.writeInt(totalWords);
            dest.writeString(bookName);
            dest.writeString(identifyFlag);
            dest.writeString(headFrame);
        }

        /**
         * Android finds this by the name CREATOR when unparceling an entry or an array of entries.
         */
        public static final Creator<SysBookMenuBeam> CREATOR = new Creator<SysBookMenuBeam>() {
            @Override
            public SysBookMenuBeam createFromParcel(Parcel in) {
                return new SysBookMenuBeam(in);
            }

            @Override
            public SysBookMenuBeam[] newArray(int size) {
                return new SysBookMenuBeam[size];
            }
        };
    }
}
