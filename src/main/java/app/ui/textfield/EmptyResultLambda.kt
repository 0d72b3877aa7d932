package app.ui.textfield

import A0.A_2

class EmptyResultLambda : (A_2) -> Unit {
    override fun invoke(it: A_2) {}
    companion object {
        /**
         * Shared no-op instance, used as BasicTextField's default layout callback.
         */
        val IGNORE = EmptyResultLambda()
    }
}
