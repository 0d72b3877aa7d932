package flow.combine

/** Combine step that unpacks a [Pair] and passes all six values to [transform]. */
class ZipCombine3(
    private val transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
) : suspend (Any?, Any?, Any?, Any?, Pair<Any?, Any?>) -> Any? {
    /**
     * Values reach transform in order: a to d, then the Pair's first and second.
     */
    override suspend fun invoke(
        a: Any?, b: Any?, c: Any?, d: Any?,
        ef: Pair<Any?, Any?>,
    ): Any? = transform(a, b, c, d, ef.first, ef.second)
}
