/*
 * Base LinearLayout for HeaderTop that performs Hilt field injection. The two-argument constructor
 * gets the component from a lazily created ViewComponentManager and injects this view through
 * HeaderTopInjector.
 */
package app.onboarding5;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.daldatia.ui.onboarding.setup.HeaderTop;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HeaderTopBase extends LinearLayout implements Gi.b_2 {
    public ViewComponentManager componentManager;
    public boolean injected;

    public HeaderTopBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The flag limits injection to once per instance. The cast means that only a HeaderTop
        // instance can pass through this constructor.
        if (!this.injected) {
            this.injected = true;
            ((HeaderTopInjector) generatedComponent()).injectHeaderTop((HeaderTop) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this);
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Unlike the two-argument constructor, this one performs no injection.
     */
    public HeaderTopBase(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
