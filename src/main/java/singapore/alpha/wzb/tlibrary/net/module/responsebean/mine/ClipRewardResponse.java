/*
 * Wraps a single redeem code one level down, inside the toRewardMap object.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.mine;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ClipRewardResponse extends BaseResponse {

    private ToRewardMapBean toRewardMap;

    public ToRewardMapBean getToRewardMap() {
        // Returns null when no map was set, so reading the code needs a null check here before
        // calling getRedeemCode.
        return toRewardMap;
    }

    public void setToRewardMap(ToRewardMapBean toRewardMap) {
        this.toRewardMap = toRewardMap;
    }

    public static class ToRewardMapBean {

        private String redeemCode;

        public String getRedeemCode() {
            return redeemCode;
        }

        public void setRedeemCode(String redeemCode) {
            this.redeemCode = redeemCode;
        }
    }
}
