/*
 * Base Compose view that gets its dependencies through Hilt. The two-argument constructor asks a
 * lazily created ViewComponentManager for the generated component and injects into itself as a
 * DorneDexCompletionPromptView. The injected flag stops this from happening twice, and
 * generatedComponent creates the manager the first time it is needed.
 */
package onboarding.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evbetro.dornedex.presentation.completion.DorneDexCompletionPromptView;

import compose.view.BaseComposeView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import components.ComponentProvider;

/**
 * The constructor casts this to DorneDexCompletionPromptView, so only that class may extend
 * this base.
 */
public abstract class HiltPromptView extends BaseComposeView implements ComponentProvider {
    public ViewComponentManager componentManager;
    public boolean injected;

    public HiltPromptView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!this.injected) {
            this.injected = true;
            ((PromptViewInjector) generatedComponent()).inject((DorneDexCompletionPromptView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created on first use and then reused, so repeated calls return the same
        // manager's component.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this);
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Unlike the two-argument constructor, this one performs no injection.
     */
    public HiltPromptView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
