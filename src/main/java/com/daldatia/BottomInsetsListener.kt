/*
 * Sets the view's bottom margin to the bottom inset of the system bars and display cutout, and
 * clears its other margins. It consumes the insets, so children receive none.
 */
package com.daldatia

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class BottomInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )

        // The view's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(0, 0, 0, systemInsets.bottom)
        view.layoutParams = lp

        return WindowInsetsCompat.CONSUMED
    }
}
