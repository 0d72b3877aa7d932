/*
 * Checks usage access once, then stores the result both in the usage repository and in the UI
 * state before refreshing the chart.
 */
package app.onboarding.coroutines

import androidx.lifecycle.viewModelScope
import app.permissions.isPermissionGranted
import com.evbetro.onboarding.presentation.QuizViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun checkPermissions(viewModel: QuizViewModel) {
  val isPermissonEnabled =
      isPermissionGranted("USAGE_ACCESS", viewModel.permissionProvider.context, false)
  // Launched, not awaited, so the repository write can still be running when the chart refresh
  // starts 150 ms later.
  viewModel.viewModelScope.launch(Dispatchers.IO) {
    setUsagePermissionState(viewModel = viewModel, usagePermitted = isPermissonEnabled)
  }
  viewModel.uiState.update { state ->
    state.copy(isUsagePermissionEnabled = isPermissonEnabled)
  }
  delay(150L)
  withContext(Dispatchers.IO) {
    updateChartUiState(viewModel = viewModel)
  }
}
