package app.ui.attachment

/**
 * What a message's action menu asks for.
 */
enum class ItemAction {
    COPY,
    TRANSLATE,
    DELETE
}
