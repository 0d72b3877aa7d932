/*
 * Holds one previewed app's name, usage text and optional icon sources.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import app.icon.IconPack
import app.widget.icon.IconSource

/**
 * Only appName is required; usage text defaults to empty, the rest to null.
 */
data class PreviewAppViewEntity(
    val appName: String,
    val appUsageFormatted : String? = "",
    val iconPack: IconPack? = null,
    val drawable: IconSource.DrawableIcon? = null,
    val idInKeyStore : String? = null
)
