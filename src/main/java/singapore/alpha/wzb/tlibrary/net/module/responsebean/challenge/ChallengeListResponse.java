/*
 * Carries a reply whose main payload is a list of ListBean entries, alongside page-level strings
 * and flags for the same screen. isNull lets callers check in one call whether there is anything
 * to show.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ChallengeListResponse extends BaseResponse {

    /**
     * Gson fills this field from the key named in the annotation, not from the field name, so the
     * field can be renamed freely but the annotation string must match the reply.
     */
    @SerializedName("tiaoZhanList")
    public List<ListBean> challengeList;

    public String postType;
    public String imgUrl;
    public String clubName;

    public String remindType;
    public String officialActUrl;//官方活动跳转地址
    public boolean isManager; //是否为社团管理员

    /**
     * A null reply, a null list and an empty list all give true. The || chain short-circuits, so
     * cr.challengeList is only read once cr is non-null.
     */
    public static boolean isNull(ChallengeListResponse cr){
        return cr==null||cr.challengeList==null||cr.challengeList.size()==0;
    }

    public static class ListBean {
        public String clubName;
        public String finishTask;
        public String startTime;
        public String title;
        public String clubid;
        public String tiaoZhanid;
        public int totalCoin;
        public int zanZhuNum;
        public String moneyType;
        public int baoMingNum;
        public int money;
        public String status;

        public int totalRmb;
    }
}
