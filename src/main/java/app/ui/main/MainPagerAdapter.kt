/*
 * Supplies the main screen's three pages to a ViewPager and keeps a position-keyed record of the
 * page fragments currently attached.
 */
package app.ui.main

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.callbacks3.MainFragment
import app.ui.fragments.TreeListFragment
import app.widgets.MainWidgetsFragment
import app.compat.CompatUtils
import com.daldatia.ui.main.tiles.TilesFragment
import premium.ads.getPremiumSettings

class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    companion object

    /**
     * Set in instantiateItem and cleared in destroyItem, so a lookup for a destroyed page returns
     * null.
     */
    val fragments = SparseArray<Fragment>()

    /**
     * Read once per adapter, so which page 2 is shown stays fixed even if the setting changes
     * later.
     */
    private val featureEnabled = CompatUtils.isNewConversationsEnabled(getPremiumSettings())

    override fun getCount() = 3

    /**
     * Page 0 is ROOT_V2 (cards), 1 is TILES and 2 is TREE: the new conversations list when the
     * feature is on, the legacy inbox otherwise.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> MainWidgetsFragment()
        1 -> TilesFragment()
        else -> if (featureEnabled) TreeListFragment() else MainFragment()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        // super may hand back a fragment the FragmentManager already holds instead of a new
        // getItem result, so it is recorded here.
        fragments.put(position, item as Fragment)
        return item
    }

}
