/*
 * Emits a ReadySignal whenever a picker's scroll state changes and its value differs from the last
 * one seen.
 */
package ui.picker

import android.widget.NumberPicker
import app.ready.ReadySignal

class ScrollValueListener : NumberPicker.OnScrollListener {
    var lastValue: Int? = null
    override fun onScrollStateChange(view: NumberPicker?, scrollState: Int) {
        val value = view?.value
        if (value != lastValue) {
            ReadySignal.emitReady()
        }
        lastValue = value
    }

}
