/*
 * When run, this reads the static HeaderTop.index into a local variable.
 */
package app.onboarding5;

import com.daldatia.ui.onboarding.setup.HeaderTop;

public final class HeaderTopRunnable2 implements Runnable {
    @Override
    public final void run() {
        int index = HeaderTop.index;
    }
}
