/*
 * Closed set of one-off actions the search screen can request, so a when over it can be
 * exhaustive; data variants carry what the action needs, such as a tile with a locked flag.
 */
package com.evbetro.kotlintiles.ui.search

import android.net.Uri
import com.evbetro.kotlintiles.R
import app.shortcuts.AppShortcutId
import app.drawer.query.TileEntity

sealed class SearchEvent {
    object Dismiss : SearchEvent()

    data class OpenAppDashboard(
        val locked: Boolean,
        val tileEntity: TileEntity
    ) : SearchEvent()

    data class OpenConversation(val conversationId: Long) : SearchEvent()

    object NavigateBack : SearchEvent()

    object ClearHistory : SearchEvent()

    data class OpenSearchSuggestion(val uri: Uri) : SearchEvent()

    data class OpenShortcut(val shortcutId: AppShortcutId) : SearchEvent()

    data class OpenTalleTia(
        val locked: Boolean,
        val tileEntity: TileEntity
    ) : SearchEvent()

    object OpenSettings : SearchEvent()

    /**
     * The default is a string resource id, so ShowToast() with no argument shows the empty-area
     * hint.
     */
    data class ShowToast(val id: Int = R.string.search_screen_empty_area_hint) : SearchEvent()
}
