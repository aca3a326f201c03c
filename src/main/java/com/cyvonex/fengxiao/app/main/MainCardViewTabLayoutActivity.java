/*
 * Hosts three web-page fragments in a ViewPager under a TabLayout whose tabs are drawn with custom
 * views, and handles events that are posted on EventBus. A room-entry event records the lesson and
 * asks MainCardViewModel for card data. The LiveData observer set up in onCreate then opens a
 * playback, live or TV screen, or shows the error. Payment events keep the page's JSCallback in
 * callBack and start a Ping++ payment, and onActivityResult turns the returned string into a PAY_*
 * code that handlePayResult sends back. Audio events drive a bound MediaService through
 * musicControl, and the back key is first offered to the fragment of the shown page.
 */
package com.cyvonex.fengxiao.app.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.internal.LinkedTreeMap;
import com.pingplusplus.android.Pingpp;
import com.pingplusplus.android.R;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.cyvonex.fengxiao.app.H5AndNative.EnterRoomMessage;
import com.cyvonex.fengxiao.app.MyApplication;
import com.cyvonex.fengxiao.app.live.LiveActivity;
import com.cyvonex.fengxiao.app.live.LiveAttribute;
import com.cyvonex.fengxiao.app.live.sound.MediaService;
import com.cyvonex.fengxiao.app.login.activity.SetPasswordActivity;
import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity;
import com.cyvonex.fengxiao.app.main.model.RoomClassType;
import com.cyvonex.fengxiao.app.main.viewModel.MainCardViewModel;
import com.cyvonex.fengxiao.app.play.PlayBackActivity;
import com.cyvonex.fengxiao.app.tv.TVRoomActivity;
import com.cyvonex.fengxiao.base.BaseFragmentActivity;
import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityStyler;
import unnamed.AlipayChecker;
import unnamed.AppContext;
import unnamed.AudioEvent;
import unnamed.GsonHelper;
import unnamed.JsResult2;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.LogoutEvent;
import unnamed.NetworkUtil;
import unnamed.PayEvent;
import unnamed.ReloadEvent;
import unnamed.SensorsTracker;
import unnamed.TabPageChangeListener;
import unnamed.TabSelectedListener;
import unnamed.ToastHelper;
import unnamed.ValueHolder;

public class MainCardViewTabLayoutActivity extends BaseFragmentActivity implements LifecycleOwner {

    public ViewPager viewPager;
    public TabLayout tableLayout;
    /**
     * Tab titles; arr, icons and icons2 are parallel by index, with icons holding the unselected
     * image and icons2 the selected image for the same tab.
     */
    public String[] arr = new String[]{"首页", "课表", "我的"};
    public int[] icons = new int[]{R.drawable.tab_home_normal, R.drawable.tab_course_normal, R.drawable.tab_me_normal};
    public int[] icons2 = new int[]{R.drawable.tab_home_selected, R.drawable.tab_course_selected, R.drawable.tab_me_selected};

    /**
     * Pages in ViewPager order as added in onCreate: sellFragment is index 0, mainFragment index 1
     * and personFragment index 2.
     */
    public MainFragment mainFragment;
    public SellFragment sellFragment;
    public PersonFragment personFragment;

    /**
     * Index of the shown page, which onKeyDown matches against the page order above; it starts at
     * 0, the page shown first.
     */
    public int selectPage = 0;

    public static final String TAG = "MainCardViewTabLayoutAc";
    public MainCardViewModel viewModel;

    public CardViewAdapter cardViewAdapter;
    public ArrayList<Fragment> arrayList;
    /**
     * JS callback of the latest pay or intercept event; every later payment result, including one
     * from a "result" event, goes to it, and results are dropped while it is null.
     */
    public JSCallback callBack;

    /**
     * Codes put under "result" in the JSON sent back to the page: 0 success, 1 cancel, 2 fail and
     * 3 invalid, for example when the payment app is not installed.
     */
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAIL = 2;
    public static final int PAY_CANCEL = 1;
    public static final int PAY_INVALID = 3;

