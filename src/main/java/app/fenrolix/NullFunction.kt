/*
 * A one-argument function that ignores its input and returns null.
 */
package app.fenrolix

object NullFunction : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return null
    }
}
