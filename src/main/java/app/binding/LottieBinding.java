package app.binding;

import android.view.View;

import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.evbetro.uicomponents.old.customviews.ThemeableLottieAnimationView2;

import t2.a_2;

/**
 * Binding holding the root view and the animation view. The two buttons passed in are not kept.
 */
public final class LottieBinding implements a_2 {
    public final View rootView;

    public final ThemeableLottieAnimationView2 animationView;

    public LottieBinding(View rootView,
                         ThemeableLottieAnimationView2 animationView,
                         EvbetroButton leftButton, EvbetroButton rightButton) {
        this.rootView = rootView;
        this.animationView = animationView;
    }
}
