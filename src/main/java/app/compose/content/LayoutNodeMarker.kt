/*
 * Provides one shared function object that sets z to true on each node passed in.
 */
package app.compose.content

internal class LayoutNodeMarker : (androidx.compose.ui.node.e_2) -> Unit {

    companion object {
        val instance = LayoutNodeMarker()
    }

    override fun invoke(node: androidx.compose.ui.node.e_2) {
        node.z = true
    }
}
