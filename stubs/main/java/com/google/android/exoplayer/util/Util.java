// Stand-in for ExoPlayer v1's com.google.android.exoplayer.util.Util (ExoPlayer v1 is served by no registry):
// only the null-safe equality the app's copies use.
package com.google.android.exoplayer.util;

public final class Util {

    public static boolean areEqual(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }
}
