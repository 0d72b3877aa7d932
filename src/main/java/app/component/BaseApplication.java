package app.component;

import android.app.Application;

import bin.ghost.gho;

import com.daldatia.app.RatioApplication;

public abstract class BaseApplication extends Application implements Gi.b_2 {
    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
    });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs at most once and always before super.onCreate.
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) this.componentManager.generatedComponent()).injectApplication((RatioApplication) this);
        }
        super.onCreate();
    }

    static {
        // Runs once, when the class is first used, before any instance exists; the library loads
        // before gho.z is called.
        System.loadLibrary("yrf");
        gho.z(false);
    }
}
