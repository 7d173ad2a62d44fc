/*
 * Catalog response for a book, holding pricing and discount settings at the top and a three-level
 * tree below: partList holds parts, each part's juanList holds volumes, and each volume's chapters
 * holds BookChaptersInfo entries. The accessors only read and write fields, and none of them
 * creates a list on demand, so any list getter can return null when nothing was set. Prices are
 * long, and the int overloads of setPrice and setOriPrice widen their argument into the same
 * field.
 */
package singapore.alpha.wzb.tlibrary.net.module;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookChaptersInfo;

public class BookCatalogNewResponse extends BaseResponse {

    //参与社团阅读金额
    private long oriPrice;
    //参与社团阅读定价 (畅听时金额一样)
    private long price;
    //版本 0老版本没有 1新版有
    private String discountType;
    //下载地址 为分卷分章或则分组
    private String downloadurl;
    //批量选择打几折 如8.5 为8.5折 ，要求两位小数
    private float batchDiscount;
    //批量选择满多少书币 如 设置满50QB书币 值为50
    private long batchMinCoins;
    //限时折扣 0没有 1有
    private String batchDiscountType;
    //账号购买方式
    private String chargeType;
    //借阅人userid
    private String borrowUserid;

    private List<PartListBean> partList;

    public String getBatchDiscountType() {
        return batchDiscountType;
    }

    public void setBatchDiscountType(String batchDiscountType) {
        this.batchDiscountType = batchDiscountType;
    }

    public float getBatchDiscount() {
        return batchDiscount;
    }

    public void setBatchDiscount(float batchDiscount) {
        this.batchDiscount = batchDiscount;
    }

    public long getBatchMinCoins() {
        return batchMinCoins;
    }

    public void setBatchMinCoins(long batchMinCoins) {
        this.batchMinCoins = batchMinCoins;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public long getPrice() {
        return price;
    }

    public long getOriPrice() {
        return oriPrice;
    }

    /**
     * An int argument such as setPrice(300) binds to this overload and widens to 300L; the long
     * overload stores the same value, so getPrice returns 300 either way.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setOriPrice(long oriPrice) {
        this.oriPrice = oriPrice;
    }

    /**
     * Same widening as the int setPrice: setOriPrice(500) stores 500L in the long field.
     */
    public void setOriPrice(int oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getBorrowUserid() {
        return borrowUserid;
    }

    public void setBorrowUserid(String borrowUserid) {
        this.borrowUserid = borrowUserid;
    }

    public List<PartListBean> getPartList() {
        return partList;
    }

    public void setPartList(List<PartListBean> partList) {
        this.partList = partList;
    }

    /**
     * One part of the catalog; its juanList holds the volumes that belong to it.
     */
    public static class PartListBean {

        private String partName;
        private int partid;
        private boolean showOwn;//本地标识
        private List<JuanListBean> juanList;

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public int getPartid() {
            return partid;
        }

        public void setPartid(int partid) {
            this.partid = partid;
        }

        /**
         * This showOwn is independent of the showOwn on each JuanListBean; setting one never
         * changes the other or the chapters below.
         */
        public boolean isShowOwn() {
            return showOwn;
        }

        public void setShowOwn(boolean showOwn) {
            this.showOwn = showOwn;
        }

        public List<JuanListBean> getJuanList() {
            return juanList;
        }

        public void setJuanList(List<JuanListBean> juanList) {
            this.juanList = juanList;
        }

        /**
         * One volume inside a part; chapters holds the BookChaptersInfo entries for that volume
         * and, like the other lists here, is returned as stored, possibly null.
         */
        public static class JuanListBean {

            private String volumeName;
            private int volumeid;
            private boolean showOwn;//本地标识
            private List<BookChaptersInfo> chapters;

            public boolean isShowOwn() {
                return showOwn;
            }

            public void setShowOwn(boolean showOwn) {
                this.showOwn = showOwn;
            }

            public int getVolumeid() {
                return volumeid;
            }

            public void setVolumeid(int volumeid) {
                this.volumeid = volumeid;
            }

            public String getVolumeName() {
                return volumeName;
            }

            public void setVolumeName(String volumeName) {
                this.volumeName = volumeName;
            }

            public List<BookChaptersInfo> getChapters() {
                return chapters;
            }

            public void setChapters(List<BookChaptersInfo> chapters) {
                this.chapters = chapters;
            }

        }
    }

}
