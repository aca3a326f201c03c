// Stand-in for the speech vendor's com.lanvatia.cube.param.CoreLaunchParam (served by no registry):
// the settings of one scoring run.
package com.lanvatia.cube.param;

import com.lanvatia.core.CoreType;
import com.lanvatia.cube.pattern.Rank;

public class CoreLaunchParam extends CoreParam {
    public final CoreType coreType;
    public final String refText;
    public final boolean vadEnable;
    public final Request request = new Request();
    public int textMode;
    public boolean soundIntensityEnable;
    public boolean resultUseDetails;

    public static class Request {
        public String keyWords;
        public boolean attachAudioUrl;
        public Rank rank = Rank.rank100;
        public boolean useDetails;

        public void setkeyWords(String keyWords) {
            this.keyWords = keyWords;
        }

        public void setAttachAudioUrl(boolean attachAudioUrl) {
            this.attachAudioUrl = attachAudioUrl;
        }

        public void setRank(Rank rank) {
            this.rank = rank;
        }

        public void setUseDetails(boolean useDetails) {
            this.useDetails = useDetails;
        }
    }

    public CoreLaunchParam(boolean online, CoreType coreType, String refText, boolean vadEnable) {
        setOnline(online);
        this.coreType = coreType;
        this.refText = refText;
        this.vadEnable = vadEnable;
    }

    public Request getRequest() {
        return request;
    }

    public CoreType getCoreType() {
        return coreType;
    }

    public Rank getRank() {
        return request.rank;
    }

    public void setTextMode(int textMode) {
        this.textMode = textMode;
    }

    public void setSoundIntensityEnable(boolean soundIntensityEnable) {
        this.soundIntensityEnable = soundIntensityEnable;
    }

    public void setResultUseDetails(boolean resultUseDetails) {
        this.resultUseDetails = resultUseDetails;
    }
}
