package resources

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

/**
 * android.resource uris of this app's drawables.
 */
object ResourceUriHelper {
    fun uriForResource(resId: Int, context: Context): Uri? = try {
        val res = context.resources
        Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(res.getResourcePackageName(resId))
            .appendPath(res.getResourceTypeName(resId))
            .appendPath(res.getResourceEntryName(resId))
            .build()
    } catch (e: Exception) {
        null
    }

    fun uriForName(context: Context, name: String): Uri? {
        val resId = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (resId == 0) null else uriForResource(resId, context)
    }
}
