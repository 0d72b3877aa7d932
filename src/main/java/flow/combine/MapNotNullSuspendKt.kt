/*
 * Awaits each deferred in list order and logs and drops any that throws an Exception. It returns
 * the non-null results in that same order.
 */
package flow.combine

import timber.log.Timber
import kotlinx.coroutines.Deferred

suspend fun mapNotNullSuspend(tag: String, items: ArrayList<Deferred<Any?>>): List<Any?> {
    val result = ArrayList<Any?>()
    for (provider in items) {
        val mapped = try {
            provider.await()
        } catch (e: Exception) {
            Timber.e(e, tag)
            null
        }
        if (mapped != null) result.add(mapped)
    }
    return result
}
