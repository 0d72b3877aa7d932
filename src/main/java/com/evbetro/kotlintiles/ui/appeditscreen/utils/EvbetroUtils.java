/*
 * Static helpers used across the edit screen: package lookups, bitmap conversion, conversion
 * between dp and pixels, display and navigation-bar sizes, debug strings for bundles and intents,
 * reads of secure settings, keyboard control and text sharing. getCIString writes a ComponentName
 * as "ComponentInfo{pkg/cls}". getComponentNameFromString parses that form back, and
 * getFlattenedCN turns it into a single token. No method keeps state between calls.
 */
package com.evbetro.kotlintiles.ui.appeditscreen.utils;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Keep;

import java.util.Arrays;

import androidx.core.content.ContextCompat;

@Keep
public class EvbetroUtils {
    private static final String TAG = "EvbetroUtils";

    public static boolean isPackageInstalled(String packagename, Context context) {
        return isPackageInstalled(packagename, context.getPackageManager());
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which becomes false.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A zero-saturation color matrix drops hue while keeping brightness; the copy uses ARGB_4444,
     * so it has 4 bits per channel.
     */
    public static Bitmap bitmaptoGrayscale(Bitmap bmpOriginal) {
        Bitmap createBitmap = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bmpOriginal, 0.0f, 0.0f, paint);
        return createBitmap;
    }

