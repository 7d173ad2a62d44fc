package singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ChallengeShareScoreResponse extends BaseResponse {
}