    /**
     * Null until onServiceConnected runs, which is why every branch of play checks it before use.
     */
    public MediaService.MediaBinder musicControl; //音频管理器
    public MusicServiceConnection conn; //音频跟当前页面进行绑定

    //是否清除最近团购
    public boolean clearSell = false;

    /**
     * The theme is set before setContentView so the layout inflates with it, and the EventBus
     * registration here is matched by the unregister in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.AppTheme);

        setContentView(R.layout.activity_main_card_view);

        ButterKnife.bind(this);

        EventBus.getDefault().register(this);


        ActivityStyler.setStatusBarColor(this, 0);

        ActivityStyler.applyStyle(this);

        // accountId falls back to 0 when it was never stored, and that 0 is then passed on as the
        // string "0" to analytics, the application and crash reporting.
        SharedPreferences config = getSharedPreferences("user_config", Activity.MODE_PRIVATE);
        int UserID = config.getInt("accountId", 0);
        Logger.log("accountID:" + UserID);
        SensorsTracker.setAccountId(UserID + "");


        MyApplication.getMyApplication().setUserId("" + UserID);
        CrashReport.setUserId(MainCardViewTabLayoutActivity.this, UserID + "");

        // At most one follow-up screen opens: a setpassword extra wins over showUploadStudent, and
        // the password screen gets type 2 plus the mobile number from the same intent.
        if (getIntent().getBooleanExtra("setpassword", false)) {
            String mobile = getIntent().getStringExtra("mobile");
            startActivity(new Intent(this, SetPasswordActivity.class)
                    .putExtra("type", 2)
                    .putExtra("mobile", mobile));
        } else if (getIntent().getBooleanExtra("showUploadStudent", false)) {
            startActivity(new Intent(this, UploadPersionInforActivity.class));
        }

        arrayList = new ArrayList<Fragment>();
        sellFragment = new SellFragment();
        mainFragment = new MainFragment();
        personFragment = new PersonFragment();

        arrayList.add(sellFragment);
        arrayList.add(mainFragment);
        arrayList.add(personFragment);

        tableLayout = (TabLayout) findViewById(R.id.tab_layout);
        cardViewAdapter = new CardViewAdapter(getSupportFragmentManager(), arrayList);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // The page listener is attached before the adapter is set, and page 0 is then shown first.
        viewPager.setAdapter(cardViewAdapter);
        viewPager.setCurrentItem(0);
        //tab图标
        for (int i = 0; i < arr.length; i++) {
            TabLayout.Tab tab = tableLayout.newTab();
            View view = LayoutInflater.from(this).inflate(R.layout.item_main_tab, null);
            ImageView icon = (ImageView) view.findViewById(butterknife.R.id.icon);
            TextView title = (TextView) view.findViewById(R.id.name);
            title.setText(arr[i]);
            icon.setImageResource(icons[i]);

            tab.setCustomView(view);
            if (i == 0) {
                title.setTextColor(Color.parseColor("#000000"));
                icon.setImageResource(icons2[i]);
            }
            tab.setTag(i);
            tableLayout.addTab(tab);
        }

        // The tabs are not attached to the ViewPager with setupWithViewPager; both the tab and
        // page listeners instead receive this activity.
        tableLayout.addOnTabSelectedListener(new TabSelectedListener(this));


        Intent intent = new Intent(this, MediaService.class);

        conn = new MusicServiceConnection();
        // BIND_AUTO_CREATE starts MediaService if needed; the binder arrives later in
        // MusicServiceConnection, and onDestroy unbinds with the same conn.
        this.bindService(intent, conn, Context.BIND_AUTO_CREATE);

        // The ViewModel is scoped to this activity, so it and its LiveData outlive a configuration
        // change.
        viewModel = ViewModelProviders.of(this).get(MainCardViewModel.class);

        // Every card result first dismisses the loading dialog shown by enterRoom and then opens a
        // screen chosen by type; a type not listed here only dismisses the dialog.
        viewModel.getCards().observe(this, cards -> {
            LoadingDialog.getInstance().dismiss();
            if (cards.getType() == RoomClassType.TYPE_ERROR) {
                showError(cards.getErrorMsg());
            } else if (cards.getType() == RoomClassType.TYPE_FX_CLASS_BACK) {
                Intent intent1 = new Intent(this, PlayBackActivity.class);
                // For TYPE_FX_CLASS_BACK, getData must be a Gson LinkedTreeMap, otherwise this
                // cast throws ClassCastException.
                intent1.putExtra("data", (LinkedTreeMap) cards.getData());
                startActivity(intent1);
            } else if (cards.getType() == RoomClassType.TYPE_FX_CLASS) {
                Intent intent1 = new Intent(this, LiveActivity.class);
                Bundle bundle = new Bundle();

                // For TYPE_FX_CLASS the data must be a LiveAttribute; it goes in a bundle under
                // "LIVE_STATUS", and that bundle goes in the intent under "LiveRoomActivity".
                LiveAttribute liveAttribute = (LiveAttribute) cards.getData();
                bundle.putSerializable("LIVE_STATUS", liveAttribute);

                intent1.putExtra("LiveRoomActivity", bundle);
                startActivity(intent1);

            } else if (cards.getType() == RoomClassType.TYPE_TV_CLASS_BACK) {
                // TV playback and live TV lessons both open the same TV web screen, told apart
                // only by their URL.
                enterTV(cards.getUrl());
            } else if (cards.getType() == RoomClassType.TYPE_TV_CLASS) {
                enterTV(cards.getUrl());
            }
        });

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle is emptied after the superclass has written into it, so a recreated activity
        // gets no saved state back and onCreate builds fresh fragments.
        if (outState != null) {
            outState.clear();
        }

    }

    private void showError(String errorText) {
        ToastHelper.show(this, errorText);
    }

    /**
     * Opens TVRoomActivity with the URL and a fixed title, both packed in a nested bundle under
     * "WebView_Bundle_Name"; the URL is passed on as given.
     */
    private void enterTV(String data) {
        Intent intent = new Intent(this, TVRoomActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WebView_URL", data);
        bundle.putString("WebView_Title", "TV公开课");
        intent.putExtra("WebView_Bundle_Name", bundle);
        this.startActivity(intent);
    }


    /**
     * When offline, it stops at the toast and the view model is never asked. When online, the
     * lesson is recorded with the parsed current uid and a 0 in the fourth slot, and loadCards is
     * then called; its result reaches the observer in onCreate.
     */
    @SuppressLint("AutoDispose")
    private void selectRoomTypeAndEnter(EnterRoomMessage messageEvent, boolean isBack) {

        if (!NetworkUtil.isNetworkAvailable(this)) {
            // The loading dialog shown by enterRoom is dismissed on this path.
            LoadingDialog.getInstance().dismiss();
            showError("网络异常");
            return;
        }

        String roomId = messageEvent.getRoomid();
        String courseId = messageEvent.getCourseId();
        String lessonId = messageEvent.getLessonid();


        AppContext.getInstance().getLessonRecorder().record(this, new ClassLessonInfo(roomId, courseId, lessonId, 0, GsonHelper.parseInt(MyApplication.getMyApplication().getUid())));
        viewModel.loadCards(roomId, courseId, lessonId, isBack);

    }

    //*****************************EventBus set********************************//


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops EventBus delivery to this activity and unbinds the service with the same conn that
        // was bound in onCreate.
        EventBus.getDefault().unregister(this);
        this.unbindService(conn);
    }

