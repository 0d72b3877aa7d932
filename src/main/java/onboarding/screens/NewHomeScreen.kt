/*
 * Builds an onboarding screen that shows a shrunken mock home screen over the user's wallpaper and
 * reacts once the app becomes the default launcher. OnboardingScreen holds one flag inside a
 * bottom sheet host. AnimatedSheetContent sets that flag from state.isDefaultLauncher and drives a
 * single transition from it, which fades the header and buttons, moves and scales the preview, and
 * plays the checkmark. WallpaperPreview measures itself while unselected and passes scale and
 * offset targets up through dimensionsChanged; StatusBar, DrawerItems and BatteryIndicator
 * multiply their full-screen sizes by its scale. Completion is reported only after the transition
 * settles at the selected state.
 */
package onboarding.screens

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import buttons.OnboardingActions
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import effects.rememberSurfaceEffect
import effects.surfaceEffect
import header.OnboardingHeader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import sheet.BottomSheet
import theme.appColors

@Composable fun OnboardingScreen(
    state: OnBoardingState,
    onBatteryLevelNeeded: () -> Unit,
    onBoardingCompleted: () -> Unit,
    onDefaultLauncherRequest: () -> Unit
) {
    // Shared by both slots: the sheet's dismiss action clears it and AnimatedSheetContent sets it
    // through onToggle; while true, the preview transition targets its selected values.
    var isBottomSheetVisible: Boolean by remember { mutableStateOf(false) }

    BottomSheet(
        modifier = Modifier.fillMaxSize(),
        sheetContent = { bottomSheetState, coroutineScope ->
            DefaultLauncherSheet(null, onDefaultLauncherRequest) {
                // Hiding is a suspend call, so it runs in the sheet's scope; the flag is cleared
                // at once without waiting for the hide, which also sends the preview transition
                // back toward its unselected values.
                coroutineScope.launch { bottomSheetState.hide() }
                isBottomSheetVisible = false
            }
        },
        content = { bottomSheetState, coroutineScope ->
            AnimatedSheetContent(
                state = state,
                visible = isBottomSheetVisible,
                onFirst = onBatteryLevelNeeded,
                onSecond = onBoardingCompleted,
                onThird = onDefaultLauncherRequest,
                onShowSheet = { coroutineScope.launch { bottomSheetState.show() } },
                onToggle = { isChecked -> isBottomSheetVisible = isChecked }
            )
        }
    )
}

/**
 * Drives the layout from one Boolean: visible is the target of a transition whose four animated
 * values fade the header and buttons and move and scale the preview. onFirst runs once on entry,
 * onToggle mirrors state.isDefaultLauncher into the flag, onThird is the primary button,
 * onShowSheet the secondary one, and onSecond fires once the transition has settled at visible.
 */
@Composable fun AnimatedSheetContent(
    state: OnBoardingState,
    visible: Boolean,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onThird: () -> Unit,
    onShowSheet: () -> Unit,
    onToggle: (checked: Boolean) -> Unit,
) {
    var wasSheetRequested by remember { mutableStateOf(false) }
    // Targets written by WallpaperPreview's dimensionsChanged; they start at identity, so the
    // selected state changes nothing until the preview has been measured.
    var targetScaleX by remember { mutableStateOf(1f) }
    var targetScaleY by remember { mutableStateOf(1f) }
    var targetOffsetY by remember { mutableStateOf(0f) }

    val transition = updateTransition(targetState = visible, label = "Main transition")
    // Alpha is 0 in the visible state; the header and action buttons read it inside graphicsLayer,
    // so only drawing repeats while it animates.
    val contentAlpha by transition.animateFloat(transitionSpec = { tween() }) { isVisible ->
        if (isVisible) 0f else 1f
    }
    // The target lambdas read the measured values, so the selected-state targets follow the latest
    // measurement, while the unselected state is always the untransformed preview.
    val previewOffsetY by transition.animateFloat(transitionSpec = { tween() }) { isVisible ->
        if (isVisible) targetOffsetY else 0f
    }
    val previewScaleX by transition.animateFloat(transitionSpec = { tween() }) { isVisible ->
        if (isVisible) targetScaleX else 1f
    }
    val previewScaleY by transition.animateFloat(transitionSpec = { tween() }) { isVisible ->
        if (isVisible) targetScaleY else 1f
    }

    // Also runs on first composition, so the flag starts equal to state.isDefaultLauncher and then
    // follows each change of it.
    LaunchedEffect(state.isDefaultLauncher) {
        onToggle(state.isDefaultLauncher)
    }

    // Restarts whenever either end of the transition or the flag changes, and fires only when
    // visible is true and the animation has reached it: going from false to true, onSecond runs
    // after the tweens finish, not as they start. If visible is already true on first composition,
    // both states are equal at once and onSecond runs immediately.
    LaunchedEffect(transition.currentState, transition.targetState, visible) {
        if (visible && transition.currentState == transition.targetState) {
            onSecond()
        }
    }

    // Keyed on Unit, so the battery-level request runs once per entry into composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        onFirst()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        content = {
            OnboardingHeader(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 48.dp, end = 32.dp)
                    .graphicsLayer { alpha = contentAlpha },
                stringResource(2131887088),
                stringResource(2131887087)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(vertical = 32.dp)
                    .zIndex(5f),
                contentAlignment = Alignment.Center,
                content = {
                    WallpaperPreview(
                        modifier = Modifier.graphicsLayer {
                            // Applied as a layer transform, so the preview moves and scales
                            // without changing its measured size or the surrounding layout.
                            translationY = previewOffsetY
                            scaleX = previewScaleX
                            scaleY = previewScaleY
                        },
                        selected = visible,
                        state = state,
                        dimensionsChanged = { scaleX, scaleY, offsetY ->
                            targetScaleX = scaleX
                            targetScaleY = scaleY
                            targetOffsetY = offsetY
                        }
                    )
                }
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(start = 32.dp, end = 32.dp, bottom = 40.dp),
                content = {
                    Checkmark(
                        modifier = Modifier
                            .size(46.dp)
                            .align(Alignment.Center),
                        checked = visible
                    )

                    OnboardingActions(
                        modifier = Modifier
                            .fillMaxWidth()
                            .graphicsLayer { alpha = contentAlpha },
                        text = stringResource(2131887075),
                        onClick = { onThird() },
                        secondaryText = stringResource(2131887079),
                        onSecondaryClick = {
                            wasSheetRequested = true
                            onShowSheet()
                        }
                    )
                }
            )
        }
    )
}

