/*
 * Hosts a web page together with a native IjkVideoView player, with the page driving playback.
 * Commands arrive as TaskInfo events on the main thread through EventBus. Each is dispatched by
 * its title to a private method that sets the source, plays, pauses or seeks, and these methods
 * report a status code back to the page through the HyperWebView. onCreate must run first: it
 * reads the URL and title from the intent bundle, configures the web view, sets cookies, builds
 * the JsBridge and PlaybackControls, and sizes the player. Later lifecycle callbacks and back-key
 * handling use those fields to push app state to the page.
 */
package com.cyvonex.fengxiao.app.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.H5AndNative.EnterRoomMessage;
import com.cyvonex.fengxiao.app.tv.ijkplayer.media.IjkVideoView;
import com.cyvonex.fengxiao.base.view.BaseActivity;
import com.cyvonex.libs.hyper.webview.HyperWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityStyler;
import unnamed.InterceptWebViewClient;
import unnamed.JsBridge;
import unnamed.JsCallbackHandler;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.PageFinishListener;
import unnamed.PageListener;
import unnamed.PageLoadingListener;
import unnamed.PassThroughTransformer;
import unnamed.PlaybackCompletionListener;
import unnamed.PlaybackControls;
import unnamed.ProgressChangedListener;
import unnamed.TaskInfo;
import unnamed.ToastHelper;
import unnamed.WebCookieCallback;

public class TVRoomActivity extends BaseActivity implements PageListener{

    /**
     * Page to load; replaced by the bundle's WebView_URL value in onCreate when a bundle is
     * present, and read by loadWeb.
     */
    public String             url                  = "";
    public String             title                = "Sample School";
    /**
     * Key under which callers put the extras bundle; WebView_URL and WebView_Title are the keys
     * looked up inside that bundle.
     */
    public static final String WebView_Bundle_Name = "WebView_Bundle_Name";
    public static final String WebView_URL         = "WebView_URL";
    public static final String WebView_Title       = "WebView_Title";
    public HyperWebView       hyperView;
    public JsBridge tvCallJS;
    public RelativeLayout          relativeLayout;

    public CountDownTimer       countDownTimer;
    public TextView titleTV;

    public IjkVideoView mVideoView;
    public PlaybackControls mPlayView;
    /**
     * Set to true by setUrlMP4; while true, onKeyDown hands the back key to the page instead of
     * the default handling.
     */
    public boolean isStart;
    /**
     * Compared with each requested seek position; a seek is skipped unless the two differ by more
     * than 2.
     */
    public float vProgress = 0;

    /**
     * Status codes sent to the page by callVideoStatusToJS; of these, the shown code sends READY,
     * PLAYING and PAUSED.
     */
    public static final int VIDEO_UNKNOW   = 0;
    public static final int VIDEO_READY    = 1;
    public static final int VIDEO_LOADING  = 2;
    public static final int VIDEO_PLAYING  = 3;
    public static final int VIDEO_PAUSED   = 4;
    public static final int VIDEO_FINISHED = 5;
    public static final int VIDEO_ERROR    = 6;


