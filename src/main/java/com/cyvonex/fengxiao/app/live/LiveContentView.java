/*
 * Builds the live-lesson layout in code. It inflates view_live_content and sizes its live_content
 * container to the display in pixels. Inside it stacks a transparent CardView holding an avatar, a
 * name label, two GlVideoView surfaces and an on-video name label. Every constructor runs init,
 * which calls initParams before initTeacherVideoView, because the latter reads the sizes and the
 * layout_video that the former sets. setConfig then hands the two video surfaces to a JKConfig as
 * a two-entry player list, so it must be called after construction.
 */
package com.cyvonex.fengxiao.app.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cyvonex.fengxiao.app.R;
import com.cyvonex.sdk.config.JKConfig;
import com.cyvonex.sdk.constant.Role;
import com.cyvonex.sdk.jk.IJKCallback;
import com.cyvonex.sdk.media.VideoPlayer;
import com.cyvonex.sdk.player.views.GlVideoView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenUtils;

/**
 * intro:       直播布局View
 */
public class LiveContentView extends RelativeLayout {

    /**
     * Fraction of the display width used for the square avatar; on a 1080-pixel-wide display, 1080
     * * 0.4316 truncates to 466 pixels.
     */
    public static final float USER_ICON_WIDTH_IN_VIDEO_PERCENT = 0.4316F;
    public static final float USER_ICON_TOP_MARGIN_IN_VIDEO_PERCENT = 0.1725F;
    /**
     * Fraction of the display height used as the name label's top margin; on a 1920-pixel-tall
     * display it gives 1536 pixels.
     */
    public static final float USER_NAME_TOP_MARGIN_IN_VIDEO_PERCENT = 0.8F;
    /**
     * Both text sizes are applied in dip through COMPLEX_UNIT_DIP, so they scale with screen
     * density.
     */
    public static final float USER_NAME_TEXT_SIZE = 15f;
    public static final float TEACHER_NAME_TEXT_SIZE = 14f;

    public Context context;

    /**
     * Display size in pixels, read once in initParams. Every later view size is derived from these
     * values, so they do not follow a rotation or resize after construction.
     */
    public int mVideoWidth, mVideoHeight;
    public int mUserIconWidth, mUserIconHeight;

    public RelativeLayout live_content;
    public RelativeLayout layout_video;

    public GlVideoView teacher_video;// 老师视频
    public GlVideoView student_video;// 学生视频

    public ImageView mTeacherIconView; // 头像（老师，学生）
    public TextView mTeacherNameText; // 名字
    public TextView mTeacherNameOnVideo; // onVideo name

    public LiveContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public LiveContentView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    public LiveContentView(Activity activity) {
        super(activity);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        context = getContext();
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout's children directly here, which
        // lets findViewById on the next line find live_content.
        layoutInflater.inflate(R.layout.view_live_content, this);
        live_content = (RelativeLayout) findViewById(R.id.live_content);

        // The order matters: initTeacherVideoView reads mVideoWidth, mVideoHeight, mUserIconWidth
        // and layout_video, and only initParams sets them.
        initParams();
        initTeacherVideoView();
        initStudentVideoView();
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Reads the default display's metrics in pixels; widthPixels and heightPixels become the
        // video area.
        display.getMetrics(displayMetrics);
        mVideoWidth = displayMetrics.widthPixels;
        mVideoHeight = displayMetrics.heightPixels;

        int heightDesign = 667;
        int widthDesign = 375;
        if ((mVideoHeight * heightDesign / widthDesign) > mVideoWidth) {
            int fittedHeight = mVideoWidth * widthDesign / heightDesign;
        }
        // The avatar is square, and its side comes from the width alone, so a taller display does
        // not enlarge it.
        mUserIconWidth = (int) (mVideoWidth * USER_ICON_WIDTH_IN_VIDEO_PERCENT);
        mUserIconHeight = mUserIconWidth;

        // The cast to RelativeLayout.LayoutParams assumes live_content sits in a RelativeLayout;
        // any other parent makes it throw ClassCastException.
        LayoutParams layParams = (LayoutParams) live_content.getLayoutParams();
        layParams.width = mVideoWidth;
        layParams.height = mVideoHeight;
        live_content.setLayoutParams(layParams);
        // layout_video gets the same pixel size as live_content and is pinned to its bottom-right
        // corner.
        LayoutParams layoutParams = new LayoutParams(mVideoWidth, mVideoHeight);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);

