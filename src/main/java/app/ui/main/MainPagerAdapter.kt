package app.ui.main

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.G_2
import app.compat.CompatUtils
import premium.ads.getPremiumSettings

class MainPagerAdapter(fm: FragmentManager) : G_2(fm) {

    companion object

    /**
     * Keyed by page position; holds only pages currently instantiated.
     */
    private val fragments = SparseArray<Fragment>()

    /**
     * Read once when the adapter is built, not on each page.
     */
    private val featureEnabled = CompatUtils.isNewConversationsEnabled(getPremiumSettings())

    override fun getCount() = 3

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Drops the cached entry so no destroyed fragment stays reachable.
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        // Caches whatever super returns, so the map matches the shown instance.
        fragments.put(position, item as Fragment)
        return item
    }

}
