/*
 * Runs a box-opening reward sequence using a fragment's public fields. Each countdown tick
 * advances the fragment's frameNowCount. For counts 2 to 5 it starts the matching frame animation
 * and posts an audio event while the count is within maxBoxCount. For counts 2 to 6 it reveals the
 * next image and updates the reward text while the count is within maxBoxCount + 1. When the timer
 * finishes, unless the fragment is marked finished, the images slide toward the fifth image's
 * right edge and up to topAnim, and ExitAnimatorListener instances handle the end.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;

import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.view.fragment.special.MVPFragment;

public class BoxCountDownTimer extends CountDownTimer {
    public final MVPFragment fragment;

    public BoxCountDownTimer(MVPFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The counter lives on the fragment, so it persists across ticks. It must start below 2
        // for the first animation to play, and counts above 6 change nothing here.
        fragment.frameNowCount=fragment.frameNowCount+1;  //先加1  等于2时开始播放第一个帧动画
        if (fragment.frameNowCount == 2) { //播放第一个帧动画
            // Animation and sound only run while the count does not exceed maxBoxCount. For
            // example, with maxBoxCount 3, counts 2 and 3 play, while count 4 only reveals an
            // image and updates the text.
            if (fragment.frameNowCount <= fragment.maxBoxCount) {
                fragment.frameAnim2.start();
                //播放动画声音
                EventBus.getDefault().post(new AudioEvent("play", R.raw.vip_open_gold));
            }
            // The reveal allows one step more than the animation, so the last image revealed has
            // no frame animation of its own.
            if (fragment.frameNowCount <= fragment.maxBoxCount + 1) {
                fragment.image_b_1.setVisibility(View.VISIBLE);
                // The reward shown is oneBoxReword times (count - 1), the number of images
                // revealed so far; at count 3 with oneBoxReword 10 it reads +20.
                fragment.topRewardTV.setText("+" + fragment.oneBoxReword * (fragment.frameNowCount - 1));
            }

        }

        if (fragment.frameNowCount == 3) {
            if (fragment.frameNowCount <= fragment.maxBoxCount) {
                fragment.frameAnim3.start();
                //播放动画声音
                EventBus.getDefault().post(new AudioEvent("play", R.raw.vip_open_gold));
            }
            if (fragment.frameNowCount <= fragment.maxBoxCount + 1) {
                fragment.image_b_2.setVisibility(View.VISIBLE);
                fragment.topRewardTV.setText("+" + fragment.oneBoxReword * (fragment.frameNowCount - 1));
            }
        }
        if (fragment.frameNowCount == 4) {
            if (fragment.frameNowCount <= fragment.maxBoxCount) {
                fragment.frameAnim4.start();
                //播放动画声音
                EventBus.getDefault().post(new AudioEvent("play", R.raw.vip_open_gold));
            }
            if (fragment.frameNowCount <= fragment.maxBoxCount + 1) {
                fragment.image_b_3.setVisibility(View.VISIBLE);
                fragment.topRewardTV.setText("+" + fragment.oneBoxReword * (fragment.frameNowCount - 1));
            }
        }
        if (fragment.frameNowCount == 5) {
            if (fragment.frameNowCount <= fragment.maxBoxCount) {
                fragment.frameAnim5.start();
                //播放动画声音
                EventBus.getDefault().post(new AudioEvent("play", R.raw.vip_open_gold));
            }
            if (fragment.frameNowCount <= fragment.maxBoxCount + 1) {
                fragment.image_b_4.setVisibility(View.VISIBLE);
                fragment.topRewardTV.setText("+" + fragment.oneBoxReword * (fragment.frameNowCount - 1));
            }
        }

        // Count 6 has no frame animation; it only shows the fifth image and updates the text.
        if (fragment.frameNowCount == 6) {
            if (fragment.frameNowCount <= fragment.maxBoxCount + 1) {
                fragment.image_b_5.setVisibility(View.VISIBLE);
                fragment.topRewardTV.setText("+" + fragment.oneBoxReword * (fragment.frameNowCount - 1));
            }
        }


    }


    @Override
    public void onFinish() {
        // When the fragment is marked finished, no slide-out animations are built at all.
        if(fragment.isFinish) return;

        // One AnimatorSet is built and started for each index below maxBoxCount.
        for (int i =0; i < fragment.maxBoxCount; i++) {
            AnimatorSet translationAnimatorSet2 = new AnimatorSet();

            //没有break: 从第i个宝箱起的宝箱都加入动画, 第五个宝箱再加结束监听
            switch (i){
                case 0:
                    ObjectAnimator openRTransObjectAnimator1 =
                            ObjectAnimator.ofFloat(fragment.image_b_1, "translationX", (fragment.image_b_5.getRight())-fragment.image_b_1.getRight());
                    ObjectAnimator openUTransObjectAnimator1 =
                            ObjectAnimator.ofFloat(fragment.image_b_1, "translationY", -fragment.image_b_1.getTop()+fragment.topAnim);
                    translationAnimatorSet2.playTogether(openRTransObjectAnimator1,openUTransObjectAnimator1);

                case 1:
                    ObjectAnimator openRTransObjectAnimator2 =
                            ObjectAnimator.ofFloat(fragment.image_b_2, "translationX", (fragment.image_b_5.getRight())-fragment.image_b_2.getRight());
                    ObjectAnimator openUTransObjectAnimator2 =
                            ObjectAnimator.ofFloat(fragment.image_b_2, "translationY", -fragment.image_b_2.getTop()+fragment.topAnim);
                    translationAnimatorSet2.playTogether(openRTransObjectAnimator2,openUTransObjectAnimator2);

                case 2:
                    ObjectAnimator openRTransObjectAnimator3 =
                            ObjectAnimator.ofFloat(fragment.image_b_3, "translationX", (fragment.image_b_5.getRight())-fragment.image_b_3.getRight());
                    ObjectAnimator openUTransObjectAnimator3 =
                            ObjectAnimator.ofFloat(fragment.image_b_3, "translationY", -fragment.image_b_3.getTop()+fragment.topAnim);
                    translationAnimatorSet2.playTogether(openRTransObjectAnimator3,openUTransObjectAnimator3);

                case 3:
                    ObjectAnimator openRTransObjectAnimator4 =
                            ObjectAnimator.ofFloat(fragment.image_b_4, "translationX",  (fragment.image_b_5.getRight())-fragment.image_b_4.getRight());
                    ObjectAnimator openUTransObjectAnimator4 =
                            ObjectAnimator.ofFloat(fragment.image_b_4, "translationY", -fragment.image_b_4.getTop()+fragment.topAnim);
                    translationAnimatorSet2.playTogether(openRTransObjectAnimator4,openUTransObjectAnimator4);

                case 4:
                    ObjectAnimator openRTransObjectAnimator5 =
                            ObjectAnimator.ofFloat(fragment.image_b_5, "translationX", (fragment.image_b_5.getRight())-fragment.image_b_5.getRight());
                    ObjectAnimator openUTransObjectAnimator5 =
                            ObjectAnimator.ofFloat(fragment.image_b_5, "translationY", -fragment.image_b_5.getTop()+fragment.topAnim);
                    translationAnimatorSet2.playTogether(openRTransObjectAnimator5,openUTransObjectAnimator5);
                    translationAnimatorSet2.addListener(new ExitAnimatorListener(this)); //结束监听器
            }

            // Every set gets the same delay, maxBoxCount × 100 ms (300 ms for three boxes), so all
            // sets start together and then run for 1000 ms.
            translationAnimatorSet2.setStartDelay(fragment.maxBoxCount *100);
            translationAnimatorSet2.setDuration(1000); //滑出时间
            translationAnimatorSet2.start();
        }
    }

}
