/*
 * Keeps an image view's top margin equal to the top inset reported by the main view model. This is
 * bound once in init through the hosting activity, and only when both the activity and the view
 * model are found.
 */
package com.daldatia.ui.main.root

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import com.daldatia.ui.main.MainActivityViewModel
import viewmodels.getMainActivityViewModel

class RemoveAdsToolbarIv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : AppCompatImageView(context, attrs) {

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
            // Each top-inset value replaces only the top margin. The cast requires the parent to
            // supply MarginLayoutParams.
            mainActivityVM.insets.topPadding?.observe(activity) { top ->
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
                    .apply { setMargins(leftMargin, top, rightMargin, bottomMargin) }
            }
        }
    }
}
