/*
 * A shared (String) -> Unit that ignores its argument.
 */
package app.notes.ui2

object NoOpStringCallback : (String) -> Unit {

    override fun invoke(text: String) {}

}
