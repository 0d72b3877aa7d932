/*
 * Reacts to pinned-widget clicks by switching dock navigation to its ROOT_V2 section and then
 * asking the widgets fragment on the pager's first page to scroll to the clicked widget. Clicks
 * are collected only while the owner is at least started. Because observe() suspends, callers must
 * run it inside a coroutine.
 */
package com.daldatia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import app.ui.main.MainPagerAdapter
import app.insets.DockSection
import app.widget.model2.WidgetEntity
import app.widgets.MainWidgetsFragment

class PinnedWidgetClickObserver(
    private val owner: LifecycleOwner,
    private val clickFlow: Flow<WidgetEntity>,
    private val activity: com.daldatia.MainActivity
) {

    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            clickFlow.collect {
                activity.viewModel.navigator.select(DockSection.ROOT_V2)
                val fragment =
                    activity.binding.viewPager.adapter?.run {
                        // The widgets fragment is expected on the first page of the pager
                        val fragment = (this as? MainPagerAdapter)?.fragments?.get(0)
                        (fragment as? MainWidgetsFragment)
                    }
                // When the adapter is not a MainPagerAdapter or page 0 is not a
                // MainWidgetsFragment, fragment is null and only the section switch happens.
                fragment?.viewModel?.run {
                    // A widget's key is the click's type name followed by its id, so a type named
                    // Clock with id 7 matches key "Clock7". When nothing matches, indexOfFirst
                    // gives -1 and the scroll is skipped.
                    val index: Int = widgets.value.indexOfFirst { widget ->
                        widget.key == it.type.name + it.id
                    }
                    if (index >= 0) {
                        mutableUiState.update { state ->
                            state.copy(scrollIndex = index)
                        }
                    }
                }
            }
        }
    }
}
