/*
 * Immutable UI state that holds the whitelist application entries, empty by default.
 */
package app.fragment

import app.model3.WhiteListModel

data class WhiteListState(
    val applications: List<WhiteListModel> = emptyList()
)
