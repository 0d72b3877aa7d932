package app.inputbar

import androidx.annotation.StringRes

/**
 * Represents a label for an item in the input action menu.
 * Can be either a [StringLabel] or a [StringResource].
 */
sealed class ActionLabel {
    /**
     * Represents a text label for an item in the input action menu.
     *
     * @property value The text label content.
     */
    data class StringLabel(val value: String) : ActionLabel()

    /**
     * Represents a label for an item in the input action menu, containing a reference to a string resource.
     * @property value The resource ID of the string containing the label text.
     */
    data class StringResource(@StringRes val value: Int) : ActionLabel()
}
