/*
 * A LinearLayout base whose constructor injects the view through Hilt's ViewComponentManager;
 * generatedComponent creates that manager lazily on its first call. The injected flag guards the
 * single bindUsageView call. That call casts this to UsageView, so any concrete subclass has to be
 * a UsageView or construction throws ClassCastException.
 */
package app.ui3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.di.ComponentProvider;

import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage.UsageView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableLinearLayout
extends LinearLayout
implements ComponentProvider {
    public ViewComponentManager componentManager;
    public boolean injected = false;

    public InjectableLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!this.injected) {
            this.injected = true;
            ((UsageViewInjector)this.generatedComponent()).bindUsageView((UsageView)this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this);
        }
        return this.componentManager.generatedComponent();
    }
}
