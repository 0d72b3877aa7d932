/*
 * Supplies a Hilt component for a ConstraintLayout-based view. The first generatedComponent call
 * builds a ViewComponentManager bound to this view, and later calls reuse it.
 */
package app.settings.hiddenapps;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base {@link ConstraintLayout} for Hilt-injected custom views, giving
 * {@link #generatedComponent()} backed by a lazily created {@link ViewComponentManager}.
 */
public abstract class ViewComponentLayout extends ConstraintLayout implements Gi.b_2 {

    public ViewComponentManager componentManager;          // lazily instantiated on first demand

    public final int layoutVariant;

    public boolean componentInjected;                     // one-shot injection flag

    /**
     * attrs and defStyleAttr go to ConstraintLayout; layoutVariant is only stored here.
     */
    public ViewComponentLayout(Context context, AttributeSet attrs, int defStyleAttr, int layoutVariant) {
        super(context, attrs, defStyleAttr);

        this.layoutVariant = layoutVariant;
    }

    @Override
    public final Object generatedComponent() {
        // Values 0 and every other value both run the same create-once-then-delegate steps.
        switch (layoutVariant) {
            case 0: {
                // The null check keeps one manager per view, and its generatedComponent call
                // supplies the result.
                if (this.componentManager == null) {
                    this.componentManager = new ViewComponentManager(this);
                }

                return this.componentManager.generatedComponent();
            }

            default: {
                if (this.componentManager == null) {
                    this.componentManager = new ViewComponentManager(this);
                }

                return this.componentManager.generatedComponent();
            }
        }
    }
}
