/*
 * Builds the data behind icon-pack selection and per-app icon previews. Plain app icons come from
 * the package manager and are grayscaled for installed-pack entries. Per-pack preview icons are
 * resolved through IconManager.runOnIo and turned into drawables by loadIconDrawable.
 * getUpdatedIconPackSettingList rebuilds the settings list with the ratio and system packs first
 * and one entry marked selected. getIconsPreviewForSelectedApp produces one preview per pack and
 * can append a custom-icon entry.
 */
package com.evbetro.ratioicons.common

import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.Drawable

import app.icon.IconManager
import app.icon.IconPack
import app.icon.IconPackData
import app.icon.IconpackManager as IconPackManager
import app.icon.KnownIconPack as IconPackType
import app.icon.PreferenceStringFlow
import iconpack.applyGrayscale
import app.icon.IconpackDataStores.iconPackCustomIconsDataStore
import app.icon.loadIconDrawable

import app.launcher.LauncherItem

import app.widget.icon.IconSource

import com.evbetro.ratioicons.provider.IconPackResourceProvider
import com.evbetro.ratioicons.screens.customiconscreen.IconViewEntity
import com.evbetro.ratioicons.screens.customiconscreen.PreviewAppViewEntity

import kotlinx.coroutines.flow.first

fun getAppIcon(
    packageName: String,
    context: Context
): Drawable? {
    // Any exception from the package manager, such as an uninstalled package, becomes null instead
    // of propagating.
    return try {
        context.packageManager.getApplicationIcon(packageName)
    } catch (e: Exception) {
        null
    }
}

fun getAppIconAsRatioIcon(
    packageName: String,
    context: Context
): IconSource.DrawableIcon? {
    return try {
        val drawable = getAppIcon(packageName, context)
        if (drawable != null) {
            // The grayscale is applied to the fetched drawable before it is wrapped, and an
            // exception thrown here also ends in null.
            applyGrayscale(drawable)
            IconSource.DrawableIcon(drawable, false)
        } else null
    } catch (e: Exception) {
        null
    }
}

suspend fun getDrawable(
    componentName: ComponentName?,
    userHandle: Int?,
    iconManager: IconManager,
    context: Context,
    iconPack: IconPack? = null,
    isPreview: Boolean
): Drawable? {
    // An app entry needs both the component and the user handle, so if either is missing the
    // result is null, not a fallback icon.
    if (componentName == null || userHandle == null) return null
    val icon = iconManager.runOnIo(
        launcherItem = LauncherItem.AppEntry(componentName, userHandle),
        iconPack = iconPack,
        isPreview = isPreview
    )
    return loadIconDrawable(icon, context)
}

suspend fun List<IconPackSetting>.getIconsPreviewForSelectedApp(
    appName: String,
    componentName: ComponentName?,
    userHandle: Int?,
    iconManager: IconManager,
    context: Context,
    selectedCustomIcon: IconViewEntity?,
    iconPackManager: IconPackManager
): List<PreviewAppViewEntity> {
    // Settings without an icon pack are dropped, leaving one preview per pack in input order, each
    // requested with isPreview set to true.
    val iconList = this.filter { iconPackSettings ->
        iconPackSettings.iconPack != null
    }.map { iconPackSetting ->
        val drawable = getDrawable(
            componentName,
            userHandle,
            iconManager,
            context,
            iconPackSetting.iconPack,
            true
        )

        PreviewAppViewEntity(
            appName = appName,
            drawable = drawable?.let { IconSource.DrawableIcon(it, false) },
            iconPack = iconPackSetting.iconPack,
            idInKeyStore = "$componentName${iconPackSetting.iconPack?.pkg}"
        )
    }.toMutableList()

    // Custom icon resource stored for this app's package, if any
    val iconResourceName = componentName?.packageName?.let {
                // first() reads the currently stored value once instead of collecting further
                // updates.
                PreferenceStringFlow(
                    iconPackManager.iconPackRepository.context.iconPackCustomIconsDataStore.data,
                    it
                ).first()
    }
    // A custom entry is built when the UI supplied a drawable or a non-blank resource name is
    // stored; the supplied drawable wins, and otherwise the icon is resolved with no explicit pack
    // and isPreview false.
    if (selectedCustomIcon?.drawable != null || iconResourceName?.isNotBlank() == true) {
        val drawable = selectedCustomIcon?.drawable ?: getDrawable(
            componentName,
            userHandle,
            iconManager,
            context,
            isPreview = false
        )

        // When no drawable is obtained, nothing is appended; when one is, the custom entry is
        // always the last item.
        drawable?.let {
            iconList.add(
                PreviewAppViewEntity(
                    appName = CUSTOM_ICON,
                    drawable = IconSource.DrawableIcon(it, false),
                    iconPack = IconPack(label = CUSTOM_ICON, pkg = CUSTOM_ICON)
                )
            )
        }
    }
    return iconList
}

fun List<IconPackSetting>.getUpdatedIconPackSettingList(
    selectedIconPack: IconPack?,
    iconPackResourceProvider: IconPackResourceProvider
): List<IconPackSetting> {
    val iconPackSettingList = this.toMutableList()
    // The ratio and system entries are created here with labels from the resource provider, so
    // they always head the result in that order.
    val defaultIconPackList = mutableListOf<IconPackSetting>(
        IconPackSetting.RatioIcons(
            iconPack = IconPack(
                IconPackType.RATIO.pkg,
                iconPackResourceProvider.ratioIconPackName()
            )
        ),
        IconPackSetting.SystemIcons(
            iconPack = IconPack(
                IconPackType.SYSTEM.pkg,
                iconPackResourceProvider.systemIconPackName()
            )
        )
    )
    // Incoming entries for the default packages are removed first, so the defaults appear only
    // once.
    iconPackSettingList.removeIf { getDefaultIconPackPackageNames().contains(it.iconPack?.pkg) }
    defaultIconPackList.addAll(iconPackSettingList)
    // The selection is cleared on every entry, then only the first entry whose pkg equals the
    // selected pkg is marked; with a null selectedIconPack, an entry whose iconPack is null would
    // match.
    defaultIconPackList.forEach { it.isSelected = false }
    defaultIconPackList.find { it.iconPack?.pkg == selectedIconPack?.pkg }.apply {
        this?.isSelected = true
    }
    return defaultIconPackList
}

/**
 * Each installed pack becomes an OtherIcons entry titled with its label; its drawable is null if
 * that package's icon cannot be loaded.
 */
fun List<IconPackData>.toIconSettingList(context: Context): List<IconPackSetting> =
    map { icon ->
        IconPackSetting.OtherIcons(
            iconPack = icon.iconPack,
            title = icon.iconPack.label,
            drawable = getAppIconAsRatioIcon(icon.iconPack.pkg, context)
        )
    }
