/*
 * Each instance is built with a variant number and a target, and invoke casts both the argument
 * and the target to the types that variant expects, so a mismatched pairing fails with
 * ClassCastException only when the callback is called. Variant 0 and the fallback branch act for
 * their side effects and return Unit, while variants 1 to 3 return a computed value.
 */
package app.news.source

import androidx.compose.foundation.lazy.layout.H_2
import androidx.compose.foundation.lazy.layout.I_2
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.viewModelScope
import app.chart.LabelProvider
import app.label.EmptyLabel
import app.launcher.animateHint
import app.news.ChartItem
import app.newsfeed.NewsSourceClickCoroutine
import com.daldatia.feature.root.cards.newsfeed.viewmodel.NewsFeedConfigViewModel
import com.daldatia.ui.main.common.inputbar.InputbarView
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import news.state.EditorState

// Several one-argument callbacks share this class; [variant] picks the one that runs on [target].
internal class ConfigActions(
    private val variant: Int,
    private val target: Any
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                val sourceCode = input as String
                val viewModel = target as NewsFeedConfigViewModel
                // The click is handled off the main thread: NewsSourceClickCoroutine runs on
                // Dispatchers.IO in the view model's scope, so it is cancelled when that view
                // model is cleared.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = NewsSourceClickCoroutine(viewModel, sourceCode)
                )
            }
            1 -> {
                input as ChartItem
                // The chart item is only type-checked; the label comes from the provider, or
                // EmptyLabel when that label is null.
                return (target as LabelProvider).label ?: EmptyLabel
            }
            2 -> {
                val state: EditorState = target as EditorState
                // The colour value is rounded to the nearest whole number and used as a vertical
                // offset, so 12.6 gives IntOffset(0, 13).
                return IntOffset(0, state.color.value.roundToInt())
            }
            3 -> {
                return I_2(target as H_2)
            }
            else -> {
                // Every variant above 3 reaches this branch, which animates the hint to the given
                // text.
                input as String
                val inputbarView = target as InputbarView
                // Hint colour follows the bar's colour mode, black when the mode is unknown
                val color = when (inputbarView.colorMode) {
                    1 -> inputbarView.modeOneColor
                    2 -> inputbarView.modeTwoColor
                    3 -> inputbarView.modeThreeColor
                    4 -> inputbarView.modeFourColor
                    else -> -0x1000000
                }
                inputbarView.binding.input.animateHint(
                    input,
                    color
                )
            }
        }
        return Unit
    }
}
