/*
 * A no-argument provider chosen by an integer code: code 0 returns an entry's key, code 1 sets a
 * boolean ref to true, and any other code returns half a list's size by integer division, so 5
 * items give 2.
 */
package app.widget.compose

import app.widget.WidgetEntry
import kotlin.jvm.internal.Ref

/**
 * 值提供者
 */
class ValueProvider(
    private val context: Any,
    private val providerType: Int // 0: 条目 key, 1: 置位标记, 其他: 列表大小的一半
) : () -> Any {
    override fun invoke(): Any {
        return when (providerType) {
            0 -> (context as WidgetEntry).key // 条目 key
            1 -> { // 置位标记
                val isDeleting = context as Ref.BooleanRef
                isDeleting.element = true
                Unit
            }
            else -> (context as List<*>).size / 2 // 列表大小的一半
        }
    }
}
