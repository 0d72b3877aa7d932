/*
 * On each layout change, reads the dock's visibleHeight from the owner fragment's binding and sets
 * it on the LiveData with setValue, which must run on the main thread.
 */
package app.mainlist

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment

// Publishes the dock's visible height whenever its layout changes.
internal class DockHeightLayoutListener(
    private val dockHeightData: MutableLiveData<Int>,
    private val owner: MainListFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // The non-null assertion throws if the fragment's binding is already null when a layout
        // pass fires.
        val newHeight = owner.binding!!.dock.visibleHeight
        dockHeightData.setValue(newHeight)
    }
}
