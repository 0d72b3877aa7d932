/*
 * Stateless singleton callback; invoke has no effect and returns Unit.
 */
package app.prisaza

object NoOpAction2 : Function0<Unit> {
    override fun invoke() {

    }
}
