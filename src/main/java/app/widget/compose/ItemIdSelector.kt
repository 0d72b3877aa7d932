/*
 * Supplies each list row's key as the entry's key, ignoring the index.
 */
package app.widget.compose

import app.widget.WidgetEntry

/**
 * Lambda 类：LazyColumn 中项目ID选择器
 */
object ItemIdSelector : (Int, WidgetEntry) -> String {
    override fun invoke(index: Int, item: WidgetEntry): String = item.key
}
