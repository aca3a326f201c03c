/*
 * Drives a DanmakuFlameMaster DanmakuView that shows scrolling comment items. The constructor
 * converts sizes to pixels, builds the DanmakuContext with a custom background stuffer, and starts
 * a background HandlerThread. setDanmakuView must then attach and prepare a view, since the show,
 * hide, pause, resume and add steps do nothing while the view is null. postDanmu queues each item
 * onto the background thread, where addDanmu may wait for an avatar bitmap before building the
 * text and adding the item. release stops the thread and the view and drops the context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cyvonex.fengxiao.R;

import com.cyvonex.fengxiao.app.live.LiveAttribute;
import com.cyvonex.fengxiao.base.bean.DanmuBean;

import java.util.HashMap;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 显示弹幕管理类
 */
public class DanmakuManager {

    public Context context;
    public LiveAttribute liveAttribute;
    public DanmakuContext danmakuContext;
    public DanmakuView danmakuView;

    /**
     * These sizes are in dp here; loadDimens overwrites them with pixel values during
     * construction.
     */
    public int imageWidth = 23;
    public int imageHeight = 23;
    public float textSize = 12;
    public int maxLines = 8;
    public int paddingX = 7;
    public int paddingY = 11;
    public BaseCacheStuffer.Proxy listener = new DanmakuListenerImpl(this);

    /**
     * Its looper runs the PostDanmuTask jobs, so the waiting avatar load in addDanmu stays off the
     * caller's thread.
     */
    public HandlerThread handlerThread;
    public Handler handler;
    public int textColor = 0;


    /**
     * loadDimens must run before the sizes are used, and danmakuContext must exist before
     * prepareDanmakuView passes it to a view.
     */
    public DanmakuManager(Context context, LiveAttribute liveAttribute) {
        this.context = context;
        this.liveAttribute = liveAttribute;
        this.loadDimens(context);
        this.configureDanmakuContext();
        this.handlerThread = new HandlerThread("DamuThread");
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
        this.textColor = this.context.getResources().getColor(R.color.translucentwhite);
    }

    public void hideDanmaku() {
        if (this.danmakuView != null) {
            this.danmakuView.hide();
        }
    }

    /**
     * @desc 配置danmaku上下文
     */
    public final void configureDanmakuContext() {
        // Keys are the library's danmaku type codes: type 1, the type addDanmu creates, is capped
        // at 2 lines, and types 1 and 5 get overlap prevention.
        HashMap<Integer, Integer> maxLinesPair = new HashMap();
        maxLinesPair.put(1, 2);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        this.danmakuContext = DanmakuContext.create();
        this.danmakuContext.setDanmakuStyle(0, new float[0]);
        this.danmakuContext.setDuplicateMergingEnabled(false);
        this.danmakuContext.setScrollSpeedFactor(1.2f);
        this.danmakuContext.setScaleTextSize(1.2f);
        BackgroundStyle backgroundStyle = new BackgroundStyle();
        // Every item is measured and drawn through BackgroundStyle, with listener passed as the
        // stuffer's proxy.
        this.danmakuContext.setCacheStuffer(backgroundStyle, listener);
        this.danmakuContext.setMaximumLines(maxLinesPair);
        this.danmakuContext.setMaximumVisibleSizeInScreen(-1);
        this.danmakuContext.preventOverlapping(overlappingEnablePair);
    }

    /**
     * @desc 控制danmaku弹幕图层的准备工作
     */
    public final void prepareDanmakuView() {
        // Does nothing until setDanmakuView supplies a view.
        if (this.danmakuView != null) {
            this.danmakuView.setCallback(new DanmakuCallback(this));
            this.danmakuView.prepare(new PrepareCallback(this), this.danmakuContext);
            this.danmakuView.enableDanmakuDrawingCache(true);
        }
    }

