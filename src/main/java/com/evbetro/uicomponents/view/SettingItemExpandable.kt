/*
 * Builds a settings row like SettingItem but with an extra container that setExpanded shows or
 * hides. State read from XML or given to setters is stored in fields and replayed onto the
 * holder's views on each attach, which also installs a click dispatcher on the body and collapses
 * the row. Every expansion change, including that collapse, is reported to the registered
 * ExpansionChangeListener. Actions are private Runnables defaulting to NoOpRunnable2, reached
 * through dispatcher and long-click objects that receive this row.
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
import callbacks.NoOpRunnable2
import app.ui7.SettingItemExpandableLongClickListener
import com.evbetro.uicomponents.R
import com.evbetro.uicomponents.old.customviews.ThemeableImageView
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import androidx.viewbinding.ViewBindings
import dispatch.ActionClickDispatcher
import app.binding.ThemedRowHolder
import ui.attrs.StyleableAttrs
import touch.ClickDispatcher

class SettingItemExpandable : ConstraintLayout {

    companion object {
        const val ZERO = 0
    }

    /**
     * Called with no arguments after each setExpanded call.
     */
    interface ExpansionChangeListener {
        fun onExpansionChanged()
    }

    /**
     * Replaced by the XML attribute in the constructor, which is null when absent; attach then
     * uses "".
     */
    private var text: String? = resources.getString(R.string.setting_item_title_dummy)
    private var description: String? = ""
    private var action: Runnable = NoOpRunnable2()
    private var longPressAction: Runnable = NoOpRunnable2()
    private var disabledAction: Runnable = NoOpRunnable2()
    /**
     * Written only by setExpanded; each attach resets it to false.
     */
    private var expanded = false
    private var expansionListener: ExpansionChangeListener? = null
    private var disabled = false
    private var icon: Drawable? = null

    private var binding: ThemedRowHolder
    private val enabledAlpha: Float
    private val disabledAlpha: Float
    private val descriptionAlpha: Float

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        // Indices 6, 5, 7 and 4 feed disabled, icon, text and description; unlike SettingItem, no
        // bold or clickable attributes are read.
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetV, 0, 0)
        try {
            disabled = array.getBoolean(6, false)
            icon = array.getDrawable(5)
            text = array.getString(7)
            description = array.getString(4)
        } finally {
            array.recycle()
        }

        // Inflated straight into this layout.
        LayoutInflater.from(context).inflate(R.layout.setting_item_expandable, this)

        // Each missing child throws with its resource name.
        val settingItemDescription = ViewBindings.findChildViewById<View>(this, R.id.settingItemDescription) as ThemeableTextView?
            ?: throw NullPointerException("Missing required view with ID: "
                + resources.getResourceName(R.id.settingItemDescription))
        val settingItemExpandableContainer = ViewBindings.findChildViewById<View>(this, R.id.settingItemExpandableContainer) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: "
                + resources.getResourceName(R.id.settingItemExpandableContainer))
        val settingItemIcon = ViewBindings.findChildViewById<View>(this, R.id.settingItemIcon) as ThemeableImageView?
            ?: throw NullPointerException("Missing required view with ID: "
                + resources.getResourceName(R.id.settingItemIcon))
        val settingItemContainer = ViewBindings.findChildViewById<View>(this, R.id.settingItemContainer) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: "
                + resources.getResourceName(R.id.settingItemContainer))
        val settingItemText = ViewBindings.findChildViewById<View>(this, R.id.settingItemText) as ThemeableTextView?
            ?: throw NullPointerException("Missing required view with ID: "
                + resources.getResourceName(R.id.settingItemText))

        // Grouped in a holder whose header, container, icon, body and caption members are used
        // below.
        binding = ThemedRowHolder(
            this,
            settingItemDescription,
            settingItemExpandableContainer,
            settingItemIcon,
            settingItemContainer,
            settingItemText)

        // Alpha values are read as raw floats from dimen resources.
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

        // An empty description hides the header; otherwise it is shown with the text and the
        // description alpha. Unlike SettingItem, the text is not assigned while hidden.
        val shouldHide = description == ""

        when {
            shouldHide -> (binding.header as ThemeableTextView).visibility = View.GONE
            else -> {
                (binding.header as ThemeableTextView).apply {
                    visibility = View.VISIBLE
                    text = this@SettingItemExpandable.description
                    alpha = descriptionAlpha
                }
            }
        }
    }

    fun setIcon(drawable: Drawable?) {
        icon = drawable
        with(binding) {
            when (drawable) {
                // Inside with(binding), icon names the holder's view, so the stored drawable is
                // read through this@SettingItemExpandable.
                null -> icon.visibility = View.GONE
                else -> {
                    icon.visibility = View.VISIBLE
                    icon.setImageDrawable(this@SettingItemExpandable.icon)
                }
            }
        }
    }

    /**
     * Empty text still leaves the caption visible, unlike SettingItem.
     */
    fun setText(text: String) {
        this.text = text
        (binding.caption as ThemeableTextView).text = text
    }

    /**
     * Dims icon and caption only.
     */
    private fun setOpacity(alpha: Float) {
        with(binding) {
            icon.alpha = alpha
            (caption as ThemeableTextView).alpha = alpha
        }
    }

    /**
     * Replays stored icon, texts and opacity on each attach. setOnClickListener replaces any
     * earlier listener, so an ActionClickDispatcher set by setAction before attach gives way to a
     * ClickDispatcher here; calling setAction after attach puts it back.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setIcon(icon)
        setText(text ?: "")
        setDescription(description ?: "")

        if (disabled) {
            setOpacity(disabledAlpha)
        } else {
            setOpacity(enabledAlpha)
        }

        (binding.body as LinearLayout).setOnClickListener(ClickDispatcher(this, 2))

        // Each attach starts collapsed, whatever was set before, and notifies the listener.
        setExpanded(false)
    }

    /**
     * Stores the action and swaps the body's click listener for an ActionClickDispatcher.
     */
    fun setAction(action: Runnable) {
        this.action = action
        (binding.body as LinearLayout).setOnClickListener(ActionClickDispatcher(this, 2))
    }

    fun setDisabled(disabled: Boolean) {
        // Opacity only; the disabled action is kept separately.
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
     * Toggles the container between VISIBLE and GONE and notifies the listener even when the value
     * did not change.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        binding.container.visibility = if (expanded) View.VISIBLE else View.GONE
        expansionListener?.onExpansionChanged()
    }

    /**
     * Stores the runnable and attaches a long-click listener that receives this row.
     */
    fun setLongPress(action: Runnable) {
        this.longPressAction = action
        (binding.body as LinearLayout).setOnLongClickListener(
            SettingItemExpandableLongClickListener(
                this
            )
        )
    }

    /**
     * One listener at a time; a new one replaces the old.
     */
    fun setOnExpansionChangeListener(listener: ExpansionChangeListener) {
        expansionListener = listener
    }
}
