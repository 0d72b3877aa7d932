/*
 * Picks and stores the icon for each launcher app, choosing between a user-saved custom image, an
 * icon-pack resource or the app's own icon. getIcon builds an IconSpec from the selected pack, the
 * pack-enabled flag, the theme and any PNG saved by saveIcon in the cache directory.
 * resolveIconInfo instead parses a per-package string from the custom-icons DataStore. Each
 * saveIcon emits on iconUpdates, which combinedFlow merges with the pack and theme flows so
 * observers can redraw. Package changes from the syncer reach handleIconPackChange through a
 * collector started in init.
 */
package app.icon

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Process
import android.os.UserHandle
import android.provider.MediaStore
import android.util.Log
import androidx.datastore.preferences.core.stringPreferencesKey
import app.components.db.AppComponentEntity
import app.launcher.LauncherItem
import app.launcher.sync.AppSyncer
import app.apps.ItemGroup as PackagesChanged
import app.icon.IconpackDataStores.iconPackCustomIconsDataStore
import app.util.isInstalled
import com.evbetro.common.managers.theme.ThemeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The init block launches the collector on the given scope at construction, so scope must be live
 * before the first package change arrives.
 */
class IconManager(
    @JvmField val context: Context,
    syncApplications: AppSyncer,
    scope: CoroutineScope
) {

    /**
     * Property initializers run in textual order, and enabledFlow, isEnabled and combinedFlow read
     * this repository, so it must stay declared above them.
     */
    val repository = IconpackManager(context, syncApplications)

    /**
     * getApplicationIcon throws NameNotFoundException when the package is not installed.
     */
    fun getPackageDrawable(info: LauncherItem.AppEntry): Drawable {
        // Returns a white ColorDrawable if the call yields null; a missing package still throws,
        // as the KDoc says.
        return context.packageManager.getApplicationIcon(info.componentName.packageName)
            ?: ColorDrawable(Color.WHITE)
    }

    suspend fun getDrawable(app: AppComponentEntity): Drawable? {
        val componentName = app.componentName
        // The entity's userHandle is read as a uid and turned into the UserHandle that owns it.
        val userManager = UserHandle.getUserHandleForUid(app.userHandle)
        val icon = getIcon(componentName, userManager)
        return loadIconDrawable(icon, context)
    }

    suspend fun getIcon(componentName: ComponentName, userManager: UserHandle): IconSpec {
        // The comparison with 4 is not used to choose a branch here; it is only copied into the
        // returned spec.
        val isThemeEnabled = ThemeManager.getInstance(context).evbetroThemeManager.theme == 4
        val iconPack = repository.iconPackRepository.selectedIconPack.first()
        val isPreferred = isEnabled.first()
        val toString = componentName.packageName
        // With no pack selected, an empty string is passed as the pack package, so iconResource
        // may still be looked up.
        val iconResource = repository.getIconResIdForComponent(
            componentName.toString(),
            toString,
            iconPack?.pkg ?: ""
        )

        // A saved custom PNG wins over every pack resource, but it is consulted only while some
        // pack is selected.
        if (iconPack != null) {
            val customIcon = getCustomIcon(componentName)?.let { uri ->
                IconSpec.CustomIcon(
                    uri,
                    isInstalled(iconPack.pkg),
                    userManager,
                    isPreferred,
                    isThemeEnabled
                )
            }
            if (customIcon != null) return customIcon
        }

        // Branches are tried in order, so pack matches come before the generic fallback. For
        // example, with the selected pack's pkg equal to KnownIconPack.RATIO.pkg and a resource
        // found, the result is RatioIconPack. With the SYSTEM pack, a found resource still yields
        // the app's own icon.
        return when {
            iconPack != null && iconPack.pkg == KnownIconPack.RATIO.pkg && iconResource != null ->
                IconSpec.RatioIconPack(
                    iconResource,
                    userManager,
                    isPreferred,
                    isThemeEnabled
                )

            iconPack != null && iconPack.pkg == KnownIconPack.SYSTEM.pkg && iconResource != null ->
                IconSpec.DefaultIcon(
                    componentName.packageName,
                    userManager,
                    isPreferred,
                    isThemeEnabled
                )

            iconResource != null && iconPack != null -> IconSpec.IconPack(
                iconResource,
                iconPack.pkg,
                isInstalled(iconPack.pkg),
                userManager,
                isPreferred,
                isThemeEnabled
            )

            // Unknown icon or icon pack package missing -> fall back to app icon
            iconPack != null -> IconSpec.DefaultIcon(
                componentName.packageName,
                userManager,
                isPreferred,
                isThemeEnabled
            )

            else -> IconSpec.DefaultIcon(
                componentName.packageName,
                userManager,
                isPreferred,
                isThemeEnabled
            )
        }
    }

    suspend fun getIconSpec(
        item: LauncherItem,
        iconPackPackage: String? = null,
        skipSaved: Boolean = false,
        iconPack: IconPack? = null,
        isDrawable: Boolean = false
    ): IconSpec? = withContext(Dispatchers.IO) {
        // Only app entries have icons here; any other item gives null.
        if (item !is LauncherItem.AppEntry) return@withContext null
        // skipSaved is passed in the isThemeEnabled slot, so true makes resolveIconInfo return
        // null. isPreferred is true when iconPack's pkg equals iconPackPackage, which includes
        // both being null.
        resolveIconInfo(
            this@IconManager,
            item,
            skipSaved,
            Process.myUserHandle(),
            iconPack?.pkg == iconPackPackage,
            isDrawable
        )
    }

    /**
     * The icon of [launcherItem]; a preview for [iconPack] leaves out the icon chosen for the app.
     */
    suspend fun runOnIo(
        launcherItem: LauncherItem,
        iconPack: IconPack? = null,
        isPreview: Boolean = false,
        withLog: Boolean = false
    ): IconSpec = withContext(Dispatchers.IO) {
        fetchIconSpec(launcherItem, iconPack, isPreview, null, withLog)
    }

    suspend fun setAppIcon(componentName: ComponentName, iconUri: Uri) {
        withContext(Dispatchers.IO) {
            Log.d(TAG, "setAppIcon() called componentName=$componentName icon=$iconUri")

            val contentResolver = context.contentResolver

            // Decodes the picked image into a Bitmap; the !! throws if the decode gives null.
            val inputStream = MediaStore.Images.Media.getBitmap(contentResolver, iconUri)!!

            saveIcon(componentName, inputStream)
        }
    }

    suspend fun saveIcon(componentName: ComponentName, inputStream: Bitmap) {
        withContext(Dispatchers.IO) {
            Log.d(TAG, "setAppIcon() called componentName=$componentName")
            // The path matches getCustomIcon's, so the saved file is the one getIcon later finds.
            val iconFile = File(getIconsDirectory(), componentName.toFileName())

            // An existing icon is removed first, then the write waits briefly.
            if (iconFile.exists()) {
                deleteIcon(componentName)
                // The new PNG is written only after the old file is deleted and 500 ms have
                // passed.
                delay(500L)
            }

            // The stream is closed by use even if compression throws.
            iconFile.outputStream()
                .use { inputStream.compress(Bitmap.CompressFormat.PNG, 90, it) }

            // With extraBufferCapacity 1, this emit does not wait for a slow collector unless one
            // signal is already buffered; with no collector it is dropped.
            iconUpdates.emit(Unit)
        }
    }

    internal suspend fun getIconsDirectory(): File = withContext(Dispatchers.IO) {
        // Custom icons live in the cache directory, which Android may clear when storage runs low.
        context.cacheDir
    }

    suspend fun getCustomIcon(componentName: ComponentName): Uri? = withContext(Dispatchers.IO) {
        val iconFile = File(getIconsDirectory(), componentName.toFileName())
        if (iconFile.exists()) Uri.fromFile(iconFile) else null
    }

    private suspend fun deleteIcon(componentName: ComponentName) {
        withContext(Dispatchers.IO) {
            File(getIconsDirectory(), componentName.toFileName()).delete()
        }
    }

    private suspend fun handleIconPackChange(packagesChanged: PackagesChanged) {
        Log.d(TAG, "handleIconPackChange() called with: packagesChanged = $packagesChanged")
        // Only a primary group change reloads the selected pack; every other group is ignored.
        when (packagesChanged) {
            is PackagesChanged.SecondaryItemGroup -> Unit
            is PackagesChanged.PrimaryItemGroup -> {
                // Re-apply the currently selected icon pack
                repository.reloadIconPack()
            }
            else -> Unit
        }
    }

    val enabledFlow = repository.iconPackStateFlow
    private val isEnabled = repository.iconPackRepository.iconPackEnabled
    private lateinit var iconSize: kotlinx.coroutines.flow.MutableStateFlow<Int>
    /**
     * replay 0 means late collectors miss past saves; combinedFlow supplies a start value instead.
     */
    internal val iconUpdates = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    /**
     * combine waits for every source to emit once; onStart gives iconUpdates that first value.
     * After that, any save, pack change, enabled toggle or theme change emits one Unit.
     */
    val combinedFlow = combine(
        iconUpdates.onStart { emit(Unit) },
        enabledFlow,
        isEnabled,
        ThemeManager.getInstance(context).themeStateFlow
    ) { _, _, _, _ -> }
    private lateinit var scope: CoroutineScope

    init {
        scope.launch {
            syncApplications.changes.collect { handleIconPackChange(it) }
        }
    }


    companion object {
        /**
         * For example, ComponentInfo{com.a/com.a.Main} becomes com.a_com.a.Main, a flat name
         * usable as a file in the cache directory.
         */
        internal fun ComponentName.toFileName(): String = this.toString()
            .replace("ComponentInfo{", "")
            .replace("}", "")
            .replace("/", "_")

        suspend fun resolveIconInfo(
            iconManager: IconManager,
            componentName: LauncherItem.AppEntry,
            isThemeEnabled: Boolean,
            userHandle: UserHandle?,
            isPreferred: Boolean,
            isDrawable: Boolean
        ): IconSpec? {
            val activity = componentName.componentName.packageName
            // The custom icon stored under this package's key; with none there is no stored spec.
            val drawable = iconManager.repository.iconPackRepository.context.iconPackCustomIconsDataStore.data
                .map { it[stringPreferencesKey(activity)] }
                .first() ?: return null

            // A blank stored string, or isThemeEnabled set, gives null.
            if (drawable.isBlank() || isThemeEnabled) return null

            // The text after the first "}" is the pack type; with no "}" it is empty, and the
            // whole stored string is used as the package name.
            val iconType = drawable.substringAfter("}", "")
            if (iconType.isBlank()) return IconSpec.DefaultIcon(
                drawable,
                userHandle,
                isPreferred,
                isDrawable
            )

            // Worked example: "ComponentInfo{com.a/com.a.Main}com.pack" gives iconType "com.pack".
            // It gives packPackage "ComponentInfo{com.a/com.a.Main}", iconPath
            // "ComponentInfo{com.a" and iconName "com.a".
            val packPackage = drawable.substringBeforeLast("}") + "}"
            val iconPath = drawable.substringBeforeLast("/")
            val iconName = iconPath.substringAfter("{", iconPath)
            // A missing resource is mapped to 0 so the when below can test one value.
            val iconResId = iconManager.repository.getIconResIdForComponent(
                iconName, packPackage,
                iconType
            ) ?: 0

            // A zero id wins over the pack type, so even a RATIO entry without a resource gets the
            // default icon. IconPack is built with false in the slot that getIcon fills from
            // isInstalled.
            return when {
                // Icon not found in icon pack
                iconResId == 0 -> IconSpec.DefaultIcon(
                    iconName,
                    userHandle,
                    isPreferred,
                    isDrawable
                )

                iconType == KnownIconPack.RATIO.pkg -> IconSpec.RatioIconPack(
                    iconResId,
                    userHandle,
                    isPreferred,
                    isDrawable
                )

                iconType == KnownIconPack.SYSTEM.pkg -> IconSpec.DefaultIcon(
                    iconName,
                    userHandle,
                    isPreferred,
                    isDrawable
                )

                else -> IconSpec.IconPack(
                    iconResId,
                    iconType,
                    false,
                    userHandle,
                    isPreferred,
                    isDrawable
                )
            }
        }

        /**
         * Logs [s] under the "Tiles-Tree" tag when [isActive] is set.
         */
        fun logTileTree(s: String, isActive: Boolean) {
            if (isActive) {
                val logger = timber.log.Timber.Forest
                // Timber's tag applies only to the next log call on this thread, so tag and i must
                // stay together in this order.
                logger.tag("Tiles-Tree")
                logger.i(s)
            }
        }

        private const val TAG = "IconManager"
    }
}
