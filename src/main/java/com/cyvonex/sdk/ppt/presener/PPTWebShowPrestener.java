/*
 * Shows a slide as web content inside WebPPTLayout, choosing one of two renderers by
 * PPTInfo.vendor. Vendor 0 loads a container page in the DynamicSlideView and, once the page
 * reports it is ready, opens the slide through injected JavaScript. Any other vendor loads a
 * CoursePlayer with a URL built from the info's ids. Both renderers report progress and errors to
 * the ViewStateListener, with course errors first mapped to PPTStatusCode values. Status and event
 * data reach the page as JavaScript calls whose string arguments toJsString escapes. release drops
 * the player, so dynamic data is ignored until initWebPPT with a non-zero vendor creates a new
 * one.
 */
package com.cyvonex.sdk.ppt.presener;

import android.util.Log;
import android.view.View;
import android.widget.MediaController;

import java.util.Locale;

import com.cyvonex.sdk.ppt.R;
import com.cyvonex.sdk.ppt.error.ErrorInfo;
import com.cyvonex.sdk.ppt.helper.WebContainerHelper;
import com.cyvonex.sdk.ppt.interfaces.RetrieveStatusListener;
import com.cyvonex.sdk.ppt.interfaces.ViewStateListener;
import com.cyvonex.sdk.ppt.model.PPTInfo;
import com.cyvonex.sdk.ppt.state.PPTStatusCode;
import com.cyvonex.sdk.ppt.view.dynamic.CoursePlayer;
import com.cyvonex.sdk.ppt.view.dynamic.DynamicCourseView;
import com.cyvonex.sdk.ppt.view.dynamic.ICourseListener;
import com.cyvonex.sdk.ppt.view.webppt.DynamicSlideView;
import com.cyvonex.sdk.ppt.view.webppt.WebPPTLayout;

public class PPTWebShowPrestener {
    public static final String TAG = "PPTWebShowPrestener";

    public WebPPTLayout webPPTLayout;
    public DynamicSlideView mWebPPT;
    public CoursePlayer player;
    public ViewStateListener stateListener;
    public RetrieveStatusListener retrieveStatusListener;
    /**
     * Set by initWebPPT for vendor 0 and read when the page reports it is ready; it is null before
     * that.
     */
    public PPTInfo info;
    public int dulUrl = 0;

    public PPTWebShowPrestener(WebPPTLayout webPPTLayout) {
        this.webPPTLayout = webPPTLayout;
        // Looks up the web slide view inside the layout. The layout starts hidden.
        mWebPPT = (DynamicSlideView) this.webPPTLayout.findViewById(R.id.mWebPPT);
        this.webPPTLayout.setVisibility(View.GONE);
    }

    private ICourseListener getListener() {
        return new ICourseListener() {
            @Override
            public void onCourseReady(MediaController.MediaPlayerControl cmp) {
            }

            @Override
            public void onCourseSendData(String data, String type) {
            }

            @Override
            public void onCourseShown() {

                if (stateListener != null) {
                    stateListener.onLoadingDismiss();
                }

            }

            @Override
            public void onCourseLoading(MediaController.MediaPlayerControl cmp) {
                if (stateListener != null) {
                    stateListener.onLoading();
                }
            }

            @Override
            public void onCourseError(int error) {
                // Known course errors are translated to status codes, and any other value reaches
                // onError unchanged.
                switch (error) {
                    case ErrorInfo.ERROR_COURSE:
                        error = PPTStatusCode.STATUS_CODE_LOAD_COURSE_ERROR;
                        break;
                    case ErrorInfo.ERROR_COURSE_TIMEOUT:
                        error = PPTStatusCode.STATUS_CODE_LOAD_WEB_URL_TIMEOUT;
                        break;
                    case ErrorInfo.ERROR_COURSE_CONTAINER:
                        error = PPTStatusCode.STATUS_CODE_LOAD_WEB_URL;
                        break;
                }
                if (stateListener != null) {
                    stateListener.onError(error);
                }
            }
        };
    }


    public void clean() {
        mWebPPT.clear();
    }

    public void detachView() {
        clean();
    }

    /**
     * For vendor 0, the load callback and status listener are attached before loadUrl, so the page
     * events of this load are reported.
     */
    public void initWebPPT(PPTInfo info) {

        if (info.vendor == 0) {
            if (mWebPPT != null) {
                this.info = info;
                mWebPPT.setLoadCallback(loadCallback);
                mWebPPT.setRetrieveStatusListener(retrieveStatusListener);
                final String address = WebContainerHelper.generateContainerAddress(info.vendor, info.roomId, info.userId);
                mWebPPT.loadUrl(address);
                mWebPPT.show();
                if (player != null) {
                    player.hide();
                }
            }
        } else {
            // The player is created once and reused until release. Each call re-points its
            // listener and loads a new URL.
            if (player == null) {
                player = new CoursePlayer((DynamicCourseView) webPPTLayout.findViewById(R.id.dynamic_view), getListener());
            }
            player.setRetrieveStatusListener(retrieveStatusListener);
            // uuid is the base and the ids are appended as query pairs: uuid "u?x=1", classId "c",
            // parentId "p" and roomId "r" give "u?x=1&classid=c&userid=p&roomid=r". The userid
            // parameter carries parentId, not userId.
            String url = info.uuid + "&classid=" + info.classId + "&userid=" + info.parentId + "&roomid=" + info.roomId;
            player.loadUrl(0, url);
            player.show();
            mWebPPT.hide();
        }
    }

