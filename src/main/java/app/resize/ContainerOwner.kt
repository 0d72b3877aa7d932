package app.resize

/** Where a resizable widget sits: its handle straddles the top edge in the root page, the bottom edge when pinned. */
enum class ContainerOwner {
    ROOT_WIDGET,
    PINNED_WIDGET,
}
