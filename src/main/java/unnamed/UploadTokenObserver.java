/*
 * Handles the token response that comes before a file upload. A response with an access token
 * hands everything to UploadHelper.uploadFilesToCdnRaw. A missing response, data or token, or a
 * stream error, calls the listener's onFail. Completion only writes a debug log.
 */
package unnamed;

import com.cyvonex.iscp.httpserve.httpframe.model.Response;
import com.cyvonex.iscp.httpserve.httpframe.model.TokenResponse;
import com.cyvonex.iscp.httpserve.httpframe.request.UploadGetTokenRequest;

import java.util.List;

import rx.Subscriber;

public final class UploadTokenObserver extends Subscriber<Response<TokenResponse>> {
	public final UploadCallback2 listener;
	public final UploadGetTokenRequest request;
	public final UploadClient session;
	public final List files;
	public final IscpRequestSender uploadParams;

	public UploadTokenObserver(UploadCallback2 listener, UploadGetTokenRequest request, UploadClient session, List files, IscpRequestSender uploadParams) {
		this.listener = listener;
		this.request = request;
		this.session = session;
		this.files = files;
		this.uploadParams = uploadParams;
	}

	@Override
	public void onCompleted() {
		Logger.debug(UploadHelper.getReporterTag(), "云平台请求获取getToken结束");
	}

	@Override
	public void onError(Throwable e) {
		// The exception message goes only to the log; the listener just receives onFail.
		Logger.error(UploadHelper.getReporterTag(), "云平台请求获取getToken错误:" + e.getMessage());
		listener.onFail();
	}

	@Override
	public void onNext(Response<TokenResponse> tokenResponseResponse) {
		// the response body carries the access token, so it is not written to the log
		Logger.info(UploadHelper.getReporterTag(), "======>云平台请求获取getToken，响应");

		// The checks run left to right, so getData is read only on a non-null response and
		// getAccessToken only on non-null data.
		if (tokenResponseResponse == null || tokenResponseResponse.getData() == null || tokenResponseResponse.getData().getAccessToken() == null) {
			Logger.error(UploadHelper.getReporterTag(), "云平台请求获取getToken，请求失败" + tokenResponseResponse);
			listener.onFail();
			return;
		}
		// The listener is passed on, so the upload step reports the final outcome.
		UploadHelper.uploadFilesToCdnRaw(tokenResponseResponse, request, session, files, uploadParams, listener);
	}
}
