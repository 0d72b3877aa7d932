package app.deleteflow

class DelegatingAction(
    val target: Any,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Kinds 0 and 1 call the target as an action and yield Unit.
        0, 1 -> {
            (target as () -> Unit)()
            Unit
        }

        // Hands back the wrapped value itself instead of calling it.
        else -> target as Ch.e_2<*>
    }
}
