/*
 * Display contract built on BaseView. Only the spell result carries an isSuccess flag; the
 * subscribe-list and hot-book callbacks carry data alone, so their failures are not signalled
 * here.
 */
package com.telvavex.mkyd.ui.read.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SpellDeskMateResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.HotBooksResponse;

public interface OriginateDeskMateView extends BaseView {

    void showBookSubscribeList(List<BookSubscribeListResponse.ListEntity> list);

    void getHotBooksResult(HotBooksResponse result);

    void getSpellDeskMateResult(SpellDeskMateResponse result,boolean isSuccess);
}
