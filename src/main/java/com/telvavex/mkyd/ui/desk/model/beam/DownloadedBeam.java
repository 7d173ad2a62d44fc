/*
 * Holds one expandable group of downloaded chapters; its checked state is computed from the
 * chapters' own flags each time it is read.
 */
package com.telvavex.mkyd.ui.desk.model.beam;

import java.util.List;

/**
 * 已下载的列表数据分组
 * 可以展开、闭合
 */
public class DownloadedBeam {
    private String titleName;
    //是否打开
    private boolean expand;
    //是否选中
    private boolean check;
    private List<DownloadedChapterEntry> chapterList;

    /**
     * A null or empty chapter list counts as fully checked; otherwise a single unchecked chapter
     * makes the result false.
     */
    public boolean isCheck() {
        boolean isAllChildSelect = true;
        if (chapterList != null) {
            for (DownloadedChapterEntry entry : chapterList) {
                if (!entry.isChapterCheck()) {
                    //只要有一个没有选中，则部分选中
                    isAllChildSelect = false;
                    break;
                }
            }
        }
        return isAllChildSelect;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
