package flow.combine

import androidx.lifecycle.LiveData

/** A MergedLiveData over the sources given one by one, as its callers write it. */
fun <R> MergedLiveData(vararg datas: LiveData<*>, combiner: (List<Any?>) -> R): MergedLiveData<R> =
    MergedLiveData(arrayOf(*datas), combiner)
