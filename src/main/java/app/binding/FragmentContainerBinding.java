/*
 * Holds a caller-supplied FrameLayout root and the FragmentContainerView inside it; getRoot
 * returns the frame, and the container is reached through its own field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
    public final FrameLayout root;

    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(FrameLayout root,
                                    FragmentContainerView fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
