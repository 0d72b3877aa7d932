package vb

import app.widget.WidgetEntry

/**
 * Shared WidgetEntry callback that ignores its entry and does nothing.
 */
object ItemConsumerAltLambda : (WidgetEntry) -> Unit { override fun invoke(p1: WidgetEntry) {} }
