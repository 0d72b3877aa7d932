package app.managetags

/**
 * A function that ignores its argument and always returns null.
 */
internal object ReturnNullFunction : (Any?) -> Nothing? {
    /**
     * Nothing? admits only null, so null is the only possible result.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
