/*
 * Callback contract for the PDF upload, image and signing chain: onResult delivers one State, an
 * optional ResultMsg with code and text, and an optional PDFSignInfo. In JDJRPDFManagerImpl,
 * success from the image step arrives as State OK with result code "0", while error states such as
 * PARAMETER_ERROR may arrive with a null message and null sign info.
 */
package com.selroza.pdf;

/**
 * 定义了PDF处理成功或失败时的回调
 */
public interface JDJRPDFObserver {

	enum State {
		OK, // 成功
		UPLOAD_FILE_FAILED, // 上传文件失败
		GENERATE_IMAGE_FAILED, // 生成图片失败
		BAD_URL, // 非法URL
		TIME_OUT, // 请求超时
		REQUEST_FAILED, // 网络错误
		IO_ERROR, // IO错误
		PARAMETER_ERROR, // 参数错误
		SERVER_ERROR, // 服务器错误
		/**
		 * Reported when URL-encoding with utf-8 fails while building a request URL.
		 */
		URL_ENCODE_ERROR,
		TEXTTOIMAGE_ERROR, // 文字转图片错误
		APPLYCERT_ERROR, // 申请证书错误
		PDFHASH_ERROR, // pdf计算hash错误
		PDFP1_ERROR,
		PDFGETCERT_ERROR,
		PDFSIGN_ERROR,
		PDFDOWNLOAD_FAILED, // 下载pdf文档错误
		UNKNOWN // 未知错误
	}
	/**
	 * 处理结果
	 * 
	 * @param state
	 *            结果状态 {@link State}
	 * @param message
	 *            结果消息，包括resultcode和resultmsg
	 * @param PDFSignInfo
	 *            签名信息
	 */
	void onResult(State state, ResultMsg message, PDFSignInfo PDFSignInfo);

	/**
	 * Echoes the signing inputs back to the caller; JDJRPDFManagerImpl fills certId with the
	 * certCode and leaves reason and location null.
	 */
	public static class PDFSignInfo {
		public String pin;
		public String certId;
		public String filePath;
		public String reason;
		public String location;
		
		public PDFSignInfo(String pin,String certId,String filePath,String reason,String location) {
			super();
			this.pin = pin;
			this.certId = certId;
			this.filePath = filePath;
			this.reason = reason;
			this.location = location;
		}
		public String getCertId() {
			return certId;
		}
		public String getFilePath() {
			return filePath;
		}
		public String getPin() {
			return pin;
		}
		public String getReason() {
			return reason;
		}
		public String getLocation() {
			return location;
		}
	}
	public static class ResultMsg {
		/**
		 * Holds the code as received from the upload response or the viewer reply; in
		 * signPdfByText the message on success is the formatted HTML URL.
		 */
		public String mResultCode;
		public String resultMessage;
		
		public ResultMsg(String result, String message) {
			super();
			mResultCode = result;
			resultMessage = message;
		}

		/**
		 * 获取返回码
		 */
		public String getResultCode() {
			return mResultCode;
		}
		
		/**
		 * 获取返回信息
		 */
		public String getResultMessage() {
			return resultMessage;
		}
	}

}
