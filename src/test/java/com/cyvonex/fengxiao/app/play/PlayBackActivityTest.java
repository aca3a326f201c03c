/*
 * Plays a two-stream lesson recording in PlayBackActivity and drives its play button, seek bar and
 * screen taps against Robolectric's shadow media metadata. The intent carries a Gson-parsed map
 * whose camera entry comes first, so the check that the screen player holds the screen URL shows
 * that streams are placed by streamType, not by order. Each step idles the main looper so that
 * posted playback and UI work runs before the assertions read the players, time labels and bar
 * visibility.
 */
package com.cyvonex.fengxiao.app.play;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.playback.VFMediaPlayer;
import com.google.gson.Gson;

import java.io.Serializable;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** A recorded lesson of two streams (screen and camera) under one control bar. */
@RunWith(RobolectricTestRunner.class)
public class PlayBackActivityTest {

    /**
     * These URLs are also the keys under which the shadow retriever's durations are registered, so
     * the players must be given exactly these strings.
     */
    private static final String SCREEN = "https://video.example/lesson/screen.mp4";
    private static final String CAMERA = "https://video.example/lesson/camera.mp4";

    @Test
    public void twoStreamsPlayPauseSeekAndShowTheTime() {
        // 1 h 15 min 15 s each
        ShadowMediaMetadataRetriever.addMetadata(SCREEN, METADATA_KEY_DURATION, "4515000");
        // Both streams report the same length, so a seek lands at the same position on each.
        ShadowMediaMetadataRetriever.addMetadata(CAMERA, METADATA_KEY_DURATION, "4515000");
        // Gson accepts the unquoted keys and single quotes here; its default Map result is what
        // gets cast to Serializable for the intent extra.
        Map<?, ?> data = new Gson().fromJson("{screenType: 'DOUBLE_STREAM_SPLIT_SCREEN_THREE', data: ["
                + "{url: '" + CAMERA + "', streamType: 'CAMERA'}, {url: '" + SCREEN + "', streamType: 'SCREEN'}]}", Map.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayBackActivity.class)
                .putExtra("data", (Serializable) data);
        PlayBackActivity activity = Robolectric.buildActivity(PlayBackActivity.class, intent).setup().get();
        VFMediaPlayer screen = activity.findViewById(R.id.screen_player);
        VFMediaPlayer camera = activity.findViewById(R.id.camera_player);
        TextView current = activity.findViewById(R.id.tv_current_time);
        TextView total = activity.findViewById(R.id.tv_total_time);
        SeekBar seekBar = activity.findViewById(R.id.progress_bar);

        // A simulated second lets the players start, so both report playing and the total-time
        // label is already filled in.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isPlaying() && camera.isPlaying());
        assertEquals(SCREEN, screen.url);
        assertEquals("1:15:15", total.getText().toString());

        activity.findViewById(R.id.bt_play).performClick();
        assertFalse(screen.isPlaying() || camera.isPlaying());

        // The assertions below imply a bar maximum of 1000: 500 of 1000 of 4515000 ms gives
        // 2257500 ms on both players.
        seekBar.setProgress(500);
        // Setting progress alone does not seek; the seek is driven from the listener's
        // stop-tracking callback, as it would be after a drag.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(getMainLooper()).idle();
        assertEquals(2257500, screen.getCurrentPosition());
        assertEquals(2257500, camera.getCurrentPosition());
        // Seeking while paused must not resume playback.
        assertFalse(screen.isPlaying());

        activity.findViewById(R.id.bt_play).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isPlaying() && camera.isPlaying());
        // 2257500 ms is 37:37.5, and about one second of playing moves it to 37:38; under one hour
        // the label has no hours field.
        assertEquals("37:38", current.getText().toString());

        // a tap on the screen hides the bar, the next one shows it again
        View bar = activity.findViewById(R.id.controller);
        ((View) bar.getParent()).performClick();
        // The wait of 400 ms gives the hide step time to finish before the visibility is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, bar.getVisibility());
        ((View) bar.getParent()).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
