/*
 * Makes the window of a BottomSheetDialog draw behind the system bars, then pushes the sheet down
 * by the top system-bar inset. On attach, it turns off decor fitting and records the sheet view's
 * starting padding and margins. It then installs an InitialInsetsListener that passes those
 * recorded values, with each insets dispatch, to InsetsMarginUpdater. An attach listener asks for
 * insets again whenever the sheet view is reattached.
 */
package com.daldatia.design.system.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class EdgeToEdgeBottomSheet(
    context: Context,
    theme: Int
) : BottomSheetDialog(context, theme) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.apply {
            WindowCompat.setDecorFitsSystemWindows(
                this,
                false
            )
        }
        // If the Material layout has no view with this id, no insets handling is installed and
        // only the container change below applies.
        val design = findViewById<View>(R.id.design_bottom_sheet)
        design?.apply {
            fitsSystemWindows = false
            val insetsListener = InsetsMarginUpdater
            ViewCompat.setOnApplyWindowInsetsListener(
                this,
                InitialInsetsListener(
                    windowInsetsListener = insetsListener,
                    initialPadding = Insets.of(paddingLeft, paddingTop, paddingRight, paddingBottom),
                    initialMargins = (layoutParams as? ViewGroup.MarginLayoutParams).run {
                        // Layout params that are not MarginLayoutParams are recorded as zero
                        // margins.
                        Insets.of(
                            this?.leftMargin ?: 0,
                            this?.topMargin ?: 0,
                            this?.rightMargin ?: 0,
                            this?.bottomMargin ?: 0
                        )
                    }
                )
            )
            addOnAttachStateChangeListener(InsetsReapplyOnAttachListener())
            // The attach listener only reacts to later attachments, so an already attached view
            // asks for insets here.
            if (isAttachedToWindow) {
                requestApplyInsets()
            }
        }
        val container = findViewById<View>(R.id.container)
        container?.apply {
            fitsSystemWindows = false
        }
    }

    /**
     * Changes only the top margin, setting it to the recorded top margin plus the system-bar top
     * inset; for example, 8 recorded plus a 24 px status bar gives 32. It builds on the recorded
     * value rather than the current one, so repeated dispatches do not keep adding to it. The
     * padding argument is ignored.
     */
    object InsetsMarginUpdater : (View, WindowInsetsCompat, Insets, Insets) -> Unit {
        override fun invoke(
            insetView: View,
            windowInsets: WindowInsetsCompat,
            unused: Insets,
            initialMargins: Insets
        ) {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            (insetView.layoutParams as ViewGroup.MarginLayoutParams).run {
                setMargins(
                    leftMargin,
                    initialMargins.top + insets.top,
                    rightMargin,
                    bottomMargin
                )
                // Assigning layoutParams back is what makes the view apply the changed margins.
                insetView.layoutParams = this
            }
        }
    }
}
