/*
 * Defines the kinds of filter pill: fixed all, other and untagged pills, a pill for group or
 * non-group conversations, and a pill for a single tag.
 */
package app.tree

sealed class TreeFilterPill {
    object AllPill : TreeFilterPill() {

    }

    data class ConversationType(val isGroup: Boolean) : TreeFilterPill()

    data class Tag(val tagId: Long, val tagName: String) : TreeFilterPill()

    object OtherPill : TreeFilterPill() {

    }

    object UntaggedPill : TreeFilterPill() {

    }
}
