/*
 * Runs a chain of PDF signatures for one user: startSign checks its inputs, gets a PDF hash, a
 * certificate and a P1 signature from CryptoUtils, then posts them as JSON to signUrl. The reply
 * arrives in callback, which either reports the finished document with download links or calls
 * startSign again for the next signature, using the hash and nfsurl the server returned. That
 * second call depends on the fields each startSign stores before sending, so those fields hold the
 * state of the chain in progress. downloadPDF works on its own, wrapping DownloadManager and
 * turning its progress events into observer results.
 */
package com.selroza.pdf;

import android.content.Context;
import android.util.Base64;

import com.selroza.downloadfile.DownloadManager;
import com.selroza.downloadfile.DownloadObserver;
import com.selroza.pdf.JDJRPDFObserver.PDFSignInfo;
import com.selroza.pdf.JDJRPDFObserver.ResultMsg;
import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRLog;
import com.selroza.tools.JDJRSecureUtils;
import com.selroza.tools.StringTools;
import com.wangyin.platform.CryptoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JDJRPDFSigner {

	public static final String TAG = JDJRPDFSigner.class.getName();
	public Context mContext = null;
	public JDJRPDFObserver mObserver = null;
    public SecureHttpHandler secureHttpHandler;
    public CryptoUtils cryptoUtils;

    /**
     * Each startSign call writes these, and callback reads them back to build results and the next
     * request; rawData holds the jdpin and num holds keywordmd5, not the signature number.
     */
    public String rawData = null;
    public String pdfUrl = null;
    public String keyword = null;
    public String num = null;
    public String destFileUrl = null;
    /**
     * Both are set in the constructor; the template takes two %s values, the URL-encoded Base64
     * jdpin and then the URL-encoded target.
     */
    public String signUrl;
	public String downloadUrlTemplate;

	public String bizType = null;
	public String orderId = null;
	
    public byte[] pngBytes = {0};
    public DownloadManager downloadManager = null;
    
    /**
     * These keys name fields in both the outgoing request and the server reply that callback
     * parses.
     */
    public static final String KEY_JDPIN = "jdpin";
    public static final String STATUS = "status";
    public static final String KEY_PUBLICCERT = "publiccert";
    public static final String KEY_NFSURL = "nfsurl";
    /**JD Cloud Url**/
	public static final String KEY_JDCLOUDURL = "jdcloudurl";
    public static final String KEY_PDFHASH = "pdfhash";
    public static final String KEY_KEYWORD = "keyword";
    public static final String KEY_NUM = "num";
    public static final String PNG = "png";
    public static final String KEY_PH = "ph";
    public static final String KEY_SIGNHASH = "signhash";
    public static final String KEY_HTMLURL = "htmlurl";
    public static final String KEY_SIGNEDNAME = "signedname";
    public static final String KEY_ITRUSNAME = "itrusname";
	public static final String KEY_BIZTYPE = "biztype";
	public static final String KEY_ORDERID = "orderid";
    public static final String SIZE = "size";
    public static final String URL = "url";

    /**
	 * 构造器初始化
	 * @param context
	 */
	public JDJRPDFSigner(Context context){
		mContext = context;
        secureHttpHandler = new SecureHttpHandler(mContext);
        cryptoUtils = CryptoUtils.newInstance(mContext);
        downloadManager = new DownloadManager(mContext);
        signUrl = "http://sign.example/pdf/signpdf";
		downloadUrlTemplate = "http://sign.example/pdf/downloadfile?jdpin=%s&url=%s";
	}

    /**
     * 开始签名
     * @param jdpin 用户jdpin
     * @param pdfurl pdf路径
     * @param nFsUrl nfs路径信息
     * @param orderId 订单id
     * @param bizType 业务类型
     * @param keywordit 关键字
     * @param keywordmd5 关键字md5
     * @param num1 签名序号
     * @param pDFstatus 签名状态
     * @param pDFhash 签名哈希
     * @param pDFCsnbytes 图片二进制数组
     * @param isSign 是否需要签名
     * @param observer 回调
     */
    public void startSign(String jdpin, String pdfurl, String nFsUrl, String orderId, String bizType, String keywordit,
                          String keywordmd5, int num1, String pDFstatus, String pDFhash, byte[] pDFCsnbytes, boolean isSign,
                          JDJRPDFObserver observer){
		// The observer is stored before validation, so a parameter error reaches it too, with a
		// null message and null info.
		mObserver = observer;
        if((jdpin == null) || (jdpin.length() == 0) || (pdfurl == null) || (pdfurl.length() == 0) || (keywordit == null) || (keywordit.length() == 0)){
            mObserver.onResult(JDJRPDFObserver.State.PARAMETER_ERROR, null, null);
            return;
        }
        
		// The device info string goes to sendRequest as its third argument, next to the body and
		// the endpoint.
		String url = CommonTools.getDeviceInfo(mContext);
		
        String destFileUrl = buildSignedFileName(pdfurl);
        JDJRLog.i(TAG, "destFileUrl =" + destFileUrl);

        String jdPinBase64 = new String(Base64.encode(jdpin.getBytes(), Base64.NO_WRAP));
        // It stays empty when isSign is false, so an empty input is P1-signed and an empty pdfhash
        // is sent.
        byte[] pDFp1bytes = "".getBytes();
        
        // The local failure reports below reuse this info, which carries only the order, the
        // business type and the source URL.
        PDFSignInfo info = new PDFSignInfo(orderId, bizType, pdfurl,
			null, null);
        final ResultMsg resultMsg = new ResultMsg("", "");

        rawData = jdpin;
        keyword = keywordit;
        num = keywordmd5;
        pngBytes = pDFCsnbytes;
        pdfUrl = pdfurl;
        //保存需要回调的信息
        this.bizType = bizType;
        this.orderId = orderId;
        this.destFileUrl = destFileUrl;
        
		// Only the first signature with isSign hashes the local PDF; later ones decode the
		// signhash that callback passed in as pDFhash.
		if((num1 == 1) && isSign){
            byte[] pDFhashs =  cryptoUtils.getPDFHash(pdfurl, 64);
			byte[] pdfp0bytes = JDJRSecureUtils.getHeader(pDFhashs);
			pDFp1bytes = JDJRSecureUtils.removeHeader(pDFhashs);
			// Each CryptoUtils result is split into a status header and a payload, and any header
			// other than "00000" ends the attempt with its own error state.
			if(!((new String(pdfp0bytes)).equals("00000"))){
				JDJRLog.i(TAG,"pdfSign getPDFHash error");
				mObserver.onResult(JDJRPDFObserver.State.PDFHASH_ERROR, resultMsg, info);
				return;
			}
		}else if(isSign){
			pDFp1bytes = Base64.decode(pDFhash, Base64.NO_WRAP);
		}
		
		// The certificate is looked up by jdpin and its MD5, and its payload is sent as text under
		// publiccert.
		byte[] certBytes = cryptoUtils.getCertificate(jdpin, StringTools.md5(jdpin), null);
		byte[] getCertrb = JDJRSecureUtils.getHeader(certBytes);
		byte[] publicCert = JDJRSecureUtils.removeHeader(certBytes);
		if(!((new String(getCertrb)).equals("00000"))){
			JDJRLog.i(TAG,"pdfSign getCertificate error");
			mObserver.onResult(JDJRPDFObserver.State.PDFGETCERT_ERROR, resultMsg, info);
			return;
		}
		
		// This signs whatever ended up in pDFp1bytes, and the signature payload goes out
		// Base64-encoded under ph.
		byte[] p1bytes = cryptoUtils.getPDFP1Sign(pDFp1bytes, 64, jdpin,
                StringTools.md5(jdpin), null);
		byte[] p1Status = JDJRSecureUtils.getHeader(p1bytes);
		byte[] p1Value = JDJRSecureUtils.removeHeader(p1bytes);
		JDJRLog.i(TAG, "p1Value = "	+ Base64.encodeToString(p1Value, Base64.NO_WRAP));

		if(!((new String(p1Status)).equals("00000"))){
			JDJRLog.i(TAG,"pdfSign getPDFP1Sign error");
			mObserver.onResult(JDJRPDFObserver.State.PDFP1_ERROR, resultMsg, info);
			return;
		}
		
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put(KEY_JDPIN, jdPinBase64);
			jsonObj.put(STATUS, pDFstatus);
			jsonObj.put(KEY_PUBLICCERT, new String(publicCert));
            // For a first call without signing, the storage URL is sent under jdcloudurl; in every
            // other case it goes under nfsurl.
            if (num1 == 1 && !isSign) {
                jsonObj.put(KEY_JDCLOUDURL, nFsUrl);
            }else{
                jsonObj.put(KEY_NFSURL, nFsUrl);
            }
			jsonObj.put(KEY_PDFHASH, Base64.encodeToString(pDFp1bytes, Base64.NO_WRAP));
			jsonObj.put(KEY_KEYWORD, Base64.encodeToString(keywordit.getBytes(), Base64.NO_WRAP));
			jsonObj.put(KEY_NUM, num1);
			jsonObj.put(PNG, Base64.encodeToString(pDFCsnbytes, Base64.NO_WRAP));
			jsonObj.put(KEY_PH, Base64.encodeToString(p1Value, Base64.NO_WRAP));
			jsonObj.put(KEY_SIGNEDNAME, destFileUrl);
			jsonObj.put(KEY_BIZTYPE, bizType);
			jsonObj.put(KEY_ORDERID, orderId);
		} catch (JSONException e) {
            e.printStackTrace();
		}
		
    	// No result comes back from here; the server reply goes to callback, which relies on the
    	// fields stored above.
    	secureHttpHandler.sendRequest(jsonObj.toString(), signUrl, url, callback);
    	
    }

    /**
     * Progress events with isok true that have not reached END are ignored; the observer hears
     * only about a finished download (OK) or a failed one (PDFDOWNLOAD_FAILED), and both carry the
     * url and path.
     */
    public void downloadPDF(final String url, final String path, final JDJRPDFObserver observer) {
    	downloadManager.download(url, path, new DownloadObserver() {
			
			@Override
			public void onProgress(boolean isok, int state, DownloadState state1) {
				if (isok == true && state1 == DownloadState.END) {
					JDJRLog.i(TAG, "downloadPDF isok=" + isok + ", state = " + state1);				
					observer.onResult(JDJRPDFObserver.State.OK, new ResultMsg("", ""),
							new PDFSignInfo(null, null, url, path, null));
				} else if (!isok) {
					observer.onResult(JDJRPDFObserver.State.PDFDOWNLOAD_FAILED, new ResultMsg("", ""),
							new PDFSignInfo(null, null, url, path, null));
				}		
			}
		});
    }
    
    /**
     * Every failure path (transport code, empty body, empty or non-"0" respcode, JSON or encoding
     * exception) reports SERVER_ERROR with an empty ResultMsg and info built from the stored
     * order, business type and PDF URL.
     */
    public SecureHttpHandler.secureHttpRetCallback callback = new SecureHttpHandler.secureHttpRetCallback() {
		
		@Override
		public void onResult(JDJRResultMessage secureMsg) {
			final ResultMsg resultMsg = new ResultMsg("", "");
			JDJRLog.i(TAG, "secureHttpRetCallback==" + secureMsg.getErrorCode());
			if(!secureMsg.getErrorCode().equals("00000")){
				JDJRLog.e(TAG, "SecureHttpHandler failed:");
                PDFSignInfo info = new PDFSignInfo(orderId, bizType, pdfUrl,
					null, null);
				mObserver.onResult(JDJRPDFObserver.State.SERVER_ERROR, resultMsg, info);
				return;
			}else{
				String receiveData = secureMsg.getResultText();
				JDJRLog.i(TAG, "secureHttpRetCallback receiveData==" + receiveData);
				try {
					if((receiveData == null) || (receiveData.length() == 0)){
						PDFSignInfo info = new PDFSignInfo(orderId, bizType, pdfUrl,
							null, null);
						mObserver.onResult(JDJRPDFObserver.State.SERVER_ERROR, resultMsg, info);
						return;
					}else{
						JSONObject resultObject = new JSONObject(receiveData);
						// getString and getInt throw JSONException when a key is missing, so a
						// reply with any expected field absent ends in the SERVER_ERROR branch at
						// the catch.
						String respcode = resultObject.getString("respcode");
						if((respcode == null) || (respcode.length() == 0)){
							PDFSignInfo info = new PDFSignInfo(orderId, bizType, pdfUrl,
								null, null);
							mObserver.onResult(JDJRPDFObserver.State.SERVER_ERROR, resultMsg, info);
							return;
						}else if(respcode.equals("0")){
							String nfsUrl = resultObject.getString(KEY_NFSURL);
							JDJRLog.i(TAG, "pdf...." + nfsUrl);
							String signHash = resultObject.getString(KEY_SIGNHASH);
							String htmlUrl = resultObject.getString(KEY_HTMLURL);
							String signedName = resultObject.getString(KEY_SIGNEDNAME);
							String itrusName = resultObject.getString(KEY_ITRUSNAME);
							int n = resultObject.getInt(KEY_NUM);
							int size = resultObject.getInt(SIZE);

							//如果全部签名完成
							if((n == 0) && (size == 0)) {
								JDJRLog.i(TAG, "all signature finished");

								// Base64 output can contain '+', '/' and '=', so it is URL-encoded
								// before it is placed in the query string.
								String jdpinstr = URLEncoder.encode(new String(Base64
										.encode(rawData.getBytes(), Base64.NO_WRAP)), "utf-8");
								String urlstr = URLEncoder.encode(htmlUrl, "utf-8");
								String nfsurlstr = URLEncoder.encode(nfsUrl, "utf-8");
								String url = String.format(
										downloadUrlTemplate, jdpinstr,
										urlstr);
								String nfsurl = String.format(
										downloadUrlTemplate, jdpinstr,
										nfsurlstr);
								PDFSignInfo info = new PDFSignInfo(orderId,
                                        bizType, pdfUrl, url, itrusName);
								// The OK result carries respcode in the message and, in the info,
								// the htmlurl download link and itrusname.
								mObserver.onResult(JDJRPDFObserver.State.OK,
									new ResultMsg(respcode, null), info);
								JDJRLog.i(TAG, "htmlpath: " + url);
							//如果有其它签名
							} else {
								JDJRLog.i(TAG, "not only one signature, middle status...");
								int count = size;
								int current = n;
								String pdfStatus = "";
								// For example, with size 3, n 2 sends status "M" and num 3, and n
								// 3 sends "E" and num 4.
								if (current == count) { //最后一个签名
									pdfStatus = "E";
								} else {  //不是最后一个签名
									pdfStatus = "M";
								}
								// The nfsurl and signhash returned by the server become the next
								// call's storage URL and pDFhash, and num carries the keywordmd5
								// back in.
								startSign(rawData, pdfUrl, nfsUrl, orderId, bizType, keyword, num, ++n, pdfStatus, signHash, pngBytes, true, mObserver);
							}
						}else{
							PDFSignInfo info = new PDFSignInfo(orderId, bizType, pdfUrl,
								null, null);
							mObserver.onResult(JDJRPDFObserver.State.SERVER_ERROR, resultMsg, info);
							return;
						}
					}
				} catch (JSONException e) {
					JDJRLog.i(TAG, "JDJRPDFSigner exception :" + e.getMessage());
					PDFSignInfo info = new PDFSignInfo(orderId, bizType, pdfUrl,
							null, null);
					mObserver.onResult(JDJRPDFObserver.State.SERVER_ERROR, resultMsg, info);
					return;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					JDJRLog.i(TAG, "JDJRPDFSigner exception :" + e.getMessage());
					PDFSignInfo info = new PDFSignInfo(orderId, bizType, pdfUrl,
							null, null);
					mObserver.onResult(JDJRPDFObserver.State.SERVER_ERROR, resultMsg, info);
					return;
				}
			}
			
		}	
	};

	/**
	 * Derives the signed file name in three tries: "a/b/contractnoSign.pdf" becomes
	 * "a/b/contractsigned.pdf"; "a/b/doc.pdf" becomes "docsigned.pdf", with the directory dropped;
	 * a URL without ".pdf" simply gets "signed.pdf" appended.
	 */
	private String buildSignedFileName(String pdfUrl) {
		String fullName = "";
		if (pdfUrl.contains("noSign.pdf")) {
			// split takes a regular expression, so the '.' in "noSign.pdf" and ".pdf" matches any
			// character.
			String result[] = pdfUrl.split("noSign.pdf");
			if (result != null && result[0] != null) {
				fullName = result[0] + "signed.pdf";
			}
		}
		if (fullName.length() == 0) {
			if (pdfUrl.contains(".pdf")) {
				String urlResult[] = pdfUrl.split("/");
				String name = null;
				if (urlResult != null && urlResult[urlResult.length - 1] != null) {
					name = urlResult[urlResult.length - 1];
				}
				String result[] = name.split(".pdf");
				if (result != null && result[0] != null) {
					fullName = result[0] + "signed.pdf";
				}
			}
		}
		if (fullName.length() == 0) {
			fullName = pdfUrl + "signed.pdf";
		}
		return fullName;
	}
}
