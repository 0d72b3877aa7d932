/*
 * Gives a settings fragment that shows R.layout.categories_layout Hilt injection. On attach it
 * wraps the host context in a FragmentContextWrapper, lazily builds the component manager and
 * injects members through FragmentInjector. getContext and onGetLayoutInflater hand out that
 * wrapper, so callers and views inflated here see a context tied to this fragment.
 */
package app.tasks2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import checks.Conditions;

import com.daldatia.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseSettingsFragment extends Fragment implements GeneratedComponentManager
{
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach( Context context )
    {
        super.onAttach( context );
        initializeComponentContext();
        if ( !injected )
        {
            // The flag limits injection to once per instance when both onAttach overloads run; the
            // cast means injection works only when the instance is a TreeSettingsFragment.
            injected = true;
            ( (FragmentInjector) generatedComponent() ).inject( (TreeSettingsFragment) this );
        }
    }

    @Override
    public final void onAttach( Activity activity )
    {
        super.onAttach( activity );
        ViewComponentManager.FragmentContextWrapper context = this.componentContext;
        // The wrapper is never replaced once built, so re-attaching to a different activity would
        // leave it pointing at the old one; this check rejects that case.
        Conditions.checkState( context == null || FragmentComponentManager.findActivity( context ) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained." );
        initializeComponentContext();
        if ( !injected )
        {
            injected = true;
            ( (FragmentInjector) generatedComponent() ).inject( (TreeSettingsFragment) this );
        }
    }

    public BaseSettingsFragment()
    {
        super( R.layout.categories_layout );
    }

    @Override
    public final Object generatedComponent()
    {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the check under the lock stops two threads each creating one.
        if ( componentManager == null )
        {
            synchronized ( componentManagerLock )
            {
                if ( componentManager == null )
                {
                    componentManager = new FragmentComponentManager( this );
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext()
    {
        // Before attach, and after detach while the fix flag is off, the host context is null and
        // null is returned; with the flag on, the wrapper from attach is returned even after the
        // host context is gone.
        if ( super.getContext() == null && !disableGetContextFix )
        {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory( this, super.getDefaultViewModelProviderFactory() );
    }

    @Override
    public final LayoutInflater onGetLayoutInflater( Bundle savedInstanceState )
    {
        LayoutInflater inflater = super.onGetLayoutInflater( savedInstanceState );
        return inflater.cloneInContext( new ViewComponentManager.FragmentContextWrapper( inflater, this ) );
    }

    /** Wraps the host context once so injected views can find the fragment. */
    public final void initializeComponentContext()
    {
        if ( componentContext == null )
        {
            Context context = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper( context, this );
            // Set only together with the first wrapper, so the flag reflects the context seen at
            // first attach.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixEnabled( super.getContext() );
        }
    }
}
