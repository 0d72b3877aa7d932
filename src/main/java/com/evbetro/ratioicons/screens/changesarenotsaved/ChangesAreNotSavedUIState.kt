/*
 * Holds the one flag the screen watches to know it should close.
 */
package com.evbetro.ratioicons.screens.changesarenotsaved

data class ChangesAreNotSavedUIState(
    val isDismissRequired: Boolean = false
)
