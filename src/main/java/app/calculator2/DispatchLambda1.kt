/*
 * One-argument function routed by kind: 0 passes a String straight to the callback, and any other
 * kind unpacks a number for the callback and wraps its reply.
 */
package app.calculator2

class DispatchLambda1(
    private val kind: Int,
    private val callback: (Any) -> Any?
) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        when (kind) {
            0 -> {
                val text = value as String
                callback(text)
                // Kind 0 drops the callback's return value and always yields Unit.
                return Unit
            }
            else -> {
                val size = value as O0.m_2
                // lower 32 bits of the packed value
                val low = (size.a and 0xffffffffL).toInt()
                // The low half is signed after toInt: 0x0000000500000003 gives 3, but a low half
                // of 0xFFFFFFFF gives -1; the callback's reply must be a Number or the cast
                // throws.
                val offset = Bh.b_2.c(0, (callback(low) as Number).toInt())
                return O0.k_2(offset)
            }
        }
    }
}
