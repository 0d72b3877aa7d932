/*
 * Ties a lifecycle owner to a flow of drawers with their tiles, and on each emission hands the
 * list to LockedAppsSyncCoroutine, which writes two package sets into the app lock manager.
 * appLockManager is public because the sync class reads it through this observer.
 */
package com.evbetro.kotlintiles.data.databases.tiles

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.drawer.query.TilesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import applock.SettingsRepository

class AppsInLockedDrawersObserver(
    val appLockManager: SettingsRepository,
    private val dataSource: TilesRepository
) : DefaultLifecycleObserver {

    // Keeps the app lock manager's package sets in step with the drawers for the owner's lifetime.
    override fun onCreate(owner: LifecycleOwner) {
        // The job runs in the owner's lifecycle scope, so collection stops when that scope is
        // cancelled.
        owner.lifecycleScope.launch {
            dataSource.dao
                .observeLockedDrawers()
                .onEach(LockedAppsSyncCoroutine(this@AppsInLockedDrawersObserver)::invoke)
                .flowOn(Dispatchers.IO)
                .collect()
        }
    }
}
