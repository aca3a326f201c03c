/*
 * A base class for playback control views. It forwards every MediaPlayerControl call to a wrapped
 * player and manages the view's visibility and a periodic progress tick. A subclass builds its
 * view in initView and redraws progress in onProgress. An internal handler reposts the progress
 * message every 500 ms while updates run, and hides the view when the delayed-show message fires.
 * setMediaPlayer must be called before show() or any forwarded call, because all of them
 * dereference mediaPlayer.
 */
package com.cyvonex.fengxiao.playback;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import java.lang.ref.SoftReference;

@Keep
@SuppressWarnings("unused")
public abstract class AbstractController<T extends View> implements MediaController.MediaPlayerControl {

    public static final int MSG_UPDATE_PROGRESS = 100;
    public static final int MSG_SHOW_DELAYED = 101;
    public boolean mAnimating;

    public MediaController.MediaPlayerControl mediaPlayer;
    public String tag = getClass().getSimpleName();
    public String name;
    public T controllerView;
    public ControllerHandler handler;

    /**
     * The handler is created before initView so a subclass can use it there. initView runs before
     * the subclass constructor body, so subclass fields are not yet assigned at that point.
     */
    public AbstractController(T view) {
        this.handler = new ControllerHandler(this);
        this.controllerView = view;
        initView(controllerView);
    }

    public boolean hasPlayer() {
        return mediaPlayer != null;
    }

    public void hide() {
        stopUpdateProgress();
        controllerView.setVisibility(View.GONE);
    }

    public AbstractController setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isShowing(){
        return controllerView.getVisibility() == View.VISIBLE;
    }

    public abstract void initView(T controllerView);

    public abstract void onProgress();

    public void onStart() {
        startUpdateProgress();
    }

    public void onPause() {
        stopUpdateProgress();
    }

    public void onComplete() {
        stopUpdateProgress();
    }


    public void setEnabled(boolean enabled) {
        controllerView.setEnabled(enabled);
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        mediaPlayer = player;
    }

    /**
     * Queues a hide after timeout ms. Earlier pending hide messages are not removed, so each call
     * adds one more hide.
     */
    public void show(int timeout) {
        show();
        handler.sendEmptyMessageDelayed(MSG_SHOW_DELAYED, timeout);
    }


    /**
     * Removing first keeps at most one pending progress message, so repeated starts never speed up
     * the 500 ms tick.
     */
    public void startUpdateProgress() {
        stopUpdateProgress();
        handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 500);
    }

    public void stopUpdateProgress() {
        handler.removeMessages(MSG_UPDATE_PROGRESS);
    }


    public void show() {
        if (isPlaying()) {
            startUpdateProgress();
        }
        controllerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hook for subclasses: returning true consumes the message before the default progress and
     * hide handling runs.
     */
    public boolean handleChildMessage(Message msg) {
        return false;
    }

    public void setAnchorView(View anchorView) {

    }

    public void showOnce(View view) {

    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int timeMillis) {
        mediaPlayer.seekTo(timeMillis);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return mediaPlayer.getBufferPercentage();
    }

    @Override
    public boolean canPause() {
        return mediaPlayer.canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return mediaPlayer.canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return mediaPlayer.canSeekForward();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    /**
     * Uses the no-arg Handler constructor, which binds to the constructing thread's Looper. It
     * holds its controller through a SoftReference, and drops messages once that reference is
     * cleared.
     */
    private static class ControllerHandler extends Handler {

        public SoftReference<AbstractController> controllerRef;

        public ControllerHandler(AbstractController controller) {
            this.controllerRef = new SoftReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            AbstractController controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            if (controller.handleChildMessage(msg)) {
                return;
            }
            // A progress message calls onProgress and then schedules the next one. The tick
            // repeats until stopUpdateProgress runs, for example through hide, onPause or
            // onComplete.
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    controller.onProgress();
                    controller.startUpdateProgress();
                    break;
                case MSG_SHOW_DELAYED:
                    controller.hide();
                    break;
            }
        }
    }

}
