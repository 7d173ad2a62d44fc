/*
 * Adds nothing to BaseResponse; only the base fields are parsed.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.im;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DeskInfoResponse extends BaseResponse {
}
