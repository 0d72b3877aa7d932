package ui.search.field

/**
 * Zero-argument action that does nothing; SearchField's default for onClear.
 */
internal object NoOpNullaryAction : Function0<Unit> {
    override fun invoke() {}
}
