/*
 * Settings row with a labelled button, configured from XML attributes: icon, text, button text and
 * filled style. The button text and fill are applied in onFinishInflate. setAction routes button
 * clicks to a runnable through a ConfirmDialogClickListener. setDisabled changes the row listener,
 * the button's enabled state and the button opacity only when the disabled state actually changes.
 */
package com.daldatia.ui.main.settings.item

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import app.binding.ButtonBinding
import com.daldatia.StyleableAttrs
import app.settings.item.ActionOrLimitClickListener
import app.settings.item.BaseSettingItem
import app.settings.item.ConfirmDialogClickListener
import app.settings.item.SettingButtonClickListener

class SettingItemButton : BaseSettingItem {

    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    override fun initFromAttributes(attrs: AttributeSet?) {
        readAttributes(attrs)
    }
    val binding: ButtonBinding = ButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Index 5 gives the icon and index 7 the row text. Indexes 2 and 1 keep the current text2 and
     * btnFilled when the attribute is missing. Secondary constructor bodies run after all property
     * initializers, so those fields already hold their defaults here.
     */
    override fun readAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.secondaryAttrIds, 0, 0)
        icon = a.getDrawable(5)
        text = a.getString(7)
        text2 = a.getString(2) ?: text2
        btnFilled = a.getBoolean(1, btnFilled)
        Log.v(tag, "setting text:$text")
        Log.v(tag, "button  text:$text2")
    }
    /**
     * Copies the base isDisabled once at construction; after that, only setDisabled changes it.
     */
    private var disabledState = isDisabled
    var text2: String? = resources.getString(2131887137)
    var btnFilled = true

    override fun isItemDisabled(): Boolean {
        return disabledState
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val binding = binding
        // A null text2 shows an empty label.
        binding.button.setText(text2 ?: "")
        binding.button.setFilled(btnFilled)
    }

    private val tag = "SettingItemButton"
    fun setAction(action: Runnable) {
        binding.button.setOnClickListener(ConfirmDialogClickListener(action, 0))
    }

    /**
     * Calling it with the current state returns at once. For example, true from enabled swaps in
     * ActionOrLimitClickListener, disables the button and sets alpha to 0.5; false reverses this
     * with alpha 1.
     */
    override fun setDisabled(disabled: Boolean) {
        if (disabledState == disabled) {
            return
        }
        setEnabledOpacity(!disabled)
        if (disabled) {
            setOnClickListener(ActionOrLimitClickListener(this, 0))
        } else {
            setOnClickListener(SettingButtonClickListener())
        }
        val binding = binding
        binding.button.isEnabled = !disabled
        binding.button.alpha = if (disabled) 0.5f else 1f
        disabledState = disabled
    }
}
