/*
 * Base frame layout for setting items that uses Hilt to inject itself when it is constructed. It
 * creates a ViewComponentManager on first use, asks it for the generated component, casts that
 * component to SettingItemInjector and passes this view in as SettingItemSMSMessagingService. The
 * injected flag limits injection to a single pass.
 */
package com.evbetro.bllocjavatree.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableSettingItemFrameLayout extends FrameLayout implements components.ComponentProvider {
    public ViewComponentManager componentManager;
    public boolean injected;

    public InjectableSettingItemFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The flag is checked and set before injecting, so this block runs at most once for this
        // instance.
        if (!injected) {
            injected = true;

            SettingItemInjector injector = (SettingItemInjector) generatedComponent();

            injector.inject((SettingItemSMSMessagingService) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created the first time a component is requested and reused after that, so
        // every call returns the component from the same manager.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this);
        }

        return componentManager.generatedComponent();
    }
}
