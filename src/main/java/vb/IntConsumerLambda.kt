/*
 * Shared Int callback that ignores its argument and does nothing.
 */
package vb

object IntConsumerLambda : (Int) -> Unit { override fun invoke(p1: Int) {} }
