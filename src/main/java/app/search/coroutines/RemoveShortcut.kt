/*
 * Deletes the given shortcut id through shortcutRepository, suspending until that call returns.
 */
package app.search.coroutines

import app.shortcuts.AppShortcutId
import com.evbetro.kotlintiles.ui.search.SearchViewModel

suspend fun SearchViewModel.removeShortcut(shortcut: AppShortcutId) {
        shortcutRepository.removeShortcut(shortcut)
    }
