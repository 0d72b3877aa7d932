/*
 * Forwards each insets pass to the shared InsetsDispatcher. It then reads the navigation-bar, IME
 * and top pixel insets and writes them both to the global InsetsState values and to the
 * InsetsViewModel. The insets are returned unchanged, so child views still receive them.
 */
package com.daldatia

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.insets.InsetsDispatcher
import app.insets2.InsetsViewModel
import inset.container.InsetsState
import logging.Logger2

class InsetsApplier(
    private val insetsManager: InsetsViewModel,
    private val activity: MainActivity
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        InsetsDispatcher.getInstance().dispatchApplyWindowInsets(v, insets)

        val navigationBarInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        // Combining the types takes the larger top inset of the two: a 24 px status bar with a 32
        // px cutout gives 32.
        val topInset = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        ).top

        InsetsState.imeBottom.value = imeInset
        InsetsState.navigationBarBottom.value = navigationBarInset
        InsetsState.topInset.value = topInset

        Logger2.log(
            "Insets $navigationBarInset $imeInset $topInset")

        insetsManager.navigationBarInset.k(navigationBarInset)
        insetsManager.imeInset.k(imeInset)

        // While insets animate, the settled IME inset keeps its previous value
        if (!activity.isInsetsAnimating)
            // Consumers can use this value to tell the final keyboard height apart from
            // intermediate animation frames.
            insetsManager.settledImeInset.k(imeInset)

        insetsManager.topInset.k(topInset)

        return insets
    }
}
