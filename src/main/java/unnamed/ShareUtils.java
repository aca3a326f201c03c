/*
 * Wraps the WeChat SDK for sharing web pages, music, video and images, and relays tracking events
 * to a static listener. getInstance keeps one instance built on the application context, and its
 * constructor registers the app id. Share methods build a SendMessageToWX request, and
 * sendToWeChat picks the chat or timeline scene and sends it. Thumbnails load on a new thread, and
 * a failure dialog hands control to ShareDismissListener when it closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import androidx.appcompat.app.AlertDialog;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareResult;
import com.cyvonex.app.share.model.ShareType;
import com.cyvonex.app.share_sdk.R;

/**
 * 分享Factory
 */

public class ShareUtils {

  /**
   * Created lazily by getInstance and reused afterwards; contexts passed in on later calls are
   * ignored.
   */
  public static ShareUtils instance;
  /**
   * This field is static, so one tracking listener serves every caller; while it is null, the
   * track methods only log.
   */
  public static TrackListener listener;
  public IWXAPI api;


  /**
   * Registers the app id with the SDK before any request is sent through api.
   */
  public ShareUtils(Context context) {
    // 注册微信分享
    api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    api.registerApp("YOUR_WECHAT_APP_ID");
  }


  /**
   * Uses double-checked creation: the lock is taken only while no instance exists. The application
   * context is stored so that no activity is held.
   */
  public static ShareUtils getInstance(Context context) {
    if (instance == null) {
      synchronized (ShareUtils.class) {
        if (instance == null) {
          instance = new ShareUtils(context.getApplicationContext());
        }
      }
    }
    return instance;
  }


  /**
   * 查询点上报trigger事件的监听器
   *
   * @param label 查询点内参数
   */
  public void trackTrigger(Activity activity,
                           String elementTypeTrigger,
                           String pages,
                           String module,
                           String typeClick,
                           String elementName,
                           ShareCallback label) {
    Logger.info("ShareUtils", "trackTrigger: "
        + elementTypeTrigger + ", " + pages + ", " + module + ", " + typeClick + ", " + elementName);
    if (listener != null) {
      listener.onTrigger(activity, elementTypeTrigger, pages, module, typeClick, elementName, label);
    }
  }


  /**
   * 微信分享 链接
   *
   * @param shareChannel:分享到哪，0：会话，1：朋友圈
   * @param thumbData：指定链接图片的字节数据。
   * @param url:分享内容的url地址
   * @param title:名字
   * @param description:描述
   * @param type:分享内容的类型
   */
  public boolean shareWebpage(int shareChannel, final byte[] thumbData, String url, String title,
                              String description, ShareType type) {

    SendMessageToWX.Req req = buildRequest(thumbData, url, title, description, type);
    // A true result means the request was handed to the SDK, not that the user completed the
    // share.
    return sendToWeChat(shareChannel, api, req);
  }

  /**
   * Image shares set only the bitmap object and the thumbnail, with no title or description.
   */
  public boolean shareImage(int shareChannel, Bitmap bitmap, byte[] thumbData) {
    WXImageObject imgObj = new WXImageObject(bitmap);
    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = imgObj;
    msg.thumbData = thumbData;
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = createTransaction("img");
    req.message = msg;
    return sendToWeChat(shareChannel, api, req);
  }

  /**
   * Channel 0 targets a chat session and channel 1 the timeline. Any other value, or an exception
   * from the SDK call, is logged and returns false instead of propagating.
   */
  public static boolean sendToWeChat(int shareChannel, IWXAPI api, SendMessageToWX.Req req) {

    try {
      if (shareChannel == 0) {
        req.scene = SendMessageToWX.Req.WXSceneSession;
      } else if (shareChannel == 1) {
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
      } else {
        throw new RuntimeException("Not support value to == " + shareChannel);
      }
      api.sendReq(req);
      return true;
    } catch (Exception e) {
      Logger.error(e, "ShareModuleForWeb message to WeiXin error!");
      return false;
    }
  }

