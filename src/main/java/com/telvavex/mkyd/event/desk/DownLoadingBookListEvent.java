/*
 * Carries a snapshot of the queued batches, which DownLoadBookServiceNew posts on every start; it
 * has no getter.
 */
package com.telvavex.mkyd.event.desk;

import com.telvavex.mkyd.service.downbook.DownloadBookBean;

import java.util.List;

/*
 * 正在下载的书籍列表
 * */
public class DownLoadingBookListEvent {

    private List<DownloadBookBean> list;

    public DownLoadingBookListEvent(List<DownloadBookBean> list) {
        this.list = list;
    }
}
