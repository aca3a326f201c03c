package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.cyvonex.fengxiao.app.live.LiveActivity;

public class EyesHideAnimatorListener extends AnimatorListenerAdapter {
    public final LiveActivity activity;

    public EyesHideAnimatorListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
            // The eye image may already be gone when the hide animation ends, so it is checked
            // before hiding.
            if (this.activity.imageViewEyes != null) {
                this.activity.imageViewEyes.setVisibility(View.GONE);
            }
        }
}