    /**
     * Callback for the vendor 0 page. Start, finish and errors go to stateListener, and readiness
     * triggers loadSlideUrl with the stored info.
     */
    public DynamicSlideView.WebLoadCallback loadCallback = new DynamicSlideView.WebLoadCallback() {
        @Override
        public void onPageStarted() {
            if (stateListener != null) {
                stateListener.onLoading();
            }
        }

        @Override
        public void onPageFinished() {
            if (stateListener != null) {
                stateListener.onLoadingDismiss();
            }
        }

        @Override
        public void onPageReady() {
            // Relies on initWebPPT having stored info before this load started.
            loadSlideUrl(info.uuid, info.slideUrl);
        }

        @Override
        public void onReceivedError() {
            if (stateListener != null) {
                stateListener.onError(PPTStatusCode.STATUS_CODE_LOAD_WEB_URL);
            }
        }

        @Override
        public void onPageTimeOut() {
            if (stateListener != null) {
                stateListener.onError(PPTStatusCode.STATUS_CODE_LOAD_WEB_URL_TIMEOUT);
            }
        }
    };


    /**
     * Announces the Android host first and then asks the page to open the slide, in that order.
     * Both values pass through toJsString, so each stays a single JavaScript string literal.
     */
    public void loadSlideUrl(String uuid, String slideUrl) {
        String[] jsInterface = new String[]{
                "javascript:window.setWebviewReady('android')",
                "javascript:window.jsInterface.openDynamicSlide(" + toJsString(slideUrl) + "," + toJsString(uuid) + ",6,true)"
        };
        mWebPPT.loadJs(jsInterface[0]);
        mWebPPT.loadJs(jsInterface[1]);
    }

    private static String toJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // The c < 128 test limits letters and digits to ASCII, since isLetterOrDigit also
            // accepts letters and digits from other scripts.
            if ((c < 128 && Character.isLetterOrDigit(c)) || c == '/' || c == '.' || c == ':'
                    || c == '-' || c == '_' || c == '?' || c == '=' || c == '&') {
                sb.append(c);
            } else {
                // Each UTF-16 unit is escaped on its own, so a surrogate pair becomes two escapes
                // that JavaScript joins back together.
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    public void setViewStateListener(ViewStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setRetrieveStatusListener(RetrieveStatusListener listener) {
        retrieveStatusListener = listener;
    }

    /**
     * Has no effect before a non-zero vendor has created the player, or after release.
     */
    public void sendDynamicData(String courseJs) {
        if (player != null) {
            player.callJsUpdate(courseJs);
        }
    }

    public void sendDynamicAckData(String courseJs) {
        if (player != null) {
            player.callApck(courseJs);
        }
    }

    /**
     * player is set to null so the next initWebPPT builds a fresh one. mWebPPT is kept, and is
     * only released and detached from its listeners.
     */
    public void release() {
        if (player != null) {
            player.hide();
            player.release();
            player.setRetrieveStatusListener(null);
            player = null;
        }

        if (mWebPPT != null) {
            mWebPPT.hide();
            mWebPPT.release();
            mWebPPT.setLoadCallback(null);
            mWebPPT.setRetrieveStatusListener(null);
        }
    }

    /**
     * data must be JSON text: it is passed as an escaped string and parsed in the page before
     * statusSet receives it.
     */
    public void sendClientStatusSet(String data) {
        if (mWebPPT != null) {
            mWebPPT.loadJs("javascript:jsInterface.statusSet(JSON.parse(" + toJsString(data) + "))");
        }
    }

    /**
     * Follows the same pattern as sendClientStatusSet, but calls retrieveStatus.
     */
    public void sendClientRetrieveStatus(String data) {
        if (mWebPPT != null) {
            Log.i(TAG, "sendClientRetrieveStatus");
            mWebPPT.loadJs("javascript:jsInterface.retrieveStatus(JSON.parse(" + toJsString(data) + "))");
        }
    }


    /**
     * Follows the same pattern again, but calls broadcastEvent.
     */
    public void sendClientBroadcastEvent(String data) {
        if (mWebPPT != null) {
            mWebPPT.loadJs("javascript:jsInterface.broadcastEvent(JSON.parse(" + toJsString(data) + "))");
        }
    }
}
