/*
 * Maps a widget entry to its key string, ignoring the index argument.
 */
package app.prisaza

import app.widget.WidgetEntry

object CategoryKeySelector : Function2<Int, WidgetEntry, String> {
    override fun invoke(index: Int, category: WidgetEntry): String {
        return category.key
    }
}