    /**
     * Arrays are printed element by element, and nested bundles are printed recursively; a null
     * bundle gives "Bundle[null]".
     */
    public static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder("Bundle[");
        if (bundle == null) {
            sb.append("null");
        } else {
            boolean z = true;
            for (String str : bundle.keySet()) {
                // The separator goes before every entry except the first.
                if (!z) {
                    sb.append(", ");
                }
                sb.append(str);
                sb.append('=');
                Object obj = bundle.get(str);
                if (obj instanceof int[]) {
                    sb.append(Arrays.toString((int[]) obj));
                } else if (obj instanceof byte[]) {
                    sb.append(Arrays.toString((byte[]) obj));
                } else if (obj instanceof boolean[]) {
                    sb.append(Arrays.toString((boolean[]) obj));
                } else if (obj instanceof short[]) {
                    sb.append(Arrays.toString((short[]) obj));
                } else if (obj instanceof long[]) {
                    sb.append(Arrays.toString((long[]) obj));
                } else if (obj instanceof float[]) {
                    sb.append(Arrays.toString((float[]) obj));
                } else if (obj instanceof double[]) {
                    sb.append(Arrays.toString((double[]) obj));
                } else if (obj instanceof String[]) {
                    sb.append(Arrays.toString((String[]) obj));
                } else if (obj instanceof CharSequence[]) {
                    sb.append(Arrays.toString((CharSequence[]) obj));
                } else if (obj instanceof Parcelable[]) {
                    sb.append(Arrays.toString((Parcelable[]) obj));
                } else if (obj instanceof Bundle) {
                    sb.append(bundleToString((Bundle) obj));
                } else {
                    sb.append(obj);
                }
                z = false;
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Scales so the width is at most i: an intrinsic width of 200 with i of 100 gives a factor of
     * 2. Narrower drawables keep factor 1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int i) {
        if (drawable == null) {
            return null;
        }
        // Draws from a fresh drawable made from the constant state, so the caller's drawable keeps
        // its bounds.
        Drawable mutate = drawable.getConstantState().newDrawable();
        float intrinsicWidth = mutate.getIntrinsicWidth() > i ? (float) mutate.getIntrinsicWidth() / i : 1.0f;
        if ((mutate instanceof BitmapDrawable) && ((BitmapDrawable) mutate).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) mutate).getBitmap();
            // Bitmap drawables are scaled from the bitmap's own pixel size: a 200x150 bitmap with
            // factor 2 becomes 100x75.
            return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / intrinsicWidth), (int) (bitmap.getHeight() / intrinsicWidth), false);
        }
        // Drawables without an intrinsic size, such as plain color drawables, are rendered into a
        // 1x1 bitmap.
        Bitmap createBitmap = (mutate.getIntrinsicWidth() <= 0 || mutate.getIntrinsicHeight() <= 0) ? Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap((int) (mutate.getIntrinsicWidth() / intrinsicWidth), (int) (mutate.getIntrinsicHeight() / intrinsicWidth), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        mutate.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        mutate.draw(canvas);
        return createBitmap;
    }

    public static String getCIString(ComponentName componentName) {
        return "ComponentInfo{" + componentName.flattenToString() + "}";
    }

    /**
     * "ComponentInfo{" is 14 characters, so "ComponentInfo{a.b/a.b.C}" yields package "a.b" and
     * class "a.b.C". A string without "/" makes substring throw, and the method returns null.
     */
    public static ComponentName getComponentNameFromString(String str) {
        try {
            return new ComponentName(str.substring(14, str.indexOf("/")), str.substring(str.indexOf("/") + 1, str.length() - 1));
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Divides by the density factor densityDpi/160: at 480 dpi, 30 px becomes 10 dp.
     */
    public static float getDpSize(float f, Context context) {
        float f2 = context.getResources().getDisplayMetrics().densityDpi;
        float f3 = DisplayMetrics.DENSITY_DEFAULT;
        return f / (f2 / f3);
    }

    public static String getFlattenedCN(String str) {
        // "ComponentInfo{a.b/a.b.C}" becomes "a.b_a.b.C"; every "}" and "/" is affected, not only
        // the first.
        return str.replace("ComponentInfo{", "").replace("}", "").replace("/", "_");
    }

    public static long getLongVersionCode(PackageInfo packageInfo) {
        // getLongVersionCode exists only from API 28; older releases fall back to the int
        // versionCode.
        return Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
    }

    public static int getNavbarHeightFromSystemSettings(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework's own dimension by name; getIdentifier returns 0 when it is
        // absent, giving height 0.
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }

    /**
     * Multiplies by densityDpi/160: 10 dp at 480 dpi gives 30 px, truncated toward zero.
     */
    public static int getPixelSize(float f, Context context) {
        float f2 = context.getResources().getDisplayMetrics().densityDpi;
        float f3 = DisplayMetrics.DENSITY_DEFAULT;
        return (int) ((f2 / f3) * f);
    }

    public static int getRandomNotificationNumber() {
        // Each of the five unit bands is equally likely, giving 0, 1, a value in 0..8, a value in
        // 10..98, or a value in 100..998.
        float random = (float) Math.random() * 5.0f;
        if (random < 1.0f) {
            return 0;
        }
        if (random < 2.0f) {
            return 1;
        }
        return random < 3.0f ? (int) (Math.random() * 9.0d) : random < 4.0f ? (int) ((Math.random() * 89.0d) + 10.0d) : (int) ((Math.random() * 899.0d) + 100.0d);
    }

    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String intentToString(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.toString() + " " + bundleToString(intent.getExtras());
    }

    public static boolean isColorModeOn(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // Returns false only when the first setting reads 1 and the second reads 0; a missing
        // setting takes the default shown.
        int daltonizerEnabled = Settings.Secure.getInt(contentResolver, "accessibility_display_daltonizer_enabled", 1);
        int daltonizerMode = Settings.Secure.getInt(contentResolver, "accessibility_display_daltonizer", 0);
        return daltonizerEnabled != 1 || daltonizerMode != 0;
    }

    public static boolean isRatioLite(Context context) {
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when held, so this is true exactly
        // when WRITE_SECURE_SETTINGS has not been granted.
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_SECURE_SETTINGS") != 0;
    }

    public static void shareText(Context context, String str) {
        // ACTION_SEND with type text/plain, wrapped in a chooser so the user picks the target app.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
        intent.putExtra("android.intent.extra.TEXT", str);
        context.startActivity(Intent.createChooser(intent, "Share using"));
    }

    public static void showKeyboardOnET(final EditText editText) {
        // Waits for the next draw, when the field is attached and laid out, before asking for the
        // keyboard; the listener removes itself so this runs once.
        editText.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public final boolean onPreDraw() {
                        editText.getViewTreeObserver().removeOnPreDrawListener(this);
                        editText.requestFocus();
                        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 1);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        editText.setSelection(editText.getText().length());
                        // Returning false cancels this draw pass, which is redrawn later.
                        return false;
                    }
                });
        // Forces a redraw so the pre-draw listener fires even if nothing else invalidates the
        // field.
        editText.postInvalidate();
    }

}
