package app.shortcuts

import kotlinx.coroutines.flow.Flow

/**
 * The shortcuts launched lately, newest first.
 */
interface ShortcutRepository {
    val historyFlow: Flow<List<AppShortcutId>>

    suspend fun addRecentShortcut(shortcut: AppShortcutId)

    suspend fun removeShortcut(shortcut: AppShortcutId)
}
