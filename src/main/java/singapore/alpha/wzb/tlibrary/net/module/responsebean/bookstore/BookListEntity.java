/*
 * Holds one book record that Gson fills from the JSON keys named in the annotations. Every field
 * is read through a getter, and only check can also be changed, through setCheck. The counts mix
 * types: totalWords is a long, while totalSubscribes and totalVotes stay strings.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore;

import com.google.gson.annotations.SerializedName;

public class BookListEntity {
    @SerializedName("bookid")
    public String bookid;
    @SerializedName("desc")
    public String desc;
    @SerializedName("bookName")
    public String bookName;
    @SerializedName("author")
    public String author;
    /**
     * Gson matches keys case-sensitively, so this field reads only coverImg and the coverimg field
     * below reads only coverimg; either one may be null.
     */
    @SerializedName("coverImg")
    public String coverImg;
    @SerializedName("totalSubscribes")
    public String totalSubscribes;
    @SerializedName("tags")
    public String tags;
    /**
     * A long, so counts above 2,147,483,647 still parse, but a fractional value fails the parse.
     */
    @SerializedName("totalWords")
    public long totalWords;
    @SerializedName("typeName")
    public String typeName;
    /**
     * A missing key leaves this false.
     */
    @SerializedName("check")
    public boolean check;
    @SerializedName("subscribeType")
    public String subscribeType;
    @SerializedName("totalVotes")
    public String totalVotes;
    @SerializedName("coverimg")
    public String coverimg;

    public String getBookid() {
        return bookid;
    }

    public String getDesc() {
        return desc;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getTotalSubscribes() {
        return totalSubscribes;
    }

    public String getTags() {
        return tags;
    }

    public long getTotalWords() {
        return totalWords;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getSubscribeType() {
        return subscribeType;
    }

    public String getTotalVotes() {
        return totalVotes;
    }

    public String getCoverimg() {
        return coverimg;
    }
}
