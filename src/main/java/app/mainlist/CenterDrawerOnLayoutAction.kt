/*
 * Delivers a pending drawer-centering request: invoking it reports the drawer id to the adapter's
 * listener, then empties the adapter's stored action.
 */
package app.mainlist

import android.util.Log

/** Runs after layout already completed. */
internal class CenterDrawerOnLayoutAction(
    private val adapter: MainListRecyclerViewAdapter,
    private val drawerId: Int
) : () -> Unit {
    override fun invoke() {
        Log.v(MainListRecyclerViewAdapter.TAG, "centerDrawerOnNextLayout() onLayoutCompletedListener called")
        adapter.onCenteredListener?.invoke(drawerId)
        adapter.centerDrawerAction = null
    }
}
