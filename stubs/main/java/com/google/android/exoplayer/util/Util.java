// Stand-in for ExoPlayer v1's com.google.android.exoplayer.util.Util (ExoPlayer v1 is served by no registry):
// only the small helpers the app's copies use.
package com.google.android.exoplayer.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.List;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public static boolean contains(Object[] items, Object item) {
        for (Object i : items) {
            if (areEqual(i, item)) {
                return true;
            }
        }
        return false;
    }

    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    public static int[] toArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    public static Point getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean areEqual(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }
}
