/*
 * Base activity that wires Hilt injection. The constructor registers an ActivityContextListener,
 * which later asks this class for the generated component. The component manager is created lazily
 * and shared across threads through double-checked locking, and the default view model factory is
 * wrapped by Hilt's activity factory. onCreate fetches the saved-state holder only when the
 * application is a generated component manager, and onDestroy clears it.
 */
package com.daldatia;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class GeneratedBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so a thread that skips the lock still sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public SavedStateHandleHolder savedStateHolder;

    /**
     * Set by ActivityContextListener on the first context callback and left true afterwards.
     */
    public boolean injected = false;

    public GeneratedBaseActivity() {
        this.addOnContextAvailableListener(new ActivityContextListener(this));
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHolder = this.componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default view model creation extras.
            if (this.savedStateHolder.isInvalid())
                this.savedStateHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when the application was not a component manager, so nothing is cleared then.
        if (this.savedStateHolder != null) {
            this.savedStateHolder.clear();
        }
    }

}
