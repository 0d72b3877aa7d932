/*
 * Read-only holder of a nullable owner, a variable name and a label id.
 */
package labels

public class VariableLabel(
  public val owner: ContainerOwner?,
  public val variableName: String,
  public val labelId: String,
)
