/*
 * Adds only the constant TYPE_BOOK; Gson skips static fields, so the constant never takes part in
 * parsing.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ReaderShareResponse extends BaseResponse {
    public static final int TYPE_BOOK = 1;
    
}
