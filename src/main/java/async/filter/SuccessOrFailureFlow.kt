/*
 * Passes through only Success and Error jobs from the upstream flow; each collect wraps the
 * caller's collector in a filtering collector and collects upstream through it.
 */
package async.filter

import app.async.AsyncJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessOrFailureFlow(val upstream: Flow<AsyncJob<Any>>) : Flow<AsyncJob<Any>> {
  override suspend fun collect(collector: FlowCollector<AsyncJob<Any>>) {
    upstream.collect(SuccessOrFailureCollector(collector))
  }

  class SuccessOrFailureCollector<in T>(val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {

      // Other job states are dropped and never reach downstream.
      if (value is AsyncJob.Success<*> || value is AsyncJob.Error<*>) {
        downstream.emit(value)
      }
    }
  }
}
