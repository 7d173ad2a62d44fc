/*
 * Carries a wide set of navigation parameters, mostly ids and strings, that Gson can fill from
 * JSON and that Android can pass between components as a Parcelable. writeToParcel flattens every
 * field in one fixed sequence, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same sequence, so the two lists must stay aligned field for field. Most fields have
 * only getters, but every field is public and can also be assigned directly. One instance may use
 * only a few fields, and the rest stay null, false or 0.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class GetUiBean implements Parcelable {
    @SerializedName("clubid")
    public String clubid;
    @SerializedName("schemeName")
    public String schemeName;
    @SerializedName("url")
    public String url;
    @SerializedName("topicid")
    public String topicid;
    @SerializedName("type")
    public String type;
    @SerializedName("typeid")
    public String typeid;
    @SerializedName("bookid")
    public String bookid;
    @SerializedName("dynamicid")
    public String dynamicid;
    /**
     * One of four primitive ints, together with index, tab and num. A missing JSON key leaves 0,
     * and the parcel carries each of them with writeInt and readInt.
     */
    @SerializedName("shareType")
    public int shareType;
    @SerializedName("challengeid")
    public String challengeid;
    @SerializedName("fromOutside")
    public String fromOutside;
    @SerializedName("lotterydrawid")
    public String lotterydrawid;
    @SerializedName("clubpostid")
    public String clubpostid;
    @SerializedName("clubpostids")
    public String clubpostids;
    @SerializedName("title")
    public String title;
    @SerializedName("titleImg")
    public String titleImg;
    @SerializedName("chargeInfo")
    public String chargeInfo;
    /**
     * Parceled as a single byte, since the Parcel code here writes this boolean through writeByte.
     */
    @SerializedName("change")
    public boolean change;
    /**
     * A double, so a value such as 9.9 keeps its fraction. It is written and read with writeDouble
     * and readDouble.
     */
    @SerializedName("amount")
    public double amount;
    @SerializedName("h5free")
    public String h5free;
    @SerializedName("enterWay")
    public String enterWay;
    @SerializedName("subscribeType")
    public String subscribeType;
    @SerializedName("chapterid")
    public String chapterid;
    @SerializedName("userid")
    public String userid;
    @SerializedName("userNickName")
    public String userNickName;
    @SerializedName("inputContent")
    public String inputContent;
    @SerializedName("voteid")
    public String voteid;
    @SerializedName("imgs")
    public String imgs;
    /**
     * A missing key leaves 0, which is the same value as an explicit first position.
     */
    @SerializedName("index")
    public int index;
    @SerializedName("deskMateid")
    public String deskMateid;
    @SerializedName("isShare")
    public String isShare;
    @SerializedName("content")
    public String content;
    @SerializedName("shareid")
    public String shareid;
    @SerializedName("ext1")
    public String ext1;
    /**
     * Travels through the parcel in its slot between ext1 and tab, like every other field.
     */
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("tab")
    public int tab;
    @SerializedName("borrowUserid")
    public String borrowUserid;
    @SerializedName("bookMenuid")
    public String bookMenuid;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("categoryid")
    public String categoryid;
    @SerializedName("headid")
    public String headid;
    @SerializedName("goodsid")
    public String goodsid;
    @SerializedName("commentid")
    public String commentid;
    @SerializedName("dynamiccommentid")
    public String dynamiccommentid;
    @SerializedName("talkid")
    public String talkid;
    @SerializedName("talkcommentid")
    public String talkcommentid;
    @SerializedName("searchText")
    public String searchText;
    @SerializedName("searchType")
    public String searchType;
    @SerializedName("num")
    public int num;
    @SerializedName("mid")
    public String mid;
    @SerializedName("noticeAttrs")
    public String noticeAttrs;
    @SerializedName("readersid")
    public String readersid;

    /**
     * One of only four setters, along with setSchemeName, setEnterWay and setNoticeAttrs; every
     * other field changes only by direct assignment.
     */
    public void setClubid(String clubid) {
        this.clubid = clubid;
    }

    public String getClubid() {
        return clubid;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getUrl() {
        return url;
    }

    public String getTopicid() {
        return topicid;
    }

    public String getType() {
        return type;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getBookid() {
        return bookid;
    }

    public String getDynamicid() {
        return dynamicid;
    }

    public int getShareType() {
        return shareType;
    }

    public String getChallengeid() {
        return challengeid;
    }

    public String getFromOutside() {
        return fromOutside;
    }

    public String getLotterydrawid() {
        return lotterydrawid;
    }

    public String getClubpostid() {
        return clubpostid;
    }

    public String getClubpostids() {
        return clubpostids;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getChargeInfo() {
        return chargeInfo;
    }

    public boolean isChange() {
        return change;
    }

    public double getAmount() {
        return amount;
    }

    public String getH5free() {
        return h5free;
    }

    public String getEnterWay() {
        return enterWay;
    }

    public void setEnterWay(String enterWay) {
        this.enterWay = enterWay;
    }

    public String getSubscribeType() {
        return subscribeType;
    }

    public String getChapterid() {
        return chapterid;
    }

    public String getUserid() {
        return userid;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getInputContent() {
        return inputContent;
    }

    public String getVoteid() {
        return voteid;
    }

    public String getImgs() {
        return imgs;
    }

    public int getIndex() {
        return index;
    }

    public String getDeskMateid() {
        return deskMateid;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getContent() {
        return content;
    }

    public String getShareid() {
        return shareid;
    }

    public String getExt1() {
        return ext1;
    }

    public int getTab() {
        return tab;
    }

    public String getBorrowUserid() {
        return borrowUserid;
    }

    public String getBookMenuid() {
        return bookMenuid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public String getHeadid() {
        return headid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getCommentid() {
        return commentid;
    }

    public String getDynamiccommentid() {
        return dynamiccommentid;
    }

    public String getTalkid() {
        return talkid;
    }

    public String getTalkcommentid() {
        return talkcommentid;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getSearchType() {
        return searchType;
    }

    public int getNum() {
        return num;
    }

    public String getMid() {
        return mid;
    }

    public String getNoticeAttrs() {
        return noticeAttrs;
    }

    public void setNoticeAttrs(String noticeAttrs) {
        this.noticeAttrs = noticeAttrs;
    }

    public String getReadersid() {
        return readersid;
    }

    /**
     * Gson uses a no-argument constructor when one exists, and code can also build an empty bean
     * with it.
     */
    public GetUiBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, because a Parcel holds no field
     * names, only positions. For example, if one side gained a string after clubid and the other
     * did not, schemeName would get that string, url would get schemeName's value, and every later
     * string and int would be read from the wrong slot.
     */
    protected GetUiBean(Parcel in) {
        // A null written by writeString comes back as null from readString, so unset fields
        // survive the round trip.
        clubid = in.readString();
        schemeName = in.readString();
        url = in.readString();
        topicid = in.readString();
        type = in.readString();
        typeid = in.readString();
        bookid = in.readString();
        dynamicid = in.readString();
        shareType = in.readInt();
        challengeid = in.readString();
        fromOutside = in.readString();
        lotterydrawid = in.readString();
        clubpostid = in.readString();
        clubpostids = in.readString();
        title = in.readString();
        titleImg = in.readString();
        chargeInfo = in.readString();
        // Any nonzero byte counts as true, and writeToParcel only ever writes 1 or 0.
        change = in.readByte() != 0;
        // Reads eight bytes for the double, so it must come right after the boolean byte, exactly
        // as in writeToParcel.
        amount = in.readDouble();
        h5free = in.readString();
        enterWay = in.readString();
        subscribeType = in.readString();
        chapterid = in.readString();
        userid = in.readString();
        userNickName = in.readString();
        inputContent = in.readString();
        voteid = in.readString();
        imgs = in.readString();
        index = in.readInt();
        deskMateid = in.readString();
        isShare = in.readString();
        content = in.readString();
        shareid = in.readString();
        ext1 = in.readString();
        packageName = in.readString();
        tab = in.readInt();
        borrowUserid = in.readString();
        bookMenuid = in.readString();
        imageUrl = in.readString();
        categoryid = in.readString();
        headid = in.readString();
        goodsid = in.readString();
        commentid = in.readString();
        dynamiccommentid = in.readString();
        talkid = in.readString();
        talkcommentid = in.readString();
        searchText = in.readString();
        searchType = in.readString();
        num = in.readInt();
        mid = in.readString();
        noticeAttrs = in.readString();
        readersid = in.readString();
    }

    /**
     * Writes every field in the order the Parcel constructor reads them. flags is ignored, so the
     * output is the same in every calling context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clubid);
        dest.writeString(schemeName);
        dest.writeString(url);
        dest.writeString(topicid);
        dest.writeString(type);
        dest.writeString(typeid);
        dest.writeString(bookid);
        dest.writeString(dynamicid);
        dest.writeInt(shareType);
        dest.writeString(challengeid);
        dest.writeString(fromOutside);
        dest.writeString(lotterydrawid);
        dest.writeString(clubpostid);
        dest.writeString(clubpostids);
        dest.writeString(title);
        dest.writeString(titleImg);
        dest.writeString(chargeInfo);
        // Encodes true as 1 and false as 0 in a single byte.
        dest.writeByte((byte) (change ? 1 : 0));
        dest.writeDouble(amount);
        dest.writeString(h5free);
        dest.writeString(enterWay);
        dest.writeString(subscribeType);
        dest.writeString(chapterid);
        dest.writeString(userid);
        dest.writeString(userNickName);
        dest.writeString(inputContent);
        dest.writeString(voteid);
        dest.writeString(imgs);
        dest.writeInt(index);
        dest.writeString(deskMateid);
        dest.writeString(isShare);
        dest.writeString(content);
        dest.writeString(shareid);
        dest.writeString(ext1);
        dest.writeString(packageName);
        dest.writeInt(tab);
        dest.writeString(borrowUserid);
        dest.writeString(bookMenuid);
        dest.writeString(imageUrl);
        dest.writeString(categoryid);
        dest.writeString(headid);
        dest.writeString(goodsid);
        dest.writeString(commentid);
        dest.writeString(dynamiccommentid);
        dest.writeString(talkid);
        dest.writeString(talkcommentid);
        dest.writeString(searchText);
        dest.writeString(searchType);
        dest.writeInt(num);
        dest.writeString(mid);
        dest.writeString(noticeAttrs);
        dest.writeString(readersid);
    }

    /**
     * Returns 0 because nothing written is a file descriptor, so no special content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a GetUiBean from a Parcel, so
     * it must keep that name and stay public static final.
     */
    public static final Creator<GetUiBean> CREATOR = new Creator<GetUiBean>() {
        @Override
        public GetUiBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads the parcel in write order.
            return new GetUiBean(in);
        }

        @Override
        public GetUiBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls, used when unparceling arrays
            // of beans.
            return new GetUiBean[size];
        }
    };
}
