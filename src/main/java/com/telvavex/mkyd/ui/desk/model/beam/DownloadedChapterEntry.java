/*
 * Holds one chapter's id and name together with two display flags. The accessors read and write
 * the fields directly with no checks, so a null id or name passes through unchanged and both flags
 * start false.
 */
package com.telvavex.mkyd.ui.desk.model.beam;

/**
 * One downloaded chapter in the download detail list; expand shows its check box, chapterCheck
 * whether it is selected.
 */
public class DownloadedChapterEntry {
    private String chapterId;
    private String chapterName;
    private boolean expand;
    private boolean chapterCheck;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isChapterCheck() {
        return chapterCheck;
    }
}
