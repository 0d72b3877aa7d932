/*
 * Models the choices in an icon-pack setting as a closed set of three cases: the Ratio pack, the
 * system icons, and any other pack given by an IconPack and a plain title. The two built-in cases
 * fill every field with defaults. The helper at the end reuses those defaults to list their
 * package names.
 */
package com.evbetro.ratioicons.common

import app.icon.KnownIconPack
import app.icon.IconPack
import app.widget.icon.IconSource
import com.evbetro.ratioicons.R

/**
 * Each entry names its label either by a string resource or by a literal title. isSelected and
 * isLoaded are mutable, so one instance can track UI state in place.
 */
sealed class IconPackSetting {
    abstract val iconPack: IconPack
    abstract val titleRes: Int?
    abstract val title: String?
    abstract val descriptionRes: Int?
    abstract val drawableRes: Int?
    abstract val drawable: IconSource.DrawableIcon?
    abstract var isSelected: Boolean
    abstract val isSelectable: Boolean
    abstract var isLoaded: Boolean

    data class RatioIcons(
        override val iconPack: IconPack = IconPack(KnownIconPack.RATIO.pkg, "RATIO"),
        override val titleRes: Int = R.string.ratio_icon_pack_name,
        override val title: String? = null,
        override val descriptionRes: Int? = R.string.common_our_recommendation,
        override val drawableRes: Int = R.drawable.ratio_icon_notifications,
        override val drawable: IconSource.DrawableIcon? = null,
        override var isSelected: Boolean = false,
        override val isSelectable: Boolean = true,
        override var isLoaded: Boolean = false,
    ) : IconPackSetting()


    /**
     * Unlike the other two cases, this one defaults isLoaded to true.
     */
    data class SystemIcons(
        override val iconPack: IconPack = IconPack(KnownIconPack.SYSTEM.pkg, "RATIO"),
        override val titleRes: Int = R.string.system_icons,
        override val title: String? = null,
        override val descriptionRes: Int? = null,
        override val drawableRes: Int = R.drawable.settings_icon_tiles_iconpacks,
        override val drawable: IconSource.DrawableIcon? = null,
        override var isSelected: Boolean = false,
        override val isSelectable: Boolean = true,
        override var isLoaded: Boolean = true,
    ) : IconPackSetting()

    /**
     * This case has no default iconPack or title, so callers must supply both, and titleRes stays
     * null unless given.
     */
    data class OtherIcons(
        override val iconPack: IconPack,
        override val titleRes: Int? = null,
        override val title: String,
        override val descriptionRes: Int? = null,
        override val drawableRes: Int? = null,
        override val drawable: IconSource.DrawableIcon? = null,
        override var isSelected: Boolean = false,
        override val isSelectable: Boolean = true,
        override var isLoaded: Boolean = false,
    ) : IconPackSetting()
}

const val CUSTOM_ICON = "Custom"

/**
 * Builds default instances on each call only to read their package names, so the list follows any
 * change to those defaults.
 */
fun getDefaultIconPackPackageNames() = listOf(
    IconPackSetting.RatioIcons().iconPack.pkg,
    IconPackSetting.SystemIcons().iconPack.pkg
)
