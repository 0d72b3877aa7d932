/*
 * Base FrameLayout that creates one Hilt ViewComponentManager on the first generatedComponent
 * call, delegates to it, and reuses it on later calls.
 */
package com.evbetro.bllocjavatree.ui;

import android.widget.FrameLayout;

import components.ComponentProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ViewComponentFrameLayout extends FrameLayout implements ComponentProvider {
    public ViewComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    protected ViewComponentFrameLayout() {
        super(null);
    }
}
