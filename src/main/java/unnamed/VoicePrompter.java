/*
 * Turns a numeric prompt type into a raw audio resource and posts a "play" AudioEvent carrying
 * that resource id on the default EventBus; the Context argument is not used.
 */
package unnamed;

import android.content.Context;

import com.cyvonex.fengxiao.base.R;
import org.greenrobot.eventbus.EventBus;

/**
 * 发起播放音效的请求。
 */

public class VoicePrompter {

    public static void playVoicePrompt(Context context, int type) {
        // Any type without a case, such as 0, 11 or anything above 14, plays this default sound.
        int resAudioUrl = R.raw.vip_send_danmu;
        switch (type) {
            case 1:
                resAudioUrl = R.raw.vip_welcome;
                break;
            case 2:
                resAudioUrl = R.raw.vip_come_on;
                break;
            case 3:
                resAudioUrl = R.raw.vip_good_job;
                break;
            case 4:
                resAudioUrl = R.raw.vip_keep_moving_on;
                break;
            case 5:
                resAudioUrl = R.raw.vip_keep_trying;
                break;
            case 6:
                resAudioUrl = R.raw.vip_oops;
                break;
            case 7:
                resAudioUrl = R.raw.vip_time_over;
                break;
            case 8:
                resAudioUrl = R.raw.vip_open_or_close_rank;
                break;
            case 9:
                resAudioUrl = R.raw.vip_change_rank;
                break;
            case 10:
                resAudioUrl = R.raw.vip_select;
                break;
            case 12:
                resAudioUrl = R.raw.vip_evaluation;
                break;
            case 13:
                resAudioUrl = R.raw.vip_red_envelope;
                break;
            case 14:
                resAudioUrl = R.raw.vip_follow_up;
                break;
        }
        // 向 处理音频播放指令的观察者 发送通知
        EventBus.getDefault().post(new AudioEvent("play", resAudioUrl));
    }
}
