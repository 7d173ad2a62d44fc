/*
 * Requests an SMS verification code for the mobile certificate lock. requestVCode builds a JSON
 * body holding the request type and the user's pin, then sends it through SecureHttpHandler
 * together with certUrl and the caller's URL. The reply arrives in the shared callback, which
 * turns it into one JDJRResultMessage for the caller's resultCallback. The two are linked only
 * through the resultCallback field.
 */
package com.selroza.mobilecert;

import android.content.Context;
import android.util.Log;

import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.JDJRLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 移动证书枷锁调用类
 *
 */
public class MobileCertVCodeProcessor {

	// "00001":请求短信；
	public static final String VCODE_TYPE = "00001";
	public static final String PIN_KEY = "jdpin";
	public static final String TYPE = "type";
	
	/**
	 * Each requestVCode call overwrites this field, so a second request started before the first
	 * answers also receives the first request's result.
	 */
	public MobileCertRetCallback resultCallback;
	public SecureHttpHandler httpHandler;
	public String pin;
	
	/** 证书核验地址，枷锁必须 */
	public String certUrl;
	/** 安全握手地址，枷锁必须 */
	public String handshakeUrl;
	
	public static final String TAG = "MobileCertVCodeHandle";
	
	public MobileCertVCodeProcessor(Context ctx, String jdpin){
		this.pin = jdpin;
		httpHandler = new SecureHttpHandler(ctx);
		certUrl = "https://certs.example/cert";
		handshakeUrl = "https://certs.example/handshake";
		// The handler gets the handshake address once, here, so every later sendRequest uses it.
		httpHandler.setHandshakeUrl(handshakeUrl);
	}
	
	/**
	 * 请求移动证书枷锁验证码
	 * @param url 枷锁请求验证码接口
	 * @param callback 枷锁结果回调接口
	 */
	public void requestVCode(final String url, MobileCertRetCallback callback){
		resultCallback = callback;
		final JSONObject inputObj = new JSONObject();
		try {
			inputObj.put(TYPE, VCODE_TYPE);
			inputObj.put(PIN_KEY, pin);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply is delivered to this.callback, which reads resultCallback as set just above.
		httpHandler.sendRequest(inputObj.toString(), certUrl, url, this.callback);
	}
	

	public SecureHttpHandler.secureHttpRetCallback callback = new SecureHttpHandler.secureHttpRetCallback() {
		@Override
		public void onResult(JDJRResultMessage resultMessage) {
			// Any error code other than "0" forwards the handler's result text itself as the
			// result code.
			if (resultMessage.getErrorCode().equals("0")) {
				String retStr = resultMessage.getResultText();
				try {
					JSONObject retObj = new JSONObject(retStr);
					// Only issuccess true with action "vcode" gives "00000". Any other action
					// gives "22045", the same as issuccess false.
					if (retObj.getBoolean("issuccess")) {
						String action = retObj.getString("action");
						// action 需要区分请求结果、短信验证码
						if("vcode".equals(action)) resultCallback.onMobileCertResult(new JDJRResultMessage(null, "00000"));
						else{
							String respData =retObj.getString("respdata");
							JDJRLog.e(TAG,"handleCertVCode failed:"+respData);
							resultCallback.onMobileCertResult(new JDJRResultMessage(null, "22045"));
						}
					} else {
						String respData = retObj.getString("respdata");
						JDJRLog.e(TAG, "handleCertVCode failed:" + respData);
						resultCallback.onMobileCertResult(new JDJRResultMessage(null, "22045"));
					}
				} catch (JSONException e) {
					JDJRLog.e(TAG, "JSONException :" + e.getMessage());
					e.printStackTrace();
					resultCallback.onMobileCertResult(new JDJRResultMessage(null, "22044"));
				}
			} else {
				resultCallback.onMobileCertResult(new JDJRResultMessage(null, resultMessage.getResultText()));
				Log.e(TAG, "SecureHttpHandler failed:" + resultMessage.getResultText());
			}
		}
	};
}
