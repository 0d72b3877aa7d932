/*
 * Composables for a widget panel: one hosts an app widget through the shared host cache and
 * reports edit-mode changes, the other shows a label row for a third-party widget.
 */
package app.prisaza

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.appwidget.AppWidgetItem
import app.externalwidget.ExternalWidget
import app.theme.LocalThemeColors
import app.ui.textfield.TextLayout
import app.widget.WidgetEntry.IconWidgetEntry
import app.widget.icon.IconSource
import app.widget.icon.showIcon
import app.widget4.AppWidgetHostCache
import com.daldatia.R

/**
 * Shows a hosted app widget in a padded, full-width box.
 */
@Composable
fun WidgetHostPanel(
    widget: IconWidgetEntry,
    expanded: Boolean,
    appWidgetHost: AppWidgetHostCache,
    editMode: Boolean,
    selectedHandler: WidgetSelectedHandler,
    weight: Float,
    actionLambda: PinnedWidgetActionLambda,
    flushRef: FlushPendingRef,
    emitFlag: EmitFlagRef,
    setPendingFlag: SetPendingFlagRef) {
    // Keyed on editMode, so the effect runs on first composition and again each time edit mode
    // toggles, passing setPendingFlag along to the flag ref.
    LaunchedEffect(editMode) {
        emitFlag.onEditModeChanged(editMode, setPendingFlag)
    }
    Box(modifier = Modifier.padding(8.dp).fillMaxWidth()) {
        // The null second argument is passed through unchanged, and item selection is routed to
        // actionLambda.onItemSelected.
        AppWidgetItem(
            widget,
            null,
            appWidgetHost,
            editMode,
            expanded,
            weight,
            selectedHandler,
            { actionLambda.onItemSelected() },
            flushRef
        )
    }
}

/**
 * Row with the icon and label of a third-party widget; falls back to a default icon.
 */
@Composable
fun ThirdPartyWidget(
    widget: ExternalWidget,
    icon: IconSource?) {
    // With a 44dp height and 12dp padding on every side, 44 − 2×12 leaves 20dp of content height,
    // which matches the 20dp icon.
    Row(modifier = Modifier.fillMaxWidth().height(44.dp).padding(12.dp)) {
        // A null icon falls back to the bundled default drawable, so the row always shows an icon.
        val iconSource = icon ?: IconSource.ResourceIcon(R.drawable.ic_default)
        showIcon(iconSource, "3rd party widget Icon", Modifier.size(20.dp))
        Spacer(Modifier.width(12.dp))
        TextLayout(text = widget.label, color = LocalThemeColors.current.textColor)
    }
}