    /**
     * A "pay" action saves the callback and checks for the chosen app: WeChat for channel "wechat"
     * and Alipay for any other channel. It then either starts the payment or reports PAY_INVALID
     * at once. An "intercept" action only saves the callback and turns on interception in
     * sellFragment. A "result" action sends its code and data to the callback already saved,
     * without replacing it, and any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pay(PayEvent messageEvent) {
        if (messageEvent.getAction().equals("pay")) {
            callBack = messageEvent.getCallback();
            if (messageEvent.getChannel().equals("wechat")) {
                boolean hasWX = AlipayChecker.isWeChatInstalled(this);
                Logger.log("hasWX:" + hasWX);
                if (hasWX) {
                    pingPay(messageEvent.getData());
                } else {
                    handlePayResult(PAY_INVALID, "未安装微信");
                }
            } else {
                boolean hasAL = AlipayChecker.isAlipayInstalled(this);
                Logger.log("hasAL:" + hasAL);
                if (hasAL) {
                    pingPay(messageEvent.getData());
                } else {
                    // Builds the same JSON and delivery as handlePayResult(PAY_INVALID, ...),
                    // written out inline.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("result", PAY_INVALID);
                        json.put("reason", "未安装支付宝");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callBack != null) {
                        JsResult2 jsResult2 = new JsResult2(200, json);
                        callBack.invoke(jsResult2);
                    }
                }
            }
        } else if (messageEvent.getAction().equals("intercept")) {
            //拦截
            callBack = messageEvent.getCallback();
            sellFragment.setIntercept(true); //默认拦截true
        } else if (messageEvent.getAction().equals("result")) {
            handlePayResult(messageEvent.getResult(), messageEvent.getData());
        }
    }

    /**
     * A logout only closes this activity; nothing else held here is reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutMsg(LogoutEvent logoutEvent) {
        Logger.log("logout msg");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ReloadEvent reloadEvent) {
        // A tab whose page is not made yet loads it fresh when it is.
        if (sellFragment.getView() != null) {
            sellFragment.loadWeb();
        }
        if (mainFragment.getView() != null) {
            mainFragment.loadWeb();
        }
        if (personFragment.getView() != null) {
            personFragment.loadWeb();
        }
    }

    /**
     * The dialog is shown for every message, so each branch either dismisses it or hands off to a
     * path that does. "gotoTV" and unknown messages dismiss it at once, and the rest leave that to
     * selectRoomTypeAndEnter. Only "tvBack" passes isBack as true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterRoom(EnterRoomMessage messageEvent) {
        LoadingDialog.getInstance().show(this);
        if (messageEvent.getMessage().equals("enterRoom")) {
            selectRoomTypeAndEnter(messageEvent, false);
        } else if (messageEvent.getMessage().equals("gotoTV")) {
            LoadingDialog.getInstance().dismiss();
            enterTV(messageEvent.getUrl());
        } else if (messageEvent.getMessage().equals("tvNext")) {
            selectRoomTypeAndEnter(messageEvent, false);
        } else if (messageEvent.getMessage().equals("tvBack")) {
            selectRoomTypeAndEnter(messageEvent, true);
        } else {
            LoadingDialog.getInstance().dismiss();
        }
    }

    /**
     * Sets a one-shot flag that onKeyDown consumes on the next back press while page 0 is shown;
     * the isEmpty check keeps a null value away from equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearHistory(ValueHolder valueHolder) {
        if (!TextUtils.isEmpty(valueHolder.getValue()) && valueHolder.getValue().equals("sell")) {
            clearSell = true;
        }
    }

    /**
     * 播放音频
     *
     * @param messageEvent 音频事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void play(AudioEvent messageEvent) {
        // Events that arrive before the service is bound are dropped, because each branch needs
        // musicControl. "url" and "playLocal" make the same call, and the two line switches
        // exclude each other: setting either one always turns the other off.
        Logger.log("messageEvent:" + messageEvent.getType());
        if (messageEvent.getType().equals("play")) {
            //播放
            if (musicControl != null) {
                musicControl.playAssetAudio(messageEvent.getAudioRes());
            }
        } else if (messageEvent.getType().equals("url")) {
            if (musicControl != null) {
                musicControl.playAppInternalAudio(messageEvent.getUrl());
            }
        } else if (messageEvent.getType().equals("reset")) {
            //释放
            if (musicControl != null) {
                musicControl.release();
            }
        } else if (messageEvent.getType().equals("isTXLine")) {
            if (musicControl != null) {
                musicControl.setTXLine(messageEvent.isEnabled());
                musicControl.setZYLine(false);
            }
        } else if (messageEvent.getType().equals("isZYLine")) {
            if (musicControl != null) {
                musicControl.setZYLine(messageEvent.isEnabled());
                musicControl.setTXLine(false);
            }
        } else if (messageEvent.getType().equals("playLocal")) {
            if (musicControl != null) {
                musicControl.playAppInternalAudio(messageEvent.getUrl());
            }
        } else if (messageEvent.getType().equals("stop")) {
            if (musicControl != null) {
                musicControl.stopAudio();
            }
        }
    }

    //*****************************open ping++ pay********************************//

