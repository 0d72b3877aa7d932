/*
 * Sends the shortcut event first, then passes the same id to contactsRepository.open.
 */
package com.evbetro.kotlintiles.ui.search

import app.shortcuts.AppShortcutId

internal suspend fun SearchViewModel.openShortcutContinuation(id: AppShortcutId) {
    actionChannel.send(SearchEvent.OpenShortcut(id))
    contactsRepository.open(id)
}
