// Stand-in for ExoPlayer v1's com.google.android.exoplayer.util.Assertions (ExoPlayer v1 is served by no registry):
// only the argument check the app's copies use.
package com.google.android.exoplayer.util;

public final class Assertions {

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
