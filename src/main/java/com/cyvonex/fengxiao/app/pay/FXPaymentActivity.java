/*
 * Hosts an order page in a HyperWebView and runs the payments that page asks for through native
 * SDKs. onCreate registers on EventBus, wires the views, configures the web view and loads the
 * page. initWebView gives this activity to the intercepting client, the URL interceptor, the
 * finish listener and the refresh listener. A PayEvent with action "pay" either starts a Ping++
 * charge (channel "wechat") or switches the client into intercepting mode, and stores the event's
 * JS callback. A PayEvent with action "payUrl" goes to Alipay URL interception. Ping++ outcomes
 * come back in onActivityResult, are mapped to a PAY_* code, and handlePayResult returns that code
 * to the page through the stored callback.
 */
package com.cyvonex.fengxiao.app.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pingplusplus.android.Pingpp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taobao.weex.bridge.JSCallback;
import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.base.view.BaseActivity;
import com.cyvonex.libs.hyper.webview.HyperWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChromeClient;
import unnamed.FinishListener2;
import unnamed.InterceptWebViewClient;
import unnamed.JsResult2;
import unnamed.Logger2;
import unnamed.NetworkUtil;
import unnamed.PageListener;
import unnamed.PayEvent;
import unnamed.PayResultCallback2;
import unnamed.RefreshListener;
import unnamed.ToastHelper;
import unnamed.UrlInterceptor;

public class FXPaymentActivity extends BaseActivity implements PageListener {
    /**
     * Its click handler passes a fixed gateway URL straight to alipayWeb.
     */
    public Button button;
    public HyperWebView hyperWebView;
    public SmartRefreshLayout mRefreshLayout;
    public InterceptWebViewClient webViewClient;
    /**
     * Ping++ opens its own payment screen. The outcome returns through onActivityResult with
     * Pingpp.REQUEST_CODE_PAYMENT.
     */
    private void pingPay(String charge){
        Pingpp.createPayment(this, charge);
    }
    /**
     * Returns whether the Alipay PayTask took over the URL. The outcome goes to a
     * PayResultCallback2 built on this activity, not to the return value, which the payUrl event
     * path ignores.
     */
    private boolean alipayWeb(String url){

        boolean isIntercepted = new PayTask(FXPaymentActivity.this).payInterceptorWithUrl(url, true,new PayResultCallback2(this));

        return isIntercepted;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fx_payment);
        // Must be registered before any PayEvent is posted. The matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this );

