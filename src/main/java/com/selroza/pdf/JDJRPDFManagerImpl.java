/*
 * Singleton that turns a PDF into a signed or viewable result through a chain of asynchronous
 * callbacks. signPdfByText uploads a PDF keyed by a Base64 then URL-encoded value, asks the viewer
 * for an image of the uploaded file and answers with a formatted HTML URL. signPdf serializes
 * signing with a one-permit semaphore, uploads local files first, then applies for a certificate,
 * renders the image text to a PNG and hands everything to the signer. Results reach the caller's
 * JDJRPDFObserver, and the permit is returned when that observer is called or the request fails
 * before starting.
 */
package com.selroza.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.util.Base64;

import com.selroza.downloadfile.DownloadManager;
import com.selroza.mobilecert.MobileCertManager;
import com.selroza.mobilecert.MobileCertRetCallback;
import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRLog;
import com.selroza.uploadfile.engine.UploaderManager;
import com.selroza.uploadfile.engine.UploaderObserver;
import com.wangyin.platform.CryptoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.Semaphore;

/**
 * 类描述：PDF管理类
 */
public class JDJRPDFManagerImpl{
	public static final String TAG = JDJRPDFManager.class.getName();
	/**
	 * One permit: a second signPdf call blocks in acquire until the first call's wrapped observer
	 * runs.
	 */
	public static Semaphore semaphore = new Semaphore(1);
	/**
	 * Created once by newInstance; the context passed on that first call is kept, and contexts
	 * from later calls are ignored.
	 */
	public static JDJRPDFManagerImpl instance;
	public Context mContext;

	public UploaderManager uploaderManager;
	public JDJRPDFViewer viewer;
	public CryptoUtils cryptoUtils = null;
	public JDJRPDFSigner signer = null;
	public MobileCertManager mobileCertManager = null;
	public DownloadManager downloadManager = null;

	/**
	 * Ends with a query key, so the encoded user value is appended directly as its value.
	 */
	public String uploadUrl;
	/**
	 * Two %s slots: first the encoded user value, then the URL-encoded image path.
	 */
	public String htmlUrlFormat;

	public static final Object lock = new Object();

	public JDJRPDFManagerImpl(Context ctx) {
		mContext = ctx;
		uploaderManager = new UploaderManager(mContext);
		viewer = new JDJRPDFViewer(mContext);
		cryptoUtils = CryptoUtils.newInstance(mContext);
		signer = new JDJRPDFSigner(mContext);

		mobileCertManager = MobileCertManager.newInstance(mContext);

		uploadUrl = "https://pdf-host.example/pdf/uploadpdf?jdpin=";

		htmlUrlFormat = "https://pdf-host.example/pdf/downloadfile?jdpin=%s&url=%s";

	}

