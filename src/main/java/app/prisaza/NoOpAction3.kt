/*
 * Singleton Function0 whose invoke is empty and returns Unit.
 */
package app.prisaza

object NoOpAction3 : Function0<Unit> {
    override fun invoke() {

    }
}
