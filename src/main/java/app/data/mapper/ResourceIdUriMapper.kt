package app.data.mapper

import coil.request.Options
import android.content.Context
import android.content.res.Resources
import android.net.Uri

class ResourceIdUriMapper : Mapper<Any, Any?> {
    override fun map(`object`: Any, loaderContext: Options): Any? {
        val context: Context = loaderContext.context
        // Throws ClassCastException unless the input is a Number.
        val resId = (`object` as Number).toInt()
        try {
            // An id that does not resolve in this app's resources gives null, not a URI.
            if (context.resources.getResourceEntryName(resId) == null) {
                return null
            }
        } catch (e: Resources.NotFoundException) {
            return null
        }
        return Uri.parse(  "android.resource://${context.packageName}/$resId")
    }
}
