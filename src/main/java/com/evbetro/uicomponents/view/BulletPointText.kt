/*
 * Shows one line of text in a ThemeableTextView inflated from text_view_bullet_point, hiding it
 * when the text is empty. The text comes from styled attribute index 7 and a custom-font flag from
 * index 0. Both are applied only in onAttachedToWindow, which pushes the stored text through
 * setText and, if the flag is set, swaps in font_anderson.
 */
package com.evbetro.uicomponents.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evbetro.uicomponents.R
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import androidx.core.content.res.ResourcesCompat
import ui.attrs.StyleableAttrs
import app.binding.ComposeViewsBinding

class BulletPointText(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val binding: ComposeViewsBinding
    /**
     * The initial resource string is overwritten in init by the attribute value, which
     * TypedArray.getString returns as null when the attribute is absent.
     */
    private var text: String? = resources.getString(R.string.settings_main_power_duration)
    private val customFontAttr: Boolean

    init {

        val styledAttrs = getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrSetV, 0, 0)
        try {

            text = styledAttrs.getString(7)
            customFontAttr = styledAttrs.getBoolean(0, false)

        }
        finally {
            styledAttrs.recycle()

        }

        LayoutInflater.from(context).inflate(R.layout.text_view_bullet_point, this)

        // Fails fast with the resource name if the layout lacks page_content.
        val content = findViewById<ThemeableTextView>(R.id.page_content)
        if (content == null) {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.page_content)}")
        }

        binding = ComposeViewsBinding(this, content)

    }

    /**
     * The text is stored so that a later attach reapplies it; an empty string makes the view GONE,
     * and any other string makes it VISIBLE.
     */
    fun setText(text: String) {
        this.text = text

        (binding.contentView as ThemeableTextView).text = this.text ?: ""
        (binding.contentView as ThemeableTextView).visibility = if (this.text == "") View.GONE else View.VISIBLE
    }

    fun setText(text: Int) {
        setText(context.getString(text))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A null stored text becomes "", so a view with no text attribute stays hidden until
        // setText is called.
        setText(this.text ?: "")

        // The font is reloaded on every attach; a failure is printed and the current typeface is
        // kept.
        if (customFontAttr) {
            try {
                val font = ResourcesCompat.getFont(context, R.font.font_anderson)
                (binding.contentView as ThemeableTextView).setTypeface(font)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
