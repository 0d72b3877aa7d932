/*
 * Runs a two-step thread picker built from Compose composables. showThreadList first shows a
 * header, a row of thread images and the thread count. Its primary button starts a coroutine that
 * slides the side images onto the middle one, then swaps the row for a fading-in image, and one
 * second later replaces itself with showSelectedThreads. That screen lists the threads through
 * showThreadItem with exactly one toggle checked, tracked by index. Its button hands the checked
 * thread to onSelect.
 */
package app.ui.threads

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.Button
import coil.compose.AsyncImage
import colors.LocalColor
import com.zipoapps.premiumhelper.util.l_2
import components.Header
import components.Text
import e0.B_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model3.ThreadModel
import theme.LocalInsets
import toggle.Toggle

@Composable
fun showThreadList(
    threads: List<ThreadModel>,
    onSelect: (ThreadModel) -> Unit,
    onClose: () -> Unit
) {
    // Once true, the intro screen gives way to the selection list. It is set only at the end of
    // the button's coroutine and never reset here.
    var selected by remember { mutableStateOf(false) }
    if (!selected) {
        val scope = rememberCoroutineScope()
        val insetsPadding = LocalInsets.current.windowInsets.asPaddingValues()
        val easing = FastOutSlowInEasing
        // Only the x component is read. Each image multiplies it by its distance from the middle
        // index, so one value moves every image.
        val offsetAnimation = remember { Animatable(Offset.Zero, Offset.VectorConverter) }
        // Target size for the count text; animateDpAsState eases toward it over 1000 ms whenever
        // it changes.
        var iconSize by remember { mutableStateOf(43.dp) }
        val animatedIconSize = animateDpAsState(iconSize, tween(durationMillis = 1000, easing = easing))
        // When true, the image row and count are removed and the image below fades in.
        var finished by remember { mutableStateOf(false) }
        Column(
            modifier = l_2.d(Modifier)
                .padding(horizontal = 32.dp)
                .padding(bottom = insetsPadding.calculateBottomPadding()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Header(
                title = stringResource(2131886866),
                subtitle = stringResource(2131886867)
            )
            Spacer(modifier = Modifier.height(36.dp))
            if (!finished) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        threads.forEachIndexed { index, thread ->
                            // items on both sides are shifted towards the middle one
                            val middleIndex = derivedStateOf { threads.size / 2 }.value
                            // With x at 62 and 5 threads, index 0 shifts +124dp, index 1 +62dp,
                            // index 3 −62dp and index 4 −124dp. Since each 46dp image plus the
                            // 16dp spacing spans 62dp, every image lands on the middle one.
                            val offsetX = if (index < middleIndex) {
                                offsetAnimation.value.x * (middleIndex - index)
                            } else if (index <= middleIndex) {
                                0f
                            } else {
                                -offsetAnimation.value.x * (index - middleIndex)
                            }
                            // The thread's image URI is passed as text, and showLabel loads it as
                            // an image.
                            showLabel(
                                modifier = Modifier.offset(x = offsetX.dp),
                                text = thread.thread.threadImageUri
                            )
                        }
                    }
                    // Shows how many threads there are, sized by the animated icon size.
                    CompositionLocalProvider(LocalColor provides B_2(B_2.h)) {
                        Text(
                            modifier = Modifier.size(animatedIconSize.value),
                            text = threads.size.toString()
                        )
                    }
                }
            }
            // Fades in only after the offset animation has completed, because finished is set
            // after animateTo returns.
            AnimatedVisibility(visible = finished, enter = fadeIn(), exit = fadeOut()) {
                Image(painter = painterResource(2131230865), contentDescription = null)
            }
            Spacer(modifier = Modifier.height(36.dp))
            Button(
                text = stringResource(2131886277),
                onClick = {
                    scope.launch {
                        // animateTo suspends until the slide ends, so the steps after it wait for
                        // the images to converge.
                        offsetAnimation.animateTo(
                            Offset(62f, 0f),
                            tween(durationMillis = 1000, easing = easing)
                        )
                        // The size change and the finished flag are applied in the same step,
                        // right after the slide.
                        iconSize = 0.dp
                        finished = true
                        // Leaves the fade-in one second to run before the selection list replaces
                        // this screen.
                        delay(1000)
                        selected = true
                    }
                },
                secondaryText = stringResource(2131886274),
                onSecondaryClick = { onClose() }
            )
        }
    } else {
        // Forwards the chosen thread unchanged to the caller's onSelect.
        var onSelectWrapper = { thread: ThreadModel -> onSelect(thread) }
        showSelectedThreads(
            selectedThreads = threads,
            onSelect = onSelectWrapper
        )
    }
}

/**
 * Draws one thread row: a 32dp circular avatar with a placeholder and fallback, and the display
 * name on the left. A weighted spacer pushes the display name in the provided color and a toggle
 * to the right edge.
 */
@Composable
fun showThreadItem(
    threadModel: ThreadModel,
    checked: Boolean,
    onChange: (Boolean) -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val thread = threadModel.thread
            AsyncImage(
                model = thread.threadImageUri,
                contentDescription = "",
                modifier = Modifier.clip(CircleShape).size(32.dp),
                placeholder = painterResource(2131230865),
                fallback = painterResource(2131230865)
            )
            // A null displayName is shown as empty text rather than failing.
            val label = thread.displayName ?: ""
            Text(text = label)
        }
        // Takes all leftover width, so the second row sits at the end of the line.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CompositionLocalProvider(LocalColor provides B_2(B_2.h)) {
                Text(text = threadModel.thread.displayName ?: "")
            }
            Toggle(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(24.dp)
                    .clickable { onChange(!checked) },
                checked = checked
            )
        }
    }
}

@Composable
fun showSelectedThreads(
    selectedThreads: List<ThreadModel>,
    onSelect: (ThreadModel) -> Unit
) {
    val insetsPadding = LocalInsets.current.windowInsets.asPaddingValues()
    // Starts at 0, so the first thread is checked when the list first appears. It is remembered
    // across recompositions.
    val selectedIndex = remember { mutableStateOf(0) }
    Column(
        modifier = l_2.d(Modifier)
            .padding(horizontal = 32.dp)
            .padding(bottom = insetsPadding.calculateBottomPadding()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header(
            title = stringResource(2131886262),
            subtitle = stringResource(2131886263)
        )
        Spacer(modifier = Modifier.height(36.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            selectedThreads.forEachIndexed { index, thread ->
                val checked = index == selectedIndex.value
                showThreadItem(
                    threadModel = thread,
                    checked = checked,
                    onChange = { selectedIndex.value = index }
                )
            }
        }
        Spacer(modifier = Modifier.height(36.dp))
        Button(
            text = stringResource(2131886277),
            onClick = { onSelect(selectedThreads[selectedIndex.value]) }
        )
    }
}

/**
 * Despite its parameter name, text is loaded as the image for a 46dp circle, with the same
 * placeholder and fallback resource as the list rows.
 */
@Composable
fun showLabel(
    modifier: Modifier,
    text: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = text,
            contentDescription = "",
            modifier = Modifier.clip(CircleShape).size(46.dp),
            placeholder = painterResource(2131230865),
            fallback = painterResource(2131230865)
        )
    }
}
