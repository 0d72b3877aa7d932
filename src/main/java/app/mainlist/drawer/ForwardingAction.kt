package app.mainlist.drawer

import app.model3.ThreadModel

/**
 * Both casts are unchecked here; a payload of the wrong type for its kind throws
 * ClassCastException on invoke.
 */
class ForwardingAction : () -> Any {
    private val payload: Any
    private val kind: Int

    constructor(payload: Any, kind: Int) {
        this.payload = payload
        this.kind = kind
    }

    // Kind 0 runs the wrapped action; any other kind yields half the model's platform count.
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> {
                (payload as () -> Unit).invoke()
                Unit
            }
            else -> (payload as ThreadModel).platforms.size / 2
        }
    }
}
