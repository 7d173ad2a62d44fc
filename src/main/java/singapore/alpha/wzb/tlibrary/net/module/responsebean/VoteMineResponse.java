package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class VoteMineResponse extends BaseResponse {

    public static class JoinClubVoteListEntity {
    }
}
