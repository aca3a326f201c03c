package org.vkrtc;

/**
 * Stand-in for EglBase of the renamed WebRTC (org.vkrtc, served by no registry): holds a context
 * handle that renderers share; no EGL display lies behind it.
 */
public class EglBase {

    public interface Context {
    }

    private Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        context = null;
    }
}
