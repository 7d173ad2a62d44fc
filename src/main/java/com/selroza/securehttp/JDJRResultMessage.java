/*
 * Pairs a raw response body with its result code. getResultText turns the bytes into text using
 * the platform charset, or returns "" when they are null or empty.
 */
package com.selroza.securehttp;

public class JDJRResultMessage {
	public byte[] result;
	public String errorCode;

	public JDJRResultMessage(byte[] result, String errorCode) {
		this.result = result;
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public byte[] getResult() {
		return result;
	}

	public String getResultText(){
		String resultText = "";
		if(result != null && result.length != 0){
			resultText = new String(result);
		}
		return resultText;
	}
}
