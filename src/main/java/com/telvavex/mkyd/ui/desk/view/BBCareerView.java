/*
 * Callback interface that drives a paged career screen. Through it the screen switches the visible
 * page, shows club-ranking states, builds a QR code from a nickname and URL, opens and closes a
 * share dialog, shares to a chosen platform, binds the career response, and starts enter and exit
 * animations for each numbered section.
 */
package com.telvavex.mkyd.ui.desk.view;

import com.umeng.socialize.bean.SHARE_MEDIA;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.BBCareerResponse;

public interface BBCareerView {


    void showHidePage(int current);

    //加入社团上榜状态
    void joinClubEmpty(boolean isEmpty);
    //创建社团上榜状态
    void queryClubSuccess();

    void initQrCode(String nickName,String qrUrl);

    void showShareDialog();
    void dismissShareiaDialog();
    //分享社团
    void shareClub(String clubId);

    void sharePlatform(SHARE_MEDIA share_media);

    void setData(BBCareerResponse data);

    /**
     * Takes a variable number of view ids, so a caller can pass several views in one call or none
     * at all.
     */
    void setVisible(int... ids);

    void initRL1Anim();

    void initRL2Anim();

    void initRL3Anim();

    void initRL4Anim();

    void initRL5Anim();

    void initRL6Anim();
    void exitAnim2();

    void exitAnim3();

    void exitAnim4();

    void exitAnim5();

    void exitAnim6();

    void doEnterAnim1();

    void doEnterAnim2();

    void doEnterAnim3();

    void doEnterAnim4();

    void doEnterAnim5();

    void doEnterAnim6();
}
