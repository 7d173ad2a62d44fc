/*
 * Holds one group of chapters for a batch download list, together with its display state and
 * selection totals. Callers fill and read it through setters and getters. The only computed value
 * is isCheck, which walks childCatalogList and reports whether every chapter in it is checked. The
 * group flag set by setCheck is kept separately in checkNew and is neither derived from nor synced
 * with the chapter flags.
 */
package com.telvavex.mkyd.ui.desk.model.beam;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookChaptersInfo;

public class BatchDownloadBeam {
    /**
     * Chapter items whose isChapterCheck flags drive isCheck; the list may be null.
     */
    private List<BookChaptersInfo> childCatalogList;
    private boolean expand;
    private boolean checkNew;
    private String titleName;
    private int startIndex;
    private int endIndex;
    private int selectCount;
    private int selectPrice;
    private int selectOriPrice;
    private boolean buyAll;
    private boolean downLoadAll;
    /**
     * A second chapter list, reached only through its own getter and setter and not read by
     * isCheck.
     */
    private List<BookChaptersInfo> childCatalogList2;

    public List<BookChaptersInfo> getChildCatalogListList2() {
        return childCatalogList2;
    }

    public void setChildCatalogListList2(List<BookChaptersInfo> childCatalogList2) {
        this.childCatalogList2 = childCatalogList2;
    }

    public boolean isBuyAll() {
        return buyAll;
    }

    public void setBuyAll(boolean buyAll) {
        this.buyAll = buyAll;
    }

    public boolean isDownLoadAll() {
        return downLoadAll;
    }

    public void setDownLoadAll(boolean downLoadAll) {
        this.downLoadAll = downLoadAll;
    }

    public int getSelectOriPrice() {
        return selectOriPrice;
    }

    public void setSelectOriPrice(int selectOriPrice) {
        this.selectOriPrice = selectOriPrice;
    }

    public int getSelectPrice() {
        return selectPrice;
    }

    public void setSelectPrice(int selectPrice) {
        this.selectPrice = selectPrice;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    // 所有小标题都被选中时返回 true，列表为空时同样返回 true
    public boolean isCheck() {
        if (childCatalogList != null) {
            for (BookChaptersInfo chaptersInfo : childCatalogList) {
                // Returns on the first unchecked chapter, so the loop stops early.
                if (!chaptersInfo.isChapterCheck()) {
                    return false;
                }
            }
            return true;
        }
        // A null list is treated the same as an empty one and also yields true.
        return true;
    }

    public boolean isCheckNew() {
        //检测大标题是否被选中
        return checkNew;
    }

    /**
     * Writes checkNew, which isCheckNew returns; isCheck ignores this value and recomputes from
     * the chapters on every call.
     */
    public void setCheck(boolean check) {
        this.checkNew = check;
    }

    public List<BookChaptersInfo> getChildCatalogListList() {
        return childCatalogList;
    }

    public void setChildCatalogListList(List<BookChaptersInfo> childCatalogList) {
        this.childCatalogList = childCatalogList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
