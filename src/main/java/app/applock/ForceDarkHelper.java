/*
 * Opts a view out of the system's automatic force-dark recoloring.
 */
package app.applock;

import android.view.View;

public final class ForceDarkHelper {
    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }
}
