package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbetro.uicomponents.old.customviews.ThemeableLottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes just the themeable Lottie animation view, which is final once the constructor sets it.
 */
public final class LottieBinding implements ViewBinding {
    public final ThemeableLottieAnimationView animationView;

    public LottieBinding(ThemeableLottieAnimationView animationView, TextView titleText, RecyclerView recyclerView, TextView emptyText) {
        this.animationView = animationView;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return animationView;
    }
}
