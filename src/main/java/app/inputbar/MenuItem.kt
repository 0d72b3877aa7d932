package app.inputbar

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

/**
 * Represents an item in the input action menu.
 *
 * @param iconRes The resource ID of the menu item icon.
 * @param icon An optional drawable for the item.
 * @param enabled Whether the menu item is enabled or disabled.
 * @param title The title associated with the menu item (optional).
 * @param label The label describing the menu item's purpose.
 * @param action A lambda function representing the action of the menu item.
 *
 */
class MenuItem(
    @DrawableRes
    val iconRes: Int? = R.drawable.outline_format_italic_24,
    val icon: Drawable? = null,
    val enabled: Boolean = true,
    val title: String? = null,
    val label: ActionLabel,
    val action: () -> Unit
)
