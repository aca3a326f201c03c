/*
 * Runs one live classroom screen. onCreate reads a LiveAttribute from the launching intent, and
 * classInit builds a fresh RoomStateMachine and DanmakuManager for each room before asking the
 * presenter to enter it. Entry progress arrives as ClassStatusEvent posts on the EventBus, and
 * changeProgressBar turns them into loading-bar steps, screen layout once a line is chosen, and
 * video views once media connects. The RoomStateMachine is the shared record of line, danmaku,
 * gift, mute, rank and bottom-bar flags: presenter callbacks flip those flags and then call
 * checkDanmuIsOpen and changeGift to redraw. Leaving always goes through esc, which quits the room
 * through RoomManager before finishing.
 */
package com.cyvonex.fengxiao.app.live;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.ILiveRootView;
import com.cyvonex.app.utils.broadcast.NetworkInfoReceiver;
import com.cyvonex.fengxiao.app.H5AndNative.ChatFragment;
import com.cyvonex.fengxiao.app.H5AndNative.EnterRoomMessage;
import com.cyvonex.fengxiao.app.live.cmd.CMDHandler;
import com.cyvonex.fengxiao.app.live.gift.GiftInfo;
import com.cyvonex.fengxiao.app.live.rank.RankFragment;
import com.cyvonex.fengxiao.app.live.rank.RankRequest;
import com.cyvonex.fengxiao.app.main.model.RoomClassType;
import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.base.BaseApplication;
import com.cyvonex.fengxiao.base.BaseFragmentMVPActivity;
import com.cyvonex.fengxiao.base.bean.DanmuBean;
import com.cyvonex.fengxiao.classroom.model.ui.QuizActivityViewModel;
import com.cyvonex.sdk.player.opengl.GLES20Support;
import com.cyvonex.sdk.player.views.GlVideoView;
import com.cyvonex.sdk.ppt.view.PPTLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import master.flame.danmaku.ui.widget.DanmakuView;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PermissionUtils;
import unnamed.AwardPopup;
import unnamed.ChatSendListener;
import unnamed.ChatTextSendListener;
import unnamed.ClassStatusEvent;
import unnamed.LiveCommentCallback;
import unnamed.CustomDialog;
import unnamed.DanmuCooldownTimer;
import unnamed.DanmakuManager;
import unnamed.DanmuUtils;
import unnamed.DimenUtils;
import unnamed.LiveLoadingStopTask;
import unnamed.EyesHideAnimatorListener;
import unnamed.GiftDismissListener;
import unnamed.GiftPopupWindow;
import unnamed.LiveGiftListener;
import unnamed.InputTextMsgDialog;
import unnamed.LiveRoomCloseObserver;
import unnamed.LateTipPopup;
import unnamed.LinePopupWindow;
import unnamed.LiveGestureListener;
import unnamed.LivePageChangeListener;
import unnamed.LivePagerAdapter;
import unnamed.LiveClassPresenter;
import unnamed.LiveRankCallback;
import unnamed.LiveSettings;
import unnamed.AudioEvent;
import unnamed.LiveTouchListener;
import unnamed.LiveRoomView;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.MainHandler;
import unnamed.NetworkStateListener;
import unnamed.RoomEnterCallback;
import unnamed.PraisePopup;
import unnamed.LiveCountdownTimer;
import unnamed.QoEManager;
import unnamed.LiveRankListener;
import unnamed.LiveLineClickListener;
import unnamed.RoomStateMachine;
import unnamed.SensorsTracker;
import unnamed.SignalCenter;
import unnamed.VoicePrompter;
import unnamed.SwitchLineClickListener;
import unnamed.LiveLineTimeoutTask;
import unnamed.ToastHelper;

/**
 * The presenter drives the screen through the LiveRoomView callbacks, and the input dialog reports
 * typed text through onTextSend. CancelAdapt is the AndroidAutoSize marker that turns off
 * screen-size adaptation for this activity, so the sizes computed in initTCView are raw pixels.
 */
public class LiveActivity extends BaseFragmentMVPActivity<LiveClassPresenter> implements CancelAdapt, LiveRoomView, InputTextMsgDialog.OnTextSendListener {
    public AnimatorSet animSet;
    public ArrayList<Fragment> arrayListViews;
    public TextView balanceTV;
    public TextView balanceTV3F;
    public RelativeLayout bottomRL;
    public Button btnDanmu;
    public Button btnDanmu3fen;
    public ChatFragment chatFragment;
    /**
     * classInit replaces this object for each room. Every flag read by the danmaku, gift, rank,
     * line and bottom-bar code lives here, so a reference taken before a room change still points
     * at the old room's state.
     */
    public RoomStateMachine classRoomStateMachine;
    public CMDHandler cmdViewModel;
    public CommentFragment commentFragment;
    public ConstraintLayout constraintLayout;
    public ConstraintLayout constraintLayout1;
    public ConstraintLayout constraintLayout3;
    /**
     * Danmaku send cooldown started by onTextSend. closeBarrageOrGift and onDestroy cancel it and
     * then call onFinish themselves, because CountDownTimer.cancel does not run onFinish.
     */
    public CountDownTimer countDownTimer;
    public CustomDialog customDialog;
    public TextView danmuInputTV;
    public ImageView danmuLGOG;
    /**
     * Holds the switch-line dialog from showSwitchLine so that onStop can dismiss it.
     */
    public MaterialDialog dialog;
    public FrameLayout eyeFrameLayout;
    public Button eyesImageView;
    public Button eyesImageView3fen;
    public RelativeLayout fengbiRL;
    public FrameLayout frameLayout;
    public TextView giftBtn;
    public GiftPopupWindow giftPopWindow;
    public GlVideoView glvdeoView;
    public GlVideoView glvdeoViewSmall;
    public GoToNextRoom goToNextRoom;
    public ImageView imageBg3fen;
    public ImageView imageViewEyes;
    /**
     * Set outside the code shown here. While it is true, the praise popup's dismiss listener only
     * clears it and leaves isStartShowPraise and the timer untouched.
     */
    public boolean isAutoDismiss;
    /**
     * Guard for showPraisePop. It is true while a praise popup is on screen, so queued messages
     * appear one at a time.
     */
    public boolean isStartShowPraise;
    public RelativeLayout kkRL;
    public ImageView lineImage;
    public ImageView lineImage3Fen;
    public TextView lineText;
    public TextView lineText3fen;
    public View line_3fen1;
    public View line_3fen2;
    public LiveAttribute liveAttribute;
    public TextView loadingText3fen;
    public DanmakuManager mDanmuMgr;
    public DanmakuView mDanmuView;
    public DanmakuView mDanmuView_3fen;
    public GestureDetector mGestureDetector;
    public InputTextMsgDialog mInputTextMsgDialog;
    /**
     * Line picker popup. clickSwitchLine returns early while it is showing, so only one picker is
     * built at a time.
     */
    public LinePopupWindow mWindow;
    public LiveGestureListener myGestureListener;
    public NetworkInfoReceiver netChangeReceiver;
    /**
     * Timer for the praise popup on screen. A dismiss that is not automatic calls its onFinish
     * directly instead of waiting for it.
     */
    public CountDownTimer praiseCountTimer;
    public PraisePopup praisePopWindow;
    public ProgressBar progressBar;
    public QoEManager qoeHandler;
    /**
     * Praise messages waiting to be shown. addToQueue creates it on first use, and showPraisePop
     * takes one message per popup.
     */
    public Queue<String> queue;
    public RankFragment.RankCallBack rankCallBack;
    public RankFragment rankFragment;
    public RankRequest rankRequest;
    public RelativeLayout relativeLayout;
    public TextView repeatTV;
    public TextView repeatTV3F;
    public RelativeLayout rlCenter;
    /**
     * Indexed by the position picked in a chooser dialog; onSignalChosen passes signals[which] to
     * the signal client.
     */
    public String[] signals;
    public RelativeLayout switchLine;
    public RelativeLayout switchLine3Fen;
    public AlertDialog testDialog;
    public Button testMode;
    public RelativeLayout topRL;
    public ViewPager viewPager;
    /**
     * Sent as the value of the AudioEvent that enterRoomSuccessChangeView posts.
     */
    public boolean isStartTX = false;
    /**
     * Volatile, so a write from esc or onDestroy is seen by any thread that reads it.
     * checkDanmuIsOpen, errorHandler, qoeError and onStop skip their work while it is true, and
     * onResume clears it again.
     */
    public volatile boolean isFinish = false;
    /**
     * Set in onStop and read in onRestart. Android calls onRestart before onResume clears the
     * flag, so the room and rank reload there happens only after a real stop.
     */
    public boolean isStop = false;
    /**
     * Two video roots. changeProgressBar renders index 0 with 1 and index 1 with 2, and
     * initDoubleVideo and txVisiable treat index 1 as the second video, hidden unless double video
     * is on or the screen type is not 0.
     */
    public ILiveRootView[] iLiveRootViewArr = new ILiveRootView[2];
    /**
     * Armed by gotoNextClass. The next-room observer acts only while this is true and clears it
     * first, so a LiveData value delivered again to a re-added observer is ignored.
     */
    public boolean gotoNext = false;
    /**
     * Despite its name, this is true once a danmaku view has been handed to mDanmuMgr. classInit
     * resets it because each room gets a new manager that has no view yet.
     */
    public boolean isFirstAddDanmu = false;
    /**
     * Current ViewPager page, 0 for chat and 1 for rank, matching the order in which
     * initThreeScreen fills arrayListViews.
     */
    public int nowLabel = 0;
    /**
     * Cooldown in seconds after sending a danmaku. With 10, onTextSend builds a 10000 ms timer
     * with 1000 ms ticks.
     */
    public int count = 10;
    /**
     * showComment clears this before it builds a comment fragment.
     */
    public boolean handlerComment = false;

