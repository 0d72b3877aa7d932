package app.binding;

import android.view.View;
import com.evbetro.uicomponents.old.EvbetroSwitch;

import androidx.viewbinding.ViewBinding;

/**
 * Binding holding a single switch view, set once.
 */
public final class SwitchBinding implements ViewBinding {
    public final EvbetroSwitch switchView;

    public SwitchBinding(EvbetroSwitch switchView) {
        this.switchView = switchView;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return switchView;
    }
}
