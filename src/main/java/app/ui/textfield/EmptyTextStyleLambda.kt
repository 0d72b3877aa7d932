package app.ui.textfield

import A0.A_2

class EmptyTextStyleLambda : (A_2) -> Unit {
    override fun invoke(it: A_2) {}
    companion object {
        val IGNORE = EmptyTextStyleLambda()
    }
}
