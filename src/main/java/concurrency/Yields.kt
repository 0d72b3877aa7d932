/*
 * Suspends once through yield so other waiting coroutines can run first.
 */
package concurrency

import kotlinx.coroutines.yield

suspend fun yieldUndispatched() = yield()
