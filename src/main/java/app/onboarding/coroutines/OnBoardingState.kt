/*
 * Holds an immutable snapshot of onboarding screen data: installed apps, wallpapers, drawers, the
 * user's picks, permission flags, screen size and icon pack choice. The derived fields are
 * computed in the constructor, so a copy with changed inputs recomputes them. The selection checks
 * compare by package name or label, not by object equality.
 */
package app.onboarding.coroutines

import androidx.compose.ui.unit.Dp
import app.onboarding.model.AppModel
import app.onboarding.model.CategoryEntry
import app.wallpaper.WallpaperItem
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel.DefaultDrawerItem

data class OnBoardingState(
    val allApps: List<AppModel>,
    val wallpapers: List<WallpaperItem>,
    val drawers: List<DefaultDrawerItem>,
    val selectedApps: List<CategoryEntry>,
    val selectedDrawers: List<DefaultDrawerItem>,
    val timerOpenForApp: CategoryEntry?,
    val isUsagePermissionEnabled: Boolean,
    val isOverlayPermissionEnabled: Boolean,
    val isNotificationPermissionEnabled: Boolean,
    val isDefaultLauncher: Boolean,
    val batteryLevel: Int,
    val screenWidth: Dp,
    val screenHeight: Dp,
    val selectedWallpaper: WallpaperItem?,
    val initialWallpaper: WallpaperItem?,
    val initialDrawers: List<DefaultDrawerItem>,
    val isRatioIconPack: Boolean,
) {
    /**
     * True only when the usage, notification and overlay permissions are all granted; default
     * launcher status is not part of it.
     */
    val allPermissionsGranted: Boolean =
        isUsagePermissionEnabled && isNotificationPermissionEnabled && isOverlayPermissionEnabled
    val selectedPackages: List<String> = selectedApps.map { it.packageName }
    val drawerLabels = drawers.map { it.label }

    /**
     * An app counts as selected if any selected entry has the same package name; other fields of
     * the entry are ignored.
     */
    fun isAppSelected(appModel: AppModel.Item): Boolean {
        return selectedApps.any { it.packageName == appModel.info.packageName }
    }

    fun isDrawerSelected(drawer: DefaultDrawerItem): Boolean {
        // Matches on label only, so different drawers that share a label are reported as selected
        // together.
        return selectedDrawers.any { it.label == drawer.label }
    }

    val hasSelectedApps: Boolean = selectedApps.isNotEmpty()
}
