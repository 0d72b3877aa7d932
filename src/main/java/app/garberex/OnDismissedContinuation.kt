/*
 * Records in the store that the prompt should no longer show.
 */
package app.garberex

import com.evbetro.dornedex.presentation.prompt.DorneDexViewModel

internal suspend fun onDismissed(viewModel: DorneDexViewModel) {
    viewModel.dorneDexStore.setShouldShowPrompt(false)
}
