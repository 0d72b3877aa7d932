package app.data.mapper

import coil.request.Options
import android.net.Uri

class StringUriMapper : Mapper<Any, Any?> {
    override fun map(`object`: Any, loaderContext: Options): Any? {
        // Throws ClassCastException for non-String input.
        return Uri.parse(`object` as String)
    }
}
