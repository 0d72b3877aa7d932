package app.data.mapper

import coil.request.Options
import android.content.ContentResolver
import android.net.Uri

class ResourceUriValidator : Mapper<Any, Any?> {
    override fun map(`object`: Any, loaderContext: Options): Any? {
        val uri = `object` as Uri

        // Eg android.resource://[package]/[res type]/[res name]
        if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE
            || uri.authority.isNullOrBlank() || uri.pathSegments.size != 2
        ) {
            return null
        }
        // Authority was already checked to be non-blank, so the fallback is never used.
        val packageName = uri.authority ?: ""
        val pm = loaderContext.context.packageManager
        // Throws NameNotFoundException if the package is not installed.
        val res = pm.getResourcesForApplication(packageName)
        val id = res.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
        // getIdentifier returns 0 for an unknown name or type; that throws IllegalStateException
        // rather than returning null.
        check(id != 0) { "Invalid android.resource URI: $uri" }
        return Uri.parse("android.resource://$packageName/$id")
    }
}
