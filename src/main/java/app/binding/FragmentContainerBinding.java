package app.binding;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import t2.a_2;

/**
 * Keeps the root frame and the fragment container view placed inside it.
 */
public final class FragmentContainerBinding implements a_2 {
    public final FrameLayout root;

    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(FrameLayout root,
                                    FragmentContainerView fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }
}
