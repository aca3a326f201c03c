/*
 * Runs a full-screen MVP celebration dialog: loadData fills the winner's name and a "+0" reward,
 * then starts the star Lottie animation and its sound. initView hands this fragment to the star,
 * name-card and box listeners, so its views and counters are public for those objects to read and
 * change. After that, the box row appears with a flash (showBoxRl) and a caption picked by box
 * count (changeBoxBottom). openBox plays the first chest frame animation and starts a 700 ms
 * countdown. onDestroy sets isFinish, cancels the star and the countdown, and posts an audio stop.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.special;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.view.BaseQuizFragment;

import org.greenrobot.eventbus.EventBus;
import unnamed.AudioEvent;
import unnamed.StarUpdateListener;
import unnamed.MVPAnimatorListener;
import unnamed.NameCardAnimatorListener;
import unnamed.BoxShowListener;
import unnamed.BoxCountDownTimer;
import unnamed.QuizDialogHelper;

public class MVPFragment extends BaseQuizFragment {
    public static final String ID = "id";
    public static final String MVP = "reward";
    public static final String NAME = "name";
    public static final String REWORD = "reword";
    public static final String PIC = "pic";
    public static final String MAXBOX = "box";
    public static final String MAXBOX_REWORD = "box_reword";
    public static int topAnim = 30;

    /**
     * initView builds this as a two-second 0–360° Y-axis spin of the top card and attaches
     * NameCardAnimatorListener; this class does not start it.
     */
    public ObjectAnimator mAnimatorA1;

    public LottieAnimationView star;
    public RelativeLayout relativeLayout, relativeLayoutTop, boxBGRL, boxRl, bRl;
    public TextView topRewardTV, nameTV, name2TV;
    public ImageView imageView, imageViewBottom, boxIV1, boxIV2, boxIV3, boxIV4, boxIV5, imageBoxTxt;
    public ImageView image_b_1, image_b_2, image_b_3, image_b_4, image_b_5;
    public LinearLayout linearLayout, linearLayout2;

    /**
     * These are one per chest view (boxIV1–boxIV5), loaded in initView and set to play once.
     */
    public AnimationDrawable frameAnim1, frameAnim2, frameAnim3, frameAnim4, frameAnim5;
    public int isFirstOne = 0;
    /**
     * Starts at 1, the same index as frameAnim1, which is the only frame animation openBox starts
     * itself.
     */
    public int frameNowCount = 1;
    /**
     * Stays 0 until loadData reads MAXBOX; changeBoxBottom and the countdown length in openBox
     * both depend on it.
     */
    public int maxBoxCount = 0;
    public String name;
    public String reword;
    public String pic;
    public int oneBoxReword = 0;

    /**
     * openBox creates it, and onDestroy cancels it if it was ever made.
     */
    public CountDownTimer countDownTimer;

    /**
     * Only onDestroy writes this, so it turns true once the fragment is torn down.
     */
    public boolean isFinish = false;

    @Override
    public int getDialogStyle() {
        return R.style.quiz_feedback_fullscreen_mvp;
    }

    @Override
    public boolean shouldOverrideSize() {
        return false;
    }

    /**
     * Packs the signal id and display values into the arguments Bundle; loadData reads NAME,
     * REWORD, PIC, MAXBOX and MAXBOX_REWORD back under the same keys.
     */
    public static MVPFragment newInstance(ClassRoomSignals.SignalOpenMVPPackage signal, String name, String pic, String reword,
                                          int maxBox, int oneBoxReword) {
        final Bundle args = new Bundle();
        args.putString(ID, signal.getFx_id());
        args.putString(NAME, name);
        args.putString(PIC, pic);
        args.putString(REWORD, reword);
        args.putInt(MAXBOX, maxBox);
        args.putInt(MAXBOX_REWORD, oneBoxReword);
        final MVPFragment fragment = new MVPFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment and registers it through addQuiz under a tag made of a class name plus
     * "_reward", with the "quiz" group.
     */
    public static MVPFragment show(ClassRoomSignals.SignalOpenMVPPackage signal, String name, String pic, String reword,
                                   int maxBox, int oneBoxReword) {
        final MVPFragment fragment = newInstance(signal, name, pic, reword, maxBox, oneBoxReword);
        fragment.addQuiz(QuizRedPackageFragment.class.getName() + "_" + MVP, "quiz");
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mvp_package;
    }

    @Override
    public void initView(View root) {
        star = root.findViewById(R.id.red_package_star);
        relativeLayout = root.findViewById(R.id.red_package_root1);
        relativeLayoutTop = root.findViewById(R.id.rl_top);
        imageView = root.findViewById(R.id.pic);
        linearLayout = root.findViewById(R.id.ll_reword);
        linearLayout2 = root.findViewById(R.id.ll_txt_1);
        imageViewBottom = root.findViewById(R.id.image_bottom);
        topRewardTV = root.findViewById(R.id.box_reword);
        boxIV1 = root.findViewById(R.id.image_1);
        boxIV2 = root.findViewById(R.id.image_2);
        boxIV3 = root.findViewById(R.id.image_3);
        boxIV4 = root.findViewById(R.id.image_4);
        boxIV5 = root.findViewById(R.id.image_5);
        imageBoxTxt = root.findViewById(R.id.id_box_txt);
        boxBGRL = root.findViewById(R.id.box_bg);
        image_b_1 = root.findViewById(R.id.image_b_1);
        image_b_2 = root.findViewById(R.id.image_b_2);
        image_b_3 = root.findViewById(R.id.image_b_3);
        image_b_4 = root.findViewById(R.id.image_b_4);
        image_b_5 = root.findViewById(R.id.image_b_5);
        boxRl = root.findViewById(R.id.ll_box);
        bRl = root.findViewById(R.id.rl_b);

        // Lottie resolves the image files named in the animation's JSON from this assets
        // subfolder, so it must be set before playback.
        star.setImageAssetsFolder("images");
        nameTV = root.findViewById(R.id.name);
        name2TV = root.findViewById(R.id.name_text);

        // Both star listeners get this fragment, which lets them drive the later steps from the
        // star animation's progress and end.
        star.addAnimatorUpdateListener(new StarUpdateListener(this));

        star.addAnimatorListener(new MVPAnimatorListener(this));


        // Each call inflates its own AnimationDrawable, so the five chests animate independently
        // of one another.
        frameAnim1 = ((AnimationDrawable) getResources().getDrawable(R.drawable.box_frame));
        frameAnim2 = ((AnimationDrawable) getResources().getDrawable(R.drawable.box_frame2));
        frameAnim3 = ((AnimationDrawable) getResources().getDrawable(R.drawable.box_frame3));
        frameAnim4 = ((AnimationDrawable) getResources().getDrawable(R.drawable.box_frame4));
        frameAnim5 = ((AnimationDrawable) getResources().getDrawable(R.drawable.box_frame5));
        boxIV1.setBackgroundDrawable(frameAnim1);
        boxIV2.setBackgroundDrawable(frameAnim2);
        boxIV3.setBackgroundDrawable(frameAnim3);
        boxIV4.setBackgroundDrawable(frameAnim4);
        boxIV5.setBackgroundDrawable(frameAnim5);
        // With one-shot set, each chest plays its frames once and then stays on the last frame
        // instead of looping.
        frameAnim1.setOneShot(true);
        frameAnim2.setOneShot(true);
        frameAnim3.setOneShot(true);
        frameAnim4.setOneShot(true);
        frameAnim5.setOneShot(true);

        mAnimatorA1 = ObjectAnimator.ofFloat(relativeLayoutTop, View.ROTATION_Y, 0, 360).setDuration(2000);

        mAnimatorA1.addListener(new NameCardAnimatorListener(this));

    }

    /**
     * Cancels a running star animation before the dialog is dismissed, so it does not keep playing
     * over a closing window.
     */
    public final void onExit() {
        if (star != null && star.isAnimating()) {
            star.cancelAnimation();
        }
        QuizDialogHelper.dismiss(this);
    }

    /**
     * Shows the box row and picks a caption image for 1 to 5 boxes; for any other count the
     * caption keeps whatever image the layout gave it.
     */
    public final void changeBoxBottom() {
        boxRl.setVisibility(View.VISIBLE);
        if (maxBoxCount == 1) {
            imageBoxTxt.setImageResource(R.drawable.image_box_txt_1);
        }
        if (maxBoxCount == 2) {
            imageBoxTxt.setImageResource(R.drawable.image_box_txt_2);
        }
        if (maxBoxCount == 3) {
            imageBoxTxt.setImageResource(R.drawable.image_box_txt_3);
        }
        if (maxBoxCount == 4) {
            imageBoxTxt.setImageResource(R.drawable.image_box_txt_4);
        }
        if (maxBoxCount == 5) {
            imageBoxTxt.setImageResource(R.drawable.image_box_txt_5);
        }
    }

    /**
     * Shows the box area, plays the first chest and its gold sound, then starts BoxCountDownTimer
     * with this fragment.
     */
    public final void openBox() {
        bRl.setVisibility(View.VISIBLE);
        frameAnim1.start();
        EventBus.getDefault().post(new AudioEvent("play", R.raw.vip_open_gold));
        imageBoxTxt.setVisibility(View.VISIBLE);
        // Total length is one 700 ms step per box plus one more; for example, maxBoxCount 3 gives
        // (3+1)*700 = 2800 ms, ticking every 700 ms.
        countDownTimer = new BoxCountDownTimer(this, (maxBoxCount + 1) * 700, 700);
        countDownTimer.start();
    }

    /**
     * Fades the background 0.2→1→0 over 1500 ms while the box row flickers 0.2→1→0.2→1 in 200 ms,
     * and plays both at once.
     */
    public final void showBoxRl() {
        bRl.setVisibility(View.VISIBLE);
        boxBGRL.setVisibility(View.VISIBLE);
        ObjectAnimator mAnimatorBG = ObjectAnimator.ofFloat(boxBGRL, "alpha", 0.2f, 1.0f, 0.0f);
        ObjectAnimator mAnimatorBOX = ObjectAnimator.ofFloat(boxRl, "alpha", 0.2f, 1.0f, 0.2f, 1.0f);
        mAnimatorBG.setDuration(1500);
        mAnimatorBOX.setDuration(200);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(mAnimatorBG, mAnimatorBOX);
        // An AnimatorSet ends when its longest child ends, so BoxShowListener is called back after
        // the 1500 ms background fade.
        mAnimatorSet.addListener(new BoxShowListener(this));
        mAnimatorSet.start();
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        name = savedInstanceState.getString(NAME);
        reword = savedInstanceState.getString(REWORD);
        pic = savedInstanceState.getString(PIC);
        maxBoxCount = savedInstanceState.getInt(MAXBOX);
        oneBoxReword = savedInstanceState.getInt(MAXBOX_REWORD);

        name2TV.setText(name);
        topRewardTV.setText("+0");
        imageView.setImageResource(R.drawable.img_default_mvp);
        if (star != null) {
            star.playAnimation();
            // The MVP sound is posted only when the star view exists, so sound and animation start
            // together.
            EventBus.getDefault().post(new AudioEvent("play", R.raw.vip_mvp));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // isFinish flips before the star and the timer are cancelled, and the audio stop goes out
        // last.
        super.onDestroy();

        isFinish = true;
        if (star != null && star.isAnimating()) {
            star.cancelAnimation();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        EventBus.getDefault().post(new AudioEvent("stop"));
    }

    @Override
    public void onResume() {
        super.onResume();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        getDialog().getWindow().setAttributes(params);
    }

}
