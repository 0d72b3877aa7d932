/*
 * Turns one snapshot of drawers into two package sets and stores them on the observer's app lock
 * manager, replacing the previous sets each time.
 */
package com.evbetro.kotlintiles.data.databases.tiles

import app.drawer.query.DrawerWithTiles

class LockedAppsSyncCoroutine(private val observer: AppsInLockedDrawersObserver) {

    // Publishes the packages of tiles in drawers that are not open, and of all tiles.
    operator fun invoke(lockedGroups: List<DrawerWithTiles>) {
        val lockedPackages = mutableSetOf<String>()
        val allPackages = mutableSetOf<String>()
        lockedGroups.forEach { group ->
            val packageNames = group.tiles.map { it.packageName }.toSet()
            // Example: open drawer with p1,p2 and closed drawer with p2,p3 gives locked {p2,p3}
            // and all {p1,p2,p3}.
            if (!group.drawerEntity.open) {
                lockedPackages.addAll(packageNames)
            }
            allPackages.addAll(packageNames)
        }
        // An empty list writes two empty sets.
        observer.appLockManager.lockedPackages.value = lockedPackages
        observer.appLockManager.allPackages.value = allPackages
    }
}
