/*
 * Stores the rename sheet's arguments so the sheet fits where a @Composable (Composer?, Int) ->
 * Unit is expected; invoke ignores composer and changed and forwards the four values unchanged.
 */
package app.ui.threads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Wraps RenameConversationSheet as a composable lambda.
 */
internal class RenameConversationContentWrapper(
    private val name: String,
    private val title: String,
    private val onConfirm: (String) -> Unit,
    private val onCancel: () -> Unit
) : @Composable (Composer?, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        RenameConversationSheet(name, title, onConfirm, onCancel)
    }
}
