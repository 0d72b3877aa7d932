/*
 * Shows a prompt dialog whose confirm and cancel buttons each launch, on the view model's manager,
 * the coroutine that completes or skips the dismissal, and then close the dialog at once.
 */
package dornedex.dismiss

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.onboarding.prompt.PromptTextAndButtonScreen
import com.evbetro.dornedex.presentation.dismiss.DorneDexDismissViewModel
import kotlinx.coroutines.launch

class DorneDexDismissDialog : ComposeBaseFragment() {
  private val viewModel: DorneDexDismissViewModel by viewModels()

  @Composable
  override fun Compose() {
    PromptTextAndButtonScreen.textAndButtonContent(
      confirm = {
        viewModel.manager.launch { completeDismissal(viewModel.manager) }
        dismiss()
      },
      cancel = {
        viewModel.manager.launch { completeSkipDismissal(viewModel.manager) }
        dismiss()
      }
    )
  }
}
