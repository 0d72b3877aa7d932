package com.evbetro.ratioicons.common

const val CUSTOM_ICON = "Custom"

/**
 * Packages of the built-in packs, used to remove them before they are re-added.
 */
fun getDefaultIconPackPackageNames() = listOf(
    IconPackSetting.RatioIcons().iconPack.pkg,
    IconPackSetting.SystemIcons().iconPack.pkg
)
