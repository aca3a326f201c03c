/*
 * Static helpers for reading theme attributes, deriving colors and handling MaterialDialog input.
 * Each getTheme* reader resolves one attribute through obtainStyledAttributes on the context's
 * theme and recycles the TypedArray in a finally block. When the attribute is missing it falls
 * back to a given or fixed default. The color helpers scale alpha and judge darkness by weighted
 * brightness. createColorStateList builds an enabled and disabled pair in which the disabled color
 * is faded. The dialog helpers act only when the dialog has an input field.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.util.DialogUtils;

public class ThemeUtils {

    public ThemeUtils() {
    }

    @ColorInt
    public static int getHintColor(Context context) {
        // Dark primary text gives a black hint, light text gives a white hint, each at 30% alpha.
        int primaryText = getThemeColor(context, android.R.attr.textColorPrimary);
        boolean isDark = isColorDark(primaryText);
        return withAlpha(isDark ? Color.BLACK : Color.WHITE, 0.3F);
    }

    @ColorInt
    public static int getColorRes(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static boolean getThemeBoolean(Context context, @AttrRes int attrRes) {
        // A missing or unset attribute gives false.
        return getThemeBooleanOrDefault(context, attrRes, false);
    }

    @ColorInt
    public static int getThemeColor(Context context, @AttrRes int attrRes) {
        // The default 0 is fully transparent black, which isColorDark treats as dark, so an
        // unresolved attribute gives a black hint in getHintColor.
        return getThemeColorOrDefault(context, attrRes, 0);
    }

    public static int getThemeDimension(Context context, @AttrRes int attrRes) {
        // Gives -1 when the attribute is not set.
        return getThemeDimensionPixelSize(context, attrRes, -1);
    }

    public static Drawable getThemeDrawable(Context context, @AttrRes int attrRes) {
        // Gives null when the attribute is not set.
        return getThemeDrawableOrDefault(context, attrRes, null);
    }

    public static String getThemeString(Context context, @AttrRes int attrRes) {
        TypedValue typedValue = new TypedValue();
        // References are followed; typedValue.string stays null when the attribute does not
        // resolve or resolves to a value that is not a string, such as a color.
        context.getTheme().resolveAttribute(attrRes, typedValue, true);
        return (String) typedValue.string;
    }

    public static int getThemeDimensionPixelSize(Context context, @AttrRes int attrRes, int defDimen) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrRes});

        int dimension;
        try {
            // Converts to pixels and rounds, so 10dp at density 3 gives 30.
            dimension = a.getDimensionPixelSize(0, defDimen);
        } finally {
            a.recycle();
        }

        return dimension;
    }

    public static GravityEnum getThemeGravity(Context context, @AttrRes int attrRes, GravityEnum defaultGravity) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrRes});

        GravityEnum gravity;
        try {
            // 1 maps to CENTER, 2 to END and anything else to START, the reverse of gravityToInt,
            // so the default comes back unchanged. The early returns still run the finally block,
            // so the array is recycled on every path.
            int gravityInt = a.getInt(0, gravityToInt(defaultGravity));
            switch (gravityInt) {
                case 1:
                    return GravityEnum.CENTER;
                case 2:
                    return GravityEnum.END;
                default:
                    gravity = GravityEnum.START;
            }
        } finally {
            a.recycle();
        }

        return gravity;
    }

    @ColorInt
    public static int withAlpha(@ColorInt int colorInt, float alpha) {
        // Multiplies the existing alpha instead of replacing it: opaque white at 0.3 gives alpha
        // round(255*0.3) = 77, while a color that already has alpha 100 gives 30.
        return Color.argb(Math.round((float) Color.alpha(colorInt) * alpha), Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt));
    }

    public static void runWhenDialogShown(@NonNull DialogInterface dialog, @NonNull MaterialDialog.Builder builder) {
        MaterialDialog materialDialog = (MaterialDialog) dialog;
        // When getInputEditText() is null nothing is posted and the runnable never runs.
        if (materialDialog.getInputEditText() != null) {
            DialogUtils.showKeyboard(dialog, builder);
        }
    }

    @ColorInt
    public static int getThemeColorOrDefault(Context context, @AttrRes int attrRes, int defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrRes});

        int color;
        try {
            color = a.getColor(0, defaultValue);
        } finally {
            a.recycle();
        }

        return color;
    }

    public static ColorStateList getThemeColorStateList(Context context, @AttrRes int attrRes, ColorStateList defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrRes});

        try {
            // peekValue returns null for an unset attribute, which falls back to defaultValue; the
            // returns inside try still recycle the array.
            TypedValue csl = a.peekValue(0);
            if (csl == null) {
                return defaultValue;
            }

            // An inline color value becomes an enabled and disabled pair through
            // createColorStateList, so a color of 0 is replaced there by the theme's primary text
            // color; other values, such as state list resources, go through getColorStateList.
            if (csl.type >= TypedValue.TYPE_FIRST_COLOR_INT && csl.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return createColorStateList(context, csl.data);
            }

            ColorStateList stateList = a.getColorStateList(0);
            if (stateList != null) {
                return stateList;
            }
        } finally {
            a.recycle();
        }

        return defaultValue;
    }

    public static int gravityToInt(GravityEnum gravity) {
        // gravity must not be null, because a switch on a null enum throws NullPointerException;
        // START maps to 0.
        switch (gravity) {
            case CENTER:
                return 1;
            case END:
                return 2;
            default:
                return 0;
        }
    }

    public static Drawable getThemeDrawableOrDefault(Context context, @AttrRes int attrRes, Drawable defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrRes});

        Drawable result;
        try {
            Drawable drawable = a.getDrawable(0);
            // With a null default this returns whatever getDrawable gave, which may itself be
            // null.
            if (drawable != null || defaultValue == null) {
                return drawable;
            }

            result = defaultValue;
        } finally {
            a.recycle();
        }

        return result;
    }

    public static boolean getThemeBooleanOrDefault(Context context, @AttrRes int attrRes, boolean defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrRes});

        boolean value;
        try {
            value = a.getBoolean(0, defaultValue);
        } finally {
            a.recycle();
        }

        return value;
    }

    public static boolean isColorDark(@ColorInt int argb) {
        // Weights red, green and blue by 0.299, 0.587 and 0.114, ignores alpha, and counts the
        // color as dark from 0.5 up. Pure red gives 1 - 0.299 = 0.701, which is dark; pure green
        // gives 0.413, which is light.
        double darkness = 1.0D - (0.299D * (double) Color.red(argb) + 0.587D * (double) Color.green(argb) + 0.114D * (double) Color.blue(argb)) / 255.0D;
        return darkness >= 0.5D;
    }

    public static void hideSoftInput(@NonNull DialogInterface dialog, @NonNull MaterialDialog.Builder builder) {
        MaterialDialog materialDialog = (MaterialDialog) dialog;
        // Only dialogs with an input field touch the keyboard; a null InputMethodManager or a null
        // window token skips hiding it.
        if (materialDialog.getInputEditText() != null) {
            InputMethodManager imm = (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Uses the focused view's window token, falling back to the view from getView().
                IBinder windowToken = materialDialog.getCurrentFocus() != null ? materialDialog.getCurrentFocus().getWindowToken() : (materialDialog.getView() != null ? materialDialog.getView().getWindowToken() : null);
                if (windowToken != null) {
                    imm.hideSoftInputFromWindow(windowToken, 0);
                }
            }

        }
    }

    public static void setBackgroundCompat(View view, Drawable d) {
        // setBackground exists only from JELLY_BEAN, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(d);
        } else {
            view.setBackground(d);
        }
    }

    public static ColorStateList createColorStateList(Context context, int color) {
        // A color of 0 is replaced by the theme's primary text color, so fully transparent black
        // cannot be requested this way.
        if (color == 0) {
            color = getThemeColor(context, android.R.attr.textColorPrimary);
        }

        // States are matched in order: the first entry matches when the view is not enabled and
        // uses 40% of the color's alpha, and the empty array matches every other state.
        int[][] states = new int[][]{{-android.R.attr.state_enabled}, new int[0]};
        int[] colors = new int[]{withAlpha(color, 0.4F), color};
        return new ColorStateList(states, colors);
    }

    public static <T> boolean containsEquals(@NonNull T needle, @Nullable T[] haystack) {
        // A null or empty haystack gives false; equals is called on each element with needle as
        // its argument, so elements must not be null.
        if (haystack == null || haystack.length == 0) {
            return false;
        }

        for (T t : haystack) {
            if (t.equals(needle)) {
                return true;
            }
        }
        return false;
    }

}