    public void pauseDanmaku() {
        // A pause is sent only to a prepared view; resume additionally requires the view to be
        // paused.
        if (this.danmakuView != null && this.danmakuView.isPrepared()) {
            this.danmakuView.pause();
        }

    }


    public void resumeDanmaku() {
        if (this.danmakuView != null && this.danmakuView.isPrepared() && this.danmakuView.isPaused()) {
            this.danmakuView.resume();
        }

    }

    public void showDanmaku() {
        if (this.danmakuView != null) {
            this.danmakuView.show();
        }

    }

    private class PostDanmuTask implements Runnable {

        public PostDanmuTask(DanmuBean danmuBean) {
            this.danmuBean = danmuBean;
        }

        private DanmuBean danmuBean;

        @Override
        public void run() {
            // Runs addDanmu on the handler thread, in the order the items were posted.
            DanmakuManager.this.addDanmu(danmuBean);
        }
    }

    public DanmakuView getDanmakuView() {
        return danmakuView;
    }

    /**
     * Attaching a view prepares it at once, so passing a new view prepares that one too.
     */
    public void setDanmakuView(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
        this.prepareDanmakuView();
    }

    public final void addDanmu(DanmuBean danmuBean) {
        if (this.danmakuView == null) {
            return;
        } else {
            String avatar = danmuBean.getUrl();
            String studentName = danmuBean.getName();
            String content = danmuBean.getContent();
            int num = danmuBean.getCount();
            boolean isMe = danmuBean.isMy();
            boolean isDoublePostion = danmuBean.isThreeScreen();
            // A null result from the factory drops the item silently.
            BaseDanmaku danmaku = this.danmakuContext.mDanmakuFactory.createDanmaku(1);
            if (danmaku == null) {
                return;
            }
            danmaku.priority = 0;
            danmaku.isThreeScreen = isDoublePostion;

            //头像URL不为空时进行头像加载完成后再发射弹幕
            Bitmap bm = null;
            // Glide's submit().get() blocks until the load finishes. Any exception, including a
            // failed load, is logged and the item falls back to plain text.
            if (!TextUtils.isEmpty(avatar)) {
                try {
                    Logger2.logInfo("image：" + avatar);
                    RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
                    request = request.load(avatar);
                    bm = request.submit(imageWidth, imageHeight).get();
                    //将头像bitmap缩放到弹幕图片尺寸
                    if (bm != null) {
                        int width = bm.getWidth();
                        int height = bm.getHeight();
                        Matrix matrix = new Matrix();
                        // The scale factors fit any source size to the target size; for example, a
                        // 46x46 bitmap with a 23x23 target gets 0.5 on both axes.
                        matrix.postScale((float) imageWidth / width, (float) imageHeight / height);
                        bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
                    }
                    Logger2.logInfo("发送礼物:" + bm.toString());
                } catch (Exception e) {
                    Logger2.logInfo("Exception  ");
                }
            }
            Context ctx = this.context;
            // With a bitmap, the text shows the name, a fixed phrase, the avatar and the "*count"
            // suffix; content is passed but buildSpannable does not place it. Without a bitmap,
            // the text is name, a full-width colon, then content.
            if (bm != null && ctx != null) {
                Logger2.logInfo("发送礼物");
                Drawable drawable = RoundedBitmapDrawableFactory.create(ctx.getResources(), bm);
                drawable.setBounds(0, 0, imageWidth, imageHeight);
                danmaku.text = buildSpannable(drawable, studentName, content, "*" + num);
            } else {
                Logger2.logInfo("发送弹幕");
                danmaku.text = studentName + "：" + content;
            }
            // The user's own items are yellow and everyone else's are white; the border color is 0
            // in both cases.
            if (isMe) {
                danmaku.textColor = Color.YELLOW;
                danmaku.borderColor = 0;
            } else {
                danmaku.textColor = Color.WHITE;
                danmaku.borderColor = 0;
            }
            // Read again after the possibly long load, since release clears the field and stops
            // here if it is null.
            DanmakuView view = this.danmakuView;
            if (view == null) {
                return;
            } else {
                // Scheduled 500 ms after the view's current playback time.
                danmaku.setTime(view.getCurrentTime() + 500L);
                danmaku.isLive = false;
                danmaku.lines = maxLines;
                danmaku.textSize = textSize;
                danmaku.alpha = 0;
                danmaku.borderAlpha = 0;
                view.addDanmaku(danmaku);
            }

        }
    }


