package flow.combine

/** Suspend reference to the [Triple] constructor. */
object TripleCtorRefA : suspend (Any?, Any?, Any?) -> Triple<Any?, Any?, Any?> {
    /**
     * Arguments keep their order: a becomes first, b second, c third.
     */
    override suspend fun invoke(a: Any?, b: Any?, c: Any?): Triple<Any?, Any?, Any?> = Triple(a, b, c)
}
