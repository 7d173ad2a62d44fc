/*
 * Carries an error code and, on success, a data string; BasicCrypto sets OK or ERROR_UNAVAILABLE
 * itself and copies other codes from the encryptor's header.
 */
package com.selroza.basic;

public class BasicCryptoResult {
	public static final String OK = "00000";
	public static final String ERROR_UNAVAILABLE = "22222";
	
	public String errorCode = null;
	public String data = null;
	
	public String getErrorCode() {
		return errorCode;
	}
	
	public void setData(String data) {
		this.data = data;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getData() {
		return data;
	}
}