    @Override
    public void onStop() {
        super.onStop();
        // State 2 is sent when the activity stops being visible, and onRestart sends 1 when it
        // returns.
        JSONObject jsonState = new JSONObject();
        try {
            jsonState.put("state",2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tvCallJS.sendAppState(jsonState,new JsCallbackHandler() {
            @Override
            public void onCallback(String data) {

            }
        });
        callVideoStatusToJS(VIDEO_PAUSED);
        // The page is told PAUSED before the player is actually paused; every callback handed to
        // the bridge ignores the reply.
        mPlayView.pauseIfPlaying();

    }

    public final void loadWeb(){
        // Without a network the toast is shown and a bundled error page from assets is loaded
        // instead, so url is only requested when the check passes.
        if(!NetworkUtil.isNetworkAvailable(this)){
            ToastHelper.show(this, "请检查您的网络", Toast.LENGTH_LONG);
            hyperView.load("file:///android_asset/netWorkError.html");
        }else{
            hyperView.load(url);
        }
    }




    private void setUISize(){
        // Colour value 0 is fully transparent, so the web view draws no background of its own.
        hyperView.setBackgroundColor(0);
        WindowManager windowM = getWindowManager();
        DisplayMetrics metrics   = new DisplayMetrics();
        windowM.getDefaultDisplay().getMetrics(metrics);
        float density     = metrics.density;
        int densityDpi  = metrics.densityDpi;
        int screenWidth  = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        JSONObject sizeJSON = new JSONObject();

        // Dividing pixels by density gives density-independent units, truncated by the int cast;
        // for example, 1920x1080 at density 2.0 yields 960 by 540.
        int videoWidth = (int) (screenWidth / density);
        int videoHeight = (int) (screenHeight / density);


        try {
            sizeJSON.put("videoWidth",videoWidth);
            sizeJSON.put("videoHeight",videoHeight);

            Logger.log("videoWidth:"+videoWidth);
            Logger.log("videoHeight:"+videoHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs on every playMP4, so the page receives the size again each time playback
        // starts.
        tvCallJS.setVideoSize(sizeJSON, new JsCallbackHandler() {
            @Override
            public void onCallback(String data) {

            }
        });

    }



    // status 1.ready  2.loading  3.playing  4.paused  5.finished
    public final void callVideoStatusToJS(int status){
        JSONObject videoJson = new JSONObject();
        try {
            videoJson.put("status",status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Calls updateVideoStatus under the name video with a body such as {"status":3}; the reply
        // is ignored.
        hyperView.invokeJsMethod("video", "updateVideoStatus", videoJson, new JsCallbackHandler() {
            @Override
            public void onCallback(String data) {
            }
        });


    }

    private void playMP4(){

        mVideoView.start();
        // a pause ended the controls' refresh loop: progress goes to the page again
        PlaybackControls.getHandler(mPlayView).sendEmptyMessage(2);
        callVideoStatusToJS(VIDEO_PLAYING);
        setUISize();
    }

    private void pauseMP4(){
        callVideoStatusToJS(VIDEO_PAUSED);
        mVideoView.pause();


    }


    private void seekMP4(double pro){
        Logger.log("progress seekMP4 double ->"+pro);

        // Scales by 1000 and truncates, so a request of 12.5 becomes 12500 passed to seekTo.
        int pp = (int)(pro*1000);
        Logger.log("progress seekMP4 ->"+pp);
        mVideoView.seekTo(pp);

    }

    private void setUrlMP4(String url) throws UnsupportedEncodingException {
        // Set before decoding, so the back key goes to the page even if decoding then throws.
        isStart = true;

        // escape stray '%' signs so that decoding does not fail
        String decodeUrl = new String(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25"));
        // URLDecoder also turns '+' into a space. For example, "a%zz%20b" is first rewritten to
        // "a%25zz%20b" and decodes to "a%zz b".
        decodeUrl        = URLDecoder.decode(decodeUrl, "utf-8");

        Logger.log("decodeUrl url:"+decodeUrl);
        mVideoView.setVideoURI(Uri.parse(decodeUrl));
        // READY is reported as soon as the URI is set, before any playback starts.
        callVideoStatusToJS(VIDEO_READY);
    }

    public final void esc(){
        // The player is paused before finish, so it does not keep playing while the activity
        // closes.
        mPlayView.pauseIfPlaying();
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvroom);
        // Registered here and unregistered in onDestroy, so TaskInfo and EnterRoomMessage events
        // reach this activity only between those two calls.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getBundleExtra(WebView_Bundle_Name);
        // Without the bundle, the field defaults for url and title remain.
        if (bundle != null) {
            url   = bundle.getString(WebView_URL, "");
            Logger.log("url-> "+url);
            title = bundle.getString(WebView_Title, "Sample School");
        }

        relativeLayout = (RelativeLayout) findViewById(R.id.rl_web);
        relativeLayout.setVisibility(View.GONE);
        hyperView = (HyperWebView) findViewById(R.id.wv_web);
        // The bridge wraps the web view, so it must be built after the lookup and before any
        // lifecycle callback or event handler uses tvCallJS.
        tvCallJS= new JsBridge(hyperView);
        titleTV = (TextView) findViewById(R.id.tv_title);
        titleTV.setText(title);

        WebSettings settings = hyperView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        hyperView.setScrollContainer(false);
        hyperView.setVerticalScrollBarEnabled(false);
        hyperView.setHorizontalScrollBarEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            hyperView.getSettings().setAllowFileAccessFromFileURLs(false);
            hyperView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        // The client receives this activity twice, the second time as the PageListener this class
        // implements.
        InterceptWebViewClient webViewClient = new InterceptWebViewClient(this, this);


        hyperView.setWebViewClient(webViewClient);
        hyperView.setWebChromeClient(new WebChromeClient());
        hyperView.setUrlInterceptor(new PassThroughTransformer(this));
        hyperView.setFinishListener(new PageFinishListener(this));
        hyperView.setLoadingListener(new PageLoadingListener(this));
        hyperView.getSettings().setUseWideViewPort(true);



        ActivityStyler.applyColor(this, 0);
        ActivityStyler.applyStyle(this);

        // 添加cookie分享到webview
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // The stored login token is sent as the user-token cookie, and the log shows only a mask
        // in its place.
        String token = getSharedPreferences("user_config", MODE_PRIVATE).getString("token", "");
        Logger.log("token" + (token.isEmpty() ? "" : "****"));
        cookieManager.setAcceptCookie(true);
        // Both branches set the same cookies on both hosts. Only the newer branch passes a
        // WebCookieCallback with its last cookie, and only the older branch calls loadWeb from
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setCookie("https://m.app.example/", "user-token=" + token);
            cookieManager.setCookie("https://m.app.example/", "native-version=" + "1.2.8.0");
            cookieManager.setCookie("https://m.app.example/", "device-checkable=" + "1");
            cookieManager.setCookie("https://m.app.example/", "isFromApp=" + "1");// 告诉H5 访问来自客户端内部
            cookieManager.setCookie("https://www.app.example/", "user-token=" + token);
            cookieManager.setCookie("https://www.app.example/", "native-version=" + "1.2.8.0");
            cookieManager.setCookie("https://www.app.example/", "device-checkable=" + "1");
            cookieManager.setCookie("https://www.app.example/", "isFromApp=" + "1");// 告诉H5 访问来自客户端内部
            cookieManager.setCookie("https://www.app.example/", "native-platform=" + "android");
            cookieManager.setCookie("https://m.app.example/", "native-platform=" + "android", new WebCookieCallback(this, cookieManager));

        } else {
            cookieManager.setCookie("https://m.app.example/", "user-token=" + token);
            cookieManager.setCookie("https://m.app.example/", "native-version=" + "1.2.8.0");

            cookieManager.setCookie("https://m.app.example/", "native-platform=" + "android");// 区分平台 android
            cookieManager.setCookie("https://m.app.example/", "isFromApp=" + "1");// 告诉H5 访问来自客户端内部
            cookieManager.setCookie("https://m.app.example/", "device-checkable=" + "1");
            cookieManager.setCookie("https://www.app.example/", "user-token=" + token);
            cookieManager.setCookie("https://www.app.example/", "native-version=" + "1.2.8.0");

            cookieManager.setCookie("https://www.app.example/", "device-checkable=" + "1");
            cookieManager.setCookie("https://www.app.example/", "isFromApp=" + "1");// 告诉H5 访问来自客户端内部
            cookieManager.setCookie("https://www.app.example/", "native-platform=" + "android");// 区分平台 android
            loadWeb();
        }




        mVideoView = (IjkVideoView) this.findViewById(R.id.ijkPlayerView);

        View init = findViewById(R.id.out);
        // The controls are built around the view with id out and are used later by onStop, esc,
        // onDestroy and playMP4, so this must happen in onCreate.
        mPlayView = new PlaybackControls(TVRoomActivity.this, init);


        DisplayMetrics dm      = new DisplayMetrics();
        WindowManager service1 = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        service1.getDefaultDisplay().getMetrics(dm);

        // 16:9 video, no wider than the screen
        int videoWidth = 16 * dm.heightPixels / 9;
        // Integer arithmetic multiplies before dividing. A 1920x1080 screen gives 1920; 1280x1024
        // gives 1820, capped to 1280. The height stays the full screen, so a capped box is
        // narrower than 16:9.
        videoWidth = videoWidth > dm.widthPixels ? dm.widthPixels : videoWidth;
        int videoHeight = dm.heightPixels;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView
                .getLayoutParams();
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;
        // Centring horizontally keeps the box in the middle when it is narrower than the screen.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mVideoView.setLayoutParams(layoutParams);

        // Progress and completion from the controls are routed to listener objects that hold this
        // activity.
        mPlayView.setOnProgressChangedListener(new ProgressChangedListener(this));
        mPlayView.setmOnCompletionListener(new PlaybackCompletionListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.log("onDestroy");
        mPlayView.pauseIfPlaying();
        // Pending handler messages are cleared so the controls stop acting on queued work once the
        // activity is destroyed.
        mPlayView.cancelMessages();

        // The timer is cancelled only if some code has assigned it; nulling it drops the
        // reference.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterRoom(EnterRoomMessage message){
        // Only the tvNext message closes the room; other messages are ignored.
        if(message.getMessage().equals("tvNext")){
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Until a source has been set, keys fall through to the default handling, so back behaves
        // as usual. After that, back is forwarded to the page and consumed by returning true.
        if(isStart){
            if(keyCode == KeyEvent.KEYCODE_BACK){
                tvCallJS.sendBackKey(new JsCallbackHandler() {
                    @Override
                    public void onCallback(String data) {

                    }
                });
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutMsg(TaskInfo task){
        // Titles are compared one after another; an unrecognised title does nothing.
        if(task.getTitle().equals("setUrl")){
            String urlVideo = task.getUrl();
            boolean isPlay = task.isEnabled();
            try {
                setUrlMP4(urlVideo);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // When isEnabled is true, setUrl both loads and starts playback, so the page sees
            // READY and then PLAYING.
            if(isPlay){
                playMP4();
            }
        }else if(task.getTitle().equals("play")){
            playMP4();
        }else if(task.getTitle().equals("pause")){
            pauseMP4();
        }else if(task.getTitle().equals("seek")){
            double pro = task.getProgress();
            // Worked example: with vProgress 10, a request for 11.5 gives cha 1.5 and is ignored,
            // while 13 gives 3 and seeks to 13000.
            double cha = Math.abs(vProgress-pro);
            Logger.log("seek cha:"+cha);
            if(cha>2){
                seekMP4(pro);
            }

        }else if(task.getTitle().equals("speechResult")){
            // The task's extras are forwarded unchanged to the page as the speech evaluation
            // result.
            tvCallJS.sendSpeechEvaluation(task.getExtras(),new JsCallbackHandler() {
                @Override
                public void onCallback(String data) {

                }
            });
        }else if(task.getTitle().equals("tvFinish")){
            // tvFinish pauses the player and closes the activity through esc.
            esc();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // State 1 is the counterpart of the 2 sent in onStop and is sent when a stopped activity
        // starts again.
        JSONObject state = new JSONObject();
        try {
            state.put("state",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tvCallJS.sendAppState(state,new JsCallbackHandler() {
            @Override
            public void onCallback(String data) {

            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished() {
        // Only logs; the page is not otherwise acted on when it finishes loading.
        Logger.log("onPageFinished");
    }
}
