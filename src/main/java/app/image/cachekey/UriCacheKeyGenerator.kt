package app.image.cachekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

class UriCacheKeyGenerator : KeyFormatter<Uri> {
    override fun generateKey(data: Uri, context: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs can resolve differently per night mode, so it is part of the key
            val nightMode =
                context.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "${data.toString()}-$nightMode"
        } else {
            // Other schemes ignore the configuration, so one cached entry serves both day and
            // night modes.
            data.toString()
        }
    }
}
