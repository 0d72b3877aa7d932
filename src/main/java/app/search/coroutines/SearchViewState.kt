/*
 * Holds the search screen's sections and trims the suggestion and shortcut lists. The fewer of the
 * other sections that have items, the more of each list is shown. Both limits are driven by
 * whether the full lists are empty, not the trimmed ones, so one list's cap never depends on how
 * far the other was cut.
 */
package app.search.coroutines

import app.search2.ContactViewEntity
import app.search2.SearchTileItemViewEntity
import app.search2.ShortcutItem
import app.search2.SuggestionViewEntity

data class SearchViewState(
    val selectEnginePrompt: Boolean,
    val _suggestions: List<SuggestionViewEntity>,
    val _shortcuts: List<ShortcutItem>,
    val contacts: List<ContactViewEntity>,
    val tiles: List<SearchTileItemViewEntity>
) {
    // How many suggestions fit depends on which of the other sections have items
    fun getVisibleSuggestions(): List<SuggestionViewEntity> {
        // The first matching branch wins. With no other section present the cap is 6, with exactly
        // one present it is 5, with all three it is 3, and with two it is 4. For example, with
        // shortcuts and tiles present but contacts empty, no earlier branch matches, so the cap is
        // 4.
        val availableCount = when {
            _shortcuts.isEmpty() && contacts.isEmpty() && tiles.isEmpty() -> 6
            contacts.isEmpty() && tiles.isEmpty() -> 5
            _shortcuts.isEmpty() && tiles.isEmpty() -> 5
            _shortcuts.isEmpty() && contacts.isEmpty() -> 5
            _shortcuts.isNotEmpty() && contacts.isNotEmpty() && tiles.isNotEmpty() -> 3
            else -> 4
        }
        // take returns the whole list when it is shorter than the cap, and an empty list when
        // there are no suggestions.
        return _suggestions.take(availableCount)
    }

    fun hasSuggestions(): Boolean {
        return _suggestions.isNotEmpty()
    }

    // How many shortcuts fit depends on which of the other sections have items
    fun getVisibleShortcuts(): List<ShortcutItem> {
        // This mirrors the suggestion cap with _suggestions in place of _shortcuts, so the same
        // 6/5/4/3 table applies.
        val availableCount = when {
            _suggestions.isEmpty() && contacts.isEmpty() && tiles.isEmpty() -> 6
            contacts.isEmpty() && tiles.isEmpty() -> 5
            _suggestions.isEmpty() && tiles.isEmpty() -> 5
            _suggestions.isEmpty() && contacts.isEmpty() -> 5
            _suggestions.isNotEmpty() && contacts.isNotEmpty() && tiles.isNotEmpty() -> 3
            else -> 4
        }
        return _shortcuts.take(availableCount)
    }

    fun hasShortcuts(): Boolean {
        return _shortcuts.isNotEmpty()
    }

    fun hasContacts(): Boolean {
        return contacts.isNotEmpty()
    }

    fun hasTiles(): Boolean {
        return tiles.isNotEmpty()
    }
}
