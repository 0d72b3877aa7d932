package flow.combine

/** Combine step that unpacks a [Pair] and a [Triple] and passes all eight values to [transform]. */
class ZipCombine11(
    private val transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
) : suspend (Any?, Any?, Any?, Pair<Any?, Any?>, Triple<Any?, Any?, Any?>) -> Any? {
    /**
     * Values reach transform in order: a, b, c, then the Pair's two, then the Triple's three.
     */
    override suspend fun invoke(
        a: Any?, b: Any?, c: Any?,
        ab: Pair<Any?, Any?>,
        def: Triple<Any?, Any?, Any?>,
    ): Any? = transform(a, b, c, ab.first, ab.second, def.first, def.second, def.third)
}
