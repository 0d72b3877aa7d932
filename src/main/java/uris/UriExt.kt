package uris

import android.content.ContentResolver
import android.net.Uri

/**
 * Whether the uri points outside this app's bundled resources (a picked or saved image).
 */
val Uri.isRemote: Boolean
    get() = scheme != ContentResolver.SCHEME_ANDROID_RESOURCE
