package singapore.alpha.wzb.tlibrary.net.module.responsebean.download;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BuyRecordResponse extends BaseResponse {

    public static class QueryBuyBookList {
    }
}
