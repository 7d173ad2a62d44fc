/*
 * Asks the server to render a large image of a PDF: requestImage checks the jdpin and URL and
 * posts both as JSON to generateImageUrl. The reply comes to callback, which reports OK with the
 * respmsg value as the image path when respcode is "0".
 */
package com.selroza.pdf;

import android.content.Context;

import com.selroza.pdf.JDJRPDFObserver.ResultMsg;
import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRLog;
import com.selroza.uploadfile.engine.UploaderManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PDF合同文件查看类
 * 
 */
public class JDJRPDFViewer {

	public static final String TAG = JDJRPDFViewer.class.getName();
	public static final String KEY_JDPIN = "jdpin";
	public static final String URL = "url";
	
	public Context mContext = null;
	public JDJRPDFObserver mObserver = null;
	
	public UploaderManager uploaderManager;
	public SecureHttpHandler secureHttpHandler;
	public String generateImageUrl;
	
	/**
	 * 构造器初始化
	 * @param context
	 */
    public JDJRPDFViewer(Context context){
    	mContext = context;
    	uploaderManager = new UploaderManager(mContext);
    	secureHttpHandler = new SecureHttpHandler(mContext);
    	generateImageUrl = "http://sign.example/pdf/generatepdfimage";
    }
    
    /**
     * 请求生成pdf大图
     * @param jdpin 用户jdpin
     * @param url pdf在nfs上的路径
     * @param observer 回调
     */
    public void requestImage(String jdpin, String url, JDJRPDFObserver observer){
    	// The observer is stored first, so the parameter error and the later callback results both
    	// go to it; a new request replaces the observer of an earlier one.
    	mObserver = observer;
        if((jdpin == null) || (jdpin.length() == 0) || (url == null) || (url.length() == 0)){
            mObserver.onResult(JDJRPDFObserver.State.PARAMETER_ERROR, null, null);
            return;
        }
		String url1 = CommonTools.getDeviceInfo(mContext);
    	JSONObject jsonObj = new JSONObject();
		try {
			// The jdpin is sent as given, whereas JDJRPDFSigner sends it Base64-encoded.
			jsonObj.put(KEY_JDPIN, jdpin);
			jsonObj.put(URL, url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
    	// As with the signer, the device info string goes along as the third argument, and the
    	// reply is handled by callback.
    	secureHttpHandler.sendRequest(jsonObj.toString(), generateImageUrl, url1, callback);		
    }
    
    /**
     * A transport failure, a JSON failure, an empty respcode or a respcode other than "0" reaches
     * the observer as SERVER_ERROR. An empty body returns without notifying the observer.
     */
    public SecureHttpHandler.secureHttpRetCallback callback = new SecureHttpHandler.secureHttpRetCallback() {
		
		@Override
		public void onResult(JDJRResultMessage secureMsg) {
			if(!secureMsg.getErrorCode().equals("00000")){
    			JDJRLog.e(TAG, "SecureHttpHandler failed:" + new JDJRResultMessage(null, secureMsg.getResultText()));
				mObserver.onResult(JDJRPDFObserver.State.SERVER_ERROR, null, null);
				return;
			}else{
				String receiveData = secureMsg.getResultText();

    			if((receiveData == null) || (receiveData.length() == 0)){
	    			return;
    			}else{
					try {
						JSONObject resultObject = new JSONObject(receiveData);
						String respcode = resultObject.getString("respcode");
						// respmsg is read before respcode is checked, so a reply without respmsg
						// throws and reports SERVER_ERROR even when respcode is "0".
						String imagepath = resultObject.getString("respmsg");
						if((respcode == null) || (respcode.length() == 0)){
							mObserver.onResult(JDJRPDFObserver.State.SERVER_ERROR, 
									new ResultMsg(respcode, imagepath), null);
		    			}else if(respcode.equals("0")){
							JDJRLog.i(TAG, "imagepath = " + imagepath);
							mObserver.onResult(JDJRPDFObserver.State.OK, 
									new ResultMsg(respcode, imagepath), null);
						}else{
							mObserver.onResult(JDJRPDFObserver.State.SERVER_ERROR, 
									new ResultMsg(respcode, imagepath), null);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						mObserver.onResult(JDJRPDFObserver.State.SERVER_ERROR, null, null);
					}
				}
			}
		}
	};
}
