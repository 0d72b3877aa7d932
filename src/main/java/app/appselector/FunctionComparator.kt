/*
 * Adapts a two-argument Kotlin function to a Java Comparator and returns its integer result
 * unchanged as the ordering.
 */
package app.appselector

class FunctionComparator(
  val function: kotlin.Function2<kotlin.Any?, kotlin.Any?, kotlin.Int>
): java.util.Comparator<kotlin.Any?> {
  override fun compare(value0: kotlin.Any?, value1: kotlin.Any?): kotlin.Int =
    function(value0, value1)
}
