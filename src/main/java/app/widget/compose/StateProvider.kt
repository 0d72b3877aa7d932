/*
 * A no-argument provider whose result depends on an integer code: the list state, whether a popup
 * has both parent coordinates and content size, a card holder's enabled flag, or, for any other
 * code, Unit after running an action.
 */
package app.widget.compose

import androidx.compose.ui.window.PopupLayout

/**
 * 状态提供者
 */
class StateProvider(
    private val context: Any,
    private val providerType: Int // 0: 列表状态, 1: 弹窗位置是否可计算, 2: 启用状态, 其他: 执行回调
) : () -> Any {
    override fun invoke(): Any {
        return when (providerType) {
            0 -> (context as WidgetListState).listState // 列表状态
            1 -> { // 弹窗位置是否可计算
                val layout = context as PopupLayout
                layout.parentLayoutCoordinates != null && layout.popupContentSize != null
            }
            2 -> (context as CardContentHolder).isEnabled // 启用状态
            else -> { // 执行回调
                val action = context as () -> Unit
                action()
                Unit
            }
        }
    }
}
