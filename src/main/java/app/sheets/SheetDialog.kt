/*
 * Makes the bottom sheet dialog draw edge-to-edge while keeping its coordinator below the top
 * system bar by margin. When the window attaches, it turns off decor fitting and fitsSystemWindows
 * on the coordinator and sheet container. It then records the coordinator's starting padding and
 * margins. Finally it installs an InsetsPaddingListener and a ReapplyInsetsOnAttach, so the margin
 * is recomputed on every insets dispatch and reattach.
 */
package app.sheets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet dialog that draws edge-to-edge and applies the top system bar inset as a margin.
 */
internal class SheetDialog(
    context: Context,
    theme: Int,
) : BottomSheetDialog(context, theme) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Force edge-to-edge (content may draw behind system bars).
        window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }

        // Ensure the sheet's widget containers don't force padding on themselves; our inset
        // listener below applies top-inset purely via layout params (margin).
        val coordinator =
            findViewById<View>(com.google.android.material.R.id.coordinator)?.apply {
                // Turned off so the coordinator does not pad itself for system bars; the top inset
                // is applied only as a margin.
                fitsSystemWindows = false
            }

        // Apply the top inset as margin.
        if (coordinator != null) {
            val initialPadding = Insets.of(
                coordinator.paddingLeft,
                coordinator.paddingTop,
                coordinator.paddingRight,
                coordinator.paddingBottom,
            )
            // Layout params that are not margin params count as zero margins.
            val initialMargins = coordinator.layoutParams.let { lp ->
                val marginParams = lp as? ViewGroup.MarginLayoutParams

                Insets.of(
                    marginParams?.leftMargin ?: 0,
                    marginParams?.topMargin ?: 0,
                    marginParams?.rightMargin ?: 0,
                    marginParams?.bottomMargin ?: 0,
                )
            }

            // Rebuilds the top margin from the captured starting margin each time, so it never
            // accumulates. For example, a starting top margin of 0 and a 24px status bar give 24,
            // and a second dispatch still gives 24. Other margins keep their current values, and
            // the captured padding goes unused.
            val windowInsetsListener: (
                view: View,
                windowInsets: WindowInsetsCompat,
                initialPadding: Insets,
                initialMargins: Insets,
            ) -> Unit = { coordinator, windowInsets, _, initialMargins ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                val layoutParams = coordinator.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    systemBars.top + initialMargins.top,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin,
                )
                coordinator.layoutParams = layoutParams
            }

            ViewCompat.setOnApplyWindowInsetsListener(
                coordinator,
                InsetsPaddingListener(windowInsetsListener, initialPadding, initialMargins),
            )
            coordinator.addOnAttachStateChangeListener(ReapplyInsetsOnAttach())
            // The attach listener fires only on later attaches, so an already attached coordinator
            // needs an explicit request.
            if (coordinator.isAttachedToWindow) {
                coordinator.requestApplyInsets()
            }
        }
        val sheetContainer = findViewById<View>(com.google.android.material.R.id.container)
        if (sheetContainer != null) {
            sheetContainer.fitsSystemWindows = false
        }
    }
}
