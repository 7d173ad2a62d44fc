/*
 * Downloads a file by HTTP POST on the RealTimeThreadPool and accepts it only after checking
 * signature data from the "HS" response header. requestFile queues an HttpFileTask, whose run
 * opens the connection and retries on socket timeouts. run streams the body to disk through
 * readFile, then calls checkPdfSignature, which verifies the header's signature and compares its
 * embedded SHA-1 hash with fileSha1 of the saved file. The FileObserver gets a call after each
 * chunk written and one final call with the end state.
 */
package com.selroza.downloadfile;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.selroza.dns.RealTimeThreadPool;
import com.selroza.tools.JDJRLog;
import com.selroza.tools.JDJRSecureUtils;
import com.selroza.tools.StringTools;
import com.wangyin.platform.CryptoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SDK 文件下载
 */
public class DownloadEngine {
	public static final String LOG_TAG = "DownloadEngine";

	public static final int BUFFER_SIZE = 4096;
	public static final int MAX_RETRY_COUNT = 5;

	public static final int CONNECT_TIMEOUT = 10 * 1000; // ms
	public static final int READ_TIMEOUT = 10 * 1000; // ms

	/**
	 * Length argument passed to both extractSignHash and verifyP1SignMsg.
	 */
	public static final int SIGN_KEY_LENGTH = 672;

	public String hsHeader;

	public CryptoUtils cryptoUtils;

	public Context mContext;

	public DownloadEngine(Context context) {
		this.mContext = context;

		cryptoUtils = CryptoUtils.newInstance(mContext);
	}

	/**
	 * The download status notify interface
	 */
	public interface FileObserver {

		public void onResponse(String url, FileResponse fileResponse);
	}

	/**
	 * Observers are called on the pool thread running the task, not on the thread that called
	 * requestFile.
	 */
	private void notifyObserver(FileObserver observer, String url,
			FileResponse response) {

		observer.onResponse(url, response);
	}

	/**
	 * Holds one request's URL, target path and observer, plus a single FileResponse that is
	 * updated in place and passed to every callback for that request.
	 */
	public class HttpFileTask implements Runnable {

		public String url;
		public String filePath;
		public FileResponse response;
		public FileObserver observer;

		public HttpFileTask(String p_url, String p_path, FileObserver p_observer) {

			this.url = p_url;
			this.filePath = p_path;
			this.response = new FileResponse();
			this.observer = p_observer;
		}

		@Override
		public void run()

