/*
 * Book detail reply that Gson fills from JSON and that can be passed whole between components as a
 * Parcelable. It nests one BookInfoEntity for the book itself and a list of AuthorWorksEntity
 * items for the author's other works, and both nested types are Parcelable as well. The outer
 * writeToParcel writes bookInfo with writeParcelable, then authorImg, then the works list with
 * writeTypedList, and the Parcel constructor reads them back in the same order using the nested
 * class loader and CREATOR. Each nested constructor must read its fields with the same type and
 * order that its own writeToParcel uses.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.ArrayList;

/**
 * Only the three fields declared here are parceled; fields inherited from BaseResponse are not
 * written, so they are not carried across when the detail is unparceled.
 */
public class QueryBookDetailResponse extends BaseResponse implements Parcelable {
    /**
     * Gson builds bookInfo from the nested bookInfo object; it is null when the key is missing.
     */
    @SerializedName("bookInfo")
    public BookInfoEntity bookInfo;
    /**
     * Separate from BookInfoEntity.authorImg; each is read from its own JSON level.
     */
    @SerializedName("authorImg")
    public String authorImg;
    /**
     * createTypedArrayList returns an ArrayList, which matches this field's declared type in the
     * Parcel constructor.
     */
    @SerializedName("authorWorks")
    public ArrayList<AuthorWorksEntity> authorWorks;

