/*
 * Carries a balance reply: a long total, a button label and a BalanceMap of six long counters.
 * Both the outer class and BalanceMap implement Parcelable so Android can pass them between
 * components. Each class writes its longs in writeToParcel, and its CREATOR rebuilds it through a
 * Parcel constructor that reads them back in the same order. The outer parcel form holds only
 * balance.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.desk;

import android.os.Parcel;
import android.os.Parcelable;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryMineBalanceResponse extends BaseResponse implements Parcelable {

    /**
     * Not written to the parcel, so it is null in a copy rebuilt from a Parcel.
     */
    private String buttonName;
    private BalanceMap balanceMap;
    private long balance;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    /**
     * Reads the single long that writeToParcel writes. buttonName and balanceMap are not read, so
     * an instance rebuilt here has both null.
     */
    protected QueryMineBalanceResponse(Parcel in) {
        balance = in.readLong();
    }

    /**
     * Android calls createFromParcel to rebuild an object from a parcel and newArray to size
     * arrays of this type.
     */
    public static final Creator<QueryMineBalanceResponse> CREATOR = new Creator<QueryMineBalanceResponse>() {
        @Override
        public QueryMineBalanceResponse createFromParcel(Parcel in) {
            return new QueryMineBalanceResponse(in);
        }

        @Override
        public QueryMineBalanceResponse[] newArray(int size) {
            return new QueryMineBalanceResponse[size];
        }
    };

    public BalanceMap getBalanceMap() {
        return balanceMap;
    }

    public void setBalanceMap(BalanceMap balanceMap) {
        this.balanceMap = balanceMap;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    /**
     * Parcelable in its own right, so it can be parcelled on its own even though the outer class
     * does not write it.
     */
    public static class BalanceMap implements Parcelable {
        /**
         * 票
         */
        private long Piao;
        /**
         * 卡豆
         */
        private long KaDou;
        /**
         * 人民币
         */
        private long RMB;
        /**
         * 墨卡
         */
        private long MoKa;
        /**
         * 总有效期内卡豆
         */
        private long allHasExpireTimeCoins;
        /**
         * A sixth long counter, written last and read last in the parcel form.
         */
        private long soonOverdueCoins;

        /**
         * Reads six longs in exactly the order writeToParcel writes them: Piao, KaDou, RMB, MoKa,
         * allHasExpireTimeCoins, soonOverdueCoins. A Parcel carries no field names, so reordering
         * either side silently swaps values.
         */
        protected BalanceMap(Parcel in) {
            Piao = in.readLong();
            KaDou = in.readLong();
            RMB = in.readLong();
            MoKa = in.readLong();
            allHasExpireTimeCoins = in.readLong();
            soonOverdueCoins = in.readLong();
        }

        public static final Creator<BalanceMap> CREATOR = new Creator<BalanceMap>() {
            @Override
            public BalanceMap createFromParcel(Parcel in) {
                return new BalanceMap(in);
            }

            @Override
            public BalanceMap[] newArray(int size) {
                return new BalanceMap[size];
            }
        };

        public long getAllHasExpireTimeCoins() {
            return allHasExpireTimeCoins;
        }

        public void setAllHasExpireTimeCoins(long allHasExpireTimeCoins) {
            this.allHasExpireTimeCoins = allHasExpireTimeCoins;
        }

        public long getSoonOverdueCoins() {
            return soonOverdueCoins;
        }

        public void setSoonOverdueCoins(long soonOverdueCoins) {
            this.soonOverdueCoins = soonOverdueCoins;
        }

        public long getPiao() {
            return Piao;
        }

        public void setPiao(long Piao) {
            this.Piao = Piao;
        }

        public long getKaDou() {
            return KaDou;
        }

        public void setKaDou(long KaDou) {
            this.KaDou = KaDou;
        }

        public long getRMB() {
            return RMB;
        }

        public void setRMB(long RMB) {
            this.RMB = RMB;
        }

        public long getMoKa() {
            return MoKa;
        }

        public void setMoKa(long MoKa) {
            this.MoKa = MoKa;
        }

        /**
         * 0 means the parcel holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match the read order in the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(Piao);
            dest.writeLong(KaDou);
            dest.writeLong(RMB);
            dest.writeLong(MoKa);
            dest.writeLong(allHasExpireTimeCoins);
            dest.writeLong(soonOverdueCoins);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only balance, which is all the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(balance);
    }
}
