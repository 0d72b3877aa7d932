/*
 * Callback contract for showing, updating and hiding a Drawable.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableListener {

    void showDrawable(Drawable drawable);

    void updateDrawable(Drawable drawable);

    void hideDrawable(Drawable drawable);
}
