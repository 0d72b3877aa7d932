/*
 * Immutable state for the icon pack settings screen, with every field defaulted so that a
 * no-argument instance is a valid empty state.
 */
package com.evbetro.ratioicons.screens.iconpacksettings

import android.graphics.drawable.Drawable
import com.evbetro.ratioicons.common.IconPackSetting

data class IconPackSettingsUIState(
    val iconPacks: List<IconPackSetting> = emptyList(),
    val previewIcons: List<Drawable> = emptyList(),
    val isGrayScaleEnabled: Boolean = false,
    val isGrayScaleItemInterActive: Boolean = true,
    val customIconAppName: String = "",
    val showCustomIconsDialog: Boolean = false
)
