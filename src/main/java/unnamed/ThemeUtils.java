/*
 * Reads single values from a Context's theme and builds derived colors, plus soft-keyboard helpers
 * for a MaterialDialog's input field. Most readers obtain a TypedArray for one attribute, read
 * index 0 with a fallback, and recycle the array in a finally block so it is released even when
 * the read throws. Color helpers share adjustAlpha: getDividerColor and createColorStateList
 * derive translucent colors, starting from textColorPrimary, and getColorStateList hands raw color
 * values to createColorStateList. Every method is static and the class keeps no state.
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
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 主题工具类
 */
public class ThemeUtils {
    /**
     * A dark primary text color gives black and a light one white, each at 30% alpha, so 255
     * becomes round(76.5) = 77; an unset attribute reads as 0, which counts as dark.
     */
    @ColorInt
    public static int getDividerColor(Context context) {
        final @ColorInt int color = getColor(context, android.R.attr.textColorPrimary);
        return adjustAlpha(
                ThemeUtils.isColorDark(color) ? Color.BLACK : Color.WHITE, 0.3f);
    }

    /**
     * Scales only alpha and keeps RGB; e.g. alpha 200 with factor 0.4 gives 80. A factor in 0..1
     * keeps the result within 0..255.
     */
    @ColorInt
    public static int adjustAlpha(@ColorInt int color, float alpha) {
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    @ColorInt
    public static int getColor(@NonNull Context context, @AttrRes int attr) {
        return getColor(context, attr, 0);
    }

    /**
     * defValue comes back when the theme lacks the attribute; the two-argument overload passes 0,
     * fully transparent black.
     */
    @ColorInt
    public static int getColor(@NonNull Context context, @AttrRes int attr, @ColorInt int defValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, defValue);
        } finally {
            a.recycle();
        }
    }

    /**
     * peekValue returns null when the theme lacks the attribute, giving defValue. A raw color
     * becomes an enabled and disabled pair via createColorStateList; any other value goes through
     * TypedArray.getColorStateList, with defValue if that yields null.
     */
    public static ColorStateList getColorStateList(@NonNull Context context, @AttrRes int attr, ColorStateList defValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            TypedValue tv = a.peekValue(0);
            if (tv == null) {
                return defValue;
            }
            ColorStateList result;
            if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
                    tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                result = createColorStateList(context, tv.data);
            } else {
                result = a.getColorStateList(0);
            }
            if (result == null) {
                result = defValue;
            }
            return result;

        } finally {
            a.recycle();
        }
    }

    @ColorInt
    public static int getColorFromRes(Context context, @ColorRes int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * resolveAttribute with resolveRefs true follows references to the final value; a missing
     * attribute or non-text value leaves outValue.string null, so null is returned.
     */
    public static String getStringAttr(Context context, @AttrRes int attr) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, outValue, true);
        return (String) outValue.string;
    }


    /**
     * Inverse of getGravity's mapping: START 0, CENTER 1, END 2; default shares START's branch.
     * gravity must be non-null, since switching on a null enum throws.
     */
    private static int gravityToInt(GravityEnum gravity) {
        switch (gravity) {
            default:
            case START:
                return 0;
            case CENTER:
                return 1;
            case END:
                return 2;
        }
    }

    public static GravityEnum getGravity(Context context, @AttrRes int attr, GravityEnum defValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // The theme's integer is mapped back; any value other than 1 or 2 becomes START, e.g.
            // 2 gives END and 5 gives START.
            switch (a.getInt(0, gravityToInt(defValue))) {
                case 1:
                    return GravityEnum.CENTER;
                case 2:
                    return GravityEnum.END;
                default:
                    return GravityEnum.START;
            }
        } finally {
            a.recycle();
        }
    }
    public static Drawable getDrawable(@NonNull Context context, @AttrRes int attr) {
        return getDrawable(context, attr, null);
    }
    private static Drawable getDrawable(@NonNull Context context, @AttrRes int attr, Drawable defValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            Drawable result = a.getDrawable(0);
            if (result == null && defValue != null) {
                result = defValue;
            }
            return result;
        } finally {
            a.recycle();
        }
    }
    public static int getDimensionPixelSize(@NonNull Context context, @AttrRes int attr) {
        return getDimensionPixelSize(context, attr, -1);
    }
    private static int getDimensionPixelSize(@NonNull Context context, @AttrRes int attr, int defValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDimensionPixelSize(0, defValue);
        } finally {
            a.recycle();
        }
    }
    public static boolean getBoolean(@NonNull Context context, @AttrRes int attr, boolean defValue) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, defValue);
        } finally {
            a.recycle();
        }
    }

    public static boolean getBoolean(@NonNull Context context, @AttrRes int attr) {
        return getBoolean(context, attr, false);
    }

    /**
     * Weighs red, green and blue by 0.299, 0.587 and 0.114, which sum to 1, scales to 0..1 and
     * inverts; e.g. gray 128,128,128 gives 1 - 128/255 ≈ 0.498, below 0.5, so it counts as light.
     * Alpha is ignored.
     */
    public static boolean isColorDark(@ColorInt int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.5;
    }

    /**
     * View.setBackground exists only from API 16, JELLY_BEAN; older versions need
     * setBackgroundDrawable.
     */
    public static void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            view.setBackgroundDrawable(drawable);
        else
            view.setBackground(drawable);
    }
    
    /**
     * dialog must be a MaterialDialog, or the cast throws. Focus and the keyboard request are
     * posted to md.getInputEditText(), so they run on a later pass of its message queue rather
     * than inline.
     */
    public static void showSoftInput(final @NonNull DialogInterface dialog, final @NonNull MaterialDialog.Builder builder) {
        final MaterialDialog md = (MaterialDialog) dialog;
        if (md.getInputEditText() == null)
            return;
        md.getInputEditText().post(new Runnable() {
            @Override
            public void run() {
                md.getInputEditText().requestFocus();
                // A null manager skips only the keyboard request; focus was already requested.
                InputMethodManager imm = (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.showSoftInput(md.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
    
    /**
     * Hides using the focused view's window token, falling back to md.getView(). Returns without
     * hiding when md.getInputEditText() is null, or when nothing is focused and md.getView() is
     * null.
     */
    public static void hideSoftInput(@NonNull DialogInterface dialog, @NonNull MaterialDialog.Builder builder) {
        final MaterialDialog md = (MaterialDialog) dialog;
        if (md.getInputEditText() == null)
            return;
        InputMethodManager imm = (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View v = md.getCurrentFocus();
            IBinder windowToken;
            if (v != null) {
                windowToken = v.getWindowToken();
            } else {
                if (md.getView() != null)
                    windowToken = md.getView().getWindowToken();
                else
                    return;
            }
            // A view not attached to a window has a null token, so hiding is skipped.
            if (windowToken != null)
                imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }
    
    /**
     * color 0 falls back to textColorPrimary, so fully transparent black cannot be passed as a
     * literal. States match in order and the empty spec matches every state, so the disabled entry
     * must come first; it gets 40% of the base alpha, e.g. 255 becomes 102.
     */
    public static ColorStateList createColorStateList(@NonNull Context context, int color) {
        int baseColor = getColor(context, android.R.attr.textColorPrimary);
        if (color != 0)
            baseColor = color;
        final int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{}
        };
        final int[] colors = new int[]{
                adjustAlpha(baseColor, 0.4f), // disabled
                baseColor
        };
        return new ColorStateList(states, colors);
    }
    
    /**
     * A null or empty array gives false. Elements must be non-null, since equals is called on each
     * element rather than on val.
     */
    public static <T> boolean contains(@NonNull final T val, @Nullable final T[] contains) {
        if (contains == null || contains.length == 0)
            return false;
        for (T element : contains) {
            if (element.equals(val))
                return true;
        }
        return false;
    }
}
