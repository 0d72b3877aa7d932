/*
 * Provides a LinearLayout row that shows an icon and a title, with a disabled state that dims the
 * icon and sends clicks to disabledAction. Values come from XML attributes during construction and
 * are pushed into the child views once inflation finishes. They can be changed later through the
 * setters, which update the stored value and also the view if it exists. Subclasses that change
 * isDisabled must call refreshDisabledState again.
 */
package app.settings.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout

import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.evbetro.uicomponents.old.customviews.ThemeableImageView
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.daldatia.AppStyleables
import com.daldatia.R

/**
 * A base class for all the settings items used in settings. Every [BaseSettingItem] should
 * provide an icon and a title for its content, and it should recall [refreshDisabledState] every
 * time the disabled state changes.
 */
open class BaseSettingItem : LinearLayout {

    open var isDisabled = false
    private val TAG = "BaseSettingItem"
    open var disabledAction: Runnable = Runnable {}
    open var icon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_block_white_24dp)
    open var text: String? = resources.getString(R.string.title_app_lock)

    companion object {}

    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        // Overrides of initFromAttributes and readAttributes run from these constructors, before
        // any subclass property initializers have run.
        initFromAttributes(attrs)
    }

    open fun initFromAttributes(attrs: AttributeSet?) {
        readAttributes(attrs)
    }

    open fun readAttributes(attrs: AttributeSet?) {
        // Whatever the typed array holds at each index, including null, replaces the icon and text
        // defaults set above, and the array is recycled even if a read throws.
        context.obtainStyledAttributes(attrs, AppStyleables.baseSettingItem).also {
            try {
                isDisabled = it.getBoolean(6, false)
                icon = it.getDrawable(5)
                text = it.getString(7)
            } finally {
                it.recycle()
            }
        }
    }

    open fun refreshDisabledState() {
        Log.v(TAG, "isDisabled: $isDisabled")

        // Only the icon's alpha changes, to 0.5 when disabled, and the disabled branch also
        // installs a listener that runs disabledAction.
        if (isDisabled) {
            setOpacity(0.5f)
            setOnClickListener(DisabledActionClickListener(this))
        } else {
            setOpacity(1.0f)
        }
    }

    private fun setOpacity(opacity: Float) {
        this.findViewById<ThemeableImageView?>(R.id.settingIcon)?.apply { alpha = opacity }
    }

    fun setEnabledOpacity(enabled: Boolean) {
        if (enabled) setOpacity(1.0f)
        else setOpacity(0.5f)
    }

    @CallSuper
    public override fun onFinishInflate() {
        super.onFinishInflate()

        // Child views exist only after inflation, so values set earlier are applied here, and a
        // null icon hides the icon view entirely.
        val settingIcon = findViewById<ThemeableImageView?>(R.id.settingIcon)
        val textView = findViewById<ThemeableTextView?>(R.id.settingTextView)

        if (icon == null) {
            settingIcon?.visibility = GONE
        } else {
            settingIcon?.visibility = VISIBLE
            settingIcon?.setImageDrawable(icon)
        }
        textView?.text = text

        refreshDisabledState()
    }

    /**
     * Icon visibility is decided only in onFinishInflate, so setting an icon here does not show a
     * view that was hidden there.
     */
    fun setSettingIcon(iconRes: Int) {
        icon = ContextCompat.getDrawable(context, iconRes)
        this.findViewById<AppCompatImageView?>(R.id.settingIcon)?.apply {
            setImageResource(iconRes)
        }
    }

    fun setSettingText(textRes: Int) {
        text = context.getString(textRes)
        this.findViewById<ThemeableTextView?>(R.id.settingTextView)?.apply { this.text = this@BaseSettingItem.text }
    }

    fun setSettingText(text: String) {
        this.text = text
        this.findViewById<ThemeableTextView?>(R.id.settingTextView)?.apply { this.text = this@BaseSettingItem.text }
    }
}
