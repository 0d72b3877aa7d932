/*
 * Works like ConfigActions: a variant number and a target fixed at construction pick which
 * cast-and-forward step runs when the handler is called with one argument. Among the branches are
 * updating the URL input flow, swapping a holder's content, reporting an exception with
 * ErrorSource.Unknown, setting a view's bottom padding and passing a string on to a plain
 * callback; every branch returns Unit.
 */
package app.news.source

import app.bindings2.ErrorSource
import app.compose.content.ComposeContent
import app.compose.text.SourceHolder
import app.tasks2.TreeSettingsFragment
import app.ui.binding.ScreenBinding
import com.daldatia.feature.root.cards.newsfeed.viewmodel.NewsFeedConfigViewModel
import kotlinx.coroutines.flow.update

// Several one-argument callbacks share this class; [variant] picks the one that runs on [target].
internal class ConfigEventHandler(
    private val variant: Int,
    private val target: Any
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                input as String
                val newsFeedConfigViewModel = target as NewsFeedConfigViewModel
                // Replaces the current input text with the new one
                newsFeedConfigViewModel.newsSourceUrlInput.update { input }
            }
            1 -> {
                input as ComposeContent
                val sourceHolder = target as SourceHolder
                // Because of the safe call, nothing changes when the holder has no current entry.
                sourceHolder.current()?.content = input
            }
            2 -> {
                input as Exception
                // The exception is reported with ErrorSource.Unknown, since this callback carries
                // no information about where the error came from.
                val function2 = target as (Exception, ErrorSource) -> Unit
                function2.invoke(input, ErrorSource.Unknown)
            }
            3 -> {
                input as Boolean
                val treeSettingsFragment = target as TreeSettingsFragment
            }
            4 -> {
                input as Int
                val screenBinding = target as ScreenBinding
                // Only the bottom padding changes, while the other three sides are read back and
                // kept, so an input of 24 sets a bottom padding of 24 pixels.
                screenBinding.root.setPadding(
                    screenBinding.root.paddingLeft,
                    screenBinding.root.paddingTop,
                    screenBinding.root.paddingRight,
                    input
                )
            }
            else -> {
                input as String
                val function1 = target as (String) -> Unit
                function1.invoke(input)
            }
        }
        return Unit
    }
}
