/*
 * Holds the custom-icon screen's state as an immutable data class. Every field has a default, so
 * an instance built with no arguments is a complete starting state.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import android.content.ComponentName
import app.icon.IconPack
import com.evbetro.ratioicons.common.IconPackSetting

data class CustomIconsUIState(
    val appPackageName: String = "",
    val appName: String = "",
    val componentName: ComponentName? = null,
    val userHandle: Int? = null,
    val previewApps: List<PreviewAppViewEntity> = emptyList(),
    val iconPacks: List<IconPackSetting> = emptyList(),
    val usageTimeFormatted: String? = "",

    val openPlayStore: Boolean = false,
    val clickedIconPack: IconPack? = null,
    val selectedCustomIcon: IconViewEntity? = null,
    val selectedCustomIconPosition: Int? = null,
    val isDismissRequired: Boolean = false,
    val selectedIconPack: IconPack? = null,
    val currentPreviewAppEntity: PreviewAppViewEntity? = null,
    val initialPosition: Int? = null,
)
