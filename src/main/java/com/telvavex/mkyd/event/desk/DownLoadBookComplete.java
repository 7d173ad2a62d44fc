/*
 * Posted by DownLoadBookServiceNew when a batch ends; the bean it carries already holds the
 * success count and the failed positions.
 */
package com.telvavex.mkyd.event.desk;

import com.telvavex.mkyd.service.downbook.DownloadBookBean;

/*
 * 一本书的下载任务结束
 * */
public class DownLoadBookComplete {

    private DownloadBookBean downloadBookBean;

    public DownLoadBookComplete(DownloadBookBean downloadBookBean) {
        this.downloadBookBean = downloadBookBean;
    }

    public DownloadBookBean getDownloadBookBean() {
        return downloadBookBean;
    }
}
