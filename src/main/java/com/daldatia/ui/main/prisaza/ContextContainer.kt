/*
 * A RelativeLayout that copies the pinned widget view model's refreshing flow into the main view
 * model's insets.sidePadding. Both view models are resolved from the context during construction,
 * which throws if either is missing. The hosting ComponentActivity is found by unwrapping
 * ContextWrapper layers. Collection then runs in its lifecycleScope only while the activity is at
 * least STARTED.
 */
package com.daldatia.ui.main.prisaza

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import com.daldatia.ui.main.MainActivityViewModel
import viewmodels.getMainActivityViewModel
import viewmodels.getPinnedWidgetViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ContextContainer(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    val viewModel: MainActivityViewModel = context.getMainActivityViewModel() ?: throw IllegalArgumentException("This view can only be used inside MainActivity")

    init {
        val pinnedWidgetViewModel: PinnedWidgetViewModel = context.getPinnedWidgetViewModel() ?: throw IllegalArgumentException("This view can only be used inside MainActivity")

        // Unwrap the context until the hosting activity is found
        var current: Context = context
        var activity: ComponentActivity? = null
        // If the chain holds no ComponentActivity, activity stays null and nothing is collected.
        while (current is ContextWrapper) {
            if (current is ComponentActivity) {
                activity = current
                break
            }
            current = current.baseContext
        }

        activity?.let { owner ->
            owner.lifecycleScope.launch {
                // Collection is cancelled when the activity drops below STARTED and restarts when
                // it starts again.
                owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    pinnedWidgetViewModel.refreshing.collectLatest { refreshing ->
                        if (refreshing) {
                            // height is this view's height when the value is collected, so a true
                            // value collected before layout passes 0.
                            viewModel.insets.sidePadding.k(height)
                        } else {
                            viewModel.insets.sidePadding.k(0)
                        }
                    }
                }
            }
        }
    }

}
