package app.ui.binding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbetro.uicomponents.old.customviews.ThemeableLottieAnimationView;

import viewbinding.ViewBinding;

/**
 * Exposes just the themeable Lottie animation view, which is final once the constructor sets it.
 */
public final class LottieBinding implements ViewBinding {
    public final ThemeableLottieAnimationView animationView;

    public LottieBinding(ThemeableLottieAnimationView animationView, TextView titleText, RecyclerView recyclerView, TextView emptyText) {
        this.animationView = animationView;
    }
}
