package app.garberex

import app.model4.ScreenItem
import com.evbetro.dornedex.presentation.prompt.DorneDexViewModel
import kotlinx.coroutines.flow.update

/**
 * Rebuilds each step with its finished flag read from dorneDexStore, keeping title and
 * order. update may run the lambda more than once if the state changes concurrently, so the store
 * can be read repeatedly.
 */
internal suspend fun checkSteps(viewModel: DorneDexViewModel) {
    viewModel._uiState.update { uiState ->
        val updatedSteps = uiState.dorneDexSteps.map {
            when (it) {
                is ScreenItem.UsageGoalItem -> ScreenItem.UsageGoalItem(
                    title = it.title,
                    isFinished = viewModel.dorneDexStore.getUsageGoalCompletion(),
                    order = it.order
                )

                is ScreenItem.DrawerItem -> ScreenItem.DrawerItem(
                    title = it.title,
                    isFinished = viewModel.dorneDexStore.getDrawerCompletion(),
                    order = it.order
                )

                is ScreenItem.WidgetItem -> ScreenItem.WidgetItem(
                    title = it.title,
                    isFinished = viewModel.dorneDexStore.getRootWidgetCompletion(),
                    order = it.order
                )

                is ScreenItem.ConversationsItem -> ScreenItem.ConversationsItem(
                    title = it.title,
                    isFinished = viewModel.dorneDexStore.getConversationCompletion(),
                    order = it.order
                )
            }
        }

        // The denominator stays 4 whatever the list size. For example, two finished steps give
        // "2/4".
        val completedStepsCount = updatedSteps.filter { it.isFinished }.size

        uiState.copy(
            dorneDexSteps = updatedSteps,
            stepsCompletedText = "$completedStepsCount/4"
        )
    }
}
