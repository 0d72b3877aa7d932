/*
 * Holds three strings and renders a TitleBar with them each time it is invoked.
 */
package app.ui.form

import androidx.compose.runtime.Composable

class TitleBarLambda(
    val title: String,
    val subtitle: String,
    val status: String
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TitleBar(title, subtitle, status)
    }
}
