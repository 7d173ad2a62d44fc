/*
 * A plain reply bean adding one public boolean flag and one public id string to BaseResponse.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ChallengeStatusResponse extends BaseResponse {
    public boolean needShareFinishTask;//是否需要分享完成任务
    public String bookmenuid;//书单编号
}
