/*
 * Draws one resizable widget card. A draggable splitter yields a target height, the card animates
 * to it, and the card's body hosts an app widget view made by WidgetHost. Height changes are
 * written to the shared heightState and also reported through onHeightChanged. The AndroidView
 * factory builds the host view once, or a TextView with the exception message if creation throws.
 * Each update then reapplies height, visibility, widget size and, for GrayScaleHostView, grayscale
 * and touch flags.
 */
package app.widget.compose

import android.annotation.SuppressLint
import android.appwidget.AppWidgetHostView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.card.RatioCardWrapper
import app.ui.motion.AppMotion
import app.ui.resize.DraggableSplitter
import app.widget.host.WidgetHost
import app.widget.list.WidgetListItem
import app.widget.model2.WidgetEntity
import app.widget.sizing.updateWidgetSize
import app.widget.view.GrayScaleHostView

@SuppressLint("DiscouragedApi")
@Composable
internal fun CardLayout(
    isDragging: Boolean,
    heightState: MutableState<Int>,
    offsetState: MutableState<Float>,
    heightDp: Float,
    onHeightChanged: (WidgetEntity, Int) -> Unit,
    widget: WidgetListItem.Widget,
    collapsed: Boolean,
    modifier: Modifier,
    enabled: Boolean,
    clickable: Boolean,
    onClick: (WidgetEntity, Boolean) -> Unit,
    highlighted: Boolean,
    host: WidgetHost,
) {
    // The state is written before the callback, so the next update pass sizes the host view with
    // the new height.
    val heightChange: (Int) -> Unit = { newHeight ->
        heightState.value = newHeight
        onHeightChanged(widget.widget, newHeight)
    }

    // Passes the opposite of the entity's stored expanded flag, not of the collapsed parameter.
    val toggleExpand = {
        onClick(widget.widget, !widget.widget.expanded)
    }

    // The splitter gets the current height and offset, reports resizes through heightChange and
    // hands the content lambda the height to draw.
    DraggableSplitter(
        isDragging,
        heightState.value,
        offsetState.value,
        heightDp,
        54.dp,
        heightChange
    ) { targetHeight ->
        // No animation while the card is being dragged
        val cardHeight by animateDpAsState(
            targetValue = targetHeight,
            animationSpec = tween(
                durationMillis = if (isDragging) 0 else 450,
                easing = AppMotion.Easing.Standard
            )
        )
        // Turns the header indicator to 90 degrees when expanded and back to 0 when collapsed,
        // linearly over 300ms.
        val expandedDeg by animateFloatAsState(
            targetValue = if (!collapsed) 90f else 0f,
            animationSpec = tween(300, easing = LinearEasing)
        )

        RatioCardWrapper(
            modifier.fillMaxWidth().height(cardHeight),
            widget.widget.label,
            widget.icon,
            expandedDeg,
            enabled = enabled,
            isHidden = false,
            clickable = clickable,
            onClick = toggleExpand
        ) {
            AndroidView(
                factory = { ctx ->
                    try {
                        // The view is made with the application context and the widget id narrowed
                        // to Int.
                        val hostView = host.createView(
                            ctx.applicationContext,
                            widget.widget.widgetId.toInt(),
                            widget.providerInfo
                        )
                        hostView
                    } catch (e: Exception) {
                        // A failed creation leaves a plain text view, which the update block's
                        // type check then skips.
                        TextView(ctx).apply {
                            text = e.message
                            setTextColor(0xFFFFFFFF.toInt())
                        }
                    }
                },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxSize(),
                update = { view ->
                    when (view) {
                        is AppWidgetHostView -> {
                            val hostView = view

                            // Width always matches the parent, and height follows heightState
                            // rather than the animated card height.
                            hostView.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
                                width = ViewGroup.LayoutParams.MATCH_PARENT
                                height = heightState.value
                            }
                            hostView.setPadding(0, 0, 0, 0)
                            // Collapsing hides only the hosted view; the card frame and header
                            // stay visible.
                            hostView.visibility = if (collapsed) View.GONE else View.VISIBLE
                            hostView.updateWidgetSize(heightState.value)
                            when (hostView) {
                                is GrayScaleHostView -> {
                                    // Grayscale follows the highlighted flag, and child views
                                    // accept touches only while the card is clickable.
                                    hostView.setGrayScaleEnabled(highlighted)
                                    hostView.setCanTouchChildren(clickable)
                                }
                            }
                        }
                    }
                }
            )
        }
    }
}
