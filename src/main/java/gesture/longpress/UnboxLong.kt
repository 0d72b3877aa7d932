/*
 * Converts any Number to Long, truncating fractions. A null or non-Number argument throws.
 */
package gesture.longpress

object UnboxLong : Function1<Any?, Long> {
    override operator fun invoke(p1: Any?) = (p1 as Number).toLong()
}
