package app.fenrolix

/**
 * Lambda that ignores its argument and returns null.
 */
object NullResultLambda : Function1<Any?, Any?> {
    /**
     * Always returns null, whatever the argument, including null.
     */
    override fun invoke(p1: Any?): Any? = null
}
