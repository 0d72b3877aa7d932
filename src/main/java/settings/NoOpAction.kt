package settings

/**
 * Action that does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * This single shared instance can be passed wherever a () -> Unit is required.
     */
    override fun invoke() {}
}
