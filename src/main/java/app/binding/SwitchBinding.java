package app.binding;

import com.evbetro.uicomponents.old.EvbetroSwitch;

import t2.a_2;

/**
 * Binding holding a single switch view, set once.
 */
public final class SwitchBinding implements a_2 {
    public final EvbetroSwitch switchView;

    public SwitchBinding(EvbetroSwitch switchView) {
        this.switchView = switchView;
    }
}
