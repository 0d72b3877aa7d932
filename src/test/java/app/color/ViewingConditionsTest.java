/*
 * Checks the precomputed fields of ViewingConditions.DEFAULT against expected CAM16 values, each
 * within a small tolerance.
 */
package app.color;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewingConditionsTest {
    /** The default CAM16 conditions: D65 white, a mid-grey (L* 50) background, average surround. */
    @Test
    public void defaultConditionsMatchCam16() {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        // The third argument is the allowed absolute difference, so 0.1842 with 0.001 passes for
        // any n from 0.1832 to 0.1852.
        assertEquals(0.1842f, vc.n, 0.001f);
        assertEquals(29.98f, vc.aw, 0.05f);
        assertEquals(1.0169f, vc.nbb, 0.001f);
        assertEquals(0.69f, vc.surroundC, 0.0001f);
        assertEquals(0.3884f, vc.fl, 0.001f);
        assertEquals(1.909f, vc.z, 0.002f);
    }
}
