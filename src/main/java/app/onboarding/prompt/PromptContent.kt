/*
 * Shows a swipe-dismissable, expandable prompt driven by the uiState flow of DorneDexViewModel.
 * ExpandablePrompt collects that state and renders BulletListItem as a tappable header whose
 * trailing icon rotation follows floatingPromptState. Below the header, PromptDetails fades in one
 * PromptCard per item while the prompt is expanded. Tapping the header asks the model to toggle
 * the state, and swiping either way calls onRetry. When the state later reports isResetRequired,
 * the swipe is reset and onDismiss runs. PromptCard and PromptBullet dim their colors and reveal a
 * check mark or strike-through from the checked flag.
 */
package app.onboarding.prompt

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evbetro.dornedex.presentation.prompt.DorneDexViewModel
import app.animation.AppEasing
import app.animation.defaultTween
import app.galaxy2.R
import app.garberex.DorneDexUIState
import app.garberex.PromptState
import app.theme2.AppThemeColors
import app.ui.textfield.AppText

/**
 * Stacks the ic37 bullet and, while checked, a check icon in one centered Box, and both use the
 * same animated tint.
 */
@Composable
fun PromptBullet(
    modifier: Modifier = Modifier,
    checked: Boolean,
) {
    val baseColor: Color = app.theme2.AppThemeColors.getCurrentColors().content.primary
    // Checked halves the alpha, so a primary color at alpha 1.0 becomes 0.5; the tween waits
    // 1000ms and then fades over 450ms, so the dimming follows the check mark's appearance.
    val targetColor = if (checked) baseColor.copy(alpha = 0.5f) else baseColor

    val animatedTint by animateColorAsState(
        targetValue = targetColor,
        animationSpec = tween(durationMillis = 450, delayMillis = 1000, easing = AppEasing.Standard),
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The check icon is composed only while checked, and it uses AnimatedVisibility's default
        // enter and exit.
        AnimatedVisibility(visible = checked) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                tint = animatedTint,
            )
        }
        // Declared after the check icon, so it draws on top of it.
        androidx.compose.material.Icon(
            painter = androidx.compose.ui.res.painterResource(id = app.galaxy2.R.drawable.ic37),
            contentDescription = "Bullet",
            modifier = Modifier.align(Alignment.Center),
            // Tint adapts to current AppTheme
            tint = animatedTint
        )
    }
}

/**
 * The state comes from the view model rather than from parameters, and onAction receives the raw
 * item object that was clicked in the details list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExpandablePrompt(
    modifier: Modifier,
    model: DorneDexViewModel,
    onDismiss: () -> Unit,
    onAction: (Any) -> Unit,
    onRetry: () -> Unit
) {

    // A default DorneDexUIState is shown until the view model emits its first value.
    val state by model.uiState.collectAsState(initial = DorneDexUIState())
    val haptic = LocalHapticFeedback.current
    // Any target other than Default, meaning a dismissal to either side, triggers onRetry;
    // returning true always lets the swipe settle.
    val dismissState = rememberDismissState(
        confirmStateChange = { value ->
            if (value != DismissValue.Default) {
                onRetry()
            }
            true
        }
    )
    // Keyed on isResetRequired, so the effect reruns only when that value changes, and the == true
    // check means only a true value acts.
    LaunchedEffect(state.isResetRequired) {
        if (state.isResetRequired == true) {
            // reset() suspends while animating the row back to Default, so onDismiss runs only
            // after the content has returned into place.
            dismissState.reset()
            onDismiss()
        }
    }
    // Maps COLLAPSED to 0 degrees and EXPANDED to 180, animated with the default spec; because the
    // when has no else branch, any new PromptState value needs a branch here.
    val rotation by animateFloatAsState(
        targetValue = when (state.floatingPromptState) {
            PromptState.COLLAPSED -> 0f
            PromptState.EXPANDED -> 180f
        }
    )
    // Both swipe directions are enabled with a threshold of half the swipe distance, and the
    // background is an empty box, so nothing shows behind the sliding row.
    SwipeToDismiss(
        state = dismissState,
        directions = setOf(DismissDirection.StartToEnd, DismissDirection.EndToStart),
        dismissThresholds = { FractionalThreshold(0.5f) },
        background = { Box(modifier = Modifier.fillMaxSize()) },
        dismissContent = {
            Column(modifier = modifier.fillMaxWidth()) {
                // Collapsed header
                Box(
                    modifier = Modifier.clickable {
                        // Feedback fires on the tap itself, while the toggled state returns
                        // through uiState and then drives the rotation and the visibility of the
                        // details.
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        model.togglePromptState()
                    }
                ) {
                    BulletListItem(
                        text = stringResource(R.string.showExpanded),
                        rotation = rotation,
                    )
                }
                // The details sit in the same column as the header, so expanding grows the
                // swipeable area and the whole block swipes together.
                PromptDetails(
                    state = state.floatingPromptState,
                    items = state.items,
                    onItemClick = onAction,
                )
            }
        },
    )
}

/**
 * Visible only for EXPANDED, it fades in after a 500ms delay and fades out at once. Each item
 * becomes an unchecked PromptCard titled by its toString(), and a click passes the item itself
 * back. An empty list yields an empty column.
 */
