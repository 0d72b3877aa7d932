/*
 * Keeps a LinearLayout's top margin equal to the top inset and shows the layout only while the
 * main view model reports an animation. Both bindings are set once in init, against the hosting
 * ComponentActivity found by walking the context wrappers. If no activity or view model is found,
 * the view stays static.
 */
package com.daldatia.ui.main.root

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.daldatia.ui.main.MainActivityViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewmodels.getMainActivityViewModel

class RatioTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {

    /**
     * Nullable here, unlike in the pinned-cards container; a null value makes init wire nothing.
     */
    val mainActivityVM: MainActivityViewModel? = context.getMainActivityViewModel()

    init {
        var ctx: Context = context
        var activity: ComponentActivity? = null

        while (ctx is ContextWrapper) {
            if (ctx is ComponentActivity) {
                activity = ctx
                break
            }
            ctx = ctx.baseContext
        }

        if (activity != null && mainActivityVM != null) {
            // Replaces only the top margin and keeps the other three. The cast throws
            // ClassCastException if the parent does not supply MarginLayoutParams.
            mainActivityVM.insets.topPadding?.observe(activity) { top ->
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
                    .apply { setMargins(leftMargin, top, rightMargin, bottomMargin) }
            }

            mainActivityVM.isAnimating?.let { isAnimating ->
                activity.lifecycleScope.launch {
                    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        isAnimating.collectLatest { stillAnimating ->
                            visibility = if (stillAnimating) VISIBLE else GONE
                        }
                    }
                }
            }
        }
    }
}
