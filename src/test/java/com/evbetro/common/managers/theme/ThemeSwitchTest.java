/*
 * Checks that changing the theme on the ThemeManager singleton notifies its listeners with the new
 * value, and that a view keeps the level last applied to it.
 */
package com.evbetro.common.managers.theme;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeSwitchTest {
    @Test
    public void switchingTheThemeNotifiesListenersAndViews() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the shared instance first keeps a manager left by another test out of this one.
        ThemeManager.ThemeHelper.setInstance(null);
        ThemeManager manager = ThemeManager.ThemeHelper.getInstance(app);
        List<Integer> seen = new ArrayList<>();
        // The listener records the theme state value at each notification; the assertions read its
        // last entry, and that read throws if nothing was recorded.
        manager.getListeners().add(() -> seen.add(manager.getThemeState().getValue()));
        FrameLayout root = new FrameLayout(app);
        ThemeableLinearLayout row = new ThemeableLinearLayout(app, null);
        root.addView(row);

        manager.setCurrentTheme(3);
        assertEquals(3, (int) seen.get(seen.size() - 1));
        ThemeManager.ThemeHelper.applyThemeToViews(root, 3);
        manager.setCurrentTheme(4);

        assertEquals(4, (int) seen.get(seen.size() - 1));
        assertEquals(4, manager.getEvbetroThemeManager().getTheme());
        // The row keeps level 3 from applyThemeToViews after the switch to 4, so setCurrentTheme
        // on its own is expected not to restyle it.
        assertEquals(3, row.level);
    }
}
