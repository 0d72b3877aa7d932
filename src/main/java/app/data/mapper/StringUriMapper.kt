package app.data.mapper

import loader.LoaderContext
import android.net.Uri

class StringUriMapper : Mapper {
    override fun map(`object`: Any, loaderContext: LoaderContext): Any? {
        // Throws ClassCastException for non-String input.
        return Uri.parse(`object` as String)
    }
}