/**
 * padding is used as a scale factor, not a spacing; WallpaperPreview passes its measured height
 * ratio.
 */
@Composable fun StatusBar(state: OnBoardingState, padding: Float) {
    // Formatted once when first composed and then kept, so the clock shows the time of entry and
    // does not advance while the screen stays up.
    val currentTime = remember { DateTime.now().toString("HH:mm") }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        content = {
            Text(
                text = currentTime,
                modifier = Modifier
                    .weight(1f)
                    .graphicsLayer {
                        // Scaling about the left-center keeps the shrunken clock pinned to the
                        // start edge; the icon row below scales about the right-center to stay at
                        // the end edge.
                        transformOrigin = TransformOrigin(0f, 0.5f)
                        scaleX = padding
                        scaleY = padding
                    },
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )

            Row(
                modifier = Modifier.graphicsLayer {
                    transformOrigin = TransformOrigin(1f, 0.5f)
                    scaleX = padding
                    scaleY = padding
                },
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Icon(painterResource(2131231552), null, Modifier.size(13.dp), tint = Color.White)
                    Icon(painterResource(2131231458), null, Modifier.size(13.dp), tint = Color.White)
                    Icon(
                        painterResource(2131231454),
                        null,
                        Modifier
                            .size(13.dp)
                            .padding(start = 3.dp),
                        tint = Color.White
                    )
                    Text(
                        text = "${state.batteryLevel}%",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            )
        }
    )
}

/**
 * Each label's height and font size are multiplied by padding, e.g. a scale of 0.5 gives 28 dp
 * rows with 13.5 sp text, so the list keeps its full-screen proportions inside the preview.
 */
@Composable fun BoxScope.DrawerItems(state: OnBoardingState, padding: Float) {
    Column(
        modifier = Modifier.align(Alignment.Center),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            state.drawers.forEach(
                action = { item ->
                    key(item.label) {
                        // Wrapped in key(item.label) so each Text keeps its identity by label when
                        // the drawers list changes order.
                        Text(
                            text = item.label,
                            modifier = Modifier.height(56.dp * padding),
                            color = Color.White,
                            fontSize = 27.sp * padding,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h6
                        )
                    }
                }
            )
        }
    )
}

/**
 * Outer margins, height, inner padding, font and icon size all scale with padding, e.g. 45 dp ×
 * 0.5 gives a 22.5 dp bar; the clip comes before surfaceEffect so the effect stays inside the
 * pill.
 */
@Composable fun BoxScope.BatteryIndicator(padding: Float) {
    // RoundedCornerShape(50) takes a percentage, so the corners are half the height and the bar is
    // a pill.
    val shape = remember { RoundedCornerShape(50) }
    val effect = rememberSurfaceEffect()

    Row(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .padding(horizontal = 32.dp * padding, vertical = 36.dp * padding)
            .height(45.dp * padding)
            .clip(shape)
            .surfaceEffect(effect)
            .padding(horizontal = 10.dp * padding),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Text(
                text = stringResource(2131886805),
                modifier = Modifier
                    .padding(start = 5.dp)
                    .weight(1f),
                color = appColors().text.secondary,
                fontSize = 14.sp * padding,
                fontWeight = FontWeight.Medium
            )
            Icon(painterResource(2131231513), null, Modifier.size(27.dp * padding), tint = Color.White)
        }
    )
}

