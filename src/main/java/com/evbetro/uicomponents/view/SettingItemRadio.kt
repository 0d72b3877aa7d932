/*
 * Builds a settings row of icon, title, optional description and radio button inside a clickable
 * layout. Styled attributes are read into fields in init, and onAttachedToWindow copies those
 * fields into the child views and then applies the enabled or disabled look. Each setter updates
 * both the field and its view, so values set before or after attach both show. Tap and long-press
 * handling is installed only by setAction and setLongPress, which give listener objects this view.
 */
package com.evbetro.uicomponents.view

import databinding.SettingItemRadioBinding
import app.diagnostics.ActionClickListener
import app.ui7.SettingItemRadioClickListener
import app.ui7.SettingItemRadioLongClickListener
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.evbetro.uicomponents.R
import com.evbetro.uicomponents.old.customviews.ThemeableImageView
import com.evbetro.uicomponents.old.customviews.ThemeableRadioButton
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import ui.attrs.StyleableAttrs

class SettingItemRadio(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0) {
    @JvmField
    val logTag = "SettingItemRadio"

    @JvmField
    var icon: Drawable? = null
    @JvmField
    var settingText: String? = resources.getString(R.string.placeholder)
    @JvmField
    var description: String? = ""
    /**
     * No-op runnables until setAction, setLongPress or setDisabledAction replace them.
     */
    @JvmField
    var action = Runnable { }
    @JvmField
    var longPressAction = Runnable { }
    @JvmField
    var disabledAction = Runnable { }
    /**
     * Read by refreshState; change it through setDisabled so the views follow at once.
     */
    @JvmField
    var disabled = false
    @JvmField
    val binding: SettingItemRadioBinding
    /**
     * Read once from dimen resources: enabledAlpha and disabledAlpha go to icon, title and radio,
     * and descriptionAlpha only to the description.
     */
    @JvmField
    val enabledAlpha: Float
    @JvmField
    val disabledAlpha: Float
    @JvmField
    val descriptionAlpha: Float

    init {
        // The indices are positions in StyleableAttrs.attrSetV. These values only reach the
        // fields here; the child views show them once onAttachedToWindow runs. An absent string
        // attribute reads as null, which the attach step turns into empty text.
        context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetV).apply {
            try {
                disabled = getBoolean(6, false)
                icon = getDrawable(5)
                settingText = getString(7)
                description = getString(4)
            } finally {
                recycle()
            }
        }

        // With this as root the layout's views become children of this ConstraintLayout, which the
        // id lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_setting_radio, this)

        // Look up each required child in turn; the first missing one is reported by its id.
        var missingId = R.id.setting_item_description
        var views: SettingItemRadioBinding? = null
        val descriptionView = ViewBindings.findChildViewById<View>(this, R.id.setting_item_description) as ThemeableTextView?
        if (descriptionView != null) {
            missingId = R.id.setting_item_icon
            val iconView = ViewBindings.findChildViewById<View>(this, R.id.setting_item_icon) as ThemeableImageView?
            if (iconView != null) {
                missingId = R.id.setting_item_radio
                val radioButton = ViewBindings.findChildViewById<View>(this, R.id.setting_item_radio) as ThemeableRadioButton?
                if (radioButton != null) {
                    missingId = R.id.setting_item_layout
                    val layout = ViewBindings.findChildViewById<View>(this, R.id.setting_item_layout) as LinearLayout?
                    if (layout != null) {
                        missingId = R.id.setting_item_text
                        val textView = ViewBindings.findChildViewById<View>(this, R.id.setting_item_text) as ThemeableTextView?
                        if (textView != null) {
                            views = SettingItemRadioBinding(this, descriptionView, iconView, radioButton, layout, textView)
                        }
                    }
                }
            }
        }
        // Construction stops here rather than failing later on a null view, so binding is never
        // null afterwards.
        binding = views
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        val enabledTypedValue = TypedValue()
        // resolveRefs true follows references to the final value. The float property reads the raw
        // data as a float, which matches only when the resource is a float-typed value.
        context.resources.getValue(R.dimen.bloc_ui_settings_item_alpha_enabled, enabledTypedValue, true)
        enabledAlpha = enabledTypedValue.float

