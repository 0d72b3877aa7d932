/*
 * Emits one false into the receiving Boolean collector and suspends until the collector has
 * handled it.
 */
package vb

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Boolean>.UpdateStateFalseEmitter() { emit(false) }
