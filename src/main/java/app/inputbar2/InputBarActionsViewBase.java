/*
 * Base layout for the input bar that injects its dependencies while it is being constructed. The
 * constructor gets a component from a lazily created Hilt ViewComponentManager, casts it to
 * Injectable and injects this view, so every subclass must be an InputBarActionsView.
 */
package app.inputbar2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.ui.inputbaractions.InputBarActionsView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import components.ComponentProvider;

public abstract class InputBarActionsViewBase extends LinearLayout implements ComponentProvider {
    public ViewComponentManager componentManager;
    public boolean injected;

    public InputBarActionsViewBase(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        // The injected flag limits injection to one run per instance.
        if (!this.injected) {
            this.injected = true;
            ((Injectable) this.generatedComponent()).inject((InputBarActionsView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Created on first request and then reused, so later calls share one manager.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this);
        }
        return this.componentManager.generatedComponent();
    }
}
