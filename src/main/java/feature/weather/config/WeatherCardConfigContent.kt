/*
 * Lays out the weather card config screen with a title pinned to the top and, at the bottom, one
 * ConfigCard per configured entry followed by a city text field. The field's text lives in the
 * caller's cityState and is updated on every keystroke. Both trailing field callbacks send that
 * text to viewModel.updateCityName. The field is flagged as an error while uiState's createCityJob
 * is RequestState.Error.
 */
package feature.weather.config

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.permission.PermissionStateHolder
import app.ui.dimens.adaptiveDp
import app.ui.layout.SpacedColumn
import app.ui.modifier.thenIf
import app.ui.state.RequestState
import app.ui.text.TitleText
import app.ui.textfield.AppTextField
import app.weather.ui2.WeatherCardConfigUiState
import com.daldatia.feature.root.cards.weather.viewmodel.WeatherCardConfigViewModel

@Composable
internal fun WeatherCardConfigContent(
    useCurrentLocation: Boolean,
    focusRequester: FocusRequester,
    cityState: MutableState<String>,
    cardsState: State<List<WeatherCardConfig>>,
    viewModel: WeatherCardConfigViewModel,
    locationState: PermissionStateHolder,
    uiState: State<WeatherCardConfigUiState>,
) {
    // The extra 28dp bottom padding is added only when current location is not in use, so the
    // bottom padding totals 48dp in that case and 20dp otherwise.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp, adaptiveDp(48, 16), 32.dp, 20.dp)
            .thenIf(!useCurrentLocation, Modifier.padding(bottom = 28.dp)),
    ) {
        TitleText(
            Modifier.align(Alignment.TopCenter),
            stringResource(2131888475),
        )
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            SpacedColumn(spacing = 12, padding = 8) {
                // Reading cardsState.value here makes this block recompose whenever the list of
                // entries changes, and an empty list shows only the text field.
                cardsState.value.forEach { config ->
                    ConfigCard(
                        config = config,
                        viewModel = viewModel,
                        locationState = locationState,
                    )
                }
                // The focusRequester is attached to this field, so the caller can move keyboard
                // focus to city entry.
                AppTextField(
                    Modifier.padding(top = adaptiveDp(36, 16)).focusRequester(focusRequester),
                    cityState.value,
                    { cityState.value = it },
                    stringResource(2131888476),
                    uiState.value.createCityJob is RequestState.Error,
                    { viewModel.updateCityName(cityState.value) },
                    { viewModel.updateCityName(cityState.value) },
                )
            }
        }
    }
}
