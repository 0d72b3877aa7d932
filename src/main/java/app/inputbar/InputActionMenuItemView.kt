/*
 * A row showing one menu item, built from an inflated layout bound once in init. setAction fills
 * it with the item's title, icon or icon resource and its label; updateSelection tints and slides
 * it when selection changes.
 */
package app.inputbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import bindings.InputActionMenuItemBinding
import com.daldatia.R

class InputActionMenuItemView(context: Context) : LinearLayout(context, null, 0) {

    private val logTag = "InputActionMenuItemView"

    private val binding: InputActionMenuItemBinding

    /**
     * Last item passed to setAction; null until then.
     */
    var inputActionItem: MenuItem? = null

    /**
     * Current selection, so updateSelection skips calls that repeat it.
     */
    private var selected = false

    var ANIMATION_DURATION = 150L
    /**
     * Pixels to shift the row when selected; negative moves it left.
     */
    var X_TRANSLATION = -200L

    init {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.input_action_menu_item, this, false)

        addView(view)

        binding = InputActionMenuItemBinding.bind(view)
    }

    fun setAction(inputActionItem: MenuItem) {

        val text = inputActionItem.title

        // A title wins and hides the icon; without one, icon is tried, then iconRes, then the
        // bl_image drawable.
        if (text != null) {
            Log.d(logTag, "setAction: inputActionItem.tagIcon == $text")
            binding.tagText.setText(text)
            binding.tagIconContainer.visibility = View.VISIBLE
            binding.icon.visibility = View.GONE
        } else {
            val icon = inputActionItem.icon

            if (icon != null) {
                binding.icon.setIcon(icon, inputActionItem.enabled)
                binding.icon.visibility = View.VISIBLE
                binding.tagIconContainer.visibility = View.GONE
            } else {
                binding.icon.setImageResource(inputActionItem.iconRes ?: R.drawable.bl_image)
                binding.icon.visibility = View.VISIBLE
                binding.tagIconContainer.visibility = View.GONE
            }
        }

        val label = inputActionItem.label
        // The when has no else, so a new label kind needs a branch here.
        val labelText = when (label) {
            is MenuItemLabel.TextLabel -> label.text
            is MenuItemLabel.ResourceLabel -> context.getString(label.resId)
        }
        binding.label.text = labelText

        this.inputActionItem = inputActionItem
    }

    /**
     * Selecting tints icon and tag container with tone_2, slides to X_TRANSLATION and calls onEnd
     * as soon as the slide starts; deselecting clears the tints, slides back to 0 and never calls
     * onEnd.
     */
    fun updateSelection(selected: Boolean, onEnd: (() -> Unit)?) {

        if (selected == this.selected) {
            return
        }

        this.selected = selected

        if (selected) {
            val color = ColorStateList.valueOf(context.getColor(R.color.tone_2))

            binding.label.setSelected(true)

            binding.icon.backgroundTintList = color
            binding.tagIconContainer.backgroundTintList = color

            this.animate()
                    .translationX(X_TRANSLATION.toFloat())
                    .setDuration(ANIMATION_DURATION)
                    .start()

            onEnd?.invoke()
        } else {
            binding.label.setSelected(false)

            binding.icon.backgroundTintList = null
            binding.tagIconContainer.backgroundTintList = null

            this.animate()
                    .translationX(0f)
                    .setDuration(ANIMATION_DURATION)
                    .start()
        }

    }

}