	/**
	 * 获取JDJRPDFManagerImpl单例
	 */
	public static JDJRPDFManagerImpl newInstance(Context ctx) {

		// Double-checked: the outer test skips locking once the instance exists, the inner one
		// stops two racing first callers from each building one.
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new JDJRPDFManagerImpl(ctx);
				}
			}
		}
		return instance;
	}

	/**
	 * 上传PDF文件并请求生成图片，失败时通过接口回调
	 * 
	 * @param mobile
	 * @param localPdfPath
	 * @param observer
	 */
	public void signPdfByText(String mobile, String localPdfPath,
			final JDJRPDFObserver observer) {
		// A failed environment check returns without calling observer, so the caller gets no
		// result at all.
		if (!CommonTools.checkEnvironment(mContext)) {
			return;
		}
		final String imageText = mobile;

		// 参数检查
		if (imageText == null || imageText.length() == 0 || localPdfPath == null
				|| localPdfPath.length() == 0) {
			observer.onResult(JDJRPDFObserver.State.PARAMETER_ERROR, null, null);
			return;
		}
		// Base64 without line breaks keeps the value on one line; it is then URL-encoded because
		// Base64 output may contain +, / and =.
		final String encodeString = new String(Base64.encode(mobile.getBytes(),
				Base64.NO_WRAP));

		String urlParam = null;
		try {
			urlParam = URLEncoder.encode(encodeString, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			observer.onResult(JDJRPDFObserver.State.URL_ENCODE_ERROR, null, null);
			return;
		}
		final String mUrlParam = urlParam;
		// For mobile "abc" the Base64 is "YWJj", which URL-encoding leaves unchanged, so the
		// upload URL ends in "YWJj".
		String urlString = uploadUrl + urlParam;
		uploaderManager.upload(localPdfPath, urlString, new UploaderObserver() {

			@Override
			public void onResult(UploaderObserver.RetState retState) {
				postStatus("文件上传成功");
				String respcode = retState.getRespCode();
				String respmsg = retState.getRespMsg();

				JDJRLog.i(TAG, "respcode=" + respcode + ";;respmsg="
						+ respmsg);

				// Success needs all three: upload state OK, respcode "0", and a non-empty respmsg,
				// which serves as the reference to the stored file; every other case reports
				// UPLOAD_FILE_FAILED with the raw code and message.
				if (retState.getState() == UploaderObserver.State.OK) {

					if (respcode != null && respcode.equals("0")) {
						if (respmsg == null || respmsg.length() == 0) {
							observer.onResult(
									JDJRPDFObserver.State.UPLOAD_FILE_FAILED,
									new JDJRPDFObserver.ResultMsg(
											respcode, respmsg), null);
						} else {
							String fileRef = respmsg;
							// The viewer gets the plain Base64 value, not the URL-encoded one used
							// in the upload URL.
							viewer.requestImage(encodeString, fileRef,
									new JDJRPDFObserver() {
										@Override
										public void onResult(
												State retState,
												ResultMsg retMsg,
												PDFSignInfo PDFSignInfo) {
											if (retState == State.OK
													&& retMsg != null
													&& retMsg
															.getResultCode()
															.equals("0")) {
												// requestImage sends no sign info; the image path
												// comes in the result message.
												String reason = retMsg
														.getResultMessage();
												try {
													// The image path is URL-encoded into the url slot
													// of htmlUrlFormat, next to the encoded mobile
													// value.
													String htmlPath = String
															.format(htmlUrlFormat,
																	mUrlParam,
																	URLEncoder
																			.encode(reason,
																					"utf-8"));

													JDJRLog.i(
															TAG,
															"htmlpath: "
																	+ htmlPath);
													observer.onResult(
															State.OK,
															new ResultMsg(
																	retMsg.getResultCode(),
																	htmlPath),
															PDFSignInfo);
												} catch (UnsupportedEncodingException e) {
													e.printStackTrace();
													observer.onResult(
															State.URL_ENCODE_ERROR,
															null, null);
												}
											} else {
												// A non-OK state, a null message or a code other
												// than "0" is passed on as GENERATE_IMAGE_FAILED
												// with the viewer's own message.
												observer.onResult(
														State.GENERATE_IMAGE_FAILED,
														retMsg, null);
											}
										}

									});
						}
					} else {
						observer.onResult(
								JDJRPDFObserver.State.UPLOAD_FILE_FAILED,
								new JDJRPDFObserver.ResultMsg(
										respcode, respmsg), null);
					}
				} else {
					observer.onResult(
							JDJRPDFObserver.State.UPLOAD_FILE_FAILED,
							new JDJRPDFObserver.ResultMsg(
									respcode, respmsg), null);
					
				}
			
			}
		});

		

	}

	public static Semaphore getSemaphore(){
		return semaphore;
	}
	/**
	 * 对PDF文件签名，申请证书后调用证书给pdf文档签名，结果通过接口回调
	 */
	public void signPdf(String jdPin , String localFilePath, String reserved, String pin,
			String certCode, String certType, String certName, String jobName,
			String jobContent, String imageText,
			final JDJRPDFObserver observer) {
		
		// As in signPdfByText, a failed environment check ends without a callback and without
		// taking the permit.
		if (!CommonTools.checkEnvironment(mContext)) {
			return;
		}else{
			try {
				// Blocks the calling thread until any earlier signing has reported; every path
				// below has to release the permit exactly once.
				getSemaphore().acquire();
				if(jdPin == null || jdPin.length() == 0 || localFilePath == null || localFilePath.length() == 0 || pin == null 
						|| pin.length() == 0 || certCode == null || certCode.length() == 0  
						|| certType == null || certType.length() == 0 || certName == null || certName.length() == 0 
						|| jobName == null || jobName.length() == 0 || jobContent == null || jobContent.length() == 0 
						|| imageText == null ||imageText.length() == 0){
					// Released before the callback, so the observer may start another signPdf
					// without blocking.
					getSemaphore().release();
					observer.onResult(JDJRPDFObserver.State.PARAMETER_ERROR, null, null);
					return;
				}else{
					boolean isLocal = false;
					// A path counts as local only if it contains a slash and the file exists;
					// anything else is passed on unchanged as the file reference.
					if(localFilePath.contains("/")){
						File file = new File(localFilePath);
						if(file.exists()){
							isLocal = true;
						}
					}
					if(isLocal){
						JDJRLog.i(TAG, "local dir==" + localFilePath);
						// Local files are uploaded first; the wrapper frees the permit before
						// passing the result on.
						uploadPdfAndSign(jdPin,localFilePath, pin, certCode, certType, certName, jobName, jobContent, imageText,new JDJRPDFObserver(){
							@Override
							public void onResult(State retState,
									ResultMsg retMsg, PDFSignInfo PDFSignInfo) {
								getSemaphore().release();
								observer.onResult(retState, retMsg, PDFSignInfo);	
							}
						});
						return;
					}
					if(!isLocal){
						JDJRLog.i(TAG, "not local dir==" + localFilePath);
						// The path serves as both local path and file reference, and false is
						// passed as the delete flag, unlike the upload route.
						applyCertAndSign(jdPin,localFilePath,localFilePath,pin,certCode,certType,certName,jobName,jobContent,imageText,false,new JDJRPDFObserver(){
							@Override
							public void onResult(State retState,
									ResultMsg retMsg, PDFSignInfo PDFSignInfo) {
								getSemaphore().release();
								observer.onResult(retState, retMsg, PDFSignInfo);
							}	
						});
						return;
					}
					return ;
				}
					
			} catch (InterruptedException e) {
				getSemaphore().release();
				// Reports UNKNOWN when the wait for the permit is interrupted.
				observer.onResult(JDJRPDFObserver.State.UNKNOWN, null, null);
			}
			
		}
		
	}

	private void uploadPdfAndSign(final String jdPin,
			final String localFilePath, final String pin, final String certCode, final String certType, final String certName,
			final String jobName, final String jobContent, final String imageText,
			final JDJRPDFObserver observer) {
		// Built up front so upload failures still return pin, certCode and path to the caller;
		// reason and location stay null.
		final JDJRPDFObserver.PDFSignInfo PDFSignInfo = new JDJRPDFObserver.PDFSignInfo(pin,certCode,localFilePath,null,null);
		// Same Base64 then URL encoding as in signPdfByText, applied here to jdPin.
		final String encodeString = new String(Base64.encode(jdPin.getBytes(),
				Base64.NO_WRAP));
		String urlParam = null;
		try {
			urlParam = URLEncoder.encode(encodeString, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			observer.onResult(JDJRPDFObserver.State.URL_ENCODE_ERROR, null, null);
			return;
		}
		String urlString = uploadUrl + urlParam;
		uploaderManager.upload(localFilePath, urlString, new UploaderObserver() {

			@Override
			public void onResult(UploaderObserver.RetState retState) {
				String respcode = retState.getRespCode();
				String respmsg = retState.getRespMsg();
				if (retState.getState() == UploaderObserver.State.OK
						&& respcode != null && respcode.equals("0")) {
					postStatus("文件上传成功");
					if (respmsg == null || respmsg.length() == 0) {
						
						postStatus("文件上传失败");
						observer.onResult(
								JDJRPDFObserver.State.UPLOAD_FILE_FAILED,
								new JDJRPDFObserver.ResultMsg(
										respcode, respmsg), PDFSignInfo);
					} else {
						String fileRef = respmsg;
						// The server's file reference becomes fileRef while the local path is
						// kept, and true is passed as the delete flag.
						applyCertAndSign(jdPin,localFilePath, fileRef, pin, certCode, certType, certName, jobName, jobContent, imageText, true, observer);
					}
				} else {
					postStatus("文件上传失败");
					observer.onResult(JDJRPDFObserver.State.UPLOAD_FILE_FAILED,
							new JDJRPDFObserver.ResultMsg(respcode, respmsg), PDFSignInfo);
				}

			}
		});
		
	}

	private void applyCertAndSign(final String jdPin,
			final String localPdfPath, final String fileRef,final String pin, final String certCode,
			String certType, String certName, String jobName,
			String jobContent, final String imageText,
			final boolean isNeedDeletePdf, final JDJRPDFObserver observer) {
		final JDJRPDFObserver.PDFSignInfo PDFSignInfo = 
				new JDJRPDFObserver.PDFSignInfo(pin,certCode,localPdfPath,null,null);
		// Shared by both failure reports below; on success, reporting is left to signer.startSign
		// with the same observer.
		final JDJRPDFObserver.ResultMsg resultMsg = new JDJRPDFObserver.ResultMsg("","");
		
		JDJRLog.i(TAG, "jdPin signLocalPDFByText=" + jdPin);
		mobileCertManager.applyCert(
				certCode, certType, certName, jdPin, jobName, new MobileCertRetCallback() {
					@Override
					public String onMobileCertResult(JDJRResultMessage data) {
						// Only error code "00000" counts as a granted certificate; a null code is
						// treated as failure.
						if (data.getErrorCode() != null && data.getErrorCode().equals("00000")) {
							postStatus("申请证书成功");

							ByteArrayOutputStream os = new ByteArrayOutputStream();
							Bitmap mBitmap = renderTextToBitmap(imageText);
							if(mBitmap != null){
								// PNG is lossless, so the quality value 100 has no effect on the
								// bytes passed to the signer.
								mBitmap.compress(Bitmap.CompressFormat.PNG,100,os);
								// 对pdf文档签名
								signer.startSign(jdPin,localPdfPath,fileRef,pin,certCode,
										jobContent, null, 1, "S", null,os.toByteArray(), isNeedDeletePdf, observer);
							}else{
								observer.onResult(
										JDJRPDFObserver.State.PDFSIGN_ERROR,
										resultMsg, PDFSignInfo);
								
							}
							return null;
						} else {
							postStatus("申请证书失败");
							JDJRLog.e(TAG, "APPLYCERT_ERROR FAILED");
							observer.onResult(JDJRPDFObserver.State.APPLYCERT_ERROR,
									resultMsg, PDFSignInfo);
							return null;
						}
					}
				});		
	}

	/**
	 * Draws the text in black at size 24 on a transparent ARGB_8888 bitmap. Width is 25 px per
	 * character, so 11 characters give 275 px; height is fixed at 60 px and drawing starts 10 px
	 * in from the top-left, so a wrapped second line may be cut off. Empty text would give width
	 * 0, which createBitmap rejects; signPdf refuses empty imageText before this point.
	 */
	private Bitmap renderTextToBitmap(String text) {
		TextPaint textPaint = new TextPaint(); // 首先抗锯齿
		textPaint.setAntiAlias(true);
		// The named family is only requested; Typeface.create falls back to a default when the
		// device lacks it.
		textPaint.setTypeface(Typeface.create("宋体", Typeface.NORMAL));
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(24.0F);
		SpannableString spannableString = new SpannableString(text); // 转化为spannableString，以设置样式
		spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), // 这里设置样式
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		StaticLayout staticLayout = new StaticLayout(spannableString, textPaint, text.length() * 25,
				Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true); // 生成staticLayout，设置宽度，行间距等
		Bitmap bitmap = Bitmap.createBitmap(staticLayout.getWidth(), 60,
				Bitmap.Config.ARGB_8888); // 创建bitmap
		Canvas canvas = new Canvas(bitmap); // 将text使用staticLayout画在bitmap上
		canvas.translate(10f, 10f); // 画的起始位置
		staticLayout.draw(canvas);
		return bitmap;
	}

	private void postStatus(String status) {

	}
}