    public BookInfoEntity getBookInfo() {
        return bookInfo;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public ArrayList<AuthorWorksEntity> getAuthorWorks() {
        return authorWorks;
    }

    public QueryBookDetailResponse() {
    }

    protected QueryBookDetailResponse(Parcel in) {
        // readParcelable needs a class loader to find BookInfoEntity, so the nested class's loader
        // is passed; a null written by writeParcelable comes back as null.
        bookInfo = in.readParcelable(BookInfoEntity.class.getClassLoader());
        authorImg = in.readString();
        // Rebuilds the works list with AuthorWorksEntity.CREATOR, matching writeTypedList in
        // writeToParcel.
        authorWorks = in.createTypedArrayList(AuthorWorksEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed on so the nested book info is written under the same conditions as the
        // outer object.
        dest.writeParcelable(bookInfo, flags);
        dest.writeString(authorImg);
        // Written as a length followed by each item; a null list is written as length -1 and read
        // back as null.
        dest.writeTypedList(authorWorks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name when unparceling the detail, so it must stay public
     * static final and named CREATOR.
     */
    public static final Creator<QueryBookDetailResponse> CREATOR = new Creator<QueryBookDetailResponse>() {
        @Override
        public QueryBookDetailResponse createFromParcel(Parcel in) {
            return new QueryBookDetailResponse(in);
        }

        @Override
        public QueryBookDetailResponse[] newArray(int size) {
            return new QueryBookDetailResponse[size];
        }
    };

    /**
     * Book fields parsed from the bookInfo object; every field has a getter, and only
     * userFocusStatus has a setter.
     */
    public static class BookInfoEntity implements Parcelable {
        @SerializedName("author")
        public String author;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("coverImg")
        public String coverImg;
        @SerializedName("downloadUrl")
        public String downloadUrl;
        @SerializedName("subscribeType")
        public String subscribeType;
        @SerializedName("feeFlag")
        public String feeFlag;
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("chapterid")
        public String chapterid;
        /**
         * currentPrice is a string while minPrice and price are ints, so they need different
         * handling when compared or shown.
         */
        @SerializedName("currentPrice")
        public String currentPrice;
        @SerializedName("minPrice")
        public int minPrice;
        @SerializedName("authorid")
        public String authorid;
        @SerializedName("authorImg")
        public String authorImg;
        @SerializedName("desc")
        public String desc;
        @SerializedName("tags")
        public String tags;
        @SerializedName("typeName")
        public String typeName;
        /**
         * totalWords is a string here but an int in AuthorWorksEntity, so values taken from the
         * two need conversion before comparison.
         */
        @SerializedName("totalWords")
        public String totalWords;
        @SerializedName("subscribeStatus")
        public String subscribeStatus;
        @SerializedName("focusType")
        public String focusType;
        @SerializedName("price")
        public int price;
        @SerializedName("totalChapter")
        public int totalChapter;
        @SerializedName("authorizeid")
        public String authorizeid;
        @SerializedName("chargetype")
        public String chargetype;
        /**
         * createStatus, totalSubscribes and totalNews are ints and default to 0 when absent.
         */
        @SerializedName("createStatus")
        public int createStatus;
        @SerializedName("totalSubscribes")
        public int totalSubscribes;
        @SerializedName("totalNews")
        public int totalNews;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("rankName")
        public String rankName;
        @SerializedName("ranking")
        public String ranking;
        /**
         * bookDiscount is an int; a missing key gives 0.
         */
        @SerializedName("bookDiscount")
        public int bookDiscount;
        @SerializedName("userFocusStatus")
        public String userFocusStatus;
        @SerializedName("fansNum")
        public int fansNum;
        @SerializedName("authorizeName")
        public String authorizeName;
        @SerializedName("lastRelease")
        public String lastRelease;

        public String getAuthor() {
            return author;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getSubscribeType() {
            return subscribeType;
        }

        public String getFeeFlag() {
            return feeFlag;
        }

        public String getBookid() {
            return bookid;
        }

        public String getChapterid() {
            return chapterid;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public int getMinPrice() {
            return minPrice;
        }

        public String getAuthorid() {
            return authorid;
        }

        public String getAuthorImg() {
            return authorImg;
        }

        public String getDesc() {
            return desc;
        }

        public String getTags() {
            return tags;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTotalWords() {
            return totalWords;
        }

        public String getSubscribeStatus() {
            return subscribeStatus;
        }

        public String getFocusType() {
            return focusType;
        }

        public int getPrice() {
            return price;
        }

        public int getTotalChapter() {
            return totalChapter;
        }

        public String getAuthorizeid() {
            return authorizeid;
        }

        public String getChargetype() {
            return chargetype;
        }

        public int getCreateStatus() {
            return createStatus;
        }

        public int getTotalSubscribes() {
            return totalSubscribes;
        }

        public int getTotalNews() {
            return totalNews;
        }

        public String getIdentifyFlag() {
            return identifyFlag;
        }

        public String getRankName() {
            return rankName;
        }

        public String getRanking() {
            return ranking;
        }

        public int getBookDiscount() {
            return bookDiscount;
        }

        public String getUserFocusStatus() {
            return userFocusStatus;
        }

        /**
         * The only setter, so userFocusStatus is the one book field changed through a method after
         * parsing; the new value is also what writeToParcel carries.
         */
        public void setUserFocusStatus(String userFocusStatus) {
            this.userFocusStatus = userFocusStatus;
        }

        public int getFansNum() {
            return fansNum;
        }

        public String getAuthorizeName() {
            return authorizeName;
        }

        public String getLastRelease() {
            return lastRelease;
        }

        public BookInfoEntity() {
        }

        /**
         * Reads 33 fields in the exact order writeToParcel writes them; each readInt lines up with
         * a writeInt at the same position, for example minPrice as the tenth value after nine
         * strings.
         */
        protected BookInfoEntity(Parcel in) {
            author = in.readString();
            bookName = in.readString();
            coverImg = in.readString();
            downloadUrl = in.readString();
            subscribeType = in.readString();
            feeFlag = in.readString();
            bookid = in.readString();
            chapterid = in.readString();
            currentPrice = in.readString();
            // minPrice is the first int; a field inserted before it in one method but not the
            // other would shift every later read.
            minPrice = in.readInt();
            authorid = in.readString();
            authorImg = in.readString();
            desc = in.readString();
            tags = in.readString();
            typeName = in.readString();
            totalWords = in.readString();
            subscribeStatus = in.readString();
            focusType = in.readString();
            price = in.readInt();
            totalChapter = in.readInt();
            authorizeid = in.readString();
            chargetype = in.readString();
            createStatus = in.readInt();
            totalSubscribes = in.readInt();
            totalNews = in.readInt();
            identifyFlag = in.readString();
            rankName = in.readString();
            ranking = in.readString();
            bookDiscount = in.readInt();
            userFocusStatus = in.readString();
            fansNum = in.readInt();
            authorizeName = in.readString();
            lastRelease = in.readString();
        }

        /**
         * Any field added to the class must be written here and read in the Parcel constructor at
         * the same position, or it is lost when the detail is parceled.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(author);
            dest.writeString(bookName);
            dest.writeString(coverImg);
            dest.writeString(downloadUrl);
            dest.writeString(subscribeType);
            dest.writeString(feeFlag);
            dest.writeString(bookid);
            dest.writeString(chapterid);
            dest.writeString(currentPrice);
            dest.writeInt(minPrice);
            dest.writeString(authorid);
            dest.writeString(authorImg);
            dest.writeString(desc);
            dest.writeString(tags);
            dest.writeString(typeName);
            dest.writeString(totalWords);
            dest.writeString(subscribeStatus);
            dest.writeString(focusType);
            dest.writeInt(price);
            dest.writeInt(totalChapter);
            dest.writeString(authorizeid);
            dest.writeString(chargetype);
            dest.writeInt(createStatus);
            dest.writeInt(totalSubscribes);
            dest.writeInt(totalNews);
            dest.writeString(identifyFlag);
            dest.writeString(rankName);
            dest.writeString(ranking);
            dest.writeInt(bookDiscount);
            dest.writeString(userFocusStatus);
            dest.writeInt(fansNum);
            dest.writeString(authorizeName);
            dest.writeString(lastRelease);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable in the outer Parcel constructor finds this field by name through the
         * class loader passed there.
         */
        public static final Creator<BookInfoEntity> CREATOR = new Creator<BookInfoEntity>() {
            @Override
            public BookInfoEntity createFromParcel(Parcel in) {
                return new BookInfoEntity(in);
            }

            @Override
            public BookInfoEntity[] newArray(int size) {
                return new BookInfoEntity[size];
            }
        };
    }

    /**
     * One of the author's other books, parsed from the authorWorks array and parceled inside the
     * outer list.
     */
    public static class AuthorWorksEntity implements Parcelable {
        @SerializedName("bookid")
        public String bookid;
        /**
         * coverimg and coverImg are two separate keys differing only in case; Gson matches keys
         * case-sensitively, so each fills only its own field.
         */
        @SerializedName("coverimg")
        public String coverimg;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("author")
        public String author;
        @SerializedName("desc")
        public String desc;
        @SerializedName("coverImg")
        public String coverImg;
        /**
         * totalWords and totalSubscribes are ints and default to 0 when absent.
         */
        @SerializedName("totalWords")
        public int totalWords;
        @SerializedName("typeName")
        public String typeName;
        @SerializedName("totalSubscribes")
        public int totalSubscribes;

        public String getBookid() {
            return bookid;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getBookName() {
            return bookName;
        }

        public String getAuthor() {
            return author;
        }

        public String getDesc() {
            return desc;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public int getTotalWords() {
            return totalWords;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getTotalSubscribes() {
            return totalSubscribes;
        }

        public AuthorWorksEntity() {
        }

        /**
         * Reads nine fields in the order writeToParcel writes them: six strings, an int, a string
         * and an int.
         */
        protected AuthorWorksEntity(Parcel in) {
            bookid = in.readString();
            coverimg = in.readString();
            bookName = in.readString();
            author = in.readString();
            desc = in.readString();
            coverImg = in.readString();
            totalWords = in.readInt();
            typeName = in.readString();
            totalSubscribes = in.readInt();
        }

        /**
         * Called for each item by writeTypedList in the outer writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bookid);
            dest.writeString(coverimg);
            dest.writeString(bookName);
            dest.writeString(author);
            dest.writeString(desc);
            dest.writeString(coverImg);
            dest.writeInt(totalWords);
            dest.writeString(typeName);
            dest.writeInt(totalSubscribes);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passed to createTypedArrayList in the outer Parcel constructor to rebuild each work.
         */
        public static final Creator<AuthorWorksEntity> CREATOR = new Creator<AuthorWorksEntity>() {
            @Override
            public AuthorWorksEntity createFromParcel(Parcel in) {
                return new AuthorWorksEntity(in);
            }

            @Override
            public AuthorWorksEntity[] newArray(int size) {
                return new AuthorWorksEntity[size];
            }
        };
    }
}
