package com.daldatia

import app.icon.IconManager

/** Task that reloads the icon pack */
class ReloadIconPackTask(private val iconPackSource: IconManager) {

    /** Reloads the icon pack */
    suspend fun run() {
        // Suspends for as long as the repository's reload does.
        iconPackSource.repository.reloadIconPack()
    }
}
