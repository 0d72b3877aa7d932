/*
 * Wraps an inflated search layout holding a clear icon, a search icon and a text input, and wires
 * them to focus, text-change and click helpers that receive either the binding or this view. The
 * hint colour follows the theme passed to onSelected, picked from four colours resolved once at
 * construction. clearQuery hides the clear icon, empties the input and notifies the registered
 * SearchListener, if any.
 */
package com.evbetro.uicomponents.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import animation.animateHint
import bindings.SearchBinding
import app.ui7.SearchFocusListener
import callbacks.SearchListener
import app.ui7.SearchTextWatcher
import app.ui.categorizer.ActionClickListener
import com.evbetro.common.managers.theme.ThemeSelectionListener
import com.evbetro.uicomponents.R
import com.evbetro.uicomponents.old.customviews.ThemeableEditText
import com.evbetro.uicomponents.old.customviews.ThemeableImageView
import androidx.viewbinding.ViewBindings

class SearchView : FrameLayout, ThemeSelectionListener {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Public field written by onSelected; 1 is the starting value.
     */
    @JvmField var theme = 1

    private var binding: SearchBinding
    private var searchListener: SearchListener? = null
    private val colorTheme1: Int
    private val colorTheme2: Int
    private val colorTheme3: Int
    private val colorTheme4: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        // Inflated without attaching, then added as the single child.
        val searchView = LayoutInflater.from(context).inflate(R.layout.search_view, this, false)
        addView(searchView)
        // Each required child is looked up by id; a missing one throws with its resource name, so
        // layout mismatches fail at construction.
        val clearSearch = ViewBindings.findChildViewById<View>(searchView, R.id.clearSearch) as ThemeableImageView?
            ?: throw NullPointerException("Missing required view with ID: "
                + searchView.resources.getResourceName(R.id.clearSearch))
        val searchBarIcon = ViewBindings.findChildViewById<View>(searchView, R.id.searchBarIcon) as ThemeableImageView?
            ?: throw NullPointerException("Missing required view with ID: "
                + searchView.resources.getResourceName(R.id.searchBarIcon))
        val searchBarInput = ViewBindings.findChildViewById<View>(searchView, R.id.searchBarInput) as ThemeableEditText?
            ?: throw NullPointerException("Missing required view with ID: "
                + searchView.resources.getResourceName(R.id.searchBarInput))
        // The layout root must be a RelativeLayout; any other root type throws ClassCastException
        // here.
        searchView as RelativeLayout
        binding = SearchBinding(clearSearch,
            searchBarIcon,
            searchBarInput)

        // Resolved once so theme changes need no resource lookups; theme 3 uses the dark glossy
        // colour held in colorTheme2, and theme 2 the light classic one in colorTheme3.
        colorTheme1 = context.getColor(R.color.app_header_text_tile_mode_dark_classic)
        colorTheme3 = context.getColor(R.color.app_header_text_tile_mode_light_classic)
        colorTheme2 = context.getColor(R.color.app_header_text_tile_mode_dark_glossy)
        colorTheme4 = context.getColor(R.color.app_header_text_tile_mode_light_glossy)

        binding.clearSearch.setOnClickListener(ActionClickListener(this, 1))

        binding.searchBarInput.setOnFocusChangeListener(
            SearchFocusListener(
                binding
            )
        )

        binding.searchBarInput.addTextChangedListener(SearchTextWatcher(this))
    }

    override fun onSelected(selectedTheme: Int) {
        theme = selectedTheme

        // Animates the hint to the colour for the theme; any value other than 1 to 4 falls back to
        // black.
        animateHint(
            binding.searchBarInput,
            binding.searchBarInput.hint.toString(),
            when (theme) {
                1 -> colorTheme1
                3 -> colorTheme2
                2 -> colorTheme3
                4 -> colorTheme4
                else -> Color.BLACK
            })
    }

    /**
     * Empties the text before notifying, so the listener sees an empty input; with no listener set
     * only the views change.
     */
    fun clearQuery() {
        with(binding) {
            clearSearch.visibility = View.GONE
            binding.searchBarInput.text.clear()
            searchListener?.onSearchCleared()
        }
    }

    fun setSearchListener(searchCallback: SearchListener?) {
        searchListener = searchCallback
    }
}
