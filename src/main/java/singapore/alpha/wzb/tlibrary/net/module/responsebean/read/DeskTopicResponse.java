/*
 * Adds no fields, so a parsed instance carries only what BaseResponse declares.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DeskTopicResponse extends BaseResponse {
}
