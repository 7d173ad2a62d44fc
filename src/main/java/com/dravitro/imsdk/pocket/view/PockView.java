package com.dravitro.imsdk.pocket.view;

/**
 * A chat screen showing red packets: told when one was claimed or found in another state.
 */
public interface PockView {

    /**
     * The packet of the row at position was claimed.
     */
    void lingquhongbao(String hongbaoId, int position);

    /**
     * @param status the packet's ownStatus: "1" can be claimed, "2" none left, "3" expired, "4"
     *               already claimed by this user
     */
    void hongbaoStatus(String status, int position);
}
