/*
 * Holds a root view and an animation view; the two buttons passed to the constructor are accepted
 * but not stored, so they cannot be reached through this binding.
 */
package app.binding;

import android.view.View;

import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.evbetro.uicomponents.old.customviews.ThemeableLottieAnimationView2;

import androidx.viewbinding.ViewBinding;

public final class LottieBinding implements ViewBinding {
    public final View rootView;

    public final ThemeableLottieAnimationView2 animationView;

    public LottieBinding(View rootView,
                         ThemeableLottieAnimationView2 animationView,
                         EvbetroButton leftButton, EvbetroButton rightButton) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