        layout_video = new RelativeLayout(context);
        live_content.addView(layout_video, layoutParams);
    }

    /**
     * 初始化老师Video View
     */
    private void initTeacherVideoView() {
        // CardView is a FrameLayout, so each child added below is drawn over the ones added before
        // it: icon, name, teacher video, student video, then the on-video name.
        final CardView cardview = new CardView(context);
        int color = getResources().getColor(R.color.comm_transparent);
        cardview.setCardBackgroundColor(color);
        cardview.setCardElevation(0.0f);
        cardview.setPreventCornerOverlap(false);

        // On API levels below 20 the content is pulled out by 10 pixels on each side; newer levels
        // keep no content padding.
        if (Build.VERSION.SDK_INT < 20)
            cardview.setContentPadding(-10, -10, -10, -10);

        LayoutParams cardParams = new LayoutParams(mVideoWidth, mVideoHeight);
        layout_video.addView(cardview, cardParams);

        final int iconTopMarginPx = mVideoHeight;
        final int iconTopMarginPx2 = (mVideoWidth - mUserIconWidth) / 2;
        mTeacherIconView = new ImageView(context);
        // With NO_GRAVITY and no margins, the square icon sits at the card's top-left corner.
        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(mUserIconWidth, mUserIconHeight);
        iconLayoutParams.gravity = Gravity.NO_GRAVITY;
        cardview.addView(mTeacherIconView, iconLayoutParams);

        // For example, a display 1920 pixels tall puts the name label 1536 pixels from the top of
        // the card.
        final int nameTopMarginPx = (int) (mVideoHeight * USER_NAME_TOP_MARGIN_IN_VIDEO_PERCENT);
        mTeacherNameText = new TextView(context);
        mTeacherNameText.setTextColor(Color.WHITE);
        mTeacherNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, USER_NAME_TEXT_SIZE);
        mTeacherNameText.setMaxEms(16);
        mTeacherNameText.setSingleLine();
        mTeacherNameText.setEllipsize(TextUtils.TruncateAt.END);
        mTeacherNameText.setGravity(Gravity.CENTER);
        // The label matches the card width and has dimen_24dp of padding on each side. Its centred
        // text stays on one line, is at most 16 ems wide, and is cut with an ellipsis at the end.
        mTeacherNameText.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_24dp), 0, getResources().getDimensionPixelOffset(R.dimen.dimen_24dp), 0);
        mTeacherNameText.setEllipsize(TextUtils.TruncateAt.END);
        mTeacherNameText.setMaxLines(1);
        FrameLayout.LayoutParams nameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameLayoutParams.topMargin = nameTopMarginPx;
        nameLayoutParams.gravity = Gravity.NO_GRAVITY;
        cardview.addView(mTeacherNameText, nameLayoutParams);

        // Both video surfaces fill the card and lie over the icon and name. They start INVISIBLE,
        // so the avatar and label show until a caller makes a video visible.
        teacher_video = new GlVideoView(context);
        cardParams = new LayoutParams(mVideoWidth, mVideoHeight);
        cardview.addView(teacher_video, cardParams);
        teacher_video.setVisibility(INVISIBLE);


        student_video = new GlVideoView(context);
        cardParams = new LayoutParams(mVideoWidth, mVideoHeight);
        cardview.addView(student_video, cardParams);
        student_video.setVisibility(INVISIBLE);


        // The black label sits 10dp from the left and 2dp from the top, above both videos. It is
        // GONE by default, so it takes no space until shown.
        mTeacherNameOnVideo = new TextView(context);
        mTeacherNameOnVideo.setTextColor(Color.BLACK);
        mTeacherNameOnVideo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEACHER_NAME_TEXT_SIZE);
        mTeacherNameOnVideo.setMaxEms(16);
        mTeacherNameOnVideo.setSingleLine();
        mTeacherNameOnVideo.setEllipsize(TextUtils.TruncateAt.END);
        FrameLayout.LayoutParams videoNameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoNameLayoutParams.gravity = Gravity.NO_GRAVITY;
        videoNameLayoutParams.leftMargin = DimenUtils.dpToPx(10);
        videoNameLayoutParams.topMargin = DimenUtils.dpToPx(2);
        cardview.addView(mTeacherNameOnVideo, videoNameLayoutParams);
        mTeacherNameOnVideo.setVisibility(GONE);// 默认隐藏
    }

    /**
     * 初始化学生Video View
     */
    private void initStudentVideoView() {

    }

    /**
     * Assigns a new list to jkConfig.videoPlayers and then fills it. The player with uid "0" plays
     * into teacher_video and the player with uid "1" into student_video. The callback is stored on
     * the config unchanged.
     */
    public void setConfig(JKConfig jkConfig, IJKCallback ijkCallback) {
        List<VideoPlayer> players = new ArrayList<>();

        jkConfig.videoPlayers = players;

        VideoPlayer teacher = new VideoPlayer();
        VideoPlayer student = new VideoPlayer();
        student.role = teacher.role = Role.STUDENT;

        teacher.uid = "0";
        teacher.iPlay = teacher_video.getIPlayT();

        student.iPlay = student_video.getIPlayT();
        student.uid = "1";

        jkConfig.callback = ijkCallback;

        players.add(teacher);
        players.add(student);
    }

}
