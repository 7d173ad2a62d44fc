/*
 * Encrypts bytes through CryptoUtils with the key from CommonTools and returns the outcome as a
 * BasicCryptoResult, holding an error code and, on success, Base64 data. The status is read from
 * the header of the CryptoUtils output.
 */
package com.selroza.basic;

import android.content.Context;
import android.util.Base64;

import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRSecureUtils;
import com.wangyin.platform.CryptoUtils;

public class BasicCrypto {
	public Context mContext;
	public CryptoUtils cryptoUtils;
	
	public BasicCrypto(Context context){
		mContext = context;
		cryptoUtils = CryptoUtils.newInstance(context);
	}
	
	public BasicCryptoResult encrypt(byte[] encryptContent){
		BasicCryptoResult result = new BasicCryptoResult();
		// When not ready, returns ERROR_UNAVAILABLE without calling the encryptor, so data stays
		// null.
		if(!CommonTools.isReady(mContext)){
			result.setErrorCode(BasicCryptoResult.ERROR_UNAVAILABLE);
			return result;
		}
		
		byte[] encryptResult = cryptoUtils.encryptData(CommonTools.getEncryptKey(mContext), encryptContent);
		if(new String(JDJRSecureUtils.getHeader(encryptResult)).equals("00000")){
			// layout: marker byte 0x01, 64 bytes of key id, then the encrypted payload
			byte[] dest = new byte[JDJRSecureUtils.removeHeader(encryptResult).length+65];
			dest[0]=0x001;
			// Copies exactly 64 bytes: arraycopy throws if the key id's bytes are shorter, and a
			// longer key id is cut off.
			System.arraycopy(CommonTools.getKeyId(mContext).getBytes(), 0, dest, 1, 64);
			System.arraycopy(JDJRSecureUtils.removeHeader(encryptResult), 0, dest, 65, JDJRSecureUtils.removeHeader(encryptResult).length);
			String data = Base64.encodeToString(dest, Base64.NO_WRAP);
			result.setErrorCode("00000");
			result.setData(data);
		}else{
			result.setErrorCode(new String(JDJRSecureUtils.getHeader(encryptResult)));
		}
		
		return result;
	}
}
