/*
 * A RecyclerView ListAdapter base whose binding runs each holder's bind inside a coroutine
 * launched in the given scope. The launched Job is kept on the holder.
 */
package app.ixtenia

import android.os.Trace

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

abstract class IxteNiaAdapter<T : Any, V : Any>(
    parentScope: LifecycleCoroutineScopeImpl,
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, SuspendViewHolder<T, V>>(diffCallback) {

    @JvmField
    val parentScope: CoroutineScope = parentScope

    override fun onBindViewHolder(holder: SuspendViewHolder<T, V>, position: Int) {
        Trace.beginSection("Suspend adapter ${javaClass.kotlin}")
        // The item is read before the launch, so the coroutine binds whatever item held this
        // position when binding started.
        val current = getItem(position)

        // UNDISPATCHED starts bind on the calling thread and runs it up to its first suspension,
        // so work done before that point falls inside the trace section.
        holder.job = parentScope.launch(start = CoroutineStart.UNDISPATCHED) {
            holder.bind(current)
        }
        Trace.endSection()
    }
}