		{
			boolean doContinue;
			int retryCount;
			HttpURLConnection conn;

			retryCount = MAX_RETRY_COUNT;
			doContinue = true;

			// A null URL or an uncreatable path ends the task before any connection is made, with
			// one callback.
			if (url == null) {
				response.setState(FileResponse.State.BAD_URL);

				notifyObserver(observer, url, response);
				return;
			}

			if (!StringTools.isCreatableFile(filePath)) {
				response.setState(FileResponse.State.IO_ERROR);

				notifyObserver(observer, url, response);

				return;
			}

			// retryCount starts at 5 and only a socket timeout lowers it; every other outcome sets
			// it to 0, so the loop makes at most five attempts. For example, five timeouts in a
			// row take it to 4, 3, 2, 1 and 0, and the task ends with state TIME_OUT.
			while (doContinue) {

				conn = null;

				try {

					conn = (HttpURLConnection) new URL(url).openConnection();

					conn.setConnectTimeout(CONNECT_TIMEOUT);
					conn.setReadTimeout(READ_TIMEOUT);
					conn.setRequestProperty("Accept-Encoding", "identity");

					conn.setDoOutput(true);
					conn.setDoInput(true);
					conn.setRequestMethod("POST");
					conn.setInstanceFollowRedirects(true);
					conn.setUseCaches(false);

					// Flushing and closing the output stream sends the POST with an empty body.
					conn.getOutputStream().flush();
					conn.getOutputStream().close();

					// The HS header carries the signature data that checkPdfSignature later checks
					// against the saved file.
					String hsHeader = conn.getHeaderField("HS");

					int resposeCode;

					resposeCode = conn.getResponseCode();

					response.setResponseCode(resposeCode);

					// A status other than 200 marks the request failed without reading the body,
					// and there is no retry, since retryCount is then set to 0.
					if (resposeCode != HttpURLConnection.HTTP_OK) {
						response.setState(FileResponse.State.REQUEST_FAILED);
					} else {

						InputStream inputStream = conn.getInputStream();

						JDJRLog.i(LOG_TAG, "is=" + inputStream.toString());

						// The file is accepted only when it was fully written and
						// checkPdfSignature returns exactly 1; every other return value leads to
						// PDF_VERIFY_FAILED.
						if (true == readFile(inputStream, filePath, url,
								response, observer)) {
							if (checkPdfSignature(filePath, hsHeader) == 1) {

								response.setState(FileResponse.State.OK);
								response.setDownloadState(FileResponse.DownloadState.END);
							} else {
								response.setState(FileResponse.State.PDF_VERIFY_FAILED);
								response.setDownloadState(FileResponse.DownloadState.END);
							}
						} else {
							response.setState(FileResponse.State.IO_ERROR);
							response.setDownloadState(FileResponse.DownloadState.END);
						}

						inputStream.close();

					}

					// Any completed exchange, successful or not, ends the retry loop.
					retryCount = 0;

				} catch (IllegalStateException e) {

					response.setState(FileResponse.State.REQUEST_FAILED);
					JDJRLog.i(LOG_TAG, "failed to do http req by " + e.toString());
					e.printStackTrace();

					retryCount = 0;

				} catch (MalformedURLException e) {

					response.setState(FileResponse.State.BAD_URL);
					JDJRLog.i(LOG_TAG, "failed to do http req by " + e.toString());
					e.printStackTrace();

					retryCount = 0;

				} catch (IOException e) {

					// Only a timeout keeps the loop going, whether it comes from connecting, from
					// reading the status or is rethrown by readFile.
					if (e instanceof SocketTimeoutException) {
						retryCount--;
						response.setState(FileResponse.State.TIME_OUT);
						JDJRLog.i(LOG_TAG, "socket timeout ! " + " retry " + (5 - retryCount)
								+ " times." + e.toString());

					} else {
						response.setState(FileResponse.State.REQUEST_FAILED);
						JDJRLog.i(LOG_TAG, "failed to do http req by " + e.toString());
						e.printStackTrace();
						retryCount = 0;
					}
				} finally {
					// The connection is dropped after every attempt, so a retry opens a new one.
					if (retryCount == 0) {
						doContinue = false;
					} else {
						JDJRLog.i(LOG_TAG, "retry to do http req ...  ");
						doContinue = true;
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}

			// The final callback carries whatever state the last attempt left.
			notifyObserver(observer, url, response);
		}

	}

	/**
	 * Rejects null arguments on the caller's thread and returns at once; the download and every
	 * callback happen later on the pool.
	 */
	public void requestFile(String p_url, String p_path, FileObserver observer) {

		if (p_url == null || p_path == null || observer == null) {
			throw new NullPointerException("requestFile parameters can not null !");
		}

		JDJRLog.i(LOG_TAG, "request file: " + p_url);
		RealTimeThreadPool.getInstance().execute(
				new HttpFileTask(p_url, p_path, observer));
	}

	/**
	 * Returns 1 only when three checks pass: the status prefix from extractSignHash is "00000",
	 * verifyP1SignMsg with the fixed Base64 certificate string also returns status "00000", and
	 * the SHA-1 of the saved file equals the hash bytes taken from the header. Otherwise it
	 * returns the ordinal of PDF_HASH_FAILED or PDF_SIGN_FAILED.
	 */
	private int checkPdfSignature(String filePath, String p_hsHeader) {

		int result;

		Log.i(LOG_TAG, "checkPDFSignature signature= " + p_hsHeader);

		byte[] rs = cryptoUtils.extractSignHash(p_hsHeader, SIGN_KEY_LENGTH);

		// The extracted bytes start with a status header; the rest is the file hash,
		// Base64-encoded below for verification.
		byte[] state = JDJRSecureUtils.getHeader(rs);
		byte[] sha1Byte = JDJRSecureUtils.removeHeader(rs);
		String sha1 = Base64.encodeToString(sha1Byte, Base64.NO_WRAP);
		Log.i(LOG_TAG, "checkPDFSignature hashBase64= " + sha1);

		if ((new String(state)).equals("00000")) {
			byte[] verify = cryptoUtils
					.verifyP1SignMsg("MIIEhzCCA2+gAwIBAgIUb9PENTGiiBPWjL8R43mOe8tiG1swDQYJKoZIhvcNAQEFBQAwXjEYMBYGA1UEAwwPV2FuZ1lpbiBVc2VyIENBMR8wHQYDVQQLDBZXYW5nWWluIFNlY3VyaXR5Q2VudGVyMRQwEgYDVQQKDAtXYW5nWWluLmNvbTELMAkGA1UEBhMCQ04wHhcNMTcwNzI2MDIzODA0WhcNMTgwNzI2MDIzODA0WjBjMQswCQYDVQQLDAJqcjELMAkGA1UECgwCamQxJDAiBgkqhkiG9w0BCQEWFXd5d2FuZ3RpZWNoZW5nQGpkLmNvbTEhMB8GA1UEAwwYQUtTKFBVQkxJQykoQUtTMDAwMDBBS1MpMIIBIDANBgkqhkiG9w0BAQEFAAOCAQ0AMIIBCAKCAQEA4YeUWdrlIHTum9Pi/NdRcg981sfYWLeRwfpB5pIpqjc5UXvYn4i2RdeeYX965xmifxxtK8rqCrhg8fgrJfuykMxiBWlPg4fdjndAC1LuDmdQUGnQiytBpqGLfRNCbUobz61BDNB1m6mzr/QzpdmGz/zf28ml/cKhHVHOsSyzWA4Rfpxrt5lQ7uX5ixZ9gtc7bnJzEZm1EMHgP++Svfg9mXvDU/sDaoaaDBVD78BPeLT7wdX3GGFz8tO1okFz3uykd1prEYIzABG2Kw9VSFeqjcFxTne4fP7yvNO5zwmjzGD4vvHKUUOudzTFOA/xWaWNgpzzWXx+Ly1T6zdq/RCu3QIBA6OCATgwggE0MAkGA1UdEwQCMAAwCwYDVR0PBAQDAgTwMGwGA1UdLgRlMGMwYaBfoF2GW2h0dHA6Ly90b3BjYS5kLmNoaW5hYmFuay5jb20uY24vcHVibGljL2l0cnVzY3JsP0NBPTFFRTQ1QjcxNkQwOUE0OTI4MkIxMzQ2QTJDQzNDNjI3MzExMzgwRUIwbAYDVR0fBGUwYzBhoF+gXYZbaHR0cDovL3RvcGNhLmQuY2hpbmFiYW5rLmNvbS5jbi9wdWJsaWMvaXRydXNjcmw/Q0E9MUVFNDVCNzE2RDA5QTQ5MjgyQjEzNDZBMkNDM0M2MjczMTEzODBFQjAfBgNVHSMEGDAWgBQIrG8B7ru+w5RXOmnV3H+vfhy04DAdBgNVHQ4EFgQU2ANXt2VNVFykKkkP7qOzEzs+AVIwDQYJKoZIhvcNAQEFBQADggEBABT6RpA8S1dbwRreohU8q8yRCARjAKAlZYqQBPV3vdSu7YXxuIKV2adhOyasVadpeMNNsMQmtQxN93n+uo7OJH/HB/1PYGM8bGv0qHuNGX5B90UZeJSQxYjYuGrQJQd24bVRRZuaeEIC7Gkq6zI52APt/TiLtvga7UC+iSmtN8Q/OkN+fQBpexDX4iInyG/lUXrXZ69SiJw2u1WnrPMDHbjOaoocEWwZdhqjOSVDz0t40IrtHc/TQERNHTAlBsm5EqQMEiThIgEkJjFUc+Y0AMrHr9KbODgDGAcH1EcdMMM4FbF6yd0TiGIxFnqngcKFet52lxo+5L/VsSQrFhxUohM="
							.getBytes(),
							672, sha1.getBytes(),
							p_hsHeader.getBytes());

			if ((new String(JDJRSecureUtils.getHeader(verify)))
					.equals("00000")) {
				Log.i(LOG_TAG, "verifyP1SignMsg success");
				byte[] fileHash = fileSha1(filePath);
				// A null file hash, which fileSha1 returns on a read failure, counts as a
				// mismatch.
				if (fileHash != null && sha1Byte != null
						&& MessageDigest.isEqual(fileHash, sha1Byte)) {
					result = 1;
				} else {
					result = FileResponse.State.PDF_HASH_FAILED.ordinal();
				}

			} else {

				result = FileResponse.State.PDF_SIGN_FAILED.ordinal();
			}
		} else {

			result = FileResponse.State.PDF_HASH_FAILED.ordinal();
		}

		return result;
	}

	/**
	 * Streams the file through SHA-1 in BUFFER_SIZE chunks, so the whole file is never held in
	 * memory. Returns null if the algorithm is missing or the file can't be read.
	 */
	private static byte[] fileSha1(String filePath) {
		FileInputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			in = new FileInputStream(filePath);
			byte[] buf = new byte[BUFFER_SIZE];
			int n;
			while ((n = in.read(buf)) != -1) {
				digest.update(buf, 0, n);
			}
			return digest.digest();
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Replaces any existing file at filePath, then copies the stream into it, reporting the
	 * running byte count after each chunk with state OK and download state ING. Returns true only
	 * when the stream reached its end. A failed delete or create, or any write error other than a
	 * read timeout, returns false and leaves whatever was already written on disk.
	 */
	private boolean readFile(InputStream inputStream, String filePath,
			String url, FileResponse response, FileObserver observer)
			throws SocketTimeoutException {

		boolean result = false;
		FileOutputStream fileOutputStream = null;
		JDJRLog.i(LOG_TAG, "readFile");

		if (inputStream != null) {

			File file = new File(filePath);
			if (file.exists()) {

				if (!file.delete()) {
					JDJRLog.e(LOG_TAG, " failed to delete the existed file !!!");
					return result;
				} else {
					JDJRLog.i(LOG_TAG, "delete the old file, " + filePath);
				}

			}
			try {
				if (file.createNewFile()) {
					JDJRLog.i(LOG_TAG, "create a new file, " + filePath);

				} else {

					JDJRLog.i(LOG_TAG, " failed to createNewFile !!!");
					return result;
				}
			} catch (IOException e1) {
				JDJRLog.i(LOG_TAG, "createNewFile exception");
				e1.printStackTrace();
				return result;
			}

			try {

				fileOutputStream = new FileOutputStream(file);

				byte[] buf = new byte[BUFFER_SIZE];

				int offset;
				int length = 0;
				while (true) {

					// If every read fills the buffer, a 10000-byte body arrives as 4096, 4096 and
					// 1808 bytes, giving lengths 4096, 8192 and 10000 in three progress callbacks.
					offset = inputStream.read(buf);

					if (offset > 0) {

						fileOutputStream.write(buf, 0, offset);

						length += offset;
						response.setDownloadedLength(length);
						response.setState(FileResponse.State.OK);
						response.setDownloadState(FileResponse.DownloadState.ING);
						notifyObserver(observer, url, response);

					}

					if (offset == -1) {

						break;
					}
				}

				fileOutputStream.flush();

				if (offset == -1) {
					result = true;
				} else {
					result = false;
					JDJRLog.i(LOG_TAG, "request is stoped or engine uninited");
				}

			} catch (FileNotFoundException e) {
				JDJRLog.i(LOG_TAG, "FileNotFoundException");
				e.printStackTrace();

				result = false;
			} catch (SocketTimeoutException e) {
				// A read timeout goes to run(), which retries the request.
				throw e;
			} catch (IOException e) {
				JDJRLog.i(LOG_TAG, "IOException");
				e.printStackTrace();

				result = false;
			} finally {
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e) {
						JDJRLog.i(LOG_TAG, "when close ouput failed to readFile by " + e.toString());
						e.printStackTrace();

						// A failed close also makes the download count as failed.
						result = false;
					}
				}
			}
		}

		return result;
	}

}
