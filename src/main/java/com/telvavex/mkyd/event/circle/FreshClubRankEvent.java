/*
 * Holds one boolean add flag, set at construction, with no getter.
 */
package com.telvavex.mkyd.event.circle;

/*
 * 加入或退出书会排位赛季后刷新排行
 * */
public class FreshClubRankEvent {

    private boolean add;

    public FreshClubRankEvent(boolean add) {
        this.add = add;
    }
}
