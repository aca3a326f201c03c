package unnamed;

import android.graphics.Bitmap;

import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareType;

import java.util.HashMap;
import java.util.Map;

/**
 * One share as ShareManager fills it and the share screens read it: what to share, the channel
 * (set by the page, which makes the share direct, or by the picker) and what to report.
 */
public class ShareData {
    public String title;
    public String subTitle;
    public String appUrl;
    public String resourceUrl;
    public String displayTitle;
    /**
     * shareType defaults to link; every other field starts null or false, and properties starts
     * empty.
     */
    public ShareType shareType = ShareType.link;
    public ShareChannel shareChannel;
    public boolean channelSpecified;
    public boolean showToast;
    public boolean shareEnabled;
    public boolean customShare;
    public boolean denied;
    public Bitmap bitmap;
    /**
     * The same map is handed out by getProperties, so callers add report fields straight into it.
     */
    public final Map<String, String> properties = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns subTitle, set through setSubTitle.
     */
    public String getDescription() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Returns appUrl, set through setAppUrl.
     */
    public String getLink() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public ShareType getType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public ShareChannel getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(ShareChannel shareChannel) {
        this.shareChannel = shareChannel;
    }

    /**
     * A share whose channel the page named goes straight to that channel, without the picker.
     */
    public boolean isDirect() {
        return channelSpecified;
    }

    public void setChannelSpecified(boolean channelSpecified) {
        this.channelSpecified = channelSpecified;
    }

    public boolean isToastEnabled() {
        return showToast;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    /**
     * Whether the share is to be recorded (ShareUtils.trackClick / trackTrigger) before it ends.
     */
    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public void setCustomShare(boolean customShare) {
        this.customShare = customShare;
    }

    /**
     * denied has no setter here, so it stays false unless the field is written directly.
     */
    public boolean isDenied() {
        return denied;
    }

    /**
     * True only when a bitmap is set; getBitmap returns null otherwise.
     */
    public boolean hasBitmap() {
        return bitmap != null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
