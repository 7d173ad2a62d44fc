/*
 * Adds nothing to BaseResponse, so only the base response's fields are parsed.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.desk;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class YqCodeResponse extends BaseResponse {
}
