/*
 * Drives a PhoenixHeader's rotation: each animation frame writes the interpolated time into
 * header.mRotate and invalidates the header so it redraws with that value.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.scwang.smartrefresh.header.PhoenixHeader;

public class HeaderRotateAnimation extends Animation {

    public final PhoenixHeader header;

    public HeaderRotateAnimation(PhoenixHeader header) {
        this.header = header;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        this.header.mRotate = interpolatedTime;
        this.header.invalidate();
    }
}
