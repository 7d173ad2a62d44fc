/*
 * Holds one collapsible group of a book's chapter catalog for batch download: a title, the child
 * chapter list, an index range, the expansion state, and the count and price of the selection. The
 * group's select state is derived from the children, so changing a chapter's flag changes the
 * group's result without any call on the group. Count, price and index range are stored only as
 * the caller gives them; nothing in the class recomputes them from the children.
 */
package com.dravitro.mochareader.ui.desk.model.beam;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookCatalogResponse;

public class BatchDownloadBeam {

    private String titleName;
    private boolean expand;
    private int startIndex;
    private int endIndex;
    private boolean check;
    private List<BookCatalogResponse.BookCatalogInfo> childCatalogList;
    private int selectCount;
    private int selectPrice;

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

    /**
     * True when every child chapter is checked, and also true when the list is null or empty; the
     * first unchecked child ends the scan with false. For example, three children flagged true,
     * false, true give false.
     */
    public boolean isCheck() {
        boolean isAllChildSelect = true;
        if (childCatalogList != null) {
            for (BookCatalogResponse.BookCatalogInfo entry : childCatalogList) {
                if (!entry.isChapterCheck()) {
                    //只要有一个没有选中，则部分选中
                    isAllChildSelect = false;
                    break;
                }
            }
        }
        return isAllChildSelect;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    //子类
    public List<BookCatalogResponse.BookCatalogInfo> getChildCatalogListList() {
        return childCatalogList;
    }

    //子类
    public void setChildCatalogListList(List<BookCatalogResponse.BookCatalogInfo> childCatalogList) {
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
