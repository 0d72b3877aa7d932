package com.daldatia

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import keyboard.KeyboardHelper
import state.KeyboardState

/**
 * Writes the IME inset of the window into the keyboard state. While an insets animation runs, the
 * animation callback of MainActivity updates imeHeight instead.
 */
class KeyboardInsetsListener(
    private val state: KeyboardState,
    private val activity: MainActivity
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val open = insets.isVisible(WindowInsetsCompat.Type.ime())
        state.imeBottomInset.value = imeBottom
        if (open) state.savedImeHeight.value = imeBottom
        if (!activity.isInsetsAnimating) state.imeHeight.value = imeBottom
        KeyboardHelper.isOpen.value = open
        // The insets are passed on unchanged.
        return insets
    }
}
