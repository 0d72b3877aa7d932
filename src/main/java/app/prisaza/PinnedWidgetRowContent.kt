/*
 * Renders one pinned widget row as a full-width column. The row picks a card from the entry's
 * widget type and may draw a divider beneath it. An app widget is shown either through
 * WidgetSelectedHandler or as a static icon. The handler gets a PinnedWidgetActionLambda built
 * from this row's callbacks.
 */
package app.prisaza

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.widget.LauncherAppWidgetHost
import app.widget.WidgetEntry
import app.widget.model.WidgetSize
import app.widget.model.WidgetType
import app.resize.ResizeEvent
import app.util.ThemeUtils
import contextmenu.ContextMenuState

@Composable
private fun PinnedWidgetRowContent(
    item: WidgetEntry,
    isAppWidget: Boolean,
    isEditMode: Boolean,
    appWidgetHost: LauncherAppWidgetHost,
    anyResizing: Boolean,
    onResizeTo: (WidgetSize, Int) -> Unit,
    backgroundHeight: Float,
    onAnyDragStop: () -> Unit,
    onResize: (Boolean) -> Unit,
    onContextMenuSet: () -> Unit,
    pinnedItems: List<WidgetEntry>,
    isFirst: Boolean,
    isLast: Boolean,
    context: Context,
    onItemSelected: (WidgetEntry) -> Unit,
    onSizeChanged: (Int, WidgetType) -> Unit,
    onItemRemoved: (ResizeEvent) -> Unit,
    widgetHost: ContextMenuState,
    scope: Any
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        // Weather entries pass their widget key as the city id, and the media player card gets
        // null. Any other type draws no card, but the divider check below still runs.
        when (item.widget.widgetType) {
            WidgetType.WEATHER -> WeatherCard(
                item.widget.key
            )
            WidgetType.MEDIA_PLAYER -> MediaPlayerCard(
                null
            )

            WidgetType.APP_WIDGET -> {
                // isAppWidget chooses between the interactive handler, which gets the resize, drag
                // and context-menu callbacks, and a plain icon.
                if (isAppWidget) {
                    WidgetSelectedHandler(
                        item as WidgetEntry.IconWidgetEntry,
                        isEditMode,
                        appWidgetHost,
                        anyResizing,
                        onResizeTo,
                        backgroundHeight,
                        PinnedWidgetActionLambda(context, item, onItemSelected, onSizeChanged, onItemRemoved,
                            widgetHost, scope),
                        onAnyDragStop,
                        onResize,
                        onContextMenuSet
                    )
                } else {
                    // APP_WIDGET entries must be IconWidgetEntry instances. This cast, like the
                    // one above, throws ClassCastException for any other subclass.
                    val appWidget = item as WidgetEntry.IconWidgetEntry
                    WidgetIcon(appWidget.widget, appWidget.icon)
                }
            }

            else -> {}
        }



        // A divider is drawn only when the row is flagged neither first nor last and the entry
        // does not equal the list's final element. For example, the middle row of three gets one,
        // and an empty list never does.
        if (pinnedItems.isNotEmpty() && pinnedItems.last() != item && !isFirst && !isLast)
            ThemeUtils.Divider(null, true)

    }
}