    private void pingPay(String data) {
        // Ping++ starts the payment from the charge data the page sent, and its outcome comes back
        // to onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
        Pingpp.createPayment(this, data);
    }


    /**
     * Maps pay_result to a code: success gives 0, cancel 1 and fail 2, while "invalid" or an empty
     * or missing string gives 3, each sent with extra_msg as the reason. Any other non-empty
     * string, or a result code other than RESULT_OK, sends nothing back to the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("extra_msg"); // 错误信息
                if (!TextUtils.isEmpty(result)) {
                    if (result.equals("success")) {
                        //支付成功
                        handlePayResult(PAY_SUCCESS, errorMsg);
                    } else if (result.equals("fail")) {
                        //支付失败
                        handlePayResult(PAY_FAIL, errorMsg);
                    } else if (result.equals("cancel")) {
                        //支付取消
                        handlePayResult(PAY_CANCEL, errorMsg);
                    } else if (result.equals("invalid")) {
                        //安装错误，根据错误信息进行处理（比如未安装支付宝客户端、微信客户端等）
                        handlePayResult(PAY_INVALID, errorMsg);
                    }
                } else {
                    handlePayResult(PAY_INVALID, errorMsg);
                }
            }
        }

    }

    /**
     * H5页面显示支付结果的回调
     *
     * @param result 支付结果
     * @param reason 原因
     */
    private void handlePayResult(int result, String reason) {
        // Sends {"result": code, "reason": text} to the saved callback, wrapped in JsResult2 with
        // 200; for example, a cancelled payment sends result 1. When callBack is null the result
        // is lost.
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
            json.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callBack != null) {
            JsResult2 jsResult2 = new JsResult2(200, json);
            callBack.invoke(jsResult2);
        }
    }

    //*****************************some Override********************************//

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断用户是否点击了“返回键”
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is offered to the shown page first. On page 0 a pending clearSell wins
            // and is reset; otherwise each page's goback steps back through its web history. True
            // means the press was handled and is consumed, and false falls through to the default
            // handling.
            boolean isAciton = false;
            if (selectPage == 0) {
                if (clearSell) {
                    clearSell = false;
                    sellFragment.clearHistoryAndGoMain();
                    isAciton = true;
                } else {
                    isAciton = sellFragment.goback();
                }
            } else if (selectPage == 1) {
                isAciton = mainFragment.goback();
            } else if (selectPage == 2) {
                isAciton = personFragment.goback();
            }
            if (isAciton) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * After the default handling, the whole process is ended rather than only this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Hands the bound MediaService binder to musicControl; a disconnect is only logged.
     */
    private class MusicServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicControl = (MediaService.MediaBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.log("连接失败");
        }
    }
}
