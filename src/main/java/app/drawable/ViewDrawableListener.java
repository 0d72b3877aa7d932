/*
 * Drawable listener that also exposes the View it is bound to.
 */
package app.drawable;

import android.view.View;

public interface ViewDrawableListener<T extends View> extends DrawableListener {

    T getView();
}
