/*
 * An empty BaseResponse subclass; only the base fields are filled.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class PraiseAndStartRespsonse extends BaseResponse {
}
