/*
 * Comment message reply parsed by Gson, with setters for every field so it can also be built by
 * hand. Gson writes fields directly by reflection and bypasses these setters, so logic added to a
 * setter does not run during parsing.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class MyMessageCommentResponse extends BaseResponse {
    @SerializedName("content")
    public String content;
    @SerializedName("creatdate")
    public String creatdate;
    @SerializedName("talkHeadPic")
    public String talkHeadPic;
    @SerializedName("userid")
    public String userid;
    @SerializedName("talkNickname")
    public String talkNickname;
    @SerializedName("talktouserid")
    public String talktouserid;
    @SerializedName("talktousername")
    public String talktousername;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * creatdate and talkHeadPic have setters but no getters, so they are read through the public
     * fields.
     */
    public void setCreatdate(String creatdate) {
        this.creatdate = creatdate;
    }

    public void setTalkHeadPic(String talkHeadPic) {
        this.talkHeadPic = talkHeadPic;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setTalkNickname(String talkNickname) {
        this.talkNickname = talkNickname;
    }

    public String getTalkNickname() {
        return talkNickname;
    }

    public void setTalktouserid(String talktouserid) {
        this.talktouserid = talktouserid;
    }

    public String getTalktouserid() {
        return talktouserid;
    }

    public void setTalktousername(String talktousername) {
        this.talktousername = talktousername;
    }

    public String getTalktousername() {
        return talktousername;
    }
}