    /**
     * Adds the fragment to, or removes it from, the container R.id.live_container.
     * commitAllowingStateLoss lets this run after onSaveInstanceState, for example from a callback
     * while stopped, without throwing; the change may then be lost if the state is restored.
     */
    public final void addFragment(boolean add, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (add) {
            transaction.add(R.id.live_container, fragment);
        } else {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Both praise callbacks end here. The message is queued and showPraisePop is tried at once; if
     * a popup is already showing, the guard there leaves the message in the queue for later.
     */
    private void addToQueue(String message) {
        if (queue == null) {
            queue = new LinkedList<>();
        }
        queue.add(message);
        showPraisePop();
    }

    /**
     * The dialog cannot be dismissed by back or by an outside tap, so the user must choose. The
     * negative button finishes the screen. The positive button opens this app's details page in
     * system settings through a package: URI and leaves the screen open underneath.
     */
    private void askForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u6743\u9650\u6388\u4e88");
        builder.setNegativeButton("\u53d6\u6d88", (dialogInterface, which) -> {
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
            finish();
        });
        builder.setPositiveButton("\u6743\u9650\u8bbe\u7f6e", (dialogInterface, which) -> {
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        });
        builder.setCancelable(false);
        builder.setMessage("\u8bf7\u70b9\u51fb\"\u6743\u9650\uff08\u8bbe\u7f6e\uff09\"->\"\u5141\u8bb8\u5f55\u97f3\uff08\u9ea6\u514b\u98ce\uff09/\uff08\u8bfb\u5199\u624b\u673a\uff09\u50a8\u5b58 / \u76f8\u673a\"\uff0c\u5426\u5219\u65e0\u6cd5\u6b63\u5e38\u4e0a\u8bfe\u3002");
        builder.create().show();
    }

    /**
     * Only screen type 0 has this bottom bar. The view is animated and its visibility set first,
     * and the flag is flipped afterwards. Example: shown is true, so the out animation plays, the
     * bar becomes GONE, and the flag becomes false.
     */
    public final void changeBottomShow() {
        if (mPresenter.getScreenType() == 0) {
            if (this.classRoomStateMachine.isBottomShown()) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.live_bottom_bar_out);
                bottomRL.startAnimation(animation);
                bottomRL.setVisibility(View.GONE);
            } else {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.live_bottom_bar_in);
                bottomRL.startAnimation(animation);
                bottomRL.setVisibility(View.VISIBLE);
            }
            RoomStateMachine classRoomStateMachine = this.classRoomStateMachine;
            classRoomStateMachine.setBottomShown(!classRoomStateMachine.isBottomShown());
        }
    }

    /**
     * The send-enabled state is always applied. The hint text is left unchanged while input is
     * locked, the same rule changeDanmuText keeps.
     */
    private void changeChatFragmentText(boolean sendAble, String text) {
        ChatFragment chatFragment = this.chatFragment;
        if (chatFragment != null) {
            chatFragment.setSendAble(sendAble);
            if (!classRoomStateMachine.isInputLocked()) {
                this.chatFragment.changeText(text);
            }
        }
    }

    private void changeDanmuText(String text) {
        // A locked input keeps whatever text it already has.
        if (classRoomStateMachine.isInputLocked()) {
            return;
        }
        danmuInputTV.setText(text);
    }

    public final void changeLiveRepeat(String repeat) {
        // Null or empty values are ignored. Both labels update only when repeatTV exists, and the
        // three-screen label gets a text prefix.
        if (!TextUtils.isEmpty(repeat)) {
            TextView repeatTV = this.repeatTV;
            if (repeatTV != null) {
                repeatTV.setText(repeat);
                repeatTV3F.setText("\u5f00\u53e3: " + repeat);
            }
        }
    }

    /**
     * Each entry step maps to a fixed progress value: 10, 30, 40, 50, 70, 90 and finally 100. The
     * status is compared by identity against ClassStatuEnum constants, so a status that matches
     * none of them is only logged.
     */
    private void changeProgressBar(ClassStatusEvent event) {
        Enum status = event.getStatus();
        Log.e("changeProgressBar: ", status.toString());
        if (status == ClassStatuEnum.ENTER_FENGXIAP_SUCCESS) {
            constraintLayout.setBackgroundResource(R.drawable.live_bg_loading);
            progressBar.setProgress(10);
            loadingText3fen.setText("\u8fdb\u5165\u5728\u7ebf\u6559\u5ba4");
            // LiveLoadingStopTask runs 8000 ms later on the main handler, whatever steps have
            // arrived by then.
            MainHandler.getInstance().postDelayed(new LiveLoadingStopTask(this), 8000L);
        } else if (status == ClassStatuEnum.CHOOSE_LINE_SUCCESS) {
            progressBar.setProgress(30);
            loadingText3fen.setText("\u83b7\u53d6\u7ebf\u8def\u6210\u529f");
            // Choosing a line is what triggers layout. enterFenXiaoSuccess creates the rank
            // fragment and shows the screen views before media has connected.
            enterFenXiaoSuccess();
        } else if (status == ClassStatuEnum.GET_LINK_URL) {
            progressBar.setProgress(40);
            loadingText3fen.setText("\u6559\u5ba4\u521d\u59cb\u5316");
        } else if (status == ClassStatuEnum.INIT_CORE_SUCCESS) {
            progressBar.setProgress(50);
            loadingText3fen.setText("\u5185\u6838\u521d\u59cb\u5316\u6210\u529f");
        } else if (status == ClassStatuEnum.SIGNAL_CONNECTION_SUCCESS) {
            progressBar.setProgress(70);
            loadingText3fen.setText("\u4fe1\u4ee4\u8fde\u63a5\u6210\u529f");
            // The signal, audio-video and video steps all clear waiting-for-stream. A non-fatal
            // error also clears it before offering the switch-line dialog.
            classRoomStateMachine.setWaitingForStream(false);
        } else if (status == ClassStatuEnum.ENTER_OTHER_SUCCESS) {
            progressBar.setProgress(90);
            loadingText3fen.setText("\u97f3\u89c6\u9891\u8fde\u63a5\u6210\u529f");
            enterRoomSuccessChangeView();
            classRoomStateMachine.setWaitingForStream(false);
            // Asks for lesson info with true here; noTalking asks with false.
            mPresenter.requestLessonInfo(liveAttribute, true);
        } else if (status == ClassStatuEnum.VIDEO_SUCCESS) {
            classRoomStateMachine.setWaitingForStream(false);
            progressBar.setProgress(100);
            loadingText3fen.setText("\u5168\u90e8\u52a0\u8f7d\u5b8c\u6210");
            stopLoadingAnim();
            imageBg3fen.setVisibility(View.GONE);
            constraintLayout.setBackgroundResource(R.drawable.live_bg_ready);
            // Audio mode is set on and then off, in that order, so it ends off.
            LiveSettings.setAudioMode(getApplicationContext(), true);
            LiveSettings.setAudioMode(getApplicationContext(), false);
            // commit writes synchronously, so the vendor line is on disk before the rendering
            // steps that follow.
            SharedPreferences.Editor editor = getSharedPreferences("user_config", MODE_PRIVATE).edit();
            editor.putString("vendor", getWhichLine());
            editor.commit();
            // The event message is passed to both roots as what to render. Rendering and
            // initRootViewArr happen only when the message is non-empty; a null root is skipped.
            if (!TextUtils.isEmpty(event.getMessage())) {
                ILiveRootView[] rootViews = this.iLiveRootViewArr;
                if (rootViews[0] != null) {
                    rootViews[0].render(event.getMessage(), 1);
                }
                ILiveRootView[] smallRootViews = this.iLiveRootViewArr;
                if (smallRootViews[1] != null) {
                    smallRootViews[1].render(event.getMessage(), 2);
                }
                ILiveRoomManager.getInstance().initRootViewArr(this.iLiveRootViewArr);
            }
        } else if (status == ClassStatuEnum.KICOFF) {
            // Logs the kick-off three ways with the current line, shows a message, and then leaves
            // through esc.
            SensorsTracker.trackAndroidLog("enter-classroom-fail", true, "track_kick_off,vendor:" + getWhichLine());
            SensorsTracker.trackEnterClassMessage("track_kick_off", getWhichLine());
            SensorsTracker.trackAndroidLog("USER_ROOM_KICKOFF", true, getWhichLine());
            ToastHelper.show(this, "\u60a8\u7684\u8d26\u53f7\u5df2\u5728\u522b\u5904\u767b\u5f55");
            esc();
        } else if (status == ClassStatuEnum.ERROR) {
            // Error code 10015 closes the screen after a message. Any other error keeps the screen
            // open and offers retry or switching through showSwitchLine.
            if (event.getCount() == 10015) {
                ToastHelper.show(BaseApplication.getBaseApplication(), "\u6559\u5ba4\u672a\u521b\u5efa");
                esc();
                return;
            }
            classRoomStateMachine.setWaitingForStream(false);
            showSwitchLine();
        }
    }

    /**
     * Does nothing until initRank has created the fragment. The first show adds the fragment to
     * container R.id.rank_container; later shows and hides toggle the same instance, so its state survives
     * between openings.
     */
    private void changeRankFragmentState(boolean show) {
        if (rankFragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.live_rank_enter, R.anim.live_rank_exit);
        if (show) {
            if (!rankFragment.isAdded()) {
                transaction.add(R.id.rank_container, rankFragment);
            } else {
                transaction.show(rankFragment);
            }
        } else {
            transaction.hide(rankFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Greys the line label and sets switch cooling. LiveLineTimeoutTask is posted for 5000 ms
     * later, so a new switch is blocked for at least 5 s.
     */
    private void changeSave() {
        // Example: a switch at time t greys the label and blocks further switching until
        // LiveLineTimeoutTask runs at t + 5000 ms.
        lineText.setTextColor(Color.parseColor("#666666"));
        classRoomStateMachine.setSwitchCooling(true);
        MainHandler.getInstance().postDelayed(new LiveLineTimeoutTask(this), 5000L);
    }

    public final void checkDanmuIsOpen(boolean forbidden) {
        // Redraws the danmaku button, logo and input hints from the state machine. Nothing happens
        // after esc or below STARTED, and a muted user keeps what userNoTalking drew.
        if (!isFinish && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            if (classRoomStateMachine.isUserMuted()) {
                return;
            }
            if (classRoomStateMachine.isDanmuOpen()) {
                mDanmuMgr.showDanmaku();
                btnDanmu.setBackgroundResource(R.drawable.danmu_btn_open);
                btnDanmu3fen.setBackgroundResource(R.drawable.danmu_btn_open);
                danmuLGOG.setBackgroundResource(R.drawable.danmu_logo_open);
                changeDanmuText("\u8bf4\u70b9\u4ec0\u4e48...");
                changeChatFragmentText(true, "\u8bf4\u70b9\u4ec0\u4e48...");
                btnDanmu.setVisibility(View.VISIBLE);
                btnDanmu3fen.setVisibility(View.VISIBLE);
            } else {
                mDanmuMgr.hideDanmaku();
                btnDanmu.setBackgroundResource(R.drawable.danmu_btn_closed);
                btnDanmu3fen.setBackgroundResource(R.drawable.danmu_btn_closed);
                if (classRoomStateMachine.canSpeak()) {
                    btnDanmu.setVisibility(View.VISIBLE);
                    btnDanmu3fen.setVisibility(View.VISIBLE);
                } else {
                    btnDanmu.setVisibility(View.INVISIBLE);
                    btnDanmu3fen.setVisibility(View.GONE);
                    changeChatFragmentText(false, "\u7981\u8a00\u4e2d");
                }
                if (forbidden) {
                    danmuLGOG.setBackgroundResource(R.drawable.danmu_logo_forbidden);
                    changeDanmuText("\u7981\u8a00\u4e2d");
                    changeChatFragmentText(false, "\u7981\u8a00\u4e2d");
                } else {
                    danmuLGOG.setBackgroundResource(R.drawable.danmu_logo_open);
                    changeDanmuText("\u8bf4\u70b9\u4ec0\u4e48...");
                    changeChatFragmentText(true, "\u8bf4\u70b9\u4ec0\u4e48...");
                    danmuInputTV.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sets up a room and starts entering it. It also runs again for a follow-on room of type FX,
     * so it replaces the DanmakuManager and the state machine each time. The ViewModel observers are
     * added again too, and they stay tied to this activity's lifecycle.
     */
    private void classInit(LiveAttribute attribute) {
        mDanmuMgr = new DanmakuManager(this, attribute);
        isFirstAddDanmu = false;
        classRoomStateMachine = new RoomStateMachine();
        // RoomManager is bound to the new state machine before anything reads it. QoE and the
        // tracker then get this room's ids.
        RoomManager.INSTANCE.bind(liveAttribute, classRoomStateMachine, qoeHandler);
        qoeHandler.enterCommonParams(this, attribute.getRoomId());
        SensorsTracker.classId = attribute.getRoomId();
        SensorsTracker.lessonId = attribute.getLessonId();
        // Loading views appear before the saved line is read and the room is entered.
        startLoadingAnim(true);
        classRoomStateMachine.setLine(LiveSettings.getSavedLine(this));
        cmdViewModel = ViewModelProviders.of(this).get(CMDHandler.class);
        // A next room runs classInit again: the observers of the room before go first.
        cmdViewModel.getDanmuLiveData().removeObservers(this);
        cmdViewModel.getDanmuLiveData().observe(this, bean -> {
            // Type 0 beans take the danmaku path through showStrDanmu; any other type is only
            // added to the chat list.
            if (bean.getType() == 0) {
                showStrDanmu(bean);
            } else {
                showExp(bean);
            }
        });
        goToNextRoom = ViewModelProviders.of(this).get(GoToNextRoom.class);
        goToNextRoom.getRoomLiveData().removeObservers(this);
        goToNextRoom.getRoomLiveData().observe(this, nextRoom -> {
            if (!gotoNext) {
                return;
            }
            gotoNext = false;
            // TV rooms are passed to another screen through an EventBus message, and this screen
            // closes. FX rooms call classInit again with the new attribute, which also replaces
            // liveAttribute. Errors only show a message.
            if (nextRoom.getType() == RoomClassType.TYPE_TV_CLASS) {
                EventBus.getDefault().post(new EnterRoomMessage("gotoTV", nextRoom.getUrl()));
                esc();
            } else if (nextRoom.getType() == RoomClassType.TYPE_FX_CLASS) {
                liveAttribute = (LiveAttribute) nextRoom.getData();
                classInit(liveAttribute);
            } else if (nextRoom.getType() == RoomClassType.TYPE_ERROR) {
                Logger.log("error");
                errorHandler(nextRoom.getErrorMsg());
            }
        });
        // The same command handler is given to RoomManager and the presenter before enterRoom, so
        // commands that arrive during entry reach it.
        RoomManager.INSTANCE.setCMDHandler(cmdViewModel);
        mPresenter.setCmdHandler(cmdViewModel);
        mPresenter.enterRoom(attribute, classRoomStateMachine);
    }

    private void enterRoomSuccessChangeView() {
        // Runs on the audio-video step. Below STARTED it returns at once, so a connection that
        // completes while the screen is in the background leaves the views as they were.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        SensorsTracker.trackEnterClassMessage("enter_room_success_end", getWhichLine());
        SensorsTracker.trackAndroidLog("onStream", false, getWhichLine());
        EventBus.getDefault().post(new AudioEvent("isTXLine", isStartTX));
        qoeHandler.enterEvent("room_enter_success");
        Logger.log("qoe \u5f00\u59cb\u5fc3\u8df3");
        qoeHandler.startHeartBeat();
        if (mPresenter.getScreenType() == 0) {
            bottomRL.setVisibility(View.VISIBLE);
            topRL.setVisibility(View.VISIBLE);
        }
        // The TX line uses the ILiveRootView pair, each set to device rotation 270. The ZIYAN line
        // uses the two GL views.
        if (getWhichLine().equals("TX")) {
            txVisiable();
            int i = 0;
            while (true) {
                ILiveRootView[] iLiveRootViewArr = this.iLiveRootViewArr;
                if (i >= iLiveRootViewArr.length) {
                    break;
                }
                iLiveRootViewArr[i].setDeviceRotation(270);
                i++;
            }
        }
        if (getWhichLine().equals("ZIYAN")) {
            glvdeoView.setVisibility(View.VISIBLE);
            glvdeoViewSmall.setVisibility(View.VISIBLE);
        }
        if (!classRoomStateMachine.canSpeak()) {
            btnDanmu.setVisibility(View.INVISIBLE);
            btnDanmu3fen.setVisibility(View.GONE);
        }
        checkDanmuIsOpen(true);
        // Repeats the layout from enterFenXiaoSuccess now that media is live. Type 2 differs from
        // type 1 only in setting the large-screen flag; type 0 clears it.
        if (mPresenter.getScreenType() == 0) {
            classRoomStateMachine.setLargeScreen(false);
            initSimpleScreen(true);
            initThreeScreen(false);
            initDoubleVideo(classRoomStateMachine.isDoubleVideo());
        } else if (mPresenter.getScreenType() == 1) {
            initSimpleScreen(false);
            initThreeScreen(true);
            initDoubleVideo(classRoomStateMachine.isDoubleVideo());
        } else if (mPresenter.getScreenType() == 2) {
            classRoomStateMachine.setLargeScreen(true);
            initSimpleScreen(false);
            initThreeScreen(true);
            initDoubleVideo(classRoomStateMachine.isDoubleVideo());
        }
    }

    private void errorHandler(String message) {
        // Shows nothing once finishing or below STARTED, but when it does show, it also closes the
        // shared loading dialog.
        if (!isFinish && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ToastHelper.show(this, message, Toast.LENGTH_LONG);
            LoadingDialog.getInstance().dismiss();
        }
    }

    public final void esc() {
        // Marks finishing first, so callbacks that arrive while the room is being quit are
        // skipped. Room status 0 finishes at once; any other status finishes from the quitRoom
        // callback.
        isFinish = true;
        if (RoomManager.INSTANCE.getRoomStatus() == 0) {
            finish();
        } else {
            RoomManager.INSTANCE.quitRoom(this::finish);
        }
    }

    private int getNowLine(String line) {
        // Returns the index of the last matching id, or 0 when none matches. For ids [a, b, c] and
        // line b it gives 1, which setWhichLine shows as line number 2.
        int index = 0;
        for (int i = 0; i < mPresenter.getLineIds().size(); i++) {
            if (line.equals(mPresenter.getLineIds().get(i))) {
                index = i;
            }
        }
        return index;
    }

    public final void getSmallRank() {
        // Uses the stored token and the current line. rankRequest is attached to the command
        // handler and a LiveRankListener in enterFenXiaoSuccess.
        String token = LiveSettings.getToken(this);
        rankRequest.requestSmallRank(liveAttribute, getWhichLine(), token);
    }

    public final void getWorldRank() {
        // Same inputs as getSmallRank, for the world list.
        String token = LiveSettings.getToken(this);
        rankRequest.requestWorldRank(liveAttribute, getWhichLine(), token);
    }

    @SuppressLint("AutoDispose")
    public final void gotoNextClass(String roomId, String lessonId, String courseId) {
        // gotoNext is set before quitting, so the next-room observer added in classInit acts on
        // the next value it receives.
        gotoNext = true;
        RoomManager.INSTANCE.quitRoom(new RoomEnterCallback(this, roomId, lessonId, courseId));
    }

    private void initDoubleVideo(boolean doubleVideo) {
        // With double video, the small GL view and root 0 get 0×0 layout sizes and the other view
        // of each pair is shown. Without it, both get MATCH_PARENT and the second view of each
        // pair is hidden.
        if (doubleVideo) {
            ViewGroup.LayoutParams layoutParams = glvdeoViewSmall.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = 0;
            glvdeoViewSmall.setLayoutParams(layoutParams);
            glvdeoView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams rootLayoutParams = iLiveRootViewArr[0].getLayoutParams();
            rootLayoutParams.width = 0;
            rootLayoutParams.height = 0;
            iLiveRootViewArr[0].setLayoutParams(rootLayoutParams);
            iLiveRootViewArr[1].setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = glvdeoViewSmall.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            glvdeoViewSmall.setLayoutParams(layoutParams);
            glvdeoView.setVisibility(View.GONE);
            ViewGroup.LayoutParams rootLayoutParams = iLiveRootViewArr[0].getLayoutParams();
            rootLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            iLiveRootViewArr[0].setLayoutParams(rootLayoutParams);
            iLiveRootViewArr[1].setVisibility(View.GONE);
        }
        // The line then overrides visibility: TX shows root views and hides both GL views, and
        // ZIYAN does the reverse. Any other line keeps the visibility set above.
        if (getWhichLine().equals("TX")) {
            iLiveRootViewArr[0].setVisibility(View.VISIBLE);
            if (doubleVideo) {
                iLiveRootViewArr[1].setVisibility(View.VISIBLE);
            } else {
                iLiveRootViewArr[1].setVisibility(View.GONE);
            }
            glvdeoView.setVisibility(View.GONE);
            glvdeoViewSmall.setVisibility(View.GONE);
        } else if (getWhichLine().equals("ZIYAN")) {
            iLiveRootViewArr[0].setVisibility(View.GONE);
            iLiveRootViewArr[1].setVisibility(View.GONE);
            glvdeoView.setVisibility(View.VISIBLE);
            if (doubleVideo) {
                glvdeoViewSmall.setVisibility(View.VISIBLE);
            } else {
                glvdeoViewSmall.setVisibility(View.GONE);
            }
        }
    }

    private void initRank() {
        // Must run before initSimpleScreen or initThreeScreen, which call rankFragment.changeSize.
        // The last setData argument is true for every screen type other than 0.
        classRoomStateMachine.setRankEnabled(true);
        rankFragment = new RankFragment();
        rankCallBack = new LiveRankCallback(this);
        rankFragment.setData(liveAttribute.getRoomId(), liveAttribute.getLessonId(), rankCallBack, mPresenter.getScreenType() != 0);
    }

    private void initSimpleScreen(boolean show) {
        // Shows the single-screen bars. mDanmuView is attached only if no danmaku view has been
        // attached for this room yet, so the first view chosen stays in use.
        if (show) {
            imageBg3fen.setVisibility(View.VISIBLE);
            bottomRL.setVisibility(View.VISIBLE);
            fengbiRL.setVisibility(View.VISIBLE);
            kkRL.setVisibility(View.VISIBLE);
            bottomRL.setVisibility(View.VISIBLE);
            rankFragment.changeSize(false);
            boolean isFirstAddDanmu = this.isFirstAddDanmu;
            if (!isFirstAddDanmu) {
                this.isFirstAddDanmu = !isFirstAddDanmu;
                mDanmuView.setVisibility(View.VISIBLE);
                mDanmuMgr.setDanmakuView(mDanmuView);
            }
            topRL.setVisibility(View.VISIBLE);
            ILiveRootView[] iLiveRootViewArr = this.iLiveRootViewArr;
            if (iLiveRootViewArr != null) {
                iLiveRootViewArr[1].setVisibility(View.GONE);
            }
        } else {
            fengbiRL.setVisibility(View.GONE);
            kkRL.setVisibility(View.GONE);
            bottomRL.setVisibility(View.GONE);
            topRL.setVisibility(View.GONE);
        }
    }

    private void initTCView() {
        // Looks up both video roots and configures them identically: opaque black, not clickable
        // or enabled, no automatic orientation. It then restores the eye-protection state and
        // sizes the three content layouts.
        this.iLiveRootViewArr[0] = (ILiveRootView) findViewById(R.id.ilive_root_view_0);
        this.iLiveRootViewArr[1] = (ILiveRootView) findViewById(R.id.ilive_root_view_1);
        int i = 0;
        while (true) {
            ILiveRootView[] iLiveRootViewArr = this.iLiveRootViewArr;
            if (i >= iLiveRootViewArr.length) {
                break;
            }
            // -16777216 is 0xFF000000, opaque black.
            iLiveRootViewArr[i].setBackgroundColor(-16777216);
            this.iLiveRootViewArr[i].setRoleDt(80);
            this.iLiveRootViewArr[i].setClickable(false);
            this.iLiveRootViewArr[i].setEnabled(false);
            this.iLiveRootViewArr[i].initViews();
            this.iLiveRootViewArr[i].setAutoOrientation(false);
            i++;
        }
        // Any stored eyes_open other than -1 (showEyes writes 1) restores the selected buttons and
        // the 0.6 screen alpha.
        if (getSharedPreferences("temp", MODE_PRIVATE).getString("eyes_open", "-1").equals("-1")) {
            eyesImageView.setSelected(false);
            eyesImageView3fen.setSelected(false);
        } else {
            eyesImageView.setSelected(true);
            eyesImageView3fen.setSelected(true);
            LiveSettings.setScreenAlpha(this, 0.6F);
        }
        glvdeoView = (GlVideoView) findViewById(R.id.gl_video_big);
        glvdeoViewSmall = (GlVideoView) findViewById(R.id.gl_video_small);
        VLSRoomHelper.INSTANCE.setView(glvdeoView, glvdeoViewSmall);
        VLSRoomHelper.INSTANCE.setCourseView((PPTLayout) findViewById(R.id.ppt_layout));
        constraintLayout1 = (ConstraintLayout) findViewById(R.id.live_screen_1);
        constraintLayout3 = (ConstraintLayout) findViewById(R.id.live_screen_3);
        viewPager = (ViewPager) findViewById(R.id.live_view_pager);
        constraintLayout = (ConstraintLayout) findViewById(R.id.live_root);
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
        double height = metrics.heightPixels;
        Double.isNaN(height);
        // content width is 1.75 times the screen height, capped at the screen width
        int contentWidth = (int) (height * 1.75);
        // Example: on a 1080 px high, 2340 px wide screen, 1080 × 1.75 = 1890, which is under
        // 2340, so 1890 is used; on a 1080 × 1800 screen the width caps at 1800.
        int widthPixels = metrics.widthPixels;
        if (contentWidth > widthPixels) {
            contentWidth = widthPixels;
        }
        int heightPixels = metrics.heightPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) constraintLayout1.getLayoutParams();
        layoutParams.width = contentWidth;
        layoutParams.height = heightPixels;
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL, so all three layouts share one centred box
        // of that width and the full screen height.
        layoutParams.addRule(14);
        constraintLayout1.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) constraintLayout3.getLayoutParams();
        layoutParams3.width = contentWidth;
        layoutParams3.height = heightPixels;
        layoutParams3.addRule(14);
        constraintLayout3.setLayoutParams(layoutParams3);
        RelativeLayout.LayoutParams mainLayoutParams = (RelativeLayout.LayoutParams) constraintLayout.getLayoutParams();
        mainLayoutParams.width = contentWidth;
        mainLayoutParams.height = heightPixels;
        mainLayoutParams.addRule(14);
        constraintLayout.setLayoutParams(mainLayoutParams);
    }

    private void initThreeScreen(boolean show) {
        // The pager is built only while arrayListViews is null, so later calls skip it and only
        // resize the rank fragment and attach danmaku. Page 0 is the chat fragment and page 1 the
        // rank fragment, which change3FenLabel relies on.
        if (show) {
            imageBg3fen.setVisibility(View.GONE);
            constraintLayout.setVisibility(View.VISIBLE);
            if (arrayListViews == null) {
                arrayListViews = new ArrayList<>();
                if (chatFragment == null) {
                    chatFragment = ChatFragment.newInstance(liveAttribute.getRoomId(), liveAttribute.getCourseId(),
                            liveAttribute.getLessonId());
                    chatFragment.setBalance(classRoomStateMachine.getBalance());
                    chatFragment.setOnTextSendListener(new ChatTextSendListener(this));
                    chatFragment.setSendListener(new ChatSendListener(this));
                }
                arrayListViews.add(chatFragment);
                arrayListViews.add(rankFragment);
                viewPager.setAdapter(new LivePagerAdapter(this, getSupportFragmentManager()));
                viewPager.addOnPageChangeListener(new LivePageChangeListener(this));
                viewPager.setCurrentItem(nowLabel);
            }
            rankFragment.changeSize(true);
            boolean isFirstAddDanmu = this.isFirstAddDanmu;
            if (!isFirstAddDanmu) {
                this.isFirstAddDanmu = !isFirstAddDanmu;
                mDanmuView_3fen.setVisibility(View.VISIBLE);
                mDanmuMgr.setDanmakuView(mDanmuView_3fen);
            }
            imageBg3fen.setVisibility(View.GONE);
        } else {
            constraintLayout.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onSignalChosen(DialogInterface dialogInterface, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        SignalCenter.getInstance().getClient().switchSignal(signals[which]);
    }

    private void observeRecordingEvent() {
        // While recording, the TX line pauses audio through the SDK audio object, skipped when
        // that object is null; other lines pause through VLSRoomHelper. False resumes along the
        // same split.
        ViewModelProviders.of(this).get(QuizActivityViewModel.class).getRecordingLiveData().observe(this, recording -> {
            if (recording) {
                if (getWhichLine().equals("TX")) {
                    AVAudioCtrl audioObj = (AVAudioCtrl) ILiveSDK.getInstance().getAudioEngine().getAudioObj();
                    if (audioObj != null) {
                        audioObj.pauseAudio();
                    }
                } else {
                    VLSRoomHelper.INSTANCE.audioPause();
                }
            } else if (getWhichLine().equals("TX")) {
                AVAudioCtrl audioObj = (AVAudioCtrl) ILiveSDK.getInstance().getAudioEngine().getAudioObj();
                if (audioObj != null) {
                    audioObj.resumeAudio();
                }
            } else {
                VLSRoomHelper.INSTANCE.audioStart();
            }
        });
    }

    public final void onLineChosed(int position) {
        // The line id at position goes to the presenter, then RoomManager, then the state machine
        // and labels. Only after that does cooling start, the loading views show and the picker
        // close.
        mPresenter.changeLine(mPresenter.getLineIds().get(position), true, liveAttribute.getLessonId());
        RoomManager.INSTANCE.switchLine(mPresenter.getLineIds().get(position));
        setWhichLine(mPresenter.getLineIds().get(position));
        changeSave();
        startLoadingAnim(true);
        PopupWindow mWindow = this.mWindow;
        if (mWindow != null) {
            mWindow.dismiss();
        }
    }

    private void showEyeDialog() {
        // Plays voice prompt 15 before toggling eye protection.
        VoicePrompter.playVoicePrompt(this, 15);
        showEyes();
    }

    private void showEyes() {
        // Toggles eye protection, stores the choice under eyes_open in temp preferences, and
        // animates the eye icon. A running animation is cancelled first, so fast taps restart it
        // instead of stacking.
        AnimatorSet animSet = this.animSet;
        if (animSet != null && animSet.isRunning()) {
            this.animSet.cancel();
        }
        if (eyesImageView.isSelected()) {
            imageViewEyes.setImageResource(R.drawable.eyes_off);
            eyesImageView.setSelected(false);
            eyesImageView3fen.setSelected(false);
            eyeFrameLayout.setVisibility(View.GONE);
            getSharedPreferences("temp", MODE_PRIVATE).edit().putString("eyes_open", "-1").apply();
        } else {
            eyesImageView.setSelected(true);
            eyesImageView3fen.setSelected(true);
            imageViewEyes.setImageResource(R.drawable.eyes_on);
            eyeFrameLayout.setVisibility(View.VISIBLE);
            getSharedPreferences("temp", MODE_PRIVATE).edit().putString("eyes_open", "1").apply();
        }
        imageViewEyes.setVisibility(View.VISIBLE);
        this.animSet = new AnimatorSet();
        // From API 21 the icon follows one quadratic Path driving x and y, from 96 dp above the
        // bottom-left to near the centre. Older APIs animate translationX and translationY
        // together. Both then run a 2000 ms alpha from 1 to 1, which only holds the icon before
        // the listener runs.
        if (Build.VERSION.SDK_INT >= 21) {
            Path path = new Path();
            path.moveTo(0.0F, DimenUtils.getScreenHeight(this) - DimenUtils.dpToPx(96));
            path.quadTo(DimenUtils.getScreenWidth(this) / 4, DimenUtils.getScreenHeight(this) / 4,
                    DimenUtils.getScreenWidth(this) / 2 - DimenUtils.dpToPx(96), DimenUtils.getScreenHeight(this) / 2 - DimenUtils.dpToPx(81));
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageViewEyes, "x", "y", path);
            animator.setDuration(1000L);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageViewEyes, "alpha", new float[]{1.0F, 1.0F});
            animator2.setDuration(2000L);
            this.animSet.playSequentially(animator, animator2);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageViewEyes, "translationX",
                    new float[]{DimenUtils.getScreenWidth(this) / 2 - DimenUtils.dpToPx(96)});
            animator.setDuration(1000L);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageViewEyes, "translationY",
                    new float[]{-DimenUtils.getScreenHeight(this) / 2 + DimenUtils.dpToPx(81)});
            animator2.setDuration(1000L);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(imageViewEyes, "alpha", new float[]{1.0F, 1.0F});
            animator4.setDuration(2000L);
            this.animSet.play(animator).with(animator2).before(animator4);
        }
        this.animSet.addListener(new EyesHideAnimatorListener(this));
        this.animSet.start();
    }

    private void showGift(boolean show) {
        // Only true does anything. Setting bottomShown true before changeBottomShow makes that
        // call hide the bar on screen type 0 and flip the flag to false. Gravity 83 is
        // bottom|left.
        if (show) {
            VoicePrompter.playVoicePrompt(this, 8);
            giftPopWindow = new GiftPopupWindow(this, classRoomStateMachine.getBalance(), new LiveGiftListener(this));
            giftPopWindow.showAtLocation((View) findViewById(R.id.live_container), 83, 0, 0);
            classRoomStateMachine.setBottomShown(true);
            changeBottomShow();
            giftPopWindow.setAnimationStyle(R.style.gift_popup_anim);
            giftPopWindow.setOnDismissListener(new GiftDismissListener(this));
        }
    }

    private void showInputMsgDialog() {
        // Stretches the dialog to the full display width and asks for the soft keyboard to be
        // visible when it opens.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = mInputTextMsgDialog.getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth();
        mInputTextMsgDialog.getWindow().setAttributes(attributes);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    public final synchronized void showPraisePop() {
        // Synchronized, and the guard lets only one popup show at a time. An empty queue clears
        // the guard again. The dismiss listener reopens the guard and ends the timer by hand
        // unless the dismiss was automatic. Gravity 8388659 is top|start.
        if (!isStartShowPraise) {
            isStartShowPraise = true;
            String message = queue.poll();
            if (message != null) {
                praisePopWindow = new PraisePopup(this, message, "" + liveAttribute.getSmallClassId(),
                        "" + liveAttribute.getAccountId());
                praisePopWindow.showAtLocation((View) findViewById(R.id.live_container), 8388659, 0, 0);
                praisePopWindow.setOnDismissListener(() -> {
                    if (isAutoDismiss) {
                        isAutoDismiss = false;
                    } else {
                        isStartShowPraise = false;
                        CountDownTimer praiseCountTimer = this.praiseCountTimer;
                        if (praiseCountTimer != null) {
                            praiseCountTimer.onFinish();
                        }
                    }
                });
                // The popup is timed by a 3000 ms LiveCountdownTimer with a single 3000 ms tick.
                praiseCountTimer = new LiveCountdownTimer(this, 3000L, 3000L);
                praiseCountTimer.start();
            } else {
                isStartShowPraise = false;
            }
        }
    }

    public final void showSendText() {
        // The input dialog opens only when input is unlocked and the user may speak; otherwise the
        // tap does nothing.
        if (!classRoomStateMachine.isInputLocked() && classRoomStateMachine.canSpeak()) {
            showInputMsgDialog();
        }
    }

    private void startLoadingAnim(boolean showCenter) {
        // The center loading region appears only with showCenter; the frame and background always
        // appear. stopLoadingAnim hides only the center parts.
        if (showCenter) {
            rlCenter.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
        }
        frameLayout.setVisibility(View.VISIBLE);
        imageBg3fen.setVisibility(View.VISIBLE);
    }

    private void txGone() {
        // Hides both roots; unlike txVisiable, it ignores the screen type.
        int i = 0;
        while (true) {
            ILiveRootView[] iLiveRootViewArr = this.iLiveRootViewArr;
            if (i >= iLiveRootViewArr.length) {
                return;
            }
            iLiveRootViewArr[i].setVisibility(View.GONE);
            i++;
        }
    }

    private void txVisiable() {
        // Shows both roots, except that on screen type 0 root 1 is set to GONE again right after.
        int i = 0;
        while (true) {
            ILiveRootView[] iLiveRootViewArr = this.iLiveRootViewArr;
            if (i >= iLiveRootViewArr.length) {
                return;
            }
            iLiveRootViewArr[i].setVisibility(View.VISIBLE);
            if (i == 1 && mPresenter.getScreenType() == 0) {
                this.iLiveRootViewArr[i].setVisibility(View.GONE);
            }
            i++;
        }
    }

    public void btnStopPlay(View view) {
        // Tracks the exit with its source and leaves through esc, the same path as the back key.
        SensorsTracker.trackEnterClassMessage("user_go_out", "btnStopPlay");
        esc();
    }

    public void change3FenLabel(View view) {
        // Flips between page 0 and page 1; any other nowLabel value leaves the page as it is.
        int nowLabel = this.nowLabel;
        if (nowLabel == 0) {
            viewPager.setCurrentItem(1);
        } else if (nowLabel == 1) {
            viewPager.setCurrentItem(0);
        }
    }

    public void changeDanmu(View view) {
        // Toggles and redraws with forbidden false, so turning danmaku off shows the open logo and
        // hints, not the forbidden ones.
        RoomStateMachine classRoomStateMachine = this.classRoomStateMachine;
        classRoomStateMachine.setDanmuOpen(!classRoomStateMachine.isDanmuOpen());
        checkDanmuIsOpen(false);
    }

    public void changeGift() {
        // Mirrors the gift flag onto the gift button and, when it exists, the chat fragment.
        if (classRoomStateMachine.isGiftOpen()) {
            giftBtn.setEnabled(true);
            ChatFragment chatFragment = this.chatFragment;
            if (chatFragment != null) {
                chatFragment.setSendGiftAble(true);
            }
        } else {
            giftBtn.setEnabled(false);
            ChatFragment chatFragment = this.chatFragment;
            if (chatFragment != null) {
                chatFragment.setSendGiftAble(false);
            }
        }
    }

    public void clickSwitchLine() {
        // Does nothing while a switch is running, the line is locked, or a picker is already
        // showing. With no line ids yet it shows a wait message and returns.
        if (!classRoomStateMachine.isSwitching() && !classRoomStateMachine.isLineLocked()) {
            PopupWindow mWindow = this.mWindow;
            if (mWindow != null && mWindow.isShowing()) {
                return;
            }
            lineImage.setImageResource(R.drawable.line_arrow_open);
            lineImage3Fen.setImageResource(R.drawable.line_arrow_open);
            if (mPresenter.getLineIds().size() == 0) {
                ToastHelper.show(this, "\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u7b49", Toast.LENGTH_LONG);
                return;
            }
            this.mWindow = new LinePopupWindow(this, position -> onLineChosed(position), getNowLine(getWhichLine()), mPresenter.getLineIds().size());
            this.mWindow.setOnDismissListener(() -> {
                ImageView lineImage = this.lineImage;
                if (lineImage != null) {
                    lineImage.setImageResource(R.drawable.line_arrow_closed);
                }
                ImageView lineImage3Fen = this.lineImage3Fen;
                if (lineImage3Fen != null) {
                    lineImage3Fen.setImageResource(R.drawable.line_arrow_closed);
                }
            });
            if (mPresenter.getScreenType() == 0) {
                // Screen type 0 drops the picker 11 px below switchLine, start-aligned. Other
                // types show it 500 px above the default drop position under switchLine3Fen.
                PopupWindowCompat.showAsDropDown(this.mWindow, switchLine, 0, 11, 8388611);
            } else {
                this.mWindow.showAsDropDown(switchLine3Fen, 0, -500);
            }
        }
    }

    @Override
    public void closeBarrageOrGift(String message) {
        // A running cooldown is cancelled and finished by hand only while danmaku was open. Then
        // danmaku, barrage and gifts are all turned off, and any gift popup closes.
        if (classRoomStateMachine.isDanmuOpen()) {
            CountDownTimer countDownTimer = this.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                this.countDownTimer.onFinish();
                this.countDownTimer = null;
            }
        }
        classRoomStateMachine.setDanmuOpen(false);
        classRoomStateMachine.setBarrageAllowed(false);
        checkDanmuIsOpen(true);
        classRoomStateMachine.setGiftOpen(false);
        changeGift();
        PopupWindow giftPopWindow = this.giftPopWindow;
        if (giftPopWindow != null) {
            giftPopWindow.dismiss();
        }
        ChatFragment chatFragment = this.chatFragment;
        if (chatFragment != null) {
            chatFragment.changeGiftStatus(false);
        }
    }

    public void closeRankShow() {
        // The rank flag only moves from false to true here. On screen type 0 the fragment is
        // hidden; other types leave it as it is.
        if (!this.classRoomStateMachine.isRankShown()) {
            RoomStateMachine classRoomStateMachine = this.classRoomStateMachine;
            classRoomStateMachine.setRankShown(!classRoomStateMachine.isRankShown());
        }
        if (mPresenter.getScreenType() == 0) {
            changeRankFragmentState(false);
        }
    }

    @Override
    public void enableBulletScreen(String message) {
        // Unlike showBarrageGift, this also clears barrage-muted and leaves the gift flag as it
        // is.
        classRoomStateMachine.setDanmuOpen(true);
        classRoomStateMachine.setBarrageAllowed(true);
        classRoomStateMachine.setBarrageMuted(false);
        checkDanmuIsOpen(true);
    }

    public void enterFenXiaoSuccess() {
        // Called on the line-chosen step. initRank must come before the screen setup because that
        // setup resizes the rank fragment.
        Logger.log("ScreenType:" + mPresenter.getScreenType());
        setWhichLine(classRoomStateMachine.getLine());
        initRank();
        if (mPresenter.getScreenType() == 0) {
            classRoomStateMachine.setLargeScreen(false);
            initSimpleScreen(true);
            initThreeScreen(false);
            initDoubleVideo(classRoomStateMachine.isDoubleVideo());
        } else if (mPresenter.getScreenType() == 1) {
            initSimpleScreen(false);
            initThreeScreen(true);
            initDoubleVideo(classRoomStateMachine.isDoubleVideo());
        } else if (mPresenter.getScreenType() == 2) {
            classRoomStateMachine.setLargeScreen(true);
            initSimpleScreen(false);
            initThreeScreen(true);
            initDoubleVideo(classRoomStateMachine.isDoubleVideo());
        }
        qoeHandler.enterString("" + mPresenter.getLiveAttribute().getAccountId(), "uid");
        if (mPresenter.getScreenType() == 0) {
            bottomRL.setVisibility(View.VISIBLE);
            topRL.setVisibility(View.VISIBLE);
        }
        RankFragment rankFragment = this.rankFragment;
        // Rank info is set only while getInfo() is null, so each fragment is attached to
        // rankRequest once. The first lists are fetched unless a rank load is already running.
        if (rankFragment != null && rankFragment.getInfo() == null && mPresenter.getLiveAttribute() != null) {
            this.rankFragment.serInfo(mPresenter.getLiveAttribute());
            rankRequest.attach(cmdViewModel, mPresenter.getLiveAttribute(), new LiveRankListener(this));
            if (!classRoomStateMachine.isRankLoading()) {
                getSmallRank();
                getWorldRank();
            }
        }
        classRoomStateMachine.setEnterFinished(true);
    }

    @Override
    public int getLayoutId() {
        // Keeps the screen on and makes the window fullscreen before the layout id is returned.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_live;
    }

    public String getWhichLine() {
        return classRoomStateMachine.getLine();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        // Creates and attaches the presenter, and registers rankRequest as a lifecycle observer.
        // Touches on the video frame go to LiveTouchListener, and the bars start hidden until the
        // room is entered.
        mPresenter = new LiveClassPresenter();
        mPresenter.attachView(this);
        rankRequest = new RankRequest();
        getLifecycle().addObserver(rankRequest);
        rlCenter = (RelativeLayout) findViewById(R.id.live_center);
        btnDanmu = (Button) findViewById(R.id.danmu_btn);
        btnDanmu3fen = (Button) findViewById(R.id.danmu_btn_3fen);
        danmuInputTV = (TextView) findViewById(R.id.danmu_input_tv);
        frameLayout = (FrameLayout) findViewById(R.id.live_frame);
        testMode = (Button) findViewById(R.id.test_mode);
        myGestureListener = new LiveGestureListener(this);
        mGestureDetector = new GestureDetector(this, myGestureListener);
        frameLayout.setOnTouchListener(new LiveTouchListener(this));
        mDanmuView = (DanmakuView) findViewById(R.id.danmu_view);
        mDanmuView_3fen = (DanmakuView) findViewById(R.id.danmu_view_3fen);
        mInputTextMsgDialog = new InputTextMsgDialog(this, R.style.input_text_dialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);
        checkDanmuIsOpen(true);
        bottomRL = (RelativeLayout) findViewById(R.id.live_bottom_bar);
        topRL = (RelativeLayout) findViewById(R.id.live_top_bar);
        topRL.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.live_bottom_bar_out);
        bottomRL.startAnimation(animation);
        bottomRL.setVisibility(View.GONE);
    }

    @Override
    public void noTalking() {
        mPresenter.requestLessonInfo(liveAttribute, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Permissions are requested first; the result arrives in onRequestPermissionsResult with
        // request code 0.
        new PermissionUtils();
        PermissionUtils.requestPermissions(this);
        ButterKnife.bind(this);
        // A device without OpenGL ES 2.0 only gets a warning, and entry continues.
        if (!GLES20Support.detectOpenGLES20(this)) {
            ToastHelper.show(this, "\u8bbe\u5907\u4e0d\u652f\u6301opengl", Toast.LENGTH_LONG);
        }
        Bundle bundleExtra = getIntent().getBundleExtra("LiveRoomActivity");
        // A missing bundle or attribute ends the screen before any QoE, EventBus or room setup.
        if (bundleExtra == null) {
            ToastHelper.show(this, "\u6570\u636e\u683c\u5f0f\u5f02\u5e38");
            finish();
            return;
        }
        liveAttribute = (LiveAttribute) bundleExtra.getSerializable("LIVE_STATUS");
        if (liveAttribute == null) {
            ToastHelper.show(this, "\u6570\u636e\u683c\u5f0f\u5f02\u5e38");
            finish();
            return;
        }
        // qoeHandler must exist before classInit, which calls enterCommonParams on it. initTCView
        // also runs first so the video views are found before the room is entered.
        qoeHandler = new QoEManager();
        qoeHandler.start();
        EventBus.getDefault().register(this);
        qoeHandler.enterEvent("room_enter");
        initTCView();
        registerReceiver();
        classInit(liveAttribute);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFinish = true;
        // Posts a reset AudioEvent, then releases the receiver, danmaku, QoE and cooldown timer
        // before unbinding RoomManager and leaving the EventBus.
        EventBus.getDefault().post(new AudioEvent("reset"));
        // unregisterReceiver throws when the receiver is not registered, and the catch keeps the
        // rest of the teardown running.
        try {
            if (netChangeReceiver != null) {
                unregisterReceiver(netChangeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DanmakuManager mDanmuMgr = this.mDanmuMgr;
        if (mDanmuMgr != null) {
            mDanmuMgr.release();
            this.mDanmuMgr = null;
        }
        if (qoeHandler != null) {
            qoeHandler.stop();
        }
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            // cancel does not call onFinish, so it is called by hand to end the cooldown state.
            countDownTimer.cancel();
            this.countDownTimer.onFinish();
            this.countDownTimer = null;
        }
        System.gc();
        RoomManager.INSTANCE.unBind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. It is tracked, consumed, and turned into esc, so back always
        // quits the room before finishing.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        SensorsTracker.trackEnterClassMessage("user_go_out", "KEYCODE_BACK");
        esc();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the TX line pauses the SDK room; danmaku pauses for any line when a manager exists.
        if (getWhichLine().equals("TX")) {
            ILiveRoomManager.getInstance().onPause();
        }
        DanmakuManager mDanmuMgr = this.mDanmuMgr;
        if (mDanmuMgr != null) {
            mDanmuMgr.pauseDanmaku();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled, and the loop stops at the first index past grantResults.
        // On API 23 and later, a denied result shows the settings dialog if any of the six
        // permissions would not show a rationale, and the loop ends. When all six would, the loop
        // moves on. Below API 23, a denial leaves the room.
        if (requestCode == 0) {
            if (permissions.length == 0) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults.length - 1 < i) {
                    return;
                }
                if (grantResults[i] != 0) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")
                                || !shouldShowRequestPermissionRationale("android.permission.CAMERA")
                                || !shouldShowRequestPermissionRationale("android.permission.WAKE_LOCK")
                                || !shouldShowRequestPermissionRationale("android.permission.MODIFY_AUDIO_SETTINGS")
                                || !shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")
                                || !shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            askForPermission();
                            return;
                        }
                    } else {
                        esc();
                    }
                }
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.log("onRestart");
        // Resumes the room and rank requests and fetches both rank lists again.
        if (isStop) {
            RoomManager.INSTANCE.onRestart();
            RankRequest rankRequest = this.rankRequest;
            if (rankRequest != null) {
                rankRequest.setStopped(false);
            }
            isStop = false;
            getSmallRank();
            getWorldRank();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears both flags and resumes danmaku. It also calls observeRecordingEvent, so each
        // resume adds another recording observer.
        isStop = false;
        isFinish = false;
        DanmakuManager mDanmuMgr = this.mDanmuMgr;
        if (mDanmuMgr != null) {
            mDanmuMgr.resumeDanmaku();
        }
        observeRecordingEvent();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the switch-line dialog, stops rank requests, and posts a stop AudioEvent.
        // RoomManager.onStop is skipped while finishing, because esc has already begun quitting.
        MaterialDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        RankRequest rankRequest = this.rankRequest;
        if (rankRequest != null) {
            rankRequest.setStopped(true);
        }
        isStop = true;
        EventBus.getDefault().post(new AudioEvent("stop"));
        if (!isFinish) {
            RoomManager.INSTANCE.onStop();
        }
    }

    @Override
    public void onTextSend(DanmuBean bean, boolean sent) {
        // The checks run in order: speaking allowed, then not muted, then content passing the
        // presenter's filter words. Each failure shows its own message and sends nothing.
        if (!classRoomStateMachine.canSpeak()) {
            ToastHelper.show(this, "\u5df2\u7981\u6b62\u53d1\u8a00", Toast.LENGTH_LONG);
            return;
        }
        if (classRoomStateMachine.isUserMuted()) {
            ToastHelper.show(this,
                    "\u9b54\u6cd5\u5e08\u53d1\u73b0\u4f60\u6709\u4e0d\u5f53\u8a00\u8bba\uff0c\u6682\u65f6\u6536\u8d70\u4e86\u4f60\u7684\u53d1\u8a00\u9b54\u529b\u54e6\uff01",
                    1);
            return;
        }
        String content = bean.getContent();
        if (!DanmuUtils.isValid(content, mPresenter.filterWords)) {
            ToastHelper.show(this, "\u8f93\u5165\u5185\u5bb9\u4e0d\u5408\u6cd5", Toast.LENGTH_LONG);
            return;
        }
        // The user's own avatar and name are set, the danmaku is shown locally, and then it is
        // sent to the room.
        bean.setUrl(liveAttribute.getAvatar());
        bean.setName(liveAttribute.getStudentName());
        showStrDanmu(bean);
        RoomManager.INSTANCE.sendTXTDanmuMessage(content, liveAttribute.getAvatar());
        VoicePrompter.playVoicePrompt(this, 11);
        // Starts a fresh cooldown of count seconds; with count 10 that is 10000 ms in 1000 ms
        // ticks.
        countDownTimer = new DanmuCooldownTimer(this, count * 1000, 1000L);
        countDownTimer.start();
    }

    @Override
    public void praiseClass(String message) {
        // Class praise and personal praise share one queue and one popup.
        addToQueue(message);
    }

    @Override
    public void praisePerson(String message) {
        // Same path as praiseClass.
        addToQueue(message);
    }

    public void protectEyes() {
        // Voice prompt, then the eye-protection toggle.
        showEyeDialog();
    }

    @Override
    public void qoeError(String code, String message) {
        // code must parse as an int; a non-numeric code throws NumberFormatException here.
        if (!isFinish) {
            qoeHandler.enterEventWithValue("room_enter_failed", Integer.parseInt(code), message, "livesdk");
        }
    }

    public void registerReceiver() {
        // Registers only once: a second call sees the existing receiver and does nothing.
        if (netChangeReceiver == null) {
            netChangeReceiver = new NetworkInfoReceiver(this, new NetworkStateListener(this));
            registerReceiver(netChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    public void restoreSignal(View view) {
        Logger.log("restoreSignal.onClick");
        // Tracks the tap with the current time in milliseconds and asks the signal client to
        // restore, when a client exists.
        SensorsTracker.trackEnterClassMessage("RestoreSignal", "\u62c9\u9898:" + System.currentTimeMillis());
        if (SignalCenter.getInstance().getClient() != null) {
            SignalCenter.getInstance().getClient().restore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomStatus(ClassStatusEvent event) {
        changeProgressBar(event);
    }

    @Override
    public void sendBarrageGift(DanmuBean bean) {
        // Gift danmaku is shown only when a manager exists and danmaku is open. It is marked
        // three-screen for types other than 0 and stamped with the current time.
        if (mDanmuMgr != null && classRoomStateMachine.isDanmuOpen()) {
            bean.setThreeScreen(mPresenter.getScreenType() != 0);
            bean.setTime(DanmuUtils.now());
            mDanmuMgr.postDanmu(bean);
        }
    }

    public void sendGift() {
        showGift(true);
    }

    @Override
    public void sendGiftSuccess(DanmuBean bean) {
        // Shows the sent gift as danmaku, then reloads line info with the account id.
        ToastHelper.show(this, "\u53d1\u9001\u6210\u529f", Toast.LENGTH_LONG);
        mDanmuMgr.postDanmu(bean);
        mPresenter.loadLineInfo(liveAttribute.getAccountId());
    }

    public void setWhichLine(String line) {
        // Stores the line and shows its 1-based position. Example: ids [a, b] and line b give
        // label number 2, and an unknown line shows 1.
        classRoomStateMachine.setLine(line);
        lineText.setText("\u7ebf\u8def" + (getNowLine(line) + 1));
        lineText3fen.setText("\u7ebf\u8def" + (getNowLine(line) + 1));
    }

    @Override
    public void showAwardPop(String joinTimeRank, String awards) {
        // Showing is posted to the container so it runs after that view is attached. Gravity 51 is
        // top|left, and voice prompt 1 plays at once.
        AwardPopup awardPopup = new AwardPopup(this, joinTimeRank, awards);
        findViewById(R.id.live_container).post(() -> awardPopup.showAtLocation((View) findViewById(R.id.live_container), 51, 0, 0));
        VoicePrompter.playVoicePrompt(this, 1);
    }

    @Override
    public void showBalance(int balance) {
        Logger.log("balance:" + balance);
        // The balance is stored and passed to the gift popup and chat fragment before the label
        // text is built.
        classRoomStateMachine.setBalance(balance);
        GiftPopupWindow giftPopWindow = this.giftPopWindow;
        if (giftPopWindow != null) {
            giftPopWindow.setBalance(balance);
        }
        ChatFragment chatFragment = this.chatFragment;
        if (chatFragment != null) {
            chatFragment.setBalance(balance);
        }
        // five-digit balances are shown in thousands with one decimal
        String text;
        // Above 99999 the label is fixed at 99.9k. From 10000 to 99999 it takes the first two
        // digits, a dot and the third digit, so 45678 becomes 45.6k, truncated rather than
        // rounded. Smaller values show as plain numbers.
        if (balance > 99999) {
            text = "99.9k";
        } else if (balance > 9999) {
            String digits = "" + balance;
            text = digits.substring(0, 2) + "." + digits.substring(2, 3) + "k";
        } else {
            text = "" + balance;
        }
        balanceTV.setText(text);
        balanceTV3F.setText("\u8702\u5e01: " + text);
    }

    @Override
    public void showBarrageGift(String message) {
        // Opens danmaku, barrage and gifts together, then redraws the gift state before the
        // danmaku state.
        classRoomStateMachine.setDanmuOpen(true);
        classRoomStateMachine.setBarrageAllowed(true);
        classRoomStateMachine.setGiftOpen(true);
        changeGift();
        checkDanmuIsOpen(true);
    }

    @Override
    public void showBeLate(String message) {
        // The popup is shown after the container is attached, through the same post used by
        // showAwardPop.
        LateTipPopup lateTipPopup = new LateTipPopup(this, message);
        findViewById(R.id.live_container).post(() -> lateTipPopup.showAtLocation((View) findViewById(R.id.live_container), 51, 0, 0));
        // The late tip is handed to LiveRoomCloseObserver after 5000 ms. The timer is tied to this
        // screen's lifecycle through bindAutoDispose.
        Observable.timer(5000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).as(bindAutoDispose()).subscribe(new LiveRoomCloseObserver(this, lateTipPopup, message));
    }

    @Override
    public void showComment(boolean hasComment, String roomId, String lessonId, String courseId) {
        // A new comment fragment is built for the current room and added to the live container.
        // The callback carries the arguments of the room to continue to.
        handlerComment = false;
        commentFragment = CommentFragment.newInstance(liveAttribute.getRoomId(), liveAttribute.getCourseId(),
                liveAttribute.getLessonId());
        commentFragment.setOnCommentCall(new LiveCommentCallback(this, hasComment, roomId, lessonId, courseId));
        addFragment(true, commentFragment);
    }

    public void showDanmuInputEditext(View view) {
        showSendText();
    }

    @Override
    public void showError(String message) {
        errorHandler(message);
    }

    public void showExp(DanmuBean bean) {
        // Non-text danmaku goes only to the chat list; nothing happens before the chat fragment
        // exists.
        ChatFragment chatFragment = this.chatFragment;
        if (chatFragment != null) {
            chatFragment.addChatAdapterData(bean);
        }
    }

    @Override
    public void showLoading() {
        // Turns off danmaku, gifts and barrage while loading, and redraws with the forbidden
        // state.
        classRoomStateMachine.setDanmuOpen(false);
        classRoomStateMachine.setGiftOpen(false);
        classRoomStateMachine.setBarrageAllowed(false);
        checkDanmuIsOpen(true);
        changeGift();
    }

    public void showRank(View view) {
        Log.e("mira: ", "showRank");
        // While rank data is still loading and not ready, it shows a wait message and returns.
        // Otherwise the rank flag is set and the fragment is shown or added.
        if (!this.classRoomStateMachine.isRankReady() && this.classRoomStateMachine.isRankLoading()) {
            ToastHelper.show(this, "\u8fdb\u5165\u6559\u5ba4\u4e2d,\u8bf7\u7a0d\u7b49", Toast.LENGTH_LONG);
            return;
        }
        if (!this.classRoomStateMachine.isRankShown()) {
            RoomStateMachine classRoomStateMachine = this.classRoomStateMachine;
            classRoomStateMachine.setRankShown(!classRoomStateMachine.isRankShown());
        }
        VoicePrompter.playVoicePrompt(this, 8);
        changeRankFragmentState(true);
    }

    public void showStrDanmu(DanmuBean bean) {
        // On screen type 0 text danmaku goes to the danmaku layer even when danmaku is closed.
        // Other types mark it three-screen and add it to the chat list only while danmaku is open.
        if (mPresenter.getScreenType() == 0) {
            DanmakuManager mDanmuMgr = this.mDanmuMgr;
            if (mDanmuMgr != null) {
                mDanmuMgr.postDanmu(bean);
            }
        } else {
            bean.setThreeScreen(true);
            if (!classRoomStateMachine.isDanmuOpen()) {
                return;
            }
            ChatFragment chatFragment = this.chatFragment;
            if (chatFragment != null) {
                chatFragment.addChatAdapterData(bean);
            }
        }
    }

    public void showSwitchLine() {
        // Retry is always wired. The dialog is kept in the dialog field so onStop can close it.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("\u63d0\u793a");
        builder.backgroundColor(getResources().getColor(android.R.color.white));
        builder.titleColor(getResources().getColor(android.R.color.black));
        builder.customView(R.layout.dialog_switch_line, false);
        dialog = builder.show();
        dialog.getCustomView().findViewById(R.id.switch_line_retry).setOnClickListener(new LiveLineClickListener(this));
        // switching is only offered when there is more than one line
        if (mPresenter.getLineIds().size() > 1) {
            dialog.getCustomView().findViewById(R.id.switch_line_switch).setOnClickListener(new SwitchLineClickListener(this));
        }
    }

    @Override
    public void startComment(String json) {
        // The finally block runs even when parsing fails, so the loading dialog always closes and
        // a comment fragment always appears. optString returns an empty string for a missing key,
        // so an absent or empty kind takes the false path with empty ids.
        String kind = null;
        String roomId = "";
        String lessonId = "";
        String courseId = "";
        try {
            JSONObject object = new JSONObject(json);
            kind = object.optString("kind");
            lessonId = object.optString("lessonId");
            roomId = object.optString("roomId");
            courseId = object.optString("courseId");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            LoadingDialog.getInstance().dismiss();
            if (TextUtils.isEmpty(kind)) {
                showComment(false, "", "", "");
            } else {
                showComment(true, roomId, lessonId, courseId);
            }
        }
    }

    public void stopLoadingAnim() {
        // Hides only the center loading parts; the frame and background set by startLoadingAnim
        // stay.
        rlCenter.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateMoneyBalance(int balance) {
        // The balance is reloaded through the presenter with the account id.
        mPresenter.loadLineInfo(liveAttribute.getAccountId());
    }

    @Override
    public void userNoTalking(boolean silent) {
        // A muted user gets the muted hint and hidden buttons. An unmuted user sees a message
        // unless silent is true. The redraw then uses forbidden false when speaking is allowed and
        // true otherwise; a null state machine takes the forbidden path.
        if (this.classRoomStateMachine.isUserMuted()) {
            danmuInputTV.setText("\u60a8\u5df2\u88ab\u7981\u8a00");
            btnDanmu.setVisibility(View.INVISIBLE);
            btnDanmu3fen.setVisibility(View.GONE);
            ChatFragment chatFragment = this.chatFragment;
            if (chatFragment != null) {
                chatFragment.setSendAble(false);
                this.chatFragment.changeText("\u60a8\u5df2\u88ab\u7981\u8a00");
            }
        } else if (!silent) {
            ToastHelper.show(this,
                    "\u9b54\u6cd5\u5e08\u770b\u5230\u4e86\u4f60\u7684\u52aa\u529b\uff0c\u518d\u6b21\u8d4b\u4e88\u4f60\u53d1\u8a00\u9b54\u529b\u54e6\uff5e");
        }
        RoomStateMachine classRoomStateMachine = this.classRoomStateMachine;
        if (classRoomStateMachine != null && classRoomStateMachine.canSpeak()) {
            checkDanmuIsOpen(false);
        } else {
            checkDanmuIsOpen(true);
        }
    }

    public final void sendGift(int giftCount, GiftInfo info) {
        // With gifts closed, a message is shown and nothing is sent. Otherwise the lesson id must
        // parse as an int for the presenter call, and the gift danmaku is sent afterwards, with a
        // JSONException only printed.
        if (classRoomStateMachine.isGiftOpen()) {
            mPresenter.sendGift(Integer.parseInt(liveAttribute.getLessonId()), giftCount, info);
            try {
                RoomManager.INSTANCE.sendGIFTDanmuMessage(info, giftCount, liveAttribute.getAvatar());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastHelper.show(this, "\u8001\u5e08\u5df2\u7ecf\u5173\u95ed\u53d1\u9001\u793c\u7269\u6e20\u9053", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void hideLoading() {}

    @Override
    public void initTitle() {}

    @Override
    public void loadData() {}

    @Override
    public void sendBarrage(String message) {}

    public void testMode(View view) {}
}
