package flow.combine

/** Suspend reference to the [Pair] constructor. */
object PairCtorRefB : suspend (Any?, Any?) -> Pair<Any?, Any?> {
    /**
     * Keeps argument order, so a is first and b is second.
     */
    override suspend fun invoke(a: Any?, b: Any?): Pair<Any?, Any?> = Pair(a, b)
}
