/*
 * Builds the onboarding screen that lists categories, each with a stored time that can be opened
 * into an hour-and-minute picker. TalleTiaScreen wires the header and a goals list under one
 * shared scroll state, and LineItemWithTimer draws each row. A row is open only when its label
 * matches the selectedTime passed in. The caller therefore holds which row is open and flips it
 * through onToggleTimePicker, while picked times flow back through onUsageGoalSet.
 */
package onboarding.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import goals.CategoryEntry
import haptics.BindScrollVibration
import app.widget.icon.IconSource
import layouts.OnboardingLayout
import listitems.RadioRow
import modifiers.scrollItemEffect
import motion.Motion
import navigation.Navigator
import org.joda.time.DateTime
import app.onboarding.coroutines.OnBoardingState
import theme.ItemBackground
import theme.appTheme
import timeformat.formatGoalTime
import timepicker.PickerColumn
import viewmodel.OnboardingViewModel

@Composable
fun LineItemWithTimer(
    listState: LazyListState,
    index: Int,
    model: CategoryEntry,
    selectedTime: CategoryEntry?,
    onToggleTimePicker: (CategoryEntry) -> Unit,
    onUsageGoalSet: (CategoryEntry, DateTime) -> Unit
) {
    // Matching is by label, so two entries sharing a label open together. A null selectedTime
    // gives null, which never equals a non-null label, so no row opens.
    val expanded = selectedTime?.label == model.label
    // These hold a local copy of the picker's values; they start at 0 and are overwritten from
    // model.time by the effect below.
    val hour = remember { mutableStateOf(0) }
    val minute = remember { mutableStateOf(0) }

    // Sync the picker with the stored goal time
    LaunchedEffect(model.time) {
        // The effect is keyed on model.time, so the picker values are reset whenever the stored
        // time changes; a stored 07:45 sets hour 7 and minute 45.
        hour.value = model.time.hourOfDay
        minute.value = model.time.minuteOfHour
    }

    // A Box lets the confirm button overlay the top-right corner of the row's column.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .scrollItemEffect(listState, index)
            .background(ItemBackground, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
    ) {
        val interactionSource = remember { MutableInteractionSource() }

        // Tapping anywhere in the row toggles its picker without a ripple, since indication is
        // null. animateContentSize smooths the height change when the picker appears or goes away.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = interactionSource, indication = null) { onToggleTimePicker(model) }
                .padding(8.dp)
                .animateContentSize(tween(durationMillis = 450, easing = Motion.DefaultEasing)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While the row is open, the subtitle is blanked because the picker already shows the
            // time; when closed, it shows the stored time formatted.
            RadioRow(
                title = model.title,
                subtitle = if (expanded) AnnotatedString("") else formatGoalTime(model.time.hourOfDay, model.time.minuteOfHour),
                icon = IconSource.Image(model.icon, false),
                trailingIcon = IconSource.Resource(2131231485),
                tintIcon = false,
                showTrailingIcon = true
            )

            // Local state is updated first so the picker reflects the choice at once, and then the
            // goal is reported. Picking 9 and 15 sends a DateTime with hour 9 and minute 15.
            if (expanded) PickerColumn(
                hour = hour.value,
                minute = minute.value,
                is24Hour = true,
                onTimeSelected = { h: Int, m: Int ->
                hour.value = h
                minute.value = m
                // Only hour and minute are used; the date part is a placeholder
                onUsageGoalSet(model, DateTime(1, 1, 1, hour.value, minute.value))
            })
        }

        if (expanded) {
            // The check button calls the same toggle as a row tap, so it closes the open picker.
            FloatingActionButton(
                onClick = { onToggleTimePicker(model) },
                modifier = Modifier
                    .padding(20.dp)
                    .size(40.dp)
                    .align(Alignment.TopEnd),
                backgroundColor = appTheme().colors.accent
            ) {
                Icon(Icons.Filled.Check, contentDescription = null)
            }
        }
    }
}

@Composable
fun TalleTiaScreen(
    model: OnBoardingState,
    navigator: Navigator,
    viewModel: OnboardingViewModel,
    onToggleTimePicker: (CategoryEntry) -> Unit,
    onUsageGoalSet: (CategoryEntry, DateTime) -> Unit,
    onTalleTiaSubmitted: () -> Unit,
    onAppUsagePermissionClicked: () -> Unit,
    onDisplayOverPermissionClicked: () -> Unit,
    onNotificationPermissionClicked: () -> Unit
) {

    // One list state is shared by the scroll vibration and the goals list, so the vibration
    // follows that list's scrolling.
    val scrollState = rememberLazyListState()

    BindScrollVibration(scrollState)

    // onTalleTiaSubmitted is passed to both the header and the content as onSubmit, so either part
    // can fire it.
    OnboardingLayout(
        modifier = Modifier.fillMaxSize(),
        header = {
            HeaderSection(
                model = model,
                onClick = onAppUsagePermissionClicked,
                onDisplayOver = onDisplayOverPermissionClicked,
                onNotification = onNotificationPermissionClicked,
                onSubmit = onTalleTiaSubmitted,
                navigator = navigator
            )
        },
        content = {
            GoalsSheetContent(
                viewModel = viewModel,
                listState = scrollState,
                model = model,
                onToggleTimePicker = onToggleTimePicker,
                onUsageGoalSet = onUsageGoalSet,
                onSubmit = onTalleTiaSubmitted,
                navigator = navigator
            )
        }
    )
}
