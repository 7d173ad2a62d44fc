/*
 * Book record shared by several library responses: Gson fills its public fields from the
 * SerializedName keys, and Parcelable lets it travel in Android Bundles and Intents. writeToParcel
 * and the Parcel constructor walk the same 30 fields in the same order with matching types, which
 * lets CREATOR rebuild the same values. Pairs that differ only in case, such as totalsubscribes
 * and totalSubscribes, are separate JSON keys, and both are kept.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookLibraryBookEntity implements Parcelable {

    @SerializedName("tags")
    public String tags;
    @SerializedName("tag")
    public String tag;
    /**
     * Gson matches keys case-sensitively, so totalsubscribes and totalSubscribes below are filled
     * from different keys; a key absent from the JSON leaves its field at 0.
     */
    @SerializedName("totalsubscribes")
    public long totalsubscribes;
    @SerializedName("author")
    public String author;
    @SerializedName("bookid")
    public String bookid;
    @SerializedName("coverImg")
    public String coverImg;
    @SerializedName("desc")
    public String desc;
    @SerializedName("subscribeType")
    public String subscribeType;
    @SerializedName("typeid")
    public String typeid;
    @SerializedName("bookName")
    public String bookName;
    @SerializedName("feeFlag")
    public String feeFlag;
    @SerializedName("typeName")
    public String typeName;
    @SerializedName("totalSubscribes")
    public long totalSubscribes;
    @SerializedName("pingFenPer")
    public double pingFenPer;
    @SerializedName("totalwords")
    public long totalwords;
    @SerializedName("totalWords")
    public long totalWords;
    @SerializedName("feeReadUv")
    public long feeReadUv;

    @SerializedName("createStatus")
    public String createStatus;
    @SerializedName("payNum")
    public long payNum;
    @SerializedName("serialDesc")
    public String serialDesc;
    @SerializedName("readTogetherNum")
    public long readTogetherNum;
    @SerializedName("markNum")
    public long markNum;
    @SerializedName("wordCount")
    public long wordCount;
    @SerializedName("totalFee")
    public long totalFee;
    @SerializedName("matchPer")
    public double matchPer;
    @SerializedName("totalChapter")
    public long totalChapter;
    @SerializedName("heats")
    public long heats;
    @SerializedName("totalReadCount")
    public long totalReadCount;
    @SerializedName("totalVotes")
    public long totalVotes;
    @SerializedName("searchCount")
    public long searchCount;


    /**
     * Reads must mirror writeToParcel exactly: a Parcel stores no field names, so reading a long
     * where a String was written, or skipping one read, shifts every later field. readString
     * returns null for a null written by writeString.
     */
    protected BookLibraryBookEntity(Parcel in) {
        tags = in.readString();
        tag = in.readString();
        totalsubscribes = in.readLong();
        author = in.readString();
        bookid = in.readString();
        coverImg = in.readString();
        desc = in.readString();
        subscribeType = in.readString();
        typeid = in.readString();
        bookName = in.readString();
        feeFlag = in.readString();
        typeName = in.readString();
        totalSubscribes = in.readLong();
        pingFenPer = in.readDouble();
        totalwords = in.readLong();
        totalWords = in.readLong();
        feeReadUv = in.readLong();

        createStatus = in.readString();
        payNum = in.readLong();
        serialDesc = in.readString();
        readTogetherNum = in.readLong();
        markNum = in.readLong();
        wordCount = in.readLong();
        totalFee = in.readLong();
        matchPer = in.readDouble();
        totalChapter = in.readLong();
        heats = in.readLong();
        totalReadCount = in.readLong();
        totalVotes = in.readLong();
        searchCount = in.readLong();
    }

    /**
     * Android uses this to rebuild entities from a Parcel and to size typed arrays; newArray
     * returns an array of nulls of the requested length.
     */
    public static final Creator<BookLibraryBookEntity> CREATOR = new Creator<BookLibraryBookEntity>() {
        @Override
        public BookLibraryBookEntity createFromParcel(Parcel in) {
            return new BookLibraryBookEntity(in);
        }

        @Override
        public BookLibraryBookEntity[] newArray(int size) {
            return new BookLibraryBookEntity[size];
        }
    };

    /**
     * Zero because the entity writes no file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means adding a write here and a read at the same position in the Parcel
     * constructor; for example, a new long written after searchCount needs its readLong after
     * searchCount. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tags);
        dest.writeString(tag);
        dest.writeLong(totalsubscribes);
        dest.writeString(author);
        dest.writeString(bookid);
        dest.writeString(coverImg);
        dest.writeString(desc);
        dest.writeString(subscribeType);
        dest.writeString(typeid);
        dest.writeString(bookName);
        dest.writeString(feeFlag);
        dest.writeString(typeName);
        dest.writeLong(totalSubscribes);
        dest.writeDouble(pingFenPer);
        dest.writeLong(totalwords);
        dest.writeLong(totalWords);
        dest.writeLong(feeReadUv);

        dest.writeString(createStatus);
        dest.writeLong(payNum);
        dest.writeString(serialDesc);
        dest.writeLong(readTogetherNum);
        dest.writeLong(markNum);
        dest.writeLong(wordCount);
        dest.writeLong(totalFee);
        dest.writeDouble(matchPer);
        dest.writeLong(totalChapter);
        dest.writeLong(heats);
        dest.writeLong(totalReadCount);
        dest.writeLong(totalVotes);
        dest.writeLong(searchCount);
    }
}
