/*
 * Looks up a string resource, formatting it with args only when some are given.
 */
package resources

import android.content.res.Resources

class StringResolver(val resources: Resources) {
    fun getText(id: Int, vararg args: Any): String =
        if (args.isNotEmpty()) resources.getString(id, *args) else resources.getString(id)
}
