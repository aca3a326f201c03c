package unnamed;

import com.bumptech.glide.Glide;
import android.animation.Animator;
import android.view.View;

import com.cyvonex.fengxiao.classroom.view.fragment.special.MVPFragment;

public class NameCardAnimatorListener implements Animator.AnimatorListener {
    public final MVPFragment fragment;

    public NameCardAnimatorListener(MVPFragment mvpFragment) {
        this.fragment = mvpFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Nothing is shown if the fragment has finished by the time the animation ends.
        if (!this.fragment.isFinish) {
            this.fragment.nameTV.setText(this.fragment.name);
            if (this.fragment.getContext() != null)
                Glide.with(this.fragment.getContext()).load("https:" + this.fragment.pic).into(this.fragment.imageView);
            this.fragment.linearLayout.setVisibility(View.VISIBLE);
            this.fragment.linearLayout2.setVisibility(View.VISIBLE);
            this.fragment.imageViewBottom.setVisibility(View.VISIBLE);
            // A follow-up task runs 5000 ms after the card appears.
            MainHandler.getInstance().postDelayed(new DelayedShowTask(this), 5000);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
