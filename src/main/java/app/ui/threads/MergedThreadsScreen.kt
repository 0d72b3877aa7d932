/*
 * Renders a header, a row of merged thread labels, a preview of the thread model and a
 * confirm/dismiss action pair. Labels are shifted toward the selected index by a shared spacing
 * animatable, and the preview receives an animated line width. Confirming launches a coroutine
 * that zeroes the line width target and animates spacing to zero so every label returns to its
 * unshifted row position. Only after that does it call onSelect; dismissing calls onDismiss at
 * once.
 */
package app.ui.threads

import app.mainlist.drawer.ForwardingAction
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import e0.B_2
import headers.DialogHeader
import insets.LocalWindowInsets
import kotlinx.coroutines.launch
import app.model3.ThreadModel
import theme.LocalAccentColor
import threads.ThreadEntity
import x.C_2

@Composable
fun Content(
    threadModel: ThreadModel,
    mergedThreads: List<ThreadEntity>,
    onSelect: (ThreadModel) -> Unit,
    onDismiss: () -> Unit
) {

    val coroutineScope = rememberCoroutineScope()

    val insetsPadding = LocalWindowInsets.current.insets.asPaddingValues()

    val easing = C_2.a

    // Only x is read; it is the per-step label shift in dp, and remember keeps the animatable
    // across recompositions so the confirm animation can drive it.
    val spacing = remember { Animatable(Offset(62f, 0f), Offset.VectorConverter) }

    // Target for animatedLineWidth; setting it to 0.dp makes the preview line shrink over 1000 ms.
    val lineWidth = remember { mutableStateOf(4.dp) }

    val animatedLineWidth = animateDpAsState(lineWidth.value, tween(1000, easing = easing))

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .padding(bottom = insetsPadding.calculateBottomPadding()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        DialogHeader(
            title = stringResource(2131888431),
            subtitle = stringResource(2131888432)
        )

        Spacer(Modifier.height(36.dp))

        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            mergedThreads.forEachIndexed { i, thread ->
                val index = derivedStateOf { threadModel.selectedIndex }.value
                // Labels shift horizontally by their distance from the selected one
                val space = when {
                    // With spacing 62 and selected index 2, label 0 moves +124 dp, label 1 moves
                    // +62 and label 3 moves −62, so labels on both sides are pulled toward the
                    // selected one.
                    i < index -> (index - i).toFloat() * spacing.value.x
                    i == index -> 0f
                    else -> -spacing.value.x * (i - index).toFloat()
                }
                LabelComposable(
                    modifier = Modifier.offset(x = space.dp),
                    label = thread.label
                )
            }
        }

        CompositionLocalProvider(LocalAccentColor provides B_2.h) {
            MergedThreadsPreview(
                threadModel = threadModel,
                lineWidth = animatedLineWidth.value
            )
        }

        Spacer(Modifier.height(36.dp))

        ForwardingAction(
            primaryText = stringResource(2131886277),
            secondaryText = stringResource(2131886274),
            onPrimaryClick = {
                coroutineScope.launch {
                    // This only sets a target; animateDpAsState runs the 1000 ms shrink
                    // concurrently with the spacing animation below.
                    lineWidth.value = 0.dp
                    spacing.animateTo(Offset.Zero, tween(1000, easing = easing))
                    // animateTo suspends until spacing reaches zero, so onSelect runs only after
                    // the labels settle; if the scope is cancelled first, onSelect is not called.
                    onSelect(threadModel)
                }
            },
            onSecondaryClick = {
                onDismiss()
            }
        )
    }
}
