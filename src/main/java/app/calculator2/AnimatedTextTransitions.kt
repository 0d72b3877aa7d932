package app.calculator2

/**
 * Content lambdas for the animated display text.
 */
object AnimatedTextTransitions {
    /** Shows the last expression unless the text is empty or "0". */
    @JvmField
    val nonZeroTextLambda = NonZeroTextContent
    /** Shows the operator pad inside a box. */
    @JvmField
    val fillWidthTextLambda = FillWidthTextContent
    /** Shows the operator pad, with its flag set, inside a box. */
    @JvmField
    val fillHeightTextLambda = FillHeightTextContent
}
