/*
 * Players join through addPlayer, which makes this manager their listener. startAll then binds the
 * control bar to the manager and starts the players, so adding has to come first. The bar stays
 * disabled from startAll until a player reports prepared, and it is disabled again between
 * buffering start and end reports. The list is shared by every method, and an empty list answers
 * -1 for duration and 0 for position and buffering.
 */
package unnamed;

import android.content.Context;

import com.cyvonex.fengxiao.playback.AbstractController;
import com.cyvonex.fengxiao.playback.VFMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays several streams of one lesson (screen and camera) under one control bar: every control goes
 * to all players, time and duration are the first player's, and the players' events come here.
 */
public class MultiPlayerManager implements PlayerController {
    public final Context context;
    public final AbstractController controller;
    /**
     * Order matters: index 0 drives position, duration and buffer percentage.
     */
    public final List<VFMediaPlayer> players = new ArrayList<>();
    /**
     * May stay null, and then errors are handled only inside this class.
     */
    public PlaybackListener playbackListener;

    public MultiPlayerManager(Context context, AbstractController controller) {
        this.context = context;
        this.controller = controller;
    }

    public void addPlayer(VFMediaPlayer player) {
        // Makes this manager the player's listener, so its callbacks arrive in the methods below.
        player.setSimpleVFPlaybackPlayerListener(this);
        players.add(player);
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void startAll() {
        if (controller != null) {
            // Disabled until onPrepared, so the bar can't act on players that aren't ready.
            controller.setEnabled(false);
            // The bar gets the manager rather than one player, so its play, pause and seek reach
            // every stream.
            controller.setMediaPlayer(this);
        }
        for (VFMediaPlayer player : players) {
            player.play();
        }
    }

    /**
     * Maps a callback's raw player back to its wrapper. It returns null for a player not in the
     * list, and the callbacks then skip their per-player step.
     */
    private VFMediaPlayer playerOf(IMediaPlayer mp) {
        for (VFMediaPlayer player : players) {
            if (player.getPlayer() == mp) {
                return player;
            }
        }
        return null;
    }

    @Override
    public void start() {
        for (VFMediaPlayer player : players) {
            player.start();
        }
        if (controller != null) {
            controller.onStart();
        }
    }

    @Override
    public void pause() {
        for (VFMediaPlayer player : players) {
            player.pause();
        }
        if (controller != null) {
            controller.onPause();
        }
    }

    @Override
    public void release() {
        for (VFMediaPlayer player : players) {
            player.release();
        }
    }

    @Override
    public int getDuration() {
        // Only the first stream's length is used, even if the others differ.
        return players.isEmpty() ? -1 : players.get(0).getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return players.isEmpty() ? 0 : players.get(0).getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        for (VFMediaPlayer player : players) {
            player.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        // True as soon as any one stream is playing.
        for (VFMediaPlayer player : players) {
            if (player.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getBufferPercentage() {
        return players.isEmpty() ? 0 : players.get(0).getBufferPercentage();
    }

    @Override
    public boolean canPause() {
        // Pausing and seeking are allowed whatever the players' states.
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // No single audio session stands for several players, so 0 is returned.
        return 0;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        VFMediaPlayer player = playerOf(mp);
        if (player != null) {
            // Each player finishes its own prepare step as its report arrives.
            player.doPrepared();
        }
        if (controller != null) {
            // The first prepare report from any player enables and shows the bar, so it can be
            // used before the other streams are ready.
            controller.setEnabled(true);
            controller.show();
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        // as a single player does: go on after a seek while playing or right after preparing
        VFMediaPlayer player = playerOf(mp);
        // Only the stream that finished seeking restarts, so the streams resume one by one as
        // their reports come in.
        if (player != null && (player.isPlaying() || player.currentState == 2)) {
            player.start();
            if (controller != null) {
                controller.onStart();
            }
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // the bar goes back to the start once every stream has ended; the ending one is still playing
        for (VFMediaPlayer player : players) {
            // The completing player is skipped by identity, so its own state is not checked; any
            // other player not in state 5 leaves the bar as it is.
            if (player.getPlayer() != mp && player.currentState != 5) {
                return;
            }
        }
        if (controller != null) {
            controller.onComplete();
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        VFMediaPlayer player = playerOf(mp);
        if (player != null) {
            // Only the failing stream is stopped; the others keep playing.
            player.stopPlayback();
            player.currentState = -1;
        }
        if (controller != null) {
            controller.hide();
        }
        if (playbackListener != null) {
            playbackListener.onError(mp, what, extra);
        }
        // Returning true tells the player that the error is handled.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Other info codes leave the bar unchanged, and true is returned for all of them.
        if (controller != null && what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            controller.setEnabled(false);
        } else if (controller != null && what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            controller.setEnabled(true);
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {

    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {

    }
}
