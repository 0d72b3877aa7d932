package flow.combine

/** Suspend-adapted reference to the [Triple] constructor. */
val tripleOf: suspend (Any?, Any?, Any?) -> Triple<Any?, Any?, Any?> = ::Triple