@Composable
fun PromptDetails(
    state: PromptState,
    items: List<Any>,
    onItemClick: (Any) -> Unit,
    ) {
    AnimatedVisibility(
        visible = state == PromptState.EXPANDED,
        enter = fadeIn(defaultTween(delayMillis = 500)),
        exit = fadeOut(defaultTween()),
    ) {
        Column {
            items.forEach { item ->
                PromptCard(
                    modifier = Modifier.clickable { onItemClick(item) },
                    title = item.toString(),
                    checked = false,
                )
            }
        }
    }
}

/**
 * Shows a spacer whose width in dp equals index, so index 8 gives 8dp; it fades in after 500ms
 * and, when hidden, shrinks toward the top.
 */
@Composable
fun FadingContent(
    visible: Boolean,
    index: Int) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(defaultTween(delayMillis = 500)),
        exit = shrinkVertically(defaultTween(), shrinkTowards = Alignment.Top),
    ) {
        Spacer(modifier = Modifier.width(index.dp))
    }
}

/**
 * Row with an animated bullet and an optional title
 */
@Composable
fun PromptCard(
    modifier: Modifier,
    title: String?,
    checked: Boolean,
    onClick: (() -> Unit)? = null,
) {
    // The caller's modifier (such as the clickable from PromptDetails) comes first, so the tap
    // area includes the 16dp/12dp padding, while the clip after the padding rounds only the inner
    // area.
    androidx.compose.foundation.layout.Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clip(RoundedCornerShape(16.dp)),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PromptBullet(checked = checked)
        val baseColor: Color = AppThemeColors.getCurrentColors().content.primary
        // Uses the same dimming rule as the bullet, but with defaultTween and a 1000ms delay; the
        // title and divider share this color.
        val textColor by animateColorAsState(
            targetValue = if (checked) baseColor.copy(alpha = 0.5f) else baseColor,
            animationSpec = defaultTween(delayMillis = 1000),
        )
        // A null title drops both the text and the divider, leaving only the bullet.
        if (title != null) {
            // IntrinsicSize.Max sizes the box to the title's width, so the divider, drawn beneath
            // the text and centered vertically, spans exactly the title as a strike-through.
            Box(
                modifier = Modifier.width(IntrinsicSize.Max),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Only the enter animation is set: when checked, the divider grows from the start
                // edge, and hiding uses the default exit.
                AnimatedVisibility(
                    visible = checked,
                    enter = expandHorizontally(defaultTween(), expandFrom = Alignment.Start),
                ) {
                    Divider(color = textColor)
                }
                AppText(
                    modifier = Modifier,
                    text = title,
                    color = textColor,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }

}
