/*
 * One menu entry: its label, the drawable resource for its icon, and its click action.
 */
package contextmenu

data class ContextMenuItem(
    val title: String,
    val iconRes: Int,
    val onCLick: () -> Unit
)
