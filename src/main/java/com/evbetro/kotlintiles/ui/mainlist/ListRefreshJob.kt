/*
 * Tells the fragment's dex manager that the dock animation has finished.
 */
package com.evbetro.kotlintiles.ui.mainlist

class ListRefreshJob(private val fragment: MainListFragment) {
    suspend fun run() {
        fragment.dorneDexManager.onDockAnimationFinished()
    }
}
