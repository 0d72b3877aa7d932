/*
 * Immutable UI state, replaced through copy() when a single field such as blink changes.
 */
package syroto

import app.insets.DockSection

data class SyroToUiState(
    val leftIcon: Int = -1,
    val rightIcon: Int = -1,
    val label: String = "",
    val blink: Boolean = false,
    val showIn: DockSection = DockSection.TILES,
)
