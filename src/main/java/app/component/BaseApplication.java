/*
 * Builds the app's dependency component lazily through Hilt's ApplicationComponentManager. On the
 * first onCreate, it injects the application into that component before running the platform's own
 * onCreate.
 */
package app.component;

import android.app.Application;

import bin.ghost.gho;

import com.daldatia.app.RatioApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * This flag is set before injection, so a repeated onCreate on the same instance skips
     * injection.
     */
    public boolean injected = false;
    /**
     * The supplier runs when the manager first needs the component, and it binds the component to
     * this application as its context.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(BaseApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The cast on the next line requires the runtime class to be RatioApplication, or it
        // throws ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) this.componentManager.generatedComponent()).injectApplication((RatioApplication) this);
        }
        super.onCreate();
    }

    static {
        // Runs once when the class loads, so the native library is present before any instance is
        // created or injected.
        System.loadLibrary("yrf");
        gho.z(false);
    }
}
