/*
 * A closed choice between an Android Drawable, with a mirrored flag, and a resource id.
 */
package app.widget.icon

import android.graphics.drawable.Drawable

sealed class IconSource {
    class DrawableIcon(val drawable: Drawable, val mirrored: Boolean) : IconSource()
    class ResourceIcon(val resId: Int) : IconSource()
}
