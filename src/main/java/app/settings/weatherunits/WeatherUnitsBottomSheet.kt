/*
 * Shows a bottom sheet that lists every UnitSystem value as a row with a title, a description and
 * a round selection mark. The selected unit comes from the view model shared with the parent
 * fragment and is collected as Compose state, so the marks follow the model. Tapping a row
 * launches a WeatherUnitSaver in the composition's coroutine scope. The saver stores the unit and
 * closes the sheet after a delay. Each mark animates its fill when its checked flag changes.
 */
package app.settings.weatherunits

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.evbetro.root2.settings.Root2SettingsViewModel
import kotlinx.coroutines.launch
import text.Text
import theme.currentTheme
import title.SheetTitle
import weather.UnitSystem

class WeatherUnitsBottomSheet : BaseBottomSheet() {

    // Shared with the parent fragment.
    val viewModel: Root2SettingsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    @Composable
    override fun Compose() {
        // Recomposes whenever unitSystem emits, and the row whose item equals this value is the
        // one checked.
        val unit by viewModel.unitSystem.collectAsState()
        // Tied to this composition, so a save still in its one-second delay is cancelled if the
        // content leaves composition.
        val scope = rememberCoroutineScope()
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(36.dp))
            SheetTitle(text = stringResource(id = 2131887795))
            Spacer(modifier = Modifier.height(36.dp))
            Column {
                UnitSystem.values().forEach { item ->
                    unitItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .clickable {
                                // A launched coroutine lets the suspending save run from the plain
                                // click callback.
                                scope.launch { WeatherUnitSaver(this@WeatherUnitsBottomSheet, item).save() }
                            }
                            .padding(horizontal = 24.dp),
                        unit = item,
                        checked = item == unit
                    )
                }
            }

            Spacer(modifier = Modifier.height(48.dp))
        }
    }

    @Composable
    fun unitItem(
        modifier: Modifier,
        unit: UnitSystem,
        checked: Boolean
    ) {
        // Remembered, so a single gray Paint is reused across recompositions and redraws.
        val paint = remember { Paint().apply { color = Color.Gray } }
        // Animation target, 0f when unchecked and 1f when checked; it starts at 0f, so a row that
        // is already checked animates in on first composition.
        val showTransition = remember { mutableStateOf(0f) }
        val progress = animateFloatAsState(targetValue = showTransition.value)
        // Moves the selection mark towards its new state whenever the check changes.
        LaunchedEffect(checked) {
            showTransition.value = if (checked) 1f else 0f
        }
        Row(modifier = modifier) {
            // weight(1f) gives the text all of the row's width left over after the 20dp mark.
            Column(modifier = Modifier.padding(vertical = 12.dp).weight(1f)) {
                Text(text = stringResource(id = unit.titleRes), style = currentTheme().typography.titleStyle)
                Text(text = stringResource(id = unit.descRes), style = currentTheme().typography.descriptionStyle)
            }
            Canvas(
                modifier = Modifier
                    .size(20.dp)
                    .border(1.5.dp, Color.Gray, CircleShape)
                    .padding(4.dp)
                    .align(Alignment.CenterVertically)
            ) {
                // The radius is half the drawing area scaled by progress. The 20dp box minus 4dp
                // padding on each side leaves 12dp, so a full mark is 6dp and halfway is 3dp.
                drawIntoCanvas { canvas ->
                    canvas.drawCircle(center, size.minDimension / 2 * progress.value, paint)
                }
            }
        }
    }
}
