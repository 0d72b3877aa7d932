/*
 * Describes where an app icon comes from and loads it. Each subclass carries its source (a file
 * Uri, a resource id or a package name) plus display flags, and loadIconDrawable picks the loading
 * path by subclass on the IO dispatcher. Grayscale is applied after loading, and any failure
 * yields null instead of throwing.
 */
package app.icon

import android.content.Context
import android.content.pm.LauncherApps
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.UserHandle
import iconpack.applyGrayscale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Where an app's icon comes from, resolved by IconManager; the drawable is loaded on demand.
 */
sealed class IconSpec {
    /**
     * ShortcutIcon always reports null; when loading, only DefaultIcon reads the handle.
     */
    abstract val userHandle: UserHandle?
    abstract val grayScale: Boolean
    abstract val isDarkTheme: Boolean
    abstract val canTint: Boolean

    /** A picture the user chose for the app, saved as a file. */
    data class CustomIcon(
        val uri: Uri,
        override val canTint: Boolean,
        override val userHandle: UserHandle?,
        override val grayScale: Boolean,
        override val isDarkTheme: Boolean
    ) : IconSpec()

    /** A drawable of this app's own Ratio icon pack. */
    data class RatioIconPack(
        val resId: Int,
        override val userHandle: UserHandle?,
        override val grayScale: Boolean,
        override val isDarkTheme: Boolean
    ) : IconSpec() {
        override val canTint get() = true
    }

    /** The app's own icon. */
    data class DefaultIcon(
        val packageName: String,
        override val userHandle: UserHandle?,
        override val grayScale: Boolean,
        override val isDarkTheme: Boolean
    ) : IconSpec() {
        override val canTint get() = false
    }

    /** A drawable of an installed icon pack. */
    data class IconPack(
        val resId: Int,
        val packageName: String,
        override val canTint: Boolean,
        override val userHandle: UserHandle?,
        override val grayScale: Boolean,
        override val isDarkTheme: Boolean
    ) : IconSpec()

    /** A web shortcut, shown with the icon of the app that owns it. */
    data class ShortcutIcon(val packageName: String, val id: String) : IconSpec() {
        override val userHandle: UserHandle? get() = null
        override val grayScale get() = false
        override val isDarkTheme get() = false
        override val canTint get() = false
    }

    suspend fun loadIconDrawable(context: Context): Drawable? = withContext(Dispatchers.IO) {
        val drawable = try {
            when (this@IconSpec) {
                is CustomIcon -> context.contentResolver.openInputStream(uri)?.use {
                    BitmapDrawable(context.resources, android.graphics.BitmapFactory.decodeStream(it))
                }
                is RatioIconPack -> context.getDrawable(resId)
                is IconPack -> context.packageManager.getResourcesForApplication(packageName)
                    .getDrawable(resId, null)
                is DefaultIcon -> userHandle?.let { user ->
                    context.getSystemService(LauncherApps::class.java)
                        ?.getActivityList(packageName, user)?.firstOrNull()?.getIcon(0)
                } ?: context.packageManager.getApplicationIcon(packageName)
                is ShortcutIcon -> context.packageManager.getApplicationIcon(packageName)
            }
        } catch (e: Exception) {
            // Any failure, such as a missing package, resource or file, gives null rather than an
            // exception.
            null
        }
        // mutate() keeps the grayscale change off other drawables that share the same resource
        // state; ShortcutIcon never grays.
        if (grayScale) drawable?.mutate()?.let { applyGrayscale(it) }
        drawable
    }
}

/**
 * Runs the same load for callers that pass the spec as an argument.
 */
suspend fun loadIconDrawable(icon: IconSpec, context: Context): Drawable? = icon.loadIconDrawable(context)
