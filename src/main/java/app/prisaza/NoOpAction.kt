/*
 * Singleton callback whose invoke does nothing and returns Unit.
 */
package app.prisaza

object NoOpAction : Function0<Unit> {
    override fun invoke() {

    }
}