  public final SendMessageToWX.Req buildRequest(final byte[] thumbData, String url, String title,
                                                String description, ShareType type) {
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    // Only the link, audio and video types fill in a message and a transaction. Each sets the URL
    // of its own media object, plus the shared title, description and thumbnail.
    switch (type) {
      case link:
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;
        req.transaction = createTransaction("webPage");
        req.message = msg;
        break;
      case audio:
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = url;
        WXMediaMessage msg2 = new WXMediaMessage();
        msg2.mediaObject = music;
        msg2.title = title;
        msg2.description = description;
        msg2.thumbData = thumbData;
        req.transaction = createTransaction("music");
        req.message = msg2;
        break;
      case video:
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = url;
        WXMediaMessage msg3 = new WXMediaMessage();
        msg3.mediaObject = video;
        msg3.title = title;
        msg3.description = description;
        msg3.thumbData = thumbData;
        req.transaction = createTransaction("video");
        req.message = msg3;
        break;
    }
    return req;
  }

  /**
   * A transaction id is the type followed by the current millisecond count, for example "video"
   * and then the time. A null type gives the time alone.
   */
  public static String createTransaction(String type) {
    return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }

  /**
   * 加载缩略图
   */
  public static void loadThumbnailAndShare(
      Context context,
      String url,
      ThumbnailCallback callback
  ) {
    Logger.error("ShareUtils", "loadThumbnailImgAndShare(Context, String, LoadImageDataCallback)");
    Logger.error("ShareUtils", "param[imgUrl]: " + url);
    // Loading runs on a new thread so the caller is not blocked; BitmapLoadTask receives the
    // application context and the callback.
    new Thread(
        new BitmapLoadTask(
            context.getApplicationContext(),
            url,
            callback
        )
    ).start();
  }

  /**
   * 点击按钮上报，
   *
   * @param label 查询点内参数
   */

  public void trackClick(Activity activity,
                         String elementTypeClick,
                         String pages,
                         String module,
                         String typeClick,
                         String elementName,
                         ShareCallback label) {
    Logger.info("ShareUtils", "trackClick: "
        + elementTypeClick + ", " + pages + ", " + module + ", " + typeClick + ", " + elementName);
    if (listener != null) {
      listener.onClick(activity, elementTypeClick, pages, module, typeClick, elementName, label);
    }
  }


  /**
   * 查询点上报接口
   */
  public interface TrackListener {
    void onTrigger(Activity activity,
                   String elementTypeTrigger,
                   String pages,
                   String module,
                   String typeClick,
                   String elementName,
                   ShareCallback label);


    void onClick(Activity activity,
                 String elementTypeClick,
                 String pages,
                 String module,
                 String typeClick,
                 String elementName,
                 ShareCallback label);


  }


  /**
   * 下载图片字节数据的Callback
   */
  public interface ThumbnailCallback {
    void onThumbnailLoaded(byte[] compressData);
  }

  public interface TrackParams {

  }

  /**
   * Told by the TrackListener whether the share was recorded: continue, or show the failure.
   */
  public interface ShareCallback {
    void onTrackContinue();

    void onTrackFailed();
  }


  /**
   * 微信上报失败之后的提示框
   */
  public void showTrackFailedDialog2(final Activity activity, final ShareChannel shareChannel, final
  ShareResult result) {
    Logger.info("ShareUtils", "showTrackFailedDialog()");
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

    dialogBuilder.setMessage(activity.getString(R.string.lib_share_share_track_failed_notice));
    dialogBuilder.setPositiveButton(activity.getString(R.string.lib_share_share_track_know),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });

    // The share follow-up runs in ShareDismissListener once the dialog closes, and receives the
    // channel, result and activity.
    dialogBuilder.setOnDismissListener(new ShareDismissListener(this, shareChannel, result, activity));
    // Because the dialog is not cancelable, back presses and outside taps do not close it; only
    // the button dismisses it and reaches the listener.
    dialogBuilder.setCancelable(false);

    AlertDialog dialog = dialogBuilder.create();
    dialog.show();
  }

}
