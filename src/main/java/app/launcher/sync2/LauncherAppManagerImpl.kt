/*
 * Loads the launcher activities of every user profile as TileItem lists and streams package add
 * and remove events as ItemGroup updates. loadLauncherApps runs queryLauncherActivities once per
 * profile and wraps the combined list in a Result, turning DeadSystemException into a failure.
 * observeChanges registers a LauncherApps.Callback inside a callbackFlow. Added packages are
 * queried and sent as a PrimaryItemGroup. Removed packages are sent as a SecondaryItemGroup
 * holding a bare TileItem with only the package name and user hash. The callback stays registered
 * until the collector cancels, when awaitClose unregisters it.
 */
package app.launcher.sync2

import android.content.Context
import android.content.pm.LauncherApps
import android.os.Build
import android.os.DeadSystemException
import android.os.UserHandle
import app.apps.ItemGroup
import app.apps.TileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

class LauncherAppManagerImpl(private val context: Context) : LauncherAppManager {

    override fun loadLauncherApps(): Result<List<TileItem>> {
        return try {
            // The !! throws NullPointerException when the service is missing, and only
            // DeadSystemException is caught below.
            val launcherApps: LauncherApps = context.getSystemService(LauncherApps::class.java)!!
            val installedApplications = arrayListOf<TileItem>()

            // When profiles is null, the result is a successful empty list. The null package name
            // asks for every launcher activity of the profile.
            val profiles = launcherApps.profiles
            if (profiles != null) {
                for (profile in profiles) {
                    installedApplications += queryLauncherActivities(launcherApps, null, profile)
                }
            }
            // The tag is set right before each log call because Timber applies it to the next call
            // only, which is why it repeats throughout.
            Timber.tag("Tiles-Tree")
            Timber.d("All installed applications count: ${installedApplications.size}")

            Result.success(installedApplications)
        } catch (e: DeadSystemException) {
            Timber.tag("Tiles-Tree")
            Timber.e(e)
            Result.failure(e)
        }
    }

    /**
     * The flow is cold, so every collector registers its own callback.
     */
    override fun observeChanges(): Flow<ItemGroup> = callbackFlow {
        val launcherApps: LauncherApps = context.getSystemService(LauncherApps::class.java)!!
        val installedApplicationsCallback = object : LauncherApps.Callback() {
            override fun onPackageRemoved(packageName: String?, user: UserHandle?) {
                Timber.tag("Tiles-Tree")
                Timber.d("onPackageRemoved $packageName")
                if (packageName == null) return
                // The user is stored as its hashCode, or 0 when null, the same value
                // queryLauncherActivities stores, so receivers can match a removal by package name
                // and that number.
                val tileItem = TileItem(packageName = packageName, userHandle = user?.hashCode() ?: 0)
                // trySend does not suspend; if the channel is full or closed, the event is dropped
                // and its result is ignored.
                this@callbackFlow.trySend(ItemGroup.SecondaryItemGroup(listOf(tileItem)))
            }

            override fun onPackageAdded(packageName: String?, user: UserHandle?) {
                try {
                    Timber.tag("Tiles-Tree")
                    Timber.d("onPackageAdded $packageName")
                    // Both values are required here because getActivityList is called with a
                    // specific package and a non-null user.
                    if (packageName == null || user == null) return
                    val appInformationItems = queryLauncherActivities(launcherApps, packageName, user)
                    this@callbackFlow.trySend(ItemGroup.PrimaryItemGroup(appInformationItems))
                } catch (e: DeadSystemException) {
                    Timber.tag("Tiles-Tree")
                    Timber.e(e)
                }
            }

            // Package changes are not turned into any update.
            override fun onPackageChanged(packageName: String?, user: UserHandle?) {
            }

            override fun onPackagesAvailable(packageNames: Array<String>?, user: UserHandle?, replacing: Boolean) {
                Timber.tag("Tiles-Tree")
                Timber.d("onPackagesAvailable ${packageNames.toString()}")
            }

            override fun onPackagesUnavailable(packageNames: Array<String>?, user: UserHandle?, replacing: Boolean) {
                Timber.tag("Tiles-Tree")
                Timber.d("onPackagesUnavailable ${packageNames.toString()}")
            }
        }

        // Only the registration call is switched to Dispatchers.Main; the rest of the flow body
        // keeps the collector's context.
        withContext(Dispatchers.Main) {
            launcherApps.registerCallback(installedApplicationsCallback)
        }

        // awaitClose keeps the producer alive until cancellation. If the callback is not
        // registered, unregisterCallback can throw IllegalArgumentException, which is logged and
        // otherwise ignored.
        awaitClose {
                try {
                    launcherApps.unregisterCallback(installedApplicationsCallback)
                } catch (e: IllegalArgumentException) {
                    Timber.tag("Tiles-Tree")
                    Timber.e(e)
                }
        }
    }

    /**
     * Maps each LauncherActivityInfo to one TileItem, so a package with two launcher activities
     * yields two items. A null packageName means every package in the profile.
     */
    private fun queryLauncherActivities(
        launcherApps: LauncherApps,
        packageName: String?,
        userHandle: UserHandle,
    ): ArrayList<TileItem> {
        Timber.tag("Tiles-Tree")
        Timber.d("Getting applications with $packageName and user $userHandle")
        val installedApplications = launcherApps.getActivityList(packageName, userHandle)
        val appInformationItems = arrayListOf<TileItem>()

        for (application in installedApplications) {
            Timber.tag("Tiles-Tree")
            Timber.d(
                "Got app information for " + listOf(
                    application.label.toString(),
                    application.componentName.packageName,
                    application.componentName.className,
                    application.firstInstallTime.toString()
                ).joinToString(" - ")
            )

            // loadingProgress exists from API 31 (S); older devices report 1.0f, treated as fully
            // loaded. The user is kept only as userHandle.hashCode().
            val appInformationItem = TileItem(
                application.label.toString(),
                application.componentName.packageName,
                application.componentName.className,
                application.firstInstallTime,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) application.loadingProgress else 1.0f,
                userHandle.hashCode()
            )

            appInformationItems.add(appInformationItem)
        }

        return appInformationItems
    }

}
