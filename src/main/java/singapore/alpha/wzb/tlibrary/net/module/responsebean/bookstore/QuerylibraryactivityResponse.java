/*
 * Gson target adding no fields of its own beyond BaseResponse.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QuerylibraryactivityResponse extends BaseResponse {
}
