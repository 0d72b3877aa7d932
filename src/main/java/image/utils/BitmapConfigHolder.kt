/*
 * Image-loading helpers: bitmap config constants, an empty header set, quiet closing, MIME lookup
 * from a URL's file extension, a per-view request tracker kept in a view tag, asset-URI detection,
 * and mapping a size to a pixel bound.
 */
package image.utils

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import app.request.ViewRequestTracker
import image.size.Scale
import image.size.Size
import java.io.Closeable
import okhttp3.Headers

@JvmField
val hardwareConfig: Bitmap.Config = Bitmap.Config.HARDWARE

@JvmField
val allowedConfigs = arrayOf(
    Bitmap.Config.ARGB_8888,
    Bitmap.Config.RGBA_F16
)

@JvmField
val emptyHeaders: Headers = Headers.Builder().build()

fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    } catch (ignored: Exception) {}
}

fun MimeTypeMap.getMimeTypeFromUrl(url: String?): String? {
    if (url.isNullOrBlank()) return null

    // Ignore query parameters and fragments.
    val cleanUrl = url
        .substringBefore('#')
        .substringBefore('?')
    // For "a/photo.jpg?x=1#top", the cleaned "a/photo.jpg" gives "photo.jpg", then "jpg"; a name
    // without a dot gives an empty extension.
    val extension = cleanUrl
        .substringAfterLast('/', cleanUrl)
        .substringAfterLast('.', "")
    return getMimeTypeFromExtension(extension)
}

fun View.getOrCreateRequestTracker(): ViewRequestTracker {
    var tracker = getTag(R.id.coil_request_id) as? ViewRequestTracker
    if (tracker == null) {
        // The tag is read again under the lock, so two threads cannot each create and register a
        // tracker.
        synchronized(this) {
            tracker = getTag(R.id.coil_request_id) as? ViewRequestTracker
            if (tracker == null) {
                tracker = ViewRequestTracker(this)
                addOnAttachStateChangeListener(tracker!!)
                setTag(R.id.coil_request_id, tracker)
            }
        }
    }
    return tracker!!
}

fun Uri.isAndroidAsset() = scheme == "file" && pathSegments.first() == "android_asset"

fun Size.resolveDimension(scale: Scale) = when(this) {
    is Size.Pixels -> px
    else -> when(scale) {
        // A size without pixels maps to an extreme bound: the lowest int for FILL, the highest for
        // FIT.
        Scale.FILL -> Int.MIN_VALUE
        Scale.FIT -> Int.MAX_VALUE
    }
}
