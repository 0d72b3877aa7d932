/*
 * Combines several LiveData sources into one. Each source's latest value is kept in a slot at that
 * source's index. Any change recomputes the combiner over all slots and publishes the result.
 * Slots of sources that have not emitted yet stay null.
 */
package flow.combine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class MergedLiveData<R>(
    datas: Array<LiveData<*>>,
    private val combiner: (List<Any?>) -> R
) : MediatorLiveData<R>() {

    private val values = ArrayList<Any?>(datas.size).apply { repeat(datas.size) { add(null) } }

    init {
        for (i in datas.indices) {
            addSource(datas[i], ObserverAdapter(SourceUpdater(i)))
        }
    }

    private inner class SourceUpdater(private val index: Int) : (Any?) -> Unit {
        override fun invoke(value: Any?) {
            values[index] = value
            setValue(combiner(values))
        }
    }

    private class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(value: Any?) = function(value)
    }
}
