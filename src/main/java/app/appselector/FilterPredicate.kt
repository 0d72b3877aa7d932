/*
 * Adapts a Kotlin one-argument boolean function to a Java Predicate by forwarding each test call.
 */
package app.appselector

class FilterPredicate(
  val function: kotlin.Function1<kotlin.Any?, kotlin.Boolean>
): java.util.function.Predicate<kotlin.Any?> {
  override fun test(value: kotlin.Any?): kotlin.Boolean = function(value)
}
