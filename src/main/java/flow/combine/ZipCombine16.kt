package flow.combine

/** Combine step that unpacks two [Triple]s and passes all nine values to [transform]. */
class ZipCombine16(
    private val transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
) : suspend (Any?, Any?, Any?, Triple<Any?, Any?, Any?>, Triple<Any?, Any?, Any?>) -> Any? {
    /**
     * Values reach transform in order: a, b, c, then def's three, then ghi's three.
     */
    override suspend fun invoke(
        a: Any?, b: Any?, c: Any?,
        def: Triple<Any?, Any?, Any?>,
        ghi: Triple<Any?, Any?, Any?>,
    ): Any? = transform(a, b, c, def.first, def.second, def.third, ghi.first, ghi.second, ghi.third)
}
