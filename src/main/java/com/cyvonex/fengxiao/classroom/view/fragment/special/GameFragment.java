/*
 * Shows a full-screen dialog that hosts a HyperWebView and loads a game page for a game, material
 * and room id. newInstance puts the ids into the arguments, and loadData reads them back (or from
 * saved state) and formats the page URL. initView sets up the web view and its listeners, and
 * onStart writes the stored token and app cookies for both hosts before the page is loaded.
 * loadWeb loads the game once when a network is available, onResume stretches the dialog to the
 * display's real size, and onDestroy tears the web view down.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.special;

import unnamed.GameWebLoader;
import unnamed.GameLifecycleLogger;
import unnamed.GameExitListener;
import android.webkit.WebChromeClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.view.BaseQuizFragment;
import com.cyvonex.libs.hyper.webview.HyperWebView;

import unnamed.Logger2;
import unnamed.ToastHelper;
import unnamed.NetworkUtil;
import unnamed.GameTransformer;
import unnamed.QuizDialogHelper;
import unnamed.VKWebViewClient;
import unnamed.InterceptedUrl;

public class GameFragment extends BaseQuizFragment {
    public static final String TAG = "GameFragment";
    public static final String GAME = "FX_GAME";
    /**
     * The placeholders come in the order game, material, room, which loadData must match when
     * formatting.
     */
    public static final String GAME_BASE_URL ="https://www.lessons.example/classroom/game?gameId=%d&materialId=%d&roomId=%d";
    public HyperWebView hyperView;
    public String url;
    /**
     * Set only after the real game URL has been requested; an offline error page leaves it false
     * so a later onStart can retry.
     */
    private boolean gameLoaded;

    public int gameId;
    public int roomId;
    public int materialId;
    public static final String GAME_ID = "gameId";
    public static final String ROOM_ID = "roomId";
    public static final String MATERIAL_ID = "materialId";


    @Override
    public int getDialogStyle() {
        return R.style.quiz_feedback_fullscreen_mvp;
    }

    @Override
    public int getLayoutId() {
        return R.layout.game;
    }

    @Override
    public void initView(View view) {
        hyperView = (HyperWebView) view.findViewById(R.id.gameHyperView);
        // Reset on each new view so a recreated view loads the game again.
        gameLoaded = false;
        hyperView.getSettings().setUseWideViewPort(true);
        hyperView.getSettings().setAllowFileAccess(true);
        hyperView.getSettings().setJavaScriptEnabled(true);
        // These two file-URL settings are set only from API 16, the level at which WebSettings
        // gained them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            hyperView.getSettings().setAllowFileAccessFromFileURLs(false);
            hyperView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        hyperView.setWebViewClient(new VKWebViewClient());
        hyperView.setWebChromeClient(new WebChromeClient());
        hyperView.setUrlInterceptor(GameTransformer.INSTANCE);
        hyperView.setFinishListener(new GameExitListener(this));
        hyperView.setLoadingListener(new GameLifecycleLogger(this));
        hyperView.getSettings().setUseWideViewPort(true);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        Bundle bundle = savedInstanceState == null ?
                getArguments() : savedInstanceState;

        gameId = bundle.getInt(GAME_ID);
        roomId = bundle.getInt(ROOM_ID);
        materialId = bundle.getInt(MATERIAL_ID);

        // For gameId 3, roomId 7 and materialId 5 this gives "...gameId=3&materialId=5&roomId=7".
        url = String.format(GAME_BASE_URL,gameId,materialId,roomId);


    }

    @Override
    public void onDestroy() {
        // After the web view is destroyed the field is nulled, so a second call skips this block.
        if (hyperView != null) {
            hyperView.stopLoading();
            hyperView.clearHistory();
            hyperView.clearFormData();
            hyperView.destroy();
            hyperView = null;
        }
        super.onDestroy();
    }




    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics metric = new DisplayMetrics();
        // getRealMetrics gives the full display size, including system bar areas, and the dialog
        // window is sized to it; the dialog must exist by onResume.
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metric);
        int width = metric.widthPixels;  // 宽度（PX）
        int height = metric.heightPixels;  // 高度（PX）
        WindowManager.LayoutParams lp=getDialog().getWindow().getAttributes();
        lp.width = width;
        lp.height= height;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public boolean shouldOverrideSize() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        /**
         *  注入cookie
         */
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // The token defaults to "" when none is stored, and the log line records only whether one
        // exists, never its value.
        SharedPreferences preferences = getContext().getSharedPreferences("user_config", Context.MODE_PRIVATE);
        String token =  preferences.getString("token","");
        Logger2.logInfo("token"+(TextUtils.isEmpty(token) ? "" : "***"));
        // From API 21 the cookies go to both hosts, and loadWeb is not called here. The last
        // setCookie hands a GameWebLoader callback to the cookie manager, which runs it once that
        // cookie is stored. Below API 21 only the m host gets cookies, and loadWeb runs at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie("https://m.lessons.example/", "user-token="+token);
            cookieManager.setCookie("https://m.lessons.example/", "native-version=1.2.8.0");
            cookieManager.setCookie("https://m.lessons.example/", "device-checkable=1");
            cookieManager.setCookie("https://m.lessons.example/", "isFromApp=1");
            cookieManager.setCookie("https://www.lessons.example/", "user-token="+token);
            cookieManager.setCookie("https://www.lessons.example/", "native-version=1.2.8.0");
            cookieManager.setCookie("https://www.lessons.example/", "device-checkable=1");
            cookieManager.setCookie("https://www.lessons.example/", "isFromApp=1");
            cookieManager.setCookie("https://www.lessons.example/", "native-platform=android");
            cookieManager.setCookie("https://m.lessons.example/", "native-platform=android", new GameWebLoader(this));
        }else{
            cookieManager.setCookie("https://m.lessons.example/", "user-token="+token);
            cookieManager.setCookie("https://m.lessons.example/", "native-version=1.2.8.0");
            cookieManager.setCookie("https://m.lessons.example/", "native-platform=android");
            cookieManager.setCookie("https://m.lessons.example/", "isFromApp=1");
            cookieManager.setCookie("https://m.lessons.example/", "device-checkable=1");
            loadWeb();
        }
    }

    public final void loadWeb(){
        // Skips any call after the game URL has been requested. When offline, it shows a toast and
        // a bundled error page instead.
        if(gameLoaded){
            return;
        }
        if(!NetworkUtil.isNetworkAvailable(getContext())){
            ToastHelper.show(getContext(),"请检查您的网络",Toast.LENGTH_LONG);
            hyperView.load("file:///android_asset/netWorkError.html");
        }else{
            gameLoaded = true;
            hyperView.load(url);
        }
    }

    public static GameFragment newInstance(int gameId, int roomId, int materialId){
        Bundle args = new Bundle();
        args.putInt(GAME_ID,gameId);
        args.putInt(ROOM_ID,roomId);
        args.putInt(MATERIAL_ID,materialId);
        GameFragment fragment = new GameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static GameFragment show(int gameId, int roomId, int materialId){
        GameFragment fragment = GameFragment.newInstance(gameId, roomId, materialId);
        // The tag joins QuizRedPackageFragment's class name with "_FX_GAME", and the fragment is
        // returned so the caller keeps a handle.
        fragment.addQuiz(QuizRedPackageFragment.class.getName() + "_" + GameFragment.GAME, "quiz");
        return fragment;
    }

    // Leaves every intercepted URL unchanged.
    public static InterceptedUrl interceptUrl(InterceptedUrl url) {
        return url;
    }

    /**
     * Called on exit to close only this dialog, through QuizDialogHelper.
     */
    public final void onExit() {
        QuizDialogHelper.dismiss(this);
    }
}
