/*
 * Lays out the usage goals screen: a header, the timers list from TalleTiaTimersList, and a
 * two-button row. Timer prefs, the view model and both selection callbacks pass straight to the
 * list, which is drawn with white text through LocalTextColor. The left button calls onClose. The
 * right button runs TalleTiaSaveAction, which either calls onSave and navigates or shows
 * bottomSheetState.
 */
package onboarding.screens

import D.J_2
import androidx.compose.material.ModalBottomSheetState as u1_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import button.OnboardingButtons
import category.CategoryEntry
import color.LocalTextColor
import com.zipoapps.premiumhelper.util.l_2
import kotlinx.coroutines.CoroutineScope
import app.onboarding.coroutines.OnBoardingState
import app.onboarding.routes.Route
import org.joda.time.DateTime
import text.OnboardingHeader

@Composable
fun TalleTiaSheetContent(
    bottomSheetState: u1_2,
    coroutineScope: CoroutineScope,
    onClose: () -> Unit,
    timerPrefs: J_2,
    viewModel: OnBoardingState,
    onTimerSelected: (CategoryEntry) -> Unit,
    onTimeSelected: (CategoryEntry, DateTime) -> Unit,
    onSave: () -> Unit,
    onNavigate: (Route) -> Unit
) {
    Column(
        modifier = l_2.j(Modifier.fillMaxSize())
    ) {
        OnboardingHeader(
            modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 48.dp, end = 32.dp),
            title = stringResource(2131887119),
            subtitle = stringResource(2131887118)
        )
        // White applies only inside this provider, so the header and buttons see the outer
        // LocalTextColor.
        CompositionLocalProvider(LocalTextColor provides Color.White) {
            TalleTiaTimersList(timerPrefs, onTimerSelected, onTimeSelected, viewModel)
        }
        // The save action is built anew on each recomposition, so it always holds the current view
        // model, callbacks and sheet state.
        OnboardingButtons(
            modifier = l_2.e(Modifier.fillMaxWidth()).padding(start = 32.dp, end = 32.dp, bottom = 40.dp),
            leftText = stringResource(2131887071),
            leftLoading = false,
            onLeftClick = { onClose() },
            rightText = stringResource(2131887076),
            rightLoading = false,
            onRightClick = TalleTiaSaveAction(viewModel, onSave, onNavigate, coroutineScope, bottomSheetState)
        )
    }
}
