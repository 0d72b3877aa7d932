/*
 * Adapts a lambda to OnApplyWindowInsetsListener. It hands the lambda the padding and margins
 * captured when the listener was built, so each insets dispatch can compute from those starting
 * values rather than from the view's already adjusted ones.
 */
package app.sheets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

internal class InsetsPaddingListener(
    private val windowInsetsListener: (
        view: View,
        windowInsets: WindowInsetsCompat,
        initialPadding: Insets,
        initialMargins: Insets,
    ) -> Unit,
    private val initialPadding: Insets,
    private val initialMargins: Insets,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        windowInsetsListener(v, windowInsets, initialPadding, initialMargins)
        // Return the original insets so they continue to propagate to child views.
        return windowInsets
    }
}
