/*
 * Declares the club card list view and presenter pair; the view receives nine integer counters in
 * one setInformationData call, so implementers must keep that argument order.
 */
package com.telvavex.mkyd.ui.circle.contract;

import com.dravitro.baselibrary.container.BaseCommonContract;

public interface ClubCardListContract {
    public interface View<D> extends BaseCommonContract.View<D> {
        void setInformationData(int myclubcards,int regularclubcards,int adventureclubcards,int drawcardnum,int adventureclubfusionnum,int goldengacha,int goldengachacost,int clubcards,int maxclubcards);
    }

    public interface Presenter extends BaseCommonContract.Presenter {

    }
}
