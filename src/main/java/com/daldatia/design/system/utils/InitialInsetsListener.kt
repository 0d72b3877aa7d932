/*
 * Adapts a four-argument callback to OnApplyWindowInsetsListener, passing it the view, the insets,
 * and the padding and margins fixed when the listener was built.
 */
package com.daldatia.design.system.utils

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InitialInsetsListener(
    private val windowInsetsListener: (View, WindowInsetsCompat, Insets, Insets) -> Unit,
    private val initialPadding: Insets,
    private val initialMargins: Insets
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        windowInsetsListener(
            view,
            windowInsets,
            initialPadding,
            initialMargins
        )
        // The insets are returned unchanged, not consumed, so the view's children still receive
        // them.
        return windowInsets
    }
}
