/*
 * Builds a ThemeableView from an attribute set holding four theme colours, then checks that its
 * background tint follows the current theme. The tint is checked after construction and after each
 * onSelected call. The assertions fix the mapping: 2 gives the Light colour, 1 Dark, 3 Focus and 4
 * Sun.
 */
package ui.attrs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;

import com.daldatia.R;
import com.evbetro.common.managers.theme.ThemeManager;
import com.evbetro.uicomponents.old.customviews.ThemeableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StyleableAttrsTest {
    @Test
    public void tableIndexesReadTheColoursOfEachTheme() {
        Application app = RuntimeEnvironment.getApplication();
        // Resets the shared ThemeHelper first, so a theme left by an earlier test in the same
        // process does not leak into this one.
        ThemeManager.ThemeHelper.setInstance(null);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.themeBackgroundColorDark, "#ff112233")
                .addAttribute(R.attr.themeBackgroundColorFocus, "#ff445566")
                .addAttribute(R.attr.themeBackgroundColorLight, "#ff778899")
                .addAttribute(R.attr.themeBackgroundColorSun, "#ffaabbcc")
                .build();
        // Theme 2 is set before the view is made, so the first assertion checks the colour chosen
        // at construction, 0xff778899.
        ThemeManager.ThemeHelper.getInstance(app).setCurrentTheme(2);
        ThemeableView view = new ThemeableView(app, attrs);
        assertEquals(0xff778899, view.getBackgroundTintList().getDefaultColor());
        view.onSelected(1);
        assertEquals(0xff112233, view.getBackgroundTintList().getDefaultColor());
        view.onSelected(3);
        assertEquals(0xff445566, view.getBackgroundTintList().getDefaultColor());
        view.onSelected(4);
        assertEquals(0xffaabbcc, view.getBackgroundTintList().getDefaultColor());
    }
}