/**
 * Draws the wallpaper at the screen's aspect ratio with a border and mock home-screen content, and
 * reports how its measured size and position relate to the full screen.
 */
@Composable fun WallpaperPreview(
    modifier: Modifier,
    selected: Boolean,
    state: OnBoardingState,
    dimensionsChanged: (Float, Float, Float) -> Unit,
) {
    val density = LocalDensity.current

    // Fixed 6 dp border; borderPx below is the same width in pixels and appears four times in each
    // scale denominator.
    val borderWidth by remember { derivedStateOf { 6.dp } }
    var scale: Float by remember { mutableStateOf(1f) }

    // Width to height ratio of the screen, 1 while either side is unspecified.
    val aspectRatio by remember(state.screenWidth, state.screenHeight) {
        // Keyed on both dimensions so the ratio is rebuilt when either changes; e.g. 360 dp by 800
        // dp gives 0.45.
        derivedStateOf {
            val height = state.screenHeight
            val width = state.screenWidth
            if (height != Dp.Unspecified && width != Dp.Unspecified) width / height else 1f
        }
    }
    // Pixel sizes use the density read at composition; they are the screen terms in the scale and
    // offset math below.
    val heightPx by remember(state.screenHeight) {
        derivedStateOf { with(density) { state.screenHeight.toPx() } }
    }
    val widthPx by remember(state.screenWidth) {
        derivedStateOf { with(density) { state.screenWidth.toPx() } }
    }
    val borderPx by remember(borderWidth) {
        derivedStateOf { with(density) { borderWidth.toPx() } }
    }
    // Last measured preview size; it only changes while unselected, and the border brush is
    // rebuilt from it.
    var size by remember { mutableStateOf(Size(0f, 0f)) }
    val borderBrush by remember(size) {
        derivedStateOf {
            Brush.linearGradient(
                0f to Color(0xFF0B0B0B),
                1f to Color(0xFF0B0B0B),
                end = Offset(size.width, size.height)
            )
        }
    }
    val painter = rememberDrawablePainter(state.wallpaper?.drawable)
    val shape = remember { RoundedCornerShape(24.dp) }

    Box(
        modifier = modifier
            .fillMaxHeight()
            .aspectRatio(aspectRatio)
            .border(borderWidth, borderBrush, shape)
            .clip(shape)
            .onGloballyPositioned { coordinates ->
                if (!selected) {
                    // Ratio between the preview and the full screen including its border.
                    val widthScale = coordinates.size.width / (borderPx * 4 + widthPx)
                    // For example a 2400 px tall screen with an 18 px border adds 72 px, giving
                    // 2472 px, so a preview 1236 px tall yields a height scale of 0.5.
                    val heightScale = coordinates.size.height / (borderPx * 4 + heightPx)
                    // The height ratio also scales the mock status bar, drawer labels and battery
                    // bar, so content sized for the full screen fits the preview.
                    scale = heightScale
                    // Window y of the preview's top minus half the height difference; e.g. top at
                    // 400 px, preview 1200 px and screen 2400 px give 400 - 600 = -200.
                    val offsetY = coordinates.positionInWindow().y - (heightPx - coordinates.size.height) / 2f
                    // Reporting happens only while unselected: positionInWindow includes the
                    // layer's translation and scale, so measuring during or after the zoom would
                    // feed the moved position back into the targets.
                    dimensionsChanged(widthScale, heightScale, offsetY)
                    // Stored after reporting; the new size rebuilds the border brush, whose
                    // gradient ends at the preview's bottom-right corner.
                    size = Size(coordinates.size.width.toFloat(), coordinates.size.height.toFloat())
                }
            },
        content = {
            Image(
                painter = painter,
                contentDescription = "Selected wallpaper",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            StatusBar(state = state, padding = scale)
            DrawerItems(state = state, padding = scale)
            BatteryIndicator(padding = scale)
        }
    )
}

/**
 * Plays the bundled checkmark Lottie asset once checked turns true, trailing it by half a second.
 */
@Composable fun Checkmark(
    modifier: Modifier,
    checked: Boolean
) {
    var isChecked by remember { mutableStateOf(false) }

    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("checkmark.json"))
    // Plays only while isChecked is true; the composition loads asynchronously, so nothing is
    // drawn until it is ready.
    val progress by animateLottieCompositionAsState(composition = composition, isPlaying = isChecked)

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier
    )

    // Restarts on each change of checked, so a flip back within 500 ms cancels the pending update
    // and isChecked never changes; otherwise isChecked follows checked 500 ms later.
    LaunchedEffect(checked) {
        delay(500)
        isChecked = checked
    }
}
