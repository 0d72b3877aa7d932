/*
 * A Boolean callback that does nothing, shared through the NO_OP singleton.
 */
package app.compose.permission

public class NoOpBooleanLambda : (Boolean) -> Unit {
  public override fun invoke(value: Boolean) {
    // Ignores the value.
    return
  }

  public companion object {
    public val NO_OP: NoOpBooleanLambda = NoOpBooleanLambda()
  }
}
