/*
 * The ViewComponentManager is built from this view on the first request and reused on later calls.
 * injected starts false and is left for callers to set once injection has run.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.RelativeLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base layout that lazily provides a Hilt view component to its subclasses.
 */
public abstract class InjectableRelativeLayout extends RelativeLayout implements Gi.b_2 {
    public boolean injected;
    public ViewComponentManager componentManager;

    public InjectableRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this);
        }
        return componentManager.generatedComponent();
    }
}
