package app.calculator2

/**
 * Unboxes a [Number] and negates it. Offset for the outgoing text.
 */
object NegateIntFunction : Function1<Any?, Int> {
    /**
     * Same unboxing as UnboxIntFunction with the sign flipped, e.g. 40 gives -40.
     */
    override fun invoke(value: Any?): Int = -(value as Number).toInt()
}
