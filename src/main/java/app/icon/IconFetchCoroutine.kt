/*
 * Picks an IconSpec that describes how to draw a launcher item's icon. Web shortcuts return at
 * once. For app entries it reads the theme darkness, the iconPackEnabled flag and the icon pack,
 * finds the user profile, and then tries resolveIconInfo, a custom icon, and a fixed chain of
 * pack-based choices, in that order. The flag, the darkness and the user handle are passed into
 * every app-entry result, and each step is logged through logTileTree with disableRatio.
 */
package app.icon

import android.content.pm.LauncherApps
import android.os.UserHandle
import app.icon.IconManager.Companion.logTileTree
import app.icon.IconManager.Companion.resolveIconInfo
import app.launcher.LauncherItem.AppEntry
import app.launcher.LauncherItem
import app.launcher.LauncherItem.WebShortcut
import app.util.isInstalled
import com.evbetro.common.managers.theme.ThemeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun IconManager.fetchIconSpec(
    item: LauncherItem,
    iconPack: IconPack?,
    ignoreCache: Boolean,
    labelOverride: String?,
    disableRatio: Boolean
): IconSpec {
    // The when covers both item kinds, so a web shortcut skips all theme, pack and profile
    // lookups.
    val appEntry = when (item) {
        is WebShortcut -> return IconSpec.ShortcutIcon(item.packageName, item.id)
        is AppEntry -> item
    }

    // Only a theme value of 4 counts as dark; every other value is passed on as not dark.
    val isThemeDark = ThemeManager.getInstance(context).evbetroThemeManager.theme == 4
    val iconMaskEnabled = repository.iconPackRepository.iconPackEnabled.first()

    // A pack passed in wins; only a null argument falls back to the first selectedIconPack value,
    // which can itself be null.
    var resolvedPack = iconPack
    if (iconPack == null) {
        resolvedPack = repository.iconPackRepository.selectedIconPack.first()
    }

    var userHandle: UserHandle? = null
    val key = appEntry.componentName

    val componentName = key
    logTileTree("Selecting app icon for ${componentName.packageName}|${componentName.className}", disableRatio)
    // The !! throws if the LauncherApps service is unavailable.
    val launcherApps = context.getSystemService(LauncherApps::class.java)!!
    val profiles = launcherApps.profiles
    val iterator = profiles.iterator()
    // Match the stored user handle id against the available launcher profiles
    while (true) {
        if (iterator.hasNext()) {
            val userProfile = iterator.next()
            // A profile matches when its hashCode equals the stored userHandleId, and the first
            // match wins; with no match, userHandle stays null and is passed on as null.
            if (userProfile.hashCode() == appEntry.userHandleId) {
                userHandle = userProfile
                break
            }
        } else {
            break
        }
    }

    // A non-null result here takes priority over custom icons and every pack choice below.
    val iconInfo = resolveIconInfo(this, appEntry, ignoreCache, userHandle, iconMaskEnabled, isThemeDark)
    if (iconInfo != null) {
        return iconInfo
    }

    // With no pack, the resource lookup is made with an empty pack name.
    val iconPackName = resolvedPack?.pkg ?: ""
    val resId: Int? = repository.getIconResIdForComponent(
        key.toString(),
        key.packageName,
        iconPackName
    )
    logTileTree("Selected icon pack: ${resolvedPack?.label} for icon res id $resId", disableRatio)

    if (resolvedPack != null) {
        // A custom icon is only looked for when a pack is resolved; the lookup runs on the IO
        // dispatcher.
        val packageDrawable = withContext(Dispatchers.IO) {
            getCustomIcon(key)
        }
        var iconSpec: IconSpec? = null
        if (packageDrawable != null) {
            // Theming is applied only when the pack's package is installed.
            val applyTheme = isInstalled(resolvedPack.pkg)
            iconSpec = IconSpec.CustomIcon(packageDrawable, applyTheme, userHandle, iconMaskEnabled, isThemeDark)
        }
        val drawableUri = if (iconSpec != null) (iconSpec as? IconSpec.CustomIcon)?.uri else null
        logTileTree("Custom icon: $drawableUri", disableRatio)

        if (iconSpec != null) {
            return iconSpec
        }
    }

    // The branches are tried in order. Example: a pack whose pkg is neither RATIO nor SYSTEM with
    // resId null reaches the fourth branch and gives DefaultIcon(labelOverride ?: packageName).
    // For a SYSTEM pack, resId is required but then unused.
    val iconSpecResult = if (resolvedPack != null && resolvedPack.pkg == KnownIconPack.RATIO.pkg && resId != null) {
        logTileTree("Returning ratio icon pack: $resId", disableRatio)
        IconSpec.RatioIconPack(resId, userHandle, iconMaskEnabled, isThemeDark)
    } else if (resolvedPack != null && resolvedPack.pkg == KnownIconPack.SYSTEM.pkg && resId != null) {
        logTileTree("Returning white icon pack: $resId", disableRatio)
        IconSpec.DefaultIcon(labelOverride ?: key.packageName, userHandle, iconMaskEnabled, isThemeDark)
    } else if (resId != null && resolvedPack != null) {
        logTileTree("Returning icon from icon pack with res id: $resId", disableRatio)
        // labelOverride, when given, replaces the pack package as the pkgName argument, while
        // isInstalled still checks the real pack package.
        val pkgName = labelOverride ?: resolvedPack.pkg
        IconSpec.IconPack(resId, pkgName, isInstalled(resolvedPack.pkg), userHandle, iconMaskEnabled, isThemeDark)
    } else if (resolvedPack != null) {
        logTileTree("Returning icon from icon pack with package: ${key.packageName}", disableRatio)
        IconSpec.DefaultIcon(labelOverride ?: key.packageName, userHandle, iconMaskEnabled, isThemeDark)
    } else if (key.packageName == context.packageName) {
        // With no pack, this app's own entry uses a fixed resource id from its own package.
        IconSpec.IconPack(2131233975, context.packageName, true, userHandle, iconMaskEnabled, isThemeDark)
    } else {
        logTileTree("Returning icon from default package name", disableRatio)
        IconSpec.DefaultIcon(key.packageName, userHandle, iconMaskEnabled, isThemeDark)
    }
    return iconSpecResult
}
