package com.cyvonex.chinook;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All the SDK’s Set and Get methods are collected here
 */
public abstract class ChinookComm {

    /** Sets debug mode.
     * @param debug int data
     */
    public static native void setDebug(int debug);

    /** Gets current OS version.
     * @return the os version
     */
    public static native String getOSVersion();

    /** Sets os version.
     * @param osVersion os version
     */
    public static native void  setOSVersion(String osVersion);

    /** Gets current APP version.
     * @return the app version
     */
    public static native String getAppVersion();

    /** Sets app version.
     * @param APPVersion app version
     */
    public static native void setAppVersion(String APPVersion);

    /** Sets APP working directory.
     * @param APPResDir APP working directory
     */
    public static native void setAPPResDir(String APPResDir);

    /** Gets APP working directory.
     * @return the app working directory
     */
    public static native String getAPPResDir();

    /** Sets APP cache directory.
     * @param APPCachesDir APP cache directory
     */
    public static native void setAPPCachesDir(String APPCachesDir);

    /** Gets APP cache directory.
     * @return the app cache directory
     */
    public static native String getAPPCachesDir();

    /** Sets home directory.
     * @param homeDir home directory
     */
    public static native void setHomeDir(String homeDir);

    /** Gets home directory.
     * @return the home directory
     */
    public static native String getHomeDir();

    /** Sets temporary directory.
     * @param tmpDir temporary directory
     */
    public static native void setTmpDir(String tmpDir);

    /** Gets temporary directory.
     * @return the tmp directory
     */
    public static native String getTmpDir();

    /** Sets app type: 教师APP/学生APP/家长APP.
     * @param mode app type
     */
    public static native void setAppType(AppMode mode);

    /** Gets platform.
     * @return the platform
     */
    public static native String getPlatform();

    /** Sets platform.
     * @param platform platform
     */
    public static native void setPlatform(String platform);


    /**
     * All ChinookComm methods are static natives, so this proxy forwards no calls. It only owns
     * the lifetime of a native handle.
     */
    private static final class CppProxy extends ChinookComm
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero handle is rejected, so a proxy always refers to a native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // The atomic flag ensures nativeDestroy runs only once, even if destroy and the
            // finalizer both run.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            // Releases the handle on collection if destroy was not called first.
            destroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
    }
}
