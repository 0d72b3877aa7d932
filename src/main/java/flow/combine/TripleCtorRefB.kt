package flow.combine

/** Suspend reference to the [Triple] constructor. */
object TripleCtorRefB : suspend (Any?, Any?, Any?) -> Triple<Any?, Any?, Any?> {
    /**
     * Keeps argument order, so a, b, c map to first, second, third.
     */
    override suspend fun invoke(a: Any?, b: Any?, c: Any?): Triple<Any?, Any?, Any?> = Triple(a, b, c)
}
