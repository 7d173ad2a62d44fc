/*
 * Maps a comment-list reply from JSON through Gson and lets it travel between Android components
 * as a Parcel. Each top-level comment (ListEntity) carries its author, counters and a nested list
 * of replies (CommentListOfCommentEntity). Each level writes its fields in a fixed order, and its
 * Parcel constructor reads them back in that same order. The outer response puts only the comment
 * list into the parcel. It hands each element to the ListEntity CREATOR, which in turn hands the
 * replies to the nested CREATOR.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DynamicCommentResponse extends BaseResponse implements Parcelable {

    /**
     * When unparcelled, this list is rebuilt by createTypedArrayList, which yields null again if
     * null was written.
     */
    @SerializedName("list")
    public List<ListEntity> list;

    /**
     * Top-level comment whose JSON keys are camelCase ("dynamicCommentId", "praiseTimes",
     * "userId") while its Java field names stay lowercase, so following a key change means editing
     * the annotation, not the field.
     */
    public static class ListEntity implements Parcelable {
        @SerializedName("content")
        public String content;
        @SerializedName("dynamicCommentId")
        public String dynamiccommentid;
        @SerializedName("praiseStatus")
        public int praiseStatus;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("praiseTimes")
        public int praisetimes;
        @SerializedName("commentTimes")
        public int commenttimes;
        @SerializedName("createDate")
        public String createdate;
        @SerializedName("img")
        public String img;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("video")
        public String video;
        @SerializedName("userId")
        public String userid;
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("preread")
        public String preread;
        @SerializedName("commentId")
        public String commentId;
        /**
         * Replies to this comment; the field is declared mid-class but is written and read last in
         * the parcel, after headFrame.
         */
        @SerializedName("commentListOfComment")
        public List<CommentListOfCommentEntity> commentListOfComment;
        @SerializedName("fullFlag")
        public String fullFlag;
        @SerializedName("imgRatio")
        public String imgRatio;
        @SerializedName("toUserId")
        public String toUserId;
        @SerializedName("vipFlag")
        public String vipFlag;
        @SerializedName("headFrame")
        public String headFrame;

        /**
         * One reply under a comment; unlike its parent it uses lowercase JSON keys and keeps
         * praisetimes and commenttimes as strings, so the two levels do not share parsing rules.
         */
        public static class CommentListOfCommentEntity implements Parcelable {
            @SerializedName("content")
            public String content;
            @SerializedName("dynamiccommentid")
            public String dynamiccommentid;
            @SerializedName("praiseStatus")
            public int praiseStatus;
            @SerializedName("nickName")
            public String nickName;
            /**
             * This is a String here, so the parcel uses writeString/readString for it, whereas the
             * parent's int counter uses writeInt/readInt; changing the type means changing both
             * parcel methods.
             */
            @SerializedName("praisetimes")
            public String praisetimes;
            @SerializedName("commenttimes")
            public String commenttimes;
            @SerializedName("createdate")
            public String createdate;
            @SerializedName("img")
            public String img;
            @SerializedName("headPic")
            public String headPic;
            @SerializedName("video")
            public String video;
            @SerializedName("touserid")
            public String touserid;
            @SerializedName("toNickName")
            public String toNickName;
            @SerializedName("userid")
            public String userid;
            @SerializedName("commentid")
            public String commentid;


            /**
             * Gson can instantiate replies through this no-arg constructor.
             */
            public CommentListOfCommentEntity() {
            }

            /**
             * Reads the fourteen fields in exactly the order writeToParcel writes them; a Parcel
             * stores no field names, so any reordering or added field must be mirrored in both
             * methods or later values shift into the wrong fields.
             */
            protected CommentListOfCommentEntity(Parcel in) {
                content = in.readString();
                dynamiccommentid = in.readString();
                praiseStatus = in.readInt();
                nickName = in.readString();
                praisetimes = in.readString();
                commenttimes = in.readString();
                createdate = in.readString();
                img = in.readString();
                headPic = in.readString();
                video = in.readString();
                touserid = in.readString();
                toNickName = in.readString();
                userid = in.readString();
                commentid = in.readString();
            }

            @Override
            public int describeContents() {
                // Zero means the contents hold no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(content);
                dest.writeString(dynamiccommentid);
                dest.writeInt(praiseStatus);
                dest.writeString(nickName);
                dest.writeString(praisetimes);
                dest.writeString(commenttimes);
                dest.writeString(createdate);
                dest.writeString(img);
                dest.writeString(headPic);
                dest.writeString(video);
                dest.writeString(touserid);
                dest.writeString(toNickName);
                dest.writeString(userid);
                dest.writeString(commentid);
            }

            /**
             * Used by createTypedArrayList in the parent's Parcel constructor to rebuild each
             * reply.
             */
            public static final Creator<CommentListOfCommentEntity> CREATOR = new Creator<CommentListOfCommentEntity>() {
                @Override
                public CommentListOfCommentEntity createFromParcel(Parcel in) {
                    return new CommentListOfCommentEntity(in);
                }

                @Override
                public CommentListOfCommentEntity[] newArray(int size) {
                    return new CommentListOfCommentEntity[size];
                }
            };
        }

        public ListEntity() {
        }

        /**
         * Reads the twenty scalar fields and then the reply list, mirroring writeToParcel;
         * praisetimes and commenttimes are ints at this level.
         */
        protected ListEntity(Parcel in) {
            content = in.readString();
            dynamiccommentid = in.readString();
            praiseStatus = in.readInt();
            nickName = in.readString();
            praisetimes = in.readInt();
            commenttimes = in.readInt();
            createdate = in.readString();
            img = in.readString();
            headPic = in.readString();
            video = in.readString();
            userid = in.readString();
            identifyName = in.readString();
            identifyFlag = in.readString();
            preread = in.readString();
            commentId = in.readString();
            fullFlag = in.readString();
            imgRatio = in.readString();
            toUserId = in.readString();
            vipFlag = in.readString();
            headFrame = in.readString();
            // createTypedArrayList returns null when writeTypedList recorded a null list, so an
            // absent reply list stays null rather than becoming empty.
            commentListOfComment = in.createTypedArrayList(CommentListOfCommentEntity.CREATOR);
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

        /**
         * Ends with writeTypedList, which writes the element count (or -1 for null) followed by
         * each reply's own writeToParcel output.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(dynamiccommentid);
            dest.writeInt(praiseStatus);
            dest.writeString(nickName);
            dest.writeInt(praisetimes);
            dest.writeInt(commenttimes);
            dest.writeString(createdate);
            dest.writeString(img);
            dest.writeString(headPic);
            dest.writeString(video);
            dest.writeString(userid);
            dest.writeString(identifyName);
            dest.writeString(identifyFlag);
            dest.writeString(preread);
            dest.writeString(commentId);
            dest.writeString(fullFlag);
            dest.writeString(imgRatio);
            dest.writeString(toUserId);
            dest.writeString(vipFlag);
            dest.writeString(headFrame);
            dest.writeTypedList(commentListOfComment);
        }
    }

    /**
     * Only the comment list is restored; fields inherited from BaseResponse are neither written
     * nor read in this parcel.
     */
    protected DynamicCommentResponse(Parcel in) {
        list = in.createTypedArrayList(ListEntity.CREATOR);
    }

    /**
     * Required by the Parcelable contract so the whole response can be rebuilt from a Parcel.
     */
    public static final Creator<DynamicCommentResponse> CREATOR = new Creator<DynamicCommentResponse>() {
        @Override
        public DynamicCommentResponse createFromParcel(Parcel in) {
            return new DynamicCommentResponse(in);
        }

        @Override
        public DynamicCommentResponse[] newArray(int size) {
            return new DynamicCommentResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the list, matching the single read in the Parcel constructor.
        dest.writeTypedList(list);
    }
}
