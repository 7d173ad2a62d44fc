/*
 * Holds the parsed reply to a book purchase: an int coin figure and a nested BalanceMap of three
 * long counters. It has getters and setters only and no logic, so each value is whatever a
 * deserializer or a setter last stored.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.desk;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BuyBookResponse extends BaseResponse {

    /**
     * Null until set, so callers must check it before reading C1 to C3.
     */
    private BalanceMap balanceMap;

    /**
     * As a primitive int, it reads 0 until set.
     */
    private int actualCoins;

    public BalanceMap getBalanceMap() {
        return balanceMap;
    }

    public void setBalanceMap(BalanceMap balanceMap) {
        this.balanceMap = balanceMap;
    }

    public int getActualCoins() {
        return actualCoins;
    }

    public void setActualCoins(int actualCoins) {
        this.actualCoins = actualCoins;
    }

    public static class BalanceMap {
        private long C3;
        private long C1;
        private long C2;

        public long getC3() {
            return C3;
        }

        public void setC3(long C3) {
            this.C3 = C3;
        }

        public long getC1() {
            return C1;
        }

        public void setC1(long C1) {
            this.C1 = C1;
        }

        public long getC2() {
            return C2;
        }

        public void setC2(long C2) {
            this.C2 = C2;
        }
    }
}
