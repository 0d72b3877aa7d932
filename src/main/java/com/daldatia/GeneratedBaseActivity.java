package com.daldatia;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeableActivity;
import component.ComponentProvider;
import dagger.hilt.android.internal.managers.a_2;
import factory.ViewModelFactories;
import state.SavedStateHolder;

public abstract class GeneratedBaseActivity extends ThemeableActivity implements ComponentProvider {

    /**
     * Volatile so another thread never sees a partly built instance through the unlocked check.
     */
    public volatile a_2 componentManager;

    public final Object componentLock = new Object();

    public SavedStateHolder savedStateHolder;

    public boolean injected = false;

    /**
     * Registered in the constructor so the listener is in place before the context first becomes
     * available.
     */
    public GeneratedBaseActivity() {
        this.addOnContextAvailableListener(new ActivityContextListener(this));
    }

    /**
     * Double-checked locking, so at most one instance is ever created.
     */
    public final a_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new a_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped for other applications, leaving savedStateHolder null; onDestroy checks for
        // that.
        if (this.getApplication() instanceof ComponentProvider) {
            this.savedStateHolder = this.componentManager().b();
            if (this.savedStateHolder.extras == null)
                this.savedStateHolder.extras = this.getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.savedStateHolder != null) {
            // Cleared so the holder does not keep this activity's extras past its lifetime.
            this.savedStateHolder.extras = null;
        }
    }

}
