package app.widgets.viewmodel

import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import flows.collectLatest
import job.AsyncJob
import kotlinx.coroutines.flow.update

/**
 * Reads legacy storage as a flow of job states and copies each state into the view model's UI
 * state as its migration task.
 */
class PerformLegacyMigrationsCoroutine(private val viewModel: MainWidgetsViewModel) {
    suspend operator fun invoke() {
        val asyncJobFlow = viewModel.selbeDorManager.readLegacyStorage()
        asyncJobFlow.collectLatest {
            MigrationStateUpdater(viewModel).invoke(it)
        }
    }

    private class MigrationStateUpdater(private val viewModel: MainWidgetsViewModel) {
        suspend operator fun invoke(value: AsyncJob<Unit, Unit>) {
            // update swaps in a copy of the state with only migrationTask changed, so the other
            // fields keep their values.
            viewModel.mutableUiState.update { oldValue ->
                oldValue.copy(migrationTask = value)
            }
        }
    }
}
