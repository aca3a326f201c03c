/*
 * Plays one or more media streams described by a serializable map in the "data" intent extra.
 * Streams go either through a single player view or, for the double-stream split-screen layout,
 * through a manager that drives several players at once. onCreate picks the path from the map's
 * "screenType" and stores whichever player it builds in the shared PlayerController field. The
 * lifecycle callbacks then pause, resume and release through that field, using currentState to
 * remember whether onPause did the pausing.
 */
package com.cyvonex.fengxiao.app.play;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.base.view.BaseActivity;
import com.cyvonex.fengxiao.playback.VFMediaPlayer;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AudioUtil;
import unnamed.MultiPlayerManager;
import unnamed.NetworkUtil;
import unnamed.PlaybackListener;
import unnamed.PlayerController;
import unnamed.PlayerController2;
import unnamed.ToastHelper;

public class PlayBackActivity extends BaseActivity {

    public static final String TAG = "PlayBackActivity";

    public ViewGroup playbackContainer;
    public ViewGroup controller;
    public PlayerController vfMediaPlayer;

    /**
     * onCreate leaves this at 0 after starting playback, so onResume restarts the player only
     * after onPause has set 4, and stopPlayback resets it to 0.
     */
    public int currentState; // 0:不可用, 3:播放, 4:暂停

    public PlayerController2 playbackController;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_playback);

        playbackContainer = findViewById(R.id.playbackContainer);
        controller = findViewById(R.id.controller);
        playbackController = PlayerController2.create(controller);

        // The map is read for a "data" list of stream maps, each with a "url" and, in the
        // double-stream layout, a "streamType", plus a "screenType" string compared with a
        // ScreenType constant name.
        Map extra = (Map) getIntent().getSerializableExtra("data");
        if (NetworkUtil.isNetworkAvailable(this)) {

            if(extra != null) {
            	ArrayList playbackSource = (ArrayList) extra.get("data");
            	// An absent or empty stream list closes the activity, and because the player setup
            	// sits in the else branch, nothing is created.
            	if(playbackSource == null || playbackSource.size()==0){
            		finish();
            	}else{
            		AudioUtil.setAudioFocus(getApplicationContext(), true);
            		AudioUtil.setAudioFocus(getApplicationContext(), false);
            		//双流分屏时使用MultiPlayerManager 多流管理器的方式进行操作。
            		if(((String) extra.get("screenType")).equalsIgnoreCase(ScreenType.DOUBLE_STREAM_SPLIT_SCREEN_THREE.name())){
            			// Reached when screenType matches the constant's name ignoring case, so
            			// "double_stream_split_screen_three" selects this two-player layout.
            			View view = LayoutInflater.from(this).inflate(R.layout.double_play_back, null);
            			// The two -1 arguments are MATCH_PARENT width and height, so the inflated
            			// layout fills the container.
            			playbackContainer.addView(view, -1, -1);
            			// The manager receives the shared controller, while the individual players
            			// below are initialised with a null controller.
            			MultiPlayerManager playerManager = new MultiPlayerManager(this, playbackController);
            			// With exactly two entries, each is routed by its streamType: SCREEN goes
            			// to screen_player and CAMERA to camera_player, and an entry of any other
            			// type adds no player.
            			if(playbackSource.size()==2){
            				for (int i = 0; i < playbackSource.size(); i++) {
            					Map source = (Map) playbackSource.get(i);
            					if(((String) source.get("streamType")).equalsIgnoreCase(StreamType.SCREEN.name())){
            						VFMediaPlayer vfMediaPlayer = (VFMediaPlayer) view.findViewById(R.id.screen_player);
            						vfMediaPlayer.init(null, (String) source.get("url"));
            						playerManager.addPlayer(vfMediaPlayer);
            					}else if (((String) source.get("streamType")).equalsIgnoreCase(StreamType.CAMERA.name())) {
            						VFMediaPlayer vfMediaPlayer = (VFMediaPlayer) view.findViewById(R.id.camera_player);
            						vfMediaPlayer.init(null, (String) source.get("url"));
            						playerManager.addPlayer(vfMediaPlayer);
            					}
            				}
            			}else {
            				// Any other count, such as one or three entries, plays only the first
            				// entry's url in screen_player.
            				VFMediaPlayer vfMediaPlayer = (VFMediaPlayer) view.findViewById(R.id.screen_player);
            				vfMediaPlayer.init(null, (String) (((Map) playbackSource.get(0)).get("url")));
            				playerManager.addPlayer(vfMediaPlayer);
            			}
            			this.vfMediaPlayer = playerManager;
            			playerManager.setPlaybackListener(new PlaybackListener(this, view));
            			// Started only after every player has been added and the listener
            			// attached.
            			playerManager.startAll();
            		}else{ //如果使用的是VFMediaPlayer 则直接处理。
                		// Single-stream path: the player is built in code, takes the controller
                		// directly and plays the first entry's url, and any further entries are
                		// ignored.
                		VFMediaPlayer vfMediaPlayer = new VFMediaPlayer(this);
                		playbackContainer.addView(vfMediaPlayer, -1, -1);
                		vfMediaPlayer.init(playbackController, (String) ( (Map) playbackSource.get(0) ).get("url"));
                		this.vfMediaPlayer = vfMediaPlayer;

                		vfMediaPlayer.play();
            		}
            	}
            }else {
            	finish();
            }
        } else {
            // Without a network, the activity shows a toast and closes before reading the extras.
            ToastHelper.show(this, "网络出错！");
            finish();
            return;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // stopPlayback does nothing if the player was never created or was already released.
        stopPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a player that is actually playing is paused and marked 4, so a player the user
        // paused stays paused after onResume.
        if (vfMediaPlayer != null) {
            if (vfMediaPlayer.isPlaying()) {
                vfMediaPlayer.pause();
                currentState = 4;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (vfMediaPlayer != null) {
            if (currentState == 4) {
                vfMediaPlayer.start();
                currentState = 3;
            }
        }
    }

    public void stopPlayback() {
        if (vfMediaPlayer != null) {
            // The field is nulled after release so later onPause, onResume or stopPlayback calls
            // skip the player, and audio focus is then abandoned with a null listener.
            vfMediaPlayer.release();
            vfMediaPlayer = null;
            currentState = 0;

            AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    public void onClickExit(View view) {

        // Routes the exit action through the normal back handling, which leads to onDestroy and
        // stopPlayback when the activity finishes.
        onBackPressed();

    }
}
