/*
 * A search bar view that inflates its layout into itself and passes typing and closing to an
 * optional search listener. It also recolors its hint when a theme color mode is selected. Text
 * changes send the current text to onSearch. A click on the close button and the input losing
 * focus both call onCloseClicked.
 */
package com.evbetro.kotlintiles.ui.mainlist.appselector

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.appselector.SearchListener
import app.appselector.TextWatcherAdapter
import app.bindings.TextPairBinding
import app.launcher.animateHint
import com.evbetro.common.managers.theme.ThemeSelectionListener

class AppSelectorSearchbarView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0), ThemeSelectionListener {

    var searchListener: SearchListener? = null
    val binding =
        TextPairBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hint colors are resolved once, at construction, from resource ids; onSelected then chooses
     * among these stored values by mode.
     */
    private val hintColorMode1 = context.getColor(2131100109)
    private val hintColorMode3 = context.getColor(2131100110)
    private val hintColorMode2 = context.getColor(2131100111)
    private val hintColorMode4 = context.getColor(2131100112)
    var colorMode = 1

    init {
        // Every text change is forwarded, with null sent as an empty string; nothing is sent while
        // searchListener is unset.
        binding.searchBarInput.addTextChangedListener(TextWatcherAdapter {
            searchListener?.onSearch(
                it ?: ""
            )
        })
        binding.closeButton.setOnClickListener { searchListener?.onCloseClicked() }
        // Losing focus is handled exactly like a close-button click.
        binding.searchBarInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) searchListener?.onCloseClicked()
        }
    }

    override fun onSelected(newColorMode: Int) {
        colorMode = newColorMode
        val editText = binding.searchBarInput
        // The existing hint text is passed back unchanged, so only its color is animated.
        val hint = editText.hint.toString()
        // Modes 1 to 4 select their stored color; any other value, such as 0 or 5, falls back to
        // black.
        val newColor = when (colorMode) {
            1 -> hintColorMode1
            2 -> hintColorMode2
            3 -> hintColorMode3
            4 -> hintColorMode4
            else -> Color.BLACK
        }
        editText.animateHint(hint, newColor)
    }
}