        val disabledTypedValue = TypedValue()
        context.resources.getValue(R.dimen.bloc_ui_settings_item_alpha_disabled, disabledTypedValue, true)
        disabledAlpha = disabledTypedValue.float

        val descriptionTypedValue = TypedValue()
        context.resources.getValue(R.dimen.bloc_ui_settings_item_alpha_description, descriptionTypedValue, true)
        descriptionAlpha = descriptionTypedValue.float
    }

    fun setIcon(iconId: Int?) {
        // A null id hides the icon and skips the drawable lookup.
        this.setIcon(iconId?.let { ContextCompat.getDrawable(context, iconId) })
    }

    fun setText(textId: Int) {
        this.setText(context.getString(textId))
    }

    fun setDescription(descriptionId: Int) {
        this.setDescription(context.getString(descriptionId))
    }

    /**
     * An empty string hides the description with GONE, so it takes no space; any other text shows
     * at descriptionAlpha.
     */
    fun setDescription(description: String) {
        this.description = description
        if (this.description == "") {
            binding.settingItemDescription.visibility = GONE
        } else {
            binding.settingItemDescription.visibility = VISIBLE
            binding.settingItemDescription.text = this.description
            binding.settingItemDescription.setAlpha(descriptionAlpha)
        }
    }

    /**
     * Null hides the icon with GONE; otherwise the drawable is shown.
     */
    fun setIcon(drawable: Drawable?) {
        this.icon = drawable
        if (this.icon == null) {
            binding.settingItemIcon.visibility = GONE
        } else {
            binding.settingItemIcon.visibility = VISIBLE
            binding.settingItemIcon.setImageDrawable(this.icon)
        }
    }

    fun setText(text: String) {
        this.settingText = text
        binding.settingItemText.text = this.settingText
    }

    private fun setOpacity(alpha: Float) {
        binding.settingItemIcon.setAlpha(alpha)
        binding.settingItemText.setAlpha(alpha)
        binding.settingItemRadio.setAlpha(alpha)
    }

    /**
     * Reads the text on screen rather than settingText, and gives an empty string when the view
     * holds none.
     */
    fun getSettingText() = (binding.settingItemText.text ?: "").toString()

    /**
     * Re-applies the stored fields on every attach. A null title or description becomes empty
     * text, and an empty description hides that view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.setIcon(this.icon)
        this.setText(this.settingText ?: "")
        this.setDescription(this.description ?: "")
        refreshState()
    }

    /**
     * Disabling also unchecks and locks the radio. Enabling unlocks it but does not restore the
     * earlier check.
     */
    fun refreshState() {
        Log.d(logTag, "isDisabled: $disabled")
        if (disabled) {
            setOpacity(disabledAlpha)
            binding.settingItemRadio.isChecked = false
            binding.settingItemRadio.isEnabled = false
        } else {
            setOpacity(enabledAlpha)
            binding.settingItemRadio.isEnabled = true
        }
    }

    fun setChecked(checked: Boolean) {
        binding.settingItemRadio.isChecked = checked
    }

    fun setAction(action: Runnable) {
        this.action = action
        // These are the only click listeners installed, so without setAction, taps on the row and
        // the radio trigger none of this view's handling.
        binding.settingItemLayout.setOnClickListener(SettingItemRadioClickListener(this, 0))
        binding.settingItemRadio.setOnClickListener(ActionClickListener(this, 1))
    }

    /**
     * Applies to the views at once through refreshState instead of waiting for the next attach.
     */
    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
        refreshState()
    }

    fun setDisabledAction(disabledAction: Runnable) {
        this.disabledAction = disabledAction
    }

    fun setLongPress(action: Runnable) {
        this.longPressAction = action
        binding.settingItemLayout.setOnLongClickListener(SettingItemRadioLongClickListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun configure(view: SettingItemRadio, textString: Int, value: Boolean) {
            val action = Runnable { }
            val settingItemText = view.context.getString(textString)
            view.setIcon(null as Drawable?)
            view.setText(settingItemText)
            view.setChecked(value)
            view.setAction(action)
        }

    }
}
