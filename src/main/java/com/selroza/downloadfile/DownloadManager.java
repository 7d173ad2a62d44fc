/*
 * Wraps DownloadEngine for callers and turns each FileResponse it reports into a
 * DownloadObserver.onProgress call. Each call carries a success flag, the response's progress and
 * a DownloadObserver download state.
 */
package com.selroza.downloadfile;

import android.content.Context;

/**
 * 
 * 文件下载管理
 * 
 */
public class DownloadManager {

	public Context mContext;
	public DownloadEngine engine;

	public DownloadManager(Context context) {
		this.mContext = context;
		engine = new DownloadEngine(mContext);
	}

	/**
	 * 
	 * SDK file download interface
	 * 
	 * @param url
	 *            请求URL地址
	 * @param p_path
	 *            下载文件完整路径
	 * @param downloadObserver
	 *            下载进度回调
	 * 
	 */
	public void download(String url, String p_path,
			final DownloadObserver downloadObserver) {

		if (engine != null) {
			// requestFile throws NullPointerException here for a null url or path. The anonymous
			// observer keeps its state field across callbacks, so a response matching none of the
			// three branches repeats the previous state, which starts as START.
			engine.requestFile(url, p_path, new DownloadEngine.FileObserver() {
				public DownloadObserver.DownloadState state = DownloadObserver.DownloadState.START;

				@Override
				public void onResponse(String url, FileResponse fileResponse) {

					if (downloadObserver != null) {
						if (fileResponse.getDownloadState() == FileResponse.DownloadState.START) {
							state = DownloadObserver.DownloadState.START; // 下载状态START
						} else if (fileResponse.getDownloadState() == FileResponse.DownloadState.ING) {
							state = DownloadObserver.DownloadState.ING; // 下载中
						} else if (fileResponse.getDownloadState() == FileResponse.DownloadState.END) {
							state = DownloadObserver.DownloadState.END; // 下载状态END
						}

						// Success is true whenever the response state is OK. readFile also sets OK
						// on every progress chunk, so mid-download calls report true.
						if (fileResponse.getState() == FileResponse.State.OK) {

							downloadObserver.onProgress(true,
									fileResponse.getProgress(), state);
						} else {
							downloadObserver.onProgress(false,
									fileResponse.getProgress(), state);
						}
					}

				}

			});
		}

	}

}
