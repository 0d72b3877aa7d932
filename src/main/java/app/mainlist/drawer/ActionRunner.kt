package app.mainlist.drawer

import app.drawer.query.DrawerEntity
import app.model3.ThreadModel
import cl.a0_2

class ActionRunner(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) {
    // Kind 0 publishes the drawer to the flow; any other kind hands the argument to a callback.
    operator fun invoke() {
        when (kind) {
            // Unchecked casts: a mismatched target or argument throws ClassCastException here.
            0 -> (target as a0_2<DrawerEntity>).a(argument as DrawerEntity)
            else -> (target as (ThreadModel) -> Unit)(argument as ThreadModel)
        }
    }
}
