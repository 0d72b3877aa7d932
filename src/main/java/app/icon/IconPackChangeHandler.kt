/*
 * Hands a sync state to handleIconPackChange and suspends until it returns.
 */
package app.icon

import app.launcher.state.SyncState

internal suspend fun IconManager.onIconPackChange(state: SyncState) {
    handleIconPackChange(state)
}
