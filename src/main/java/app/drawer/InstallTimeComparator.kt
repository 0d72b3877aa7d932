/*
 * Orders fast-scroll app entries by their packages' first install time, oldest first, looking each
 * package up through PackageManager on every comparison.
 */
package app.drawer

import android.content.pm.PackageManager
import com.evbetro.kotlintiles.ui.BottomSheetRecyclerViewAdapter
import com.evbetro.kotlintiles.ui.l3fastscroll.FastScrollItem
import java.util.Comparator

class InstallTimeComparator<T>(private val packageManager: PackageManager) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Throws ClassCastException for entries that are not app tiles, and getPackageInfo throws
        // NameNotFoundException if a package is no longer installed.
        val package1 = packageManager.getPackageInfo(((o1 as FastScrollItem.Entry).item as BottomSheetRecyclerViewAdapter.AppDrawerItem.AppTileViewEntity).appComponent.packageName, 0)
        val package2 = packageManager.getPackageInfo(((o2 as FastScrollItem.Entry).item as BottomSheetRecyclerViewAdapter.AppDrawerItem.AppTileViewEntity).appComponent.packageName, 0)
        return compareValues(package1.firstInstallTime, package2.firstInstallTime)
    }
}