        button = findViewById(R.id.pay);
        button.setOnClickListener(view->{
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            alipayWeb("https://openapi.alipay.com/gateway.do?charset=utf-8&biz_content=%7B%22body%22%3A%22%E3%80%902019-%E7%A7%8B%E5%AD%A3%E3%80%91N.E%E5%B0%8F%E5%AD%A6%E8%8B%B1%E8%AF%AD%E7%B3%BB%E7%BB%9F%E7%9B%B4%E6%92%AD%E7%8F%ADLevel%202%22%2C%22subject%22%3A%22%E3%80%902019-%E7%A7%8B%E5%AD%A3%E3%80%91N.E%E5%B0%8F%E5%AD%A6%E8%8B%B1%E8%AF%AD%E7%B3%BB%E7%BB%9F%E7%9B%B4%E6%92%AD%E7%8F%ADLevel%202%22%2C%22out_trade_no%22%3A%2221P565954440093343744Paa1a759%22%2C%22total_amount%22%3A%221198.00%22%2C%22product_code%22%3A%22QUICK_WAP_PAY%22%2C%22extend_params%22%3A%7B%22TRANS_MEMO%22%3A%22ch_jv5mzTznLS8G8aXvL8LGmXnT%22%7D%2C%22disable_pay_channels%22%3A%22pcreditpayInstallment%22%2C%22time_expire%22%3A%222019-04-11%2017%3A46%22%7D&method=alipay.trade.wap.pay&format=JSON&sign=ZZG91DB5I%2BQxphnGM36076pSdbW3S4DVetDRL8nT0IudztkK%2FYT%2BWmF1yYNsQKcZxEOJBBHFiyQkpYyE9dbX1BBSFjTgGeZGA9kgI%2BrOabL49p%2BPHdknhix2rKgO7oCdOR6azOwQJtbAwFGZ8PRgRS7E%2FC5g9JrOwOrCfew6jf%2F3KN%2FEVEElEBHKzV7Yn0gcnhQf2WcPM2X0KImtoXev1qcx7ZDGS5jL37MDvDh5ct%2FJRRLX7Xf%2BpwjBVe69me%2Fs%2FHmWrnbx%2B6E00dvY49h6%2F8PlvrEoHRR1wVTeWqhaVk80zmDgDy2BE1IWMEQ4g0OsI786UdpYLaBfCQDCOWg%2FtQ%3D%3D&return_url=https%3A%2F%2Fstaging.school.example%2Fmobile%2F&notify_url=https%3A%2F%2Fnotify.pingxx.com%2Fnotify%2Fcharges%2Fch_jv5mzTznLS8G8aXvL8LGmXnT&app_id=YOUR_ALIPAY_APP_ID&sign_type=RSA2&version=1.0&timestamp=2019-04-11%2017%3A41%3A24");

        });
        // Both views must be found before initWebView, which uses hyperWebView and mRefreshLayout.
        // loadWeb comes last so the client and interceptors are in place before the first request.
        hyperWebView = findViewById(R.id.webview);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        initWebView();
        loadWeb();
    }
    /**
     * Appends each non-null, non-empty message on its own line. For example, showMsg("Paid", "",
     * "ok") shows "Paid\nok" under the fixed title.
     */
    public void showMsg(String title, String msg1, String msg2) {
        String str = title;
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }
    private void initWebView() {

        // The same object serves as Context and as PageListener, so onPageFinished below receives
        // this client's page-end events.
        webViewClient = new InterceptWebViewClient(this,this);
        hyperWebView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            hyperWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            hyperWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        hyperWebView.setWebViewClient(webViewClient);
        hyperWebView.setWebChromeClient(new ChromeClient());
        hyperWebView.setUrlInterceptor(new UrlInterceptor(this));
        hyperWebView.setFinishListener(new FinishListener2(this));
        hyperWebView.getSettings().setUseWideViewPort(true);
        mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }
    /**
     * Only the isFromApp cookie is written here, for the dev host, and both version branches do
     * the same thing. The token is read just for the masked log line.
     */
    public final void loadWeb(){
        CookieSyncManager.createInstance(this);//创建一个Cookie的管理器
        CookieManager cookieManager = CookieManager.getInstance();
        String string  = getSharedPreferences("user_config",0).getString("token","");
        Logger2.logInfo("token"+(TextUtils.isEmpty(string) ? "" : "***") );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie("http://dev.school.example", "isFromApp=1");
        } else {
            cookieManager.setAcceptCookie(true);

            cookieManager.setCookie("http://dev.school.example", "isFromApp=1");
        }
        // Same connectivity fallback as the fragment: the remote order page when online, the
        // bundled error asset otherwise.
        if (NetworkUtil.isNetworkAvailable(this)) {

            Logger2.logInfo("网络没有问题");

            hyperWebView.load("http://dev.school.example:8000/parents/order/middleground/?coursePackageId=100134&courseIdList=529&useWallet=1&userc=Autumncourse_gw&usercc=39507");
        } else {
            ToastHelper.show(this,"请检查您的网络",Toast.LENGTH_LONG);
            Logger2.logInfo("网络有问题");
            hyperWebView.load("file:///android_asset/netWorkError.html");
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    /**
     * Ends any pull-to-refresh animation once a page load completes. The null check covers calls
     * that come before onCreate has assigned the layout.
     */
    @Override
    public void onPageFinished() {
        if (mRefreshLayout != null) {
            // 关闭刷新动画
            mRefreshLayout.finishRefresh();
        }

    }
    /**
     * Set only by a "pay" event, and a later one replaces it. "payUrl" events leave it unchanged.
     * handlePayResult sends nothing while it is null.
     */
    public JSCallback callBack;
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handled on the main thread, so SDK calls and changes to the web client happen on the UI
     * thread. Any action other than "pay" or "payUrl" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pay(PayEvent event){
        if(event.getAction().equals("pay")){
            if(event.getChannel().equals("wechat")){
                pingPay(event.getCharge());
            }else{
                // Channels other than wechat start no native payment here. They switch the shared
                // client into intercepting mode, and the callback is still stored below.
                this.webViewClient.setIntercepting(true);
            }

            callBack = event.getCallback();
        }else if(event.getAction().equals("payUrl")){
            alipayWeb(event.getPayUrl());
        }

    }
    /**
     * Sent to the page unchanged as the "result" field of the JSON reply.
     */
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_CANCEL = 1;
    public static final int PAY_FAIL = 2;
    public static final int PAY_INVALID = 3;
    /**
     * Builds {"result": code, "reason": msg}. Putting a null msg leaves the "reason" key out, so
     * handlePayResult(PAY_CANCEL, null) sends {"result":1}. The reply is wrapped in a JsResult2
     * with status 200.
     */
    public final void handlePayResult(int result,String msg){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result",result);
            jsonObject.put("reason",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(callBack!=null){
            JsResult2 jsResult = new JsResult2(200,jsonObject);
            callBack.invoke(jsResult);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Result codes other than RESULT_OK send no reply to the page.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息
                // An empty or missing pay_result is reported as PAY_INVALID. A non-empty value
                // other than the four known strings sends no reply. In every case extra_msg is
                // passed as the reason.
                if (!TextUtils.isEmpty(result)) {
                    if (result.equals("success")) {
                        // 支付成功
                        handlePayResult(PAY_SUCCESS,extraMsg);
                    } else if (result.equals("fail")) {
                        // 支付失败
                        handlePayResult(PAY_FAIL,extraMsg);

                    } else if (result.equals("cancel")) {
                        // 支付取消
                        handlePayResult(PAY_CANCEL,extraMsg);
                    } else if (result.equals("invalid")) {
                        handlePayResult(PAY_INVALID,extraMsg);
                    }
                }else {
                    handlePayResult(PAY_INVALID,extraMsg);
                }
            }
        }
    }
}
