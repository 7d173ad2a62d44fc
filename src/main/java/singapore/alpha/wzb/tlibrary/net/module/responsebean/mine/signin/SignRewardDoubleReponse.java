/*
 * Carries the reply to a doubled sign-in reward as a plain bean on BaseResponse, with one direct
 * getter and setter per field and no logic; ints default to 0 and doubleFlag to false when never
 * set.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class SignRewardDoubleReponse extends BaseResponse {
    /**
     * Both coin values are stored as received; nothing here checks how allCoin relates to coin or
     * vipCoin.
     */
    private int allCoin;
    private int coin;

    private boolean doubleFlag;
    private int luckDraw;
    private int vipCoin;
    private int vipFlag;

    public boolean isDoubleFlag() {
        return doubleFlag;
    }

    public void setDoubleFlag(boolean doubleFlag) {
        this.doubleFlag = doubleFlag;
    }

    public int getLuckDraw() {
        return luckDraw;
    }

    public void setLuckDraw(int luckDraw) {
        this.luckDraw = luckDraw;
    }

    public int getVipCoin() {
        return vipCoin;
    }

    public void setVipCoin(int vipCoin) {
        this.vipCoin = vipCoin;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public int getAllCoin() {
        return allCoin;
    }

    public void setAllCoin(int allCoin) {
        this.allCoin = allCoin;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
