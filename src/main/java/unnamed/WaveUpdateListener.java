/*
 * Redraws the top edge of a WaveView on each animation frame, pulling its middle by the animated
 * value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.header.waveswipe.WaveView;

public class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final WaveView waveView;

    public WaveUpdateListener(WaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator, for example one from ValueAnimator.ofFloat.
        float percent = (Float) animation.getAnimatedValue();

        waveView.mWavePath.moveTo(0, 0);//手动设置其实位置（否则是上次结束的位置）

        // With width 300 and value 100 the curves end at (99.9,50), (199.8,50) and (300,0), with
        // the middle control point at (150,140).
        waveView.mWavePath.quadTo(waveView.mWidth * 0.25f, 0, waveView.mWidth * 0.333f, percent * 0.5f);
        waveView.mWavePath.quadTo(waveView.mWidth * 0.5f, percent * 1.4f, waveView.mWidth * 0.666f, percent * 0.5f);
        waveView.mWavePath.quadTo(waveView.mWidth * 0.75f, 0, waveView.mWidth, 0);

        waveView.postInvalidate();//刷新界面
    }

}
