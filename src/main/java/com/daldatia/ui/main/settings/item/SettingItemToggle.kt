/*
 * Settings row with an icon, text and switch. It builds its own layout at construction and refuses
 * to build when any of four required child views is missing. Attributes then set the disabled
 * state, icon and text. refreshDisabledState keeps the switch in step with isDisabled: a disabled
 * row forces the switch off and disables it. The setSwitchState methods change the switch only
 * while the row is enabled, with or without triggering its listener.
 */
package com.daldatia.ui.main.settings.item

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.SwitchBinding
import com.evbetro.uicomponents.old.EvbetroSwitch
import com.evbetro.uicomponents.old.customviews.ThemeableImageView
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.daldatia.StyleableAttrs
import com.google.android.play.core.appupdate.d_2
import app.settings.item.BaseSettingItem
import app.settings.item.CopyPhoneClickListener
import app.settings.item.MultiCallbackAdapter
import app.settings.item.SettingToggleClickListener

class SettingItemToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    BaseSettingItem(context, attrs) {

    override fun initFromAttributes(attrs: AttributeSet?) {
        readAttributes(attrs)
    }

    /**
     * Assigned only in init, after the four-child check passes.
     */
    private val binding: SwitchBinding

    override fun readAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.secondaryAttrIds, 0, 0)
        // Index 6 sets the disabled state, defaulting to false. This call comes from init after
        // binding is assigned.
        setDisabled(a.getBoolean(6, false))
        icon = a.getDrawable(5)
        text = a.getString(7)
        Log.v(tag, "text:$text")
    }

    /**
     * Disabling also unchecks the switch. Re-enabling does not restore the earlier checked state,
     * so callers must set it again.
     */
    override fun refreshDisabledState() {
        super.refreshDisabledState()
        Log.v(tag, "isDisabled: $isDisabled")
        if (isDisabled) {
            binding.switchView.setOnClickListener(CopyPhoneClickListener(this, 0))
            binding.switchView.setChecked(false)
            binding.switchView.setEnabled(false)
        } else {
            binding.switchView.setEnabled(true)
            binding.switchView.setOnClickListener(SettingToggleClickListener())
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        refreshDisabledState()
    }

    private val tag = "SettingItemToggle"

    fun setAction(action: Runnable) {
        // Wraps the runnable in a MultiCallbackAdapter and installs it through the same setter
        // that setSwitchListener uses.
        binding.switchView.setOnSwitchListener(MultiCallbackAdapter(action))
    }

    fun setSwitchListener(listener: EvbetroSwitch.OnSwitchListener) {
        binding.switchView.setOnSwitchListener(listener)
    }

    fun setSwitchState(state: Boolean) {
        if (!isDisabled) {
            // A call on a disabled row is ignored.
            binding.switchView.setCheckedInternal(state, true, false)
        }
    }

    fun setSwitchStateNoAnimation(state: Boolean) {
        if (!isDisabled) {
            binding.switchView.setCheckedWithoutTrigger(state)
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(
            2131558888, this, false
        )
        addView(view)
        // Every child view of the layout must be present before the binding is created
        var missingId = 2131363308
        var switchView: EvbetroSwitch? = null
        if (d_2.b(2131363308, view) as ThemeableImageView? != null) {
            missingId = 2131363313
            if (d_2.b(2131363313, view) as ThemeableImageView? != null) {
                missingId = 2131363351
                val foundSwitch = d_2.b(2131363351, view) as EvbetroSwitch?
                if (foundSwitch != null) {
                    missingId = 2131363354
                    if (d_2.b(2131363354, view) as ThemeableTextView? != null) {
                        // Throws ClassCastException when the inflated root is not a LinearLayout.
                        view as LinearLayout
                        switchView = foundSwitch
                    }
                }
            }
        }
        if (switchView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Built only from the switch; the other three children are checked but not kept.
        binding =
            SwitchBinding(switchView)
        readAttributes(attrs)
    }
}
