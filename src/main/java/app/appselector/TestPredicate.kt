/*
 * Wraps a Kotlin boolean function as a Java Predicate and hands each test to it.
 */
package app.appselector

class TestPredicate(
  val function: kotlin.Function1<kotlin.Any?, kotlin.Boolean>
): java.util.function.Predicate<kotlin.Any?> {
  override fun test(value: kotlin.Any?): kotlin.Boolean = function(value)
}