    /**
     * Quitting the HandlerThread's looper discards PostDanmuTask jobs that have not started yet.
     */
    public void release() {
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }

        context = null;

    }

    /**
     * Returns at once; the item is added later on the handler thread.
     */
    public void postDanmu(DanmuBean danmuBean) {
        if (handler != null) {
            handler.post(new PostDanmuTask(danmuBean));
        }
    }

    /**
     * Each field is converted in place, so a second call would convert values that are already in
     * pixels.
     */
    public final void loadDimens(Context context) {
        imageWidth = DimenUtils.dpToPx(imageHeight);
        imageHeight = DimenUtils.dpToPx(imageHeight);
        maxLines = DimenUtils.dpToPx(maxLines);
        paddingX = DimenUtils.dpToPx(paddingX);
        paddingY = DimenUtils.dpToPx(paddingY);
        textSize = DimenUtils.dpToPxFloat((int) textSize);
    }

    /**
     * 拼接“名字：送给老师 [图片] 数量”样式的弹幕文本
     */
    public final SpannableStringBuilder buildSpannable(Drawable bitmapDrawable, String studentName, String content, String countDesc) {
        // Worked example with name "Ab" and count "*3": the trimmed prefix has 7 characters, so
        // the builder holds a space plus those 7 and mStart becomes 8. "bitmap" then fills
        // positions 8 to 14 and is spanned, and " *3" is appended.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String address = "送给老师";
        String textPrefix = studentName + "：" + address + "    ";
        int mStart = 0;
        // textPrefix always contains the fixed phrase, so it is never empty and this branch always
        // runs.
        if (!TextUtils.isEmpty(textPrefix)) {
            builder.append(" ");
            builder.append(textPrefix.trim());
            mStart = mStart + (textPrefix.trim().length() + 1);  // +1是为了包含空格
        }
        builder.append("bitmap");
        // The span covers exactly the six placeholder characters, and the drawable is shown in
        // their place.
        builder.setSpan(new ImageSpan(bitmapDrawable), mStart, mStart + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // addDanmu always passes "*" plus the count, so this suffix is always added from there.
        if (!TextUtils.isEmpty(countDesc)) {
            builder.append(" ");
            builder.append(countDesc.trim());
        }
        return builder;
    }

    /**
     * @desc 弹幕样式，绘制圆角背景
     */
    private class BackgroundStyle extends SpannedCacheStuffer {
        public final Paint paint;

        public BackgroundStyle() {
            paint = new Paint();
        }

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkThread) {
            // Sets 10 lines before the library measures, replacing the maxLines value that
            // addDanmu assigned.
            danmaku.lines = 10; // maxLines
            super.measure(danmaku, paint, fromWorkThread);
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            paint.setAntiAlias(true);
            // Items flagged isThreeScreen get a translucent dark rounded background; all other
            // items are painted with color 0, which is fully transparent.
            if (danmaku.isThreeScreen) {
                paint.setColor(Color.parseColor("#4D303030"));
            } else {
                paint.setColor(0);
            }
            RectF rectF = new RectF(left, top, left + danmaku.paintWidth, top + danmaku.paintHeight);
            // Corner radii are 20 horizontally and 15 vertically, in canvas pixels.
            canvas.drawRoundRect(rectF, 20, 15, paint);
        }

        /**
         * Left empty, so no outline is drawn around the text.
         */
        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
            // do nothing
        }
    }
}
