/*
 * Adds no fields; only BaseResponse data is parsed into it.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.main;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryGroupTaskResponse extends BaseResponse {
}
