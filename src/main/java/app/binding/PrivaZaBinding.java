/*
 * Wraps an inflated FrameLayout that contains a PrivaZaContainer, failing with the id's resource
 * name when the container is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.privaza.PrivaZaContainer;

import androidx.viewbinding.ViewBinding;

public final class PrivaZaBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final PrivaZaContainer privaZaContainerView;

    public PrivaZaBinding(FrameLayout rootView,
                                      PrivaZaContainer privaZaContainerView) {
        this.rootView = rootView;
        this.privaZaContainerView = privaZaContainerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PrivaZaBinding bind(View rootView) {
        // Assigning to PrivaZaContainer casts the found view, so a view of another class under
        // this id throws ClassCastException.
        PrivaZaContainer v0 = ViewBindings.findChildViewById(rootView, R.id.priva_za_container_view);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.priva_za_container_view));
        }
        // rootView must itself be a FrameLayout; the cast throws otherwise.
        return new PrivaZaBinding((FrameLayout) rootView, v0);
    }
}
