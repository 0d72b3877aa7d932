/*
 * Gives a FrameLayout subclass Hilt injection. generatedComponent creates a ViewComponentManager
 * on its first call and returns that manager's component, which the constructor casts to
 * ViewComponent to inject the view. Only the two-argument constructor performs the injection.
 */
package app.renlalia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evbetro.kotlintiles.ui.renlalia.RenlaLiaView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

// Hilt base view of RenlaLiaView; the two-argument constructor injects it once.
public abstract class ThemedBaseFrameLayout extends FrameLayout implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public dagger.hilt.android.internal.managers.ViewComponentManager componentManager;
    /**
     * Starts false for each new view, so the constructor's guard passes exactly once per instance.
     */
    public boolean injected;
    public ThemedBaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!injected) {
            injected = true;
            ViewComponent baseFrameLayoutComponent = (ViewComponent) generatedComponent();
            // This cast requires every subclass to be a RenlaLiaView, otherwise it throws
            // ClassCastException.
            baseFrameLayoutComponent.inject((RenlaLiaView) this);
        }
    }

    /**
     * No injection happens here, so anything ViewComponent.inject would set stays unset for views
     * built through this constructor.
     */
    public ThemedBaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created on the first call, even during construction, and reused
        // afterwards, so every call reads from the same manager.
        if (componentManager == null) {
            componentManager = new dagger.hilt.android.internal.managers.ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
