/*
 * Lets an activity draw under the system bars and decides how the navigation bar area is handled.
 * setupEdgeToEdge turns off system-window fitting, then asks hasNavigationBar whether the real
 * display is larger than the usable one. With no bar, or when c_2.b() is true, it makes the
 * navigation bar transparent; otherwise it paints the window background and attaches an
 * InsetsMarginListener to the view the subclass returns from getContentView.
 */
package app.insets;

import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import com.zipoapps.premiumhelper.c_2;

public abstract class BaseEdgeActivity extends AppCompatActivity {
    // True when the real display is larger than the usable area, i.e. a navigation bar takes space.
    public final boolean hasNavigationBar() {
        Display defaultDisplay;
        // API 30 and above read the activity's own display; older levels use the window manager's
        // default display.
        int i = Build.VERSION.SDK_INT;
        if (i >= 30) {
            defaultDisplay = getDisplay();
        } else {
            defaultDisplay = getWindowManager().getDefaultDisplay();
        }
        if (defaultDisplay == null) {
            // With no display to measure, a navigation bar is assumed.
            return true;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(displayMetrics);
        int i2 = displayMetrics.heightPixels;
        int i3 = displayMetrics.widthPixels;
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics2);
        // Real metrics include system decorations and plain metrics do not, so any gap means a
        // bar. A real size of 1080x2400 against a usable 1080x2274 leaves 126 and returns true.
        return i3 - displayMetrics2.widthPixels > 0 || i2 - displayMetrics2.heightPixels > 0;
    }

    public abstract View getContentView();

    public final boolean setupEdgeToEdge(boolean isLightNavigationBar) {
        // Runs first so that content extends behind the bars in both branches below.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        if (!hasNavigationBar() || c_2.b()) {
            getWindow().setNavigationBarColor(0);
            // SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            getWindow().getDecorView().setSystemUiVisibility(768);
            return true;
        }
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#FF242424"));
        View contentView = getContentView();
        ViewCompat.setOnApplyWindowInsetsListener(contentView, new InsetsMarginListener(isLightNavigationBar));
        // On the insets-listener path the result is true only below API 30.
        return Build.VERSION.SDK_INT < 30;
    }
}
