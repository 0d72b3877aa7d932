/*
 * Closed set of widget states; the objects carry no data, and the plain classes, compared by
 * identity, hold ids, a position or a label.
 */
package main.widgets

sealed class WidgetState {
    class Ids(val ids: List<Long>) : WidgetState()

    object Empty : WidgetState()

    class Position(val position: Int) : WidgetState()

    object Loading : WidgetState()

    object Hidden : WidgetState()

    class Labeled(val position: Int, val widgetLabel: String) : WidgetState()

    object Closed : WidgetState()

    object Done : WidgetState()
}
