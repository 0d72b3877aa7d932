/*
 * A selectable list row with a radio button and a title: init inflates the layout, builds an
 * ItemBinding from its children, then wires click listeners and applies the unselected state.
 * Selection state lives in radioSelected and is mirrored onto the radio and the text alpha by
 * setItemSelected. itemEnabled decides which listeners setItemAction installs, so it must be
 * updated before that call.
 */
package app.ui.categorizer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evbetro.uicomponents.old.customviews.ThemeableRadioButton
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import app.binding.ItemBinding
import app.drawer.query.TileEntity
import app.ui.clicks.IndexedClickListener
import app.ui.deferred.ViewStateRunnable
import com.daldatia.R

class CategorizerItem(val apps: List<TileEntity>, context: Context) : LinearLayout(context, null, 0) {

    var radioSelected: Boolean = false
    var itemEnabled: Boolean = true
    var title: String

    val binding: ItemBinding

    init {
        title = resources.getString(R.string.categorizer_item_title)

        val view = LayoutInflater.from(context).inflate(R.layout.view_item, this, false)
        addView(view)

        // If any required child is absent, construction stops with a NullPointerException naming
        // the missing resource ID.
        val layout = com.google.android.play.core.appupdate.d_2.b(R.id.layout, view) as RelativeLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.layout)
            )
        val radio = com.google.android.play.core.appupdate.d_2.b(R.id.radio, view) as ThemeableRadioButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.radio)
            )
        val root = view as FrameLayout
        val text = com.google.android.play.core.appupdate.d_2.b(R.id.text, view) as ThemeableTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text)
            )
        // binding must be assigned before setItemAction and setItemSelected below, since both read
        // it.
        binding = ItemBinding(root, layout, radio, root, text)

        setItemAction()
        // radioSelected starts false, so a new item shows an unchecked radio and text at 0.4
        // alpha.
        setItemSelected(radioSelected)
    }

    fun setItemAction() {
        if (itemEnabled) {
            // Clicks on the layout and on the radio both toggle selection, through type 0 of their
            // respective listeners.
            binding.layout.setOnClickListener(ClickDispatcher(this, 0))
            binding.categorizerItemRadioButton.setOnClickListener(ActionClickListener(this, 0))
            binding.text.setOnClickListener(IndexedClickListener(this, 1))
        } else {
            // Empty listeners replace the active ones, so clicks are swallowed instead of reaching
            // the toggle.
            binding.layout.setOnClickListener { }
            binding.categorizerItemRadioButton.setOnClickListener { }
            binding.text.setOnClickListener { }
        }
    }

    /**
     * Showing sets alpha to 0 and makes the radio visible before fading it to 1, so it does not
     * flash at full opacity; hiding fades it to 0 and then runs the end action.
     */
    fun animateRadio(selected: Boolean) {
        if (selected) {
            binding.categorizerItemRadioButton.alpha = 0.0f
            val radio: View = binding.categorizerItemRadioButton
            radio.visibility = View.VISIBLE
            radio.animate().alpha(1.0f)
        } else {
            binding.categorizerItemRadioButton.animate().alpha(0.0f)
                .withEndAction(ViewStateRunnable(this, 1))
        }
    }

    fun setItemDisabled(disabled: Boolean) {
        itemEnabled = !disabled
        if (disabled) {
            setItemAction()
            animateRadio(false)
            // Overrides the 0.4 unselected alpha so disabled text stays fully opaque.
            binding.text.alpha = 1.0f
        } else {
            setItemAction()
            animateRadio(true)
        }
    }

    fun setItemSelected(selected: Boolean) {
        radioSelected = selected
        binding.categorizerItemRadioButton.isChecked = selected
        binding.text.alpha = if (selected) 1.0f else 0.4f
    }

    fun setItemText(text: String) {
        title = text
        binding.text.text = text
    }

    fun setTextSizeSmall(small: Boolean) {
        if (small) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel value returned by
            // getDimension.
            binding.text.setTextSize(0, resources.getDimension(R.dimen.categorizer_item_text_size_small))
            binding.container.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.categorizer_item_padding_bottom_small))
        } else {
            binding.text.setTextSize(0, resources.getDimension(R.dimen.categorizer_item_text_size))
            binding.container.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.categorizer_item_padding_bottom))
        }
    }
}
