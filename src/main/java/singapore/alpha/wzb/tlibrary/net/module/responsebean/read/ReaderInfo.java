/*
 * Holds one reader entry as Gson reads it. It combines the poster's nick name, head picture and
 * user id, an audio link with its voiceTime, approval and comment counts, and the related book's
 * id, name, author, tags, type and images. It is the element type of FindReadFriendResponse.list
 * and has no BaseResponse fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import com.google.gson.annotations.SerializedName;

public class ReaderInfo {
    /**
     * agree and approvalNum are the only fields with setters, so they are the two values that can
     * be changed through methods after parsing.
     */
    @SerializedName("agree")
    public boolean agree;
    @SerializedName("approvalNum")
    public int approvalNum;
    @SerializedName("audioLink")
    public String audioLink;
    @SerializedName("bookid")
    public String bookid;
    @SerializedName("bookName")
    public String bookName;
    @SerializedName("commentNum")
    public int commentNum;
    /**
     * coverImg and bookCoverImg are separate keys, and either one stays null on its own when
     * absent.
     */
    @SerializedName("coverImg")
    public String coverImg;
    @SerializedName("desc")
    public String desc;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("readersid")
    public String readersid;
    /**
     * The key is headpic in lower case, unlike headPic in MemberListEntity, so the two classes
     * read the head picture from differently spelled keys.
     */
    @SerializedName("headpic")
    public String headpic;
    @SerializedName("voiceTime")
    public String voiceTime;
    /**
     * play is false when the key is absent, and it has only a getter.
     */
    @SerializedName("play")
    public boolean play;
    @SerializedName("userid")
    public String userid;
    @SerializedName("author")
    public String author;
    @SerializedName("tags")
    public String tags;
    @SerializedName("typeName")
    public String typeName;
    @SerializedName("bookCoverImg")
    public String bookCoverImg;

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public int getApprovalNum() {
        return approvalNum;
    }

    public void setApprovalNum(int approvalNum) {
        this.approvalNum = approvalNum;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public String getBookid() {
        return bookid;
    }

    public String getBookName() {
        return bookName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getDesc() {
        return desc;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReadersid() {
        return readersid;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public boolean isPlay() {
        return play;
    }

    public String getUserid() {
        return userid;
    }

    public String getAuthor() {
        return author;
    }

    public String getTags() {
        return tags;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getBookCoverImg() {
        return bookCoverImg;
    }
}
