/*
 * Sends a code to a server in the background. reportData goes ahead only when CommonTools.e
 * accepts the context. It then encrypts the code through cryptoUtils with the app value from
 * CommonTools.h and, when JDJRSecureUtils.i of the result reads "00000", posts the Base64 text of
 * JDJRSecureUtils.j of it, with a token, on a pooled thread. The reply is only logged; nothing is
 * returned.
 */
package com.selroza.acr;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.selroza.dns.RealTimeThreadPool;
import com.selroza.securehttp.HttpHandler;
import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRLog;
import com.selroza.tools.JDJRSecureUtils;
import com.wangyin.platform.CryptoUtils;

public class ACRequestManager {
    public static final String TAG = "ACRequestManager";

    public CryptoUtils cryptoUtils = null;
    public HttpHandler httpHandler = null;

    /**
     * Holds the latest worker; each reportData call that passes both checks replaces it.
     */
    public Thread worker = null;

    public Context mContext;

    public ACRequestManager(Context context) {
        httpHandler = new HttpHandler();
        mContext = context;
        cryptoUtils = CryptoUtils.newInstance(context);
    }

    public void reportData(final String code) {
        if (CommonTools.e(mContext)) {
            final String token = CommonTools.ta();
            final String app = CommonTools.h(mContext);
            final byte[] cipherData = cryptoUtils.e(mContext,app,code);
            // If this check fails, nothing is sent and the call returns silently.
            if (new String(JDJRSecureUtils.i(cipherData)).equals("00000")) {
                final byte[] body = JDJRSecureUtils.j(cipherData);
                worker = new Thread() {
                    @Override
                    public void run() {
                        JDJRResultMessage msg = httpHandler.a(Base64.encodeToString(body, Base64.NO_WRAP), token, 0);
                        Log.i(TAG, "msg= " + Base64.encodeToString(body, Base64.NO_WRAP));
                       if(msg !=null && msg.getResult() != null && msg.getResult().length != 0 && msg.getErrorCode().equals("00000")){
                           JDJRLog.i(TAG, "msg = " + msg.getResult());
                       }
                    }
                };
                RealTimeThreadPool.getInstance().execute(worker);
            }
        }
    }
}
