/*
 * Callback that acts by kind. Kind 0 writes a string into a MainFragment's search input, and any
 * other kind forwards a PageInfo to a target function. The target's type must match the kind or
 * the cast throws.
 */
package app.callbacks3

import app.chat.model.PageInfo

class CollectArchiveState(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val text = p1 as String?
                val field = target as MainFragment
            field
                .treeViewModel
                .search
                .setInputText(text!!)
            }
            else -> {
                val page = p1 as PageInfo
                val field = target as (PageInfo) -> Unit
            field
                .invoke(page)
            }
        }
    }

}
