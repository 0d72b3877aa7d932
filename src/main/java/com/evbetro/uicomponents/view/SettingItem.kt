/*
 * Builds a settings row with icon, title and description from XML attributes, keeps that state in
 * fields, and pushes it into the inflated child views on every attach. The setters update fields
 * and views at once, hiding the title or description when empty and the icon when null. Click,
 * long-press and disabled actions are stored as Runnables and reached through listener objects
 * installed on the row container. Disabled state only lowers icon and title opacity through
 * setOpacity.
 */
package com.evbetro.uicomponents.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import bindings.SettingItemBinding
import callbacks.NoOpRunnable
import app.ui7.SettingClickListener
import app.ui7.SettingItemLongClickListener
import com.evbetro.uicomponents.R
import com.evbetro.uicomponents.old.customviews.ThemeableImageView
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import androidx.viewbinding.ViewBindings
import androidx.core.content.res.ResourcesCompat
import ui.attrs.StyleableAttrs

class SettingItem : ConstraintLayout {

    companion object {
        const val ZERO = 0
    }

    /**
     * Starts as a placeholder title, but the constructor overwrites it with the XML attribute,
     * which is null when absent; onAttachedToWindow turns null into "" and so hides the title.
     */
    private var text: String? = resources.getString(R.string.setting_item_title_dummy)
    private var description: String? = ""
    private var clickable = true
    /**
     * These four are internal rather than private, so other code in the module can read them; each
     * action defaults to a NoOpRunnable.
     */
    internal var action: Runnable = NoOpRunnable()
    internal var longPressAction: Runnable = NoOpRunnable()
    internal var disabledAction: Runnable = NoOpRunnable()
    internal var disabled = false
    private var icon: Drawable? = null
    private val bold: Boolean

    private var binding: SettingItemBinding
    private val enabledAlpha: Float
    private val disabledAlpha: Float
    private val descriptionAlpha: Float

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        // Attribute indices 6, 5, 7, 4, 0 and 3 feed disabled, icon, text, description, bold and
        // clickable; the array is recycled even if a read throws.
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetV, 0, 0)
        try {
            disabled = array.getBoolean(6, false)
            icon = array.getDrawable(5)
            text = array.getString(7)
            description = array.getString(4)
            bold = array.getBoolean(0, false)
            clickable = array.getBoolean(3, true)
        } finally {
            array.recycle()
        }

        // Inflates into this layout directly, so the children become children of the row itself.
        LayoutInflater.from(context).inflate(R.layout.setting_item, this)

        // A missing child throws with its resource name.
        val settingItemDescription = ViewBindings.findChildViewById<View>(this, R.id.settingItemDescription) as ThemeableTextView?
            ?: throw NullPointerException("Missing required view with ID: "
                + resources.getResourceName(R.id.settingItemDescription))
        val settingItemIcon = ViewBindings.findChildViewById<View>(this, R.id.settingItemIcon) as ThemeableImageView?
            ?: throw NullPointerException("Missing required view with ID: "
                + resources.getResourceName(R.id.settingItemIcon))
        val settingItemContainer = ViewBindings.findChildViewById<View>(this, R.id.settingItemContainer) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: "
                + resources.getResourceName(R.id.settingItemContainer))
        val settingItemText = ViewBindings.findChildViewById<View>(this, R.id.settingItemText) as ThemeableTextView?
            ?: throw NullPointerException("Missing required view with ID: "
                + resources.getResourceName(R.id.settingItemText))

        binding = SettingItemBinding(
            this,
            settingItemDescription,
            settingItemIcon,
            settingItemContainer,
            settingItemText)

        // Alpha values come from dimen resources read as raw floats through TypedValue, resolving
        // references.
        enabledAlpha = TypedValue().apply {
            context.resources.getValue(R.dimen.setting_item_enabled_alpha, this, true)
        }.float

        disabledAlpha = TypedValue().apply {
            context.resources.getValue(R.dimen.setting_item_disabled_alpha, this, true)
        }.float

        descriptionAlpha = TypedValue().apply {
            context.resources.getValue(R.dimen.setting_item_description_alpha, this, true)
        }.float
    }

    fun setDescription(descriptionId: Int) {
        val description = context.getString(descriptionId)
        setDescription(description)
    }

    fun setIcon(iconId: Int) {
        setIcon(ContextCompat.getDrawable(context, iconId))
    }

    fun setText(textId: Int) {
        val description = context.getString(textId)
        setText(description)
    }

    fun setDescription(description: String) {
        this.description = description
        with(binding) {
            settingItemDescription.text = description
            when {
                // An empty string hides the description, though the text is still assigned; any
                // other value shows it with the dimmer description alpha.
                this@SettingItem.description == "" -> settingItemDescription.visibility = View.GONE
                else -> {
                    settingItemDescription.visibility = View.VISIBLE
                    settingItemDescription.alpha = descriptionAlpha
                }
            }
        }
    }

    fun setIcon(drawable: Drawable?) {
        icon = drawable
        with(binding) {
            when (drawable) {
                // A null drawable hides the icon; otherwise the stored icon is shown.
                null -> settingItemIcon.visibility = View.GONE
                else -> {
                    settingItemIcon.visibility = View.VISIBLE
                    settingItemIcon.setImageDrawable(icon)
                }
            }
        }
    }

    fun setText(text: String) {
        this.text = text
        binding.settingItemText.text = text
        // Empty text collapses the title with GONE.
        binding.settingItemText.visibility = if (this.text != "") View.VISIBLE else View.GONE
    }

    /**
     * Only icon and title change; the description keeps descriptionAlpha.
     */
    private fun setOpacity(alpha : Float) {
        with(binding) {
            settingItemIcon.alpha = alpha
            settingItemText.alpha = alpha
        }
    }

    /**
     * Replays all stored state onto the views each time the row is attached, so values set before
     * attach or while detached still show. A failed Roboto bold load is printed and leaves the
     * current typeface.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setIcon(icon)
        setText(text ?: "")
        setDescription(description ?: "")

        if(bold) {
            try {
                binding.settingItemText.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }

        // clickable is applied only here, on attach.
        binding.settingItemContainer.isClickable = clickable

        if (disabled) {
            setOpacity(disabledAlpha)
        } else {
            setOpacity(enabledAlpha)
        }
    }

    /**
     * The click listener is installed only when an action is set, so a row without one gets no
     * click listener from this class.
     */
    fun setAction(action: Runnable) {
        this.action = action
        binding.settingItemContainer.setOnClickListener(SettingClickListener(this, 0))
    }

    fun setDisabled(disabled: Boolean) {
        // Changes opacity only; the disabled action is stored separately by setDisabledAction.
        this.disabled = disabled

        if (disabled) {
            setOpacity(disabledAlpha)
        } else {
            setOpacity(enabledAlpha)
        }
    }

    fun setDisabledAction(disabledAction: Runnable) {
        this.disabledAction = disabledAction
    }

    /**
     * Stores the runnable and installs a long-click listener that receives this row.
     */
    fun setLongPress(action: Runnable) {
        this.longPressAction = action
        binding.settingItemContainer.setOnLongClickListener(
            SettingItemLongClickListener(
                this
            )
        )
    }
}
