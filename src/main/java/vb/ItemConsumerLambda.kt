package vb

import app.widget.WidgetEntry

/**
 * Singleton WidgetEntry callback whose invoke discards the entry without effect.
 */
object ItemConsumerLambda : (WidgetEntry) -> Unit { override fun invoke(p1: WidgetEntry) {} }
