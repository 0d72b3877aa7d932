/*
 * Builds a settings row of icon, title, optional description and an EvbetroSwitch inside a
 * clickable layout. Styled attributes land in fields in init, and onAttachedToWindow copies them
 * into the views before applying the enabled or disabled state. setAction sends switch changes
 * through handleClick, which runs action or, while disabled, disabledAction. setClickAction
 * instead turns off the switch's own input and installs click listener objects that receive this
 * view. State changes made through setSwitchState or setSwitchStateNoAnimation are dropped while
 * the row is disabled.
 */
package com.evbetro.uicomponents.view

import databinding.SettingItemSwitchBinding
import app.ui7.OnboardingSkipClickListener
import app.ui7.SettingItemSwitchClickListener
import app.ui7.SettingItemSwitchLongClickListener
import app.ui7.SettingItemSwitchTapListener
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.evbetro.uicomponents.R
import com.evbetro.uicomponents.old.EvbetroSwitch
import com.evbetro.uicomponents.old.customviews.ThemeableImageView
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import ui.attrs.StyleableAttrs

class SettingItemSwitch(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    @JvmField
    val logTag = "SettingItemSwitch"

    @JvmField
    var icon: Drawable? = null
    @JvmField
    var settingText: String? = resources.getString(R.string.placeholder)
    @JvmField
    var description: String? = ""
    /**
     * handleClick runs this when the row is enabled, and disabledAction while it is disabled.
     */
    @JvmField
    var action = Runnable { }
    @JvmField
    var longPressAction = Runnable { }
    @JvmField
    var disabledAction = Runnable { }
    /**
     * Gates handleClick, setSwitchState and setSwitchStateNoAnimation, and chooses refreshState's
     * look.
     */
    @JvmField
    var disabled = false
    @JvmField
    val binding: SettingItemSwitchBinding
    /**
     * Read once from dimen resources: enabledAlpha and disabledAlpha go to icon, title and switch,
     * and descriptionAlpha only to the description.
     */
    @JvmField
    val enabledAlpha: Float
    @JvmField
    val disabledAlpha: Float
    @JvmField
    val descriptionAlpha: Float

    init {
        // The indices are positions in StyleableAttrs.attrSetV. Values only reach the fields
        // here and are shown on attach; an absent string attribute reads as null.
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
        // lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_setting_switch, this)

        // Look up each required child in turn; the first missing one is reported by its id.
        var missingId = R.id.setting_item_description
        var views: SettingItemSwitchBinding? = null
        val descriptionView = ViewBindings.findChildViewById<View>(this, R.id.setting_item_description) as ThemeableTextView?
        if (descriptionView != null) {
            missingId = R.id.setting_item_icon
            val iconView = ViewBindings.findChildViewById<View>(this, R.id.setting_item_icon) as ThemeableImageView?
            if (iconView != null) {
                missingId = R.id.setting_item_layout
                val layout = ViewBindings.findChildViewById<View>(this, R.id.setting_item_layout) as LinearLayout?
                if (layout != null) {
                    missingId = R.id.setting_item_switch
                    val switchView = ViewBindings.findChildViewById<View>(this, R.id.setting_item_switch) as EvbetroSwitch?
                    if (switchView != null) {
                        missingId = R.id.setting_item_text
                        val textView = ViewBindings.findChildViewById<View>(this, R.id.setting_item_text) as ThemeableTextView?
                        if (textView != null) {
                            views = SettingItemSwitchBinding(this, descriptionView, iconView, layout, switchView, textView)
                        }
                    }
                }
            }
        }
        // Once this passes, binding is non-null; otherwise construction fails here.
        binding = views
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        val enabledTypedValue = TypedValue()
        // The float property reads the resolved raw data as a float, which matches only a
        // float-typed resource.
        context.resources.getValue(R.dimen.bloc_ui_settings_item_alpha_enabled, enabledTypedValue, true)
        enabledAlpha = enabledTypedValue.float

        val disabledTypedValue = TypedValue()
        context.resources.getValue(R.dimen.bloc_ui_settings_item_alpha_disabled, disabledTypedValue, true)
        disabledAlpha = disabledTypedValue.float

        val descriptionTypedValue = TypedValue()
        context.resources.getValue(R.dimen.bloc_ui_settings_item_alpha_description, descriptionTypedValue, true)
        descriptionAlpha = descriptionTypedValue.float
    }

    /**
     * Takes a non-null id; to hide the icon, call setIcon with a null Drawable instead.
     */
    fun setIcon(iconId: Int) {
        this.setIcon(ContextCompat.getDrawable(context, iconId))
    }

    fun setText(textId: Int) {
        this.setText(context.getString(textId))
    }

    fun setDescription(descriptionId: Int) {
        this.setDescription(context.getString(descriptionId))
    }

    /**
     * An empty string hides the description with GONE; any other text shows at descriptionAlpha.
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
        binding.settingItemSwitch.setAlpha(alpha)
    }

    /**
     * Re-applies the stored fields on every attach, turning a null title or description into empty
     * text.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.setIcon(this.icon)
        this.setText(this.settingText ?: "")
        this.setDescription(this.description ?: "")
        refreshState()
    }

    /**
     * Reads the switch's current state, so it is false after refreshState has run on a disabled
     * row.
     */
    fun isChecked() = binding.settingItemSwitch.checked

    /**
     * Disabling forces the switch off and locks it; enabling unlocks it without restoring the
     * earlier state. This runs on every attach and sets isEnabled only from disabled, so on an
     * enabled row it also unlocks a switch that setClickAction locked.
     */
    fun refreshState() {
        if (disabled) {
            setOpacity(disabledAlpha)
            binding.settingItemSwitch.setChecked(false)
            binding.settingItemSwitch.isEnabled = false
        } else {
            setOpacity(enabledAlpha)
            binding.settingItemSwitch.isEnabled = true
        }
    }

    fun setAction(action: Runnable) {
        this.action = action
        binding.settingItemLayout.setOnClickListener(SettingItemSwitchTapListener(this))
        // Every checked change, on or off, goes to handleClick; the new value itself is not passed
        // on.
        binding.settingItemSwitch.setOnSwitchListener(object : EvbetroSwitch.OnSwitchListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                handleClick()
            }
        })
    }

    fun setClickAction(action: Runnable) {
        this.action = action
        // The switch's own input is turned off so that taps reach the click listeners below
        // instead.
        binding.settingItemSwitch.isEnabled = false
        binding.settingItemSwitch.setOnClickListener(SettingItemSwitchClickListener(this, 0))
        binding.settingItemLayout.setOnClickListener(
            OnboardingSkipClickListener(this, 0)
        )
    }

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
        refreshState()
    }

    fun setDisabledAction(disabledAction: Runnable) {
        this.disabledAction = disabledAction
    }

    fun setLongPress(action: Runnable) {
        this.longPressAction = action
        binding.settingItemLayout.setOnLongClickListener(SettingItemSwitchLongClickListener(this))
    }

    fun setSwitchListener(onSwitchListener: EvbetroSwitch.OnSwitchListener?) {
        // The listener goes straight to the switch, so its calls do not pass through handleClick
        // or check disabled.
        binding.settingItemSwitch.setOnSwitchListener(onSwitchListener)
    }

    fun setSwitchState(state: Boolean) {
        // Dropped while disabled, so a disabled row stays off as refreshState left it.
        if (!disabled) {
            binding.settingItemSwitch.setCheckedInternal(state, true, false)
        }
    }

    fun setSwitchStateNoAnimation(state: Boolean) {
        // Also dropped while disabled; apart from that it differs from setSwitchState only in the
        // switch method it calls.
        if (!disabled) {
            binding.settingItemSwitch.setCheckedWithoutTrigger(state)
        }
    }

    /**
     * Picks the runnable from disabled as it stands at the time of the click, so setDisabled takes
     * effect on the next change without rewiring.
     */
    fun handleClick() {
        Log.d(logTag, "setOnClickListener clicked")
        if (!disabled) {
            action.run()
        } else {
            disabledAction.run()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
