/*
 * Runs dependency injection for the activity once its context becomes available, casting the
 * generated component to MainActivityInjector and the activity to MainActivity.
 */
package com.daldatia;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {

    public final GeneratedBaseActivity activity;

    public ActivityContextListener(GeneratedBaseActivity generatedBaseActivity) {
        this.activity = generatedBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        GeneratedBaseActivity activity = this.activity;
        // The injected flag limits injection to one run per activity instance.
        if (activity.injected)
            return;

        activity.injected = true;
        ((MainActivityInjector) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
    }

}
