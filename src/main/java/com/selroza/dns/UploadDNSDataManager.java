/*
 * Builds a JSON report of DNS speed results and device details, and uploads it through
 * SecureHttpHandler. setContent must be called first to supply the cached DNS content, the app
 * device id and the function list. uploadData2 then builds the JSON with buildSpeedJson, encrypts
 * it and sends it. On an accepted, unexpired reply, it stores the reply's last eight characters
 * under "func_list" and sets SDKRequestDegradeManager.dnsUploadSuccess.
 */
package com.selroza.dns;

import android.content.Context;

import com.selroza.degrade.SDKRequestDegradeManager;
import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.CommonTools;
import com.selroza.tools.DeviceInfo;
import com.selroza.tools.JDJRLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadDNSDataManager {

	public static final String TAG = "UploadDNSDataThread";
	public SecureHttpHandler secureHttpHandler = null;
	public DeviceInfo deviceInfo = null;
	public Context mContext;
	public DnsCachedContent cachedContent = null;
	public String funcList;
	public String appDeviceId;

	public UploadDNSDataManager(Context context) {
		this.secureHttpHandler = new SecureHttpHandler(context);
		this.deviceInfo = DeviceInfo.newInstance(context);
		this.mContext = context;
	}

	/**
	 * Returns null when no content is set, or when the DNS server, domain or host is null or
	 * empty, so nothing is uploaded. Otherwise it pairs ips and ttls by index, which needs the ttl
	 * list to be at least as long as the ip list. On a JSONException the partly filled object is
	 * still returned.
	 */
	private JSONObject buildSpeedJson() {
		JSONObject speedJson = null;
		if (cachedContent != null) {
			JSONObject json = new JSONObject();

			JSONArray jsonArray = new JSONArray();
			ArrayList<String> ipList = cachedContent.getIps();
			ArrayList<Integer> timeList = cachedContent.getTtls();
			String dns = cachedContent.getDnsServer();
			String sendTimeStampStr = String
					.valueOf(cachedContent.getCreateTime());
			String domain = cachedContent.getDomain();
			String type = String.valueOf(cachedContent.getType());
			String policy = cachedContent.getHost();
			if (dns != null && dns.length() != 0 && domain != null
					&& domain.length() != 0 &&
					policy != null && policy.length() != 0) {
				try {
					for (int i = 0; i < ipList.size(); i++) {
						JSONObject jb = new JSONObject();
						jb.put("ip", ipList.get(i));
						jb.put("speed", timeList.get(i));
						jsonArray.put(i, jb);
					}

					// Several values go under keys with other names: the content type under
					// "invalid", the host under "tactics", the DNS server under "ip" and the
					// creation time under "speed".
					DeviceInfo.putKeyValues(json, "app_info",
							deviceInfo.getAppPackageName(), "app_version",
							deviceInfo.getAppVersion(), "device_id",
							deviceInfo.getDeviceId(), "device_type",
							deviceInfo.getDeviceType(), "os_type",
							deviceInfo.getOsType(), "os_info",
							deviceInfo.getOsInfo(), "position",
							deviceInfo.getPosition(), "domain", domain,
							"invalid", type, "tactics", policy,
							"httpdns_version", deviceInfo.getHttpDnsVersion(),
							"ip", dns, "speed", sendTimeStampStr, "func_list",
							funcList, "app_device_id", appDeviceId);
					json.put("speeds", jsonArray);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				speedJson = json;
			}
		}
		return speedJson;
	}

	public void uploadData2() {
		String sessionId = CommonTools.getSessionId();
		String jdjrInfo = CommonTools.getJdjrInfo(mContext);
		JDJRLog.i(TAG, "uploadData() -- ");

		JSONObject speedTestObj = buildSpeedJson();

		// A null object from buildSpeedJson ends the upload without sending any request.
		if (speedTestObj != null) {

			String message = speedTestObj.toString();
			String encMsg = CommonTools.encryptMessage("0001", "0001", message);

			secureHttpHandler.sendRequest(encMsg, sessionId, jdjrInfo,
					new SecureHttpHandler.secureHttpRetCallback() {
						@Override
						public void onResult(JDJRResultMessage message) {
							// A reply counts only with error code "00000" and more than 14
							// characters of result text. Anything else just logs.
							if (message.getErrorCode().equals("00000")
									&& message.getResultText() != null
									&& message.getResultText().length() > 14) {
								// 通过服务器的返回校验时间
								if (CommonTools.isResponseExpired(message
										.getResultText())) {
									JDJRLog.i(
											TAG,
											"uploadData() -- sendHttpRequest is over 20 minutes");
								} else {
									JDJRLog.i(TAG, "uploadData() success");
									SDKRequestDegradeManager.dnsUploadSuccess = true;
									// 保存DNS降级功能码
									String result_str = message.getResultText()
											.substring(
													message.getResultText()
															.length() - 8);
									CommonTools.saveString(mContext,
											"func_list", result_str);
								}
							} else {
								JDJRLog.i(TAG, "uploadData()");
							}
						}
					});
		}

	}

	public void setContent(DnsCachedContent content, String appDeviceId,
			String funclist) {
		this.cachedContent = content;
		this.appDeviceId = appDeviceId;
		this.funcList = funclist;
	}
}
