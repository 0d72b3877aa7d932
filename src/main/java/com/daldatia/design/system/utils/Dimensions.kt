package com.daldatia.design.system.utils

import androidx.compose.ui.unit.dp

/** Sizes of the search field: its height and corners, its icons and the progress shown while loading. */
object Dimensions {
    val fieldHeight = 48.dp
    val cornerRadius = 24.dp
    val iconSize = 24.dp
    val iconPadding = 12.dp
    val progressSize = 24.dp
}
