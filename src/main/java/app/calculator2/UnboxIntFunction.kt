package app.calculator2

/**
 * Unboxes a [Number] to [Int]. Offset for the incoming text.
 */
object UnboxIntFunction : Function1<Any?, Int> {
    /**
     * Throws ClassCastException on null or non-Number input; fractions truncate toward zero.
     */
    override fun invoke(value: Any?): Int = (value as Number).toInt()
}
