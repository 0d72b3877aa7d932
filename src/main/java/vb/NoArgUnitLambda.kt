package vb

/**
 * Shared no-argument callback whose invoke returns without doing anything.
 */
object NoArgUnitLambda : () -> Unit { override fun invoke() {} }
