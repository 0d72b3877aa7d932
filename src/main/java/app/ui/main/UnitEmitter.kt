/*
 * Holds one shared lambda that tries to emit Unit on AppEvents.events.
 */
package app.ui.main

import app.events.AppEvents

object UnitEmitter {
    val instance: () -> Unit = {
        AppEvents.events.tryEmit(Unit)
    }
}
