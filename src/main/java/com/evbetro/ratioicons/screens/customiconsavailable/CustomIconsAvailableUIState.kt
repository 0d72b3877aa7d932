/*
 * Holds the single flag the screen watches to know when to close.
 */
package com.evbetro.ratioicons.screens.customiconsavailable

data class CustomIconsAvailableUIState(
    val isDismissRequired: Boolean = false,
)
