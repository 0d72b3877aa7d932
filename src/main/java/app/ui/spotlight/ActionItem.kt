/*
 * Describes one menu entry: a title, an optional icon and a click callback.
 */
package app.ui.spotlight

import android.graphics.drawable.Drawable

class ActionItem(
    val title: String,
    val icon: Drawable?,
    val action: () -> Unit
)
