/*
 * Maps the switch position to a UsageView state and starts the transition through animateOut:
 * checked requests state 2 and unchecked requests state 1, the same values HideBarsTask and
 * ShowBarsTask pass to setTextsForView.
 */
package app.ui3;

import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage.UsageView;
import com.evbetro.uicomponents.old.EvbetroSwitch;

public final class UsageSwitchListener implements EvbetroSwitch.OnSwitchListener {
    public final UsageView usageView;

    public UsageSwitchListener(UsageView usageView) {
        this.usageView = usageView;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        int nextState;
        if (isChecked) {
            nextState = 2;
        } else {
            nextState = 1;
        }
        usageView.animateOut(nextState);
    }
}
