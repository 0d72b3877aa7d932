/*
 * Empty singleton callback; invoking it changes nothing, returning Unit.
 */
package app.prisaza

object NoOpAction4 : Function0<Unit> {
    override fun invoke() {

    }
}
