/*
 * Forwards WebView page and load-error events to a PageListener and an analytics tracker, serves
 * local image files itself, and, while intercepting is on, offers each navigation to the Alipay
 * PayTask so payment URLs can be handled natively. Both onReceivedError overloads build the same
 * JSON event. The legacy overload stands down on API 23 and later, so each failure is tracked
 * once.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class InterceptWebViewClient extends HyperWebViewClient
{

    /**
     * Off by default; while false, shouldOverrideUrlLoading never consults PayTask.
     */
    public boolean intercepting = false;
    public PageListener pageListener;
    /**
     * Needed to build a new PayTask for every intercepted navigation.
     */
    public Activity activity;

    public InterceptWebViewClient(PageListener listener, Activity activity)
    {
        this.pageListener = listener;
        this.activity = activity;
    }

    public void setIntercepting(boolean intercepting)
    {
        this.intercepting = intercepting;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        pageListener.onPageFinished();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap facIcon)
    {
        super.onPageStarted(view, url, facIcon);
        pageListener.onPageStarted(url, facIcon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // From API 23 on, errors are reported by the request-based overload
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Returning here keeps one failure from being tracked twice, since newer systems also
            // call the request-based overload.
            return;
        }

        String messageErrorURL = failingUrl;
        int loadingErrorCode = errorCode;
        String loadingErrorDescription = description;

        JSONObject jsonObject = new JSONObject();

        try
        {
            // The keys match those in the request-based overload, so both paths send the same
            // event shape.
            jsonObject.put("url", messageErrorURL).put("code:", loadingErrorCode).put("description", loadingErrorDescription);

            SensorsTracker.trackEnterClass("webViewError", jsonObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
        // String.valueOf turns a null guess into the text "null", so names with no known type fall
        // through. A name ending in .png guesses image/png and is served here.
        if (url.startsWith("file:///")
                && String.valueOf(URLConnection.guessContentTypeFromName(url)).startsWith("image/"))
        {
            try
            {
                FileInputStream imageStream = new FileInputStream(url.replace("file:///", ""));
                // WebView reads the returned stream. If the file is missing, the exception is only
                // printed and the default handling below runs.
                return new WebResourceResponse("image/*", "utf-8", imageStream);
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        Logger2.logInfo("url:" + url);
        if (intercepting)
        {
            // payInterceptorWithUrl reports whether the Alipay SDK took over this URL; the
            // callback is given this client.
            boolean handled = new PayTask(activity).payInterceptorWithUrl(url, true, new PayResultCallback(this));
            // 支付宝支付拦截
            if (!handled)
            {
                intercepting = true;
                return super.shouldOverrideUrlLoading(view, url);
            }
            else
            {
                // Returning true stops the WebView from loading the URL itself.
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error)
    {
        super.onReceivedError(view, request, error);
        // Runs only on API 23 and later, matching the early return in the older overload.
        Uri loadingErrorURL = request.getUrl();
        int loadingErrorCode = error.getErrorCode();
        CharSequence loadingErrorDescription = error.getDescription();

        JSONObject jsonObject2 = new JSONObject();

        try
        {
            jsonObject2.put("url", loadingErrorURL).put("code:", loadingErrorCode).put("description", loadingErrorDescription);

            SensorsTracker.trackEnterClass("webViewError", jsonObject2);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
