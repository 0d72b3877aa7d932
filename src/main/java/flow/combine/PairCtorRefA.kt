package flow.combine

/** Suspend reference to the [Pair] constructor. */
object PairCtorRefA : suspend (Any?, Any?) -> Pair<Any?, Any?> {
    /**
     * Keeps argument order: a becomes first and b becomes second.
     */
    override suspend fun invoke(a: Any?, b: Any?): Pair<Any?, Any?> = Pair(a, b)
}
