/*
 * Provides a Boolean callback that ignores its value; getInstance always returns the same single
 * instance.
 */
package app.mainlist

internal class BooleanNoOpLambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Deliberately ignores the value.
    }

    companion object {
        private val instance = BooleanNoOpLambda()

        fun getInstance(): BooleanNoOpLambda = instance
    }
}
