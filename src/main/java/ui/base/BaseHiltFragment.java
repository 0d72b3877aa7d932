/*
 * Sheet fragment base that hands callers and inflated views a Hilt FragmentContextWrapper instead
 * of the raw host context, and runs member injection on attach. Both attach callbacks and
 * getContext call ensureContextWrapper, which builds the wrapper once and keeps it. The
 * activity-attach path compares the new activity with the one behind any kept wrapper. The
 * injected flag makes injection run at most once per instance.
 */
package ui.base;

import app.compat.MediaHelpers;
import app.ui.sheet.BaseSheetFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends BaseSheetFragment {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hiltContextFlag;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach the base context is null. Unless hiltContextFlag was set earlier, this
        // returns null rather than building a wrapper around a null context.
        if (super.getContext() == null && !this.hiltContextFlag) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // This check must come before ensureContextWrapper, because that method would keep the old
        // wrapper anyway.
        MediaHelpers.checkArgument(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a FragmentContextWrapper tied to this fragment, so views
        // inflated through it see that wrapper as their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        WidgetPreviewFragmentInjector injector = (WidgetPreviewFragmentInjector) generatedComponent();
        WidgetPreviewFragment widgetPreviewFragment = (WidgetPreviewFragment) this;
        injector.getClass();
    }


    public final void ensureContextWrapper() {
        // The wrapper is built only once. Later attaches reuse the first wrapper even if the base
        // context has changed.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            // Recorded from the base context when the wrapper is built, and read by getContext
            // once the base context is null.
            this.hiltContextFlag = Ai.a_2.a(super.getContext());
        }
    }
}
