/*
 * Emits one Unit into the receiving collector, so it works as a signal that carries no payload.
 */
package vb

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Unit>.UpdateStateUnitEmitter() { emit(Unit) }
