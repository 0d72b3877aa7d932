/*
 * Opens a launcher item from a tapped view. An app entry is first matched to a LauncherApps user
 * profile. If the component belongs to this app, it is started directly with a custom action;
 * otherwise it is launched through LauncherApps with a scale-up animation from the view. A
 * SecurityException falls back to the package's first launcher activity, and any other failure is
 * logged and shown as a toast. Web shortcuts are handed to the shortcuts manager from the app
 * component.
 */
package app.launcher

import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Intent
import android.content.pm.LauncherApps
import android.graphics.Rect
import android.os.UserHandle
import android.view.View
import android.widget.Toast
import timber.log.Timber
import app.bindings2.getAppComponent

fun launchItem(item: LauncherItem, view: View) {
    when (item) {
        is LauncherItem.AppEntry -> {
            Timber.i("open appEntity=$item")
            val context = view.context
            val apps = context.getSystemService(LauncherApps::class.java)!!
            // Each profile's UserHandle hashCode is compared with the stored userHandleId. With
            // several matches the last one wins, and no match aborts with a toast.
            val userHandle = apps.profiles.lastOrNull { it.hashCode() == item.userHandleId }
            if (userHandle == null) {
                Timber.w("UserHandle is null for appEntity=$item")
                Toast.makeText(view.context, "Could not start app!", Toast.LENGTH_LONG).show()
                return
            }
            // The animation grows from the view's own bounds, starting at its top-left corner (0,
            // 0) and spanning width by height.
            val options = ActivityOptions.makeScaleUpAnimation(
                view,
                0,
                0,
                view.width,
                view.height
            )
            val componentName = item.componentName

            // Components of this app are started with a plain Intent and the custom action. This
            // call sits outside the try blocks, so a failure here is not caught.
            if (componentName.packageName == context.packageName) {
                Timber.d("Opening Ratio Settings")
                val intent = Intent()
                intent.component = componentName
                intent.action = "action_open_ratio_settings"
                view.context.startActivity(intent)
            } else {
                try {
                    startLauncherActivity(item, apps, userHandle, options, item.componentName)
                } catch (se: SecurityException) {
                    try {
                        // Retries with the first activity LauncherApps lists for the package in
                        // the same profile. An empty list reports the original SecurityException.
                        apps.getActivityList(item.componentName.packageName, userHandle)
                            .firstOrNull()
                            ?.let { info ->
                                Timber.d("Fallback launcher activity ${info.componentName}")
                                startLauncherActivity(
                                    item,
                                    apps,
                                    userHandle,
                                    options,
                                    info.componentName
                                )
                            }
                            ?: showLaunchError(item, view, se)
                    } catch (e: Exception) {
                        showLaunchError(item, view, e)
                    }
                } catch (e: Exception) {
                    showLaunchError(item, view, e)
                }
            }
        }

        is LauncherItem.WebShortcut -> {
            val shortcutManager = view.context.getAppComponent().shortcutsManager
            shortcutManager.launchWebShortcut(item.packageName, item.id, view)
        }
    }
}

private fun showLaunchError(appEntity: LauncherItem, view: View, e: Exception) {
    Timber.e(e, "Unable to start activity appEntity=$appEntity")
    Toast.makeText(view.context, "Could not start app!", Toast.LENGTH_LONG).show()
}

private fun startLauncherActivity(
    appEntity: LauncherItem,
    apps: LauncherApps,
    userHandle: UserHandle,
    options: ActivityOptions,
    fallbackName: ComponentName,
) {
    // The cast needs an AppEntry; both calls come from the AppEntry branch.
    Timber.d("Starting launcher activity ${(appEntity as LauncherItem.AppEntry).userHandleId} $fallbackName")
    apps.startMainActivity(
        fallbackName,
        userHandle,
        Rect(),
        options.toBundle()
    )
}
