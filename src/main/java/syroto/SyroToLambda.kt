/*
 * One callable with two behaviours fixed by its constructor: the view form clears blink in the
 * view's state flow and returns Unit; the no-argument form requires a List argument, throwing on
 * anything else, and returns null.
 */
package syroto

import com.evbetro.dornedex.presentation.guide.SyroToView
import kotlinx.coroutines.flow.update

class SyroToLambda private constructor(
    val switchId: Int,
    val payload: Any?
) : (Any?) -> Any? {

    constructor() : this(1, null)

    constructor(view: SyroToView) : this(0, view)

    override fun invoke(arg: Any?): Any? = when (switchId) {
        0 -> {
            val view = payload as SyroToView
            view.stateFlow.update { uiState -> uiState.copy(blink = false) }
        }

        else -> {
            arg as List<*>
            payload
        }
    }
}
