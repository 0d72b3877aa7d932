/*
 * Abstract LinearLayout that exposes a Hilt component for dependency injection. It creates its
 * ViewComponentManager lazily on the first generatedComponent call and delegates to it afterwards.
 */
package app.conversationlist;

import android.content.Context;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableLinearLayout extends LinearLayout implements Gi.b_2 {
    public ViewComponentManager componentManager;
    public boolean injected;

    public InjectableLinearLayout(Context context) {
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
