/*
 * Holds a root view with an image view and a text view, all passed to the constructor; getRoot
 * returns the root that was passed in, not one of the child views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    public final ImageView imageView;
    public final View rootView;
    public final TextView textView;

    public ImageTextBinding(View rootView, ImageView imageView, TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
