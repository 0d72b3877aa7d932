/*
 * Shows the onboarding step for choosing apps: a header, a list of drawer items whose taps go to
 * onToggleAppSelected, and a bottom button bar. The main button is enabled only while
 * model.isDefaultLauncher is true, and both of its actions are built from the navigator.
 */
package onboarding.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.ui.buttons.TextFieldContent
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel
import haptics.BindScrollVibration
import app.ui.textfield.HeaderText
import locals.LocalContentColor
import navigation.Navigator
import onboarding.R
import app.onboarding.coroutines.OnBoardingState

@Composable
fun AppSelectionScreen(
    navigator: Navigator,
    model: OnBoardingState,
    onToggleAppSelected: (CustomDrawerViewModel.DefaultDrawerItem) -> Unit
) {

    // Haptics and context are read here from composition locals and passed down to the list.
    val hapticFeedback = LocalHapticFeedback.current
    val context = LocalContext.current
    // The list state is remembered across recompositions and also drives the scroll vibration
    // bound below.
    val scrollState = rememberLazyListState()

    BindScrollVibration(scrollState)

    Column(
        modifier = com.zipoapps.premiumhelper.util.l_2.j(Modifier.fillMaxSize())
    ) {
        HeaderText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp, top = 48.dp),
            title = stringResource(id = R.string.choose_your_features),
            subtitle = stringResource(id = R.string.distlike_apps_scroll)
        )

        // Content drawn inside DrawerLazyListView sees Color.h as its LocalContentColor instead of
        // the surrounding value.
        CompositionLocalProvider(
            LocalContentColor provides Color.h
        ) {
            DrawerLazyListView(
                listState = scrollState,
                onToggleAppSelected = onToggleAppSelected,
                context = context,
                model = model,
                hapticFeedback = hapticFeedback
            )
        }

        // Each action is remembered with navigator as its key, so a new object is made only when
        // the navigator changes, not on every recomposition.
        TextFieldContent.render(
            modifier = com.zipoapps.premiumhelper.util.l_2.e(Modifier.fillMaxWidth())
                .padding(start = 32.dp, end = 32.dp, bottom = 40.dp),
            text = stringResource(id = R.string.choose_more_actions),
            enabled = model.isDefaultLauncher,
            onClick = remember(navigator) { PrimaryButtonAction(navigator, 0) },
            label = stringResource(id = R.string.get_started),
            onOptionClick = remember(navigator) { SecondaryButtonAction(0, navigator) }
        )
    }
}
