/*
 * Binds a screen with an animation, a title, a list and an empty-state text. bind requires all
 * four children, looks them up in that order and throws on the first one absent, then passes them
 * to the constructor. getRoot returns the animation view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbetro.uicomponents.old.customviews.ThemeableLottieAnimationView;

import androidx.viewbinding.ViewBinding;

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

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static LottieBinding bind(View rootView) {
        // The root view is never cast, so unlike most binders in this package, bind accepts a root
        // of any View type; it only needs the four children to be present.
        ThemeableLottieAnimationView v0 = ViewBindings.findChildViewById(rootView, R.id.choose_icon_animation);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.choose_icon_animation));
        }
        TextView v1 = ViewBindings.findChildViewById(rootView, R.id.choose_icon_title);
        if (v1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.choose_icon_title));
        }
        RecyclerView v2 = ViewBindings.findChildViewById(rootView, R.id.choose_icon_list);
        if (v2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.choose_icon_list));
        }
        TextView v3 = ViewBindings.findChildViewById(rootView, R.id.choose_icon_empty_text);
        if (v3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.choose_icon_empty_text));
        }
        // Argument order matches lookup order: animation, title, list, empty text.
        return new LottieBinding(v0, v1, v2, v3);
    }
}
